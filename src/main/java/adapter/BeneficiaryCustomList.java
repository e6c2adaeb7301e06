/*
 * Renders beneficiary rows with document number, person and block/village, and marks finished or
 * synced ones with a green icon instead of red. arrayList is the live list that ArrayAdapter also
 * holds. SearchesList is a copy made in the constructor, and filter rebuilds arrayList from it
 * each time, so a search never loses rows and an empty query brings them all back.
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

import bean.BeneficiaryBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryCustomList extends ArrayAdapter<BeneficiaryBean> {
	Context context;
	DatabaseHelper db;
	BeneficiaryBean beneficiaryBean;
	ArrayList<BeneficiaryBean> arrayList;
	/**
	 * Copy of the constructor's rows. It is never changed after construction and acts as the
	 * source for every filter pass.
	 */
	private List<BeneficiaryBean> SearchesList = null;
	public BeneficiaryCustomList(Context context, ArrayList<BeneficiaryBean> surveyList) {
		super(context, R.layout.surveylist_item_view, surveyList);
		this.context=context;
		this.arrayList=surveyList;
		SearchesList = new ArrayList<BeneficiaryBean>();
		SearchesList.addAll(surveyList);

	}

	@Override
	public int getCount() {
		// Size of the currently filtered rows, not of the full snapshot.
		return arrayList.size();
	}
	@Override
	public BeneficiaryBean getItem(int position) {
		return arrayList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are positions in the filtered list, so they are not stable across filter calls.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		db = new DatabaseHelper(context);
		BeneficiaryBean dataProvider = getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.surveylist_item_view, parent, false);
		}

		ImageView logo=(ImageView)convertView.findViewById(android.support.v4.R.id.icon);
		TextView case_id=(TextView)convertView.findViewById(R.id.case_id_value);
		TextView name=(TextView)convertView.findViewById(R.id.name_value);
		TextView locatioin=(TextView)convertView.findViewById(R.id.loaction_value);

		// Reset before the status check because a reused row view keeps its last icon.
		logo.setImageResource(R.drawable.red_icn);
		case_id.setText(String.valueOf(dataProvider.getDocno()));
		name.setText(String.valueOf(dataProvider.getPerson()));
		locatioin.setText(String.valueOf(dataProvider.getBlock_village()));

		// Either a non-empty completion value or a non-empty sync value is enough for the green
		// mark. Null counts as empty.
		if(!TextUtils.isEmpty(dataProvider.getBeneficiary_completed()) || !TextUtils.isEmpty(dataProvider.getSync())){
			logo.setImageResource(R.drawable.right_mark_icn_green);
		}

		return convertView;
	}


	public void filter(String charText) {
		// For example, "vil" keeps a bean whose block/village is "Village A", since matching is a
		// lowercase substring test on three fields. A null charText or a null field throws here.
		charText = charText.toLowerCase();
		arrayList.clear();
		if (charText.length() == 0) {
			arrayList.addAll(SearchesList);
		}
		else
		{
			for (BeneficiaryBean wp : SearchesList)
			{
				if (wp.getDocno().toLowerCase().contains(charText) || wp.getPerson().toLowerCase().contains(charText)
						|| wp.getBlock_village().toLowerCase().contains(charText) )
				{
					arrayList.add(wp);
				}

			}
		}
		// Without this the list keeps drawing the old rows and count.
		notifyDataSetChanged();
	}
}
