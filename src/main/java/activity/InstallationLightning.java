/*
 * Shows one serial-number row per battery for the enquiry named by the enq_docno extra, loading
 * from and saving to the installation record through DatabaseHelper. setData locks the screen when
 * the record is completed or synced and builds rows from the comma-joined list in
 * no_of_battery_value. Changing the battery count merges the typed row values into that list and
 * rebuilds the rows. Each row's icon starts a ZXing one-dimensional barcode scan, whose result is
 * written to the row whose index is kept in currentScannerFor. Save gathers the count and rows and
 * stores them under "inst_lightning".
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import bean.EnquiryBean;
import bean.InstallationRoofTopBean;
import bean.LoginBean;
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import database.DatabaseHelper;

import utility.CustomUtility;

public class InstallationLightning extends AppCompatActivity implements MediaController.MediaPlayerControl {

    Context context;
    DatabaseHelper db;

    EnquiryBean enquiryBean;
    LoginBean loginBean;
    SurveyBean surveybean;

    CustomUtility customUtility = new CustomUtility();

    private Toolbar mToolbar;

    /**
     * Enquiry key from the launching intent; the load and the save both use it to select the
     * record.
     */
    String enq_docno = null;
    /**
     * flag_focusoff is set in setData for a completed or synced record; after that rows are
     * read-only, icons start no scan and Save stores nothing.
     */
    Boolean flag_focusoff = false, flag_required_field = false;

    private LinearLayout moduleOneLL;
    String no_of_battery = "", inst_docno = "", battery_ser_no = "";
    int id = 0;
    String user_id = "", user_type = "";

    /**
     * Comma-terminated battery serial list in row order, e.g. "S1,S2," for two rows; ViewInflate
     * refills rows from it and getData overwrites it with the rows' text before saving.
     */
    String no_of_battery_value = "";

    TextView save;
    String lightning_arrester_text, lightning_eart_strip_text, lightning_eart_strip_termination_text, ajb_mounting_text,
            ajb_cable_termination_text, ajb_earth_cable_text, ajb_input_voltage_text, ajb_output_voltage_text,
            battery_cell_text, battery_termination_text, battery_water_level_text, battery_gravity_text,
            battery_patroleum_jelly_text, battery_rubber_mats_text, battery_volatge_text;
    /**
     * getLayout binds both fields to R.id.battery_serial_no, so the saved count and the count the
     * watcher reacts to come from one view.
     */
    EditText inst_no_of_battery = null, inst_battery_ser_no = null;
    InstallationRoofTopBean installationBean;
    private int value;
    /**
     * Row index of the scan in progress, -1 before any scan; saved in onSaveInstanceState so it
     * survives recreation while the scanner is in front.
     */
    int currentScannerFor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightning);
        if (savedInstanceState != null) {
            // Restoring the index before anything else lets a result delivered after recreation
            // reach the right row.
            currentScannerFor = savedInstanceState.getInt("currentScannerFor", -1);
        }
        context = this;
        db = new DatabaseHelper(context);
        // Requires extras on the launching intent; getExtras() returns null otherwise and this
        // line throws.
        enq_docno = getIntent().getExtras().getString("enq_docno");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Battery Details");

        getLayout();
        installationBean = new InstallationRoofTopBean();
        // The new bean on the line above is discarded for the database's; setData reads the
        // battery count, serial list and completion and sync fields from it.
        installationBean = db.getInstallationRoofTopInformation("inatallation_roof", enq_docno);

        setData();
        // The watcher is added after setData, so filling the count in setData does not trigger it.
        // Every change first keeps what was typed into the rows in no_of_battery_value, then
        // rebuilds the rows, which refill from it.
        inst_battery_ser_no.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                battery_ser_no = inst_battery_ser_no.getText().toString().trim();
                // Empty or "0" only hides the rows and leaves them in the layout; GetDataOne
                // skips them for such a count.
                if (battery_ser_no.length() == 0 || battery_ser_no.equals("0")) {
                    moduleOneLL.setVisibility(View.GONE);
                } else {
                    // With no rows yet there is nothing typed to keep, so the list stays as
                    // loaded.
                    if (moduleOneLL.getChildCount() > 0) {
                        String[] previous = no_of_battery_value.split(",");
                        // The new count is already non-empty and not "0" here, so GetDataOne
                        // returns the text of every visible row.
                        String current = GetDataOne();
                        // Entries past the current row count are appended from the old list so
                        // they return if the count grows. Example: previous "A,B,C," and two rows
                        // holding X and Y give "X,Y,C,".
                        for (int i = moduleOneLL.getChildCount(); i < previous.length; i++) {
                            current = current + previous[i] + ",";
                        }
                        no_of_battery_value = current;
                    }
                    value = Integer.parseInt(battery_ser_no);
                    ViewInflate(value, value, flag_focusoff);
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A locked record is not saved, but the button still leaves the screen; isFocusOff
                // hides the button anyway.
                if (!flag_focusoff) {
                    saveData();
                }
                onBackPressed();
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentScannerFor", currentScannerFor);
    }

    void startScanner(int num) {
        // Stored before the scan starts because setDataToViewFromScanner uses it to pick the row
        // once the result comes back.
        currentScannerFor = num;
        IntentIntegrator integrator = new IntentIntegrator(this);
        // Only one-dimensional barcode formats are accepted.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("Scan a barcode");
        integrator.setResultDisplayDuration(0);
        integrator.setWide();
        integrator.setCameraId(0);
        integrator.addExtra("data", "hello");
        integrator.setLegacyCaptureLayout(1);
        integrator.initiateScan();   // `this` is the current Activity
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult gives null for results that do not come from the integrator's scan
        // request; those are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            setDataToViewFromScanner(result);
        }
    }

    void setDataToViewFromScanner(IntentResult result) {
        try {
            String contents = result.getContents();
            // Null contents, as from a cancelled scan, leave the row unchanged.
            if (contents == null) {
                return;
            }
            String formatName = result.getFormatName();
            Toast.makeText(getApplicationContext(), (formatName + contents), Toast.LENGTH_SHORT).show();
            // A currentScannerFor with no matching row makes getChildAt return null; the exception
            // is caught below and nothing is written.
            EditText editText = (EditText) moduleOneLL.getChildAt(currentScannerFor).findViewById(R.id.view_edit_one);
            editText.setText(contents);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // action_signout is consumed without any action; Up behaves like the back key.
        switch (id) {
            case R.id.action_signout:
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clears the container and inflates value2 rows, each filled from the matching entry of
     * no_of_battery_value. Example: "S1," with value2 of 2 fills row 0 with S1. For row 1,
     * serno[1] throws ArrayIndexOutOfBoundsException, the empty catch absorbs it, and the row
     * stays blank.
     */
    private void ViewInflate(int value, int value2, Boolean flag_focusoff) {

        String[] serno = no_of_battery_value.split(",");

        moduleOneLL.removeAllViews();
        for (int i = 0; i < value2; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_for_normal, null);
            LinearLayout childLL = (LinearLayout) view.findViewById(R.id.sublayout_second);
            LinearLayout viewLL = (LinearLayout) view.findViewById(R.id.sublayout_first);
            LinearLayout subViewLL = (LinearLayout) viewLL.findViewById(R.id.sublayout_first_inner);
            EditText et_one = (EditText) subViewLL.findViewById(R.id.view_edit_one);
            ImageView iv_one = (ImageView) subViewLL.findViewById(R.id.view_img_one);
            // The icon's id doubles as its row index, which the click handler passes on to
            // startScanner.
            iv_one.setId(i);

            if (!flag_focusoff) {
                iv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int num = view.getId();
                        startScanner(num);
                    }
                });
            }

            try {
                // Done before setText in the same try, so a row with no saved entry is still made
                // read-only on a locked record.
                if (flag_focusoff) {
                    et_one.setFocusable(false);
                }
                et_one.setText(serno[i]);
            } catch (Exception e) {

            }

            // The second sub-layout of the row template is not used and stays hidden.
            childLL.setVisibility(View.GONE);
            // Making the container visible reverses the GONE set by the watcher for an empty or
            // "0" count.
            moduleOneLL.setVisibility(View.VISIBLE);
            moduleOneLL.addView(view);
        }

    }

    /**
     * Concatenates the visible rows' text in order, each with a trailing comma; e.g. rows "B1",
     * "", "B3" give "B1,,B3,". An empty or "0" count returns "", regardless of text left in hidden
     * rows.
     */
    public String GetDataOne() {
        String serno = "";
        EditText serno_edt;
        if (!inst_battery_ser_no.getText().toString().trim().equals("0") && inst_battery_ser_no.getText().toString().trim().length() != 0) {
            for (int i = 0; i < moduleOneLL.getChildCount(); i++) {
                serno_edt = (EditText) moduleOneLL.getChildAt(i).findViewById(R.id.view_edit_one);
                if (serno_edt.getVisibility() == View.VISIBLE) {
                    String serno_one = serno_edt.getText().toString().trim();
                    serno = serno + serno_one + ",";
                }
            }
        } else {
            serno = "";
        }
        return serno;
    }

    /**
     * getData comes first because the bean takes no_of_battery and no_of_battery_value, which it
     * refreshes from the screen.
     */
    public void saveData() {
        getData();
        InstallationRoofTopBean installationRoofTopBean = new InstallationRoofTopBean(enq_docno, inst_docno, lightning_arrester_text, lightning_eart_strip_text, lightning_eart_strip_termination_text,
                ajb_mounting_text, ajb_cable_termination_text, ajb_earth_cable_text, ajb_input_voltage_text, ajb_output_voltage_text, battery_cell_text, battery_termination_text,
                battery_water_level_text, battery_gravity_text, battery_patroleum_jelly_text, battery_rubber_mats_text, battery_volatge_text, no_of_battery, no_of_battery_value);
        db.updateInstallationRoofTopData("inst_lightning", installationRoofTopBean);
    }

    public void getData() {
        // The count is kept as typed, without trimming.
        no_of_battery = inst_no_of_battery.getText().toString();
        no_of_battery_value = GetDataOne();
    }

    public void getLayout() {
        save = (TextView) findViewById(R.id.save);
        inst_no_of_battery = (EditText) findViewById(R.id.battery_serial_no);
        moduleOneLL = (LinearLayout) findViewById(R.id.layout_one);
        inst_battery_ser_no = (EditText) findViewById(R.id.battery_serial_no);
    }

    /**
     * Sets the count field, locks the screen if either completion or sync is set, and only then
     * builds rows for a count that is non-empty and not "0". Locking first means ViewInflate
     * already sees flag_focusoff as true, so its rows are read-only and their icons get no
     * listener.
     */
    public void setData() {
        inst_no_of_battery.setText(installationBean.getNo_of_batteries());

        if (!TextUtils.isEmpty(installationBean.getInst_completed()) || !(TextUtils.isEmpty(installationBean.getSync()))) {
            isFocusOff();
            flag_focusoff = true;
        }

        if (!TextUtils.isEmpty(installationBean.getNo_of_batteries())) {
            // The serial list is only taken from the record when a count exists; otherwise
            // no_of_battery_value keeps "".
            no_of_battery_value = installationBean.getBattery_serial_no();
            if (installationBean.getNo_of_batteries().length() == 0 || installationBean.getNo_of_batteries().equals("0")) {
            } else {
                value = Integer.parseInt(installationBean.getNo_of_batteries());
                ViewInflate(value, value, flag_focusoff);
            }
        }

    }

    /**
     * Hides Save and makes the count field read-only; both references name the same view.
     */
    public void isFocusOff() {
        save.setVisibility(View.GONE);
        inst_no_of_battery.setFocusable(false);
        inst_battery_ser_no.setFocusable(false);
    }

    /**
     * These MediaPlayerControl methods are stubs reporting zero duration, position, buffer and
     * session, not playing, and no pause or seek; start, pause and seekTo do nothing.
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
