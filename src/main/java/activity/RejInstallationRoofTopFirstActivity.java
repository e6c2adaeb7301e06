/*
 * Drives the first screen for reworking a rejected rooftop installation. It shows one document
 * entry and a save button. The entry's icon turns red, yellow or green depending on the local
 * tbl_installation_roof_rej rows and the rejection flags on the enquiry. setData loads the
 * installation and enquiry records for the enquiry number passed in the intent and recomputes the
 * icon; it runs on create and again on restart, so returning from the document screen refreshes
 * the state. Only a green icon lets save mark the installation completed, clear the enquiry's
 * seventeen rejection flags, hide save and start the background sync service.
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
import bean.InstallationRoofTopBean;
import bean.LoginBean;
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

/**
 * Activity that expects an enq_docno extra in its launching intent; getExtras() returns null when
 * the intent has no extras, so onCreate fails before any view is bound if it is left out.
 */
public class RejInstallationRoofTopFirstActivity extends AppCompatActivity {

    private Toolbar mToolbar;//top bar
    Context context;
    DatabaseHelper db;
    TextView document, save;
    SurveyBean surveybean;
    InstallationRoofTopBean installationbean;
    EnquiryBean enquiryBean;
    /**
     * Enquiry number from the launching intent; it keys every database lookup here and is
     * forwarded to the document screen.
     */
    String enq_docno = null;
    /**
     * Set to true only by setIcon when the documents check comes out complete; nothing in this
     * class sets it back to false, so once true it stays true for this activity instance.
     */
    Boolean flag_document = false;
    LoginBean loginBean;
    String user_id = "", user_type = "";
    /**
     * Becomes "X" once the rejected installation is completed, and is written into the enquiry as
     * its installation document number.
     */
    String inst_docno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rej_installation_first);
        context = this;
        db = new DatabaseHelper(context);
        enq_docno = getIntent().getExtras().getString("enq_docno");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Installation");
        save = (TextView) findViewById(R.id.save);
        // Must run before the document listener below is attached, because setData is where the
        // document view is looked up; document would still be null here otherwise.
        setData();

        // Opens the document screen for the same enquiry; when the user comes back, onRestart
        // re-runs setData so the icon reflects new uploads.
        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RejInstallationRoofTopDocument.class);
                i.putExtra("enq_docno", enq_docno);
                startActivity(i);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // completeRejInstallation writes the local records before
                // SyncRejInstDataInBackground runs, so even when there is no connection the
                // completion is already stored on the device.
                if(flag_document) {
                    completeRejInstallation();
                    SyncRejInstDataInBackground();
                }
                else {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Marks the rejected installation as finished and resets the enquiry's rejection state. It
     * reads the current row from the installation_roof_rej source, sets inst_completed to "X" and
     * writes it back under the installation_completed key. It then builds a fresh EnquiryBean
     * holding only the enquiry number, inst_docno "X", an empty approval and empty rejection
     * flags, and saves it through updateEnquiryData. The field enquiryBean keeps this partial bean
     * until the next setData reloads it from the database.
     */
    public void completeRejInstallation() {
        installationbean = new InstallationRoofTopBean();
        installationbean = db.getInstallationRoofTopInformation("installation_roof_rej", enq_docno);
        // A non-empty inst_completed is what setData checks to hide save on later visits to this
        // screen.
        installationbean.setInst_completed("X");

        db.updateRejInstallationRoofTopData("installation_completed", installationbean);
        inst_docno = "X";

        loginBean = new LoginBean();
        user_id = loginBean.getUseid();
        user_type = loginBean.getUsertype();

        enquiryBean = new EnquiryBean();
        enquiryBean.setEnq_docno(enq_docno);
        enquiryBean.setInst_docno(inst_docno);
        // Clearing all seventeen flags from "X" to empty means neither icon check will treat any
        // document slot as rejected afterwards, since both only act on slots flagged "X".
        enquiryBean.setInst_apr("");
        enquiryBean.setDoc_roof_inst1_rej("");
        enquiryBean.setDoc_roof_inst2_rej("");
        enquiryBean.setDoc_roof_inst3_rej("");
        enquiryBean.setDoc_roof_inst4_rej("");
        enquiryBean.setDoc_roof_inst5_rej("");
        enquiryBean.setDoc_roof_inst6_rej("");
        enquiryBean.setDoc_roof_inst7_rej("");
        enquiryBean.setDoc_roof_inst8_rej("");
        enquiryBean.setDoc_roof_inst9_rej("");
        enquiryBean.setDoc_roof_inst10_rej("");
        enquiryBean.setDoc_roof_inst11_rej("");
        enquiryBean.setDoc_roof_inst12_rej("");
        enquiryBean.setDoc_roof_inst13_rej("");
        enquiryBean.setDoc_roof_inst14_rej("");
        enquiryBean.setDoc_roof_inst15_rej("");
        enquiryBean.setDoc_roof_inst16_rej("");
        enquiryBean.setDoc_roof_inst17_rej("");

        db.updateEnquiryData("installation_roof_rej", enquiryBean);

        // Hiding save here stops a second completion from the same screen.
        save.setVisibility(View.GONE);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_signout is consumed without doing anything; the home arrow behaves like the back
        // button.
        switch (item.getItemId()) {

            case R.id.action_signout:
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    // True while none of the rejected documents has been uploaded again
    public boolean isAllEmpty(String type) {
        // Starts at false, so a type other than "documents" returns false; the documents case
        // resets it to true and then looks for a slot that clears it.
        Boolean flag = false;

        switch (type) {
            case "documents":
                flag = true;

                // The query only reads, so the transaction wraps nothing to commit; endTransaction
                // in the finally block ends it whether or not setTransactionSuccessful was
                // reached.
                SQLiteDatabase compID1 = db.getReadableDatabase();
                compID1.beginTransaction();
                Cursor cursor_documents = null;
                try {

                    // Keyed by the enquiry number held in enquiryBean, so setData must have loaded
                    // that bean before this runs.
                    cursor_documents = compID1.rawQuery("SELECT * FROM tbl_installation_roof_rej WHERE enqdocno = ?",
                            new String[]{String.valueOf(enquiryBean.getEnq_docno())});

                    // With no matching rows the loop never runs and flag stays true, which setIcon
                    // shows as the red icon.
                    if (cursor_documents.getCount() > 0) {

                        if (cursor_documents.moveToFirst()) {
                            // Row scanning stops after the first row that clears flag, but all
                            // seventeen slots of that row are still tested.
                            while (cursor_documents.isAfterLast() == false && flag) {

                                // A slot clears flag only when its _rej column holds a value and
                                // the enquiry marks that slot with "X". Example: flags 2 and 5 are
                                // "X"; if doc_roof_inst2_rej has a value, flag becomes false; if
                                // only doc_roof_inst7_rej has a value and flag 7 is empty, flag
                                // stays true. equals is called on each getter result, so every
                                // flag must be non-null.
                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst1_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst1_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst2_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst2_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst3_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst3_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst4_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst4_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst5_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst5_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst6_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst6_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst7_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst7_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst8_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst8_rej().equals("X")) {
                                        flag = false;
                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst9_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst9_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst10_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst10_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst11_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst11_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst12_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst12_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst13_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst13_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst14_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst14_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst15_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst15_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst16_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst16_rej().equals("X")) {
                                        flag = false;

                                    }
                                }

                                if (!TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst17_rej")))) {
                                    if (enquiryBean.getDoc_roof_inst17_rej().equals("X")) {
                                        flag = false;

                                    }
                                }


                                cursor_documents.moveToNext();

                            }
                        }
                        // Reached only when rows exist; nothing was written, so marking success
                        // changes no data.
                        compID1.setTransactionSuccessful();
                    }

                } catch (SQLiteException e) {
                    // A SQLite error is only logged; flag keeps the value it had when the error
                    // was thrown, which is true if the query itself failed.
                    e.printStackTrace();
                } finally {
                    if (cursor_documents != null) {
                        cursor_documents.close();
                    }
                    // Ends the transaction before closing the handle, since endTransaction needs
                    // the database still open.
                    compID1.endTransaction();
                    compID1.close();
                }

                break;

        }
        return flag;
    }

    // True when a document marked as rejected still has no file
    public boolean isAnyRequiredFieldEmpty(String type) {

        // Stays false for any type other than "documents" and when no rows match, so those cases
        // never produce the yellow icon.
        Boolean flag = false;

        switch (type) {
            case "documents":

                SQLiteDatabase compID1 = db.getReadableDatabase();
                compID1.beginTransaction();
                Cursor cursor_documents = null;
                try {

                    cursor_documents = compID1.rawQuery("SELECT * FROM tbl_installation_roof_rej WHERE enqdocno = ?",
                            new String[]{String.valueOf(enquiryBean.getEnq_docno())});

                    if (cursor_documents.getCount() > 0) {

                        if (cursor_documents.moveToFirst()) {
                            // Row scanning stops once a missing document is found; the current row
                            // still checks every slot.
                            while (cursor_documents.isAfterLast() == false && !flag) {
                                // Here the file columns without the _rej suffix are tested. A slot
                                // counts as missing when its column is empty and the enquiry flag
                                // for it is "X". Example: flag 3 is "X" and doc_roof_inst3 is
                                // empty, so flag becomes true and setIcon shows yellow; if flag 3
                                // were empty the same gap would be ignored.
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst1")))) {

                                    if (enquiryBean.getDoc_roof_inst1_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst2")))) {
                                    if (enquiryBean.getDoc_roof_inst2_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst3")))) {
                                    if (enquiryBean.getDoc_roof_inst3_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst4")))) {
                                    if (enquiryBean.getDoc_roof_inst4_rej().equals("X")) {
                                        flag = true;

                                    }
                                }

                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst5")))) {
                                    if (enquiryBean.getDoc_roof_inst5_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst6")))) {
                                    if (enquiryBean.getDoc_roof_inst6_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst7")))) {
                                    if (enquiryBean.getDoc_roof_inst7_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst8")))) {
                                    if (enquiryBean.getDoc_roof_inst8_rej().equals("X")) {
                                        flag = true;
                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst9")))) {
                                    if (enquiryBean.getDoc_roof_inst9_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst10")))) {
                                    if (enquiryBean.getDoc_roof_inst10_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst11")))) {
                                    if (enquiryBean.getDoc_roof_inst11_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst12")))) {
                                    if (enquiryBean.getDoc_roof_inst12_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst13")))) {
                                    if (enquiryBean.getDoc_roof_inst13_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst14")))) {
                                    if (enquiryBean.getDoc_roof_inst14_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst15")))) {
                                    if (enquiryBean.getDoc_roof_inst15_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst16")))) {
                                    if (enquiryBean.getDoc_roof_inst16_rej().equals("X")) {
                                        flag = true;

                                    }
                                }
                                if (TextUtils.isEmpty(cursor_documents.getString(cursor_documents.getColumnIndex("doc_roof_inst17")))) {
                                    if (enquiryBean.getDoc_roof_inst17_rej().equals("X")) {
                                        flag = true;

                                    }
                                }


                                cursor_documents.moveToNext();

                            }
                        }
                        // As in isAllEmpty, success is marked only when rows were found, and the
                        // SELECT leaves nothing to commit.
                        compID1.setTransactionSuccessful();
                    }

                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    if (cursor_documents != null) {
                        cursor_documents.close();
                    }
                    compID1.endTransaction();
                    compID1.close();
                }


                break;

        }
        return flag;
    }

    @Override
    protected void onRestart() {
        // Reloads before calling super so the icon and save button match any changes made on the
        // document screen.
        setData();
        super.onRestart();
    }

    /**
     * Chooses the document icon in a fixed order: red when isAllEmpty holds, else yellow when
     * isAnyRequiredFieldEmpty holds, else green. Example: flags 2 and 5 are "X"; with
     * doc_roof_inst2_rej filled but doc_roof_inst5 empty the icon is yellow; once doc_roof_inst2
     * and doc_roof_inst5 both hold values it turns green. Each check runs its own query, so a
     * yellow or green result costs two database reads.
     */
    public void setIcon(String type) {
        switch (type) {
            case "documents":

                if (isAllEmpty(type)) {
                    // No Details
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);

                } else if (isAnyRequiredFieldEmpty(type)) {
                    // Some Details Missing
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);

                } else {
                    // Complete
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    // Only the green branch enables save; the red and yellow branches leave
                    // flag_document as it was.
                    flag_document = true;


                }
                break;


        }

    }

    /**
     * Reloads both beans from the database for enq_docno, binds the document view and refreshes
     * the icon. It is called from onCreate and onRestart, and the icon checks rely on enquiryBean
     * being assigned just before setIcon.
     */
    public void setData() {
        installationbean = new InstallationRoofTopBean();
        installationbean = db.getInstallationRoofTopInformation("installation_roof_rej", enq_docno);
        document = (TextView) findViewById(R.id.additional_docs);

        enquiryBean = new EnquiryBean();
        enquiryBean = db.getEnquiryInformation(enq_docno);
        setIcon("documents");

        // TextUtils.isEmpty treats null as empty, so a record that is neither completed nor synced
        // keeps save visible, while either marker hides it.
        if (!TextUtils.isEmpty(installationbean.getInst_completed()) || !TextUtils.isEmpty(installationbean.getSync())) {
            isFocusOff();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Starts SyncDataService with the installation_roof_rej_data key only when CustomUtility
     * reports a connection. Otherwise nothing is started here and the user is told the data stays
     * offline.
     */
    public void SyncRejInstDataInBackground() {
        if (CustomUtility.isInternetOn()) {
            Intent mIntent = new Intent(this, SyncDataService.class);
            mIntent.putExtra("sync_data", "installation_roof_rej_data");
            startService(mIntent);
            Toast.makeText(getApplicationContext(), "Rejected Installation Data saved Successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No internet Connection..... Rejected Installation Data saved offline", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Hides save so a completed or already synced installation cannot be submitted again from this
     * screen.
     */
    public void isFocusOff() {
        save.setVisibility(View.GONE);
    }
}
