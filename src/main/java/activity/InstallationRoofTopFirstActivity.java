/*
 * Roof-top installation checklist for one enquiry number taken from the launching intent. setData
 * loads the stored installation record from DatabaseHelper and colours each section row red,
 * yellow or green, setting a flag for each green section; each row opens its own editing screen
 * with the same enq_docno. When the user comes back, onRestart runs setData again, so icons and
 * flags follow whatever those screens stored. Save needs four sections green, then calls
 * generateInstDoc, completeInstallation and SyncInstDataInBackground in that order. When
 * flag_inst_without_enq is set, back press and save either delete the draft rows or write enquiry
 * and survey rows built from the installation record.
 */
package activity;

import android.content.Context;
import android.content.Intent;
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
import bean.SurveyRoofTopBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class InstallationRoofTopFirstActivity extends AppCompatActivity {
    Context context;
    DatabaseHelper db;
    private Toolbar mToolbar;
    String key1 = "";
    /**
     * Section rows plus the save button; inst_earth opens its screen but setIcon never changes its
     * icon.
     */
    TextView inst_foundation, inst_lightning, inst_earth, inst_inverter, inst_document, save;
    /**
     * Key for every database read and write here, and the only value passed to the section screens
     * and the sync service.
     */
    String enq_docno = null;
    /**
     * These flags turn true only in setIcon, when a section has no required field empty. setIcon
     * sets them back to false when a section is red or yellow. The earth flag is not part of the save check.
     */
    Boolean inst_foundation_flag = false, inst_lightning_flag = false, inst_inverter_flag = false, inst_earth_flag = false, inst_document_flag = false;
    InstallationRoofTopBean installationbean;
    EnquiryBean enquiryBean;
    SurveyRoofTopBean surveybean;
    /**
     * A non-empty flag_inst_without_enq marks an installation entered without an earlier enquiry;
     * generateInstDoc empties it, so a later back press skips that handling.
     */
    String user_id = "", user_type = "", inst_docno = "", flag_inst_without_enq = "";
    LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_roof_top_first);
        context = InstallationRoofTopFirstActivity.this;
        db = new DatabaseHelper(context);
        //Receiving Data from Intents
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getString is called on the result of
        // getExtras without a check.
        enq_docno = extras.getString("enq_docno");
        flag_inst_without_enq = extras.getString("flag_inst_without_enq");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Roof Top Installation");
        // Save is looked up before setData because setData may hide it through isFocusOff.
        save = (TextView) findViewById(R.id.save);
        // setData binds the section TextViews, so it must run before the listeners below are
        // attached to them.
        setData();
        inst_foundation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstallationFoundation.class);
                Bundle bundle = new Bundle();
                bundle.putString("enq_docno", enq_docno);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        inst_lightning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstallationLightning.class);
                Bundle bundle = new Bundle();
                bundle.putString("enq_docno", enq_docno);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        inst_inverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstallationInverter.class);
                Bundle bundle = new Bundle();
                bundle.putString("enq_docno", enq_docno);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        inst_earth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstallationEarthStrip.class);
                Bundle bundle = new Bundle();
                bundle.putString("enq_docno", enq_docno);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        inst_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstallationDocumentRoofTop.class);
                // Uses putExtra instead of a Bundle; the receiver gets the same "enq_docno" key in
                // its extras either way.
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside this branch inst_foundation_flag is true, so generateInstDoc can only
                // take its write branch and never the delete branch.
                if (inst_foundation_flag && inst_lightning_flag && inst_inverter_flag && inst_document_flag) {
                    generateInstDoc();
                    completeInstallation();
                    // Sync Data in Background
                    SyncInstDataInBackground();
                } else {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void completeInstallation() {
        installationbean = new InstallationRoofTopBean();
        // The empty bean is replaced at once by the stored record, so every value written below
        // comes from the database.
        installationbean = db.getInstallationRoofTopInformation("inatallation_roof", enq_docno);
        // A non-empty inst_completed makes setData hide save on later visits.
        installationbean.setInst_completed("X");
        db.updateInstallationRoofTopData("installation_completed", installationbean);
        // The marker "X" is copied to the enquiry row as its inst_docno.
        inst_docno = "X";
        loginBean = new LoginBean();
        // Read through static getters, not from the LoginBean instance created above.
        user_id = LoginBean.getUseid();
        user_type = LoginBean.getUsertype();
        enquiryBean = new EnquiryBean();
        enquiryBean.setEnq_docno(enq_docno);
        enquiryBean.setInst_docno(inst_docno);
        db.updateEnquiryData("installation_completed", enquiryBean);
        // The survey row gets its number, customer, place and capacity from the installation
        // record, with an empty last argument.
        surveybean = new SurveyRoofTopBean(installationbean.getEnq_docno(), installationbean.getCustomer_name(), installationbean.getInstallation_place(), installationbean.getInst_capacity(), "");
        db.updateSurveyRoofTopData("survey_from_installation", surveybean);
        // Hidden now so the same visit cannot complete the installation twice.
        save.setVisibility(View.GONE);
    }

    //customized actionbar for having back button on actionbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        int id = item.getItemId();

        // Home goes through onBackPressed, so the toolbar arrow runs the same without-enquiry
        // handling as the back key; sign-out is consumed with no action.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when every listed field of the section is empty; unknown keys such as "inst_earth"
     * fall through and return false. For lightning with batteries "2" and no serial number, this
     * returns false and isAnyRequiredFieldEmpty returns true, so the icon turns yellow.
     */
    public boolean isAllEmpty(String key) {
        Boolean flag = false;
        switch (key) {
            case "inst_foundation":
                // Latitude counts as empty when it is empty, the text "null" or "0.0"; isEmpty
                // runs first, so equals is never reached for a null value.
                if (TextUtils.isEmpty(installationbean.getCustomer_name()) && TextUtils.isEmpty(installationbean.getState_ins()) && TextUtils.isEmpty(installationbean.getDistrict_ins()) && TextUtils.isEmpty(installationbean.getTehsil_ins()) && TextUtils.isEmpty(installationbean.getBill_number()) && TextUtils.isEmpty(installationbean.getInstallation_place())
                        && TextUtils.isEmpty(installationbean.getInst_capacity()) && TextUtils.isEmpty(installationbean.getChipping()) && TextUtils.isEmpty(installationbean.getNitobond())
                        && TextUtils.isEmpty(installationbean.getFoundation()) && TextUtils.isEmpty(installationbean.getStr_inst_design()) && TextUtils.isEmpty(installationbean.getStr_alignment())
                        && (TextUtils.isEmpty(installationbean.getLatitude()) || installationbean.getLatitude().equals("null") || installationbean.getLatitude().equals("0.0")) && TextUtils.isEmpty(installationbean.getNo_of_modules()) && TextUtils.isEmpty(installationbean.getMdl_serial_no()))
                    flag = true;
                else {
                    flag = false;
                }
                break;
            case "inst_lightning":
                if (TextUtils.isEmpty(installationbean.getNo_of_batteries()) && TextUtils.isEmpty(installationbean.getBattery_serial_no())) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            case "inst_inverter":
                if (TextUtils.isEmpty(installationbean.getNo_of_inverters()) && TextUtils.isEmpty(installationbean.getInverter_serial_no())) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            case "documents":
                // Only these seven document slots count toward the section state.
                if (TextUtils.isEmpty(installationbean.getDoc_roof_inst2()) && TextUtils.isEmpty(installationbean.getDoc_roof_inst3()) && TextUtils.isEmpty(installationbean.getDoc_roof_inst5()) && TextUtils.isEmpty(installationbean.getDoc_roof_inst9()) && TextUtils.isEmpty(installationbean.getDoc_roof_inst13()) && TextUtils.isEmpty(installationbean.getDoc_roof_inst14()) && TextUtils.isEmpty(installationbean.getDoc_roof_inst16())) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;


        }
        return flag;
    }

    /**
     * True when at least one required field of the section is empty; "inst_earth" breaks at once
     * and returns false.
     */
    public boolean isAnyRequiredFieldEmpty(String key) {
        Boolean flag = false;
        switch (key) {
            case "inst_foundation":
                // The order of checks matters: isEmpty(latitude) comes before the two equals
                // calls, so a null latitude stops the chain before it is dereferenced.
                if (TextUtils.isEmpty(installationbean.getCustomer_name()) || TextUtils.isEmpty(installationbean.getState_ins()) || TextUtils.isEmpty(installationbean.getDistrict_ins()) || TextUtils.isEmpty(installationbean.getTehsil_ins()) || TextUtils.isEmpty(installationbean.getBill_number()) || TextUtils.isEmpty(installationbean.getInstallation_place()) || TextUtils.isEmpty(installationbean.getInst_capacity()) || TextUtils.isEmpty(installationbean.getChipping()) || TextUtils.isEmpty(installationbean.getNitobond()) || TextUtils.isEmpty(installationbean.getFoundation()) || TextUtils.isEmpty(installationbean.getStr_inst_design()) || TextUtils.isEmpty(installationbean.getStr_alignment()) || TextUtils.isEmpty(installationbean.getLatitude()) || installationbean.getLatitude().equals("null") || installationbean.getLatitude().equals("0.0") || TextUtils.isEmpty(installationbean.getNo_of_modules()) || TextUtils.isEmpty(installationbean.getMdl_serial_no())) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            case "inst_lightning":
                if (TextUtils.isEmpty(installationbean.getNo_of_batteries()) || TextUtils.isEmpty(installationbean.getBattery_serial_no())) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            case "inst_earth":
                break;
            case "inst_inverter":
                if (TextUtils.isEmpty(installationbean.getNo_of_inverters()) || TextUtils.isEmpty(installationbean.getInverter_serial_no())) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            case "documents":
                if (TextUtils.isEmpty(installationbean.getDoc_roof_inst2()) || TextUtils.isEmpty(installationbean.getDoc_roof_inst3()) || TextUtils.isEmpty(installationbean.getDoc_roof_inst5()) || TextUtils.isEmpty(installationbean.getDoc_roof_inst9()) || TextUtils.isEmpty(installationbean.getDoc_roof_inst13()) || TextUtils.isEmpty(installationbean.getDoc_roof_inst14()) || TextUtils.isEmpty(installationbean.getDoc_roof_inst16())) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
        }

        return flag;
    }

    // Refresh the section icons when returning to this screen
    @Override
    protected void onRestart() {
        // Reloads the record and recomputes the icons and flags after a section screen has saved
        // its data.
        setData();
        super.onRestart();
    }

    /**
     * Red means nothing entered, yellow means partly filled and green means complete. Only green
     * sets the section's flag; red and yellow clear it. "inst_earth" has no case, so its icon is left as laid out.
     */
    public void setIcon(String key) {
        switch (key) {
            case "inst_foundation":
                // Cleared first so a section that was green and has since lost data does not keep
                // a stale true.
                inst_foundation_flag = false;
                // All-empty is tested before any-empty because an all-empty section is also
                // any-empty; swapping the tests would show yellow instead of red for untouched
                // sections.
                if (isAllEmpty(key)) {
                    inst_foundation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else {
                    if (isAnyRequiredFieldEmpty(key)) {
                        inst_foundation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                    } else {
                        inst_foundation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                        inst_foundation_flag = true;
                    }
                }
                break;
            case "inst_lightning":
                inst_lightning_flag = false;
                if (isAllEmpty(key)) {
                    inst_lightning.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else {
                    if (isAnyRequiredFieldEmpty(key)) {
                        inst_lightning.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                    } else {
                        inst_lightning.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                        inst_lightning_flag = true;
                    }
                }
                break;
            case "inst_inverter":
                inst_inverter_flag = false;
                if (isAllEmpty(key)) {
                    inst_inverter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else {
                    if (isAnyRequiredFieldEmpty(key)) {
                        inst_inverter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                    } else {
                        inst_inverter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                        inst_inverter_flag = true;
                    }
                }
                break;
            case "documents":
                inst_document_flag = false;
                if (isAllEmpty(key)) {
                    inst_document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else {
                    if (isAnyRequiredFieldEmpty(key)) {
                        inst_document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                    } else {
                        inst_document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                        inst_document_flag = true;
                    }
                }
                break;
        }
    }

    /**
     * Runs from onCreate and onRestart: it finds the views again, reloads the record and
     * re-evaluates the section icons.
     */
    public void setData() {
        inst_foundation = (TextView) findViewById(R.id.inst_foundation);
        inst_lightning = (TextView) findViewById(R.id.inst_lighting);
        inst_inverter = (TextView) findViewById(R.id.inst_inverter);
        inst_earth = (TextView) findViewById(R.id.inst_earth);
        inst_document = (TextView) findViewById(R.id.inst_docs);
        installationbean = new InstallationRoofTopBean();
        // The getters below are called on the result without a null check, so a record must
        // already exist for enq_docno.
        installationbean = db.getInstallationRoofTopInformation("inatallation_roof", enq_docno);
        setIcon("inst_foundation");
        setIcon("inst_inverter");
        setIcon("inst_lightning");
        // "inst_earth" matches no case in setIcon, so this call changes nothing.
        setIcon("inst_earth");
        setIcon("documents");
        // Save is hidden when the record is either completed or has a non-empty sync value.
        if (!TextUtils.isEmpty(installationbean.getInst_completed()) || !TextUtils.isEmpty(installationbean.getSync())) {
            isFocusOff();
        }
    }

    /**
     * Only the save button is hidden; the section rows stay clickable.
     */
    public void isFocusOff() {
        save.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Only installations entered without an enquiry get this cleanup before leaving.
        if (!TextUtils.isEmpty(flag_inst_without_enq)) {
            {
                // A foundation section that is not green discards the draft by deleting its
                // enquiry, installation and survey rows; a green one keeps it and writes enquiry
                // and survey rows from the record.
                if (!inst_foundation_flag) {
                    db.deleteEnquiryData("enqdocno", enq_docno);
                    db.deleteInstallationRoofTopData("enqdocno", enq_docno);
                    db.deleteSurveyRoofTopData("enqdocno", enq_docno);
                } else {
                    installationbean = new InstallationRoofTopBean();
                    installationbean = db.getInstallationRoofTopInformation("inatallation_roof", enq_docno);
                    // The enquiry row is built from the installation's number, place and customer
                    // name and stored under the "INST_ROOFTOP" type.
                    enquiryBean = new EnquiryBean(installationbean.getEnq_docno(), installationbean.getInstallation_place(), installationbean.getCustomer_name());
                    db.updateEnquiryDataRoofTop("inatallation_roof", enquiryBean, "INST_ROOFTOP");
                    surveybean = new SurveyRoofTopBean(installationbean.getEnq_docno(), installationbean.getCustomer_name(), installationbean.getInstallation_place(), installationbean.getInst_capacity(), "");
                    db.updateSurveyRoofTopData("survey_from_installation", surveybean);
                    Toast.makeText(context, "Installation without enquiry created---" + enq_docno, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Called on every path, so the screen closes after any database work above.
        super.onBackPressed();
    }

    public void SyncInstDataInBackground() {
        // The data is already stored locally; the network check only decides whether the sync
        // service starts now.
        if (CustomUtility.isInternetOn()) {
            Intent intent = new Intent(this, SyncDataService.class);
            // The sync service receives enq_docno under the key "inst_docno".
            intent.putExtra("sync_data", "installation_data_roof");
            intent.putExtra("inst_docno", enq_docno);
            startService(intent);
            Toast.makeText(getApplicationContext(), "Installation Data saved Successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No internet Connection..... Installation Data saved offline", Toast.LENGTH_SHORT).show();
        }
    }

    public void generateInstDoc() {
        if (!TextUtils.isEmpty(flag_inst_without_enq)) {
            // Emptied before the branch so onBackPressed later skips its own without-enquiry
            // block.
            flag_inst_without_enq = "";
            if (!inst_foundation_flag) {
                db.deleteEnquiryData("enqdocno", enq_docno);
                db.deleteInstallationRoofTopData("enqdocno", enq_docno);
                db.deleteSurveyRoofTopData("enqdocno", enq_docno);
            } else {
                installationbean = new InstallationRoofTopBean();
                installationbean = db.getInstallationRoofTopInformation("inatallation_roof", enq_docno);
                enquiryBean = new EnquiryBean(installationbean.getEnq_docno(), installationbean.getInstallation_place(), installationbean.getCustomer_name());
                db.updateEnquiryDataRoofTop("inatallation_roof", enquiryBean, "INST_ROOFTOP");
                surveybean = new SurveyRoofTopBean(installationbean.getEnq_docno(), installationbean.getCustomer_name(), installationbean.getInstallation_place(), installationbean.getInst_capacity(), "");
                db.updateSurveyRoofTopData("survey_from_installation", surveybean);
            }
        }
    }
}
