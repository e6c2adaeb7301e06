package activity;

import adapter.InstallationRoofTopCustomList;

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
 * Lists the rooftop installations from the local database. A rejected installation opens its
 * rejection screen. It also lets the user start an installation without an existing enquiry.
 */
public class AssignedInstallationRoofTop extends AppCompatActivity {

    Context context;
    private Toolbar mToolbar;
    EditText editsearch;
    ListView survey_list;
    InstallationRoofTopCustomList adapter;
    DatabaseHelper db;
    TextView without_enq_survey, textviewcaseid;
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
        getSupportActionBar().setTitle("Roof Top Installation");

        without_enq_survey = (TextView) findViewById(R.id.without_enq_survey);

        // Only the enquiries whose installation type is rooftop are listed here.
        ArrayList<EnquiryBean> dataAdapter = new ArrayList<EnquiryBean>();
        for (EnquiryBean bean : db.getEnquiryList()) {
            if ("INST_ROOFTOP".equals(bean.getInst_type())) {
                dataAdapter.add(bean);
            }
        }

        adapter = new InstallationRoofTopCustomList(this, dataAdapter);
        survey_list = (ListView) findViewById(R.id.survey_list);
        survey_list.setAdapter(adapter);

        survey_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The case id is read from the tapped row's view, so it matches what is shown even
                // after the search filter has narrowed the list.
                textviewcaseid = (TextView) view.findViewById(R.id.case_id_value);
                caseid_text = textviewcaseid.getText().toString();
                Toast.makeText(AssignedInstallationRoofTop.this.context, caseid_text, Toast.LENGTH_SHORT).show();
                enquiryBean = db.getEnquiryInformation(caseid_text);
                Intent i;
                // A rejected installation (inst_apr "R", with its rejection row) is corrected on
                // the rejection screen.
                if ("R".equals(enquiryBean.getInst_apr()) && db.isRecordExist("tbl_installation_roof_rej", "enqdocno", caseid_text)) {
                    i = new Intent(AssignedInstallationRoofTop.this, RejInstallationRoofTopFirstActivity.class);
                } else {
                    i = new Intent(AssignedInstallationRoofTop.this, InstallationRoofTopFirstActivity.class);
                }
                i.putExtra("enq_docno", caseid_text);
                startActivity(i);
            }
        });

        without_enq_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AssignedInstallationRoofTop.this.context);
                builder.setTitle("Confirmation");
                builder.setMessage(" Do you want to do the Installation without enquiry?");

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
     * Creates a local enquiry, rooftop installation and rooftop survey row with the "X" flag, then
     * opens the installation for it. The code is built as in the survey list: the user id, then
     * day, month, year, hour, minute and second.
     */
    public void createEnquiry(){
        loginBean = new LoginBean();
        String user_name = loginBean.getUseid();
        String usertype= loginBean.getUsertype();
        String enqcode_text = user_name + new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US).format(new Date());
        this.enquiryBean = new EnquiryBean("withoutinstallationenquiry", enqcode_text, "X",
                user_name, user_name, usertype);
        // The enquiry row is inserted first, then the installation and survey rows under the same
        // code; the installation screen deletes all three again if it is left unfinished.
        db.insertInquiryData("withoutinstallationenquiry", this.enquiryBean);
        db.insertInstallationRoofTopData(enqcode_text, "X");
        db.insertSurveyRoofTopData(enqcode_text, "X");

        Intent intent = new Intent(context, InstallationRoofTopFirstActivity.class);
        Bundle b = new Bundle();
        b.putString("enq_docno", enqcode_text);//compulsory to identify enquiry number
        b.putString("flag_inst_without_enq","X");
        intent.putExtras(b);
        startActivity(intent);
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

    /**
     * Returning to this screen replaces it with a new instance, so the list is reloaded from the
     * database and shows installations created, completed or renumbered meanwhile.
     */
    protected void onRestart() {
        finish();
        Intent i = new Intent(this,AssignedInstallationRoofTop.class);
        startActivity(i);
        super.onRestart();
    }
}
