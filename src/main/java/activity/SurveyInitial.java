/*
 * Shows the survey hub for one enquiry document number and marks five sections (location, general
 * info, installation info, installation area, documents) red, yellow or green from the survey row
 * that DatabaseHelper returns. setData reloads that row, clears the five completion flags and
 * calls setIcon for each section. setIcon asks isAllEmpty first, then isAnyRequiredFieldEmpty, and
 * sets the section's flag only on green. Save runs generateSuryDoc, completeSurvey and
 * SyncSurveyDataInBackground in that order, and only when all five flags are set. onRestart reruns
 * setData, so icons refresh after a section activity returns; a completed or synced survey hides
 * Save and turns the location tap into map display only.
 */
package activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backgroundservice.SyncDataService;

import bean.EnquiryBean;
import bean.LoginBean;
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.List;
import java.util.Locale;

import utility.CustomUtility;

public class SurveyInitial extends AppCompatActivity {

    Context context;
    DatabaseHelper db;
    TextView survey_location,generalinfo,installationinfo,installationareainfo,document,save;
    private Toolbar mToolbar;
    SurveyBean surveyBean;
    LoginBean loginBean;
    /**
     * Last GPS fix, written by getGpsLocation and read by saveData; a latitude of exactly 0 is
     * treated as no fix and is not saved.
     */
    double survey_latitude, survery_longitude;
    /**
     * Derived in saveData from the two doubles above: the text forms, the comma-joined pair and
     * the reverse-geocoded address.
     */
    String survey_lat_text, latLong, survey_long_text,survey_address_text;
    EnquiryBean enquiryBean;

