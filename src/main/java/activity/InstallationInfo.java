/*
 * Shows and edits the installation part of one survey record, picked by the "enq_docno" value
 * passed in the launching intent. onCreate binds the views with getLayout, fills them from the
 * database with setData, and then wires the spinners and radio listeners that keep short codes
 * ("Y"/"N", "S"/"T", "HP"/"LPD", "B"/"S") and show or hide sections. On back or up, saveData runs
 * getData to read every view into the string fields, blanks the fields that do not fit the chosen
 * options, and passes a new SurveyBean to db.updateSurveyData. A record that setData finds
 * completed or synced is made read-only and is not saved again.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the click listener. onClick sends the two pump-type radio ids to changeView
 * and ignores every other id.
 */
public class InstallationInfo extends AppCompatActivity implements View.OnClickListener{
    /**
     * Free-text inputs, one per measured or typed value. getData reads each one as trimmed text;
     * setData fills each one from the loaded SurveyBean.
     */
    TextView hp_motor,pipeline_size,pump_make,installed_pump_depth,water_required_each_day,borewell_size,borewell_yield,borewell_depth,discharge_pipe_length,
            static_water_level,drawn_down_level,pump_setting,surface_static_head,power_cable_length,suction_pipe_length,suction_lift;
    Spinner spinner_application_type, spinner_sury_type;
    /**
     * Radio choices stored as codes. Each pair or group is restored in setData from the saved code
     * and turned back into a code in getData.
     */
    RadioButton yes_installed,borwell_pump,motor_phase_single,motor_phase_three,type_of_water_resource_borewell,type_of_water_resource_river,type_of_water_resource_lake,
            type_of_water_resource_dame,type_of_water_resource_well,not_installed,surface_mounted_pump,water_line_installed_yes,water_line_installed_no,installed_lpd,installed_hp;
    DatabaseHelper db;
    private Toolbar mToolbar;
    SurveyBean surveybean;
    /**
     * Starts false. isFocusOff sets it to true, and onBackPressed then skips saveData so a locked
     * record is not overwritten.
     */
    boolean flag_disable=false;
    LinearLayout linearLayout_installed,linearLayout_borwell,linearLayout_surface_mounted;
    /**
     * Values passed in order to the SurveyBean constructor in saveData. Most are reassigned by
     * getData just before the save, and listeners may set some of them earlier.
     */
    String  enq_docno=null,hp_motor_text,water_application_type_text,ac_dc_txt,installed_pump_depth_text,pipeline_size_text,type_of_water_resource_text,sury_docno_txt,pump_installed_yes_no_text,motor_phase_s_t_text,pump_type_text,borewell_size_text,
            borewell_yield_text,borewell_depth_text,static_water_level_text,drawn_down_level_text,pump_setting_text,power_cable_length_text,discharge_pipe_length_text,suction_pipe_length_text,suction_lift_text,
            pump_make_text,water_required_each_day_text,installed_lpd_hp_text,surface_static_head_text,water_line_installed_yes_no_text;
    int index_sury_type,index,index_category,index_scheme;
    /**
     * Backing lists for the two spinners. The first entry of each serves as the prompt row.
     */
    List<String> list_application_type=null,list_sury_type=null;
    ArrayAdapter<String> dataAdapter,dataAdapter_sury_type;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_info);
        context=this;
        db=new DatabaseHelper(context);

        // The intent must carry extras. getExtras() returns null otherwise, and this call then
        // throws a NullPointerException.
        enq_docno=getIntent().getExtras().getString("enq_docno");
        list_application_type=new ArrayList<String>();
        // Adds four fixed entries. Position 0 is the prompt text, not a real application type.
        getApplicationTypeValue();
        list_sury_type=new ArrayList<String>();
        list_sury_type.clear();
        // The connection-type entries come from db.getList, called with "inst_type" and a prompt
        // label. This list replaces the empty one created just above.
        list_sury_type= db.getList("inst_type","Select Connection Type");


        // Must run after setContentView and before setData, because setData writes into the views
        // this call finds.
        getLayout();
        // Loads surveybean. The spinner restore steps further down read it, so this call has to
        // come first.
        setData();

        mToolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Installation Detail");



        spinner_application_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores both the position and the item text. The prompt row at position 0 is
                // stored the same way as any real choice.
                index=parent.getSelectedItemPosition();
                water_application_type_text=spinner_application_type.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_application_type.setPrompt("Select Application Type");
        spinner_sury_type.setPrompt("Select Installation Type");
        // The adapter is attached before setSelection is called, so db.getPosition can search the
        // items that are now in the spinner.
        dataAdapter=new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_application_type);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_application_type.setAdapter(dataAdapter);
        // The saved value is restored only when it is non-empty. Otherwise the spinner stays on
        // the prompt row at position 0.
        if(!TextUtils.isEmpty(surveybean.getWater_application_type())) {
            spinner_application_type.setSelection(db.getPosition(spinner_application_type, surveybean.getWater_application_type()));
        }
        // Uses a different item layout (spinner_item_left_optional) for the closed spinner. The
        // drop-down layout is the same as the application-type spinner.
        dataAdapter_sury_type=new ArrayAdapter<String>(context, R.layout.spinner_item_left_optional, list_sury_type);
        dataAdapter_sury_type.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_sury_type.setAdapter(dataAdapter_sury_type);
        // The saved ac_dc value selects the matching connection-type row. An empty value leaves
        // the prompt row selected.
        if(!TextUtils.isEmpty(surveybean.getAc_dc())) {
            spinner_sury_type.setSelection(db.getPosition(spinner_sury_type, surveybean.getAc_dc()));
        }
        spinner_sury_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the selected position and text. saveData later passes ac_dc_txt into the
                // SurveyBean as its last argument.
                index_sury_type=parent.getSelectedItemPosition();

                ac_dc_txt=spinner_sury_type.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        yes_installed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs on both check and uncheck of yes_installed. It reads isChecked() rather
                // than the flag b, so the result follows the button's current state, and the
                // installed-pump section is shown or hidden to match.
                if(yes_installed.isChecked()) {
                    pump_installed_yes_no_text="Y";
                    linearLayout_installed.setVisibility(View.VISIBLE);
                }
                else {
                    pump_installed_yes_no_text="N";
                    linearLayout_installed.setVisibility(View.GONE);
                }
            }
        });
        motor_phase_single.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps the phase code current while the form is open. getData derives the same
                // code again before saving, so the saved value does not rely on this listener.
                if(motor_phase_single.isChecked()) {
                    motor_phase_s_t_text = "S";
                }else{
                    motor_phase_s_t_text ="T";
                }
            }
        });  water_line_installed_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked "no" gives "N"; anything else gives "Y". getData repeats this rule at
                // save time.
                if(water_line_installed_no.isChecked()) {
                    water_line_installed_yes_no_text = "N";
                }else{
                    water_line_installed_yes_no_text ="Y";
                }
            }
        });
        installed_hp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // HP checked gives "HP"; otherwise "LPD". getData also recomputes this before
                // saving.
                if(installed_hp.isChecked()) {
                    installed_lpd_hp_text = "HP";
                }else{
                    installed_lpd_hp_text ="LPD";
                }
            }
        });
        type_of_water_resource_well.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The water-resource listeners only assign a value when their button becomes
                // checked and never clear it. The most recently checked source wins, and getData
                // recomputes the value from the buttons in a fixed order.
                if(type_of_water_resource_well.isChecked()) {
                    type_of_water_resource_text = "well";
                }
            }
        });
        type_of_water_resource_borewell.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(type_of_water_resource_borewell.isChecked()) {
                    type_of_water_resource_text = "borewell";
                }
            }
        });
        type_of_water_resource_river.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(type_of_water_resource_river.isChecked()) {
                    type_of_water_resource_text = "river";
                }
            }
        });
        type_of_water_resource_dame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(type_of_water_resource_dame.isChecked()) {
                    type_of_water_resource_text = "dam";
                }
            }
        });
        type_of_water_resource_lake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(type_of_water_resource_lake.isChecked()) {
                    type_of_water_resource_text = "lake";
                }
            }
        });
        borwell_pump.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Sets the pump code and shows exactly one of the two pump-detail sections.
                // Borewell shows the borewell fields; anything else shows the surface-mounted
                // fields.
                if(borwell_pump.isChecked()) {
                    pump_type_text ="B";
                    linearLayout_borwell.setVisibility(View.VISIBLE);
                    linearLayout_surface_mounted.setVisibility(View.GONE);
                }else{
                    pump_type_text ="S";
                    linearLayout_borwell.setVisibility(View.GONE);
                    linearLayout_surface_mounted.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow goes through onBackPressed, so it saves the form just as the back
        // key does. action_signout is consumed by returning true and does nothing else here.
        int id=item.getItemId();
        switch (id){

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // Both pump-type radio ids lead to changeView. Other views that send clicks here fall
        // through the switch with no effect.
        int id=view.getId();
        switch (id){

            case R.id.borewell_pump_r:
            case R.id.surface_mounted_pump_r:
                changeView(id);
                break;



        }
    }
    private void  changeView(int checkId) {
        // Sets pump_make_text to "B" or "S" and swaps which pump section is visible. getData later
        // reassigns pump_make_text from the pump_make view before any save.
        switch (checkId) {

            case R.id.borewell_pump_r:
                pump_make_text="B";
                linearLayout_borwell.setVisibility(View.VISIBLE);
                linearLayout_surface_mounted.setVisibility(View.GONE);
                break;

            case R.id.surface_mounted_pump_r:
                pump_make_text="S";
                linearLayout_borwell.setVisibility(View.GONE);
                linearLayout_surface_mounted.setVisibility(View.VISIBLE);
               break;
            default:
                break;
        }
    }
    /**
     * Fixed list of application types. It must be called after list_application_type is created,
     * since it only appends to that list.
     */
    public void getApplicationTypeValue(){
        list_application_type.add("Select Application Type of Water");
        list_application_type.add("Agriculture");
        list_application_type.add("Drinking");
        list_application_type.add("Other");
    }
    @Override
    public void onBackPressed() {
        // Completed or synced surveys are read-only and are not saved again
        if(!flag_disable) {
            saveData();
        }
        super.onBackPressed();
    }
    /**
     * getData runs first so every string field reflects the current views. The SurveyBean
     * arguments are positional, so their order here has to match the constructor's parameter
     * order.
     */
    public void saveData(){
        getData();
        SurveyBean b = new SurveyBean(enq_docno,
                sury_docno_txt,pump_installed_yes_no_text,hp_motor_text,
                pipeline_size_text,pump_make_text,installed_pump_depth_text,motor_phase_s_t_text,water_line_installed_yes_no_text,water_application_type_text,
                installed_lpd_hp_text,water_required_each_day_text,type_of_water_resource_text,pump_type_text, borewell_size_text,borewell_yield_text,
                borewell_depth_text, static_water_level_text, drawn_down_level_text, pump_setting_text, surface_static_head_text,
                power_cable_length_text, discharge_pipe_length_text, suction_pipe_length_text, suction_lift_text,ac_dc_txt);
        // The updated values are handed to the database helper together with the
        // "installationinfo" label.
        db.updateSurveyData("installationinfo",b);
    }

    public void getLayout(){
        // These three layouts are the sections that the listeners, changeView and setData show or
        // hide.
        linearLayout_installed=(LinearLayout)findViewById(R.id.linearlayout_yes_installed);
        linearLayout_borwell=(LinearLayout)findViewById(R.id.linearlayout_borewell_pump);
        linearLayout_surface_mounted=(LinearLayout)findViewById(R.id.linearlayout_surface_mounted_pump);

        hp_motor=(TextView)findViewById(R.id.hp_of_motor);
        pipeline_size=(TextView)findViewById(R.id.pipeline_size_et);
        pump_make=(TextView)findViewById(R.id.make_of_pump);
        installed_pump_depth=(TextView)findViewById(R.id.installed_pump_depth);
        water_required_each_day=(TextView)findViewById(R.id.how_much_water);
        borewell_size=(TextView)findViewById(R.id.size_of_bore_et);
        borewell_yield=(TextView)findViewById(R.id.yield_borewell_et);
        borewell_depth=(TextView)findViewById(R.id.depth_of_borewelholw_et);
        static_water_level=(TextView)findViewById(R.id.static_water_level_et);
        drawn_down_level=(TextView)findViewById(R.id.draw_down_leavel_et);
        pump_setting=(TextView)findViewById(R.id.pump_setting_et);
        surface_static_head=(TextView)findViewById(R.id.surface_static_head_et);
        power_cable_length=(TextView)findViewById(R.id.length_of_power_cable_et);
        discharge_pipe_length=(TextView)findViewById(R.id.length_and_diameter_of_discharge_pipe_et);
        suction_pipe_length=(TextView)findViewById(R.id.suction_pipe_length);
        suction_lift=(TextView)findViewById(R.id.suction_lift);

        // Both spinners are looked up here, but their adapters are only attached in onCreate after
        // setData has run.
        spinner_application_type = (Spinner) findViewById(R.id.spinner_applicant_type);
        spinner_sury_type = (Spinner) findViewById(R.id.spinner_sury_type);

        yes_installed=(RadioButton)findViewById(R.id.yes_installed);
        borwell_pump=(RadioButton)findViewById(R.id.borewell_pump_r);
        not_installed=(RadioButton)findViewById(R.id.not_installed);
        surface_mounted_pump=(RadioButton)findViewById(R.id.surface_mounted_pump_r);
        motor_phase_single=(RadioButton)findViewById(R.id.single_r);
        motor_phase_three=(RadioButton)findViewById(R.id.three_r);
        water_line_installed_yes=(RadioButton)findViewById(R.id.water_line_yes_r);
        water_line_installed_no=(RadioButton)findViewById(R.id.water_line_no_r);
        installed_lpd=(RadioButton)findViewById(R.id.lpd_r);
        installed_hp=(RadioButton)findViewById(R.id.hp_r);
        type_of_water_resource_borewell=(RadioButton)findViewById(R.id.borewell_r);
        type_of_water_resource_river=(RadioButton)findViewById(R.id.river_r);
        type_of_water_resource_lake=(RadioButton)findViewById(R.id.lake_r);
        type_of_water_resource_dame=(RadioButton)findViewById(R.id.dam_r);
        type_of_water_resource_well=(RadioButton)findViewById(R.id.well_r);
    }

    public void setData(){
        surveybean = new SurveyBean();
        // Loads the saved survey from the "survey" table by enquiry number and replaces the bean
        // created on the line above. Every getter call below assumes the result is not null.
        surveybean =db.getSurveyInformation("survey", enq_docno);
        hp_motor.setText(surveybean.getHp_motor());
        pipeline_size.setText(surveybean.getPipeline_size());
        pump_make.setText(surveybean.getPump_make());
        installed_pump_depth.setText(surveybean.getInstalled_pump_depth());
        water_required_each_day.setText(surveybean.getWater_required_each_day());
        borewell_size.setText(surveybean.getBorewell_size());
        borewell_yield.setText(surveybean.getBorewell_yield());
        borewell_depth.setText(surveybean.getBorewell_depth());
        static_water_level.setText(surveybean.getStatic_water_level());
        drawn_down_level.setText(surveybean.getDrawn_down_level());
        pump_setting.setText(surveybean.getPump_setting());
        surface_static_head.setText(surveybean.getSurface_static_head());
        power_cable_length.setText(surveybean.getPower_cable_length());
        discharge_pipe_length.setText(surveybean.getDischarge_pipe_length());
        suction_pipe_length.setText(surveybean.getSuction_pipe_length());
        suction_lift.setText(surveybean.getSuction_lift());


        // Radio state is restored only when a code was saved. For this pair, any non-empty value
        // other than "Y" counts as not installed and hides the installed section.
        if(!TextUtils.isEmpty(surveybean.getPump_installed_yes_no())){
            if(surveybean.getPump_installed_yes_no().equals("Y")){
                yes_installed.setChecked(true);
                linearLayout_installed.setVisibility(View.VISIBLE);
                not_installed.setChecked(false);

            }else{
                not_installed.setChecked(true);
                linearLayout_installed.setVisibility(View.GONE);
                yes_installed.setChecked(false);
            }
        }
        if(!TextUtils.isEmpty(surveybean.getMotor_phase_s_t())){
            // "T" selects three phase. Any other non-empty code, such as "S", selects single
            // phase.
            if(surveybean.getMotor_phase_s_t().equals("T")){
                motor_phase_three.setChecked(true);
                motor_phase_single.setChecked(false);
            }else{
                motor_phase_three.setChecked(false);
                motor_phase_single.setChecked(true);
            }
        }
        if(!TextUtils.isEmpty(surveybean.getWater_line_installed_yes_no())){
            // "Y" selects yes. Any other non-empty code selects no.
            if(surveybean.getWater_line_installed_yes_no().equals("Y")){
                water_line_installed_yes.setChecked(true);
                water_line_installed_no.setChecked(false);
            }else{
                water_line_installed_yes.setChecked(false);
                water_line_installed_no.setChecked(true);
            }
        }
        if(!TextUtils.isEmpty(surveybean.getInstalled_lpd_hp())){
            // "HP" checks the HP button. Any other non-empty code checks LPD; only one button is
            // set explicitly in each case.
            if(surveybean.getInstalled_lpd_hp().equals("HP")){
                installed_hp.setChecked(true);
            }else{
                installed_lpd.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(surveybean.getType_of_water_resource())){
            // The switch runs only on a non-empty value, because the isEmpty check above keeps a
            // null string out of it. An unknown string matches no case and leaves all five buttons
            // as they were.
            switch(surveybean.getType_of_water_resource()) {
                case "well":
                    type_of_water_resource_borewell.setChecked(false);
                    type_of_water_resource_river.setChecked(false);
                    type_of_water_resource_lake.setChecked(false);
                    type_of_water_resource_dame.setChecked(false);
                    type_of_water_resource_well.setChecked(true);
                    break;
                case "borewell":
                    type_of_water_resource_borewell.setChecked(true);
                    type_of_water_resource_river.setChecked(false);
                    type_of_water_resource_lake.setChecked(false);
                    type_of_water_resource_dame.setChecked(false);
                    type_of_water_resource_well.setChecked(false);
                    break;
                case "river":
                    type_of_water_resource_borewell.setChecked(false);
                    type_of_water_resource_river.setChecked(true);
                    type_of_water_resource_lake.setChecked(false);
                    type_of_water_resource_dame.setChecked(false);
                    type_of_water_resource_well.setChecked(false);
                    break;
                case "dam":
                    type_of_water_resource_borewell.setChecked(false);
                    type_of_water_resource_river.setChecked(false);
                    type_of_water_resource_lake.setChecked(false);
                    type_of_water_resource_dame.setChecked(true);
                    type_of_water_resource_well.setChecked(false);
                    break;
                case "lake":
                    type_of_water_resource_borewell.setChecked(false);
                    type_of_water_resource_river.setChecked(false);
                    type_of_water_resource_lake.setChecked(true);
                    type_of_water_resource_dame.setChecked(false);
                    type_of_water_resource_well.setChecked(false);
                    break;
            }
        }


        if(!TextUtils.isEmpty(surveybean.getPump_type())){
            // "B" restores the borewell pump and its section. Any other non-empty code restores
            // surface-mounted and shows that section instead.
            if(surveybean.getPump_type().equals("B")){
                borwell_pump.setChecked(true);
                linearLayout_borwell.setVisibility(View.VISIBLE);
                linearLayout_surface_mounted.setVisibility(View.GONE);
                surface_mounted_pump.setChecked(false);
            }else{
                borwell_pump.setChecked(false);
                linearLayout_borwell.setVisibility(View.GONE);
                linearLayout_surface_mounted.setVisibility(View.VISIBLE);
                surface_mounted_pump.setChecked(true);
            }

        }


        // A non-empty completed marker or sync marker is enough to lock the form. For example, a
        // synced record with no completed marker is still locked.
        if(!TextUtils.isEmpty(surveybean.getSurvey_completed())||!TextUtils.isEmpty(surveybean.getSync())){
            isFocusOff();
        }
    }

    public void isFocusOff(){
        // Turns the form into a read-only view: radios and spinners are disabled and the text
        // inputs can no longer take focus.
        yes_installed.setEnabled(false);
        not_installed.setEnabled(false);
        borwell_pump.setEnabled(false);
        surface_mounted_pump.setEnabled(false);
        motor_phase_single.setEnabled(false);
        motor_phase_three.setEnabled(false);
        water_line_installed_yes.setEnabled(false);
        water_line_installed_no.setEnabled(false);
        installed_lpd.setEnabled(false);
        installed_hp.setEnabled(false);
        type_of_water_resource_borewell.setEnabled(false);
        type_of_water_resource_river.setEnabled(false);
        type_of_water_resource_lake.setEnabled(false);
        type_of_water_resource_dame.setEnabled(false);
        type_of_water_resource_well.setEnabled(false);

        spinner_application_type.setEnabled(false);
        spinner_sury_type.setEnabled(false);

        hp_motor.setFocusable(false);
        pipeline_size.setFocusable(false);
        pump_make.setFocusable(false);
        installed_pump_depth.setFocusable(false);
        water_required_each_day.setFocusable(false);
        borewell_size.setFocusable(false);
        borewell_yield.setFocusable(false);
        borewell_depth.setFocusable(false);
        static_water_level.setFocusable(false);
        drawn_down_level.setFocusable(false);
        pump_setting.setFocusable(false);
        surface_static_head.setFocusable(false);
        power_cable_length.setFocusable(false);
        discharge_pipe_length.setFocusable(false);
        suction_pipe_length.setFocusable(false);
        suction_lift.setFocusable(false);


        // Set last, after every view is locked. onBackPressed reads this flag to skip the save.
        flag_disable=true;
    }

    public void getData(){
        // Every text field is read fresh from its view and trimmed, so surrounding spaces are
        // never stored.
        hp_motor_text=hp_motor.getText().toString().trim();
        pipeline_size_text=pipeline_size.getText().toString().trim();
        pump_make_text=pump_make.getText().toString().trim();
        installed_pump_depth_text=installed_pump_depth.getText().toString().trim();
        water_required_each_day_text=water_required_each_day.getText().toString().trim();
        borewell_size_text=borewell_size.getText().toString().trim();
        borewell_yield_text=borewell_yield.getText().toString().trim();
        borewell_depth_text=borewell_depth.getText().toString().trim();
        static_water_level_text=static_water_level.getText().toString().trim();
        drawn_down_level_text=drawn_down_level.getText().toString().trim();
        pump_setting_text=pump_setting.getText().toString().trim();
        surface_static_head_text=surface_static_head.getText().toString().trim();
        power_cable_length_text=power_cable_length.getText().toString().trim();
        discharge_pipe_length_text=discharge_pipe_length.getText().toString().trim();
        suction_pipe_length_text=suction_pipe_length.getText().toString().trim();
        suction_lift_text=suction_lift.getText().toString().trim();

        if(motor_phase_single.isChecked()) {
            motor_phase_s_t_text = "S";
        }else{
            motor_phase_s_t_text ="T";
        }

        if(water_line_installed_no.isChecked()) {
            water_line_installed_yes_no_text= "N";
        }else{
            water_line_installed_yes_no_text ="Y";
        }

        // This check comes after the phase and water-line codes, so it can override them. For a
        // pump that is not installed, the motor and pipeline fields are blanked and phase becomes
        // "S" and water line "N", whatever the buttons show.
        if(yes_installed.isChecked()) {
            pump_installed_yes_no_text="Y";
        }else{
            pump_installed_yes_no_text="N";
            hp_motor_text="";
            pipeline_size_text="";
            pump_make_text="";
            installed_pump_depth_text="";
            motor_phase_s_t_text="S";
            water_line_installed_yes_no_text="N";

        }
        // Same rule as the HP/LPD listener: anything other than HP checked is stored as "LPD".
        if(installed_hp.isChecked()) {
            installed_lpd_hp_text= "HP";
        }else{
            installed_lpd_hp_text ="LPD";
        }

        // The checks run in the order well, borewell, river, dam, lake, so a later checked button
        // would override an earlier one. If none is checked, the field keeps its previous value:
        // null at start, or whatever a listener last set.
        if(type_of_water_resource_well.isChecked()) {
            type_of_water_resource_text = "well";
        }
        if(type_of_water_resource_borewell.isChecked()) {
            type_of_water_resource_text = "borewell";
        }
        if(type_of_water_resource_river.isChecked()) {
            type_of_water_resource_text = "river";
        }
        if(type_of_water_resource_dame.isChecked()) {
            type_of_water_resource_text = "dam";
        }
        if(type_of_water_resource_lake.isChecked()) {
            type_of_water_resource_text = "lake";
        }
        // A borewell pump blanks only the suction fields. A surface-mounted pump blanks the
        // borewell fields, so a surface-mounted save does not store them.
        if(borwell_pump.isChecked()) {
            // For example, a borewell pump with a suction lift typed earlier saves "B" with an
            // empty suction lift, while its borewell depth keeps the typed text.
            pump_type_text ="B";
            suction_pipe_length_text="";
            suction_lift_text="";
        }
        else {
            pump_type_text ="S";
            borewell_size_text="";
            borewell_yield_text="";
            borewell_depth_text="";
            static_water_level_text="";
            drawn_down_level_text="";
            pump_setting_text="";
            power_cable_length_text="";
        }

    }
}
