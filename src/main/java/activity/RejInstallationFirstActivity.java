/*
 * Shows the screen for one rejected installation, picked by the enq_docno extra, where the user
 * reopens its rejected documents and then marks the installation complete. setData loads the
 * installation and enquiry records from DatabaseHelper and calls setIcon. setIcon colours the
 * documents row red, yellow or green by querying tbl_installation_rej through isAllEmpty and
 * isAnyRequiredFieldEmpty, and only the green case sets flag_document, which the save button
 * needs. Saving runs completeRejInstallation to write the completed mark and clear the rejection
 * flags locally, then SyncRejInstDataInBackground to start the sync service when online. onRestart
 * calls setData again, so the icon reflects documents added on the document screen.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backgroundservice.SyncDataService;

import bean.EnquiryBean;
import bean.InstallationBean;
import bean.LoginBean;
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class RejInstallationFirstActivity extends AppCompatActivity {
    Context context;
    private Toolbar mToolbar;
    InstallationBean installationbean;
    DatabaseHelper db;
    SurveyBean surveybean;
    /**
     * document is looked up in setData, not in onCreate, so setData must run before anything
     * touches it; save is hidden once the installation is completed or synced.
     */
    TextView document, save;
    /**
     * Key of the enquiry being handled, taken from the launching intent and used for every
     * database lookup in this screen.
     */
    String enq_docno=null;
    EnquiryBean enquiryBean;
    /**
     * Set to true only in the green branch of setIcon and never reset here, so once the documents
     * pass the check, save stays allowed for this activity instance.
     */
    Boolean flag_document=false;
    LoginBean loginBean;
    String user_id="";
    String user_type="";
    /**
     * Filled with "X" by completeRejInstallation and copied into the enquiry's inst_docno.
     */
    String inst_docno="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rej_installation_first);
        context=this;
        db=new DatabaseHelper(context);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with an enq_docno string; getExtras returns null
        // when the intent has no extras at all.
        enq_docno=extras.getString("enq_docno");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Installation");
        save=(TextView)findViewById(R.id.save);
        // Must run before the document listener below is attached, because setData is where
        // document is found; it also loads enquiryBean, which the icon checks need for their
        // query.
        setData();


        // Opens the document screen for the same enquiry; coming back triggers onRestart, which
        // recomputes the icon.
        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, RejInstallationDocument.class);
                intent.putExtra("enq_docno",enq_docno);
                startActivity(intent);
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is allowed only after setIcon has seen every rejected document filled in
                // again (the green state); otherwise nothing is written.
                if (flag_document){
                    // The local writes come first, so the rows are already marked completed before
                    // the sync service is started.
                    completeRejInstallation();
                    SyncRejInstDataInBackground();
                }else {
                    Toast.makeText(context,"Please fill all the required fields before save data",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
    /**
     * Loads the rejected installation row, stamps inst_completed with "X" and writes it back under
     * the installation_completed action. It then builds an EnquiryBean with inst_docno "X", an
     * empty approval and every rejection flag set to empty, and saves it under installation_rej.
     * Hiding save afterwards stops the same record from being completed again in this session.
     */
    public void completeRejInstallation(){
        installationbean = new InstallationBean();
        // The new InstallationBean above is replaced at once by the database result, so the bean
        // written back carries the stored values with only inst_completed changed.
        installationbean = db.getInstallationInformation("installation_rej", enq_docno);
        installationbean.setInst_completed("X");
        db.updateRejInstallationData("installation_completed", installationbean);
        inst_docno="X";
        loginBean = new LoginBean();
        user_id = loginBean.getUseid();
        user_type = loginBean.getUsertype();
        enquiryBean = new EnquiryBean();
        enquiryBean.setEnq_docno(enq_docno);
        enquiryBean.setInst_docno(inst_docno);
        // All twelve rejection flags (inst1 to inst9, then inst12 to inst14) are cleared, so the
        // enquiry written here carries no "X" flag.
        enquiryBean.setInst_apr("");
        enquiryBean.setDoc_inst1_rej("");
        enquiryBean.setDoc_inst2_rej("");
        enquiryBean.setDoc_inst3_rej("");
        enquiryBean.setDoc_inst4_rej("");
        enquiryBean.setDoc_inst5_rej("");
        enquiryBean.setDoc_inst6_rej("");
        enquiryBean.setDoc_inst7_rej("");
        enquiryBean.setDoc_inst8_rej("");
        enquiryBean.setDoc_inst9_rej("");
        enquiryBean.setDoc_inst12_rej("");
        enquiryBean.setDoc_inst13_rej("");
        enquiryBean.setDoc_inst14_rej("");
        db.updateEnquiryData("installation_rej", enquiryBean);
        save.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_signout:
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /*
   isAllEmpty returns false as soon as a rejected document has already been filled in again
    */
    public boolean isAllEmpty(String flag) {
        // Any flag other than "documents" skips the switch and returns false.
        boolean flag_all_data=false;
        switch (flag) {
            case "documents":
                Boolean allEmpty = true;
                // Starts true, and only a column that is filled while its rejection flag is "X"
                // turns it false; with no matching row or no flag set to "X", the method returns
                // true and setIcon shows red.
                flag_all_data=true;
                // The local db shadows the DatabaseHelper field, hence the qualified
                // RejInstallationFirstActivity.this.db; the read runs inside a transaction that is
                // ended, with the database closed, in finally.
                SQLiteDatabase db = RejInstallationFirstActivity.this.db.getReadableDatabase();
                db.beginTransaction();
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery("SELECT * FROM tbl_installation_rej WHERE enqdocno = ?", new String[]{String.valueOf(enquiryBean.getEnq_docno())});
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            // allEmpty stops the row loop once one match is found, but within the
                            // current row all twelve columns are still checked.
                            while (!cursor.isAfterLast() && allEmpty) {
                                // Example: doc_inst1 holds any non-empty text and doc_inst1_rej is
                                // "X", so this resubmitted document makes the method return false.
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst1")))) {
                                    if(enquiryBean.getDoc_inst1_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }

                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst2")))) {
                                    if(enquiryBean.getDoc_inst2_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst3")))) {
                                    if(enquiryBean.getDoc_inst3_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst4")))) {
                                    if(enquiryBean.getDoc_inst4_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst5")))) {
                                    if(enquiryBean.getDoc_inst5_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst6")))) {
                                    if(enquiryBean.getDoc_inst6_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst7")))) {
                                    if(enquiryBean.getDoc_inst7_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst8")))) {
                                    if(enquiryBean.getDoc_inst8_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst9")))) {
                                    if(enquiryBean.getDoc_inst9_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                // The three extra columns add1, add2 and add3 pair with the
                                // rejection flags numbered 12, 13 and 14.
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("add1")))) {
                                    if(enquiryBean.getDoc_inst12_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("add2")))) {
                                    if(enquiryBean.getDoc_inst13_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("add3")))) {
                                    if(enquiryBean.getDoc_inst14_rej().equals("X")){
                                        allEmpty = false;
                                        flag_all_data=false;
                                    }
                                }
                                cursor.moveToNext();
                            }
                        }
                        // Reached only when the query returned rows; with zero rows the
                        // transaction ends without being marked successful, which for a plain read
                        // changes no data.
                        db.setTransactionSuccessful();
                    }
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.endTransaction();
                    db.close();
                }
                break;

        }
        return flag_all_data;

    }


    /*
   isAnyRequiredFieldEmpty method is used to check any required() field is filled or not
    */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")

    public boolean isAnyRequiredFieldEmpty(String flag) {
        // Any flag other than "documents" returns false.
        Boolean isRequiredFiledEmpty = false;
        switch (flag) {
            case "documents":
                Boolean allEmpty1 = true;

                isRequiredFiledEmpty = false;
                // Mirrors isAllEmpty with the test inverted: an empty column whose rejection flag
                // is "X" counts as a required document still missing and makes the result true;
                // with no rows, a query error or no "X" flags, the result is false.
                SQLiteDatabase db = this.db.getReadableDatabase();
                db.beginTransaction();
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery("SELECT * FROM tbl_installation_rej WHERE enqdocno = ?", new String[]{String.valueOf(enquiryBean.getEnq_docno())});
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            // allEmpty1 ends the row loop after the first row in which a missing
                            // document is found.
                            while (!cursor.isAfterLast() && allEmpty1) {


                                // Example: doc_inst1 is null or empty while doc_inst1_rej is "X",
                                // so the document was rejected and not yet replaced, and counts as
                                // missing.
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst1")))) {
                                    if(enquiryBean.getDoc_inst1_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }

                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst2")))) {
                                    if(enquiryBean.getDoc_inst2_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst3")))) {
                                    if(enquiryBean.getDoc_inst3_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst4")))) {
                                    if(enquiryBean.getDoc_inst4_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst5")))) {
                                    if(enquiryBean.getDoc_inst5_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst6")))) {
                                    if(enquiryBean.getDoc_inst6_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst7")))) {
                                    if(enquiryBean.getDoc_inst7_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst8")))) {
                                    if(enquiryBean.getDoc_inst8_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_inst9")))) {
                                    if(enquiryBean.getDoc_inst9_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                // add1 to add3 are checked against the flags numbered 12 to 14,
                                // the same pairing as in isAllEmpty.
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("add1")))) {
                                    if(enquiryBean.getDoc_inst12_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("add2")))) {
                                    if(enquiryBean.getDoc_inst13_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("add3")))) {
                                    if(enquiryBean.getDoc_inst14_rej().equals("X")){
                                        isRequiredFiledEmpty = true;
                                        allEmpty1 = false;
                                    }
                                }



                                cursor.moveToNext();
                            }
                        }
                        db.setTransactionSuccessful();
                    }
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.endTransaction();
                    // The database is closed after each check, so one setIcon call can open and
                    // close it twice.
                    db.close();
                }
                break;
        }

        return isRequiredFiledEmpty;
    }

    @Override
    protected void onRestart() {
        // Refreshes both records and the icon when returning from the document screen; setData
        // runs before super.onRestart.
        setData();
        super.onRestart();
    }

    /**
     * Order matters: red when isAllEmpty is true, else yellow when a rejected document is still
     * empty, else green. Example: two documents flagged "X", one uploaded again and one still
     * empty, gives isAllEmpty false, then isAnyRequiredFieldEmpty true, so the row turns yellow.
     */
    public void setIcon(String flag) {
        switch (flag) {
            case "documents":
                if (isAllEmpty(flag)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else if (isAnyRequiredFieldEmpty(flag)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                } else {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    // Only the green state unlocks the save button.
                    flag_document=true;
                }
                break;
        }
    }
    public void setData(){
        installationbean= new InstallationBean();
        // Each call reloads both records from the database, so changes made on the document screen
        // are picked up.
        installationbean = db.getInstallationInformation("installation_rej", enq_docno);
        document= (TextView)findViewById(R.id.additional_docs);
        enquiryBean = new EnquiryBean();
        // enquiryBean must be set before setIcon, because both checks build their query from its
        // enq_docno and read its rejection flags.
        enquiryBean = db.getEnquiryInformation(enq_docno);
        setIcon("documents");
        // A non-empty inst_completed or sync value means the record was already finished or sent,
        // so save is hidden.
        if (!TextUtils.isEmpty(installationbean.getInst_completed()) || !TextUtils.isEmpty(installationbean.getSync())) {
            isFocusOff();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Online, starts SyncDataService with sync_data set to installation_rej_data; offline, only
     * shows a message, since the save handler has already written the record locally through
     * completeRejInstallation.
     */
    public void SyncRejInstDataInBackground() {
        if (CustomUtility.isInternetOn()) {
            Intent intent1 = new Intent(RejInstallationFirstActivity.this, SyncDataService.class);
            intent1.putExtra("sync_data", "installation_rej_data");
            startService(intent1);
            Toast.makeText(getApplicationContext(), "Rejected Installation Data saved Successfully", Toast.LENGTH_SHORT).show();

        }else{
            Toast.makeText(getApplicationContext(), "No internet Connection..... Rejected Installation Data saved offline", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only hides the save button; the document row stays clickable.
     */
    public void isFocusOff() {

        save.setVisibility(View.GONE);
    }
}
