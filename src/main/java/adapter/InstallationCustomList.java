/*
 * Lists enquiries awaiting installation, showing document number, name and city, and colours each
 * row's icon from a database lookup of that enquiry's installation record. getView builds a
 * DatabaseHelper on every call and fetches the record by enquiry document number. filter shrinks
 * or restores arrayList, the list shared with ArrayAdapter, from SearchesList, a copy made in the
 * constructor.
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
import bean.InstallationBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class InstallationCustomList extends ArrayAdapter<EnquiryBean> {
	Context context;
	DatabaseHelper db;
	InstallationBean installationBean;
	ArrayList<EnquiryBean> arrayList;
	/**
	 * Fixed copy of the constructor's rows, used as the filter source.
	 */
	private List<EnquiryBean> SearchesList = null;
	public InstallationCustomList(Context context, ArrayList<EnquiryBean> surveyList) {
		super(context, R.layout.installationlist_item_view, surveyList);
		this.context=context;
		this.arrayList=surveyList;
		SearchesList = new ArrayList<EnquiryBean>();
		SearchesList.addAll(surveyList);

	}

	@Override
	public int getCount() {
		// Size of the filtered list.
		return arrayList.size();
	}
	@Override
	public EnquiryBean getItem(int position) {
		return arrayList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift after filtering.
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

		// Set to red before the lookup so a recycled row does not keep a previous green icon.
		logo.setImageResource(R.drawable.red_icn);
		case_id.setText(String.valueOf(dataProvider.getEnq_docno()));
		name.setText(String.valueOf(dataProvider.getEnqname()));
		locatioin.setText(String.valueOf(dataProvider.getEnqcity()));
		installationBean = new InstallationBean();
		// Looks up the installation record from the "inatallation" table, keyed by this row's
		// enquiry document number. This is one database query per row drawn.
		installationBean = db.getInstallationInformation("inatallation", String.valueOf(dataProvider.getEnq_docno()));
		// Green when the record's completion or sync value is non-empty. Null and "" both count as
		// empty and leave the icon red.
		if (!TextUtils.isEmpty(installationBean.getInst_completed()) || !TextUtils.isEmpty(installationBean.getSync())) {
			logo.setImageResource(R.drawable.right_mark_icn_green);
		}



		return convertView;
	}


	public void filter(String charText) {
		// Case-insensitive substring match on document number, name and city. For example, "pune"
		// keeps a row whose city is "Pune". An empty query restores every saved row, and all three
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
		// Makes the ListView fetch the new count and rows.
		notifyDataSetChanged();
	}
}
