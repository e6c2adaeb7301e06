/*
 * Shows installation FAQ entries as rows with installation document number, bill number, customer
 * name and address, and filters them by a search string. The adapter renders from arrayList, the
 * same List given to ArrayAdapter, and keeps SearchesList as a copy taken in the constructor.
 * filter clears arrayList, refills it from that copy, and then asks the view to redraw.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bean.FAQBean;
import bean.InstallationBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class FaqInstallationCustomList extends ArrayAdapter<FAQBean> {
	Context context;
	DatabaseHelper db;
	InstallationBean installationBean;
	List<FAQBean> arrayList;
	/**
	 * Rows as they were at construction. filter always searches this copy because arrayList is
	 * emptied first.
	 */
	private List<FAQBean> SearchesList = null;
    /**
     * Stores the click listener passed to the constructor.
     */
    View.OnClickListener onclick;
	public FaqInstallationCustomList(Context context, List<FAQBean> surveyList, View.OnClickListener onClickListener) {
		super(context, R.layout.installationfaqlist_item_view, surveyList);
		this.context=context;
		this.arrayList=surveyList;
        this.onclick=onClickListener;
		SearchesList = new ArrayList<FAQBean>();
		SearchesList.addAll(surveyList);

	}

	@Override
	public int getCount() {
		// The count follows the filtered list.
		return arrayList.size();
	}
	@Override
	public FAQBean getItem(int position) {
		return arrayList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts as rows are filtered out.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		db = new DatabaseHelper(context);
		FAQBean dataProvider = getItem(position);
		if (convertView == null) {
			// Inflated only when no row view is supplied for reuse. Every text field is
			// overwritten below, so a reused row shows no stale data.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.installationfaqlist_item_view, parent, false);
		}

		TextView case_id=(TextView)convertView.findViewById(R.id.case_id_value);
        TextView bill_no=(TextView)convertView.findViewById(R.id.bill_no_value);
		TextView name=(TextView)convertView.findViewById(R.id.name_value);
		TextView locatioin=(TextView)convertView.findViewById(R.id.loaction_value);



		// A null value is shown as the text "null", which is what String.valueOf produces.
		case_id.setText(String.valueOf(dataProvider.getInstdocno()));
        bill_no.setText(String.valueOf(dataProvider.getInst_bill_no()));
		name.setText(String.valueOf(dataProvider.getCustname()));
		locatioin.setText(String.valueOf(dataProvider.getAddress()));


		return convertView;
	}


	public void filter(String charText) {
		// A row matches when the lowercased query is a substring of document number, customer
		// name, address or bill number. For example, "ab" matches an address "Main Road, Abc". All
		// four fields must be non-null.
		charText = charText.toLowerCase();
		arrayList.clear();
		if (charText.length() == 0) {
			arrayList.addAll(SearchesList);
		}
		else
		{
			for (FAQBean wp : SearchesList)
			{
				if (wp.getInstdocno().toLowerCase().contains(charText) || wp.getCustname().toLowerCase().contains(charText)
						|| wp.getAddress().toLowerCase().contains(charText)|| wp.getInst_bill_no().toLowerCase().contains(charText))
				{
					arrayList.add(wp);
				}

			}
		}
		// Redraws the list with the new rows.
		notifyDataSetChanged();
	}


}
