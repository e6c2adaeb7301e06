/*
 * Shows and edits the installation record for one enquiry, whose number arrives in the "enq_docno"
 * intent extra. onCreate binds the views, loads the survey and installation beans from
 * DatabaseHelper and fills the form through setData. It then wires the state, district and tehsil
 * spinners, the module-count watcher, the location button and the save button. Module serials
 * travel as one comma-joined string: ViewInflate splits it into editable rows and GetDataOne joins
 * the rows back. A completed or synced record sets flag_focusoff, which locks the form and stops
 * saving, location capture and scanning.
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
import android.util.Log;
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
import bean.InstallationRoofTopBean;
import bean.LoginBean;
import bean.SurveyRoofTopBean;

import com.administrator.shaktisolarappnew.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import utility.CustomUtility;

/**
 * All form state lives in instance fields shared by the anonymous listeners set up in onCreate.
 * The MediaController.MediaPlayerControl methods at the end only do nothing or return fixed
 * values.
 */
public class InstallationFoundation extends AppCompatActivity implements MediaController.MediaPlayerControl {

    private Toolbar mToolbar;
    Context context;
    DatabaseHelper db;

    CustomUtility customUtility = new CustomUtility();

    /**
     * Switches to the green check icon once coordinates are loaded or captured.
     */
    ImageView geoIndigation = null;
    /**
     * Stays 0.0 until setData loads stored coordinates or getGpsLocation captures new ones.
     * getData saves whatever is here, so a record with no capture saves "0.0".
     */
    double inst_latitude_double;
    double inst_longitude_double;

    /**
     * Key for every database read and for the final update, so the activity cannot open without
     * this extra.
     */
    String enq_docno = null;

    /**
     * Set by setData when the record is completed or synced. Once true, the save click skips
     * saving, the location button does nothing and inflated rows get no scanner.
     */
    Boolean flag_focusoff = false;

    Boolean flag_required_field = false;

    String chipping_text,nitobond_text;

    String inst_latitude = "",inst_longitude = "";


    /**
     * Passed to the saved bean exactly as it is held here.
     */
    String inst_docno = "";


    int id = 0;
    String user_id = "",user_type = "";


    InstallationRoofTopBean installationRoofTopBean;
    SurveyRoofTopBean surveybean;
    EnquiryBean enquiryBean;
    LoginBean loginBean;

    /**
     * Serials as comma-joined text, each followed by a comma, for example "A1,B2,". ViewInflate
     * reads it and GetDataOne rebuilds it.
     */
    String no_of_module_value = "";

    ImageView inst_location = null;

    EditText cust_name = null,bill_num = null,inst_capacity = null,inst_place = null,inst_no_of_module = null,inst_module_ser_no = null;

    EditText Input_dc = null,Grid_vol = null,Battery_vol = null,TPN_name = null,Contact_num = null;


    private LinearLayout moduleOneLL;

    /**
     * Latest module count parsed from the count field. It sets how many serial rows ViewInflate
     * builds.
     */
    private int value;

    TextView save;

    String customer_name = "",bill_number = "",installation_place_text = "",inst_capacity_text = "",input_dc_voltage = "",grid_voltage = "",battery_voltage = "",tpn_name = "",contact_num = "";

    String mdl_mounting_text,mdl_alignment_text,mdl_antitheft_text,mdl_cable_ties_text,mdl_cable_dress_text,mdl_installed_text,mdl_facing_text;
    String foundation_strength_text,str_alignment_text,str_design_text;

    String no_of_module = "",module_ser_no = "";

    Spinner spinner_state,spinner_district,spinner_tehsil;

    ArrayAdapter<String>  dataAdapter_state,
            dataAdapter_tehsil,
            dataAdapter_district;

    int index_state,index_district,index_tehsil;

    /**
     * Names currently chosen in the three spinners, written by their selection listeners and read
     * by saveData.
     */
    String state_ins = "",tehsil_ins = "",district_ins = "";


