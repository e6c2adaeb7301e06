package activity;

import adapter.SurveyRoofTopCustomList;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bean.EnquiryBean;
import bean.LoginBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists roof-top surveys (enquiries whose sury_type is "SURVEY_ROOFTOP") from the local database.
 * It also lets the user start a roof-top survey without an existing enquiry.
 */
public class InspectionListRoofTop extends AppCompatActivity {

    Context context;
    private Toolbar mToolbar;
    EditText editsearch;
    ListView survey_list;
    SurveyRoofTopCustomList adapter;
    DatabaseHelper db;
    TextView  without_enq_survey, textviewcaseid;
    String caseid_text = "";
    EnquiryBean enquiryBean;
    LoginBean loginBean;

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
        getSupportActionBar().setTitle("Roof Top Survey");

        without_enq_survey = (TextView) findViewById(R.id.without_enq_survey);

        ArrayList<EnquiryBean> dataAdapter = new ArrayList<EnquiryBean>();
        // Only the enquiries the server (or a saved survey without enquiry) typed as roof top.
        for (EnquiryBean bean : db.getEnquiryList()) {
            if ("SURVEY_ROOFTOP".equals(bean.getSury_type())) {
                dataAdapter.add(bean);
            }
        }


        adapter = new SurveyRoofTopCustomList(this, dataAdapter);
        survey_list = (ListView) findViewById(R.id.survey_list);
        survey_list.setAdapter(adapter);

        survey_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The case id is read from the tapped row's view, so it matches what is shown even
                // after the search filter has narrowed the list.
                textviewcaseid = (TextView) view.findViewById(R.id.case_id_value);
                caseid_text = textviewcaseid.getText().toString();
                Toast.makeText(InspectionListRoofTop.this.context, caseid_text, Toast.LENGTH_SHORT).show();
                Intent i = new Intent(InspectionListRoofTop.this, SurveyRoofTopInitial.class);
                // SurveyRoofTopInitial identifies the enquiry by this key.
                i.putExtra("enq_docno", caseid_text);
                startActivity(i);
            }
        });

        without_enq_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InspectionListRoofTop.this.context);
                builder.setTitle("Confirmation");
                builder.setMessage(" Do you want to do the Roof Top Survey without enquiry?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        createEnquiry();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });

        editsearch = (EditText) findViewById(R.id.search);
        editsearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The search text is lowercased before it is passed to the adapter filter.
                String text = editsearch.getText().toString().toLowerCase();
                adapter.filter(text);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Creates a local enquiry and a roof-top survey row with the "X" flag, then opens the survey
     * for it.
     * The code is the user id, then day, month, year, hour, minute and second, each field
     * zero-padded to two digits except the year. For example, user "U1" on day 5 of month 3 at
     * 09:07:03 gives "U1" + "05" + "03" + year + "090703". Codes are therefore unique per user
     * only down to the second.
     */
    public void createEnquiry(){
        loginBean = new LoginBean();
        String user_name = loginBean.getUseid();
        String usertype= loginBean.getUsertype();
        String enqcode_text = user_name + new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US).format(new Date());
        this.enquiryBean = new EnquiryBean("withoutsurveyenquiry", enqcode_text, "X",
                user_name, user_name, usertype);
        // The enquiry row is inserted first, then the roof-top survey row under the same code.
        db.insertInquiryData("withoutsurveyenquiry", this.enquiryBean);
        db.insertSurveyRoofTopData(enqcode_text, "X");

        Intent intent = new Intent(context, SurveyRoofTopInitial.class);
        Bundle b = new Bundle();
        b.putString("enq_docno", enqcode_text);//compulsory to identify enquiry number
        b.putString("flag_survey_without_enq","X");
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_signout:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning to this screen replaces it with a new instance, so the list is reloaded from the
     * database and shows surveys created or changed meanwhile.
     */
    protected void onRestart() {
        finish();
        Intent i = new Intent(this,InspectionListRoofTop.class);
        startActivity(i);
        super.onRestart();
    }
}
