package activity;

import adapter.BeneficiaryCustomList;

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

import bean.BeneficiaryBean;
import bean.LoginBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists the beneficiaries from the local database. It also lets the user create a new beneficiary.
 */
public class AssignedBeneficiary extends AppCompatActivity {

    Context context;
    private Toolbar mToolbar;
    EditText editsearch;
    ListView beneficiary_list;
    BeneficiaryCustomList adapter;
    DatabaseHelper db;
    TextView new_beneficiary, textviewcaseid;
    String caseid_text = "";
    BeneficiaryBean beneficiaryBean;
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
        getSupportActionBar().setTitle("Beneficiary");

        new_beneficiary = (TextView) findViewById(R.id.without_enq_survey);
        new_beneficiary.setText("New Beneficiary");

        ArrayList<BeneficiaryBean> dataAdapter = new ArrayList<BeneficiaryBean>();
        dataAdapter = db.getBeneficiaryList();

        adapter = new BeneficiaryCustomList(this, dataAdapter);
        beneficiary_list = (ListView) findViewById(R.id.survey_list);
        beneficiary_list.setAdapter(adapter);

        beneficiary_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The docno is read from the tapped row's view, so it matches what is shown even
                // after the search filter has narrowed the list.
                textviewcaseid = (TextView) view.findViewById(R.id.case_id_value);
                caseid_text = textviewcaseid.getText().toString();
                Toast.makeText(AssignedBeneficiary.this.context, caseid_text, Toast.LENGTH_SHORT).show();
                Intent i = new Intent(AssignedBeneficiary.this, BeneficiaryInitial.class);
                i.putExtra("docno", caseid_text);
                startActivity(i);
            }
        });

        new_beneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AssignedBeneficiary.this.context);
                builder.setTitle("Confirmation");
                builder.setMessage(" Do you want to create a new Beneficiary?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        createBeneficiary();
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
     * Inserts a beneficiary row under a number made here, then opens it with the "X" flag, so the
     * hub deletes the row again when it is left before its general information is complete. The
     * number is the user id, then day, month, year, hour, minute and second, as for an enquiry made
     * without a server number.
     */
    public void createBeneficiary() {
        loginBean = new LoginBean();
        String user_name = loginBean.getUseid();
        String docno_text = user_name + new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US).format(new Date());
        beneficiaryBean = new BeneficiaryBean();
        beneficiaryBean.setDocno(docno_text);
        db.updateBeneficiaryData("beneficiary_insert", beneficiaryBean);

        Intent intent = new Intent(context, BeneficiaryInitial.class);
        Bundle b = new Bundle();
        b.putString("docno", docno_text);
        b.putString("flag_create_beneficiary", "X");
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
     * database and shows beneficiaries created or changed meanwhile.
     */
    protected void onRestart() {
        finish();
        Intent i = new Intent(this, AssignedBeneficiary.class);
        startActivity(i);
        super.onRestart();
    }
}
