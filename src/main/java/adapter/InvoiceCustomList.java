/*
 * Shows invoices as rows with document number, name and city, reusing the document-master row
 * layout, and filters them by a search string. The adapter reads arrayList, the same list passed
 * to ArrayAdapter. SearchesList is a copy made in the constructor, and filter rebuilds arrayList
 * from it, so clearing the query brings back every original row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bean.InvoiceBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class InvoiceCustomList extends ArrayAdapter<InvoiceBean> {
	Context context;
	DatabaseHelper db;
	ArrayList<InvoiceBean> arrayList;
	/**
	 * Holds the constructor's rows and is the only source filter searches.
	 */
	private List<InvoiceBean> SearchesList = null;
	public InvoiceCustomList(Context context, ArrayList<InvoiceBean> surveyList) {
		super(context, R.layout.document_master_list_view, surveyList);
		this.context=context;
		this.arrayList=surveyList;
		SearchesList = new ArrayList<InvoiceBean>();
		SearchesList.addAll(surveyList);

	}

	@Override
	public int getCount() {
		// Size of the current filtered list.
		return arrayList.size();
	}
	@Override
	public InvoiceBean getItem(int position) {
		return arrayList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id equals the position, so it shifts after filtering.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		db = new DatabaseHelper(context);
		InvoiceBean dataProvider = getItem(position);
		if (convertView == null) {
			// Only three of the shared layout's text views are filled below, so any other views in
			// it keep their layout text.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.document_master_list_view, parent, false);
		}

		TextView case_id=(TextView)convertView.findViewById(R.id.case_id_value);

		TextView name=(TextView)convertView.findViewById(R.id.name_value);
		TextView locatioin=(TextView)convertView.findViewById(R.id.loaction_value);


		// A null value would appear as the text "null" through String.valueOf.
		case_id.setText(String.valueOf(dataProvider.getDocno()));


		name.setText(String.valueOf(dataProvider.getName()));
		locatioin.setText(String.valueOf(dataProvider.getCity()));

		return convertView;
	}


	public void filter(String charText) {
		// Case-insensitive substring match on document number, name and city. For example, "inv"
		// keeps document number "INV-7". The fields must be non-null for toLowerCase.
		charText = charText.toLowerCase();
		arrayList.clear();
		if (charText.length() == 0) {
			arrayList.addAll(SearchesList);
		}
		else
		{
			for (InvoiceBean wp : SearchesList)
			{
				if (wp.getDocno().toLowerCase().contains(charText) || wp.getName().toLowerCase().contains(charText)
						|| wp.getCity().toLowerCase().contains(charText) )
				{
					arrayList.add(wp);
				}

			}
		}
		// Makes the ListView refresh with the filtered rows.
		notifyDataSetChanged();
	}
}
