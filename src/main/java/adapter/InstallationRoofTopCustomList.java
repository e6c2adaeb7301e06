/*
 * Shows enquiries for roof-top installation as rows with document number, name and city, and
 * paints each row's icon from a database lookup of its roof-top installation record. getView
 * creates a DatabaseHelper on each call and queries it by enquiry document number. Searching goes
 * through filter, which clears arrayList, the list ArrayAdapter also holds, and refills it from
 * SearchesList, a copy taken in the constructor.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.EnquiryBean;
import bean.InstallationRoofTopBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class InstallationRoofTopCustomList extends ArrayAdapter<EnquiryBean> {
	Context context;
	DatabaseHelper db;
	/**
	 * Receives the roof-top record looked up for the row being drawn. It is replaced on every
	 * getView call.
	 */
	InstallationRoofTopBean installationBean;
	ArrayList<EnquiryBean> arrayList;
	/**
	 * Snapshot of the constructor's rows, so filter can restore them after emptying arrayList.
	 */
	private List<EnquiryBean> SearchesList = null;
	public InstallationRoofTopCustomList(Context context, ArrayList<EnquiryBean> surveyList) {
		super(context, R.layout.installationlist_item_view, surveyList);
		this.context=context;
		this.arrayList=surveyList;
		SearchesList = new ArrayList<EnquiryBean>();
		SearchesList.addAll(surveyList);

	}

	@Override
	public int getCount() {
		// The count follows the filtered list.
		return arrayList.size();
	}
	@Override
	public EnquiryBean getItem(int position) {
		return arrayList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Position-based ids change when rows are filtered out.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		db = new DatabaseHelper(context);
		EnquiryBean dataProvider = getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.installationlist_item_view, parent, false);
		}

		ImageView logo=(ImageView)convertView.findViewById(android.support.v4.R.id.icon);
		TextView case_id=(TextView)convertView.findViewById(R.id.case_id_value);
		TextView name=(TextView)convertView.findViewById(R.id.name_value);
		TextView locatioin=(TextView)convertView.findViewById(R.id.loaction_value);

		// Reset before the lookup because a reused row may still show green.
		logo.setImageResource(R.drawable.red_icn);
		case_id.setText(String.valueOf(dataProvider.getEnq_docno()));
		name.setText(String.valueOf(dataProvider.getEnqname()));
		locatioin.setText(String.valueOf(dataProvider.getEnqcity()));
		installationBean = new InstallationRoofTopBean();
		// Queries the "inatallation_roof" table with the row's enquiry document number, once for
		// each row drawn.
		installationBean = db.getInstallationRoofTopInformation("inatallation_roof", String.valueOf(dataProvider.getEnq_docno()));
		// Either a non-empty completion value or a non-empty sync value turns the icon green.
		// TextUtils.isEmpty treats null like "".
		if (!TextUtils.isEmpty(installationBean.getInst_completed()) || !TextUtils.isEmpty(installationBean.getSync())) {
			logo.setImageResource(R.drawable.right_mark_icn_green);
		}



		return convertView;
	}


	public void filter(String charText) {
		// Matches the lowercased query as a substring of document number, name or city. For
		// example, "sha" keeps a name "Shah". The empty string restores every row, and all three
		// fields must be non-null.
		charText = charText.toLowerCase();
		arrayList.clear();
		if (charText.length() == 0) {
			arrayList.addAll(SearchesList);
		}
		else
		{
			for (EnquiryBean wp : SearchesList)
			{
				if (wp.getEnq_docno().toLowerCase().contains(charText) || wp.getEnqname().toLowerCase().contains(charText)
						|| wp.getEnqcity().toLowerCase().contains(charText)
						)
				{
					arrayList.add(wp);
				}

			}
		}
		// Redraws the list with the filtered rows.
		notifyDataSetChanged();
	}
}
