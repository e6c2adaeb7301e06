/*
 * Shows and edits the general-information part of one beneficiary record, identified by the
 * "docno" extra of the launching intent. onCreate first loads the option lists from DatabaseHelper
 * and binds the views. It then loads the saved BeneficiaryBean, fills the text fields from it, and
 * attaches an adapter and a selection listener to each spinner; the listeners copy the chosen
 * entry into the matching *_text field. State, district and tehsil cascade: selecting a state
 * reloads the districts, and selecting a district reloads the tehsils. On back or up navigation,
 * unless the form was locked because the record is completed or synced, the text fields are read
 * and every *_text value is written back through updateBeneficiaryData.
 */
package activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import bean.BeneficiaryBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryInfo extends AppCompatActivity {

    TextView person_et, fathers_name_et, person_mob_et, block_village_et, aadhar_et;
    /**
     * These strings are the values saveData writes. Spinner-backed ones are set only by their
     * selection listeners and text-backed ones only by getData, so a spinner value stays null
     * until its listener has run at least once.
     */
    String docno = null, person_text, fathers_name_text, person_mob_text, state_text, district_text, tehsil_text,
            block_village_text, aadhar_text, scheme_text, category_text, pump_type_text, motor_type_text, ac_dc_text;
    Spinner spinner_state, spinner_district, spinner_tehsil, spinner_scheme, spinner_category,
            spinner_pump_type, spinner_motor_type, spinner_ac_dc;
    List<String> list_state = null, list_district = null, list_tehsil = null, list_scheme = null, list_category = null,
            list_pump_type = null, list_motor_type = null, list_ac_dc = null;
    DatabaseHelper db;
    ArrayAdapter<String> dataAdapter_state, dataAdapter_district, dataAdapter_tehsil, dataAdapter_scheme,
            dataAdapter_category, dataAdapter_pump_type, dataAdapter_motor_type, dataAdapter_ac_dc;
    int index_state, index_district, index_tehsil, index_scheme, index_category, index_pump_type,
            index_motor_type, index_ac_dc;
    BeneficiaryBean beneficiaryBean;
    private Toolbar mToolbar;
    Context context;

    /**
     * Set to true only by isFocusOff; onBackPressed checks it to skip saving, so a locked record
     * is not rewritten from the screen.
     */
    Boolean flag_disable = false;
    String flag_create_beneficiary = "";

    //region Override Method OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_info);
        context = this;

        //region ArrayList Creations
        list_state = new ArrayList<>();
        list_district = new ArrayList<>();
        list_tehsil = new ArrayList<>();
        list_ac_dc = new ArrayList<>();
        list_pump_type = new ArrayList<>();
        list_motor_type = new ArrayList<>();
        //endregion

        db = new DatabaseHelper(context);
        // The launching intent must carry extras; if getExtras returns null, the next line throws
        // before any view is set up.
        Bundle bundle = getIntent().getExtras();
        docno = bundle.getString("docno");
        flag_create_beneficiary = bundle.getString("flag_create_beneficiary");

        //region Toolbar Initialization
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("General Information");
        //endregion

        //region Get Data for Spinners
        list_ac_dc.clear();
        // Each getList call returns a new list that replaces the field, so only the returned list
        // is later given to an adapter. For districts and tehsils the second argument is the
        // parent selection.
        list_ac_dc = db.getList("inst_type", "Select Connection Type");

        list_state.clear();
        list_state = db.getList("state", null);

        list_scheme = new ArrayList<>();
        list_scheme.clear();
        list_scheme = db.getList("scheme", "");

        list_category = new ArrayList<>();
        list_category.clear();
        list_category = db.getList("category", "");
        list_motor_type.clear();
        list_motor_type = db.getList("pump_type", "Select Motor Type");

        list_pump_type.clear();
        // Pump types are not read from the database; getPumpTypeValue appends three fixed entries
        // to the empty list.
        getPumpTypeValue();
        //endregion

        //region Get Layout
        getLayout();
        //endregion

        //region Get BeneficiaryBean and Set Data
        beneficiaryBean = new BeneficiaryBean();
        // Replaces the bean created on the line above. Every later getter call on beneficiaryBean
        // assumes this returns a non-null bean for docno.
        beneficiaryBean = db.getBeneficiaryInformation(docno);
        setData();
        //endregion

        //region SetUp for Pump Type Spinner
        spinner_pump_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_pump_type = parent.getSelectedItemPosition();
                // Pump type is stored as the displayed label itself, with no conversion.
                pump_type_text = spinner_pump_type.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_pump_type.setPrompt("Select Pump Type");

        dataAdapter_pump_type = new ArrayAdapter<String>(BeneficiaryInfo.this, R.layout.spinner_item_left, list_pump_type);
        dataAdapter_pump_type.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_pump_type.setAdapter(dataAdapter_pump_type);
        // A saved value is restored only when non-empty. db.getPosition looks up the stored value
        // among the spinner's entries, so the adapter must be attached first.
        if (!TextUtils.isEmpty(beneficiaryBean.getPump_type()))
            spinner_pump_type.setSelection(db.getPosition(spinner_pump_type, beneficiaryBean.getPump_type()));
        //endregion

        //region Set Prompt for Spinner
        spinner_state.setPrompt("Select State");
        spinner_district.setPrompt("Select District");
        spinner_tehsil.setPrompt("Select Tehsil");
        spinner_category.setPrompt("Select Category");
        spinner_scheme.setPrompt("Select Scheme Type");

        spinner_ac_dc.setPrompt("Select Connection Type");
        spinner_motor_type.setPrompt("Select Motor Type");
        //endregion

        //region SetUp for Motor Type Spinner
        dataAdapter_motor_type = new ArrayAdapter<String>(BeneficiaryInfo.this, R.layout.spinner_item_left, list_motor_type);
        dataAdapter_motor_type.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_motor_type.setAdapter(dataAdapter_motor_type);
        // The stored motor type goes through getPumpTypeDesc before it is matched against the
        // displayed entries. The listener below passes the selected label through getPumpTypeValue
        // before keeping it. The two conversions mirror each other, so the saved form differs from
        // what the spinner shows.
        if (!TextUtils.isEmpty(beneficiaryBean.getMotor_type()))
            spinner_motor_type.setSelection(db.getPosition(spinner_motor_type,
                    db.getPumpTypeDesc(beneficiaryBean.getMotor_type())));

        spinner_motor_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_motor_type = parent.getSelectedItemPosition();
                motor_type_text = db.getPumpTypeValue(spinner_motor_type.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        //region SetUp for AC_DC Spinner
        dataAdapter_ac_dc = new ArrayAdapter<String>(BeneficiaryInfo.this, R.layout.spinner_item_left, list_ac_dc);
        dataAdapter_ac_dc.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_ac_dc.setAdapter(dataAdapter_ac_dc);
        // Connection type, like scheme and category below, is restored and saved as the plain
        // displayed label.
        if (!TextUtils.isEmpty(beneficiaryBean.getAc_dc()))
            spinner_ac_dc.setSelection(db.getPosition(spinner_ac_dc, beneficiaryBean.getAc_dc()));

        spinner_ac_dc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_ac_dc = parent.getSelectedItemPosition();
                ac_dc_text = spinner_ac_dc.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        //region SetUp for Scheme Spinner
        dataAdapter_scheme = new ArrayAdapter<String>(BeneficiaryInfo.this, R.layout.spinner_item_left, list_scheme);
        dataAdapter_scheme.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_scheme.setAdapter(dataAdapter_scheme);
        if (!TextUtils.isEmpty(beneficiaryBean.getScheme()))
            spinner_scheme.setSelection(db.getPosition(spinner_scheme, beneficiaryBean.getScheme()));

        spinner_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_scheme = parent.getSelectedItemPosition();
                scheme_text = spinner_scheme.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        //region SetUp for Category Spinner
        dataAdapter_category = new ArrayAdapter<String>(BeneficiaryInfo.this, R.layout.spinner_item_left, list_category);
        dataAdapter_category.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_category.setAdapter(dataAdapter_category);
        if (!TextUtils.isEmpty(beneficiaryBean.getCategory()))
            spinner_category.setSelection(db.getPosition(spinner_category, beneficiaryBean.getCategory()));

        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_category = parent.getSelectedItemPosition();
                category_text = spinner_category.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        //region SetUp for State Spinner
        dataAdapter_state = new ArrayAdapter<String>(BeneficiaryInfo.this, R.layout.spinner_item_left, list_state);
        dataAdapter_state.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_state.setAdapter(dataAdapter_state);
        // The state is restored before the state listener is attached. The district list is built
        // only inside that listener, so the district spinner has no adapter until a state
        // selection is delivered.
        if (!TextUtils.isEmpty(beneficiaryBean.getState()))
            spinner_state.setSelection(db.getPosition(spinner_state, beneficiaryBean.getState()));

        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_state = parent.getSelectedItemPosition();
                // The state label is trimmed before it becomes the lookup key for the district
                // list; the district label is used untrimmed as the tehsil key.
                state_text = spinner_state.getSelectedItem().toString().trim();
                list_district.clear();
                list_district = db.getList("district", state_text);
                // A fresh district adapter is built on every state selection, so the district
                // entries always belong to the state currently chosen.
                dataAdapter_district = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_district);
                dataAdapter_district.setDropDownViewResource(R.layout.spinner_item_center);
                spinner_district.setAdapter(dataAdapter_district);
                // The saved district is reapplied every time a state is selected, not only on
                // first load. Changing the state therefore tries to reselect the saved district
                // within the new list.
                if (!TextUtils.isEmpty(beneficiaryBean.getDistrict())) {
                    spinner_district.setSelection(db.getPosition(spinner_district, beneficiaryBean.getDistrict()));
                }

                // Registering inside the state listener replaces any earlier district listener, so
                // only one is ever active. The tehsil listener below is re-registered the same way
                // on each district selection.
                spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        index_district = parent.getSelectedItemPosition();
                        district_text = spinner_district.getSelectedItem().toString();
                        list_tehsil.clear();
                        list_tehsil = db.getList("tehsil", district_text);
                        dataAdapter_tehsil = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_tehsil);
                        dataAdapter_tehsil.setDropDownViewResource(R.layout.spinner_item_center);
                        spinner_tehsil.setAdapter(dataAdapter_tehsil);
                        // As with districts, the saved tehsil is looked up again in each newly
                        // loaded tehsil list.
                        if (!TextUtils.isEmpty(beneficiaryBean.getTehsil())) {
                            spinner_tehsil.setSelection(db.getPosition(spinner_tehsil, beneficiaryBean.getTehsil()));
                        }
                        spinner_tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                index_tehsil = parent.getSelectedItemPosition();
                                tehsil_text = spinner_tehsil.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion
    }
    //endregion

    //region isFocusOff Method
    public void isFocusOff() {
        // Locks the form. Text fields lose focusability and every spinner is disabled, so nothing
        // can be edited. The flag set at the end makes onBackPressed skip saving.
        person_et.setFocusable(false);
        fathers_name_et.setFocusable(false);
        person_mob_et.setFocusable(false);
        block_village_et.setFocusable(false);
        aadhar_et.setFocusable(false);
        spinner_state.setEnabled(false);
        spinner_district.setEnabled(false);
        spinner_tehsil.setEnabled(false);
        spinner_scheme.setEnabled(false);
        spinner_category.setEnabled(false);
        spinner_pump_type.setEnabled(false);
        spinner_motor_type.setEnabled(false);
        spinner_ac_dc.setEnabled(false);
        flag_disable = true;
    }
    //endregion

    //region Override Menu Items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow goes through onBackPressed, so up navigation takes the same
            // save path as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout:
                // The sign-out item is consumed here without any further action.
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
    //endregion

    //region Override Method onBackPressed
    @Override
    public void onBackPressed() {
        // Saves only when the form is editable; super.onBackPressed then closes the screen in both
        // cases.
        if (flag_disable == false) {
            saveData();
        }
        super.onBackPressed();
    }
    //endregion

    //region SaveData in Database Method
    public void saveData() {
        // Refreshes only the text-field values. Spinner values are whatever their listeners last
        // recorded.
        getData();
        // The constructor takes positional strings, so this argument order (for example
        // fathers_name_text after block_village_text) must match BeneficiaryBean's constructor
        // exactly, or values land in the wrong columns.
        BeneficiaryBean validateSurveyBean = new BeneficiaryBean(docno,
                person_text, person_mob_text, state_text, district_text, tehsil_text, block_village_text,
                fathers_name_text, category_text, scheme_text, aadhar_text, pump_type_text, motor_type_text, ac_dc_text);

        // Writes the bean back under the "generalinfo" tag.
        db.updateBeneficiaryData("generalinfo", validateSurveyBean);
    }
    //endregion

    //region Get User Data from Layout Method
    public void getData() {
        // Values are trimmed, so input made only of spaces is saved as an empty string.
        person_text = person_et.getText().toString().trim();
        fathers_name_text = fathers_name_et.getText().toString().trim();
        person_mob_text = person_mob_et.getText().toString().trim();
        block_village_text = block_village_et.getText().toString().trim();
        aadhar_text = aadhar_et.getText().toString().trim();
    }
    //endregion

    //region Field Initialization Method
    public void getLayout() {
        // Each id must exist in activity_beneficiary_info; a missing one leaves a null field that
        // fails on first use in setData or the spinner setup.
        person_et = (TextView) findViewById(R.id.person_name_et);
        fathers_name_et = (TextView) findViewById(R.id.fathers_name_et);
        person_mob_et = (TextView) findViewById(R.id.person_mobile_et);
        block_village_et = (TextView) findViewById(R.id.block_village_p);
        aadhar_et = (TextView) findViewById(R.id.person_aadhar_et);
        spinner_state = (Spinner) findViewById(R.id.spinner_state);
        spinner_district = (Spinner) findViewById(R.id.spinner_district);
        spinner_tehsil = (Spinner) findViewById(R.id.spinner_tehsil);
        spinner_scheme = (Spinner) findViewById(R.id.spinner_scheme);
        spinner_category = (Spinner) findViewById(R.id.spinner_category);
        spinner_ac_dc = (Spinner) findViewById(R.id.spinner_ac_dc);
        spinner_pump_type = (Spinner) findViewById(R.id.spinner_pump_type);
        spinner_motor_type = (Spinner) findViewById(R.id.spinner_motor_type);
    }
    //endregion

    //region SetData in Fields
    public void setData() {
        // Fills only the text fields; spinner selections are restored separately in onCreate once
        // their adapters are attached.
        person_et.setText(beneficiaryBean.getPerson());
        fathers_name_et.setText(beneficiaryBean.getFathers_name());
        person_mob_et.setText(beneficiaryBean.getPerson_mob());
        block_village_et.setText(beneficiaryBean.getBlock_village());
        aadhar_et.setText(beneficiaryBean.getAadharno());

        // Either a completion mark or a sync mark is enough to lock the form; a record with both
        // empty stays editable and is saved on back.
        if (!TextUtils.isEmpty(beneficiaryBean.getBeneficiary_completed())
                || !TextUtils.isEmpty(beneficiaryBean.getSync())) {
            isFocusOff();
        }
    }
    //endregion

    //region Fill Pump Type ArrayList
    public void getPumpTypeValue() {
        // Index 0 is the prompt text. If it is left selected, that string becomes pump_type_text
        // and is saved.
        list_pump_type.add("Select Pump Type");
        list_pump_type.add("Borewell");
        list_pump_type.add("Surface Mounted");
    }
    //endregion

}
