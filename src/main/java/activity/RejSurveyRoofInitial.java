/*
 * Drives the screen for finishing a rejected roof-top survey for one enquiry, identified by the
 * "enq_docno" extra. setData reads the survey and enquiry records from DatabaseHelper and calls
 * setIcon. setIcon compares the enquiry's per-document "X" flags with the stored columns of
 * tbl_survey_roof_rej, through isAllEmpty and isAnyRequiredFieldEmpty, to colour the documents row
 * red, yellow or green. Only the green state sets flag_document, which the save button needs
 * before completeRejectedSurvey marks the survey completed, clears the enquiry's flags and
 * SyncRejSurveyDataInBackground starts the sync service. The documents row opens
 * RejSurveyRoofTopDocument, and onRestart reruns setData so the icon reflects what was stored
 * there.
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
import bean.LoginBean;
import bean.SurveyRoofTopBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class RejSurveyRoofInitial extends AppCompatActivity {
    Context context;
    /**
     * document is the row that opens the document screen and shows the status icon; it is assigned
     * in setData, not in onCreate, so it is null until setData has run.
     */
    TextView  document,save;
    /**
     * enq_docno keys every database lookup and update in this screen and is forwarded to the
     * document screen.
     */
    String enq_docno=null,key1="";
    /**
     * Becomes true only when setIcon shows the green mark; nothing here sets it back to false, so
     * once true it stays true for the life of this activity instance.
     */
    Boolean flag_document = false;
    /**
     * Holds the enquiry record whose doc_roofN_rej values decide which documents count as
     * required; both check methods read its enquiry number and flags.
     */
    EnquiryBean enquiryBean;
    LoginBean loginBean;
    private Toolbar mToolbar;
    SurveyRoofTopBean surveyBean;
    /**
     * One helper per activity instance; each check method opens and closes its own database handle
     * from it.
     */
    DatabaseHelper db;
    String sury_docno="",user_id = "",user_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rej_survey_initial);
        context=this;
        db=new DatabaseHelper(context);
        // The activity must be started with extras carrying "enq_docno"; if the intent has no
        // extras at all, getExtras returns null and the next line throws a NullPointerException.
        Bundle extras = getIntent().getExtras();
        enq_docno =extras.getString("enq_docno");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Survey Roof Top");
        save=(TextView)findViewById(R.id.save);

        // Must run before the listener on document is attached, because setData is where document
        // is looked up; moving this call below would leave document null.
        setData();

        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Only the enquiry number is passed on, and the records this screen reads back
                    // in onRestart are looked up by that same number.
                    Intent i=new Intent(context,RejSurveyRoofTopDocument.class);
                    i.putExtra("enq_docno",enq_docno);
                    startActivity(i);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag_document is true only after setIcon found every flagged document stored, so
                // a red or yellow icon blocks saving and shows the toast below.
                if(flag_document)
                {
                    // The local completion is written first, so the data is saved in the database
                    // before the sync attempt, and it stays saved even when there is no
                    // connection.
                    completeRejectedSurvey();
                    SyncRejSurveyDataInBackground();
                }
                else
                {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Marks the rejected survey completed in local storage and resets the enquiry's rejection
     * flags, then hides the save button so the survey cannot be completed again from this screen
     * instance.
     */
    public void completeRejectedSurvey(){
        surveyBean = new SurveyRoofTopBean();
        // The freshly constructed bean is discarded; the stored record for this enquiry replaces
        // it, and setSurvey_completed below acts on whatever getSurveyRoofTopInformation returns.
        surveyBean = db.getSurveyRoofTopInformation("survey_roof_rej", enq_docno);
        surveyBean.setSurvey_completed("X");
        // Once survey_completed holds a non-empty value, setData hides the save button on every
        // later visit.
        db.updateRejSurveyRoofTopData("survey_completed", surveyBean);
        sury_docno = "X";
        loginBean  = new LoginBean();
        // These are static getters on LoginBean, so the instance created on the line above plays
        // no part in the values read.
        user_id = LoginBean.getUseid();
        user_type = LoginBean.getUsertype();

        // A new bean replaces the one loaded by setData, carrying only the enquiry number, the
        // same number as installation number, and blank survey approval and document flags.
        enquiryBean = new EnquiryBean();
        enquiryBean.setEnq_docno(enq_docno);
        enquiryBean.setInst_docno(enq_docno);
        enquiryBean.setSury_apr("");

        // With all fourteen flags blank, no document in this bean counts as required, since each
        // check in this class needs a flag equal to "X".
        enquiryBean.setDoc_roof1_rej("");
        enquiryBean.setDoc_roof2_rej("");
        enquiryBean.setDoc_roof3_rej("");
        enquiryBean.setDoc_roof4_rej("");
        enquiryBean.setDoc_roof5_rej("");
        enquiryBean.setDoc_roof6_rej("");
        enquiryBean.setDoc_roof7_rej("");
        enquiryBean.setDoc_roof8_rej("");
        enquiryBean.setDoc_roof9_rej("");
        enquiryBean.setDoc_roof10_rej("");
        enquiryBean.setDoc_roof11_rej("");
        enquiryBean.setDoc_roof12_rej("");
        enquiryBean.setDoc_roof13_rej("");
        enquiryBean.setDoc_roof14_rej("");

        db.updateEnquiryData("survey_roof_rej", enquiryBean);

        // Hidden right away, without waiting for setData, because the sync runs in the background
        // after this method returns.
        save.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar up arrow enabled in onCreate maps to normal back navigation.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // True unless some document flagged as required ("X") is already stored.
    public boolean isAllEmpty(String type) {
        // Only the "documents" type is checked; any other type skips the switch and returns this
        // initial false.
        Boolean result = false;
        Boolean Iteratercursor = true;
        switch (type) {
            case "documents":
                key1 = "SURY";
                // Starts true, so with no matching row, or no column that is both stored and
                // flagged, the result is true and setIcon shows red.
                result = true;
                final SQLiteDatabase db_data = db.getReadableDatabase();
                // The query runs inside a transaction; the finally block ends it and closes the
                // handle whether or not the query failed.
                db_data.beginTransaction();
                try {
                    // The enquiry number comes from enquiryBean, not enq_docno, so setData must
                    // have loaded enquiryBean first; String.valueOf turns a null number into the
                    // text "null".
                    Cursor cursor = db_data.rawQuery("SELECT * FROM tbl_survey_roof_rej WHERE enqdocno = ?", new String[]{String.valueOf(enquiryBean.getEnq_docno())});
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            // Setting Iteratercursor to false does not leave the current row; the
                            // remaining column checks still run and the loop ends before the next
                            // row.
                            while (!cursor.isAfterLast() && Iteratercursor) {
                                    // A column counts only if it is stored non-empty and the
                                    // enquiry flags it "X"; for example, with doc_roof3_rej
                                    // flagged and filled, the result becomes false and setIcon
                                    // goes on to the required-field check.
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof1_rej")))) {
                                        if(enquiryBean.getDoc_roof1_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }

                                    }

                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof1_rej")))) {
                                        if(enquiryBean.getDoc_roof1_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof2_rej")))) {
                                        if(enquiryBean.getDoc_roof2_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }

                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof3_rej")))) {
                                        if(enquiryBean.getDoc_roof3_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }

                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof4_rej")))) {
                                        if(enquiryBean.getDoc_roof4_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof5_rej")))) {
                                        if(enquiryBean.getDoc_roof5_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof6_rej")))) {
                                        if(enquiryBean.getDoc_roof6_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof7_rej")))) {
                                        if(enquiryBean.getDoc_roof7_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof8_rej")))) {
                                        if(enquiryBean.getDoc_roof8_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof9_rej")))) {
                                        if(enquiryBean.getDoc_roof9_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof10_rej")))) {
                                        if(enquiryBean.getDoc_roof10_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof11_rej")))) {
                                        if(enquiryBean.getDoc_roof11_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof12_rej")))) {
                                        if(enquiryBean.getDoc_roof12_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof13_rej")))) {
                                        if(enquiryBean.getDoc_roof13_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof14_rej")))) {
                                        if(enquiryBean.getDoc_roof14_rej().equals("X"))
                                        {
                                            result = false;
                                            Iteratercursor = false;
                                        }
                                    }

                                // Advances the cursor; the loop condition stops at the end of the
                                // rows or after the first row that cleared the result.
                                cursor.moveToNext();
                            }
                        }
                        // Marked successful only when the query returned rows; for an empty result
                        // the transaction still ends in finally, just without being marked.
                        db_data.setTransactionSuccessful();
                    }
                    cursor.close();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    db_data.endTransaction();
                    // The handle is closed here, so each call opens it afresh; setIcon may call
                    // this method and then the next one in turn.
                    db_data.close();
                }
                break;
            default:
        }
        return result;
    }

    // True if some document flagged as required ("X") is still missing.
    public boolean isAnyRequiredFieldEmpty(String type) {
        // Mirrors isAllEmpty with the emptiness test inverted: it starts false and turns true on a
        // flagged column that is stored empty.
        Boolean result = false;
        Boolean Iteratercursor = true;
        switch (type) {
            case "documents":
                // With no matching row the result stays false, but setIcon only reaches this
                // method after isAllEmpty returned false, which needs at least one row.
                result = false;
                final SQLiteDatabase db_data = db.getReadableDatabase();
                db_data.beginTransaction();
                try {
                    Cursor cursor = db_data.rawQuery("SELECT * FROM tbl_survey_roof_rej WHERE enqdocno = ?", new String[]{String.valueOf(enquiryBean.getEnq_docno())});
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            // As in isAllEmpty, the flag ends the loop only after all fourteen
                            // checks of the current row.
                            while (!cursor.isAfterLast() && Iteratercursor) {
                                    // Example: flags "X" on doc_roof3_rej and doc_roof5_rej with
                                    // only doc_roof3_rej stored gives true here, so setIcon shows
                                    // yellow; with both stored the result stays false and the icon
                                    // turns green.
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof1_rej")))) {
                                        if(enquiryBean.getDoc_roof1_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }

                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof2_rej")))) {
                                        if(enquiryBean.getDoc_roof2_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }

                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof3_rej")))) {
                                        if(enquiryBean.getDoc_roof3_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }

                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof4_rej")))) {
                                        if(enquiryBean.getDoc_roof4_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof5_rej")))) {
                                        if(enquiryBean.getDoc_roof5_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof6_rej")))) {
                                        if(enquiryBean.getDoc_roof6_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof7_rej")))) {
                                        if(enquiryBean.getDoc_roof7_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof8_rej")))) {
                                        if(enquiryBean.getDoc_roof8_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof9_rej")))) {
                                        if(enquiryBean.getDoc_roof9_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof10_rej")))) {
                                        if(enquiryBean.getDoc_roof10_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof11_rej")))) {
                                        if(enquiryBean.getDoc_roof11_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof12_rej")))) {
                                        if(enquiryBean.getDoc_roof12_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof13_rej")))) {
                                        if(enquiryBean.getDoc_roof13_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("doc_roof14_rej")))) {
                                        if(enquiryBean.getDoc_roof14_rej().equals("X"))
                                        {
                                            result = true;
                                            Iteratercursor = false;
                                        }
                                    }
                                cursor.moveToNext();
                            }
                        }
                        // As above, the transaction is marked successful only when rows were
                        // found.
                        db_data.setTransactionSuccessful();
                    }
                    cursor.close();
                } catch (SQLiteException e) {
                    // A database error leaves the result false unless a missing flagged column was
                    // already seen, and setIcon then treats the documents as complete.
                    e.printStackTrace();
                } finally {
                    db_data.endTransaction();
                    db_data.close();
                }
                break;
            default:
        }
        return result;
    }

    @Override
    protected void onRestart() {
        // setData runs before super.onRestart so the icon and the save button reflect documents
        // stored by the screen just left; flag_document is not reset, so a green state seen
        // earlier still allows saving.
        setData();
        super.onRestart();
    }

    /**
     * Picks the icon in three steps: red when no flagged document is stored, yellow when some are
     * stored but a flagged one is still empty, green otherwise. Example: flags on doc_roof1_rej
     * and doc_roof2_rej with only doc_roof1_rej stored give isAllEmpty false and
     * isAnyRequiredFieldEmpty true, so yellow. With no flag set to "X", isAllEmpty stays true and
     * the icon is red.
     */
    public void setIcon(String type) {
        switch (type) {
            case "documents":
                if (isAllEmpty(type)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                else {
                    if (isAnyRequiredFieldEmpty(type)) {
                        document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                    }
                    else {
                        document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                        // The only place flag_document is set; the save button depends on this
                        // branch having run.
                        flag_document = true;
                    }
                }
                break;
            default:
        }
    }

    /**
     * Reloads both records from the database on every call, so it serves both creation and restart
     * to refresh the screen state.
     */
    public void setData(){
        surveyBean = new SurveyRoofTopBean();
        // The result of getSurveyRoofTopInformation replaces the new bean; its survey_completed
        // and sync values are read below.
        surveyBean = db.getSurveyRoofTopInformation("survey_roof_rej",enq_docno);
        // document is looked up here on every call; onCreate relies on this assignment before
        // attaching its click listener.
        document = (TextView) findViewById(R.id.additional_docs);
        enquiryBean = new EnquiryBean();
        // enquiryBean must be set before setIcon, because both check methods read the enquiry
        // number and flags from it.
        enquiryBean = db.getEnquiryInformation(enq_docno);

        setIcon("documents");

        // A survey already completed or carrying a sync value is treated as done, so the save
        // button is hidden; the documents row stays clickable.
        if((!TextUtils.isEmpty(surveyBean.getSurvey_completed())) || (!TextUtils.isEmpty(surveyBean.getSync())))
        {
            isFocusOff();
        }



    }
    /**
     * Only hides the save button; the documents row and its icon stay active.
     */
    public void isFocusOff(){
        save.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    public void SyncRejSurveyDataInBackground() {
        // Starts the sync only when CustomUtility reports a connection; either way the local data
        // written by completeRejectedSurvey stays in place.
        if (CustomUtility.isInternetOn()) {
            Intent i = new Intent(this, SyncDataService.class);
            // The "sync_data" extra tells SyncDataService which data set this request is for.
            i.putExtra("sync_data", "survey_roof_rej_data");
            startService(i);
            Toast.makeText(getApplicationContext(), "Rejected Survey Data Successful", Toast.LENGTH_SHORT).show();
        } else {
            // Nothing is queued for a later retry in this method; the toast only reports that the
            // data remains stored locally.
            Toast.makeText(getApplicationContext(), "No internet Connection.... Rejected Survey Data saved offline", Toast.LENGTH_SHORT).show();
        }
    }
}
