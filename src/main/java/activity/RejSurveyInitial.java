/*
 * Shows whether the rejected documents of one enquiry's survey have been uploaded again, and lets
 * the user mark the survey complete. The enquiry number arrives as the "enq_docno" intent extra.
 * setData loads the survey and enquiry records from the local database, and setIcon colours the
 * documents entry red, yellow or green by comparing the image columns in tbl_survey_rej with the
 * enquiry's per-document rejection flags. Tapping the documents entry opens RejSurveyDocument, and
 * onRestart reruns setData when the user comes back. Save is accepted only after a green state; it
 * marks the survey completed, blanks the rejection flags and starts a background sync when online.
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
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class RejSurveyInitial extends AppCompatActivity {

    Context context;
    DatabaseHelper db;
    TextView document, save;
    /**
     * enq_docno keys every query and extra in this screen; key1 is set to "SURY" by isAllEmpty.
     */
    String enq_docno = null, key1 = "";
    /**
     * Set true only by setIcon in the green state and never set back to false here, so once true
     * it keeps save enabled for the rest of the activity's life.
     */
    Boolean flag_document = false;
    private Toolbar mToolbar;
    LoginBean loginBean;
    EnquiryBean enquiryBean;
    SurveyBean surveyBean;
    /**
     * sury_docno becomes "X", and user_id and user_type are copied from LoginBean's static
     * getters, in completeRejectedSurvey.
     */
    String sury_docno = "", user_id = "", user_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rej_survey_initial);
        context = this;
        db = new DatabaseHelper(context);
        // The enquiry number must be present before setData runs, because both database loads and
        // both checks depend on it.
        enq_docno = getIntent().getExtras().getString("enq_docno");
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Survey");

        // save is looked up before setData because setData may hide it through isFocusOff.
        save = findViewById(R.id.save);

        // setData also assigns the document view, so the document click listener can only be
        // attached after this call.
        setData();

        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same enquiry number is passed on so the document screen works on the same
                // tbl_survey_rej row; onRestart refreshes the icon on return.
                Intent i = new Intent(context, RejSurveyDocument.class);
                i.putExtra("enq_docno", enq_docno);
                startActivity(i);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag_document is true only after setIcon found every document flagged "X" with
                // an image stored.
                if (flag_document) {
                    // The local completion runs before the sync starts, so the record is already
                    // marked completed whether or not a connection is available.
                    completeRejectedSurvey();
                    SyncRejSurveyDataInBackground();
                } else {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void completeRejectedSurvey() {
        surveyBean = new SurveyBean();
        // Reloads the survey record rather than reusing the field, then sets the completed marker
        // "X" that setData checks to hide save.
        surveyBean = db.getSurveyInformation("survey_rej", enq_docno);
        surveyBean.setSurvey_completed("X");
        db.updateRejSurveyData("survey_completed", surveyBean);
        sury_docno = "X";
        loginBean = new LoginBean();
        user_id = LoginBean.getUseid();
        user_type = LoginBean.getUsertype();

        // A fresh bean carries only the enquiry number, which is also used as inst_docno, plus an
        // empty approval value and empty strings for all ten rejection flags that the icon checks
        // compare with "X"; updateEnquiryData is then called with "survey_rej".
        enquiryBean = new EnquiryBean();
        enquiryBean.setEnq_docno(enq_docno);
        enquiryBean.setInst_docno(enq_docno);
        enquiryBean.setSury_apr("");
        enquiryBean.setImgshadowfree_rej("");
        enquiryBean.setImglandkhasra_rej("");
        enquiryBean.setImglandmap_rej("");
        enquiryBean.setImglandb1_rej("");
        enquiryBean.setImgcastecertificate_rej("");
        enquiryBean.setImgpaymentslip_rej("");
        enquiryBean.setImgborewellimage_rej("");
        enquiryBean.setImgpassportphoto_rej("");
        enquiryBean.setImgidproof_rej("");
        enquiryBean.setImgbankaccount_rej("");

        db.updateEnquiryData("survey_rej",enquiryBean);

        // Hides save for this visit; on later loads setData hides it while survey_completed or
        // sync is non-empty.
        save.setVisibility(View.GONE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Sign-out is consumed here without any action.
            case R.id.action_signout:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // True unless some rejected document ("X") already has an image stored
    public boolean isAllEmpty(String field_type) {
        SQLiteDatabase database;
        // Any field_type other than "documents" skips the query and returns false.
        Boolean all_empty_document = false;
        switch (field_type) {
            case "documents":
                key1 = "SURY";
                Boolean flag_doc = true;
                // Starts true, so with no matching row, or with no document flagged "X", the
                // result stays true and setIcon shows red.
                all_empty_document = true;
                database = db.getReadableDatabase();
                // The read runs inside a transaction that is marked successful only when rows were
                // found; the finally block always closes the cursor, ends the transaction and
                // closes the database.
                database.beginTransaction();
                String columns_table = "SELECT * FROM tbl_survey_rej WHERE enqdocno = ?";
                Cursor cr = null;
                try {
                    // Filters by the enquiry bean loaded in setData, so setData must run before
                    // this method.
                    cr = database.rawQuery(columns_table, new String[]{String.valueOf(enquiryBean.getEnq_docno())});
                    if (cr.getCount() > 0) {
                        if (cr.moveToFirst()) {
                            // flag_doc ends the loop after the row where the first flagged
                            // document with a stored image is found; later checks in that row
                            // still run but only repeat the same assignments.
                            for (; (cr.isAfterLast() == false) && flag_doc; cr.moveToNext()) {
                                // Each block pairs one image column with its rejection flag: for
                                // example, a non-empty img_shadow_free together with
                                // getImgshadowfree_rej() equal to "X" makes the result false.
                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_shadow_free")))) {
                                    if (enquiryBean.getImgshadowfree_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_land_khasra")))) {
                                    if (enquiryBean.getImglandkhasra_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_land_map")))) {
                                    if (enquiryBean.getImglandmap_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }

                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_land_b1")))) {
                                    if (enquiryBean.getImglandb1_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }

                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_id_proof")))) {
                                    if (enquiryBean.getImgidproof_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }

                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_passport_photo")))) {
                                    if (enquiryBean.getImgpassportphoto_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }

                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_bank_account")))) {
                                    if (enquiryBean.getImgbankaccount_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }
                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_caste_certificate")))) {
                                    if (enquiryBean.getImgcastecertificate_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }

                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_payment_slip")))) {
                                    if (enquiryBean.getImgpaymentslip_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }

                                if (!TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_borewell_image")))) {
                                    if (enquiryBean.getImgborewellimage_rej().equals("X")) {
                                        all_empty_document = false;
                                        flag_doc = false;
                                    }
                                }

                            }
                        }
                        database.setTransactionSuccessful();
                    }
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    if (cr != null) {
                        cr.close();
                    }
                    database.endTransaction();
                    database.close();
                }
                break;
        }
        return all_empty_document;
    }

    // True if some rejected document ("X") still has no image stored
    public boolean isAnyRequiredFieldEmpty(String field_type) {
        SQLiteDatabase database;
        Boolean all_empty_document = false;
        switch (field_type) {
            case "documents":
                Boolean flag_doc = true;
                // Starts false, so with no matching row, or when every flagged document has an
                // image stored, the result is false.
                all_empty_document = false;
                database = db.getReadableDatabase();
                database.beginTransaction();
                String columns_table = "SELECT * FROM tbl_survey_rej WHERE enqdocno = ?";
                Cursor cr = null;
                try {
                    // Runs the same query as isAllEmpty against the same enquiry bean, so it also
                    // depends on setData having loaded it first.
                    cr = database.rawQuery(columns_table, new String[]{String.valueOf(enquiryBean.getEnq_docno())});
                    if (cr.getCount() > 0) {
                        if (cr.moveToFirst()) {
                            for (; (cr.isAfterLast() == false) && flag_doc; cr.moveToNext()) {
                                // This is the reverse of isAllEmpty's test: an empty column whose
                                // flag is "X" marks a rejected document that still has no new
                                // image, and the first one found ends the loop.
                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_shadow_free")))) {
                                    if (enquiryBean.getImgshadowfree_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_land_khasra")))) {
                                    if (enquiryBean.getImglandkhasra_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_land_map")))) {
                                    if (enquiryBean.getImglandmap_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }

                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_land_b1")))) {
                                    if (enquiryBean.getImglandb1_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }

                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_id_proof")))) {
                                    if (enquiryBean.getImgidproof_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }

                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_passport_photo")))) {
                                    if (enquiryBean.getImgpassportphoto_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }

                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_bank_account")))) {
                                    if (enquiryBean.getImgbankaccount_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }
                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_caste_certificate")))) {
                                    if (enquiryBean.getImgcastecertificate_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }

                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_payment_slip")))) {
                                    if (enquiryBean.getImgpaymentslip_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }

                                if (TextUtils.isEmpty(cr.getString(cr.getColumnIndex("img_borewell_image")))) {
                                    if (enquiryBean.getImgborewellimage_rej().equals("X")) {
                                        all_empty_document = true;
                                        flag_doc = false;
                                    }
                                }
                            }
                        }
                        database.setTransactionSuccessful();
                    }
                } catch (SQLiteException e) {
                    // On failure the method returns false unless a missing image had already been
                    // found, which setIcon then treats as the green state.
                    e.printStackTrace();
                } finally {
                    if (cr != null) {
                        cr.close();
                    }
                    database.endTransaction();
                    database.close();
                }
                break;

        }
        return all_empty_document;
    }
    @Override
    protected void onRestart() {
        // setData runs before the rest of the restart so the icon and the visibility of save
        // reflect images saved in RejSurveyDocument.
        setData();
        super.onRestart();
    }

    public void setIcon(String field_type) {
        switch (field_type) {
            case "documents":
                // Example: with only the shadow-free and khasra flags set to "X" and only the
                // shadow-free image stored, isAllEmpty returns false and isAnyRequiredFieldEmpty
                // returns true, giving yellow; with both images stored the result is green; with
                // neither stored, or with no flag "X" at all, it is red.
                if (isAllEmpty(field_type)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else {
                    if (isAnyRequiredFieldEmpty(field_type)) {
                        document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                    } else {
                        document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                        // Only this branch enables save, and a later red or yellow result does not
                        // turn it off again.
                        flag_document = true;
                    }
                }
                break;
        }
    }

    public void setData() {
        surveyBean = new SurveyBean();
        // The survey record decides below whether save stays visible.
        surveyBean = db.getSurveyInformation("survey_rej", enq_docno);

        document = findViewById(R.id.additional_docs);

        enquiryBean = new EnquiryBean();
        // Replaces any bean built earlier with the stored enquiry, whose rejection flags setIcon
        // compares against the image columns.
        enquiryBean = db.getEnquiryInformation(enq_docno);

        setIcon("documents");

        // A non-empty completion marker or sync marker hides save, so a survey that carries either
        // marker cannot be saved again from this screen.
        if (!TextUtils.isEmpty(surveyBean.getSurvey_completed()) || !TextUtils.isEmpty(surveyBean.getSync())) {
            isFocusOff();
        }
    }

    public void isFocusOff() {
        // Only save is hidden; the documents entry stays clickable.
        save.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void SyncRejSurveyDataInBackground() {
        // The "survey_rej_data" value under "sync_data" tells SyncDataService what to upload; the
        // offline branch only shows a message because completeRejectedSurvey has already stored
        // the data locally.
        if (CustomUtility.isInternetOn()) {
            Intent service = new Intent(RejSurveyInitial.this, SyncDataService.class);
            service.putExtra("sync_data", "survey_rej_data");
            startService(service);
            Toast.makeText(getApplicationContext(), "Rejected Survey Data Successful", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No internet Connection.... Rejected Survey Data saved offline", Toast.LENGTH_SHORT).show();
        }
    }

}
