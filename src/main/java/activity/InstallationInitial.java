/*
 * Shows and edits the installation record for one enquiry document number taken from the launching
 * intent's extras, loading the saved installation row and the survey row through DatabaseHelper
 * and filling any empty or "null" installation field from the survey. onCreate binds the views
 * with getLayout, fills them with setData, and only then attaches spinner adapters, text watchers
 * and click handlers; that order matters because setData sets flag_focusoff, which decides whether
 * the editing handlers are attached at all. Two counts drive rebuilt row lists, module serial rows
 * and labour rows, whose contents are kept as comma-joined strings in no_of_module_value and
 * no_of_labour_value. Barcode scans, date pickers and GPS capture write back into fields, with
 * currentScannerFor routing each scan result. Saving reads every view back through getData, builds
 * a fresh InstallationBean, hands it to updateInstallationData, then closes the screen.
 */
package activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import bean.EnquiryBean;
import bean.InstallationBean;
import bean.LoginBean;
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import utility.CustomUtility;

/**
 * Form state lives in fields shared across callbacks: text fields are copied into the string
 * fields by getData just before saving, while the spinner strings are set by the selection
 * listeners. MediaController.MediaPlayerControl is satisfied by the methods at the end, which do
 * nothing or return zero or false.
 */
public class InstallationInitial extends AppCompatActivity implements MediaController.MediaPlayerControl {
    Context context;
    private Toolbar mToolbar;
    DatabaseHelper db;
    EnquiryBean enquiryBean;
    LoginBean loginBean;
    /**
     * Instance used by setData for getCurrentDate; the other CustomUtility calls here go through
     * the class.
     */
    CustomUtility customUtility = new CustomUtility();
    /**
     * Key read from the extras in onCreate; it selects both the survey and the installation row
     * and is passed back as the first constructor argument when saving.
     */
    String enq_docno = null;
    SurveyBean surveybean;
    InstallationBean installationBean;
    TextView save;
    Spinner spinner_scheme, spinner_category, spinner_inst_type, spinner_simoprator;
    Spinner spinner_state, spinner_district, spinner_tehsil;
    ArrayAdapter<String> dataAdapter_scheme, dataAdapter_category, dataAdapter_inst_type;
    ArrayAdapter<String> dataAdapter_state, dataAdapter_district, dataAdapter_tehsil, dataAdapter_simoprator;
    List<String> list_scheme_type = null, list_category = null, list_inst_type = null;
    /**
     * flag_focusoff turns true in setData when the record is completed or synced, and from then on
     * the screen is read-only.
     */
    Boolean flag_focusoff = false, flag_required_field = false;
    List<String> list_state_inst = null, list_district_inst = null, list_tehsil_inst = null, list_simoprator = null;
    /**
     * Staging strings filled by getData and passed positionally to the InstallationBean
     * constructor in saveData; each starts as "" so a value that is never read is saved as an
     * empty string.
     */
    String customer_name = "", installation_date = "", installation_place = "";
    String address_ins = "", state_ins = "", scheme_ins = "", district_ins = "";
    String tehsil_ins = "", village_ins = "", mobile_no_ins = "", solarpanel_wattage = "";
    String no_of_module = "", total_watt = "", solarpanel_stand_ins_quantity = "";
    String module_total_plate_watt = "", smmd_sno = "", solar_motor_model_details = "";
    String splar_pump_model_details = "", spmd_sno = "", simcard_num = "", solar_controller_model = "";
    String scm_sno = "", dc_hill = "", wire = "", amp = "", dc_lll = "", dc_voltage = "";
    String dc_start = "", hdpe_pipe_depth = "", hdpe_pipe_size = "", pump_fitting_details = "";
    String pump_cable_details = "", cable_length = "", s_ccr = "", distance_pump_panel = "";
    String s_ccb = "", working_status = "", other_civil_material_work = "", remarks = "";
    String inst_latitude = "", inst_longitude = "", inst_docno = "", module_ser_no = "";
    String no_of_labour = "", inst_bill_no = "", inst_bill_date = "", hp = "", category = "", ac_dc = "";
    String fathers_name ="", sanction_no = "", sanction_date = "", sanction_amount = "", state_amount="", central_amount = "", beneficiary_share = "";

    /**
     * Both stay 0.0 until setData loads a saved position or getGpsLocation gets a fix; getData
     * saves them with String.valueOf, so an uncaptured position is stored as "0.0", the exact text
     * the location checks treat as missing.
     */
    double inst_latitude_double, inst_longitude_double;
    /**
     * Positions recorded by the spinner listeners alongside the selected text.
     */
    int index_state, index_district, index_tehsil, index_scheme, index_category, index_inst_type, index_simoprator;
    String static_water_level_text = "", drawn_down_level_text = "", gprsno_text = "" ;
    String simoprator_text = "", lrnumber_text = "", lrdate_text="";
    /**
     * Last fixed scanner code chosen by one of the four scan buttons, 1000 to 4000.
     */
    int id = 0;
    String user_id = "", user_type = "";
    EditText inst_date = null, bill_date = null, static_water_level, drawn_down_level;
    ImageView view_survey_location = null, inst_location = null, geoIndigation = null, geoIndigation_survey = null;
    EditText bill_no = null, cust_name = null, inst_place = null, inst_address = null, inst_village = null;
    EditText inst_mob_no = null, inst_panel_stand_qty = null, inst_panel_watt = null, inst_total_watt = null;
    EditText inst_module_total_plate_watt = null, inst_no_of_module = null, inst_module_ser_no = null ;
    EditText inst_no_of_labour = null, inst_labour_charges = null;
    EditText inst_distance_pump = null, inst_ampere = null, inst_dc_hll = null, inst_dc_lll = null, inst_dc_start = null, inst_dc_volatge = null, inst_wire = null;
    EditText inst_hdpe_pipe_size = null, inst_hdpe_pipe_depth = null, inst_score_black = null, inst_score_red = null, inst_cable_detail = null, inst_cable_length = null;
    EditText inst_motor_model = null, inst_motor_ser = null, inst_pump_model = null, inst_pump_ser = null, inst_controller_model = null, inst_controller_ser = null, inst_simcard_num = null;
    EditText inst_working_status = null, inst_other_work = null, inst_fitting_material = null, inst_remark = null, inst_gprsno = null, lrnumber, lrdate;
    EditText inst_hp, inst_fathers_name, inst_sanction_no, inst_sanction_date, inst_sanction_amount, inst_state_amount,inst_central_amount, inst_beneficiary_share ;

