/*
 * List adapter for LR entries that shows each entry's doc number and bill number, read back from
 * the local database by doc number, with a red or green status icon. The constructor copies the
 * incoming list into SearchesList. filter clears the caller's list and refills it from that copy.
 * getCount, getItem and getView then all read the refilled list.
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

import bean.LrBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class LrCustomList extends ArrayAdapter<LrBean> {
    Context context;
    ArrayList<LrBean> arrayList;
    DatabaseHelper db;
    /**
     * Full copy of the list, taken once at construction. filter always searches this copy, so
     * entries dropped by an earlier query come back when the query widens or is cleared.
     */
    private List<LrBean> SearchesList = null;

    public LrCustomList(Context context, ArrayList<LrBean> list) {
        super(context, R.layout.lrlist_item_view, list);

        this.context = context;
        this.arrayList = list;

        SearchesList = new ArrayList<LrBean>();
        this.SearchesList.addAll(list);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }


    @Override
    public LrBean getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after filter shrinks the list the same id can point to a
        // different entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        db = new DatabaseHelper(context);
        LrBean objBean = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.lrlist_item_view,
                    parent, false);
        }
        ImageView status = (ImageView) convertView.findViewById(android.support.v4.R.id.icon);

        TextView caseId = (TextView) convertView
                .findViewById(R.id.case_id_value);
        TextView bill_no = (TextView) convertView.findViewById(R.id.bill_no_value);

        // Set to red first because a recycled row may still show the green mark of the entry it
        // displayed before.
        status.setImageResource(R.drawable.red_icn);

        LrBean surveyBean1 = new LrBean();
        // The text shown comes from the database record for this doc number, not from the list
        // entry itself.
        surveyBean1 = db.getLrInformation(String.valueOf(objBean.getDocno()));

        caseId.setText(String.valueOf(surveyBean1.getDocno()));
        bill_no.setText(String.valueOf(surveyBean1.getBill_no()));

        // Completed or synced entries get the green mark
        if (!TextUtils.isEmpty(surveyBean1.getLr_completed()) || !TextUtils.isEmpty(surveyBean1.getSync())) {
            status.setImageResource(R.drawable.right_mark_icn_green);
        }

        return convertView;
    }

    // Filters the list by doc number or bill number
    public void filter(String charText) {
        // Lowercasing both the query and the fields makes the match case-insensitive: a query "AB"
        // becomes "ab" and matches doc number "xab12" or "XAB12".
        charText = charText.toLowerCase();
        arrayList.clear();

        if (charText.length() == 0) {
            arrayList.addAll(SearchesList);
        } else {
            for (LrBean bean : SearchesList) {
                if (bean.getDocno().toLowerCase().contains(charText) || bean.getBill_no().toLowerCase().contains(charText)) {
                    arrayList.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

}
