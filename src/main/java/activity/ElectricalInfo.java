/*
 * Shows and edits the electrical and control-room part of a rooftop survey for one enquiry.
 * onCreate reads enq_docno, loads the survey row from DatabaseHelper, and fills five text fields
 * and three radio pairs. It locks them when the survey is marked completed or synced. On back,
 * including the toolbar home button, getData reads the widgets into string fields and saveData
 * writes them through updateSurveyRoofTopData under the electricalinfo tag, unless the screen was
 * locked.
 */
package activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import bean.SurveyRoofTopBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

public class ElectricalInfo extends AppCompatActivity {
    Context context;
    SurveyRoofTopBean surveybean;
    /**
     * Values as stored: grid and ventilation are Yes or No, and the connection type is 1 or 3.
     */
    String enq_docno = null,sury_docno_txt,contract_demand_text,connected_load_text,location_room_text,distance_room_text,dimension_room_text,
            connection_type_text,ventilation_yes_no_text,grid_yes_no_text;
    TextView contract_demand_et,connection_load_et,location_room_et,distance_room_et,dimension_room_et;
    RadioButton grid_yes_rb,grid_no_rb,connection_one_rb1,connection_three_rb1,ventilation_no_rb2,ventilation_yes_rb2;
    DatabaseHelper db;
    /**
     * Set by isFocusOff; while true, onBackPressed skips saving, so a locked survey is not
     * rewritten.
     */
    Boolean flag_disable = false;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrical_info);

        context = this;
        db = new DatabaseHelper(context);

        Bundle bundle = getIntent().getExtras();
        enq_docno = bundle.getString("enq_docno");

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Electrical/Control Room Info");

        getLayout();

        surveybean = new SurveyRoofTopBean();
        // The empty bean from the line above is replaced by the stored row for this enquiry.
        surveybean = db.getSurveyRoofTopInformation("survey_roof_top",enq_docno);

        // Must follow the load above, since setData reads surveybean.
        setData();

        // Keeps the string fields in step as buttons toggle; getData recomputes the same values
        // before each save.
        grid_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (grid_no_rb.isChecked()) {
                    grid_yes_no_text = "No";
                } else {
                    grid_yes_no_text = "Yes";
                }
            }
        });

        connection_three_rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (connection_one_rb1.isChecked()) {
                    connection_type_text = "1";
                } else {
                    connection_type_text = "3";
                }
            }
        });

        ventilation_no_rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (ventilation_no_rb2.isChecked()) {
                    ventilation_yes_no_text = "No";
                } else {
                    ventilation_yes_no_text = "Yes";
                }
            }
        });
    }

// Method for disable editing
    public void isFocusOff() {
        // Unfocusable text fields cannot be edited from the keyboard, and the radio buttons are
        // disabled.
        contract_demand_et.setFocusable(false);
        connection_load_et.setFocusable(false);
        location_room_et.setFocusable(false);
        distance_room_et.setFocusable(false);
        dimension_room_et.setFocusable(false);
        grid_yes_rb.setEnabled(false);
        grid_no_rb.setEnabled(false);
        connection_one_rb1.setEnabled(false);
        connection_three_rb1.setEnabled(false);
        ventilation_no_rb2.setEnabled(false);
        ventilation_yes_rb2.setEnabled(false);
        flag_disable = true;
    }

// Method to handle toolbar menu items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

/// Method to onBackPressed
    @Override
    public void onBackPressed() {
        // A locked screen is left without writing anything back.
        if(!flag_disable) {
            saveData();
        }
        super.onBackPressed();
    }

// Method to save data
    public void saveData(){

        // The widgets are read first, so the bean below carries what is on screen.
        getData();

        // Updating Row
        SurveyRoofTopBean surveyRoofTopBean = new SurveyRoofTopBean(enq_docno,sury_docno_txt,contract_demand_text,connected_load_text,
                location_room_text,distance_room_text,dimension_room_text,connection_type_text,
                ventilation_yes_no_text,grid_yes_no_text);

        // The electricalinfo tag is passed with the bean to the database update.
        db.updateSurveyRoofTopData("electricalinfo",surveyRoofTopBean);

    }