    List<String> list_state_inst = null;
    List<String> list_tehsil_inst = null;
    List<String> list_district_inst = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_roof_top_initial);
        // Restores which row a scan was started for, so a result that arrives after the activity
        // is recreated still lands in that row.
        if (savedInstanceState != null) {
            currentScannerFor = savedInstanceState.getInt("currentScannerFor", -1);
        }

        context = this;

        db = new DatabaseHelper(context);

        // getExtras() must be non-null, because the enquiry number is required for every query
        // below.
        enq_docno = getIntent().getExtras().getString("enq_docno");

        list_state_inst = new ArrayList<>();
        list_district_inst = new ArrayList<>();
        list_tehsil_inst = new ArrayList<>();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Installation Report");

        getLayout();

        list_state_inst.clear();
        // Replaces the list with a fresh one from the database, so the clear on the line above
        // only empties the empty list made earlier.
        list_state_inst = db.getList("state",null);



        surveybean = new SurveyRoofTopBean();
        // The bean built on the line above is discarded and replaced by the database result.
        surveybean = db.getSurveyRoofTopInformation("survey",enq_docno);

        installationRoofTopBean = new InstallationRoofTopBean();
        installationRoofTopBean = db.getInstallationRoofTopInformation("inatallation_roof",enq_docno);

        // Runs before the count watcher is attached below, so filling the count field here does
        // not trigger a rebuild; setData inflates the rows itself.
        setData();

        spinner_state.setPrompt("Select State");

        spinner_district.setPrompt("Select District");
        spinner_tehsil.setPrompt("Select Tehsil");

        dataAdapter_state = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_state_inst);
        dataAdapter_state.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_state.setAdapter(dataAdapter_state);


        // Preselects the stored or survey-derived state, looked up by name with db.getPosition.
        if (!TextUtils.isEmpty(installationRoofTopBean.getState_ins())){
            spinner_state.setSelection(db.getPosition(spinner_state,installationRoofTopBean.getState_ins()));
        }


        // Cascade: each state selection reloads the district list and attaches a new district
        // listener, and each district selection reloads the tehsils. A Spinner reports a selection
        // after its adapter is set, so the chain also runs on first display and restores all three
        // saved names.
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                index_state = parent.getSelectedItemPosition();
                // The state name is trimmed before use, while the district and tehsil names below
                // are used untrimmed.
                state_ins = spinner_state.getSelectedItem().toString().trim();

                list_district_inst.clear();
                list_district_inst = db.getList("district",state_ins);

                dataAdapter_district = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_district_inst);
                dataAdapter_district.setDropDownViewResource(R.layout.spinner_item_center);
                spinner_district.setAdapter(dataAdapter_district);


                // The saved district is looked up again in whichever district list was just
                // loaded, including after the user picks a different state.
                if (!TextUtils.isEmpty(installationRoofTopBean.getDistrict_ins())){
                    spinner_district.setSelection(db.getPosition(spinner_district,installationRoofTopBean.getDistrict_ins()));
                }


                spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                        index_district = parent.getSelectedItemPosition();

                        district_ins = spinner_district.getSelectedItem().toString();

                                    list_tehsil_inst.clear();
                                    list_tehsil_inst = db.getList("tehsil", district_ins);

                                    dataAdapter_tehsil = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_tehsil_inst);
                                    dataAdapter_tehsil.setDropDownViewResource(R.layout.spinner_item_center);
                                    spinner_tehsil.setAdapter(dataAdapter_tehsil);


                                    // Likewise re-selects the saved tehsil in each newly loaded
                                    // tehsil list.
                                    if (!TextUtils.isEmpty(installationRoofTopBean.getTehsil_ins())){
                                        spinner_tehsil.setSelection(db.getPosition(spinner_tehsil,installationRoofTopBean.getTehsil_ins()));
                                    }

                        spinner_tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {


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


        // inst_module_ser_no and inst_no_of_module are bound to the same view in getLayout, so
        // this watcher reacts to the module count.
        inst_module_ser_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                module_ser_no = inst_module_ser_no.getText().toString().trim();

                // An empty count or "0" hides the rows. Any other count first keeps the serials
                // typed into the rows in no_of_module_value, then rebuilds exactly that many rows
                // and prefills them from it.
                if (module_ser_no.length() == 0 || module_ser_no.equals("0")) {
                    // Rows are only hidden, not removed, so their text is still read when a new
                    // count is entered.
                    moduleOneLL.setVisibility(View.GONE);
                }
                else {
                    value = Integer.parseInt(module_ser_no);
                    if (moduleOneLL.getChildCount() > 0) {
                        // split drops trailing empty strings, so "A1,B2,C3," gives three entries.
                        String[] previous = no_of_module_value.split(",");
                        String current = GetDataOne();
                        // Starts at the current row count, so only serials beyond the rows on
                        // screen are carried over. For example, with no_of_module_value
                        // "A1,B2,C3," and two rows now reading A1 and X2, current starts as
                        // "A1,X2," and the loop appends "C3,", giving "A1,X2,C3,".
                        for (int i = moduleOneLL.getChildCount(); i < previous.length; i++) {
                            current = current + previous[i] + ",";
                        }
                        // Keeps serials past a shrunken count, so they reappear when the count
                        // grows again.
                        no_of_module_value = current;
                    }
                    // The lock flag is passed on so that rows rebuilt on a locked record stay
                    // read-only.
                    ViewInflate(value,value,flag_focusoff);

                }
            }
        });


        inst_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!flag_focusoff) {
                    // The stored latitude is treated as missing when it is empty, "0.0" or the
                    // text "null". The check reads the loaded bean, not a value captured during
                    // this visit, so a second capture here asks for no confirmation.
                    if (TextUtils.isEmpty(installationRoofTopBean.getLatitude()) || installationRoofTopBean.getLatitude().equals("0.0") || installationRoofTopBean.getLatitude().equals("null")) {
                        getGpsLocation();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(InstallationFoundation.this.context);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Latitude, Longitude already saved, Do you want to change it?");

                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                getGpsLocation();
                            }

                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        builder.show();
                    }
                }
            }
        });

        // A locked record skips saveData but still closes the screen.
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

    //////////////////Getting barcode from scanner/////////////////////
    int currentScannerFor = -1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the target row after recreation.
        outState.putInt("currentScannerFor", currentScannerFor);
    }

    /**
     * The id is the index of the row whose scan icon was tapped, because ViewInflate gives each
     * icon its row index as its view id. It is stored before the scan starts so onActivityResult
     * knows which row to fill.
     */
    void startScanner(int id){
        currentScannerFor = id;
        IntentIntegrator integrator = new IntentIntegrator(this);
        // Limits scanning to one-dimensional barcode formats.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("Scan a barcode");
        integrator.setResultDisplayDuration(0);
        integrator.setWide();  // Wide scanning rectangle, may work better for 1D barcodes
        integrator.setCameraId(0);  // Use a specific camera of the device
        integrator.addExtra("data","hello");
        integrator.setLegacyCaptureLayout(1);
        integrator.initiateScan();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for results that did not come from the integrator's
        // scan request, and those are ignored.
        IntentResult scanResult = IntentIntegrator.parseActivityResult
                (requestCode, resultCode, intent);
        if (scanResult != null) {
            setDataToViewFromScanner(scanResult);
        }
    }

    /**
     * Writes the scanned text into row currentScannerFor. Any exception is caught and the rows are
     * left unchanged, for example when the index is -1 and getChildAt returns null.
     */
    void setDataToViewFromScanner(IntentResult result){
        try {
            String contents = result.getContents(); // This is the scanned result
            String format = result.getFormatName();
            // The toast shows the barcode format name directly followed by its contents.
            Toast.makeText(getApplicationContext(), format+contents, Toast.LENGTH_SHORT).show();

            ((EditText) moduleOneLL.getChildAt(currentScannerFor).findViewById(R.id.view_edit_one)).setText(contents);

        }catch (Exception e){

        }
    }

    ///////////////////////////////////////////////////////////////////



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The sign-out item is consumed here without any further action.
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
        super.onBackPressed();
    }


    /**
     * This and the following player-control methods only do nothing or return 0 or false.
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
    public void seekTo(int pos) {

    }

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


    /**
     * Builds a geo URI with the label in brackets. For lat "18.5", lng "73.8" and title "Site" the
     * result is "geo:0,0?q=18.5,73.8 (Site)". If starting the viewer throws, a fixed message is
     * printed instead.
     */
    private void openEventOnMap(String lat, String lng, String title) {
        try {
            String uriBegin = "geo:0,0?q=";
            String query = lat + "," + lng+" ("+title+")";
            String uriString = uriBegin + query ;
            Uri uri = Uri.parse(uriString);

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);

            startActivity(intent);
        } catch (Exception e) {
            System.out.println("Shakti solar.");
        }
    }

    /**
     * Clears moduleOneLL and inflates size2 rows, filling row i from entry i of
     * no_of_module_value. When there are fewer entries than rows, the index exception is caught,
     * so the extra rows stay blank.
     */
    private void ViewInflate(int size1, int size2,Boolean flag) {

        // Splitting "" yields one empty entry, so the first row gets empty text.
        String[] plantation_arr =  no_of_module_value.split(",");

        moduleOneLL.removeAllViews();

        for (int i = 0; i< size2; i++) {

            LayoutInflater mInflater = LayoutInflater.from(context);
            final View moduleLayoutView = mInflater.inflate(R.layout.view_for_normal, null);

            LinearLayout sublayout_second = (LinearLayout) moduleLayoutView.findViewById(R.id.sublayout_second);
            LinearLayout sublayout_first = (LinearLayout) moduleLayoutView.findViewById(R.id.sublayout_first);
            LinearLayout sublayout_first_inner = (LinearLayout) sublayout_first.findViewById(R.id.sublayout_first_inner);

            EditText view_edit_one = (EditText) sublayout_first_inner.findViewById(R.id.view_edit_one);
            ImageView view_img_one = (ImageView) sublayout_first_inner.findViewById(R.id.view_img_one);
            // The row index becomes the icon's id, so its click handler can pass the index on to
            // startScanner.
            view_img_one.setId(i);
            // Locked rows get no scanner click, and the setFocusable(false) below also stops
            // typing in them.
            if(!flag) {
                view_img_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        startScanner(id);
                    }
                });
            }

            try {
                if (flag) {
                    view_edit_one.setFocusable(false);
                }
                view_edit_one.setText(plantation_arr[i]);
            }
            catch (Exception e){
            }

            // Only the first sublayout of each row is shown.
            sublayout_second.setVisibility(View.GONE);

            moduleOneLL.setVisibility(View.VISIBLE);
            moduleOneLL.addView(moduleLayoutView);// here we are adding view to moduleOneLL
        }


    }

    /**
     * Joins the text of every visible row, each followed by a comma. For example, rows "A1" and
     * "B2" give "A1,B2,", the form ViewInflate splits back apart. An empty count or "0" gives
     * "".
     */
    public String GetDataOne(){
        String value = "";
        // Counts of "0" or empty give "". This matches the watcher hiding rows for those same
        // values.
        if (inst_module_ser_no.getText().toString().trim().equals("0") || inst_module_ser_no.getText().toString().trim().length() == 0){
            value = "";
        }
        else{
            for (int i = 0; i < moduleOneLL.getChildCount(); i++) {

                EditText inputEdit_one = (EditText) moduleOneLL.getChildAt(i).findViewById(R.id.view_edit_one);

                if (inputEdit_one.getVisibility() == View.VISIBLE) {
                    value += inputEdit_one.getText().toString().trim() + ",";
                }
            }

        }

        return value;
    }


    /**
     * The doubles are overwritten before the zero check, so a 0.0 reading replaces any earlier
     * coordinates, and getData would then save them.
     */
    public void getGpsLocation(){
        GPSTracker gpsTracker = new GPSTracker(context);

        if (gpsTracker.canGetLocation()) {
            inst_latitude_double = gpsTracker.getLatitude();
            inst_longitude_double = gpsTracker.getLongitude();

            // A latitude of exactly 0.0 is taken as a failed capture, and the icon is left
            // unchanged.
            if (inst_latitude_double == 0.0) {
                customUtility.ShowToast("Lat Long not captured, Please try again.", context);
            } else {
                geoIndigation.setImageDrawable(getResources().getDrawable(R.drawable.right_mark_icn_green));
                customUtility.ShowToast("Latitude:-" + inst_latitude_double + "     Longitude:-" + inst_longitude_double, context);
            }
        } else {
            // When getGpsLocation cannot get a location, it calls gpsTracker.showSettingsAlert
            // instead.
            gpsTracker.showSettingsAlert();
        }
    }

    public void saveData(){

        // getData must run first, so the bean is built from what is currently on screen, including
        // the serial rows.
        getData();


        Log.e("DATA","&&&&" +input_dc_voltage+grid_voltage+battery_voltage+tpn_name+contact_num+ no_of_module + no_of_module_value+
                state_ins+ district_ins+ tehsil_ins);

        // The constructor takes its arguments by position, so this order must match
        // InstallationRoofTopBean's parameter list.
        InstallationRoofTopBean bean = new InstallationRoofTopBean(enq_docno,inst_docno,inst_latitude,inst_longitude,customer_name,state_ins,district_ins,tehsil_ins,bill_number,
                installation_place_text,inst_capacity_text,input_dc_voltage,grid_voltage,battery_voltage,tpn_name,contact_num, mdl_mounting_text,
                mdl_alignment_text, mdl_antitheft_text,  mdl_cable_ties_text , mdl_cable_dress_text, mdl_installed_text,
                mdl_facing_text, no_of_module, no_of_module_value);

        // The record is written with the "inst_foundation" key, and the bean carries enq_docno to
        // tell which record it is.
        db.updateInstallationRoofTopData("inst_foundation",bean);

    }

    public void getData(){

        // String.valueOf gives "0.0" for an uncaptured location, which is one of the values
        // setData and the location button treat as missing.
        inst_latitude = String.valueOf(inst_latitude_double);
        inst_longitude = String.valueOf(inst_longitude_double);

        customer_name = cust_name.getText().toString();
        bill_number = bill_num.getText().toString();
        inst_capacity_text = inst_capacity.getText().toString();

        input_dc_voltage = Input_dc.getText().toString();
        grid_voltage = Grid_vol.getText().toString();
        battery_voltage = Battery_vol.getText().toString();

        tpn_name = TPN_name.getText().toString();
        contact_num = Contact_num.getText().toString();

        installation_place_text = inst_place.getText().toString();

        no_of_module = inst_no_of_module.getText().toString();
        // Reads the current rows; an empty count or "0" saves none.
        no_of_module_value = GetDataOne();

    }

    /**
     * Must run before setData and the listener setup, since all of them use these fields.
     */
    public void getLayout(){

        save = (TextView)findViewById(R.id.save);

        inst_location = (ImageView)findViewById(R.id.loaction);

        cust_name = (EditText)findViewById(R.id.Customer_name);
        bill_num = (EditText)findViewById(R.id.Billing_no);
        Input_dc = (EditText)findViewById(R.id.Input_dc);
        Grid_vol = (EditText)findViewById(R.id.Grid_vol);
        Battery_vol = (EditText)findViewById(R.id.Battery_vol);
        TPN_name = (EditText)findViewById(R.id.TPN_name);
        Contact_num = (EditText)findViewById(R.id.Contact_num);
        inst_place = (EditText)findViewById(R.id.Installation_place);

        inst_capacity = (EditText)findViewById(R.id.inst_capacity);
        spinner_state = (Spinner)findViewById(R.id.spinner_state);
        spinner_district = (Spinner)findViewById(R.id.spinner_district);
        spinner_tehsil = (Spinner)findViewById(R.id.spinner_tehsil);
        inst_no_of_module = (EditText)findViewById(R.id.module_serial_no);
        moduleOneLL = (LinearLayout) findViewById(R.id.layout_one);
        inst_module_ser_no = (EditText)findViewById(R.id.module_serial_no);
        geoIndigation = (ImageView) findViewById(R.id.geoIndigation);

    }

    /**
     * Stored coordinates are restored only when the latitude is real. Missing state, district and
     * tehsil names are filled from the survey record, so the spinners can preselect them.
     */
    public void setData() {

        if (!TextUtils.isEmpty(installationRoofTopBean.getLatitude()) && !installationRoofTopBean.getLatitude().equals("0.0") && !installationRoofTopBean.getLatitude().equals("null")) {
            geoIndigation.setImageDrawable(getResources().getDrawable(R.drawable.right_mark_icn_green));

            // Assumes the stored longitude parses whenever the latitude does.
            inst_latitude_double = Double.valueOf(installationRoofTopBean.getLatitude());
            inst_longitude_double = Double.valueOf(installationRoofTopBean.getLongitude());

        }
        if (TextUtils.isEmpty(installationRoofTopBean.getState_ins()) || installationRoofTopBean.getState_ins().equals("null")){
            installationRoofTopBean.setState_ins(surveybean.getState());
        }
        if (TextUtils.isEmpty(installationRoofTopBean.getDistrict_ins()) || installationRoofTopBean.getDistrict_ins().equals("null")){
            installationRoofTopBean.setDistrict_ins(surveybean.getDistrict());
        }
        if (TextUtils.isEmpty(installationRoofTopBean.getTehsil_ins()) || installationRoofTopBean.getTehsil_ins().equals("null")){
            installationRoofTopBean.setTehsil_ins(surveybean.getTehsil());
        }

        cust_name.setText(installationRoofTopBean.getCustomer_name());
        bill_num.setText(installationRoofTopBean.getBill_number());
        inst_place.setText(installationRoofTopBean.getInstallation_place());
        inst_capacity.setText(installationRoofTopBean.getInst_capacity());
        inst_no_of_module.setText(installationRoofTopBean.getNo_of_modules());

        Log.e("DATA","&&&&" +installationRoofTopBean.getChipping()+installationRoofTopBean.getNitobond()+installationRoofTopBean.getMdl_antitheft());

        // The DC input, grid and battery voltage fields show the bean's chipping, nitobond and
        // foundation values.
        Input_dc.setText(installationRoofTopBean.getChipping());
        Grid_vol.setText(installationRoofTopBean.getNitobond());
        Battery_vol.setText(installationRoofTopBean.getFoundation());


        // TPN name and contact fields show the bean's structure design and alignment values.
        TPN_name.setText(installationRoofTopBean.getStr_inst_design());
        Contact_num.setText(installationRoofTopBean.getStr_alignment());


        if (!TextUtils.isEmpty(installationRoofTopBean.getInst_completed()) || !TextUtils.isEmpty(installationRoofTopBean.getSync())){
            isFocusOff();
            flag_focusoff = true;
        }

        // Restores the serial rows from the stored text when the stored count is non-empty and not
        // "0".
        if (!TextUtils.isEmpty(installationRoofTopBean.getNo_of_modules())){
            no_of_module_value = installationRoofTopBean.getMdl_serial_no();
            if (installationRoofTopBean.getNo_of_modules().length() != 0 && !installationRoofTopBean.getNo_of_modules().equals("0")){
            value = Integer.parseInt(installationRoofTopBean.getNo_of_modules());
            ViewInflate(value, value,flag_focusoff);
        }
        }

    }

    /**
     * Hides save and disables the spinners. The listed text fields become non-focusable, so they
     * can be read but not edited.
     */
    public void isFocusOff(){
        save.setVisibility(View.GONE);
        spinner_state.setEnabled(false);
        spinner_district.setEnabled(false);
        spinner_tehsil.setEnabled(false);

        cust_name.setFocusable(false);
        inst_place.setFocusable(false);
        inst_capacity.setFocusable(false);
        Input_dc.setFocusable(false);
        Grid_vol.setFocusable(false);
        Battery_vol.setFocusable(false);
        TPN_name.setFocusable(false);
        Contact_num.setFocusable(false);
        inst_no_of_module.setFocusable(false);
        inst_module_ser_no.setFocusable(false);
    }



}