    /**
     * enq_docno arrives in the launching intent and keys every survey and enquiry read, update and
     * delete here; key1 holds the doctype used to query tbl_req_doc.
     */
    String enq_docno=null,key1="";
    /**
     * The five section flags gate Save. flag_survey_location_dispaly switches the location tap to
     * display-only mode; isFocusOff sets it to true, and no code here sets it back to false.
     */
    Boolean flag_survey_location=false,flag_survey_location_dispaly=false,flag_generalinfo=false,flag_installationinfo=false,flag_installationareainfo=false,flag_document=false;
    /**
     * A non-empty flag_survey_without_enq marks a survey started without an enquiry. onBackPressed
     * and generateSuryDoc act on it, and generateSuryDoc empties it so the cleanup runs once.
     */
    String sury_docno="", user_id="", user_type="",flag_survey_without_enq= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_initial);

        context=this;
        db=new DatabaseHelper(context);
        // The launching intent must carry extras holding enq_docno; flag_survey_without_enq may be
        // absent, which leaves it null and counts as empty in the TextUtils checks below.
        Bundle bundle=getIntent().getExtras();
        enq_docno=bundle.getString("enq_docno");
        flag_survey_without_enq=bundle.getString("flag_survey_without_enq");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Survey");

        // save is looked up before setData because setData may call isFocusOff, which hides this
        // view.
        save = (TextView) findViewById(R.id.save);

        // setData also finds the five section views that the listeners below are attached to, so
        // it must run before them.
        setData();


        survey_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The survey is reread on every tap, so the saved-latitude check sees what is
                // currently stored, not the row read when the screen opened.
                surveyBean=new SurveyBean();
                surveyBean=db.getSurveyInformation("survey",enq_docno);
                // In editable mode, a survey with no saved latitude captures one at once;
                // otherwise the user chooses between recapturing and viewing the stored point.
                if(flag_survey_location_dispaly==false)
                {
                    if(TextUtils.isEmpty(surveyBean.getSurvey_lat())) {
                        getGpsLocation();
                    }
                    else
                    {

                        final AlertDialog.Builder builder=new AlertDialog.Builder(context);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Latitude, Longitude already saved, Do you want to change it or display on MAP?");
                        builder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getGpsLocation();

                            }
                        });
                        builder.setNegativeButton("Display", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the coordinates from the bean read at tap time, so the
                                // stored point is what appears on the map.
                                openEventOnMap(surveyBean.getSurvey_lat(),
                                        surveyBean.getSurvey_long(),
                                        "Solar Shakti");
                            }
                        });
                        builder.show();
                    }
                }
                else
                {
                    // A locked survey (completed or synced) can only show its stored location and
                    // can't recapture it.
                    final AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Do you want to display location on MAP?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openEventOnMap(surveyBean.getSurvey_lat(),
                                    surveyBean.getSurvey_long(),
                                    "Solar Shakti");
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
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
            public void onClick(View v) {
                // Each section activity gets the same enq_docno; when it finishes, onRestart
                // recolors this screen from what it saved.
                Intent intent = new Intent(context, GeneralInfo.class);
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);
            }
        });

        installationinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstallationInfo.class);
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);
            }
        });

        installationareainfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstallationAreaInfo.class);
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);
            }
        });

        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Document.class);
                intent.putExtra("enq_docno", enq_docno);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save needs all five section flags. setData clears them and setIcon's green
                // branch sets them. A location captured on this screen sets its flag directly.
                if((flag_survey_location==true) && (flag_generalinfo==true) && (flag_installationinfo==true) && (flag_installationareainfo==true) && (flag_document==true)) {
                    // With flag_generalinfo already true here, generateSuryDoc only copies name,
                    // place and mobile into the enquiry and never deletes; completeSurvey then
                    // marks and locks the survey before the sync starts.
                    generateSuryDoc();
                    completeSurvey();
                    SyncSurveyDataInBackground();
                } else{
                    Toast.makeText(context,"Please fill all the required fields before save data",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Marks the stored survey complete, then records the completion and the logged-in user on the
     * enquiry, and finally locks this screen.
     */
    public void completeSurvey(){
        surveyBean=new SurveyBean();
        surveyBean=db.getSurveyInformation("survey",enq_docno);

        // survey_completed set to "X" is what setData later tests (non-empty) to lock the screen
        // when it reopens.
        surveyBean.setSurvey_completed("X");
        db.updateSurveyData("survey_completed",surveyBean);

        sury_docno = "X";
        loginBean = new LoginBean();
        user_id = LoginBean.getUseid();
        user_type = LoginBean.getUsertype();
        //updating data in enquiry
        enquiryBean = new EnquiryBean("withoutsurveyenquiry", enq_docno, sury_docno, user_id, user_id, user_type);
        db.updateEnquiryData("survey_completed", enquiryBean);

        // Hiding Save keeps the same survey from being completed and synced twice from this screen
        // instance.
        isFocusOff();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar arrow goes through onBackPressed, so the without-enquiry cleanup there
            // also runs for it.
            case android.R.id.home:
                onBackPressed();
                return true;
            // The sign-out item is consumed by returning true, and no other action is taken.
            case R.id.action_signout:
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    //check is all the fields empty or not
    public boolean isAllEmpty(String icon_name){
        Boolean isAllEmpty_flag = false;

        switch (icon_name){

            case "generalinfo":
                // All eleven checks must be empty. Fathers_name and block_village count here but
                // are not required by isAnyRequiredFieldEmpty, so filling only one of them turns
                // the icon yellow.
                if (TextUtils.isEmpty(surveyBean.getSurvey_place()) && TextUtils.isEmpty(surveyBean.getPerson()) && TextUtils.isEmpty(surveyBean.getFathers_name()) &&
                        TextUtils.isEmpty(surveyBean.getPerson_mob()) && isSpinnerNotSelected("state", surveyBean.getState()) && isSpinnerNotSelected("district", surveyBean.getDistrict()) &&
                        isSpinnerNotSelected("tehsil", surveyBean.getTehsil()) && isSpinnerNotSelected("scheme", surveyBean.getScheme()) &&
                        isSpinnerNotSelected("category", surveyBean.getCategory()) &&
                        TextUtils.isEmpty(surveyBean.getBlock_village()) && TextUtils.isEmpty(surveyBean.getBore_casing())){
                    isAllEmpty_flag = true;
                }
                break;

            case "installationinfo":
                // isPumpTypeSelected returns true when the fields for the chosen pump type are all
                // empty, or when no type is chosen.
                if(isPumpTypeSelected()==true){
                    isAllEmpty_flag = true;
                }
                break;

            case "installationareainfo":
                if (TextUtils.isEmpty(surveyBean.getShadow_free_area()) && isSpinnerNotSelected("pump_type", surveyBean.getMotor_pump_type())
                        && TextUtils.isEmpty(surveyBean.getDistance_bore_spv())) {
                    isAllEmpty_flag = true;
                }
                break;

            case "surveylocation":
                // Only the latitude is tested; the longitude and address are written together with
                // it in saveData.
                if (TextUtils.isEmpty(surveyBean.getSurvey_lat())) {
                    isAllEmpty_flag = true;
                }
                break;

            // "Empty" while no scheme and category are chosen, or when tbl_req_doc has SURY rows
            // for them, until the first required document that has any non-empty value. A chosen
            // scheme and category with no such rows require nothing, so the section is not empty.
            case "documents":
                isAllEmpty_flag = isSpinnerNotSelected("scheme", surveyBean.getScheme()) || isSpinnerNotSelected("category", surveyBean.getCategory());
                //doctype
                key1="SURY";
                Boolean searching=true;

                // db1 is opened for reading and wrapped in a transaction for the query; the
                // finally block ends the transaction and closes it on every path.
                SQLiteDatabase db1;
                db1 = db.getReadableDatabase();
                db1.beginTransaction();
                Cursor cursor = null;
                try {
                    cursor = db1.rawQuery("SELECT * FROM tbl_req_doc WHERE doctype = ? AND scheme = ? AND category = ?",
                            new String[]{key1, String.valueOf(surveyBean.getScheme()), String.valueOf(surveyBean.getCategory())});
                    // Rows found: start as empty and look for any required image with a value. No
                    // rows: the flag keeps the value from the spinner check above.
                    if (cursor.getCount() > 0) {
                        isAllEmpty_flag = true;
                        if (cursor.moveToFirst()) {
                            // The loop stops at the first required image that has a value.
                            // Example: rows for img_id_proof then img_bank_account, with only the
                            // bank account set, gives true after the first row and false after the
                            // second.
                            while (!cursor.isAfterLast() && searching==true) {
                                String field = cursor.getString(cursor.getColumnIndex("field"));
                                // Field names not in this switch leave the flag unchanged; the
                                // cursor still advances.
                                switch (field) {
                                    case "img_shadow_free":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_shadow_free())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                    case "img_land_khasra":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_land_khasra())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                    case "img_land_map":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_land_map())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                    case "img_land_b1":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_land_b1())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                    case "img_id_proof":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_id_proof())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                    case "img_passport_photo":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_passport_photo())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                    case "img_caste_certificate":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_caste_certificate())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                    case "img_bank_account":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_bank_account())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                    case "img_payment_slip":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_payment_slip())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                    case "img_borewell_image":
                                        if (!TextUtils.isEmpty(surveyBean.getImg_borewell_image())) {
                                            isAllEmpty_flag = false;
                                            searching=false;
                                        }
                                        break;

                                }
                                cursor.moveToNext();
                            }
                        }
                        db1.setTransactionSuccessful();
                    }
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db1.endTransaction();
                    db1.close();
                }

                break;
        }
        return  isAllEmpty_flag;
    }

    /**
     * Returns true when the pump-installed answer is missing, is anything other than "Y", or is
     * "Y" with all four pump details empty. Any one detail filled after "Y" gives false.
     */
    public Boolean isPumpInstalled(){
        Boolean isUnFilled = false;
        if(!TextUtils.isEmpty(surveyBean.getPump_installed_yes_no())) {
            if (surveyBean.getPump_installed_yes_no().equals("Y")) {
                if ((TextUtils.isEmpty(surveyBean.getHp_motor()))
                        && (TextUtils.isEmpty(surveyBean.getPipeline_size())) && (TextUtils.isEmpty(surveyBean.getPump_make())) && ((TextUtils.isEmpty(surveyBean.getInstalled_pump_depth())))) {
                    isUnFilled = true;
                }
            }
            else
            {
                isUnFilled = true;
            }
        }
        else
        {
            isUnFilled = true;
        }
        return  isUnFilled;
    }

    /**
     * Differs from isPumpInstalled: a non-empty answer other than "Y" counts as filled (false),
     * and after "Y" any one empty detail of the four gives true.
     */
    public Boolean isPumpInstalledReq(){
        Boolean isUnFilled = false;
        if(!TextUtils.isEmpty(surveyBean.getPump_installed_yes_no())) {
            if (surveyBean.getPump_installed_yes_no().equals("Y")) {
                if ((TextUtils.isEmpty(surveyBean.getHp_motor()))
                        || (TextUtils.isEmpty(surveyBean.getPipeline_size())) || (TextUtils.isEmpty(surveyBean.getPump_make())) || ((TextUtils.isEmpty(surveyBean.getInstalled_pump_depth())))) {
                    isUnFilled = true;
                }
            }
        }
        else
        {
            isUnFilled = true;
        }
        return  isUnFilled;
    }

    /**
     * Returns true when the section is empty, not when a type is chosen. Type "B" checks five
     * borewell fields, any other non-empty type checks four suction fields, and an empty type
     * gives true.
     */
    public Boolean isPumpTypeSelected(){
        Boolean isSelected = false;
        if(!TextUtils.isEmpty(surveyBean.getPump_type())) {
            if (surveyBean.getPump_type().equals("B")) {
                if ((TextUtils.isEmpty(surveyBean.getBorewell_size()))
                        && (TextUtils.isEmpty(surveyBean.getBorewell_depth())) && (TextUtils.isEmpty(surveyBean.getSurface_static_head())) && ((TextUtils.isEmpty(surveyBean.getPower_cable_length())))
                        && ((TextUtils.isEmpty(surveyBean.getDischarge_pipe_length())))) {
                    isSelected = true;
                }
            } else {
                if ((TextUtils.isEmpty(surveyBean.getSuction_lift()))
                        && (TextUtils.isEmpty(surveyBean.getSurface_static_head())) && (TextUtils.isEmpty(surveyBean.getSuction_pipe_length())) && ((TextUtils.isEmpty(surveyBean.getDischarge_pipe_length())))) {
                    isSelected = true;
                }
            }
        }
        else
        {
            isSelected = true;
        }
        return  isSelected;
    }

    /**
     * Same branches as isPumpTypeSelected, but true when any one field is empty. Example: type "B"
     * with only borewell_size filled gives false there and true here, so setIcon shows yellow.
     */
    public Boolean isPumpTypeSelectedReq(){
        Boolean isSelected = false;
        if(!TextUtils.isEmpty(surveyBean.getPump_type())) {
            if (surveyBean.getPump_type().equals("B")) {
                if ((TextUtils.isEmpty(surveyBean.getBorewell_size()))
                        || (TextUtils.isEmpty(surveyBean.getBorewell_depth())) || (TextUtils.isEmpty(surveyBean.getSurface_static_head())) || ((TextUtils.isEmpty(surveyBean.getPower_cable_length())))
                        || ((TextUtils.isEmpty(surveyBean.getDischarge_pipe_length())))) {
                    isSelected = true;
                }
            } else {
                if ((TextUtils.isEmpty(surveyBean.getSuction_lift()))
                         || (TextUtils.isEmpty(surveyBean.getSuction_pipe_length())) || (TextUtils.isEmpty(surveyBean.getSurface_static_head())) || ((TextUtils.isEmpty(surveyBean.getDischarge_pipe_length())))) {
                    isSelected = true;
                }
            }
        }
        else
        {
            isSelected = true;
        }
        return  isSelected;
    }

    //check spinner selected or not
    public Boolean isSpinnerNotSelected(String spinnerName, String value) {
        Boolean flag = false;
        if (!TextUtils.isEmpty(value)) {

            switch (spinnerName) {
                case "state":
                    if (value.equals("Select State")) {
                        flag = true;
                    }
                    break;
                case "district":
                    if (value.equals("Select District")) {
                        flag = true;
                    }
                    break;
                case "tehsil":
                    if (value.equals("Select Tehsil")) {
                        flag = true;
                    }
                    break;
                case "applicationtype":
                    if (value.equals("Select Application Type of Water")) {
                        flag = true;
                    }
                    break;
                case "scheme":
                    if (value.equals("Select Scheme Type")) {
                        flag = true;
                    }
                    break;
                case "category":
                    if (value.equals("Select Category")) {
                        flag = true;
                    }
                    break;
                case "ac_dc":
                    if (value.equals("Select Installation Type")) {
                        flag = true;
                    }
                    break;
                case "pump_type":
                    if (value.equals("Select Motor Pump Type")) {
                        flag = true;
                    }
                    break;


            }
        } else {
            flag = true;
        }
        return flag;
    }

    //check all required field is filed or not
    public boolean isAnyRequiredFieldEmpty(String Field) {
        Boolean flag = false;
        switch (Field) {
            case "generalinfo":
                // Nine required items. Fathers_name and block_village are optional here even
                // though isAllEmpty counts them.
                if (TextUtils.isEmpty(surveyBean.getSurvey_place()) || TextUtils.isEmpty(surveyBean.getPerson()) || TextUtils.isEmpty(surveyBean.getPerson_mob()) ||
                        isSpinnerNotSelected("state", surveyBean.getState()) || isSpinnerNotSelected("district", surveyBean.getDistrict()) ||
                        isSpinnerNotSelected("tehsil", surveyBean.getTehsil()) || isSpinnerNotSelected("scheme", surveyBean.getScheme()) ||
                        isSpinnerNotSelected("category", surveyBean.getCategory()) ||
                        TextUtils.isEmpty(surveyBean.getBore_casing())) {
                    flag = true;
                }
                break;

           case "installationinfo":
                if(isPumpTypeSelectedReq()==true){
                    flag = true;
                }
                break;

            case "installationareainfo":
                if (TextUtils.isEmpty(surveyBean.getShadow_free_area()) || isSpinnerNotSelected("pump_type", surveyBean.getMotor_pump_type())
                        || TextUtils.isEmpty(surveyBean.getDistance_bore_spv())) {
                    flag = true;
                }
                break;

            case "documents":
                // With no tbl_req_doc rows for this scheme and category, nothing is required and
                // the result stays false.
                flag = false;
                //doctype
                key1="SURY";
                Boolean searching=true;

                SQLiteDatabase db1;
                db1 = db.getReadableDatabase();
                db1.beginTransaction();
                Cursor cursor = null;
                try {
                    cursor = db1.rawQuery("SELECT * FROM tbl_req_doc WHERE doctype = ? AND scheme = ? AND category = ?",
                            new String[]{key1, String.valueOf(surveyBean.getScheme()), String.valueOf(surveyBean.getCategory())});
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            // Stops at the first required image that is empty or holds the text
                            // "null". isAllEmpty treats "null" as a value, so a section whose only
                            // image is "null" shows yellow, not red.
                            while (!cursor.isAfterLast() && searching==true) {
                                String field = cursor.getString(cursor.getColumnIndex("field"));
                                switch (field) {
                                    case "img_shadow_free":
                                        if (TextUtils.isEmpty(surveyBean.getImg_shadow_free()) || surveyBean.getImg_shadow_free().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                    case "img_land_khasra":
                                        if (TextUtils.isEmpty(surveyBean.getImg_land_khasra()) || surveyBean.getImg_land_khasra().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                    case "img_land_map":
                                        if (TextUtils.isEmpty(surveyBean.getImg_land_map()) || surveyBean.getImg_land_map().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                    case "img_land_b1":
                                        if (TextUtils.isEmpty(surveyBean.getImg_land_b1()) || surveyBean.getImg_land_b1().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                    case "img_id_proof":
                                        if (TextUtils.isEmpty(surveyBean.getImg_id_proof()) || surveyBean.getImg_id_proof().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                    case "img_passport_photo":
                                        if (TextUtils.isEmpty(surveyBean.getImg_passport_photo()) || surveyBean.getImg_passport_photo().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                    case "img_caste_certificate":
                                        if (TextUtils.isEmpty(surveyBean.getImg_caste_certificate()) || surveyBean.getImg_caste_certificate().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                    case "img_bank_account":
                                        if (TextUtils.isEmpty(surveyBean.getImg_bank_account()) || surveyBean.getImg_bank_account().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                    case "img_payment_slip":
                                        if (TextUtils.isEmpty(surveyBean.getImg_payment_slip()) || surveyBean.getImg_payment_slip().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                    case "img_borewell_image":
                                        if (TextUtils.isEmpty(surveyBean.getImg_borewell_image()) || surveyBean.getImg_borewell_image().equals("null")) {
                                            flag = true;
                                            searching=false;
                                        }
                                        break;

                                }
                                cursor.moveToNext();
                            }
                        }
                        // The finally block below ends the transaction and closes db1 on every
                        // path, whether or not setTransactionSuccessful was reached.
                        db1.setTransactionSuccessful();
                    }
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db1.endTransaction();
                    db1.close();
                }

                break;
        }
        return flag;
    }

    @Override
    protected void onRestart() {
        // Runs when the user returns from a section activity, so the icons and flags reflect what
        // that activity saved.
        setData();
        super.onRestart();
    }

    //set icon
    public void setIcon(String icon_name) {
        switch (icon_name) {
            case "generalinfo":
                if (isAllEmpty(icon_name) == true) {
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else if (isAnyRequiredFieldEmpty(icon_name) == true) {
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                } else {
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_generalinfo=true;
                }
                break;

            case "installationinfo":
                if (isAllEmpty(icon_name) == true) {
                    installationinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else if (isAnyRequiredFieldEmpty(icon_name) == true) {
                    installationinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                } else {
                    installationinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_installationinfo=true;
                }
                break;

            case "installationareainfo":
                if (isAllEmpty(icon_name) == true) {
                    installationareainfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else if (isAnyRequiredFieldEmpty(icon_name) == true) {
                    installationareainfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                } else {
                    installationareainfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_installationareainfo=true;
                }
                break;

            case "surveylocation":
                // Location has no yellow state, because isAnyRequiredFieldEmpty has no case for
                // it.
                if (isAllEmpty(icon_name) == true) {
                    survey_location.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else {
                    survey_location.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_survey_location=true;
                }
                break;


            case "documents":
                // With no scheme or category chosen, isAllEmpty returns true and the icon is red,
                // even when tbl_req_doc has no rows.
                if (isAllEmpty(icon_name) == true) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else if (isAnyRequiredFieldEmpty(icon_name) == true){
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                } else {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_document=true;
                }
                break;
        }
    }

    /**
     * Writes only the location part of the survey. Example: 22.7 and 75.8 become "22.7" and
     * "75.8", are joined as "22.7,75.8", then split and parsed back for the geocoder.
     */
    public void saveData() {
        survey_lat_text = String.valueOf(survey_latitude);
        survey_long_text = String.valueOf(survery_longitude);
        latLong = String.valueOf(survey_latitude) + "," + String.valueOf(survery_longitude);
        String[] latLongvalue = latLong.split(",");
        survey_address_text = getCompleteAddressString(Double.parseDouble(latLongvalue[0]),
                Double.parseDouble(latLongvalue[1]));
        // The bean carries only the enquiry number, latitude, longitude and address; the
        // "surveylocation" key selects the update that DatabaseHelper runs.
        SurveyBean surveyBean = new SurveyBean(enq_docno, survey_lat_text, survey_long_text,survey_address_text);
        db.updateSurveyData("surveylocation", surveyBean);
    }

    /**
     * Returns the first geocoder result as its address lines, each followed by a newline. A null
     * result gives an empty string.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // maxResults of 1 asks for one address. Any exception, including get(0) on an empty
            // list or a geocoder I/O failure, is caught and leaves an empty string.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // getMaxAddressLineIndex returns the index of the last line, so it is included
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
     * Reads one fix from GPSTracker; when canGetLocation is false, the tracker's settings alert is
     * shown and nothing is saved.
     */
    public void getGpsLocation() {
        GPSTracker gpsTracker = new GPSTracker(context);
        if (gpsTracker.canGetLocation()) {
            survey_latitude = gpsTracker.getLatitude();
            survery_longitude = gpsTracker.getLongitude();
            // A latitude of exactly 0 is taken as no fix: only a retry message is shown, and the
            // stored location and icon stay as they were.
            if (survey_latitude == 0) {
                CustomUtility.ShowToast("Lat Long not captured, Please try again.", context);
            } else {
                saveData();
                // The icon and flag_survey_location are set here without rereading the survey.
                flag_survey_location=true;
                // Marks the section green and sets its flag at once, so Save can proceed without a
                // reload.
                survey_location.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                CustomUtility.ShowToast
                        ("Latitude:-" + survey_latitude + "     Longitude:-" + survery_longitude, context);
            }
        } else {
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * Called from onCreate and onRestart. It rebinds the section views, reloads the survey, resets
     * the five flags and recolors every section.
     */
    public void setData(){
        survey_location = (TextView) findViewById(R.id.survey_loaction);
        generalinfo = (TextView) findViewById(R.id.general_info);
        installationinfo = (TextView) findViewById(R.id.installation_detail);
        installationareainfo = (TextView) findViewById(R.id.pump_installation_area_detail);
        document = (TextView) findViewById(R.id.additional_docs);

        surveyBean = new SurveyBean();
        surveyBean = db.getSurveyInformation("survey", enq_docno);

        // The flags are cleared before setIcon runs, because setIcon only ever sets them to true.
        flag_survey_location=false; flag_generalinfo=false; flag_installationinfo=false; flag_installationareainfo=false; flag_document=false;
        setIcon("generalinfo");
        setIcon("installationinfo");
        setIcon("installationareainfo");
        setIcon("surveylocation");
        setIcon("documents");

        // A non-empty completed or sync value locks the screen: Save is hidden and location taps
        // only display.
        if(!(TextUtils.isEmpty(surveyBean.getSurvey_completed())) || !(TextUtils.isEmpty(surveyBean.getSync())))
        {
            isFocusOff();
        }
    }

    /**
     * Hides Save and sets the location tap to display only; no code here reverses either change.
     */
    public void isFocusOff(){
        save.setVisibility(View.GONE);
        flag_survey_location_dispaly = true;
    }

    @Override
    public void onBackPressed() {
        // Applies only to surveys started without an enquiry. If general info never reached green,
        // the enquiry and survey rows for this number are deleted; otherwise the enquiry takes the
        // person, place and mobile from the survey.
        if(!TextUtils.isEmpty(flag_survey_without_enq)) {
            if(flag_generalinfo==false) {
                db.deleteEnquiryData("enqdocno", enq_docno);
                db.deleteSurveyData("enqdocno", enq_docno);
            } else {
                surveyBean = new SurveyBean();
                surveyBean = db.getSurveyInformation("survey", enq_docno);

                enquiryBean = new EnquiryBean(surveyBean.getEnq_docno(), surveyBean.getSurvey_place(), surveyBean.getPerson_mob(), surveyBean.getPerson());
                db.updateEnquiryData("enqname", enquiryBean);

                Toast.makeText(context,"Survey without enquiry created---"+enq_docno,Toast.LENGTH_SHORT).show();
            }
        }
        super.onBackPressed();
    }

    /**
     * The survey is already stored locally by completeSurvey; the sync service starts with
     * "survey_data" only when CustomUtility reports a connection, and a toast tells the user
     * either way.
     */
    public void SyncSurveyDataInBackground() {
        if(CustomUtility.isInternetOn()) {
            Intent intent = new Intent(this, SyncDataService.class);
            intent.putExtra("sync_data", "survey_data");
            startService(intent);
            Toast.makeText(getApplicationContext(), "Survey Data Successful", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(getApplicationContext(), "No internet Connection.... Survey Data saved offline", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a geo URI centered at 0,0 whose query is "lat,long (label)". Any exception from
     * startActivity, such as no app handling the intent, is caught and printed.
     */
    private void openEventOnMap(String latitude, String longitude, String address) {
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q="+latitude+","+longitude+" ("+address+")")));
        }
        catch (Exception e){
            System.out.println("Shakti solar.");
        }
    }

    /**
     * Same cleanup as onBackPressed, but flag_survey_without_enq is emptied first, so a later back
     * press does not repeat it.
     */
    public void generateSuryDoc(){
        if(!TextUtils.isEmpty(flag_survey_without_enq)) {
            flag_survey_without_enq = "";
            if (flag_generalinfo == false) {
                db.deleteEnquiryData("enqdocno", enq_docno);
                db.deleteSurveyData("enqdocno", enq_docno);
            } else {
                surveyBean = new SurveyBean();
                surveyBean = db.getSurveyInformation("survey", enq_docno);
                enquiryBean = new EnquiryBean(surveyBean.getEnq_docno(), surveyBean.getSurvey_place(), surveyBean.getPerson_mob(), surveyBean.getPerson());
                db.updateEnquiryData("enqname", enquiryBean);
            }
        }
    }

    /**
     * Returns false only when db.checkRecord finds the field in tbl_req_doc for this doctype,
     * scheme and category and the value is non-empty. A field that isn't listed, or a listed field
     * with an empty value, returns true.
     */
    public boolean checkRequired(String doctype, String field, String value){
        boolean flag=false;
        if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",surveyBean.getScheme(),"category",surveyBean.getCategory(),"field",field)){  //If field is Required
            if (TextUtils.isEmpty(value)){  //if value is empty
                flag=true;
            }
        }
        else {//If field is not Required
            flag = true;
        }
        return flag;
    }
}
