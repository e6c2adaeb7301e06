package activity;

import adapter.LrCustomList;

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

import bean.LoginBean;
import bean.LrBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists the LR entries from the local database. A row opens LrInitial for its docno; the entry at
 * the top creates a new LR on the device and opens it with "flag_new_lr".
 */
public class AssignedLr extends AppCompatActivity {

    Context context;
    private Toolbar mToolbar;
    EditText editsearch;
    ListView survey_list;
    LrCustomList adapter;
    DatabaseHelper db;
    TextView without_enq_survey, textviewcaseid;
    String caseid_text = "";
    LrBean lrBean;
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
        getSupportActionBar().setTitle("LR");

        without_enq_survey = (TextView) findViewById(R.id.without_enq_survey);
        without_enq_survey.setText("New LR Entry");

        ArrayList<LrBean> dataAdapter = new ArrayList<LrBean>();
        dataAdapter = db.getLrList();

        adapter = new LrCustomList(this, dataAdapter);
        survey_list = (ListView) findViewById(R.id.survey_list);
        survey_list.setAdapter(adapter);

        survey_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The docno is read from the tapped row's view, so it matches what is shown after
                // the search filter has narrowed the list.
                textviewcaseid = (TextView) view.findViewById(R.id.case_id_value);
                caseid_text = textviewcaseid.getText().toString();
                Intent i = new Intent(AssignedLr.this, LrInitial.class);
                i.putExtra("docno", caseid_text);
                startActivity(i);
            }
        });

        without_enq_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AssignedLr.this.context);
                builder.setTitle("Confirmation");
                builder.setMessage(" Do you want to create a new LR Entry?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        createLr();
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
     * Creates a local LR row marked as manual, then opens it. The docno is the user id, then day,
     * month, year, hour, minute and second, as for an enquiry created on the device. LrInitial
     * deletes the row again on back while it is incomplete.
     */
    public void createLr(){
        loginBean = new LoginBean();
        String user_name = loginBean.getUseid();
        String lrcode_text = user_name + new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US).format(new Date());
        lrBean = new LrBean();
        lrBean.setDocno(lrcode_text);
        lrBean.setDocno_maunal("X");
        db.updateLrData("lr_insert", lrBean);

        Intent intent = new Intent(context, LrInitial.class);
        Bundle b = new Bundle();
        b.putString("docno", lrcode_text);
        b.putString("flag_new_lr","X");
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
     * database and shows entries created or changed meanwhile.
     */
    protected void onRestart() {
        finish();
        Intent i = new Intent(this, AssignedLr.class);
        startActivity(i);
        super.onRestart();
    }
}
