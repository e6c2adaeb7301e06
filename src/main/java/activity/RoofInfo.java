/*
 * Shows and edits the roof-top part of a site survey for one enquiry document number taken from
 * the launching intent. onCreate binds the views in getLayout, loads the stored record through
 * DatabaseHelper, fills the form in setData, and only then attaches the radio-button listeners, so
 * the checks made while filling fire none of them. Going back, by the toolbar or the device, runs
 * saveData, which calls getData to read every control into the string fields and writes one
 * SurveyRoofTopBean through updateSurveyRoofTopData. If setData finds the record completed or
 * synced, it calls isFocusOff, which locks the controls and sets flag_disable so that nothing is
 * saved on exit.
 */
package activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import bean.SurveyRoofTopBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

public class RoofInfo extends AppCompatActivity{
    Context context;
    DatabaseHelper db;
    String enq_docno=null;
    private Toolbar mToolbar;
    RadioButton roof_type_rcc_rb1,roof_type_gi_rb1,roof_type_other_rb1,vehicle_accessibility_no_rb2,vehicle_accessibility_yes_rb2,roof_age_strength_good_rb4,roof_age_strength_moderate_rb4,
            roof_age_strength_poor_rb4,roof_age_new_rb3,roof_age_old_rb3,roof_accessibility_no_rb6,
    roof_accessibility_yes_rb6,anchor_fasting_no_rb5,anchor_fasting_yes_rb5;
    SurveyRoofTopBean surveybean;
    String roof_type_other_text,roof_type_text,vehicle_accessibility_text,roof_age_text,roof_accessibility_text,roof_strength_text,
    anchor_fasting_text,roof_azimuth_text,roof_slab_text,roof_area_text,shading_object_type_text,no_of_shading_object_text,no_of_floor_text,
    height_from_ground_text;
    TextView roof_type_other_et,roof_azimuth_et,roof_slab_et,roof_area_et,shading_object_type_et,no_of_shading_object_et,no_of_floor_et,
    height_from_ground_et;
    /**
     * Becomes true only in isFocusOff; onBackPressed skips saving while it is set.
     */
    Boolean flag_disable=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roof_info);
        context=this;
        db=new DatabaseHelper(context);
        // The launching intent must carry extras; getExtras returns null when it has none, and
        // this line would then throw.
        enq_docno= getIntent().getExtras().getString("enq_docno");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Roof Info");
        getLayout();
        surveybean = new SurveyRoofTopBean();
        // setData calls getters on whatever this returns, so the returned bean must be non-null.
        surveybean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);
        setData();

        // The three roof-type listeners share one body. Each works out roof_type_text from
        // whichever button is checked now, not from isChecked, so the result is the same whether a
        // button fired on being checked or unchecked. Only choosing Other makes roof_type_other_et
        // visible. RCC or GI hides it.
        roof_type_gi_rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(roof_type_rcc_rb1.isChecked()){
                    roof_type_text="RCC";
                    roof_type_other_et.setVisibility(View.GONE);
                }else if(roof_type_gi_rb1.isChecked()){
                    roof_type_text="GI";
                    roof_type_other_et.setVisibility(View.GONE);
                }else if(roof_type_other_rb1.isChecked()){
                    roof_type_other_et.setVisibility(View.VISIBLE);
                    // This copies the custom text as it stands at the moment Other is checked.
                    // getData reads the field again at save, so later typing is still stored.
                    roof_type_text=roof_type_other_et.getText().toString().trim();
                }
            }
        });
        roof_type_rcc_rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(roof_type_rcc_rb1.isChecked()){
                    roof_type_text="RCC";
                    roof_type_other_et.setVisibility(View.GONE);
                }else if(roof_type_gi_rb1.isChecked()){
                    roof_type_text="GI";
                    roof_type_other_et.setVisibility(View.GONE);
                }else if(roof_type_other_rb1.isChecked()){
                    roof_type_other_et.setVisibility(View.VISIBLE);
                    roof_type_text=roof_type_other_et.getText().toString().trim();
                }
            }
        });
        roof_type_other_rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(roof_type_rcc_rb1.isChecked()){
                    roof_type_text="RCC";
                    roof_type_other_et.setVisibility(View.GONE);
                }else if(roof_type_gi_rb1.isChecked()){
                    roof_type_text="GI";
                    roof_type_other_et.setVisibility(View.GONE);
                }else if(roof_type_other_rb1.isChecked()){
                    roof_type_other_et.setVisibility(View.VISIBLE);
                    roof_type_text=roof_type_other_et.getText().toString().trim();
                }
            }
        });
        // Only the No button has a listener, and its state alone decides the value: No checked
        // gives "No", anything else gives "Yes". getData reassigns this and every other answer
        // field before saveData reads them, so what is saved comes from the controls at back-press
        // time.
        vehicle_accessibility_no_rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(vehicle_accessibility_no_rb2.isChecked()){
                    vehicle_accessibility_text="No";
                }else{
                    vehicle_accessibility_text="Yes";
                }
            }
        });
        roof_accessibility_no_rb6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(roof_accessibility_no_rb6.isChecked()){
                    roof_accessibility_text="No";
                }else{
                    roof_accessibility_text="Yes";
                }
            }
        });
        roof_age_new_rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(roof_age_new_rb3.isChecked()){
                    roof_age_text="New";
                }else{
                    roof_age_text="Old";
                }
            }
        });
        // Any state other than Good or Moderate checked maps to "Poor", including the case where
        // no strength button is checked.
        roof_age_strength_good_rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(roof_age_strength_good_rb4.isChecked()){
                    roof_strength_text="Good";
                }else if(roof_age_strength_moderate_rb4.isChecked()){
                    roof_strength_text="Moderate";
                }else{
                    roof_strength_text="Poor";
                }
            }
        });
        anchor_fasting_no_rb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(anchor_fasting_no_rb5.isChecked()){
                    anchor_fasting_text="No";
                }else{
                    anchor_fasting_text="Yes";
                }
            }
        });


    }

    /**
     * Locks the form for a completed or synced survey. Text fields lose focusability and every
     * radio button is disabled. The visibility of the custom roof-type field is left as setData
     * set it.
     */
    public void isFocusOff(){
        roof_type_other_et.setFocusable(false);
        roof_azimuth_et.setFocusable(false);
        roof_slab_et.setFocusable(false);
        roof_area_et.setFocusable(false);
        shading_object_type_et.setFocusable(false);
        no_of_shading_object_et.setFocusable(false);
        no_of_floor_et.setFocusable(false);
        height_from_ground_et.setFocusable(false);
        roof_type_other_rb1.setEnabled(false);
        roof_type_rcc_rb1.setEnabled(false);
        roof_type_gi_rb1.setEnabled(false);
        anchor_fasting_no_rb5.setEnabled(false);
        anchor_fasting_yes_rb5.setEnabled(false);
        roof_age_strength_good_rb4.setEnabled(false);
        roof_age_strength_moderate_rb4.setEnabled(false);
        roof_age_strength_poor_rb4.setEnabled(false);
        roof_age_new_rb3.setEnabled(false);
        roof_age_old_rb3.setEnabled(false);
        vehicle_accessibility_no_rb2.setEnabled(false);
        vehicle_accessibility_yes_rb2.setEnabled(false);
        roof_accessibility_no_rb6.setEnabled(false);
        roof_accessibility_yes_rb6.setEnabled(false);
        flag_disable = true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so leaving this way saves the same way as
            // the device back button.
            case android.R.id.home: // toolbar home (up) button
            {

                onBackPressed();
                return true;
            }
            // The sign-out item is consumed here with no action.
            case R.id.action_signout:
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        // read-only once the survey is completed or synced
        if(!flag_disable){
            // Saving runs before super.onBackPressed finishes the activity, while the views still
            // hold the user's input.
            saveData();
        }

        super.onBackPressed();
    }
    public void saveData(){
        getData();
        // The SurveyRoofTopBean constructor is positional, so this argument order must follow any
        // change to that constructor's parameter order.
        SurveyRoofTopBean bean = new SurveyRoofTopBean(enq_docno,roof_type_text,roof_accessibility_text,vehicle_accessibility_text,
                roof_age_text,roof_strength_text,anchor_fasting_text,roof_azimuth_text,roof_slab_text,roof_area_text,
                shading_object_type_text,no_of_shading_object_text,no_of_floor_text,height_from_ground_text,"");
        // Note that the table name passed here differs from the one used when loading in onCreate.
        db.updateSurveyRoofTopData("rooftopinfo",bean);
    }
    /**
     * Maps every control to the string stored for it, with fallbacks when nothing is checked. For
     * example, a fresh record with no button checked and blank fields gives roof type from the
     * empty custom field, vehicle and roof access "Yes", age "Old", strength "Poor" and anchor
     * "Yes".
     */
    public void getData(){
        if(roof_type_rcc_rb1.isChecked()){
            roof_type_text="RCC";
        }else if(roof_type_gi_rb1.isChecked()){
            roof_type_text="GI";
        }else{
            roof_type_text=roof_type_other_et.getText().toString().trim();
        }

        if(vehicle_accessibility_no_rb2.isChecked()){
            vehicle_accessibility_text="No";
        }else{
            vehicle_accessibility_text="Yes";
        }
        if(roof_accessibility_no_rb6.isChecked()){
            roof_accessibility_text="No";
        }else{
            roof_accessibility_text="Yes";
        }
        if(roof_age_new_rb3.isChecked()){
            roof_age_text="New";
        }else{
            roof_age_text="Old";
        }
        if(roof_age_strength_good_rb4.isChecked()){
            roof_strength_text="Good";
        }else if(roof_age_strength_moderate_rb4.isChecked()){
            roof_strength_text="Moderate";
        }else{
            roof_strength_text="Poor";
        }
        if(anchor_fasting_no_rb5.isChecked()){
            anchor_fasting_text="No";
        }else {
            anchor_fasting_text="Yes";
        }
        // Measurements stay as trimmed strings with no numeric parsing or range check, so an entry
        // of " 12.5 " is stored as "12.5", and non-numeric text is stored as typed.
        roof_azimuth_text=roof_azimuth_et.getText().toString().trim();
        roof_slab_text=roof_slab_et.getText().toString().trim();
        roof_area_text=roof_area_et.getText().toString().trim();
        shading_object_type_text=shading_object_type_et.getText().toString().trim();
        no_of_shading_object_text=no_of_shading_object_et.getText().toString().trim();
        no_of_floor_text=no_of_floor_et.getText().toString().trim();
        height_from_ground_text=height_from_ground_et.getText().toString().trim();
    }

    /**
     * Must run before setData and before the listeners are attached, since both dereference these
     * fields. The layout ids are shorter than the field names; for example, roof_rcc_rb1 binds
     * roof_type_rcc_rb1.
     */
    public void getLayout(){
        roof_type_other_et=(TextView) findViewById(R.id.roof_type_other_et);
        roof_azimuth_et=(TextView) findViewById(R.id.roof_azimuth_et);
        roof_slab_et=(TextView) findViewById(R.id.roof_slab_et);
        roof_area_et=(TextView) findViewById(R.id.roof_area_et);
        shading_object_type_et=(TextView) findViewById(R.id.shading_object_type_et);
        no_of_shading_object_et=(TextView) findViewById(R.id.no_of_shading_object_et);
        no_of_floor_et=(TextView) findViewById(R.id.no_of_floor_et);
        height_from_ground_et=(TextView) findViewById(R.id.height_from_ground_et);
        roof_type_rcc_rb1=(RadioButton) findViewById(R.id.roof_rcc_rb1);
        roof_type_gi_rb1=(RadioButton) findViewById(R.id.roof_gi_rb1);
        roof_type_other_rb1=(RadioButton) findViewById(R.id.roof_other_rb1);
        vehicle_accessibility_no_rb2=(RadioButton) findViewById(R.id.vehicle_access_no_rb2);
        vehicle_accessibility_yes_rb2=(RadioButton) findViewById(R.id.vehicle_access_yes_rb2);
        roof_accessibility_no_rb6=(RadioButton) findViewById(R.id.roof_access_no_rb6);
        roof_accessibility_yes_rb6=(RadioButton) findViewById(R.id.roof_access_yes_rb6);
        roof_age_new_rb3=(RadioButton) findViewById(R.id.roof_age_new_rb3);
        roof_age_old_rb3=(RadioButton) findViewById(R.id.roof_age_old_rb3);
        roof_age_strength_good_rb4=(RadioButton) findViewById(R.id.good_rb4);
        roof_age_strength_moderate_rb4=(RadioButton) findViewById(R.id.moderate_rb4);
        roof_age_strength_poor_rb4=(RadioButton) findViewById(R.id.poor_rb4);
        anchor_fasting_no_rb5=(RadioButton) findViewById(R.id.anchor_no_rb5);
        anchor_fasting_yes_rb5=(RadioButton) findViewById(R.id.anchor_yes_rb5);
    }

    /**
     * Text fields are filled directly from the bean. Each radio group is set only when its stored
     * value is non-empty. Otherwise the buttons keep the layout's default state, and getData's
     * fallbacks then decide what is saved.
     */
    public void setData(){
        roof_azimuth_et.setText(surveybean.getRoof_azimuth());
        roof_slab_et.setText(surveybean.getRoof_slab());
        roof_area_et.setText(surveybean.getRoof_area());
        shading_object_type_et.setText(surveybean.getType_of_shading_object());
        no_of_shading_object_et.setText(surveybean.getNo_of_shading_object());
        no_of_floor_et.setText(surveybean.getNo_of_floor());
        height_from_ground_et.setText(surveybean.getHeight_of_roof());
        // Only exact "RCC" and "GI" select those buttons. Any other non-empty value counts as a
        // custom type: a stored "Tin" checks Other, shows the custom field and puts "Tin" in it.
        if(!TextUtils.isEmpty(surveybean.getRoof_type())){
            if(surveybean.getRoof_type().equals("RCC")){
                roof_type_rcc_rb1.setChecked(true);
                roof_type_gi_rb1.setChecked(false);
                roof_type_other_rb1.setChecked(false);
            }else if(surveybean.getRoof_type().equals("GI")) {
                roof_type_gi_rb1.setChecked(true);
                roof_type_rcc_rb1.setChecked(false);
                roof_type_other_rb1.setChecked(false);
            }else{
                roof_type_other_rb1.setChecked(true);
                roof_type_rcc_rb1.setChecked(false);
                roof_type_gi_rb1.setChecked(false);
                // The listeners that normally reveal this field are not attached yet, so
                // visibility has to be set here.
                roof_type_other_et.setVisibility(View.VISIBLE);
                roof_type_other_et.setText(surveybean.getRoof_type());
            }
        }
        // Only exact "Good" and "Moderate" select those buttons. Any other non-empty strength
        // selects Poor, which matches getData's fallback.
        if(!TextUtils.isEmpty(surveybean.getRoof_strength())) {
            if (surveybean.getRoof_strength().equals("Good")) {
                roof_age_strength_good_rb4.setChecked(true);
                roof_age_strength_moderate_rb4.setChecked(false);
                roof_age_strength_poor_rb4.setChecked(false);
            } else if (surveybean.getRoof_strength().equals("Moderate")) {
                roof_age_strength_good_rb4.setChecked(false);
                roof_age_strength_moderate_rb4.setChecked(true);
                roof_age_strength_poor_rb4.setChecked(false);
            } else {
                roof_age_strength_good_rb4.setChecked(false);
                roof_age_strength_moderate_rb4.setChecked(false);
                roof_age_strength_poor_rb4.setChecked(true);
            }
        }
        // Only exact "New" selects New. Any other non-empty age selects Old.
        if(!TextUtils.isEmpty(surveybean.getRoof_age())) {
            if(surveybean.getRoof_age().equals("New")){
                roof_age_new_rb3.setChecked(true);
                roof_age_old_rb3.setChecked(false);
            }else{
                roof_age_old_rb3.setChecked(true);
                roof_age_new_rb3.setChecked(false);
            }
        }
        // Here Yes is matched exactly and every other non-empty value selects No, for vehicle and
        // roof access. getData writes only "Yes" or "No", so a saved value round-trips.
        if(!TextUtils.isEmpty(surveybean.getVehicle_accessibility())){
            if (surveybean.getVehicle_accessibility().equals("Yes")) {
                vehicle_accessibility_yes_rb2.setChecked(true);
                vehicle_accessibility_no_rb2.setChecked(false);
            } else {
                vehicle_accessibility_no_rb2.setChecked(true);
                vehicle_accessibility_yes_rb2.setChecked(false);
            }
        }
        // Unlike the other groups, this branch checks only one button and does not clear the other
        // explicitly.
        if(!TextUtils.isEmpty(surveybean.getRoof_accessibility())){
            if (surveybean.getRoof_accessibility().equals("Yes")) roof_accessibility_yes_rb6.setChecked(true);
            else roof_accessibility_no_rb6.setChecked(true);
        }
        // Anchor follows the same rule: only exact "Yes" checks Yes, and any other non-empty value
        // checks No.
        if(!TextUtils.isEmpty(surveybean.getRoof_anchor())) {
            if (surveybean.getRoof_anchor().equals("Yes")) {
                anchor_fasting_yes_rb5.setChecked(true);
                anchor_fasting_no_rb5.setChecked(false);
            } else {
                anchor_fasting_no_rb5.setChecked(true);
                anchor_fasting_yes_rb5.setChecked(false);
            }
        }

        // A non-empty value in either the completion field or the sync field is enough to make the
        // form read-only. Because this runs after the form is filled, the locked controls still
        // show the stored answers.
        if(!TextUtils.isEmpty(surveybean.getSurvey_completed()) ||!TextUtils.isEmpty(surveybean.getSync())){
            isFocusOff();
        }


    }
}
