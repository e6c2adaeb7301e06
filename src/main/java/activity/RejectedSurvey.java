package activity;

import adapter.SurveyCustomList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import bean.EnquiryBean;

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

        findViewById(R.id.without_enq_survey).setVisibility(View.GONE);
        findViewById(R.id.search).setVisibility(View.GONE);

        ArrayList<EnquiryBean> dataAdapter = new ArrayList<EnquiryBean>();
        dataAdapter = db.getRejectedSurveyList();

        adapter = new SurveyCustomList(this, dataAdapter);
        survey_list = (ListView) findViewById(R.id.survey_list);
        survey_list.setAdapter(adapter);

        survey_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EnquiryBean enquiryBean = adapter.getItem(position);
                Intent i;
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