// Method to get data from Layout
    public void getData(){

            // Each value follows only the No (or single-phase) button, so when neither button of a
            // pair is checked the save writes Yes, 3 and Yes.
            if (grid_no_rb.isChecked()) {
                grid_yes_no_text = "No";
            }else {
                grid_yes_no_text = "Yes";
            }

            if (connection_one_rb1.isChecked()) {
                connection_type_text = "1";
            } else {
                connection_type_text = "3";
            }

            if (ventilation_no_rb2.isChecked()) {
                ventilation_yes_no_text = "No";
            } else {
                ventilation_yes_no_text = "Yes";
            }
            // Text is trimmed, so input made only of spaces is saved as an empty string.
            contract_demand_text = contract_demand_et.getText().toString().trim();
            connected_load_text = connection_load_et.getText().toString().trim();
            location_room_text = location_room_et.getText().toString().trim();
            distance_room_text = distance_room_et.getText().toString().trim();
            dimension_room_text = dimension_room_et.getText().toString().trim();
    }

// Method for layout
    public void getLayout(){
        contract_demand_et = (TextView)findViewById(R.id.contract_demand_et);
        connection_load_et = (TextView)findViewById(R.id.connected_load_et);
        location_room_et = (TextView)findViewById(R.id.control_room_location_et);
        distance_room_et = (TextView)findViewById(R.id.control_room_distance_et);
        dimension_room_et = (TextView)findViewById(R.id.control_room_dimension_et);
        grid_yes_rb = (RadioButton)findViewById(R.id.grid_yes_rb);
        grid_no_rb = (RadioButton)findViewById(R.id.grid_no_rb);
        connection_one_rb1 = (RadioButton)findViewById(R.id.connection_one_rb1);
        connection_three_rb1 = (RadioButton)findViewById(R.id.connection_three_rb1);
        ventilation_no_rb2 = (RadioButton)findViewById(R.id.ventilation_no_rb2);
        ventilation_yes_rb2 = (RadioButton)findViewById(R.id.ventilation_yes_rb2);
    }

// Method to set Data in Layout
    public void setData(){
        contract_demand_et.setText(surveybean.getContract_demand());
        connection_load_et.setText(surveybean.getConnected_load());
        location_room_et.setText(surveybean.getLocation_control_room());
        distance_room_et.setText(surveybean.getDistance_from_control_room());
        dimension_room_et.setText(surveybean.getControl_room_dimention());

        // A stored "Yes" (or "1" for connection) checks that button; any other non-empty value checks
        // the other one ("No", or "3" for three-phase). An empty value leaves both unchecked.
        if(!TextUtils.isEmpty(surveybean.getGrid_availbility()))
        {
            if(surveybean.getGrid_availbility().equals("Yes"))
            {
                grid_yes_rb.setChecked(true);
                grid_no_rb.setChecked(false);
            }
            else grid_no_rb.setChecked(true);
        }

        if(!TextUtils.isEmpty(surveybean.getConnection_type()))
        {
            if(surveybean.getConnection_type().equals("1"))
            {
                connection_one_rb1.setChecked(true);
                connection_three_rb1.setChecked(false);
            }
            else connection_three_rb1.setChecked(true);
        }

        if(!TextUtils.isEmpty(surveybean.getVentilation()))
        {
            if(surveybean.getVentilation().equals("Yes"))
            {
                ventilation_yes_rb2.setChecked(true);
                ventilation_no_rb2.setChecked(false);
            }
            else ventilation_no_rb2.setChecked(true);
        }

        // Read-only once the survey is completed or synced
        if (!TextUtils.isEmpty(surveybean.getSurvey_completed()) || !TextUtils.isEmpty(surveybean.getSync()))
        {
            // Called last, after the fields have been filled, so the stored values stay visible
            // but cannot be changed.
            isFocusOff();
        }
    }
}
