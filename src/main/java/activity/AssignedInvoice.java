package activity;

import adapter.InvoiceCustomList;

import android.content.Context;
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

import bean.InvoiceBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;

/**
 * Lists the invoices from the local database. A row opens InvoiceInitial for its docno, where the
 * invoice photos are taken and uploaded.
 */
public class AssignedInvoice extends AppCompatActivity {

    Context context;
    private Toolbar mToolbar;
    EditText editsearch;
    ListView survey_list;
    InvoiceCustomList adapter;
    DatabaseHelper db;
    TextView without_enq_survey, textviewcaseid;
    String caseid_text = "";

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
        getSupportActionBar().setTitle("Invoice");

        // Invoices come only from the server, so there is no entry for a new one.
        without_enq_survey = (TextView) findViewById(R.id.without_enq_survey);
        without_enq_survey.setVisibility(View.GONE);

        ArrayList<InvoiceBean> dataAdapter = new ArrayList<InvoiceBean>();
        dataAdapter = db.getInvoiceList();

        adapter = new InvoiceCustomList(this, dataAdapter);
        survey_list = (ListView) findViewById(R.id.survey_list);
        survey_list.setAdapter(adapter);

        survey_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The docno is read from the tapped row's view, so it matches what is shown after
                // the search filter has narrowed the list.
                textviewcaseid = (TextView) view.findViewById(R.id.case_id_value);
                caseid_text = textviewcaseid.getText().toString();
                Intent i = new Intent(AssignedInvoice.this, InvoiceInitial.class);
                i.putExtra("docno", caseid_text);
                startActivity(i);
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
     * database.
     */
    protected void onRestart() {
        finish();
        Intent i = new Intent(this, AssignedInvoice.class);
        startActivity(i);
        super.onRestart();
    }
}
