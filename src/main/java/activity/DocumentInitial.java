/*
 * Shows whether the office documents of one enquiry are complete, and submits them. setData reads
 * the DocumentBean for enq_docno, and setIcon colours the entry red when all three documents are
 * empty, yellow when only some are present, and green when all are present, which also sets
 * flag_document. Tapping the entry opens DocumentOffice, and onRestart reloads on return, so the
 * icon reflects edits made there. Save proceeds only when flag_document is true;
 * SyncInstDataInBackground then adds user and scheme data, marks the office part complete, starts
 * SyncDataService and closes the screen.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backgroundservice.SyncDataService;

import bean.DocumentBean;
import bean.DocumentMasterBean;
import bean.LoginBean;
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class DocumentInitial extends AppCompatActivity {
    Context context;
    DatabaseHelper db;
    LoginBean loginBean;
    DocumentBean documentBean;
    TextView document,save;
    String enq_docno=null;
    String key_ind=null;
    /**
     * Set only by setIcon; true only when all three documents are present.
     */
    Boolean flag_document=false;
    SurveyBean surveybean;
    private Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_first1);
        context = this;
        db = new DatabaseHelper(context);
        Bundle extras = getIntent().getExtras();
        enq_docno = extras.getString("enq_docno");
        key_ind = extras.getString("key_ind");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Office Document");
        save = (TextView) findViewById(R.id.save);
        // setData also looks up the document TextView, so it must run before the click listener is
        // attached.
        setData();
        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // DocumentOffice receives the same enq_docno and key_ind this screen was given.
               Intent intent = new Intent(context, DocumentOffice.class);
                Bundle extras = new Bundle();
                extras.putString("enq_docno", enq_docno);
                extras.putString("key_ind", key_ind);
                intent.putExtras(extras);
                startActivity(intent);
                 }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_document)
                {
                    SyncInstDataInBackground();

                }
                else
                {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });

}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Returns true only when all three documents are empty; any other value returns false. For
     * example, with only the covering letter present this returns false while
     * isAnyRequiredFieldEmpty returns true, giving the yellow icon.
     */
    public boolean isAllEmpty(String value) {
        boolean flag = false;

        switch (value) {

            case "documents":
                if (                           TextUtils.isEmpty(documentBean.getDoc_handing_over_cert())
                        && TextUtils.isEmpty(documentBean.getDoc_covering_letter())
                          && TextUtils.isEmpty(documentBean.getDoc_i_and_c_cert()))
                    flag = true;
                else
                    flag = false;
                break;
        }
        return flag;
    }

    public boolean isAnyRequiredFieldEmpty(String value) {
        boolean flag = false;
        switch (value) {

            case "documents":
                if (         TextUtils.isEmpty(documentBean.getDoc_covering_letter())
                           || TextUtils.isEmpty(documentBean.getDoc_handing_over_cert())
                                  || TextUtils.isEmpty(documentBean.getDoc_i_and_c_cert()))
                    flag = true;
                else
                    flag = false;
                break;

        }
        return flag;
    }


    @Override
    protected void onRestart() {
        // Reloads before the screen returns, so changes saved in DocumentOffice show up at once.
        setData();
        super.onRestart();

    }

    public void setIcon(String value) {

        switch (value) {

            case "documents":
                // Reset first, so an earlier green result cannot remain after a document is
                // removed.
                flag_document=false;
                if (isAllEmpty(value)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);

                } else if (isAnyRequiredFieldEmpty(value))

                {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                } else {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_document=true;
                }
                break;


        }
    }


    public void setData() {
        documentBean = new DocumentBean();
        documentBean = db.getDocumentInformation("officeind", enq_docno);
        document = (TextView) findViewById(R.id.additional_docs);
        setIcon("documents");

    }
    public void isFocusOff() {
        save.setVisibility(View.GONE);
    }
    public void onBackPressed() {

            super.onBackPressed();

    }

        public void SyncInstDataInBackground() {
            // When offline, only a toast is shown and nothing is written or sent.
            if (CustomUtility.isInternetOn()) {
                DocumentBean documentBean =new DocumentBean();
                // Reread from the database instead of using the field, so the latest saved values
                // are submitted.
                documentBean = db.getDocumentInformation("officeind", enq_docno);
                loginBean = new LoginBean();
                // User id and type come from LoginBean's static getters.
                documentBean.setRes_pernr(LoginBean.getUseid());
                documentBean.setRes_pernr_type(LoginBean.getUsertype());
                documentBean.setScheme(db.getDocScheme(enq_docno));
                documentBean.setCategory(db.getDocCategory(enq_docno));
                Log.e("DATA3","%%%%"+db.getDocScheme(enq_docno));
                Log.e("DATA4","%%%%"+db.getDocCategory(enq_docno));

                db.updateDocumentData("update", "officeind", documentBean);
                DocumentMasterBean documentMasterBean=new DocumentMasterBean();
               documentMasterBean.setEnq_docno(enq_docno);
               // "X" marks the office documents as complete in the master record.
               documentMasterBean.setCompleted_off("X");
                db.updateDocumentMasterData("doc_off_compelete", documentMasterBean);
                Intent serviceIntent_docmentdata = new Intent(this, SyncDataService.class);
                Bundle extras = new Bundle();
                extras.putString("inst_docno", enq_docno);
                // sync_data tells SyncDataService which data set to upload for inst_docno.
                extras.putString("sync_data", "doc_office_data");
                serviceIntent_docmentdata.putExtras(extras);
                startService(serviceIntent_docmentdata);
                        Toast.makeText(getApplicationContext(), "Document submitted Successfully", Toast.LENGTH_SHORT).show();

                // super.onBackPressed closes the screen directly after submitting.
                super.onBackPressed();

            } else {
                Toast.makeText(getApplicationContext(), "No internet Connection..... Please check your internet connection", Toast.LENGTH_SHORT).show();
            }

    }

}
