/*
 * Shows and edits one enquiry's rooftop installation checklist, made of thirteen Yes/No items and
 * two voltage text fields. onCreate reads the enquiry number from the intent, binds the views in
 * getLayout, loads the stored record through DatabaseHelper and copies it into the widgets with
 * setData. Listeners on each yes button keep a matching "Yes"/"No" string field current. Tapping
 * save runs getData to read every widget again, builds a new bean and writes it back, then closes
 * the screen. When the record is marked completed or synced, setData locks every input, and
 * flag_focusoff stops the save path from writing.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.TextView;

import bean.EnquiryBean;
import bean.InstallationRoofTopBean;
import bean.LoginBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

/**
 * The media-control interface is met with methods that do nothing or return fixed values, so none
 * of them affects the form.
 */
public class InstallationEarthStrip extends AppCompatActivity implements MediaController.MediaPlayerControl{

    CustomUtility customUtility = new CustomUtility();
    /**
     * Created in onCreate and used for the single read there and for each write in saveData.
     */
    DatabaseHelper db;
    Context context;
    EnquiryBean enquiryBean;
    /**
     * Holds the record loaded in onCreate; setData only reads it, and saveData builds a separate
     * bean instead of changing this one.
     */
    InstallationRoofTopBean installationBean;
    LoginBean loginBean;

    private Toolbar mToolbar;
    private LinearLayout moduleOneLL;
    private int value;
    /**
     * Enquiry number taken from the "enq_docno" intent extra; it is the lookup value for the read
     * and the first argument of the bean written on save.
     */
    String enq_docno = null;

    TextView save;
    /**
     * Set to true only by setData when the loaded record is locked; the save click handler checks
     * it and skips the write.
     */
    Boolean flag_focusoff=false;

    Boolean flag_required_field = false;

    /**
     * Not reassigned anywhere in this class, so saveData passes this initial value into the bean.
     */
    String inst_docno = "";

    EditText spv_voltage = null;
    /**
     * Filled only by getData with the field's raw text, which is not trimmed or checked as a
     * number.
     */
    String spv_voltage_text;

    EditText grid_voltage = null;
    String grid_voltage_text;

    /**
     * Each checklist item has a yes button, a no button and a text field holding "Yes" or "No".
     * The text field stays null until its listener fires or getData runs.
     */
    RadioButton eartstrip_laying_yes;
    RadioButton eartstrip_laying_no;
    String eartstrip_laying_text;

    RadioButton earthstrip_interconnection_yes;
    RadioButton earthstrip_interconnection_no;
    String earthstrip_interconnection_text;

    RadioButton earthstrip_termination_str_yes;
    RadioButton earthstrip_termination_str_no;
    String earthstrip_termination_str_text;

    RadioButton earthstrip_termination_earthpit_yes;
    RadioButton earthstrip_termination_earthpit_no;
    String earthstrip_termination_earthpit_text;

    RadioButton earthing_electrode_yes;
    RadioButton earthing_electrode_no;
    String earthing_electrode_text;

    RadioButton earthstrip_termination_yes;
    RadioButton earthstrip_termination_no;
    String earthstrip_termination_text;

    RadioButton cable_laying_yes;
    RadioButton cable_laying_no;
    String cable_laying_text;

    RadioButton cable_ties_yes;
    RadioButton cable_ties_no;
    String cable_ties_text;

    RadioButton cable_clamps_yes;
    RadioButton cable_clamps_no;
    String cable_clamps_text;

    RadioButton load_cable_yes;
    RadioButton load_cable_no;
    String load_cable_text;

    RadioButton cassing_capping_yes;
    RadioButton cassing_capping_no;
    String cassing_capping_text;

    RadioButton load_distribution_yes;
    RadioButton load_distribution_no;
    String load_distribution_text;

    RadioButton switch_board_yes;
    RadioButton switch_board_no;
    String switch_board_text;

