/*
 * Shows an installation record as two sections, its details and its documents, each with a red,
 * yellow or green status icon, and completes the record once both are green. setData loads the
 * installation for enq_docno from DatabaseHelper, and setIcon checks each section by calling
 * isAllEmpty and then isAnyRequiredFieldEmpty; the required documents come from tbl_req_doc,
 * filtered by the chosen scheme and category. Tapping a section opens its editor, and onRestart
 * reloads everything when that editor closes. Save runs generateInstDoc, completeInstallation and
 * SyncInstDataInBackground in that order. For a record started without an enquiry, leaving the
 * screen or saving either deletes or fills the matching enquiry and survey rows.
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

/**
 * Holds the loaded installation bean and the two completion flags that gate the save button. The
 * bean is read again from the database by setData, completeInstallation, onBackPressed and
 * generateInstDoc, not kept in memory between them.
 */
public class InstallationFirstActivity extends AppCompatActivity
{
    Context context;
    DatabaseHelper db;
    /**
     * Doctype filter for the tbl_req_doc queries; both document checks set it to "INST" just
     * before querying.
     */
    String key1 = "";
    /**
     * Key of the record shown here, read from the launching intent and passed to both section
     * editors and every database call.
     */
    String enq_docno = null;

    LoginBean loginBean;
    EnquiryBean enquiryBean;
    SurveyBean surveybean;
    InstallationBean installationbean;
    private Toolbar mToolbar;

