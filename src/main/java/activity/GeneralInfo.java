/*
 * Shows one survey record, loaded by the enquiry document number passed in the launching intent,
 * as an editable form of text fields, radio buttons and scheme, category, state, district and
 * tehsil spinners whose option lists come from DatabaseHelper. onCreate loads the lookup lists,
 * binds views in getLayout, fills them from the stored bean in setData, then attaches spinner
 * adapters and preselects saved values. Choosing a state reloads the district list, and choosing a
 * district reloads the tehsil list. When the user leaves through back or the Up arrow, saveData
 * reads the fields through getData and writes a new SurveyBean under "generalinfo", unless
 * isFocusOff has locked the form.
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
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class GeneralInfo extends AppCompatActivity {

    private Toolbar mToolbar;
    Context context;
    SurveyBean surveybean;

    ArrayAdapter<String> dataAdapter_state, dataAdapter_district, dataAdapter_tehsil,
            dataAdapter_scheme,dataAdapter_category;
    Spinner spinner_state, spinner_district, spinner_tehsil,spinner_scheme,spinner_category;

    /**
     * Positions last reported by each spinner's selection listener.
     */
    int index_state,index_district,index_tehsil,index_scheme,index_category;

    DatabaseHelper db;
    /**
     * Key used both to load the survey and to save it. The launching intent must carry extras with
     * an "enq_docno" entry, because getExtras() is dereferenced directly.
     */
    String enq_docno = null;
    List<String> list_state = null, list_district = null, list_tehsil = null,list_scheme = null,list_category = null;
    /**
     * Set only by the spinner listeners and passed to SurveyBean in saveData, so each stays null
     * until its spinner has reported a selection.
     */
    String district_text = null, tehsil_text = null,state_text = null;

    /**
     * others_text starts as "" and nothing in this activity assigns it, so saveData always sends
     * an empty string for that column.
     */
    String others_text ="",scheme_text,category_text;

    RadioButton power_grid_yes_rb,power_grid_no_rb;
    TextView survey_place_et,setion_head_et,setion_head_mob_et,area_officer_et,area_officer_mob_et,
    sarpanch_et,sarpanch_mob_et,person_et,fathers_name_et,person_mob_et,block_village_et,others_et,
    bore_casing_et;


    String survey_place_text,setion_head_text,setion_head_mob_text,area_officer_text,area_officer_mob_text,
            sarpanch_text,sarpanch_mob_text,person_text,fathers_name_text,person_mob_text,block_village_text,
            bore_casing_text,power_grid_yes_no_text;
    String enq_docno_txt,sury_docno_txt;
    /**
     * Set by isFocusOff once the record is locked. onBackPressed checks it so a locked record is
     * never rewritten.
     */
    Boolean flag_disable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_info);
        context = this;
        list_state = new ArrayList<String>();
        list_district = new ArrayList<String>();
        list_tehsil = new ArrayList<String>();

        db = new DatabaseHelper(context);
        // The document number must be read before the database lookups below that depend on it.
        enq_docno = getIntent().getExtras().getString("enq_docno");

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("General Information");

        list_state.clear();
        list_state = db.getList("state",null);

        list_scheme = new ArrayList<String>();
        list_scheme.clear();
        list_scheme = db.getList("scheme", "");

        list_category = new ArrayList<String>();
        list_category.clear();
        list_category = db.getList("category", "");

         /* Get Layout  */
        getLayout();
        // The record read from "survey" replaces the empty bean. setData reads it next, so
        // getLayout must already have bound the views it writes into.
        surveybean = new SurveyBean();
        surveybean = db.getSurveyInformation("survey",enq_docno);

        // May call isFocusOff, which disables the spinners before their adapters are attached
        // below. The disabled spinners still show the preselected saved values.
        setData();

         /* Set Text to Spinner Prompt */
        spinner_state.setPrompt("Select State");
        spinner_district.setPrompt("Select District");
        spinner_tehsil.setPrompt("Select Tehsil");
        spinner_category.setPrompt("Select Category");
        spinner_scheme.setPrompt("Select Scheme Type");


        // Creating adapter for spinner
        dataAdapter_scheme = new ArrayAdapter<String>(this,R.layout.spinner_item_left, list_scheme);
        dataAdapter_scheme.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_scheme.setAdapter(dataAdapter_scheme);
        // getPosition takes the spinner itself, so the adapter has to be set first for the saved
        // scheme text to be matched against its items.
        if(!(TextUtils.isEmpty(surveybean.getScheme())))
        {
            spinner_scheme.setSelection(db.getPosition(spinner_scheme,surveybean.getScheme()));
        }

        spinner_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner also reports its initial selection, so scheme_text is filled even if
                // the user never opens this spinner.
                index_scheme = parent.getSelectedItemPosition();
                scheme_text = spinner_scheme.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Creating adapter for spinner
        dataAdapter_category = new ArrayAdapter<String>(this,R.layout.spinner_item_left, list_category);
        dataAdapter_category.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_category.setAdapter(dataAdapter_category);
        if(!(TextUtils.isEmpty(surveybean.getCategory())))
        {
            spinner_category.setSelection(db.getPosition(spinner_category,surveybean.getCategory()));
        }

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



                     // Creating adapter for spinner
            dataAdapter_state = new ArrayAdapter<String>(this,R.layout.spinner_item_left, list_state);
            dataAdapter_state.setDropDownViewResource(R.layout.spinner_item_center);
            spinner_state.setAdapter(dataAdapter_state);
            if(!(TextUtils.isEmpty(surveybean.getState())))
            {
                // The saved state is preselected here, and that selection then drives the district
                // and tehsil cascade below.
                spinner_state.setSelection(db.getPosition(spinner_state,surveybean.getState()));
            }

            spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                       index_state = parent.getSelectedItemPosition();
                        // The text is trimmed because it becomes the lookup key for the district
                        // list.
                        state_text = spinner_state.getSelectedItem().toString().trim();

                    list_district.clear();
                     // Every state selection builds a fresh district list and adapter, so the
                     // district options always belong to the current state_text.
                     list_district =  db.getList("district",state_text);
                    dataAdapter_district =  new ArrayAdapter<String>(context,R.layout.spinner_item_left, list_district);
                    dataAdapter_district.setDropDownViewResource(R.layout.spinner_item_center);
                    spinner_district.setAdapter(dataAdapter_district);

                    // The saved district is reapplied on every state change, not only on first
                    // load, so switching states tries to select the stored district in the new
                    // list.
                    if(!(TextUtils.isEmpty(surveybean.getDistrict())))
                    {
                        spinner_district.setSelection(db.getPosition(spinner_district,surveybean.getDistrict()));
                    }

                    // Registered anew on each state selection, replacing the previous district
                    // listener.
                    spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            index_district = parent.getSelectedItemPosition();
                            district_text = spinner_district.getSelectedItem().toString();
                            list_tehsil.clear();
                            // Tehsils are looked up by the untrimmed district text, unlike the
                            // trimmed state key above.
                            list_tehsil =  db.getList("tehsil",district_text);
                            dataAdapter_tehsil =  new ArrayAdapter<String>(context,R.layout.spinner_item_left, list_tehsil);
                            dataAdapter_tehsil.setDropDownViewResource(R.layout.spinner_item_center);
                            spinner_tehsil.setAdapter(dataAdapter_tehsil);

                            if(!(TextUtils.isEmpty(surveybean.getTehsil())))
                            {
                                // Same pattern as the district: the stored tehsil is reselected
                                // each time a district is chosen.
                                spinner_tehsil.setSelection(db.getPosition(spinner_tehsil,surveybean.getTehsil()));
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

        // Only the "no" button is watched. The value is derived from its checked state, so if
        // neither button is checked the result is "Y".
        power_grid_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(power_grid_no_rb.isChecked()){
                    power_grid_yes_no_text = "N";
                }else {
                    power_grid_yes_no_text = "Y";
                }
            }
        });

    }

    /**
     * Locks the form once the record is completed or synced. Text fields become non-focusable,
     * spinners and radio buttons are disabled, and flag_disable stops onBackPressed from saving.
     */
    public void isFocusOff(){
        survey_place_et.setFocusable(false);
        setion_head_et.setFocusable(false);
        setion_head_mob_et.setFocusable(false);
        area_officer_et.setFocusable(false);
        area_officer_mob_et.setFocusable(false);
        sarpanch_et.setFocusable(false);
        sarpanch_mob_et.setFocusable(false);
        person_et.setFocusable(false);
        fathers_name_et.setFocusable(false);
        person_mob_et.setFocusable(false);
        block_village_et.setFocusable(false);
        // others_et is never bound to a view in getLayout()
        if (others_et != null) {
            others_et.setFocusable(false);
        }
        bore_casing_et.setFocusable(false);

        spinner_state.setEnabled(false);
        spinner_district.setEnabled(false);
        spinner_tehsil.setEnabled(false);
        spinner_scheme.setEnabled(false);
        spinner_category.setEnabled(false);

        power_grid_yes_rb.setEnabled(false);
        power_grid_no_rb.setEnabled(false);

        flag_disable = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_signout:
                return true;
            // Up navigation is routed through onBackPressed so it saves the same way the hardware
            // back key does.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Saves only while the form is editable, then always finishes through the default back
        // behaviour.
        if(!(flag_disable)){
            saveData();
        }
        super.onBackPressed();
    }

    /**
     * Refreshes the text fields through getData first. Spinner values come from the listener-held
     * fields, which may still be null.
     */
    public void saveData()
    {
        getData();

        // Arguments are positional and must follow SurveyBean's constructor order. Note that
        // fathers_name_text comes after the power grid value and the scheme is last.
        SurveyBean bean = new SurveyBean(enq_docno,sury_docno_txt,survey_place_text,setion_head_text,setion_head_mob_text,
                area_officer_text,area_officer_mob_text,sarpanch_text,sarpanch_mob_text,person_text,person_mob_text,
                state_text,district_text,tehsil_text,block_village_text,others_text,bore_casing_text,power_grid_yes_no_text,
                fathers_name_text,category_text,scheme_text);
        // Writes through the "generalinfo" update path, keyed by the bean built from enq_docno.
        db.updateSurveyData("generalinfo",bean);
    }

    /**
     * Recomputes the power grid value because the radio listener fires only on changes. For
     * example, a stored "Y" checks yes in setData, leaving no unchecked, so this yields "Y"
     * without any user action.
     */
    public void getData(){
        if(power_grid_no_rb.isChecked()){
            power_grid_yes_no_text = "N";
        }else {
            power_grid_yes_no_text = "Y";
        }

        // All text values are trimmed before being stored.
        survey_place_text = survey_place_et.getText().toString().trim();
        setion_head_text = setion_head_et.getText().toString().trim();
        setion_head_mob_text = setion_head_mob_et.getText().toString().trim();
        area_officer_text = area_officer_et.getText().toString().trim();
        area_officer_mob_text = area_officer_mob_et.getText().toString().trim();
        sarpanch_text = sarpanch_et.getText().toString().trim();
        sarpanch_mob_text = sarpanch_mob_et.getText().toString().trim();
        person_text = person_et.getText().toString().trim();
        fathers_name_text = fathers_name_et.getText().toString().trim();
        person_mob_text = person_mob_et.getText().toString().trim();
        block_village_text = block_village_et.getText().toString().trim();
        bore_casing_text = bore_casing_et.getText().toString().trim();

    }

      /**
       * Must run before setData and before any adapter setup, because both use these fields
       * directly.
       */
      public void getLayout(){
        survey_place_et         =   (TextView)findViewById(R.id.place_of_servey_et);
          setion_head_et          =   (TextView)findViewById(R.id.section_head_name_et);
          setion_head_mob_et      =   (TextView)findViewById(R.id.section_head_mobile_et);
          area_officer_et         =   (TextView)findViewById(R.id.area_officer_name);
          area_officer_mob_et     =   (TextView)findViewById(R.id.area_officer_mobile_et);
          sarpanch_et             =   (TextView)findViewById(R.id.sarpanch_name_et);
          sarpanch_mob_et         =   (TextView)findViewById(R.id.sarpanch_mobile_et);
          person_et               =   (TextView)findViewById(R.id.person_name_et);
          fathers_name_et         =   (TextView)findViewById(R.id.fathers_name_et);
          person_mob_et           =   (TextView)findViewById(R.id.person_mobile_et);
          block_village_et        =   (TextView)findViewById(R.id.block_village_p);
          bore_casing_et          =   (TextView)findViewById(R.id.bore_casing);


          power_grid_yes_rb = (RadioButton)findViewById(R.id.power_grid_yes_rb);
          power_grid_no_rb = (RadioButton)findViewById(R.id.power_grid_no_rb);

          spinner_state = (Spinner)findViewById(R.id.spinner_state);
          spinner_district = (Spinner)findViewById(R.id.spinner_district);
          spinner_tehsil =  (Spinner)findViewById(R.id.spinner_tehsil);
          spinner_scheme =  (Spinner)findViewById(R.id.spinner_scheme);
          spinner_category =  (Spinner)findViewById(R.id.spinner_category);

    }

    /**
     * Copies each stored text into its view. The record's completion and sync status then decides
     * whether the form stays editable.
     */
    public void setData(){

      survey_place_et.setText(surveybean.getSurvey_place());
      setion_head_et.setText(surveybean.getSetion_head());
      setion_head_mob_et.setText(surveybean.getSetion_head_mob());
      area_officer_et.setText(surveybean.getArea_officer());
      area_officer_mob_et.setText(surveybean.getArea_officer_mob());
      sarpanch_et.setText(surveybean.getSarpanch());
      sarpanch_mob_et.setText(surveybean.getSarpanch_mob());
      person_et.setText(surveybean.getPerson());
      fathers_name_et.setText(surveybean.getFathers_name());
      person_mob_et.setText(surveybean.getPerson_mob());
      block_village_et.setText(surveybean.getBlock_village());
      bore_casing_et.setText(surveybean.getBore_casing());


      // Only "Y" changes the radio buttons. For "N" or an empty value they keep the layout's
      // default state, and getData later derives the saved value from whether "no" is checked.
      if (!TextUtils.isEmpty(surveybean.getPower_grid_yes_no()))
      {
          if(surveybean.getPower_grid_yes_no().equals("Y")){
            power_grid_yes_rb.setChecked(true);
            power_grid_no_rb.setChecked(false);
        } }

          // The form stays editable only when both the completion and sync values are empty. For
          // example, a record with sync set but no completion value is still locked.
          if (TextUtils.isEmpty(surveybean.getSurvey_completed()) && TextUtils.isEmpty(surveybean.getSync()))
          {

          }
          else{
              isFocusOff();
          }


    }

}
