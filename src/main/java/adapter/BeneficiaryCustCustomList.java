/*
 * Shows beneficiary records as list rows with document number, person and block/village, plus a
 * red or green status icon, and narrows them by a search string. The adapter reads from arrayList,
 * the same list object handed to ArrayAdapter, while SearchesList holds a copy taken in the
 * constructor. filter empties arrayList and refills it from that copy, so filtering only ever
 * brings back rows that existed at construction.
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

import bean.BeneficiaryCustBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryCustCustomList extends ArrayAdapter<BeneficiaryCustBean> {
	Context context;
	DatabaseHelper db;
	BeneficiaryCustBean beneficiaryCustBean;
	ArrayList<BeneficiaryCustBean> arrayList;
	/**
	 * Snapshot of the rows at construction. filter matches against this copy because it clears
	 * arrayList before refilling it.
	 */
	private List<BeneficiaryCustBean> SearchesList = null;
	public BeneficiaryCustCustomList(Context context, ArrayList<BeneficiaryCustBean> surveyList) {
		super(context, R.layout.surveylist_item_view, surveyList);
		this.context=context;
		this.arrayList=surveyList;
		SearchesList = new ArrayList<BeneficiaryCustBean>();
		SearchesList.addAll(surveyList);

	}

	@Override
	public int getCount() {
		// Counts the filtered list, so the ListView sees only the rows that matched.
		return arrayList.size();
	}
	@Override
	public BeneficiaryCustBean getItem(int position) {
		return arrayList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a row's id changes when filter drops rows ahead of
		// it.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		db = new DatabaseHelper(context);
		BeneficiaryCustBean dataProvider = getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.surveylist_item_view, parent, false);
		}

		ImageView logo=(ImageView)convertView.findViewById(android.support.v4.R.id.icon);
		TextView case_id=(TextView)convertView.findViewById(R.id.case_id_value);
		TextView name=(TextView)convertView.findViewById(R.id.name_value);
		TextView locatioin=(TextView)convertView.findViewById(R.id.loaction_value);

		// Set to red first because a recycled convertView can still carry the green mark from an
		// earlier row.
		logo.setImageResource(R.drawable.red_icn);
		case_id.setText(String.valueOf(dataProvider.getDocno()));
		name.setText(String.valueOf(dataProvider.getPerson()));
		locatioin.setText(String.valueOf(dataProvider.getBlock_village()));

		// Green when either the completion or the sync value is non-empty. TextUtils.isEmpty
		// treats null and "" alike, so both leave the icon red.
		if(!TextUtils.isEmpty(dataProvider.getBeneficiary_completed()) || !TextUtils.isEmpty(dataProvider.getSync())){
			logo.setImageResource(R.drawable.right_mark_icn_green);
		}

		return convertView;
	}


	public void filter(String charText) {
		// Lowercasing the query and each field makes the match case-insensitive, so "RAM" finds
		// "Ramesh". Each bean's three fields must be non-null here, since toLowerCase is called on
		// them.
		charText = charText.toLowerCase();
		arrayList.clear();
		if (charText.length() == 0) {
			arrayList.addAll(SearchesList);
		}
		else
		{
			for (BeneficiaryCustBean wp : SearchesList)
			{
				if (wp.getDocno().toLowerCase().contains(charText) || wp.getPerson().toLowerCase().contains(charText)
						|| wp.getBlock_village().toLowerCase().contains(charText) )
				{
					arrayList.add(wp);
				}

			}
		}
		// Makes the ListView call getCount and getView again with the new contents.
		notifyDataSetChanged();
	}
}
