/*
 * Shows and edits the general-information section of a rooftop survey for the enquiry named by the
 * enq_docno extra. onCreate loads the stored survey record from the local database, fills the text
 * fields and builds four spinners. State, district and tehsil are chained: picking a state reloads
 * the district list, and picking a district reloads the tehsil list, each time reselecting the
 * stored value. A record marked completed or synced is made read-only. On back navigation of an
 * editable record, the field texts and spinner choices are packed into a new bean and written back
 * as a "generalinfo" update.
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

import bean.SurveyRoofTopBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class GeneralInfoRoofTop extends AppCompatActivity {

    Context context;
    /**
     * enq_docno comes from the launching intent's extras and keys both the survey lookup in
     * onCreate and the bean written by saveData.
     */
    String enq_docno=null,enq_docno_txt,sury_docno_txt;
    DatabaseHelper db;
    SurveyRoofTopBean surveybean;
    private Toolbar mToolbar;
    TextView surveyor_et, site_name_et, solar_power_et, person_name_et, person_mob_et, email_et, address_et;
    TextView block_et;
    Spinner spinner_state, spinner_district, spinner_tehsil, spinner_system_type;
    /**
     * Each list is replaced by the list db.getList returns rather than refilled, so the adapter
     * built on it must be rebuilt after every lookup.
     */
    List<String> list_state = null, list_district= null, list_tehsil=null, list_system_type = null;
    ArrayAdapter<String> dataAdapter_state,dataAdapter_district,dataAdapter_tehsil,dataAdapter_system_type;
    /**
     * index_scheme holds the system-type spinner position; index_state, index_district and
     * index_tehsil hold the position last chosen in each location spinner.
     */
    int index_category, index_scheme, index_state, index_district, index_tehsil;
    /**
     * The spinner-backed texts (system type, state, district, tehsil) change only in the selection
     * listeners; the rest are refreshed by getData just before a save, and any text never set
     * stays empty.
     */
    String surveyor_text="", survey_date_text="", site_name_text ="", system_type_text="", solar_power_text="", person_name_text="",person_mob_text="",email_text="", address_text="", block_text ="", tehsil_text="", district_text="", state_text="";
    /**
     * Set by isFocusOff; onBackPressed reads it to skip saving a locked survey.
     */
    Boolean flag_disable=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_info_roof_top);

        context = this;
        list_state = new ArrayList<String>();
        list_district = new ArrayList<String>();
        list_tehsil = new ArrayList<String>();
        list_system_type = new ArrayList<String>();
        db = new DatabaseHelper(context);
        // The launching intent must carry extras, since getExtras() returns null when there are
        // none and this call would then throw.
        enq_docno =getIntent().getExtras().getString("enq_docno");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("General Information");

        list_state.clear();
        // The cleared list is replaced by the database result for all states (null parent).
        list_state = db.getList("state", null);

        // getSystemType appends to this list, so it must start empty or the choices would repeat.
        list_system_type = new ArrayList<String>();
        list_system_type.clear();
        getSystemType();

        // Must run before setData and the spinner setup, because both use the views it binds.
        getLayout();

        surveybean = new SurveyRoofTopBean();
        // The empty bean is replaced by the database record; setData reads it right away, so this
        // lookup must return a non-null bean.
        surveybean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);
        setData();

        spinner_state.setPrompt("Select State");
        spinner_district.setPrompt("Select District");
        spinner_tehsil.setPrompt("Select Tehsil");
        spinner_system_type.setPrompt("Select System Type");

        dataAdapter_system_type = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_system_type);
        dataAdapter_system_type.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_system_type.setAdapter(dataAdapter_system_type);
        // The stored system type is restored only when non-empty; db.getPosition turns the text
        // into that item's index in the spinner.
        if (!TextUtils.isEmpty(surveybean.getSystem_type()))
            spinner_system_type.setSelection(db.getPosition(spinner_system_type, surveybean.getSystem_type()));
        spinner_system_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                index_scheme = parent.getSelectedItemPosition();
                system_type_text = spinner_system_type.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        dataAdapter_state = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_state);
        dataAdapter_state.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_state.setAdapter(dataAdapter_state);
        if (!TextUtils.isEmpty(surveybean.getState()))
            spinner_state.setSelection(db.getPosition(spinner_state, surveybean.getState()));
        // Each state choice queries districts for the trimmed state name and installs a new
        // district adapter, so the district spinner always lists only that state's districts.
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                index_state = parent.getSelectedItemPosition();
                state_text = spinner_state.getSelectedItem().toString().trim();
                list_district.clear();
                list_district = db.getList("district", state_text);
                dataAdapter_district = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_district);
                dataAdapter_district.setDropDownViewResource(R.layout.spinner_item_center);
                spinner_district.setAdapter(dataAdapter_district);

                // The stored district is reselected after every rebuild when the bean has one;
                // db.getPosition looks it up in the new list.
                if (!TextUtils.isEmpty(surveybean.getDistrict()))
                    spinner_district.setSelection(db.getPosition(spinner_district, surveybean.getDistrict()));
                // This listener is registered again each time a state is chosen; it mirrors the
                // state step one level down, querying tehsils by the chosen district's name.
                spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        index_district = parent.getSelectedItemPosition();
                        district_text = spinner_district.getSelectedItem().toString();
                        list_tehsil.clear();
                        list_tehsil = db.getList("tehsil", district_text);

                        dataAdapter_tehsil = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_tehsil);
                        dataAdapter_tehsil.setDropDownViewResource(R.layout.spinner_item_center);
                        spinner_tehsil.setAdapter(dataAdapter_tehsil);

                        if (!TextUtils.isEmpty(surveybean.getTehsil()))
                            spinner_tehsil.setSelection(db.getPosition(spinner_tehsil, surveybean.getTehsil()));
                        // The tehsil listener only records the choice; nothing depends on it
                        // further down.
                        spinner_tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                                index_tehsil = parent.getSelectedItemPosition();
                                tehsil_text = spinner_tehsil.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Makes every text field unfocusable and disables every spinner, so the screen only displays
     * the stored survey, and sets flag_disable so leaving the screen does not overwrite it.
     */
    public void isFocusOff() {
        surveyor_et.setFocusable(false);
        site_name_et.setFocusable(false);
        solar_power_et.setFocusable(false);
        person_name_et.setFocusable(false);
        person_mob_et.setFocusable(false);
        block_et.setFocusable(false);
        email_et.setFocusable(false);
        address_et.setFocusable(false);

        spinner_state.setEnabled(false);
        spinner_district.setEnabled(false);
        spinner_tehsil.setEnabled(false);
        spinner_system_type.setEnabled(false);
        flag_disable=true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow goes through onBackPressed so it saves exactly as the back key does.
            case android.R.id.home:
                onBackPressed();
                return true;

            // The sign-out item is consumed with no action.
            case R.id.action_signout:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        // Saving runs before super.onBackPressed so the views are read while the activity is still
        // open; a locked survey skips it.
        if(flag_disable==false)
            saveData();
        super.onBackPressed();
    }

    public void saveData() {

        // Refreshes the text-field values; the spinner values are whatever the listeners last
        // stored.
        getData();

        // Arguments are positional and must follow the constructor's order; enq_docno ties the
        // update to the row loaded in onCreate.
        SurveyRoofTopBean bean = new SurveyRoofTopBean(enq_docno,sury_docno_txt,surveyor_text, site_name_text,
                system_type_text,solar_power_text, person_name_text,person_mob_text,email_text, address_text,
                state_text,district_text,tehsil_text,block_text);

        db.updateSurveyRoofTopData("generalinfo", bean);

    }

    /**
     * Reads only the text fields, trimming each; spinner selections are not read here.
     */
    public void getData() {
        surveyor_text = surveyor_et.getText().toString().trim();
        site_name_text = site_name_et.getText().toString().trim();
        solar_power_text = solar_power_et.getText().toString().trim();
        person_name_text = person_name_et.getText().toString().trim();
        person_mob_text = person_mob_et.getText().toString().trim();
        email_text = email_et.getText().toString().trim();
        address_text = address_et.getText().toString().trim();
        block_text = block_et.getText().toString().trim();
    }

    public void getLayout() {
        surveyor_et= (TextView) findViewById(R.id.surveyor_et);
        site_name_et = (TextView) findViewById(R.id.site_name_et);
        // The solar capacity field is bound from the solar_capicity_et view id.
        solar_power_et = (TextView) findViewById(R.id.solar_capicity_et);
        person_name_et = (TextView) findViewById(R.id.person_name_et);
        person_mob_et = (TextView) findViewById(R.id.person_mob_et);
        email_et = (TextView) findViewById(R.id.email_et);
        address_et = (TextView) findViewById(R.id.address_et);
        block_et = (TextView) findViewById(R.id.block_et);

        spinner_state = (Spinner) findViewById(R.id.spinner_state);
        spinner_district = (Spinner) findViewById(R.id.spinner_district);
        spinner_tehsil = (Spinner) findViewById(R.id.spinner_tehsil);
        spinner_system_type = (Spinner) findViewById(R.id.spinner_system_type);
    }

    /**
     * Copies the stored values into the text fields; spinners are restored separately in onCreate
     * once their adapters exist.
     */
    public void setData() {
        surveyor_et.setText(surveybean.getSurveyor());
        site_name_et.setText(surveybean.getSite_name());
        solar_power_et.setText(surveybean.getSolar_power_plant_capicity());
        person_name_et.setText(surveybean.getPerson_name());
        email_et.setText(surveybean.getEmail());
        address_et.setText(surveybean.getAddress());
        person_mob_et.setText(surveybean.getPerson_mob());
        block_et.setText(surveybean.getBlock());

        // Either a non-empty completed marker or a non-empty sync marker locks the form.
        if(!TextUtils.isEmpty(surveybean.getSurvey_completed()) || !TextUtils.isEmpty(surveybean.getSync()) ) {
            isFocusOff();
        }
    }

    public void getSystemType() {
        // The prompt text takes position 0, ahead of the four real types; the listener copies
        // whatever item is selected, so this text is what gets saved if no type is chosen.
        list_system_type.add("Select System Type");
        list_system_type.add("Off-Grid");
        list_system_type.add("Grid-Tied");
        list_system_type.add("Roof-Top");
        list_system_type.add("Ground Mount");
    }

}