    /**
     * Looked up in setData, which onCreate must call before attaching click listeners to
     * installationinfo and document, or those calls would reach null fields.
     */
    TextView installationinfo, document, save;
    /**
     * These are set by setIcon: true once a section is complete, and false again whenever it is
     * not.
     */
    Boolean flag_installationinfo = false, flag_document = false;
    /**
     * flag_inst_without_enq is non-empty when the record was started without an enquiry;
     * generateInstDoc clears it so that onBackPressed then skips its own cleanup. inst_docno
     * becomes "X" once the installation is completed.
     */
    String user_id = "", user_type = "", inst_docno = "", flag_inst_without_enq = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_first);
        context = this;
        db = new DatabaseHelper(context);
        // getExtras returns null for an intent with no extras, so this activity expects to be
        // started with at least enq_docno; flag_inst_without_enq may be absent and then stays
        // null, which TextUtils.isEmpty treats as empty.
        Bundle extras = getIntent().getExtras();
        enq_docno = extras.getString("enq_docno");
        flag_inst_without_enq = extras.getString("flag_inst_without_enq");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Installation");
        save = (TextView) findViewById(R.id.save);
        setData();
        installationinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor screens write to the database; when they close, onRestart reruns
                // setData so the icons and flags reflect their changes.
                Intent intent = new Intent(context, InstallationInitial.class);
                Bundle bundle = new Bundle();
                bundle.putString("enq_docno", enq_docno);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstallationDocument.class);
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are true only after setIcon found every required field present, so
                // saving is allowed exactly when both icons are green. Order matters:
                // generateInstDoc reads flag_inst_without_enq before clearing it, and
                // completeInstallation writes the completed marker before the sync service starts.
                if (flag_installationinfo && flag_document ) {
                    generateInstDoc();
                    completeInstallation();
                    SyncInstDataInBackground();
                } else {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reloads the installation from the database and marks it completed with "X", stores "X" as
     * the enquiry's inst_docno, and copies name, place, location and mobile from the installation
     * into the survey row.
     */
    public void completeInstallation() {
        installationbean = new InstallationBean();
        installationbean = db.getInstallationInformation("inatallation", enq_docno);
        installationbean.setInst_completed("X");
        db.updateInstallationData("installation_completed", installationbean);
        inst_docno = "X";

        loginBean = new LoginBean();
        user_id = loginBean.getUseid();
        user_type = loginBean.getUsertype();

        enquiryBean = new EnquiryBean();
        enquiryBean.setEnq_docno(enq_docno);
        enquiryBean.setInst_docno(inst_docno);
        db.updateEnquiryData("installation_completed", enquiryBean);

        surveybean = new SurveyBean(installationbean.getEnq_docno(), installationbean.getCustomer_name(), installationbean.getInstallation_place(),
                installationbean.getState_ins(), installationbean.getDistrict_ins(), installationbean.getTehsil_ins(), installationbean.getVillage_ins(),
                installationbean.getMobile_no_ins());

        db.updateSurveyData("survey_from_installation", surveybean);
        // Hidden so the record cannot be completed again from this screen; setData hides it too on
        // later visits once inst_completed or sync is set.
        save.setVisibility(View.GONE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The sign-out item is consumed here with no other action.
            case R.id.action_signout:
                return true;
        }
        switch (item.getItemId()) {
            // Up navigation goes through onBackPressed, so the cleanup for records started without
            // an enquiry runs here too.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when a section has nothing filled, which setIcon shows as red. For
     * installationinfo every listed text field must be empty and every spinner at its placeholder;
     * a latitude of "null" or "0.0" counts as empty. Reads installationbean, so setData must have
     * loaded it first.
     */
    public boolean isAllEmpty(String type) {
        Boolean flag = false;
        switch (type) {
            case "installationinfo":
                if (TextUtils.isEmpty(installationbean.getCustomer_name())
                        && TextUtils.isEmpty(installationbean.getInstallation_place())
                        && TextUtils.isEmpty(installationbean.getAddress_ins())
                        && (TextUtils.isEmpty(installationbean.getLatitude()) || installationbean.getLatitude().equals("null") ||
                                installationbean.getLatitude().equals("0.0"))
                        && TextUtils.isEmpty(installationbean.getMobile_no_ins())
                        && TextUtils.isEmpty(installationbean.getInst_bill_no())
                        && TextUtils.isEmpty(installationbean.getInst_bill_date())
                        && isSpinnerNotSelected("state", installationbean.getState_ins())
                        && isSpinnerNotSelected("district", installationbean.getDistrict_ins())
                        && isSpinnerNotSelected("tehsil", installationbean.getTehsil_ins())
                        && isSpinnerNotSelected("scheme", installationbean.getInst_scheme())
                        && isSpinnerNotSelected("category", installationbean.getInst_category())
                   ) {
                    flag = true;
                }
                break;
            case "documents":
                // "All empty" while no scheme and category are chosen, and at each required row
                // until a filled one is found. A chosen scheme and category with no rows in
                // tbl_req_doc require nothing, so the section is not empty.
                flag = isSpinnerNotSelected("scheme", installationbean.getInst_scheme()) || isSpinnerNotSelected("category", installationbean.getInst_category());
                key1 = "INST";
                // Closed in finally after the query, so each check opens the database again.
                SQLiteDatabase d = db.getReadableDatabase();
                d.beginTransaction();
                try {
                    String query = "SELECT * FROM tbl_req_doc WHERE doctype = ? AND scheme = ? AND category = ?";
                    // String.valueOf turns a null scheme or category into the text "null", so the
                    // query then matches only rows stored with that text.
                    Cursor cur = d.rawQuery(query, new String[]{key1, String.valueOf(installationbean.getInst_scheme()),
                            String.valueOf(installationbean.getInst_category())});
                    // stops at the first required document that is already filled
                    boolean flag_outer = true;
                    // With no rows, flag keeps its value from the spinner check. Example: rows
                    // doc_inst1 empty and doc_inst2 filled: row one leaves flag true, row two sets
                    // it false and ends the loop, so the section counts as started.
                    if (cur.getCount() > 0) {
                        if (cur.moveToFirst()) {
                            while (!cur.isAfterLast() && flag_outer) {
                                // Set for each row before its check, so if every required field is
                                // empty the loop ends with true; a field name not listed below
                                // also leaves it true. Unlike isAnyRequiredFieldEmpty, a stored
                                // text "null" counts as filled here.
                                flag = true;
                                int index = cur.getColumnIndex("field");
                                String field = cur.getString(index);
                                switch (field) {
                                    case "doc_inst1":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst1())) {
                                        }
                                        else {
                                            flag = false;
                                            flag_outer = false;
                                        }
                                        break;
                                    case "doc_inst2":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst2())) {

                                        } else {
                                            flag = false;
                                            flag_outer = false;
                                        }
                                        break;
                                    case "doc_inst3":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst3())) {
                                        } else {
                                            flag = false;
                                            flag_outer = false;
                                        }
                                        break;
                                    case "doc_inst4":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst4())) {
                                        } else {
                                            flag = false;
                                            flag_outer = false;
                                        }
                                        break;
                                    case "doc_inst5":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst5())) {
                                        } else {
                                            flag = false;
                                            flag_outer = false;
                                        }
                                        break;
                                    case "doc_inst6":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst6())) {
                                        } else {
                                            flag = false;
                                            flag_outer = false;
                                        }
                                        break;
                                    case "doc_inst11":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst11())) {
                                        } else {
                                            flag = false;
                                            flag_outer = false;
                                        }
                                        break;
                                    case "doc_inst14":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst14())) {
                                        } else {
                                            flag = false;
                                            flag_outer = false;
                                        }
                                        break;
                                }
                                cur.moveToNext();
                            }
                        }
                        d.setTransactionSuccessful();
                    }
                    cur.close();
                }
                catch (SQLiteException exception) {
                    // On a query error flag keeps whatever value it had reached.
                    exception.printStackTrace();
                } finally {
                    d.endTransaction();
                    d.close();
                }
                break;
        }
        return flag;
    }

    /**
     * Returns true when value is null, empty, or the placeholder prompt for the given spinner
     * type, and false otherwise, including for a type not listed. Example: ("state", "Select
     * State") gives true, ("state", "") gives true, ("scheme", any other text) gives false.
     */
    public Boolean isSpinnerNotSelected(String type, String value) {
        Boolean flag = false;
        if (!TextUtils.isEmpty(value)) {
            switch (type) {
                case "state":
                    if (value.equals("Select State")) {
                        flag = true;
                    }
                    break;
                case "district":
                    if (value.equals("Select District")) {
                        flag = true;
                    }
                    break;
                case "tehsil":
                    if (value.equals("Select Tehsil")) {
                        flag = true;
                    }
                    break;
                case "scheme":
                    if (value.equals("Select Scheme Type")) {
                        flag = true;
                    }
                    break;
                case "inst_type":
                    if (value.equals("Select Installation Type")) {
                        flag = true;
                    }
                    break;
                case "category":
                    if (value.equals("Select Category")) {
                        flag = true;
                    }
                    break;
                case "simoprator":
                    if (value.equals("Select SIM Oprator")) {
                        flag = true;
                    }
                    break;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns true when at least one required field of a section is missing, which setIcon shows
     * as yellow once isAllEmpty has ruled out red. For installationinfo it is the OR of the same
     * checks that isAllEmpty joins with AND.
     */
    public boolean isAnyRequiredFieldEmpty(String type) {
        Boolean flag = false;
        switch (type) {
            case "installationinfo":
                if (TextUtils.isEmpty(installationbean.getCustomer_name())
                        || TextUtils.isEmpty(installationbean.getInstallation_place())
                        || TextUtils.isEmpty(installationbean.getAddress_ins())
                        || (TextUtils.isEmpty(installationbean.getInst_bill_date()))
                        || (TextUtils.isEmpty(installationbean.getInst_bill_no()))
                        || (TextUtils.isEmpty(installationbean.getLatitude()) || installationbean.getLatitude().equals("null") ||
                        installationbean.getLatitude().equals("0.0"))
                        || TextUtils.isEmpty(installationbean.getMobile_no_ins())
                        || isSpinnerNotSelected("state", installationbean.getState_ins())
                        || isSpinnerNotSelected("district", installationbean.getDistrict_ins())
                        || isSpinnerNotSelected("tehsil", installationbean.getTehsil_ins())
                        || isSpinnerNotSelected("scheme", installationbean.getInst_scheme())
                        || isSpinnerNotSelected("category", installationbean.getInst_category())
                    ) {
                    flag = true;
                }
                break;
            case "documents":
                // With no tbl_req_doc rows for this scheme and category nothing is required and
                // false is returned, so the section turns green whenever isAllEmpty found a scheme
                // and category chosen.
                flag = false;
                key1 = "INST";
                SQLiteDatabase d = db.getReadableDatabase();
                d.beginTransaction();
                try {
                    String query = "SELECT * FROM tbl_req_doc WHERE doctype = ? AND scheme = ? AND category = ?";
                    Cursor cur = d.rawQuery(query, new String[]{key1, String.valueOf(installationbean.getInst_scheme()),
                            String.valueOf(installationbean.getInst_category())});
                    // stops at the first required document that is still missing
                    boolean flag_outer = true;
                    if (cur.getCount() > 0) {
                        if (cur.moveToFirst()) {
                            while (!cur.isAfterLast() && flag_outer) {
                                // Reset for each row and set true at the first missing field.
                                // Example: rows doc_inst1 filled and doc_inst3 empty give false,
                                // then true, and the loop stops, so the icon is yellow. Here a
                                // stored "null" text counts as missing.
                                flag = false;
                                int index = cur.getColumnIndex("field");
                                String field = cur.getString(index);
                                switch (field) {
                                    case "doc_inst1":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst1()) || installationbean.getDoc_inst1().equals("null")) {
                                            flag = true;
                                            flag_outer = false;
                                        } else {
                                        }
                                        break;
                                    case "doc_inst2":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst2()) || installationbean.getDoc_inst2().equals("null")) {
                                            flag = true;
                                            flag_outer = false;
                                        } else {
                                        }
                                        break;
                                    case "doc_inst3":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst3()) || installationbean.getDoc_inst3().equals("null")) {
                                            flag = true;
                                            flag_outer = false;
                                        } else {
                                        }
                                        break;
                                    case "doc_inst4":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst4()) || installationbean.getDoc_inst4().equals("null")) {
                                            flag = true;
                                            flag_outer = false;
                                        } else {
                                        }
                                        break;
                                    case "doc_inst5":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst5()) || installationbean.getDoc_inst5().equals("null")) {
                                            flag = true;
                                            flag_outer = false;
                                        } else {
                                        }
                                        break;
                                    case "doc_inst6":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst6()) || installationbean.getDoc_inst6().equals("null")) {
                                            flag = true;
                                            flag_outer = false;
                                        } else {
                                        }
                                        break;
                                    case "doc_inst11":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst11()) || installationbean.getDoc_inst11().equals("null")) {
                                            flag = true;
                                            flag_outer = false;
                                        } else {
                                        }
                                        break;
                                    case "doc_inst14":
                                        if (TextUtils.isEmpty(installationbean.getDoc_inst14()) || installationbean.getDoc_inst14().equals("null")) {
                                            flag = true;
                                            flag_outer = false;
                                        } else {
                                        }
                                        break;
                                }
                                cur.moveToNext();
                            }
                        }
                        d.setTransactionSuccessful();
                    }
                    cur.close();
                }
                catch (SQLiteException exception) {
                    // On a query error flag keeps its last value, which is false unless a missing
                    // field was already found.
                    exception.printStackTrace();
                } finally {
                    d.endTransaction();
                    d.close();
                }
                break;
        }
        return flag;
    }
    /**
     * Runs when returning from either editor, reloading the bean and recomputing icons and flags
     * before the screen shows again.
     */
    @Override
    protected void onRestart() {
        setData();
        super.onRestart();
    }

    // red: nothing filled, yellow: partly filled, green: complete
    public void setIcon(String type) {
        // isAllEmpty is checked first, so a section with nothing filled shows red even though it
        // also has required fields missing.
        switch (type) {
            case "installationinfo":
                // Cleared first so a section that was complete and no longer is loses its flag;
                // only the green branch sets it back.
                flag_installationinfo = false;
                if (isAllEmpty(type)) {
                    installationinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else {
                    if (isAnyRequiredFieldEmpty(type)) {
                        installationinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                    } else {
                        installationinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                        flag_installationinfo = true;
                    }
                }
                break;
            // The same red, yellow, green choice as above, with requirements drawn from
            // tbl_req_doc; each pass here runs two database queries.
            case "documents":
                flag_document = false;
                if (isAllEmpty(type)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else {
                    if (isAnyRequiredFieldEmpty(type)) {
                        document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                    } else {
                        document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                        flag_document = true;
                    }
                }
                break;
        }
    }


    /**
     * Binds the two section views and reloads the installation record for enq_docno, then sets
     * both icons and flags. Called from onCreate and onRestart, so the screen reflects whatever
     * the editors saved.
     */
    public void setData() {
        installationinfo = (TextView) findViewById(R.id.installation_detail);
        document = (TextView) findViewById(R.id.additional_docs);
        installationbean = new InstallationBean();
        installationbean = db.getInstallationInformation("inatallation", enq_docno);
            setIcon("installationinfo");
        setIcon("documents");
        // A completed or already synced record keeps its icons but loses the save button.
        if (!TextUtils.isEmpty(installationbean.getInst_completed()) || !TextUtils.isEmpty(installationbean.getSync())) {
            isFocusOff();
        }

    }

    public void isFocusOff() {
          save.setVisibility(View.GONE);
    }

    /**
     * For a record started without an enquiry, leaving before the details section is green deletes
     * the enquiry, installation and survey rows for enq_docno; leaving with it green copies the
     * customer name, place and mobile into the enquiry and the location fields into the survey.
     * Otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if(!TextUtils.isEmpty(flag_inst_without_enq)) {

            if (!flag_installationinfo) {
                db.deleteEnquiryData("enqdocno", enq_docno);
                db.deleteInstallationData("enqdocno", enq_docno);
                db.deleteSurveyData("enqdocno", enq_docno);
            } else {
                installationbean = new InstallationBean();
                installationbean = db.getInstallationInformation("inatallation", enq_docno);

                enquiryBean = new EnquiryBean(installationbean.getEnq_docno(),installationbean.getInstallation_place(),
                        installationbean.getMobile_no_ins(), installationbean.getCustomer_name());
                db.updateEnquiryData("enqname",enquiryBean);

                surveybean = new SurveyBean(installationbean.getEnq_docno(), installationbean.getCustomer_name(), installationbean.getInstallation_place(),
                        installationbean.getState_ins(), installationbean.getDistrict_ins(), installationbean.getTehsil_ins(),
                        installationbean.getVillage_ins(),installationbean.getMobile_no_ins());

                db.updateSurveyData("survey_from_installation", surveybean);

                Toast.makeText(context,"Installation without enquiry created---"+enq_docno,Toast.LENGTH_SHORT).show();
            }
        }
        super.onBackPressed();
    }

    /**
     * Called after completeInstallation has written the record locally. When online it starts
     * SyncDataService with the installation_data request; offline it only shows a toast saying the
     * data was kept on the device.
     */
    public void SyncInstDataInBackground() {
        if (CustomUtility.isInternetOn()) {
            Intent intent = new Intent(InstallationFirstActivity.this, SyncDataService.class);
            intent.putExtra("sync_data","installation_data");
            startService(intent);
            Toast.makeText(getApplicationContext(),"Installation Data saved Successfully",Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(getApplicationContext(),"No internet Connection..... Installation Data saved offline",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does the same enquiry and survey update or deletion as onBackPressed, once, then clears
     * flag_inst_without_enq so a later back press does not repeat it. From the save button
     * flag_installationinfo is always true, so only the update branch runs there.
     */
    public void generateInstDoc() {
        if(!TextUtils.isEmpty(flag_inst_without_enq)) {
            flag_inst_without_enq = "";

            if (!flag_installationinfo) {
                db.deleteEnquiryData("enqdocno", enq_docno);
                db.deleteInstallationData("enqdocno", enq_docno);
                db.deleteSurveyData("enqdocno", enq_docno);
            } else {
                installationbean = new InstallationBean();
                installationbean = db.getInstallationInformation("inatallation", enq_docno);

                enquiryBean = new EnquiryBean(installationbean.getEnq_docno(),installationbean.getInstallation_place(),
                        installationbean.getMobile_no_ins(), installationbean.getCustomer_name());
                db.updateEnquiryData("enqname",enquiryBean);

                surveybean = new SurveyBean(installationbean.getEnq_docno(), installationbean.getCustomer_name(), installationbean.getInstallation_place(),
                        installationbean.getState_ins(), installationbean.getDistrict_ins(), installationbean.getTehsil_ins(),
                        installationbean.getVillage_ins(),installationbean.getMobile_no_ins());

                db.updateSurveyData("survey_from_installation", surveybean);
            }
        }
    }


}
