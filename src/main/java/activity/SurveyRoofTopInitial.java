/*
 * Serves as the hub screen for one rooftop survey, keyed by an enquiry document number. It loads
 * the survey record from the local database and marks each section entry red, yellow or green by
 * how much of it is filled, and it opens the section screens on tap. The green state sets the
 * completion flags that gate the save button. Save writes or removes the enquiry record when the
 * survey was started without one, marks the survey completed, and starts a background sync when
 * online. The location entry captures a GPS fix, turns it into an address and stores both, or
 * shows the saved point on a map. setData runs again in onRestart, so icons and flags pick up
 * edits made in the section screens.
 */
package activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backgroundservice.SyncDataService;

import bean.EnquiryBean;
import bean.LoginBean;
import bean.SurveyRoofTopBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.List;
import java.util.Locale;

import utility.CustomUtility;

/**
 * surveyBean is shared state: isAllEmpty, isAnyRequiredFieldEmpty and setIcon read whichever
 * record was loaded last, and setData reloads it just before it calls setIcon.
 */
public class SurveyRoofTopInitial extends AppCompatActivity{

    Context context=null;
    DatabaseHelper db;
    SurveyRoofTopBean surveyBean;

    EnquiryBean enquiryBean;
    LoginBean loginBean;
    private Toolbar mToolbar;
    TextView generalinfo, electricalinfo, rooftopinfo, document,survey_location,save;
    /**
     * survey_latitude and survery_longitude are filled by getGpsLocation and read by saveData. A
     * latitude of exactly 0 is treated as no fix.
     */
    double survey_latitude ,survery_longitude ;
    String survey_lat_text,survey_long_text,latLong;
    String lat_long_text;

    /**
     * enq_docno keys every database read and write here and is passed on to each section screen
     * and to the sync service.
     */
    String enq_docno = null, key1 = "";

    /**
     * The section flags are set to true only on the green path in setIcon, and setData sets them
     * back to false first. flag_survey_location_dispaly becomes true once the survey is
     * completed or synced, and then a tap on the location only offers to show it on the map.
     */
    Boolean flag_survey_location=false,flag_survey_location_dispaly=false,flag_generalinfo = false, flag_electricalinfo = false, flag_rooftopinfo = false, flag_document = false;
    /**
     * sury_docno is set to "X" in completeSurvey and passed into the EnquiryBean written there.
     */
    String sury_docno = "";
    String user_id="";
    String user_type="";
    /**
     * A non-empty value means the survey was opened without an existing enquiry, so onBackPressed
     * and generateSuryDoc must create or delete the enquiry row. generateSuryDoc clears it so a
     * later back press does not repeat that work.
     */
    String flag_survey_without_enq="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_roof_top_initial);

        context = this;
        db = new DatabaseHelper(context);

        // The launching intent must carry extras, because getExtras is dereferenced directly. A
        // missing flag_survey_without_enq leaves null, which TextUtils.isEmpty treats like an
        // empty string.
        Bundle bund = getIntent().getExtras();
        enq_docno = bund.getString("enq_docno");
        flag_survey_without_enq= bund.getString("flag_survey_without_enq");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Roof Top Survey");

        // save must be bound before setData, because setData can call isFocusOff, which hides it.
        save = (TextView)findViewById(R.id.save);

        // setData binds the section views, so the listeners below can only be attached after this
        // call.
        setData();

