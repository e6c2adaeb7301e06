package activity;

import adapter.DocumentMasterCustomList;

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

import bean.DocumentMasterBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;

/**
 * Lists the document masters whose office documents are still to be done (office flag "Y") from
 * the local database, with a search box. A row opens the office documents of that enquiry.
 * AssignedDocumentDep is the same list for the department documents.
 */
public class AssignedDocument extends AppCompatActivity {

    Context context;
    private Toolbar mToolbar;
    EditText editsearch;
    ListView survey_list;
    DocumentMasterCustomList adapter;
    DatabaseHelper db;
    TextView without_enq_survey, textviewcaseid;
    String caseid_text = "";
    String title = "Office Document";
    /** The screen a row opens, and the doc_type its tbl_document row was made with. */
    Class<?> documentScreen = DocumentInitial.class;
    String key_ind = "OFF";

    /**
     * "Y" is on the left of equals, so a missing flag counts as not assigned. After the upload the
     * flag becomes "X" and the row leaves the list.
     */
    boolean assigned(DocumentMasterBean bean) {
        return "Y".equals(bean.getOffice_ind());
    }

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
        getSupportActionBar().setTitle(title);

        // Documents always belong to a downloaded enquiry, so there is no "without enquiry" entry.
        without_enq_survey = (TextView) findViewById(R.id.without_enq_survey);
        without_enq_survey.setVisibility(View.GONE);

        ArrayList<DocumentMasterBean> dataAdapter = new ArrayList<DocumentMasterBean>();
        for (DocumentMasterBean bean : db.getDocumentMasterList()) {
            if (assigned(bean)) {
                dataAdapter.add(bean);
            }
        }

        adapter = new DocumentMasterCustomList(this, dataAdapter);
        survey_list = (ListView) findViewById(R.id.survey_list);
        survey_list.setAdapter(adapter);

        survey_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The case id is read from the tapped row's view, so it matches what is shown even
                // after the search filter has narrowed the list.
                textviewcaseid = (TextView) view.findViewById(R.id.case_id_value);
                caseid_text = textviewcaseid.getText().toString();
                Intent i = new Intent(context, documentScreen);
                i.putExtra("enq_docno", caseid_text);
                i.putExtra("key_ind", key_ind);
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
     * database and drops documents submitted meanwhile.
     */
    protected void onRestart() {
        finish();
        Intent i = new Intent(this, getClass());
        startActivity(i);
        super.onRestart();
    }
}
