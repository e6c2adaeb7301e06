/*
 * List adapter for survey enquiries that shows the doc number, name and city from each enquiry. A
 * row is marked green when the stored survey record for that doc number is completed or synced,
 * and red otherwise. The constructor copies the list into SearchesList. filter clears the caller's
 * list and refills it with the matching entries from that copy, after which getCount, getItem and
 * getView work on the filtered list.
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
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class SurveyCustomList extends ArrayAdapter<EnquiryBean> {
    Context context;
    ArrayList<EnquiryBean> arrayList;
    SurveyBean surveyBean;
    DatabaseHelper db;
    /**
     * Unfiltered copy of the enquiries, taken once in the constructor; filtering never changes it.
     */
    private List<EnquiryBean> SearchesList = null;

    public SurveyCustomList(Context context, ArrayList<EnquiryBean> list) {
        super(context, R.layout.surveylist_item_view, list);

        this.context = context;
        this.arrayList = list;

        SearchesList = new ArrayList<EnquiryBean>();
        this.SearchesList.addAll(list);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }


    @Override
    public EnquiryBean getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the current filtered order rather than the
        // enquiry.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        db = new DatabaseHelper(context);
        EnquiryBean objBean = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.surveylist_item_view,
                    parent, false);
        }
        ImageView status = (ImageView) convertView.findViewById(android.support.v4.R.id.icon);

        TextView caseId = (TextView) convertView
                .findViewById(R.id.case_id_value);
        TextView name = (TextView) convertView.findViewById(R.id.name_value);
        TextView loaction = (TextView) convertView.findViewById(R.id.loaction_value);

        // Red is set on every call because convertView may be a recycled row still showing a green
        // mark.
        status.setImageResource(R.drawable.red_icn);
        caseId.setText(String.valueOf(objBean.getEnq_docno()));
        name.setText(String.valueOf(objBean.getEnqname()));
        loaction.setText(String.valueOf(objBean.getEnqcity()));

        surveyBean = new SurveyBean();
        // Only the status icon depends on this record; the row text comes from the enquiry itself.
        // The lookup is keyed on the table name and the enquiry's doc number.
        surveyBean = db.getSurveyInformation("survey",String.valueOf(objBean.getEnq_docno()));

        // Completed or synced surveys get the green mark
        if (!TextUtils.isEmpty(surveyBean.getSurvey_completed()) || !TextUtils.isEmpty(surveyBean.getSync())) {
            status.setImageResource(R.drawable.right_mark_icn_green);
        }

        return convertView;
    }

    // Filters the list by doc number, name or city
    public void filter(String charText) {
        charText = charText.toLowerCase();
        arrayList.clear();

        // An empty query restores every entry from the copy. Any other query keeps the entries
        // whose doc number, name or city contains it once both are lowercased, so "ab" matches the
        // name "Abc".
        if (charText.length() == 0) {
            arrayList.addAll(SearchesList);
        } else {
            for (EnquiryBean bean : SearchesList) {
                if (bean.getEnq_docno().toLowerCase().contains(charText) || bean.getEnqname().toLowerCase().contains(charText)
                        || bean.getEnqcity().toLowerCase().contains(charText)) {
                    arrayList.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

}
