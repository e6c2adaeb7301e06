/*
 * Lists document-master entries as rows showing enquiry document number, bill number, name and
 * city, and filters them by a search string. Rendering reads arrayList, the list shared with
 * ArrayAdapter. filter clears that list and refills it from SearchesList, a copy taken in the
 * constructor, then tells the view to redraw. Because the copy is never changed, an empty query
 * always restores the original rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bean.DocumentBean1;
import bean.DocumentMasterBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class DocumentMasterCustomList extends ArrayAdapter<DocumentMasterBean> {
	Context context;
	DatabaseHelper db;
	DocumentBean1 documentBean1;
	ArrayList<DocumentMasterBean> arrayList;
	/**
	 * Holds the constructor's rows so filter can rebuild arrayList after clearing it.
	 */
	private List<DocumentMasterBean> SearchesList = null;
	public DocumentMasterCustomList(Context context, ArrayList<DocumentMasterBean> surveyList) {
		super(context, R.layout.document_master_list_view, surveyList);
		this.context=context;
		this.arrayList=surveyList;
		SearchesList = new ArrayList<DocumentMasterBean>();
		SearchesList.addAll(surveyList);

	}

	@Override
	public int getCount() {
		// Reports the filtered size, which filter changes.
		return arrayList.size();
	}
	@Override
	public DocumentMasterBean getItem(int position) {
		return arrayList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift after filtering.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		db = new DatabaseHelper(context);
		DocumentMasterBean dataProvider = getItem(position);
		if (convertView == null) {
			// The view is inflated only when there is none to reuse. A recycled row has every
			// shown field overwritten below, so no stale text survives.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.document_master_list_view, parent, false);
		}

		TextView case_id=(TextView)convertView.findViewById(R.id.case_id_value);
		TextView bill_id=(TextView)convertView.findViewById(R.id.bill_id_value);
		TextView name=(TextView)convertView.findViewById(R.id.name_value);
		TextView locatioin=(TextView)convertView.findViewById(R.id.loaction_value);
		TextView cmpt_phase=(TextView)convertView.findViewById(R.id.cmpt_phase);



		// String.valueOf turns a null value into the text "null" instead of failing.
		case_id.setText(String.valueOf(dataProvider.getEnq_docno()));

		bill_id.setText(String.valueOf(dataProvider.getBill_no()));
		name.setText(String.valueOf(dataProvider.getEnqname()));
		locatioin.setText(String.valueOf(dataProvider.getEnqcity()));

		return convertView;
	}


	public void filter(String charText) {
		// A row matches when the lowercased query occurs in any of four fields. For example, "b12"
		// matches bill number "B1234". All four fields must be non-null for the toLowerCase calls.
		charText = charText.toLowerCase();
		arrayList.clear();
		if (charText.length() == 0) {
			arrayList.addAll(SearchesList);
		}
		else
		{
			for (DocumentMasterBean wp : SearchesList)
			{
				if (wp.getEnq_docno().toLowerCase().contains(charText) || wp.getBill_no().toLowerCase().contains(charText)
						|| wp.getEnqname().toLowerCase().contains(charText) || wp.getEnqcity().toLowerCase().contains(charText))
				{
					arrayList.add(wp);
				}

			}
		}
		// Triggers a redraw so the ListView picks up the new count and rows.
		notifyDataSetChanged();
	}
}