        survey_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reloads the record so the check below sees coordinates saved since setData last
                // ran.
                surveyBean = new SurveyRoofTopBean();
                surveyBean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);

                // While the survey is still editable, a missing latitude leads straight to a new
                // capture. A saved one leads to a choice between capturing again and showing it on
                // the map.
                if(flag_survey_location_dispaly==false)
                {
                    if (TextUtils.isEmpty(surveyBean.getSurvey_lat())) {


                        getGpsLocation();
                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Latitude, Longitude already saved, Do you want to change it or display on MAP?");
                        builder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                getGpsLocation();
                            }
                        });
                        builder.setNegativeButton("Display", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                openEventOnMap(surveyBean.getSurvey_lat(), surveyBean.getSurvey_long(), "Acme Energy");

                            }
                        });

                        builder.show();
                    }
                }
                else{
                    // After completion or sync, the location can only be shown, never captured
                    // again.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Do you want to display location on MAP?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openEventOnMap(surveyBean.getSurvey_lat(), surveyBean.getSurvey_long(), "Acme Energy");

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
        });

        generalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each section screen edits the same record through enq_docno. When it closes,
                // onRestart recomputes the icons and flags.
                Intent intent = new Intent(context, GeneralInfoRoofTop.class);
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);
            }
        });

        electricalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ElectricalInfo.class);
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);


            }
        });

        rooftopinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, RoofInfo.class);
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);
            }
        });

        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, DocumentRoofTop.class);
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All five flags must be true. Each one becomes true only on a green result in
                // setIcon, and the location flag also on a fresh GPS capture.
                if(flag_survey_location && flag_generalinfo && flag_electricalinfo && flag_rooftopinfo && flag_document){

                    // generateSuryDoc runs first so that the enquiry row exists before
                    // completeSurvey updates it. The sync starts last, after the completed marker
                    // is stored.
                    generateSuryDoc();

                    completeSurvey();
                    SyncSurveyDataInBackground();



                }else{
                    Toast.makeText(context,"Please fill all the required fields before save data",Toast.LENGTH_SHORT).show();

                }
            }
        });



    }



    /**
     * Reloads the record, stores "X" as its completed marker, and then updates the enquiry row
     * with that marker and the user id and type read from a newly constructed LoginBean. The call
     * to isFocusOff at the end hides save and makes the location entry display-only.
     */
    public void completeSurvey(){


        surveyBean = new SurveyRoofTopBean();
        surveyBean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);
        surveyBean.setSurvey_completed("X");

        db.updateSurveyRoofTopData("survey_completed", surveyBean);

        sury_docno = "X";



        loginBean = new LoginBean();
        user_id = loginBean.getUseid();
        user_type = loginBean.getUsertype();

        enquiryBean = new EnquiryBean("withoutsurveyenquiry", enq_docno, sury_docno, user_id, user_id, user_type);

        db.updateEnquiryData("survey_completed", enquiryBean);

        isFocusOff();



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button goes through onBackPressed, so the enquiry handling there
            // also runs for this path.
            case android.R.id.home:
                onBackPressed();
                return true;

            // The sign-out item is consumed here with no action.
            case R.id.action_signout:
                return true;

            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when every listed field of the section is blank. A spinner counts as blank
     * when its value is empty or still shows its prompt text. Any filled field gives false, and an
     * unknown section name also gives false. For example, a roof-top section with only roof_area
     * filled returns false here. isAnyRequiredFieldEmpty then finds the required roof_azimuth
     * blank, so setIcon shows yellow.
     */
    public boolean isAllEmpty(String section) {

        Boolean empty = false;

        switch (section) {
            case "generalinfo":

                if (TextUtils.isEmpty(surveyBean.getSurveyor()) && TextUtils.isEmpty(surveyBean.getSite_name())
                        && TextUtils.isEmpty(surveyBean.getSolar_power_plant_capicity()) && TextUtils.isEmpty(surveyBean.getBlock())
                        && TextUtils.isEmpty(surveyBean.getAddress()) && TextUtils.isEmpty(surveyBean.getPerson_name())
                        && TextUtils.isEmpty(surveyBean.getPerson_mob()) && TextUtils.isEmpty(surveyBean.getEmail())
                        && isSpinnerNotSelected("state",surveyBean.getState()) && isSpinnerNotSelected("district",surveyBean.getDistrict()) && isSpinnerNotSelected("tehsil",surveyBean.getTehsil())
                        && isSpinnerNotSelected("system_type",surveyBean.getSystem_type())) {
                    empty = true;
                }
                break;

            case "electricalinfo":

                if (TextUtils.isEmpty(surveyBean.getContract_demand()) && TextUtils.isEmpty(surveyBean.getConnected_load())
                        && TextUtils.isEmpty(surveyBean.getLocation_control_room()) && TextUtils.isEmpty(surveyBean.getDistance_from_control_room())
                        && TextUtils.isEmpty(surveyBean.getControl_room_dimention())) {
                    empty = true;
                }
                break;

            case "rooftopinfo":

                if (TextUtils.isEmpty(surveyBean.getRoof_azimuth()) && TextUtils.isEmpty(surveyBean.getRoof_slab()) && TextUtils.isEmpty(surveyBean.getNo_of_shading_object())
                        && TextUtils.isEmpty(surveyBean.getNo_of_floor()) && TextUtils.isEmpty(surveyBean.getRoof_area())
                        && TextUtils.isEmpty(surveyBean.getHeight_of_roof())) {
                    empty = true;
                }
                break;


            case "documents":

                if (TextUtils.isEmpty(surveyBean.getImg_doc1()) && TextUtils.isEmpty(surveyBean.getImg_doc2())
                        && TextUtils.isEmpty(surveyBean.getImg_doc3()) && TextUtils.isEmpty(surveyBean.getImg_doc4())
                        && TextUtils.isEmpty(surveyBean.getImg_doc5()) && TextUtils.isEmpty(surveyBean.getImg_doc6()) && TextUtils.isEmpty(surveyBean.getImg_doc7())
                        && TextUtils.isEmpty(surveyBean.getImg_doc8()) && TextUtils.isEmpty(surveyBean.getImg_doc9())
                        && TextUtils.isEmpty(surveyBean.getImg_doc10()) && TextUtils.isEmpty(surveyBean.getImg_doc11())
                        && TextUtils.isEmpty(surveyBean.getImg_doc12()) && TextUtils.isEmpty(surveyBean.getImg_doc13()) && TextUtils.isEmpty(surveyBean.getImg_doc14())) {
                    empty = true;
                }
                break;

            // The location counts as empty on latitude alone; the longitude is not checked.
            case "surveylocation":

                if (TextUtils.isEmpty(surveyBean.getSurvey_lat())) {
                    empty = true;
                }
                break;
        }
        return empty;
    }


    /**
     * A null or empty value counts as not selected. Otherwise the result is true only when the
     * text equals the prompt for that spinner key. For example, ("state", "Select State") gives
     * true, and any other non-empty state value gives false. A non-empty value under an unknown
     * key gives false.
     */
    public Boolean isSpinnerNotSelected(String spinnerValue, String text) {

        Boolean notSelected = false;

        if (!TextUtils.isEmpty(text)) {
            switch (spinnerValue) {

                case "state":
                    if (text.equals("Select State")) {
                        notSelected = true;
                    }
                    break;

                case "district":
                    if (text.equals("Select District")) {
                        notSelected = true;
                    }

                    break;

                case "tehsil":
                    if (text.equals("Select Tehsil")) {
                        notSelected = true;
                    }

                    break;

                case "applicationtype":
                    if (text.equals("Select Application Type of Water")) {
                        notSelected = true;
                    }

                    break;

                case "system_type":
                    if (text.equals("Select System Type")) {
                        notSelected = true;
                    }
                    break;
                case "category":
                    if (text.equals("Select Category")) {
                        notSelected = true;
                    }
                    break;

                case "ac_dc":
                    if (text.equals("Select Installation Type")) {
                        notSelected = true;
                    }

                    break;
                case "pump_type":
                    if (text.equals("Select Motor Pump Type")) {
                        notSelected = true;
                    }

                    break;
            }

        } else {
            notSelected = true;
        }

        return notSelected;
    }

    /**
     * Returns true when any required field of the section is blank. In general info, surveyor,
     * site name, address and email are not required. In roof-top info, roof_area is not required.
     * In documents, every one of the 14 images is required, so 13 of 14 still returns true and
     * keeps the icon yellow. An unknown section gives false.
     */
    public boolean isAnyRequiredFieldEmpty(String section){

        Boolean isEmpty = false;

        switch (section){
            case "generalinfo":
                if (TextUtils.isEmpty(surveyBean.getPerson_name()) || TextUtils.isEmpty(surveyBean.getPerson_mob())
                        || TextUtils.isEmpty(surveyBean.getBlock()) || TextUtils.isEmpty(surveyBean.getSolar_power_plant_capicity())
                        || isSpinnerNotSelected("system_type",surveyBean.getSystem_type()) || isSpinnerNotSelected("district",surveyBean.getDistrict()) || isSpinnerNotSelected("tehsil",surveyBean.getTehsil()) || isSpinnerNotSelected("state",surveyBean.getState())
                        ) {
                    isEmpty = true;
                }
                break;

            case "electricalinfo":
                if (TextUtils.isEmpty(surveyBean.getContract_demand()) || TextUtils.isEmpty(surveyBean.getConnected_load())
                        || TextUtils.isEmpty(surveyBean.getLocation_control_room()) || TextUtils.isEmpty(surveyBean.getDistance_from_control_room())
                        || TextUtils.isEmpty(surveyBean.getControl_room_dimention())) {
                    isEmpty = true;
                }
                break;

            case "rooftopinfo":
                if (TextUtils.isEmpty(surveyBean.getRoof_azimuth()) || TextUtils.isEmpty(surveyBean.getRoof_slab()) || TextUtils.isEmpty(surveyBean.getNo_of_shading_object())
                        || TextUtils.isEmpty(surveyBean.getNo_of_floor())
                        || TextUtils.isEmpty(surveyBean.getHeight_of_roof())) {
                    isEmpty = true;
                }
                break;


            case "documents":
                if (!TextUtils.isEmpty(surveyBean.getImg_doc1()) && !TextUtils.isEmpty(surveyBean.getImg_doc2())
                        && !TextUtils.isEmpty(surveyBean.getImg_doc3()) && !TextUtils.isEmpty(surveyBean.getImg_doc4())
                        && !TextUtils.isEmpty(surveyBean.getImg_doc5()) && !TextUtils.isEmpty(surveyBean.getImg_doc6()) && !TextUtils.isEmpty(surveyBean.getImg_doc7())
                        && !TextUtils.isEmpty(surveyBean.getImg_doc8()) && !TextUtils.isEmpty(surveyBean.getImg_doc9())
                        && !TextUtils.isEmpty(surveyBean.getImg_doc10()) && !TextUtils.isEmpty(surveyBean.getImg_doc11())
                        && !TextUtils.isEmpty(surveyBean.getImg_doc12()) && !TextUtils.isEmpty(surveyBean.getImg_doc13()) && !TextUtils.isEmpty(surveyBean.getImg_doc14())
                        ) {
                    isEmpty = false;
                }
                else{
                    isEmpty = true;
                }
                break;
        }
        return  isEmpty;
    }


    /**
     * Runs when the user comes back from a section screen or the map, so the icons and flags
     * reflect the edits just saved there.
     */
    @Override
    protected void onRestart() {

        setData();

        super.onRestart();
    }

    /**
     * Marks a section red when it is all empty, yellow when it is partly filled and green when all
     * required fields are present. Only the green branch touches a flag, and it only sets it to
     * true, so the caller must reset the flags first. The location has no yellow state, because a
     * latitude is either stored or not.
     */
    public void setIcon(String section) {
        switch (section) {
            case "generalinfo":

                if (isAllEmpty(section)) {
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.red_icn,  0);

                } else {
                    if(isAnyRequiredFieldEmpty(section)){
                        generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.icn_yellow,  0);

                    }else{
                        generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.right_mark_icn_green,  0);

                        flag_generalinfo=true;
                    }
                }
                break;

            case "electricalinfo":
                if (isAllEmpty(section)) {
                    electricalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.red_icn,  0);
                } else {
                    if(isAnyRequiredFieldEmpty(section)){

                        electricalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.icn_yellow,  0);
                    }else{
                        electricalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.right_mark_icn_green,  0);

                        flag_electricalinfo=true;
                    }
                }
                break;

            case "rooftopinfo":
                if (isAllEmpty(section)) {
                    rooftopinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.red_icn,  0);
                } else {
                    if(isAnyRequiredFieldEmpty(section)){

                        rooftopinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.icn_yellow,  0);
                    }else{
                        rooftopinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.right_mark_icn_green,  0);
                        flag_rooftopinfo=true;
                    }
                }
                break;

            case "surveylocation":
                if (isAllEmpty(section)) {
                    survey_location.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.red_icn,  0);
                } else {
                    survey_location.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.right_mark_icn_green,  0);

                    flag_survey_location=true;
                }
                break;



            case "documents":
                if (isAllEmpty(section)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.red_icn,  0);
                } else {
                    if(isAnyRequiredFieldEmpty(section)){

                        document.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.icn_yellow,  0);
                    }else{
                        document.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.right_mark_icn_green,  0);
                        flag_document=true;
                    }
                }
                break;
        }


    }




    /**
     * Converts the fix to text, looks up its address and writes all three under the
     * "surveylocation" key. The joined "lat,long" string is split and parsed back into the same
     * two doubles before the lookup. If the lookup fails, an empty address is stored.
     */
    public void saveData(){

        survey_lat_text = String.valueOf(survey_latitude);
        survey_long_text = String.valueOf(survery_longitude);
        /*Get address from lat_long*/
        latLong = survey_latitude+","+survery_longitude;

        String[] latlong_location =  latLong.split(",");
        lat_long_text = getCompleteAddressString(Double.parseDouble(latlong_location[0]), Double.parseDouble(latlong_location[1]));

        Log.d("lat_long", lat_long_text);

        SurveyRoofTopBean bean = new SurveyRoofTopBean(enq_docno,survey_lat_text, survey_long_text, lat_long_text);

        db.updateSurveyRoofTopData("surveylocation", bean);


    }



    /**
     * Asks for at most one result and joins its address lines with newlines, which leaves a
     * trailing newline. Any exception, including get(0) on an empty result list or a failing
     * geocoder service, yields an empty string.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // getMaxAddressLineIndex is an inclusive index, hence <=. It returns -1 when the
                // address has no lines, so the loop then adds nothing.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }


    /**
     * Nothing is saved in two cases: when canGetLocation reports no provider, it only shows the
     * tracker's settings prompt, and when the latitude reads exactly 0, it only shows a toast.
     */
    public void getGpsLocation(){
        GPSTracker gpsTracker = new GPSTracker(context);
        if (gpsTracker.canGetLocation()) {
            survey_latitude= gpsTracker.getLatitude();
            survery_longitude= gpsTracker.getLongitude();
            if(survey_latitude==0){
                CustomUtility.ShowToast("Lat Long not captured, Please try again.",context);
            }else
            {
                // The record is written before the icon and flag change, so a later setData finds
                // a stored latitude and keeps the entry green.
                saveData();
                // The icon turns green and flag_survey_location is set along with it.
                survey_location.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.right_mark_icn_green,  0);
                flag_survey_location=true;

                CustomUtility.ShowToast("Latitude:-" + survey_latitude+"     Longitude:-"+survery_longitude ,context);
            }


        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker.showSettingsAlert();
        }
    }




    /**
     * Binds the section views, reloads the record, and recomputes all five completion flags
     * through setIcon. A completed or synced record switches the screen to view mode.
     * flag_survey_location_dispaly is never set back to false here.
     */
    public void setData() {

        survey_location = (TextView)findViewById(R.id.survey_loaction);

        generalinfo = (TextView) findViewById(R.id.general_info);
        electricalinfo = (TextView) findViewById(R.id.electrical_detail);
        rooftopinfo = (TextView) findViewById(R.id.rooftop_detail);
        document = (TextView) findViewById(R.id.additional_docs);


        surveyBean = new SurveyRoofTopBean();
        surveyBean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);

        // Resetting is required because setIcon only ever sets flags to true. Without this reset,
        // a section emptied in another screen would still count as complete.
        flag_survey_location=false; flag_generalinfo=false; flag_electricalinfo=false; flag_rooftopinfo=false; flag_document=false;
        setIcon("generalinfo");
        setIcon("electricalinfo");
        setIcon("rooftopinfo");
        setIcon("surveylocation");
        setIcon("documents");

        // Either a completed marker or a sync marker is enough to lock the screen.
        if(!TextUtils.isEmpty(surveyBean.getSurvey_completed()) || !TextUtils.isEmpty(surveyBean.getSync())){
            isFocusOff();
        }






    }


    /**
     * Hides save and turns a location tap into a map-only choice. Nothing in this class sets
     * either back.
     */
    public void isFocusOff(){
        save.setVisibility(View.GONE);
        flag_survey_location_dispaly=true;
    }

    /**
     * Only applies to surveys opened without an enquiry. If general info is not green, the enquiry
     * and survey rows for enq_docno are deleted. Otherwise, block, mobile number and person name
     * are copied into the enquiry row. After a save, generateSuryDoc has already cleared the flag,
     * so this is skipped.
     */
    @Override
    public void onBackPressed(){

        if(!TextUtils.isEmpty(flag_survey_without_enq)){

            if(!flag_generalinfo){
                db.deleteEnquiryData("enqdocno",enq_docno);
                db.deleteSurveyRoofTopData("enqdocno",enq_docno);

            }else{
                surveyBean = new SurveyRoofTopBean();
                surveyBean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);
                enquiryBean = new EnquiryBean(surveyBean.getEnq_docno(), surveyBean.getBlock(), surveyBean.getPerson_mob(),surveyBean.getPerson_name());
                db.updateEnquiryDataRoofTop("survey_roof_top", enquiryBean, "SURVEY_ROOFTOP");

                Toast.makeText(context,"New Roof top Survey created---"+enq_docno,Toast.LENGTH_SHORT).show();
            }
        }


        super.onBackPressed();

    }

    /* Post Data in Background Service*/
    public void SyncSurveyDataInBackground(){

        // Offline, only a toast is shown. completeSurvey has already stored the completed record
        // locally either way.
        if(CustomUtility.isInternetOn()) {

            // The service receives the kind of data to sync and the document number under the
            // "inst_docno" key.
            Intent intent = new Intent(this, SyncDataService.class);
            intent.putExtra("sync_data", "survey_data_roof_top");
            intent.putExtra("inst_docno",enq_docno);
            startService(intent);
            Toast.makeText(getApplicationContext(), "Roof Top Survey Data save Successful", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getApplicationContext(), "No internet Connection.... Roof top Survey Data saved offline", Toast.LENGTH_SHORT).show();

        }
    }



    /**
     * Builds a geo URI centred at 0,0 whose query is "lat,long (label)", so a map app places a
     * labelled pin at the saved point. If no app can handle ACTION_VIEW, or anything else throws,
     * only a line is printed.
     */
    private void openEventOnMap(String lat, String lang, String Location) {

        try {


            String url = "geo:0,0?q=" + lat + "," + lang + " (" + Location + ")";
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            System.out.println("Acme Energy.");
        }

    }


    /**
     * Does the same enquiry work as onBackPressed without the toast, and clears
     * flag_survey_without_enq first so a later back press does not repeat it. From the save
     * button, flag_generalinfo is already true, so the update branch is the one that runs.
     */
    public void generateSuryDoc(){
        if(!TextUtils.isEmpty(flag_survey_without_enq)) {

            flag_survey_without_enq="";
            if (!flag_generalinfo) {
                db.deleteEnquiryData("enqdocno", enq_docno);
                db.deleteSurveyRoofTopData("enqdocno", enq_docno);

            } else {
                surveyBean = new SurveyRoofTopBean();
                surveyBean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);
                enquiryBean = new EnquiryBean(surveyBean.getEnq_docno(), surveyBean.getBlock(), surveyBean.getPerson_mob(), surveyBean.getPerson_name());
                db.updateEnquiryDataRoofTop("survey_roof_top", enquiryBean, "SURVEY_ROOFTOP");


            }
        }

    }



}