    int id=0;
    String user_id="";
    String user_type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_earth_strip);

        // The activity itself serves as the Context for the database helper.
        context = this;
        db = new DatabaseHelper(context);
        // Extract the data…
        enq_docno = getIntent().getExtras().getString("enq_docno");

        // The support action bar must be set from the toolbar before getSupportActionBar is called
        // below, or those calls would find no bar.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Earth Strip,Pit,Cable,PDN Detail");
        // Must run before setData and before the listeners are registered, because both use the
        // view fields that it assigns.
        getLayout();

        // This placeholder bean is replaced at once by the database result. setData calls getters
        // on that result directly, so the lookup must return a non-null bean.
        installationBean = new InstallationRoofTopBean();
        installationBean = db.getInstallationRoofTopInformation("inatallation_roof",enq_docno);

        // Runs before any listener is attached, so the setChecked calls in setData do not update
        // the *_text fields. Those fields stay null until the user changes an item or getData
        // runs.
        setData();

        // Fires on every change to the yes button's state. Any unchecked state writes "No", so
        // after the user unchecks yes the item reads "No" even if the no button was never tapped.
        eartstrip_laying_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (eartstrip_laying_yes.isChecked()) {
                    eartstrip_laying_text = "Yes";

                } else {
                    eartstrip_laying_text = "No";

                }
            }
        });

        // Same rule as the laying item: the yes button's state alone decides between "Yes" and
        // "No" for the interconnection item.
        earthstrip_interconnection_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (earthstrip_interconnection_yes.isChecked()) {
                    earthstrip_interconnection_text = "Yes";

                } else {
                    earthstrip_interconnection_text = "No";

                }
            }
        });

        // The termination-at-structure item follows the same yes-button-only rule.
        earthstrip_termination_str_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (earthstrip_termination_str_yes.isChecked()) {
                    earthstrip_termination_str_text = "Yes";

                } else {
                    earthstrip_termination_str_text = "No";

                }
            }
        });

        earthstrip_termination_earthpit_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (earthstrip_termination_earthpit_yes.isChecked()) {
                    earthstrip_termination_earthpit_text = "Yes";

                } else {
                    earthstrip_termination_earthpit_text = "No";

                }
            }
        });

        // Follows the same yes-button-only rule as the other listeners. getData later overwrites
        // every one of these fields anyway, so these listeners matter only between a change and
        // the next save.
        earthing_electrode_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (earthing_electrode_yes.isChecked()) {
                    earthing_electrode_text = "Yes";

                } else {
                    earthing_electrode_text = "No";

                }
            }
        });

        earthstrip_termination_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (earthstrip_termination_yes.isChecked()) {
                    earthstrip_termination_text = "Yes";

                } else {
                    earthstrip_termination_text = "No";

                }
            }
        });

        // The cable items from here down follow the same pattern, each listener watching only its
        // own yes button.
        cable_laying_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cable_laying_yes.isChecked()) {
                    cable_laying_text = "Yes";

                } else {
                    cable_laying_text = "No";

                }
            }
        });

        cable_ties_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cable_ties_yes.isChecked()) {
                    cable_ties_text = "Yes";

                } else {
                    cable_ties_text = "No";

                }
            }
        });

        cable_clamps_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cable_clamps_yes.isChecked()) {
                    cable_clamps_text = "Yes";

                } else {
                    cable_clamps_text = "No";

                }
            }
        });

        load_cable_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (load_cable_yes.isChecked()) {
                    load_cable_text = "Yes";

                } else {
                    load_cable_text = "No";

                }
            }
        });

        cassing_capping_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cassing_capping_yes.isChecked()) {
                    cassing_capping_text = "Yes";

                } else {
                    cassing_capping_text = "No";

                }
            }
        });

        load_distribution_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (load_distribution_yes.isChecked()) {
                    load_distribution_text = "Yes";

                } else {
                    load_distribution_text = "No";

                }
            }
        });

        // Last listener in the chain; its field is also passed last among the Yes/No items into
        // the bean in saveData.
        switch_board_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switch_board_yes.isChecked()) {
                    switch_board_text = "Yes";

                } else {
                    switch_board_text = "No";

                }
            }
        });

        // When the form is locked, the handler skips the write but still leaves the screen. When
        // the form is editable, the data is written before the screen closes.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // flag_focusoff is true only after setData has locked the form, so a completed or
                // synced record is never rewritten from here.
                if(!flag_focusoff){
                    saveData();
                }
                // Called in both branches, so the screen closes whether or not anything was saved.
                onBackPressed();
            }
        });
    }

    /**
     * Handles the toolbar items: sign-out returns true, which consumes the tap without doing
     * anything else, and the home arrow acts like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_signout:
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

        }
        // Any other item goes to the default handling in the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only calls the superclass, so back navigation never saves. Only the save button writes data.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Calls getData first so that every string reflects the current widgets, whether or not a
     * listener has fired. The arguments are positional and must match the bean constructor's
     * parameter order exactly. There are seventeen of them: two document numbers, thirteen Yes/No
     * items and two voltages.
     */
    public void saveData(){
        getData();
        InstallationRoofTopBean bean = new InstallationRoofTopBean(enq_docno,inst_docno,eartstrip_laying_text,earthstrip_interconnection_text
        ,earthstrip_termination_str_text,earthstrip_termination_earthpit_text,earthing_electrode_text,earthstrip_termination_text,cable_laying_text,
                cable_ties_text,cable_clamps_text,load_cable_text,cassing_capping_text,load_distribution_text,switch_board_text,spv_voltage_text,grid_voltage_text);

        // The bean is handed to the helper with the "inst_earth" key. That key is different from
        // the one used for the read in onCreate.
        db.updateInstallationRoofTopData("inst_earth",bean);
    }

    /**
     * Rebuilds every field from the widgets. Each Yes/No item depends only on its yes button:
     * checked gives "Yes", and anything else gives "No", including when neither button is
     * selected. For example, a fresh record with no buttons touched saves all thirteen items as
     * "No". The voltages are copied as typed, so an empty field gives an empty string.
     */
    public void getData(){
        spv_voltage_text = spv_voltage.getText().toString();
        grid_voltage_text = grid_voltage.getText().toString();
        if(eartstrip_laying_yes.isChecked()){
            eartstrip_laying_text ="Yes";
        }else {
            eartstrip_laying_text ="No";
        }

        if(earthstrip_interconnection_yes.isChecked()){
            earthstrip_interconnection_text ="Yes";
        }else {
            earthstrip_interconnection_text ="No";
        }

        if(earthstrip_termination_str_yes.isChecked()){
            earthstrip_termination_str_text ="Yes";
        }else {
            earthstrip_termination_str_text ="No";
        }

        if(earthstrip_termination_earthpit_yes.isChecked()){
            earthstrip_termination_earthpit_text ="Yes";
        }else {
            earthstrip_termination_earthpit_text ="No";
        }

        if(earthing_electrode_yes.isChecked()){
            earthing_electrode_text ="Yes";
        }else {
            earthing_electrode_text ="No";
        }

        if(earthstrip_termination_yes.isChecked()){
            earthstrip_termination_text ="Yes";
        }else {
            earthstrip_termination_text ="No";
        }

        if(cable_laying_yes.isChecked()){
            cable_laying_text ="Yes";
        }else {
            cable_laying_text ="No";
        }

        if(cable_ties_yes.isChecked()){
            cable_ties_text ="Yes";
        }else {
            cable_ties_text ="No";
        }

        if(cable_clamps_yes.isChecked()){
            cable_clamps_text ="Yes";
        }else {
            cable_clamps_text ="No";
        }

        if(load_cable_yes.isChecked()){
            load_cable_text ="Yes";
        }else {
            load_cable_text ="No";
        }

        if(cassing_capping_yes.isChecked()){
            cassing_capping_text ="Yes";
        }else {
            cassing_capping_text ="No";
        }

        if(load_distribution_yes.isChecked()){
            load_distribution_text ="Yes";
        }else {
            load_distribution_text ="No";
        }

        if(switch_board_yes.isChecked()){
            switch_board_text ="Yes";
        }else {
            switch_board_text ="No";
        }
    }

    /**
     * Assigns every view field by id from activity_earth_strip. An id missing from that layout
     * leaves its field null, and the first later call on that field throws.
     */
    public void getLayout(){

        save = (TextView)findViewById(R.id.save);

        // Both voltage inputs are EditText, so their text is read in getData and their
        // focusability is turned off in isFocusOff.
        spv_voltage = (EditText) findViewById(R.id.spv_voltage);
        grid_voltage = (EditText) findViewById(R.id.grid_voltage);

        eartstrip_laying_yes = (RadioButton) findViewById(R.id.eartstrip_laying_yes);
        eartstrip_laying_no = (RadioButton) findViewById(R.id.eartstrip_laying_no);

        earthstrip_interconnection_yes = (RadioButton) findViewById(R.id.earthstrip_interconnection_yes);
        earthstrip_interconnection_no = (RadioButton) findViewById(R.id.earthstrip_interconnection_no);

        earthstrip_termination_str_yes = (RadioButton) findViewById(R.id.earthstrip_termination_str_yes);
        earthstrip_termination_str_no = (RadioButton) findViewById(R.id.earthstrip_termination_str_no);

        earthstrip_termination_earthpit_yes = (RadioButton) findViewById(R.id.earthstrip_termination_earthpit_yes);
        earthstrip_termination_earthpit_no = (RadioButton) findViewById(R.id.earthstrip_termination_earthpit_no);

        earthing_electrode_yes = (RadioButton) findViewById(R.id.earthing_electrode_yes);
        earthing_electrode_no = (RadioButton) findViewById(R.id.earthing_electrode_no);

        earthstrip_termination_yes = (RadioButton) findViewById(R.id.earthstrip_termination_yes);
        earthstrip_termination_no = (RadioButton) findViewById(R.id.earthstrip_termination_no);

        cable_laying_yes = (RadioButton) findViewById(R.id.cable_laying_yes);
        cable_laying_no = (RadioButton) findViewById(R.id.cable_laying_no);

        cable_ties_yes = (RadioButton) findViewById(R.id.cable_ties_yes);
        cable_ties_no = (RadioButton) findViewById(R.id.cable_ties_no);

        cable_clamps_yes = (RadioButton) findViewById(R.id.cable_clamps_yes);
        cable_clamps_no = (RadioButton) findViewById(R.id.cable_clamps_no);

        load_cable_yes = (RadioButton) findViewById(R.id.load_cable_yes);
        load_cable_no = (RadioButton) findViewById(R.id.load_cable_no);

        cassing_capping_yes = (RadioButton) findViewById(R.id.cassing_capping_yes);
        cassing_capping_no = (RadioButton) findViewById(R.id.cassing_capping_no);

        load_distribution_yes = (RadioButton) findViewById(R.id.load_distribution_yes);
        load_distribution_no = (RadioButton) findViewById(R.id.load_distribution_no);

        switch_board_yes = (RadioButton) findViewById(R.id.switch_board_yes);
        switch_board_no = (RadioButton) findViewById(R.id.switch_board_no);
    }

    /**
     * Copies the stored record into the widgets item by item. A null or empty value leaves both
     * buttons in their layout default. Only the exact string "Yes" checks the yes button, and any
     * other non-empty value checks no. For example, "yes" in lower case or "N" would both show as
     * No. Each branch sets both buttons explicitly, so the pair never shows both checked.
     */
    public void setData(){
        if(!TextUtils.isEmpty(installationBean.getEarth_laying())){
            if(installationBean.getEarth_laying().equals("Yes")){
                eartstrip_laying_yes.setChecked(true);
                eartstrip_laying_no.setChecked(false);
            }else{
                eartstrip_laying_yes.setChecked(false);
                eartstrip_laying_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getEarth_interconnection())){
            if(installationBean.getEarth_interconnection().equals("Yes")){
                earthstrip_interconnection_yes.setChecked(true);
                earthstrip_interconnection_no.setChecked(false);
            }else{
                earthstrip_interconnection_yes.setChecked(false);
                earthstrip_interconnection_no.setChecked(true);
            }
        }

        // The structure termination item is read from getEarth_termination_structure and the
        // earth-pit item from getEarth_termination_earthpit. Each feeds its own button pair.
        if(!TextUtils.isEmpty(installationBean.getEarth_termination_structure())){
            if(installationBean.getEarth_termination_structure().equals("Yes")){
                earthstrip_termination_str_yes.setChecked(true);
                earthstrip_termination_str_no.setChecked(false);
            }else{
                earthstrip_termination_str_yes.setChecked(false);
                earthstrip_termination_str_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getEarth_termination_earthpit())){
            if(installationBean.getEarth_termination_earthpit().equals("Yes")){
                earthstrip_termination_earthpit_yes.setChecked(true);
                earthstrip_termination_earthpit_no.setChecked(false);
            }else{
                earthstrip_termination_earthpit_yes.setChecked(false);
                earthstrip_termination_earthpit_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getEarthing_electrode())){
            if(installationBean.getEarthing_electrode().equals("Yes")){
                earthing_electrode_yes.setChecked(true);
                earthing_electrode_no.setChecked(false);
            }else{
                earthing_electrode_yes.setChecked(false);
                earthing_electrode_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getEarth_strip_termination())){
            if(installationBean.getEarth_strip_termination().equals("Yes")){
                earthstrip_termination_yes.setChecked(true);
                earthstrip_termination_no.setChecked(false);
            }else{
                earthstrip_termination_yes.setChecked(false);
                earthstrip_termination_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getCable_laying())){
            if(installationBean.getCable_laying().equals("Yes")){
                cable_laying_yes.setChecked(true);
                cable_laying_no.setChecked(false);
            }else{
                cable_laying_yes.setChecked(false);
                cable_laying_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getCable_ties())){
            if(installationBean.getCable_ties().equals("Yes")){
                cable_ties_yes.setChecked(true);
                cable_ties_no.setChecked(false);
            }else{
                cable_ties_yes.setChecked(false);
                cable_ties_no.setChecked(true);
            }
        }

        // The cable clamps button pair is filled from getCable_lamps.
        if(!TextUtils.isEmpty(installationBean.getCable_lamps())){
            if(installationBean.getCable_lamps().equals("Yes")){
                cable_clamps_yes.setChecked(true);
                cable_clamps_no.setChecked(false);
            }else{
                cable_clamps_yes.setChecked(false);
                cable_clamps_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getLoad_cable_specs())){
            if(installationBean.getLoad_cable_specs().equals("Yes")){
                load_cable_yes.setChecked(true);
                load_cable_no.setChecked(false);
            }else{
                load_cable_yes.setChecked(false);
                load_cable_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getCassing_capping())){
            if(installationBean.getCassing_capping().equals("Yes")){
                cassing_capping_yes.setChecked(true);
                cassing_capping_no.setChecked(false);
            }else{
                cassing_capping_yes.setChecked(false);
                cassing_capping_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getLoad_distribution())){
            if(installationBean.getLoad_distribution().equals("Yes")){
                load_distribution_yes.setChecked(true);
                load_distribution_no.setChecked(false);
            }else{
                load_distribution_yes.setChecked(false);
                load_distribution_no.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(installationBean.getLoad_distribution())){
            if(installationBean.getLoad_distribution().equals("Yes")){
                load_distribution_yes.setChecked(true);
                load_distribution_no.setChecked(false);
            }else{
                load_distribution_yes.setChecked(false);
                load_distribution_no.setChecked(true);
            }
        }

        // The switch board item follows the same empty, "Yes" or other rule as the items above.
        if(!TextUtils.isEmpty(installationBean.getSwitch_board())){
            if(installationBean.getSwitch_board().equals("Yes")){
                switch_board_yes.setChecked(true);
                switch_board_no.setChecked(false);
            }else{
                switch_board_yes.setChecked(false);
                switch_board_no.setChecked(true);
            }
        }


        // Sets the voltage text directly from the bean. TextView treats a null value as empty
        // text, so a missing voltage shows a blank field.
        spv_voltage.setText(installationBean.getSpv_voltage());
        grid_voltage.setText(installationBean.getGrid_voltage());


        // Lock the form once the installation is completed or synced
        if(!TextUtils.isEmpty(installationBean.getInst_completed()) || !TextUtils.isEmpty(installationBean.getSync())){
            // The form locks if either the completion marker or the sync marker has any value,
            // whatever its content. The flag is set so that the save click handler skips saveData
            // from then on.
            isFocusOff();
            flag_focusoff=true;
        }


    }

    /**
     * Makes the loaded record read-only. The save button is hidden, every radio button is
     * disabled, and the voltage fields are made non-focusable rather than disabled, so their text
     * stays visible but cannot be typed into. This is called only from setData, after getLayout
     * has assigned all these views.
     */
    public void isFocusOff(){
        save.setVisibility(View.GONE);
        eartstrip_laying_yes.setEnabled(false);
        eartstrip_laying_no.setEnabled(false);

        earthstrip_interconnection_yes.setEnabled(false);
        earthstrip_interconnection_no.setEnabled(false);

        earthstrip_termination_str_yes.setEnabled(false);
        earthstrip_termination_str_no.setEnabled(false);

        earthstrip_termination_earthpit_yes.setEnabled(false);
        earthstrip_termination_earthpit_no.setEnabled(false);

        earthing_electrode_yes.setEnabled(false);
        earthing_electrode_no.setEnabled(false);

        earthstrip_termination_yes.setEnabled(false);
        earthstrip_termination_no.setEnabled(false);

        cable_laying_yes.setEnabled(false);
        cable_laying_no.setEnabled(false);

        cable_ties_yes.setEnabled(false);
        cable_ties_no.setEnabled(false);

        cable_clamps_yes.setEnabled(false);
        cable_clamps_no.setEnabled(false);

        load_cable_yes.setEnabled(false);
        load_cable_no.setEnabled(false);

        cassing_capping_yes.setEnabled(false);
        cassing_capping_no.setEnabled(false);

        load_distribution_yes.setEnabled(false);
        load_distribution_no.setEnabled(false);

        switch_board_yes.setEnabled(false);
        switch_board_no.setEnabled(false);

        // Turning focus off is what blocks keyboard input here. The stored value stays on screen
        // as set in setData.
        spv_voltage.setFocusable(false);

        grid_voltage.setFocusable(false);
    }

    /**
     * start and pause do nothing, because the class has no media player to drive.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    /**
     * Returns a fixed zero, as do getCurrentPosition, getBufferPercentage and getAudioSessionId
     * below.
     */
    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    /**
     * Ignores the requested position, which matches canSeekBackward and canSeekForward both
     * returning false.
     */
    @Override
    public void seekTo(int i) {

    }

    /**
     * Always reports that nothing is playing, consistent with start doing nothing.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Returns false, so a media controller bound to this activity would treat pausing as
     * unavailable.
     */
    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