    ImageView img_scn_one = null, img_scn_two = null, img_scn_three = null, img_scn_four = null;
    private LinearLayout moduleOneLL;
    private LinearLayout moduleTwoLL;
    /**
     * Scratch count shared by both watchers and setData; each parses its own count into it just
     * before inflating rows.
     */
    private int value;
    /**
     * Row values joined with a trailing comma, such as "A1,B2,"; loaded from the bean in setData,
     * merged by keepLaterValues on each count edit and refreshed by getData before saving.
     */
    String no_of_module_value = "", no_of_labour_value = "", labour_charges = "";
    /**
     * Routing code for the next scan result: -1 before any scan, 1000 to 4000 for the motor, pump,
     * controller and SIM fields, or 0 to n-1 for the module row with that index.
     */
    int currentScannerFor = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_initial);
        // Restoring the routing code lets a scan result that arrives after the activity was
        // recreated still land in the field that started the scan.
        if (savedInstanceState != null) {
            currentScannerFor = savedInstanceState.getInt("currentScannerFor", -1);
        }
        context = this;
        db = new DatabaseHelper(context);
        Intent i = getIntent();
        Bundle b = i.getExtras();
        // The launching intent must carry extras; with none, b is null and this call throws.
        enq_docno = b.getString("enq_docno");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Installation Detail");

        list_state_inst = new ArrayList<>();
        list_district_inst = new ArrayList<>();
        list_tehsil_inst = new ArrayList<>();
        list_scheme_type = new ArrayList<>();
        list_category = new ArrayList<>();
        list_inst_type = new ArrayList<>();
        list_simoprator = new ArrayList<>();

        // Each empty list is replaced by the one db.getList returns; for district and tehsil the
        // second argument is the chosen state or district, so it filters there.
        list_state_inst.clear();
        list_state_inst = db.getList("state", null);

        list_scheme_type.clear();
        list_scheme_type = db.getList("scheme", "");

        list_inst_type.clear();
        list_inst_type = db.getList("inst_type", "Select Connection Type");

        list_category.clear();
        list_category = db.getList("category", "");

        list_simoprator.clear();
        list_simoprator = db.getList("simoprator", "");


        // Must run before setData and before any listener is attached, since both dereference the
        // view fields it fills.
        getLayout();

        surveybean = new SurveyBean();
        // The freshly built SurveyBean is replaced by the one the database returns; setData reads
        // it for fallbacks.
        surveybean = db.getSurveyInformation("survey", enq_docno);

        installationBean = new InstallationBean();
        installationBean = db.getInstallationInformation("inatallation", enq_docno);

        // Runs before the adapters below, so survey values copied into installationBean as
        // fallbacks decide which state, scheme and category the spinners start on.
        setData();

        // Prompts appear as the title when a spinner opens in dialog mode.
        spinner_state.setPrompt("Select State");
        spinner_district.setPrompt("Select District");
        spinner_tehsil.setPrompt("Select Tehsil");
        spinner_category.setPrompt("Select Category");
        spinner_inst_type.setPrompt("Select Installation Type");

        spinner_scheme.setPrompt("Select Scheme Type");
        spinner_simoprator.setPrompt("Select SIM Oprator");

        // select Sim Oprator

        dataAdapter_simoprator = new ArrayAdapter<String>(this, R.layout.spinner_item_left_optional, list_simoprator);
        dataAdapter_simoprator.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_simoprator.setAdapter(dataAdapter_simoprator);

        // db.getPosition turns the saved text into an index in this spinner. Android still reports
        // the initial selection to the listener once the spinner is laid out, so simoprator_text
        // is filled even if the user never touches it.
        if (!TextUtils.isEmpty(installationBean.getSimoprator())) {
            spinner_simoprator.setSelection(db.getPosition(spinner_simoprator, installationBean.getSimoprator()));
        }

        spinner_simoprator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_simoprator = parent.getSelectedItemPosition();
                simoprator_text = spinner_simoprator.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        dataAdapter_scheme = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_scheme_type);
        dataAdapter_scheme.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_scheme.setAdapter(dataAdapter_scheme);

        // The same restore-then-listen pattern is used for each spinner below; the saved value may
        // be the survey fallback set in setData.
        if (!TextUtils.isEmpty(installationBean.getInst_scheme())) {
            spinner_scheme.setSelection(db.getPosition(spinner_scheme, installationBean.getInst_scheme()));
        }

        spinner_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_scheme = parent.getSelectedItemPosition();
                scheme_ins = spinner_scheme.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        dataAdapter_category = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_category);
        dataAdapter_category.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_category.setAdapter(dataAdapter_category);

        if (!TextUtils.isEmpty(installationBean.getInst_category())) {
            spinner_category.setSelection(db.getPosition(spinner_category, installationBean.getInst_category()));
        }

        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_category = parent.getSelectedItemPosition();
                category = spinner_category.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The connection type is kept in the bean's ac_dc field, read here with getInst_ac_dc and
        // written back through ac_dc.
        dataAdapter_inst_type = new ArrayAdapter<String>(this, R.layout.spinner_item_left_optional, list_inst_type);
        dataAdapter_inst_type.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_inst_type.setAdapter(dataAdapter_inst_type);

        if (!TextUtils.isEmpty(installationBean.getInst_ac_dc())) {
            spinner_inst_type.setSelection(db.getPosition(spinner_inst_type, installationBean.getInst_ac_dc()));
        }

        spinner_inst_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_inst_type = parent.getSelectedItemPosition();
                ac_dc = spinner_inst_type.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        dataAdapter_state = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_state_inst);
        dataAdapter_state.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_state.setAdapter(dataAdapter_state);

        if (!TextUtils.isEmpty(installationBean.getState_ins())) {
            spinner_state.setSelection(db.getPosition(spinner_state, installationBean.getState_ins()));
        }

        // Choosing a state rebuilds the district spinner, and choosing a district rebuilds the
        // tehsil spinner, so each lower list always matches the level above it.
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_state = parent.getSelectedItemPosition();
                // The state name is trimmed before it is used as the district filter; the district
                // name passed to the tehsil query is not trimmed.
                state_ins = spinner_state.getSelectedItem().toString().trim();

                list_district_inst.clear();
                list_district_inst = db.getList("district", state_ins);
                // A new adapter is made on every state pick, so districts of the previous state
                // never remain in the spinner.
                dataAdapter_district = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_district_inst);
                dataAdapter_district.setDropDownViewResource(R.layout.spinner_item_center);
                spinner_district.setAdapter(dataAdapter_district);

                // The bean's saved district is selected again on every state change, so after the
                // user changes state the saved district comes back whenever getPosition finds it
                // in the new list.
                if (!TextUtils.isEmpty(installationBean.getDistrict_ins())) {
                    spinner_district.setSelection(db.getPosition(spinner_district, installationBean.getDistrict_ins()));
                }

                // Registering this listener inside the state listener replaces the previous one on
                // each state pick; the tehsil listener below is replaced the same way on each
                // district pick.
                spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        index_district = parent.getSelectedItemPosition();
                        district_ins = spinner_district.getSelectedItem().toString();

                        list_tehsil_inst.clear();
                        list_tehsil_inst = db.getList("tehsil", district_ins);
                        dataAdapter_tehsil = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_tehsil_inst);
                        dataAdapter_tehsil.setDropDownViewResource(R.layout.spinner_item_center);
                        spinner_tehsil.setAdapter(dataAdapter_tehsil);

                        // As with the district, the saved tehsil is selected again whenever the
                        // district list is rebuilt.
                        if (!TextUtils.isEmpty(installationBean.getTehsil_ins())) {
                            spinner_tehsil.setSelection(db.getPosition(spinner_tehsil, installationBean.getTehsil_ins()));
                        }

                        spinner_tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                index_tehsil = parent.getSelectedItemPosition();
                                tehsil_ins = spinner_tehsil.getSelectedItem().toString();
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


        // This watcher is registered after setData, so filling in the saved count at load does not
        // fire it; setData inflates the saved rows itself. Each edit first copies the serials
        // currently in the rows into no_of_module_value, keeping its earlier values beyond the
        // current row count, then removes and rebuilds every row from it, so serials typed into
        // rows are carried over.
        inst_module_ser_no.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                module_ser_no = inst_module_ser_no.getText().toString().trim();

                // An empty count or "0" only hides the rows; GetDataOne then returns "" because it
                // checks the same count.
                if (module_ser_no.length() != 0 && !module_ser_no.equals("0")) {
                    value = Integer.parseInt(module_ser_no);
                    if (moduleOneLL.getChildCount() > 0) {
                        // Example: rows holding X and Y, saved string "A,B,C," and the count
                        // raised to 3 give keepLaterValues("X,Y,", "A,B,C,", 2) = "X,Y,C,", so the
                        // rebuilt rows read X, Y, C.
                        no_of_module_value = keepLaterValues(GetDataOne(), no_of_module_value, moduleOneLL.getChildCount());
                    }
                    // Passes flag_focusoff so rows rebuilt while read-only stay unfocusable and
                    // get no scan handlers.
                    ViewInflate(value, value, flag_focusoff);
                } else {
                    moduleOneLL.setVisibility(View.GONE);
                }
            }
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
        });

        // The labour rows follow the labour count in the same way.
        inst_no_of_labour.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String labour = inst_no_of_labour.getText().toString().trim();
                // Same rule as the module count: empty or "0" hides the labour rows, anything else
                // rebuilds them from no_of_labour_value.
                if (labour.length() != 0 && !labour.equals("0")) {
                    value = Integer.parseInt(labour);
                    if (moduleTwoLL.getChildCount() > 0) {
                        no_of_labour_value = keepLaterValues(GetDataTwo(), no_of_labour_value, moduleTwoLL.getChildCount());
                    }
                    ViewInflateForSignature(value, value, flag_focusoff);
                } else {
                    moduleTwoLL.setVisibility(View.GONE);
                }
            }
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
        });

        // Scan buttons get handlers only for editable records, so on a read-only record a tap does
        // nothing. The codes 1000 to 4000 sit far above the row indexes 0 to n-1, so fixed fields
        // and module rows never share a code unless there are a thousand rows.
        if (!(flag_focusoff)) {
            img_scn_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    id = 1000;
                    startScanner(id);

                }
            });
        }
        if (!(flag_focusoff)) {
            img_scn_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    id = 2000;
                    startScanner(id);

                }
            });
        }
        if (!(flag_focusoff)) {
            img_scn_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    id = 3000;
                    startScanner(id);

                }
            });
        }
        if (!(flag_focusoff)) {
            img_scn_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    id = 4000;
                    startScanner(id);

                }
            });
        }

        // Only the survey latitude is checked against empty, "0.0" and the text "null"; the
        // longitude is passed as it is.
        view_survey_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(surveybean.getSurvey_lat()) && !surveybean.getSurvey_lat().equals("0.0")
                        && !surveybean.getSurvey_lat().equals("null")) {
                    openEventOnMap(surveybean.getSurvey_lat(), surveybean.getSurvey_long(), "Solar Shakti");
                } else {
                    Toast.makeText(context, "Survey Location not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each date field launches the picker with its own request code, 301 installation date,
        // 304 LR date and 302 bill date, which onActivityResult uses to pick the target field.
        if (!(flag_focusoff)) {
            inst_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(DatePickeActivity.getIntent(context, "", "", "", false), 301);
                }
            });
        }


        if (!(flag_focusoff)) {
            lrdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(DatePickeActivity.getIntent(context, "", "", "", false), 304);
                }
            });
        }

        if (!(flag_focusoff)) {
            bill_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(DatePickeActivity.getIntent(context, "", "", "", false), 302);
                }
            });
        }

        // Unlike the scan and date handlers, this one is always attached and checks flag_focusoff
        // on each tap.
        inst_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag_focusoff) {

                    // The check reads the latitude loaded from the database, not one captured
                    // earlier in this session, so a position captured but not yet saved gets no
                    // confirmation prompt.
                    if (!TextUtils.isEmpty(installationBean.getLatitude()) && !installationBean.getLatitude().equals("0.0")
                            && !installationBean.getLatitude().equals("null")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Latitude, Longitude already saved, Do you want to change it?");

                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getGpsLocation();
                            }
                        });


                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();

                    } else {
                        getGpsLocation();
                    }
                }
            }
        });

        // A read-only record skips saving, but the screen still closes.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flag_focusoff) {
                    saveData();
                }
                onBackPressed();
            }
        });


    }


    /**
     * The routing code is stored before the scan starts so onActivityResult knows where the
     * content belongs.
     */
    void startScanner(int id) {
        currentScannerFor = id;
        IntentIntegrator integrator = new IntentIntegrator(this);
        // ONE_D_CODE_TYPES limits the scanner to one-dimensional barcode formats.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("Scan a barcode");
        integrator.setResultDisplayDuration(0);
        integrator.setWide();
        integrator.setCameraId(0);
        integrator.addExtra("data", "hello");
        integrator.setLegacyCaptureLayout(1);
        integrator.initiateScan();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the routing code across recreation; onCreate reads it back.
        outState.putInt("currentScannerFor", currentScannerFor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult gives null for request codes other than the scanner's, so date
        // picker results go past this; a cancelled scan yields a result with null contents, which
        // is skipped.
        IntentResult intentResult=IntentIntegrator.parseActivityResult(requestCode,resultCode,data);

        if (intentResult != null && intentResult.getContents() != null) {
            setDataToViewFromScanner(intentResult);
        }

        // Date pickers return year, month and date extras; they are joined as year-month-date and
        // reformatted by CustomUtility.formateDate before display.
        if (resultCode == RESULT_OK) {

            if (requestCode == 301) {
                String date = data.getStringExtra("year") + "-" + data.getStringExtra("month") + "-" + data.getStringExtra("date");
                String currentDateString = CustomUtility.formateDate(date);
                inst_date.setText(currentDateString);

            }
            if (requestCode == 302) {
                String date = data.getStringExtra("year") + "-" + data.getStringExtra("month") + "-" + data.getStringExtra("date");
                String currentDateString = CustomUtility.formateDate(date);
                bill_date.setText(currentDateString);
            }
            if (requestCode == 303) {
                String date = data.getStringExtra("year") + "-" + data.getStringExtra("month") + "-" + data.getStringExtra("date");
                CustomUtility.formateDate(date);

            }
            if (requestCode == 304) {
                String date = data.getStringExtra("year") + "-" + data.getStringExtra("month") + "-" + data.getStringExtra("date");
                String currentDateString = CustomUtility.formateDate(date);
                lrdate.setText(currentDateString);
            }



        }
    }

    /**
     * Fills the field chosen by currentScannerFor with the scanned text, after briefly showing the
     * format name and content run together.
     */
    void setDataToViewFromScanner(IntentResult scanningResult){
        try {
            String scanContent = scanningResult.getContents();
            String scanFormat = scanningResult.getFormatName();
            Toast.makeText(getApplicationContext(), scanFormat+scanContent, Toast.LENGTH_SHORT).show();


            // Stays true only when the code matched one of the four fixed fields.
            boolean isDataSet=true;

                //for motor
            switch (currentScannerFor){
                case 1000:
                    inst_motor_ser.setText(scanContent);
                    break;
                    //for pump
                case 2000:
                {
                    inst_pump_ser.setText(scanContent);
                    break;
                }
                //for controller
                case 3000:
                    inst_controller_ser.setText(scanContent);
                    break;

                    //for sim
                case 4000:
                    inst_simcard_num.setText(scanContent);
                    break;

                    default:
                        isDataSet=false;
            }
            // A code with no matching row, such as the initial -1, makes getChildAt return null;
            // the exception is caught below and the scan is dropped, leaving every field
            // unchanged.
            if(!isDataSet)
            {
                // otherwise the scanner id is the index of a module row
                EditText parentLayout2 = (EditText) moduleOneLL.getChildAt(currentScannerFor).findViewById(R.id.view_edit_one);
                parentLayout2.setText(scanContent);
            }

        }

        catch (Exception exception) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves exactly like the back key.
        switch (item.getItemId()) {
            case R.id.action_signout:
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Opens an external map app on a geo URI whose query is "lat,long (name)", which shows a
     * labelled pin; if no app can handle it, the exception is caught and only a console line is
     * printed.
     */
    private void openEventOnMap(String lat, String longt, String name) {
        try {
            // Creating a Uri from a formatted String
            Uri uri = Uri.parse("geo:0,0?q=" + lat + "," + longt + " (" + name + ")");
            // Creating an Intent with action view, using Uri
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            System.out.println("Shakti solar.");
        }
    }

    /**
     * Rebuilds every module row from no_of_module_value, so that string must be refreshed before
     * this runs. Example: "A,B," with total 3 splits to ["A","B"]; rows 0 and 1 get A and B, and
     * row 2 hits an index past the end, caught below, so it stays blank.
     */
    private void ViewInflate(int pos, int total, Boolean read) {

        String[] values =no_of_module_value.split(",");

        moduleOneLL.removeAllViews();

        for (int i = 0; i < total; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_for_normal, null);
            LinearLayout second_layout = (LinearLayout) view.findViewById(R.id.sublayout_second);
            LinearLayout first_layout = (LinearLayout) view.findViewById(R.id.sublayout_first);
            LinearLayout innercall = (LinearLayout) first_layout.findViewById(R.id.sublayout_first_inner);
            EditText c = (EditText) innercall.findViewById(R.id.view_edit_one);
            ImageView scn = (ImageView) innercall.findViewById(R.id.view_img_one);
            // The scan button's view id becomes its row index, so a tap passes the index to
            // startScanner and the scan result finds the same row with getChildAt.
            scn.setId(i);

           // Read-only rows get no scan handler and below are made unfocusable, matching
           // isFocusOff for the fixed fields.
           if (!(read)) {
                scn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int scannerId = view.getId();

                        startScanner(scannerId);

                    }
                });
            }

            try {
                if(read){
                    c.setFocusable(false);
                }

                c.setText(values[i]);

            } catch (Exception e) {
            }
            // Only the first sub-layout is used; the second is hidden in every row.
            second_layout.setVisibility(View.GONE);
            moduleOneLL.setVisibility(View.VISIBLE);
            moduleOneLL.addView(view);
        }

    }

    /**
     * Labour rows follow the same rebuild as ViewInflate, without a scan button and with a header
     * numbering rows from 1.
     */
    private void ViewInflateForSignature(int pos, int total, Boolean read) {

        String[] values =no_of_labour_value.split(",");
        moduleTwoLL.removeAllViews();

        for (int i = 0; i < total; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_for_signature, null);
            LinearLayout SecondLayout = (LinearLayout) view.findViewById(R.id.second_layout);
            LinearLayout first_layout = (LinearLayout) view.findViewById(R.id.first_layout);
            LinearLayout innercall = (LinearLayout) first_layout.findViewById(R.id.first_layout_inner);
            EditText c = (EditText) innercall.findViewById(R.id.edit_o);
            TextView header = (TextView) innercall.findViewById(R.id.header);


            try {
                if(read){
                    c.setFocusable(false);
                }

                c.setText(values[i]);

            } catch (Exception e) {
            }
            header.setText(""+(i+1));
            SecondLayout.setVisibility(View.GONE);
            moduleTwoLL.setVisibility(View.VISIBLE);
            moduleTwoLL.addView(view);

        }
    }

    /**
     * The values now in the rows, followed by the earlier values beyond the last row, so that a
     * count lowered and raised again gets them back.
     */
    private static String keepLaterValues(String rowValues, String earlier, int rows) {
        // Example: earlier "A,B,C,D," splits to four items because split drops trailing empty
        // strings; with rows 2 and rowValues "X,Y," the loop adds C and D, giving "X,Y,C,D,". When
        // earlier has no more items than rows, rowValues comes back unchanged.
        String[] previous = earlier.split(",");
        for (int i = rows; i < previous.length; i++) {
            rowValues = rowValues + previous[i] + ",";
        }
        return rowValues;
    }

    /**
     * Joins the visible row values with a trailing comma; rows "A1" and "B2" give "A1,B2,".
     * ViewInflate splits this back into rows. An empty count or "0" returns "" whatever the rows
     * hold.
     */
    public String GetDataOne() {
        String data = "";
        if((!inst_module_ser_no.getText().toString().trim().equals("0")) && inst_module_ser_no.getText().toString().trim().length() != 0) {
            for (int i = 0; i < moduleOneLL.getChildCount(); i++) {
                EditText parentLayout2 = (EditText) moduleOneLL.getChildAt(i).findViewById(R.id.view_edit_one);
                // The visibility check is on each row's EditText itself; hiding moduleOneLL does
                // not change it, which is why the count check above is needed.
                if (parentLayout2.getVisibility() == View.VISIBLE) {
                    data = data + parentLayout2.getText().toString().trim() + ",";
                }

            }

        }
        else {
            data = "";
        }

        return data;
    }

    /**
     * Labour counterpart of GetDataOne: joins the visible labour row texts with trailing commas,
     * or returns "" when the labour count is empty or "0".
     */
    public String GetDataTwo() {
        String data = "";
        if ((!inst_no_of_labour.getText().toString().trim().equals("0")) && inst_no_of_labour.getText().toString().trim().length() != 0) {

            for (int i = 0; i < moduleTwoLL.getChildCount(); i++) {
                EditText parentLayout2 = (EditText) moduleTwoLL.getChildAt(i).findViewById(R.id.edit_o);
                if (parentLayout2.getVisibility() == View.VISIBLE) {
                    data = data + parentLayout2.getText().toString().trim() + ",";
                }

            }


        }
        else {
            data = "";
        }
        return data;
    }


    /**
     * Only stores the fix in the two double fields and turns the indicator green; nothing reaches
     * the database until saveData.
     */
    public void getGpsLocation() {
        GPSTracker gpsTracker = new GPSTracker(context);

        if (gpsTracker.canGetLocation()) {

            inst_latitude_double = gpsTracker.getLatitude();
            inst_longitude_double = gpsTracker.getLongitude();

            // A latitude of exactly 0.0 counts as no fix; the longitude is kept in its field
            // either way.
            if (inst_latitude_double == 0.0) {
                CustomUtility.ShowToast("Lat Long not captured, Please try again.", context);
            } else {
                geoIndigation.setImageDrawable(getResources().getDrawable(R.drawable.right_mark_icn_green));
                CustomUtility.ShowToast("Latitude:-" + inst_latitude_double + "     Longitude:-" + inst_longitude_double, context);
            }


        } else {
            // With no location available, the tracker's settings alert is shown instead and the
            // stored coordinates stay as they were.
            gpsTracker.showSettingsAlert();
        }
    }

    public void saveData() {

        // getData must run first so every staging string reflects the views at this moment.
        getData();
        // The constructor takes these strings purely by position, so the argument order has to
        // match its parameter order; two swapped strings still compile. This local bean shadows
        // the field, so the field keeps the values loaded in onCreate.
        InstallationBean installationBean = new InstallationBean(enq_docno, inst_docno, inst_latitude, inst_longitude, customer_name, installation_date,
                installation_place, address_ins, state_ins, district_ins, tehsil_ins, village_ins, mobile_no_ins, solarpanel_wattage, solarpanel_stand_ins_quantity,
                total_watt, no_of_module, no_of_module_value, module_total_plate_watt, solar_motor_model_details, smmd_sno, splar_pump_model_details, spmd_sno, solar_controller_model,
                scm_sno, dc_hill, wire, amp, dc_lll, dc_voltage, dc_start, hdpe_pipe_depth, hdpe_pipe_size, pump_fitting_details,
                pump_cable_details, cable_length, s_ccr, distance_pump_panel, s_ccb, working_status, other_civil_material_work, remarks, no_of_labour, no_of_labour_value,
                labour_charges, inst_bill_no, inst_bill_date, scheme_ins, hp , category, ac_dc, fathers_name, sanction_no, sanction_date, sanction_amount, state_amount, central_amount, beneficiary_share, static_water_level_text, drawn_down_level_text, gprsno_text, simoprator_text, simcard_num, lrdate_text, lrnumber_text);

        // Writes the record under the "update" key; this is the only place the screen persists
        // data.
        db.updateInstallationData("update", installationBean);

    }


    /**
     * Copies the text fields into the staging strings; spinner values are not read here because
     * their listeners already keep scheme_ins, state_ins, category and the others current.
     */
    public void getData() {
        // String.valueOf turns an uncaptured 0.0 into "0.0", which setData and the location
        // handler later read as no position.
        inst_latitude = String.valueOf(inst_latitude_double);
        inst_longitude = String.valueOf(inst_longitude_double);
        customer_name = cust_name.getText().toString();

        inst_bill_no = bill_no.getText().toString();

        installation_date = inst_date.getText().toString();
        inst_bill_date = bill_date.getText().toString();


        installation_place = inst_place.getText().toString();
        address_ins = inst_address.getText().toString();
        address_ins = inst_address.getText().toString();
        village_ins = inst_village.getText().toString();
        mobile_no_ins = inst_mob_no.getText().toString();

        solarpanel_wattage = inst_panel_watt.getText().toString();
        module_total_plate_watt = inst_module_total_plate_watt.getText().toString();
        total_watt = inst_total_watt.getText().toString();
        solarpanel_stand_ins_quantity = inst_panel_stand_qty.getText().toString();
        // inst_no_of_module and inst_module_ser_no are bound to the same view in getLayout, so
        // this is the row count that drives the module rows.
        no_of_module = inst_no_of_module.getText().toString();
        // Re-reading the rows here catches serials edited or scanned after the last count change.
        no_of_module_value = GetDataOne();

        solar_motor_model_details = inst_motor_model.getText().toString();
        smmd_sno = inst_motor_ser.getText().toString();
        splar_pump_model_details = inst_pump_model.getText().toString();
        spmd_sno = inst_pump_ser.getText().toString();

        simcard_num = inst_simcard_num.getText().toString();

        solar_controller_model = inst_controller_model.getText().toString();
        scm_sno = inst_controller_ser.getText().toString();
        working_status = inst_working_status.getText().toString();
        remarks = inst_remark.getText().toString();
        distance_pump_panel = inst_distance_pump.getText().toString();
        amp = inst_ampere.getText().toString();
        dc_hill = inst_dc_hll.getText().toString();
        dc_lll = inst_dc_lll.getText().toString();
        dc_start = inst_dc_start.getText().toString();
        dc_voltage = inst_dc_volatge.getText().toString();
        wire = inst_wire.getText().toString();
        hdpe_pipe_size = inst_hdpe_pipe_size.getText().toString();
        hdpe_pipe_depth = inst_hdpe_pipe_depth.getText().toString();
        s_ccb = inst_score_black.getText().toString();
        s_ccr = inst_score_red.getText().toString();
        pump_cable_details = inst_cable_detail.getText().toString();
        cable_length = inst_cable_length.getText().toString();
        other_civil_material_work = inst_other_work.getText().toString();
        pump_fitting_details = inst_fitting_material.getText().toString();
        no_of_labour = inst_no_of_labour.getText().toString();
        // Labour row values are re-read for the same reason as the module rows.
        no_of_labour_value = GetDataTwo();
        labour_charges = inst_labour_charges.getText().toString();
        gprsno_text = inst_gprsno.getText().toString();


        static_water_level_text = static_water_level.getText().toString();
        drawn_down_level_text = drawn_down_level.getText().toString();
        lrnumber_text = lrnumber.getText().toString();

        hp = inst_hp.getText().toString();
        fathers_name = inst_fathers_name.getText().toString();

        lrdate_text = lrdate.getText().toString();

    }

    /**
     * Looks up every view this activity touches; each cast must match the view type in
     * activity_installation_initial or the lookup throws when cast.
     */
    public void getLayout() {
        save = (TextView) findViewById(R.id.save);
        inst_date = (EditText) findViewById(R.id.Installation_date);
        bill_date = (EditText) findViewById(R.id.Bill_date);
        bill_no = (EditText) findViewById(R.id.Billing_no);
        view_survey_location = (ImageView) findViewById(R.id.view_survey_location);
        inst_location = (ImageView) findViewById(R.id.loaction);
        cust_name = (EditText) findViewById(R.id.Customer_name);
        inst_place = (EditText) findViewById(R.id.Installation_place);
        inst_address = (EditText) findViewById(R.id.address);

        spinner_state = (Spinner) findViewById(R.id.spinner_state);
        spinner_scheme = (Spinner) findViewById(R.id.spinner_scheme);

        spinner_district = (Spinner) findViewById(R.id.spinner_district);
        spinner_tehsil = (Spinner) findViewById(R.id.spinner_tehsil);

        spinner_category = (Spinner) findViewById(R.id.spinner_category);
        spinner_inst_type = (Spinner) findViewById(R.id.spinner_inst_type);

        spinner_simoprator = (Spinner) findViewById(R.id.spinner_simoprator);


        inst_village = (EditText) findViewById(R.id.village);
        inst_mob_no = (EditText) findViewById(R.id.mobile_no);
        inst_panel_stand_qty = (EditText) findViewById(R.id.sp_stand_install);
        inst_panel_watt = (EditText) findViewById(R.id.solar_panel_wattage);
        inst_total_watt = (EditText) findViewById(R.id.total_watts);
        inst_module_total_plate_watt = (EditText) findViewById(R.id.module_total_plate_watt);
        inst_no_of_module = (EditText) findViewById(R.id.module_serial_no);
        inst_distance_pump = (EditText) findViewById(R.id.Distance_between_pump_and_panel);
        inst_ampere = (EditText) findViewById(R.id.Amp);
        inst_dc_hll = (EditText) findViewById(R.id.D_C_HLL);
        inst_dc_lll = (EditText) findViewById(R.id.D_C_LLL);
        inst_dc_start = (EditText) findViewById(R.id.D_C_start);
        inst_dc_volatge = (EditText) findViewById(R.id.D_C_Voltage);
        inst_wire = (EditText) findViewById(R.id.Wire_10sq);
        inst_hdpe_pipe_size = (EditText) findViewById(R.id.HDPE_Pipe_Size);
        inst_hdpe_pipe_depth = (EditText) findViewById(R.id.HDPE_Pipe_Depth);
        inst_score_black = (EditText) findViewById(R.id.S_Core_cable_black);
        inst_score_red = (EditText) findViewById(R.id.S_Core_cable_red);
        inst_cable_detail = (EditText) findViewById(R.id.Pump_CableDetail);
        inst_cable_length = (EditText) findViewById(R.id.cable_Length);
        inst_motor_model = (EditText) findViewById(R.id.sm_Model_Details_one);
        inst_motor_ser = (EditText) findViewById(R.id.s_no_one);
        inst_pump_model = (EditText) findViewById(R.id.sm_Model_Details_two);
        inst_pump_ser = (EditText) findViewById(R.id.s_no_two);
        inst_controller_model = (EditText) findViewById(R.id.sm_Model_Details_three);
        inst_controller_ser = (EditText) findViewById(R.id.s_no_three);
        inst_simcard_num = (EditText) findViewById(R.id.s_no_four);
        inst_working_status = (EditText) findViewById(R.id.working_status);
        inst_other_work = (EditText) findViewById(R.id.Civil_Work_Material);
        inst_fitting_material = (EditText) findViewById(R.id.Pump_fitting_assembly);
        inst_remark = (EditText) findViewById(R.id.remarks);


        inst_hp = (EditText) findViewById(R.id.inst_hp);
        inst_fathers_name = (EditText) findViewById(R.id.fathers_name);

        moduleOneLL = (LinearLayout) findViewById(R.id.layout_one);
        moduleTwoLL = (LinearLayout) findViewById(R.id.layout_two);

        // Same id as inst_no_of_module, so both fields refer to one EditText: the count that
        // drives the module rows.
        inst_module_ser_no = (EditText) findViewById(R.id.module_serial_no);
        inst_no_of_labour = (EditText) findViewById(R.id.no_of_labour);
        inst_labour_charges = (EditText) findViewById(R.id.Labour_Charges);

        img_scn_one = (ImageView) findViewById(R.id.img_scn_one);
        img_scn_two = (ImageView) findViewById(R.id.img_scn_two);
        img_scn_three = (ImageView) findViewById(R.id.img_scn_three);
        img_scn_four = (ImageView) findViewById(R.id.img_scn_four);

        geoIndigation = (ImageView) findViewById(R.id.geoIndigation);
        geoIndigation_survey = (ImageView) findViewById(R.id.geoIndigation_survey);

        inst_gprsno = (EditText) findViewById(R.id.gprsno);

        lrnumber = (EditText) findViewById(R.id.lrnumber);
        lrdate = (EditText) findViewById(R.id.lrdate);

        static_water_level = (EditText) findViewById(R.id.static_water_level_et);
        drawn_down_level = (EditText) findViewById(R.id.draw_down_leavel_et);

    }


    /**
     * Fills the views from installationBean after replacing each empty or "null" field with the
     * survey's value, or with today's date for the installation date, then switches the screen to
     * read-only when required and inflates saved rows.
     */
    public void setData() {


        // The literal text "null" is treated like an empty value here and in every check below.
        if (TextUtils.isEmpty(installationBean.getCustomer_name()) || installationBean.getCustomer_name().equals("null")) {
            installationBean.setCustomer_name(surveybean.getPerson());
        }

        if (TextUtils.isEmpty(installationBean.getStatic_water_level()) || installationBean.getStatic_water_level().equals("null")) {
            installationBean.setStatic_water_level(surveybean.getStatic_water_level());
        }

        if (TextUtils.isEmpty(installationBean.getDrawn_down_level()) || installationBean.getDrawn_down_level().equals("null")) {
            installationBean.setDrawn_down_level(surveybean.getDrawn_down_level());
        }

        // A missing installation date defaults to CustomUtility's current date, so a first save
        // stores today unless the user picks another date.
        if (TextUtils.isEmpty(installationBean.getInstallation_date()) || installationBean.getInstallation_date().equals("null")) {
            installationBean.setInstallation_date(customUtility.getCurrentDate());
        }

        if (TextUtils.isEmpty(installationBean.getInstallation_place()) || installationBean.getInstallation_place().equals("null")) {
            installationBean.setInstallation_place(surveybean.getSurvey_place());
        }

        if (TextUtils.isEmpty(installationBean.getState_ins()) || installationBean.getState_ins().equals("null")) {
            installationBean.setState_ins(surveybean.getState());
        }

        if (TextUtils.isEmpty(installationBean.getDistrict_ins()) || installationBean.getDistrict_ins().equals("null")) {
            installationBean.setDistrict_ins(surveybean.getDistrict());
        }

        if (TextUtils.isEmpty(installationBean.getTehsil_ins()) || installationBean.getTehsil_ins().equals("null")) {
            installationBean.setTehsil_ins(surveybean.getTehsil());
        }

        if (TextUtils.isEmpty(installationBean.getVillage_ins()) || installationBean.getVillage_ins().equals("null")) {
            installationBean.setVillage_ins(surveybean.getBlock_village());
        }

        if (TextUtils.isEmpty(installationBean.getInst_scheme()) || installationBean.getInst_scheme().equals("null")) {
            installationBean.setInst_scheme(surveybean.getScheme());
        }

        if (TextUtils.isEmpty(installationBean.getInst_category()) || installationBean.getInst_category().equals("null")) {
            installationBean.setInst_category(surveybean.getCategory());
        }

        if (TextUtils.isEmpty(installationBean.getMobile_no_ins()) || installationBean.getMobile_no_ins().equals("null")) {
            installationBean.setMobile_no_ins(surveybean.getPerson_mob());
        }

        // The survey tick turns green only for a survey latitude that is present, not "0.0" and
        // not "null".
        if (!TextUtils.isEmpty(surveybean.getSurvey_lat()) && !surveybean.getSurvey_lat().equals("0.0") && !surveybean.getSurvey_lat().equals("null")) {
            geoIndigation_survey.setImageDrawable(getResources().getDrawable(R.drawable.right_mark_icn_green));
        }

        if (!TextUtils.isEmpty(installationBean.getLatitude()) && !installationBean.getLatitude().equals("0.0") && !installationBean.getLatitude().equals("null")) {
            geoIndigation.setImageDrawable(getResources().getDrawable(R.drawable.right_mark_icn_green));
            // Loading the saved coordinates into the double fields means a save without a new
            // capture writes the same position back instead of 0.0.
            inst_latitude_double = Double.valueOf(installationBean.getLatitude());
            inst_longitude_double = Double.valueOf(installationBean.getLongitude());
        }

        bill_date.setText(installationBean.getInst_bill_date());
        bill_no.setText(installationBean.getInst_bill_no());

        inst_date.setText(installationBean.getInstallation_date());
        lrdate.setText(installationBean.getLrdate());
        cust_name.setText(installationBean.getCustomer_name());
        inst_place.setText(installationBean.getInstallation_place());
        inst_address.setText(installationBean.getAddress_ins());

        inst_village.setText(installationBean.getVillage_ins());
        inst_mob_no.setText(installationBean.getMobile_no_ins());

        inst_panel_stand_qty.setText(installationBean.getSolarpanel_stand_ins_quantity());
        inst_panel_watt.setText(installationBean.getSolarpanel_wattage());

        inst_total_watt.setText(installationBean.getTotal_watt());
        inst_module_total_plate_watt.setText(installationBean.getModule_total_plate_watt());
        inst_no_of_module.setText(installationBean.getNo_of_module());
        inst_wire.setText(installationBean.getWire());

        inst_motor_model.setText(installationBean.getSolar_motor_model_details());
        inst_motor_ser.setText(installationBean.getSmmd_sno());

        inst_pump_model.setText(installationBean.getSplar_pump_model_details());
        inst_pump_ser.setText(installationBean.getSpmd_sno());

        inst_controller_model.setText(installationBean.getSolar_controller_model());
        inst_controller_ser.setText(installationBean.getScm_sno());

        inst_fitting_material.setText(installationBean.getPump_fitting_details());
        inst_working_status.setText(installationBean.getWorking_status());
        inst_remark.setText(installationBean.getRemarks());
        inst_distance_pump.setText(installationBean.getDistance_pump_panel());
        inst_ampere.setText(installationBean.getAmp());
        inst_dc_hll.setText(installationBean.getDc_hill());
        inst_dc_lll.setText(installationBean.getDc_lll());
        inst_dc_start.setText(installationBean.getDc_start());
        inst_dc_volatge.setText(installationBean.getDc_voltage());
        inst_hdpe_pipe_size.setText(installationBean.getHdpe_pipe_size());
        inst_hdpe_pipe_depth.setText(installationBean.getHdpe_pipe_depth());
        inst_score_black.setText(installationBean.getS_ccb());
        inst_score_red.setText(installationBean.getS_ccr());
        inst_cable_detail.setText(installationBean.getPump_cable_details());
        inst_cable_length.setText(installationBean.getCable_length());
        inst_other_work.setText(installationBean.getOther_civil_material_work());
        inst_no_of_labour.setText(installationBean.getNo_of_labour());
        inst_labour_charges.setText(installationBean.getLabour_amount());
        inst_gprsno.setText(installationBean.getGprsno());
        inst_module_ser_no.setText(installationBean.getNo_of_module());

        lrnumber.setText(installationBean.getLrnumber());

        inst_simcard_num.setText(installationBean.getSimcard_num());
        static_water_level.setText(installationBean.getStatic_water_level());
        drawn_down_level.setText(installationBean.getDrawn_down_level());

        inst_hp.setText(installationBean.getInst_hp());
        inst_fathers_name.setText(installationBean.getInst_fathers_name());


        // A record with either value set becomes read-only; the flag has to be set before the row
        // inflation below so those rows come out unfocusable and without scan handlers.
        if (!TextUtils.isEmpty(installationBean.getInst_completed()) ||
                !TextUtils.isEmpty(installationBean.getSync())) {
            isFocusOff();
            flag_focusoff = true;
        }

        if (!TextUtils.isEmpty(installationBean.getNo_of_module())) {

            // no_of_module_value is loaded before inflating because ViewInflate splits it to fill
            // the rows.
            no_of_module_value = installationBean.getNo_of_module_value();
            if (installationBean.getNo_of_module().length() != 0 && !installationBean.getNo_of_module().equals("0")) {
                value = Integer.parseInt(installationBean.getNo_of_module());
                ViewInflate(value, value, flag_focusoff);
            }
        }

        if (!TextUtils.isEmpty(installationBean.getNo_of_labour())) {

            // Likewise the labour string is loaded before ViewInflateForSignature reads it.
            no_of_labour_value = installationBean.getNo_of_labour_value();
            if (installationBean.getNo_of_labour().length() != 0 && !installationBean.getNo_of_labour().equals("0")) {
                value = Integer.parseInt(installationBean.getNo_of_labour());
                ViewInflateForSignature(value, value, flag_focusoff);
            }
        }
    }

    /**
     * Makes the fixed fields unfocusable, disables every spinner and hides save; date and scan
     * taps are blocked separately by the flag_focusoff checks in onCreate, and the dynamic rows by
     * the read flag in ViewInflate.
     */
    public void isFocusOff() {
        save.setVisibility(View.GONE);

        bill_date.setFocusable(false);
        lrdate.setFocusable(false);
        bill_no.setFocusable(false);
        inst_date.setFocusable(false);
        cust_name.setFocusable(false);
        inst_place.setFocusable(false);
        inst_address.setFocusable(false);
        inst_village.setFocusable(false);
        inst_mob_no.setFocusable(false);
        inst_panel_stand_qty.setFocusable(false);
        inst_panel_watt.setFocusable(false);
        inst_total_watt.setFocusable(false);
        inst_module_total_plate_watt.setFocusable(false);
        inst_no_of_module.setFocusable(false);
        inst_distance_pump.setFocusable(false);
        inst_ampere.setFocusable(false);
        inst_dc_hll.setFocusable(false);
        inst_dc_lll.setFocusable(false);
        inst_dc_start.setFocusable(false);
        inst_dc_volatge.setFocusable(false);
        inst_wire.setFocusable(false);
        inst_hdpe_pipe_size.setFocusable(false);
        inst_hdpe_pipe_depth.setFocusable(false);
        inst_score_black.setFocusable(false);
        inst_score_red.setFocusable(false);
        inst_cable_detail.setFocusable(false);
        inst_cable_length.setFocusable(false);
        inst_motor_model.setFocusable(false);
        inst_motor_ser.setFocusable(false);
        inst_pump_model.setFocusable(false);
        inst_pump_ser.setFocusable(false);
        inst_controller_model.setFocusable(false);
        inst_controller_ser.setFocusable(false);
        inst_simcard_num.setFocusable(false);
        inst_working_status.setFocusable(false);
        inst_other_work.setFocusable(false);
        inst_fitting_material.setFocusable(false);
        inst_remark.setFocusable(false);
        inst_module_ser_no.setFocusable(false);
        inst_no_of_labour.setFocusable(false);
        inst_labour_charges.setFocusable(false);
        inst_gprsno.setFocusable(false);
        lrnumber.setFocusable(false);
        static_water_level.setFocusable(false);
        drawn_down_level.setFocusable(false);
        inst_hp.setFocusable(false);
        inst_fathers_name.setFocusable(false);

        spinner_state.setEnabled(false);
        spinner_district.setEnabled(false);
        spinner_tehsil.setEnabled(false);
        spinner_scheme.setEnabled(false);
        spinner_category.setEnabled(false);
        spinner_inst_type.setEnabled(false);
        spinner_simoprator.setEnabled(false);

    }

    /**
     * These MediaPlayerControl methods keep no state: each does nothing or returns zero or false,
     * so any controller asking would see nothing playing and nothing pausable or seekable.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(int i) {

    }

    /**
     * Always false, consistent with start and pause doing nothing.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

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
