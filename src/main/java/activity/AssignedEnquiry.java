/*
 * Shows the enquiries read once in onCreate from DatabaseHelper.getEnquiryList through an
 * EnquiryCustomList on the shared survey-list layout, with the toolbar's up arrow acting as back.
 */
package activity;

import adapter.EnquiryCustomList;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bean.EnquiryBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;

/**
 * Lists every enquiry from the local database with its survey and installation status. The
 * adapter has no filter, so the search box and the without-enquiry entry of the shared layout are
 * hidden.
 */
public class AssignedEnquiry extends AppCompatActivity {

    Context context;
    private Toolbar mToolbar;
    EditText editsearch;
    ListView survey_list;
    EnquiryCustomList adapter;
    DatabaseHelper db;
    TextView without_enq_survey;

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
        getSupportActionBar().setTitle("Enquiry");

        without_enq_survey = (TextView) findViewById(R.id.without_enq_survey);
        without_enq_survey.setVisibility(View.GONE);
        // The field is looked up only so the box can be hidden.
        editsearch = (EditText) findViewById(R.id.search);
        editsearch.setVisibility(View.GONE);

        ArrayList<EnquiryBean> dataAdapter = new ArrayList<EnquiryBean>();
        // The empty list made above is replaced by the database result. No item click listener is
        // set, so tapping a row opens nothing.
        dataAdapter = db.getEnquiryList();

        adapter = new EnquiryCustomList(this, dataAdapter);
        survey_list = (ListView) findViewById(R.id.survey_list);
        // There is no onRestart override, so on return the list stays as loaded here.
        survey_list.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // This id is the up arrow enabled above; it behaves as the back key, and every other
            // item goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
