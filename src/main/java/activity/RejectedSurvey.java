/*
 * Shows the list from DatabaseHelper.getRejectedSurveyList in the shared assigned-survey layout
 * and marks each row green or red from that enquiry's rejection record. The row's sury_type picks
 * both the record checked for the mark and the screen a tap opens. The whole screen is rebuilt
 * whenever it returns to the foreground, so marks set on a rejected-survey screen appear on
 * return.
 */
package activity;

import adapter.SurveyCustomList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import bean.EnquiryBean;
import bean.SurveyBean;
import bean.SurveyRoofTopBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;

/**
 * Lists the enquiries whose survey was rejected. A row opens the rejected roof-top survey when the
 * enquiry's sury_type is "SURVEY_ROOFTOP", otherwise the rejected pump-set survey.
 */
public class RejectedSurvey extends AppCompatActivity {

    Context context;
    private Toolbar mToolbar;
    ListView survey_list;
    SurveyCustomList adapter;
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigned_survey);

        context = this;
        db = new DatabaseHelper(context);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Survey");

        // The shared layout's without-enquiry entry and search box do not apply to this list, so
        // both are hidden.
        findViewById(R.id.without_enq_survey).setVisibility(View.GONE);
        findViewById(R.id.search).setVisibility(View.GONE);

        ArrayList<EnquiryBean> dataAdapter = new ArrayList<EnquiryBean>();
        dataAdapter = db.getRejectedSurveyList();

        // The mark comes from the enquiry's rejection row (pump-set or roof-top), not from its survey.
        adapter = new SurveyCustomList(this, dataAdapter) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Keeps SurveyCustomList's row as built and only replaces its status icon.
                View row = super.getView(position, convertView, parent);
                EnquiryBean bean = getItem(position);
                String completed, sync;
                if ("SURVEY_ROOFTOP".equals(bean.getSury_type())) {
                    // This database lookup runs each time a row is bound.
                    SurveyRoofTopBean rej = db.getSurveyRoofTopInformation("survey_roof_rej", bean.getEnq_docno());
                    completed = rej.getSurvey_completed();
                    sync = rej.getSync();
                } else {
                    SurveyBean rej = db.getSurveyInformation("survey_rej", bean.getEnq_docno());
                    completed = rej.getSurvey_completed();
                    sync = rej.getSync();
                }
                // A row counts as done when either the completed marker or the sync marker is
                // non-empty; both empty shows the red mark.
                boolean done = !TextUtils.isEmpty(completed) || !TextUtils.isEmpty(sync);
                ((ImageView) row.findViewById(android.support.v4.R.id.icon))
                        .setImageResource(done ? R.drawable.right_mark_icn_green : R.drawable.red_icn);
                return row;
            }
        };
        survey_list = (ListView) findViewById(R.id.survey_list);
        survey_list.setAdapter(adapter);

        survey_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EnquiryBean enquiryBean = adapter.getItem(position);
                Intent i;
                // The same sury_type test as in getView picks the rejected survey screen, which is
                // handed the enquiry number.
                if ("SURVEY_ROOFTOP".equals(enquiryBean.getSury_type())) {
                    i = new Intent(RejectedSurvey.this, RejSurveyRoofInitial.class);
                } else {
                    i = new Intent(RejectedSurvey.this, RejSurveyInitial.class);
                }
                i.putExtra("enq_docno", enquiryBean.getEnq_docno());
                startActivity(i);
            }
        });
    }

    @Override
    protected void onRestart() {
        // Finishing and starting the same intent rebuilds the list and its marks from the database
        // each time the user comes back to this screen.
        finish();
        startActivity(getIntent());
        super.onRestart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
