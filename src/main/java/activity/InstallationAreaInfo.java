/*
 * Loads one survey row by enq_docno, fills the pump installation area form from it and writes the
 * form back to the same row when the user leaves. onCreate must call getLayout before setData,
 * because setData writes into the views that getLayout finds. setData may call isFocusOff, which
 * sets flag_disable. onBackPressed, which the toolbar's home button also goes through, saves only
 * while flag_disable is false. The spinner listener keeps motor_pump_type_text current for
 * saveData.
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the pump installation area section of the survey for the "enq_docno" passed in the
 * intent. The form becomes read-only once the saved survey is marked completed or synced.
 */
public class InstallationAreaInfo extends AppCompatActivity {

    private Toolbar mToolbar;
    Context context;
    SurveyBean surveybean;

    ArrayAdapter<String> dataAdapter_motor_pump_type;
    Spinner spinner_motor_pump_type;
    int index_motor_pump_type;

    DatabaseHelper db;
    String enq_docno = null;
    List<String> list_motor_pump_type = null;

    RadioButton no_objection_yes_rb, no_objection_no_rb;
    TextView shadow_free_area_et, distance_bore_spv_et, pv_module_et;

    String motor_pump_type_text, shadow_free_area_text, distance_bore_spv_text, pv_module_text, no_objection_text;
    /**
     * Only isFocusOff sets this; once it is true, leaving the screen skips saveData.
     */
    Boolean flag_disable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_area_info);
        context = this;

        db = new DatabaseHelper(context);
        // The starting intent must carry extras; this key selects the survey row for every read
        // and write below.
        enq_docno = getIntent().getExtras().getString("enq_docno");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pump Installation Area Detail");

        // The placeholder is the text SurveyInitial treats as "not selected".
        list_motor_pump_type = new ArrayList<String>();
        list_motor_pump_type = db.getList("pump_type", "Select Motor Pump Type");

        getLayout();
        surveybean = new SurveyBean();
        // The SurveyBean created on the line above is replaced by the database result, and setData
        // reads its getters directly.
        surveybean = db.getSurveyInformation("survey", enq_docno);

        // This runs before the spinner has an adapter; isFocusOff only disables the spinner, and
        // the saved selection is applied afterwards.
        setData();

        spinner_motor_pump_type.setPrompt("Select Motor Pump Type");
        dataAdapter_motor_pump_type = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_motor_pump_type);
        dataAdapter_motor_pump_type.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_motor_pump_type.setAdapter(dataAdapter_motor_pump_type);
        // An empty saved type leaves the default selection; otherwise db.getPosition maps the
        // saved text to its position in the spinner.
        if (!(TextUtils.isEmpty(surveybean.getMotor_pump_type()))) {
            spinner_motor_pump_type.setSelection(db.getPosition(spinner_motor_pump_type, surveybean.getMotor_pump_type()));
        }

        // Android reports the initial selection to this listener after layout, so
        // motor_pump_type_text holds the saved or default entry even if the user never touches the
        // spinner.
        spinner_motor_pump_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_motor_pump_type = parent.getSelectedItemPosition();
                motor_pump_type_text = spinner_motor_pump_type.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Makes the whole form read-only and sets flag_disable, so leaving the screen no longer saves.
     */
    public void isFocusOff() {
        // setFocusable(false) stops editing of the text fields, while the spinner and radio
        // buttons are disabled instead.
        shadow_free_area_et.setFocusable(false);
        distance_bore_spv_et.setFocusable(false);
        pv_module_et.setFocusable(false);

        spinner_motor_pump_type.setEnabled(false);

        no_objection_yes_rb.setEnabled(false);
        no_objection_no_rb.setEnabled(false);

        flag_disable = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_signout:
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // While the form is read-only, the stored row is left untouched, so a completed or synced
        // survey is not overwritten.
        if (!(flag_disable)) {
            saveData();
        }
        super.onBackPressed();
    }

    public void saveData() {
        // getData must run first because the constructor takes the fields it fills;
        // motor_pump_type_text comes from the spinner listener instead.
        getData();

        SurveyBean bean = new SurveyBean(enq_docno, motor_pump_type_text, shadow_free_area_text, distance_bore_spv_text,
                pv_module_text, no_objection_text);
        // Only the "installationareainfo" section of the survey row for enq_docno is written.
        db.updateSurveyData("installationareainfo", bean);
    }

    public void getData() {
        // "" when neither button is checked.
        if (no_objection_yes_rb.isChecked()) {
            no_objection_text = "Y";
        } else if (no_objection_no_rb.isChecked()) {
            no_objection_text = "N";
        } else {
            no_objection_text = "";
        }

        // Values are trimmed, so input made only of spaces is saved as "".
        shadow_free_area_text = shadow_free_area_et.getText().toString().trim();
        distance_bore_spv_text = distance_bore_spv_et.getText().toString().trim();
        pv_module_text = pv_module_et.getText().toString().trim();
    }

    public void getLayout() {
        shadow_free_area_et = (TextView) findViewById(R.id.shadow_free_area_et);
        distance_bore_spv_et = (TextView) findViewById(R.id.distance_bore_spv_et);
        pv_module_et = (TextView) findViewById(R.id.pv_module_et);

        no_objection_yes_rb = (RadioButton) findViewById(R.id.no_objection_yes_rb);
        no_objection_no_rb = (RadioButton) findViewById(R.id.no_objection_no_rb);

        spinner_motor_pump_type = (Spinner) findViewById(R.id.spinner_motor_pump_type);
    }

    public void setData() {
        shadow_free_area_et.setText(surveybean.getShadow_free_area());
        distance_bore_spv_et.setText(surveybean.getDistance_bore_spv());
        pv_module_et.setText(surveybean.getPv_module());

        // A stored value other than "Y" or "N" leaves both buttons unchecked, and a later save
        // writes "" in its place.
        if ("Y".equals(surveybean.getNo_objection())) {
            no_objection_yes_rb.setChecked(true);
        } else if ("N".equals(surveybean.getNo_objection())) {
            no_objection_no_rb.setChecked(true);
        }

        // The form locks when either survey_completed or sync holds text and stays editable only
        // when both are empty; for example, an empty completed flag with a non-empty sync value
        // still locks it.
        if (!(TextUtils.isEmpty(surveybean.getSurvey_completed()) && TextUtils.isEmpty(surveybean.getSync()))) {
            isFocusOff();
        }
    }
}
