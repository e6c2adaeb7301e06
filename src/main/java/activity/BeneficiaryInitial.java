/*
 * Shows a two-section summary for one beneficiary record, keyed by docno. Each section (general
 * information and documents) gets a red, yellow or green icon based on the stored record, and the
 * user can submit only when both are green. setData reloads the record from the database and
 * recomputes the section flags through setIcon, on create and again in onRestart after the user
 * returns from a section screen. Confirming a submit clears the creation flag, marks the record
 * completed, hides save and starts a background sync when online. Backing out of a newly created
 * entry whose general info is incomplete deletes the record.
 */
package activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import bean.BeneficiaryBean;
import bean.LoginBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class BeneficiaryInitial extends AppCompatActivity {

    Context context;
    DatabaseHelper db;
    BeneficiaryBean beneficiaryBean;
    LoginBean loginBean;
    TextView generalinfo, document, save;
    /**
     * Key of the beneficiary record, read from the launching intent and handed on to both section
     * screens.
     */
    String docno = null;
    /**
     * Each flag is true only while its section shows the green icon. Save needs both to be true,
     * and onBackPressed uses flag_generalinfo to decide whether a new record is deleted.
     */
    Boolean flag_generalinfo = false, flag_document = false;
    private Toolbar mToolbar;
    /**
     * Non-empty means the record was created for this session. generateDoc clears it after a
     * submit, so onBackPressed then neither deletes the record nor shows the creation toast.
     */
    String flag_create_beneficiary = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_initial);
        context = this;

        db = new DatabaseHelper(context);

        // getExtras returns null when no extras were supplied, so this screen must always be
        // started with the docno and flag_create_beneficiary extras.
        Bundle bundle = getIntent().getExtras();
        docno = bundle.getString("docno");
        flag_create_beneficiary = bundle.getString("flag_create_beneficiary");

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Beneficiary Share");

        // save must be bound before setData, because setData may hide it through isFocusOff.
        save = findViewById(R.id.save);

        // setData also binds generalinfo and document, so their listeners can only be attached
        // after this call.
        setData();

        generalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BeneficiaryInfo.class);
                Bundle bundle = new Bundle();
                // The general info screen also gets the creation flag, while the document screen
                // below gets only docno.
                bundle.putString("docno", docno);
                bundle.putString("flag_create_beneficiary", flag_create_beneficiary);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BeneficiaryDocument.class);
                intent.putExtra("docno", docno);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are recomputed in setIcon each time the data is reloaded, so they
                // reflect the latest state of each section.
                if (flag_generalinfo && flag_document) {

                    // Reached only when both sections are complete, so the confirmation is the
                    // last step before the record is marked done.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Please ensure customer has deposited 100% beneficiary share before submit these entry");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The creation flag is cleared and the record is marked completed
                            // before the sync service is started.
                            generateDoc();
                            completeBeneficiary();
                            SyncBeneficiaryDataInBackground();
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                } else {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void completeBeneficiary() {
        beneficiaryBean = new BeneficiaryBean();
        // Re-reads the stored record so the completed marker is written onto the latest saved
        // values, not onto the copy loaded in setData.
        beneficiaryBean = db.getBeneficiaryInformation(docno);

        beneficiaryBean.setBeneficiary_completed("X");

        db.updateBeneficiaryData("beneficiary_completed", beneficiaryBean);
        // Hiding save stops a second submit from this screen. Later reloads keep it hidden because
        // beneficiary_completed is now non-empty.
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
        }

        return super.onOptionsItemSelected(item);


    }

    /**
     * Drives the red icon. Returns true only when every field checked for the section is blank or
     * still shows its placeholder. For example, a record with only the person name filled returns
     * false. An unknown flag returns false.
     */
    public boolean isAllEmpty(String flag) {
        Boolean result = false;
        switch (flag) {
            case "generalinfo":
                if (TextUtils.isEmpty(beneficiaryBean.getPerson())
                        && TextUtils.isEmpty(beneficiaryBean.getFathers_name())
                        && TextUtils.isEmpty(beneficiaryBean.getAadharno())
                        && TextUtils.isEmpty(beneficiaryBean.getPerson_mob())
                        && isSpinnerNotSelected("state", beneficiaryBean.getState())
                        && isSpinnerNotSelected("district", beneficiaryBean.getDistrict())
                        && isSpinnerNotSelected("tehsil", beneficiaryBean.getTehsil())
                        && isSpinnerNotSelected("scheme", beneficiaryBean.getScheme())
                        && isSpinnerNotSelected("category", beneficiaryBean.getCategory())
                        && isSpinnerNotSelected("pump_type_benf", beneficiaryBean.getPump_type())
                        && isSpinnerNotSelected("motor_type", beneficiaryBean.getMotor_type())
                        && isSpinnerNotSelected("connection_ac_dc", beneficiaryBean.getAc_dc())
                        && TextUtils.isEmpty(beneficiaryBean.getBlock_village())) {
                    result = true;
                }
                break;

            case "documents":
                // The documents section has a single field, so this check is the same as its
                // required check. As a result the documents icon is only ever red or green.
                if (TextUtils.isEmpty(beneficiaryBean.getDoc_benf2())) {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * A null or empty value always counts as not selected. Otherwise the result is true only when
     * the text equals the placeholder for that type. For example, ("state", "Select State") gives
     * true and ("state", "X") gives false. A non-empty value with a type not listed gives false.
     */
    public Boolean isSpinnerNotSelected(String type, String spinnerText) {
        Boolean flag = false;

        if (!TextUtils.isEmpty(spinnerText)) {
            switch (type) {
                case "state":
                    if (spinnerText.equals("Select State"))
                        flag = true;
                    break;
                case "district":
                    if (spinnerText.equals("Select District"))
                        flag = true;
                    break;
                case "tehsil":
                    if (spinnerText.equals("Select Tehsil"))
                        flag = true;
                    break;
                case "applicationtype":
                    if (spinnerText.equals("Select Application Type of Water"))
                        flag = true;
                    break;
                case "scheme":
                    if (spinnerText.equals("Select Scheme Type"))
                        flag = true;
                    break;
                case "category":
                    if (spinnerText.equals("Select Category"))
                        flag = true;
                    break;
                case "ac_dc":
                    if (spinnerText.equals("Select Installation Type"))
                        flag = true;
                    break;
                case "connection_ac_dc":
                    if (spinnerText.equals("Select Connection Type"))
                        flag = true;
                    break;
                case "pump_type":
                    if (spinnerText.equals("Select Motor Pump Type"))
                        flag = true;
                    break;
                case "motor_type":
                    if (spinnerText.equals("Select Motor Type"))
                        flag = true;
                    break;
                // The beneficiary pump spinner is checked under this key against "Select Pump
                // Type". The "pump_type" case compares a different placeholder.
                case "pump_type_benf":
                    if (spinnerText.equals("Select Pump Type"))
                        flag = true;
                    break;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Drives the yellow icon. Returns true when any one required field is blank or still shows its
     * placeholder. Block/village is checked in isAllEmpty but is not required here, so a record
     * where only that field is filled shows yellow.
     */
    public boolean isAnyRequiredFieldEmpty(String flag) {
        Boolean result = false;
        switch (flag) {
            case "generalinfo":
                if (TextUtils.isEmpty(beneficiaryBean.getPerson())
                        || TextUtils.isEmpty(beneficiaryBean.getFathers_name())
                        || TextUtils.isEmpty(beneficiaryBean.getPerson_mob())
                        || TextUtils.isEmpty(beneficiaryBean.getAadharno())
                        || isSpinnerNotSelected("state", beneficiaryBean.getState())
                        || isSpinnerNotSelected("district", beneficiaryBean.getDistrict())
                        || isSpinnerNotSelected("tehsil", beneficiaryBean.getTehsil())
                        || isSpinnerNotSelected("scheme", beneficiaryBean.getScheme())
                        || isSpinnerNotSelected("category", beneficiaryBean.getCategory())
                        || isSpinnerNotSelected("pump_type_benf", beneficiaryBean.getPump_type())
                        || isSpinnerNotSelected("motor_type", beneficiaryBean.getMotor_type())
                        || isSpinnerNotSelected("connection_ac_dc", beneficiaryBean.getAc_dc())) {
                    result = true;
                }

                break;
            case "documents":
                if (TextUtils.isEmpty(beneficiaryBean.getDoc_benf2())) {
                    result = true;
                }
                break;


        }

        return result;
    }

    @Override
    protected void onRestart() {
        // Reloading before super means icons and flags reflect edits made in a section screen as
        // soon as the user returns.
        setData();


        super.onRestart();
    }

    /**
     * The checks run in order red, then yellow, then green. For example, name filled but father's
     * name empty makes isAllEmpty false and isAnyRequiredFieldEmpty true, so the icon is yellow
     * and the flag stays false.
     */
    public void setIcon(String flag) {
        switch (flag) {
            case "generalinfo":
                // The flag is reset first so a true value from an earlier load cannot remain after
                // the section becomes incomplete.
                flag_generalinfo = false;
                if (isAllEmpty(flag)) {
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else if (isAnyRequiredFieldEmpty(flag)) {
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                } else {
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_generalinfo = true;
                }
                break;
            case "documents":
                flag_document = false;
                if (isAllEmpty(flag)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else if (isAnyRequiredFieldEmpty(flag)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                } else {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_document = true;
                }
                break;
        }
    }

    public void setData() {

        generalinfo = findViewById(R.id.general_info);
        document = findViewById(R.id.additional_docs);

        //Fetch Beneficiary details from docno
        beneficiaryBean = new BeneficiaryBean();
        // The bean fields are read immediately below, so the helper must return a record for this
        // docno.
        beneficiaryBean = db.getBeneficiaryInformation(docno);

        setIcon("generalinfo");
        setIcon("documents");
        // A record that is completed or already carries a sync marker cannot be submitted again,
        // so save is hidden.
        if (!TextUtils.isEmpty(beneficiaryBean.getBeneficiary_completed()) || !TextUtils.isEmpty(beneficiaryBean.getSync())) {
            isFocusOff();
        }
    }

    public void isFocusOff() {
        save.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        // Applies only to records created in this session. If general info never reached green,
        // the draft is deleted. Otherwise the user is told the new entry was created.
        if (!TextUtils.isEmpty(flag_create_beneficiary)) {

            if (!flag_generalinfo) {
                db.deleteBeneficiaryData("docno", docno);
            } else {
                Toast.makeText(context, "New Beneficiary entry created---" + docno, Toast.LENGTH_SHORT).show();
            }
        }

        super.onBackPressed();
    }

    public void SyncBeneficiaryDataInBackground() {

        // When offline, no sync is started and the entry stays only in the local database, as the
        // second message reports.
        if (CustomUtility.isInternetOn()) {
            Intent syncDataServiceIntent = new Intent(this, SyncDataService.class);
            syncDataServiceIntent.putExtra("sync_data", "beneficiary_data");
            startService(syncDataServiceIntent);
            Toast.makeText(getApplicationContext(), "Beneficiary Data saved Successful", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No internet Connection.... Beneficiary Data saved offline", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears the creation flag so later back presses treat the record as existing. The delete
     * branch runs only if general info is incomplete, which the save check rules out on the submit
     * path.
     */
    public void generateDoc() {

        if (!TextUtils.isEmpty(flag_create_beneficiary)) {
            flag_create_beneficiary = "";
            if (!flag_generalinfo) {
                db.deleteBeneficiaryData("docno", docno);
            }
        }
    }
}
