/*
 * Drives the pump-set installation screens against the seeded stub server and local database. It
 * covers the assigned list with its status icons and search, filling the details form and photo
 * slots from the hub, the upload by SyncDataService, an installation without an enquiry, a
 * category that needs no photos, a rejected installation that is corrected, and refusal when a
 * required field is empty. Each screen is reached by following the intent the previous one started
 * (open). The helpers answer the date picker, barcode scan, GPS and camera as those apps would,
 * and status is read back as the resource ids of row and text icons.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.administrator.shaktisolarappnew.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backgroundservice.SyncDataService;
import bean.EnquiryBean;
import bean.InstallationBean;
import database.DatabaseHelper;

/** Pump-set installations: the list, filling and completing one, without enquiry, and rejected ones. */
public class PumpSetInstallationTest extends AppTest {

    /**
     * Set in logIn before each test, and used to read and check local rows.
     */
    DatabaseHelper db;

    @Before
    public void logIn() throws Exception {
        loginEmployee();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Location permissions are added to the camera and storage ones because captureGps reads a
        // GPS fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void listShowsPumpSetInstallationsAndSearches() {
        // rows lists the enquiry numbers in adapter order.
        AssignedInstallation list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        // Roof-top enquiries (1000000002, 4, 6) are not listed; the synced one is green.
        assertEquals(List.of("1000000001", "1000000003", "1000000005"), rows(list));
        // Icons are compared by the drawable resource they were loaded from: green for the synced
        // row, red for an untouched one.
        assertEquals(R.drawable.right_mark_icn_green, rowIcon(list, "1000000005"));
        assertEquals(R.drawable.red_icn, rowIcon(list, "1000000001"));

        // "ASHTA" matches only 1000000005, so the search ignores case; clearing it brings back all
        // three rows.
        list.editsearch.setText("ASHTA");
        assertEquals(List.of("1000000005"), rows(list));
        list.editsearch.setText("");
        assertEquals(3, rows(list).size());
    }

    @Test
    public void downloadedEnquiryIsFilledCompletedAndUploaded() throws Exception {
        ActivityController<AssignedInstallation> listScreen = Robolectric.buildActivity(AssignedInstallation.class).setup();
        // Tapping the row must open InstallationFirstActivity; open asserts the class.
        ActivityController<InstallationFirstActivity> hub = open(InstallationFirstActivity.class, tapRow(listScreen.get(), "1000000003"));
        // The documents entry stays red until photos are taken.
        assertEquals(R.drawable.red_icn, rightIcon(hub.get().document));

        // The survey fills name, place, state ... scheme; the user adds the rest.
        fillDetails(hub, null);
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(hub.get().installationinfo));
        // Three photos are taken, and takeDocuments checks that the fourth slot is hidden.
        takeDocuments(hub, 3);
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(hub.get().document));

        hub.get().save.performClick();
        // The save button is hidden once the save is accepted.
        assertEquals(View.GONE, hub.get().save.getVisibility());
        // The hub must have queued SyncDataService with the key installation_data.
        runSync("installation_data");
        Map<String, String> sent = uploaded("INSTALLATION_DATA", "1000000003");
        assertEquals("Mohan Lal", sent.get("inst_cust"));
        assertEquals("Madhya Pradesh", sent.get("inst_state"));
        assertEquals("Huzur", sent.get("inst_tehsil"));
        assertEquals("MTR4711", sent.get("inst_motor_ser"));
        // The bill date comes from pickDate: 2024, month 2 (zero-based, so March), day 7.
        assertEquals("07.03.2024", sent.get("inst_bill_date"));
        // Latitude as set in captureGps.
        assertEquals("23.2599", sent.get("inst_lat"));
        assertFalse(sent.get("doc_inst1").isEmpty());
        // "inatallation" is the key as the helper spells it. The sync flag turning "X" is the sign
        // that the upload finished.
        waitFor(() -> "X".equals(db.getInstallationInformation("inatallation", "1000000003").getSync()));

        // Shown done: back on the list (which reloads itself) the row is green, and the
        // installation opens read-only.
        listScreen.pause().stop().restart();
        assertTrue(listScreen.get().isFinishing());
        AssignedInstallation list = open(AssignedInstallation.class, shadowOf(listScreen.get()).getNextStartedActivity()).get();
        assertEquals(R.drawable.right_mark_icn_green, rowIcon(list, "1000000003"));
        hub = open(InstallationFirstActivity.class, tapRow(list, "1000000003"));
        // A synced installation opens with save hidden, so it cannot be saved again.
        assertEquals(View.GONE, hub.get().save.getVisibility());
    }

    @Test
    public void installationWithoutEnquiryGetsServerNumber() throws Exception {
        AssignedInstallation list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        Intent started = startWithoutEnquiry(list);
        String manual = started.getStringExtra("enq_docno");
        // The number made for an installation without an enquiry starts with the user id 10001,
        // and the flag extra is "X".
        assertTrue(manual.startsWith("10001"));
        assertEquals("X", started.getStringExtra("flag_inst_without_enq"));

        ActivityController<InstallationFirstActivity> hub = open(InstallationFirstActivity.class, started);
        fillDetails(hub, "Gita Devi");
        takeDocuments(hub, 3);
        hub.get().save.performClick();
        runSync("installation_data");
        assertEquals("Gita Devi", uploaded("INSTALLATION_DATA", manual).get("inst_cust"));
        // After upload, the local enquiry row under the device-made number is removed.
        waitFor(() -> !db.isRecordExist("tbl_enquiry", "enqdocno", manual));

        // The server gave the enquiry its own number; the list shows it under that number.
        Map<String, String> made = serverEnquiry("enqname", "Gita Devi");
        String number = made.get("enqdocno");
        assertNotEquals(manual, number);
        list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        assertTrue(rows(list).contains(number));
        assertFalse(rows(list).contains(manual));
        assertEquals(R.drawable.right_mark_icn_green, rowIcon(list, number));
    }

    @Test
    public void categoryThatRequiresNoPhotosIsSavedWithoutThem() throws Exception {
        // The server asks no installation documents of KUSUM-B / GEN.
        db.getWritableDatabase().delete("tbl_req_doc", "doctype=? AND scheme=? AND category=?", new String[]{"INST", "KUSUM-B", "GEN"});
        AssignedInstallation list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        ActivityController<InstallationFirstActivity> hub = open(InstallationFirstActivity.class, startWithoutEnquiry(list));
        fillDetails(hub, "Gita Devi");
        // The documents entry turns green without any photo taken.
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(hub.get().document));
        hub.get().save.performClick();
        assertEquals(View.GONE, hub.get().save.getVisibility());
    }

    @Test
    public void unfinishedInstallationWithoutEnquiryIsDroppedOnBack() {
        AssignedInstallation list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        Intent started = startWithoutEnquiry(list);
        String manual = started.getStringExtra("enq_docno");
        InstallationFirstActivity hub = open(InstallationFirstActivity.class, started).get();
        // Going back from an unsaved installation without an enquiry must remove its rows from all
        // three tables.
        hub.onBackPressed();

        assertFalse(db.isRecordExist("tbl_enquiry", "enqdocno", manual));
        assertFalse(db.isRecordExist("tbl_installation", "enqdocno", manual));
        assertFalse(db.isRecordExist("tbl_survey", "enqdocno", manual));
        list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        // The list shows the three seeded pump-set rows again.
        assertEquals(3, rows(list).size());
    }

    @Test
    public void rejectedInstallationIsCorrectedAndUploaded() throws Exception {
        AssignedInstallation list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        // 1000000005 is rejected, so tapping it opens RejInstallationFirstActivity.
        ActivityController<RejInstallationFirstActivity> hub = open(RejInstallationFirstActivity.class, tapRow(list, "1000000005"));
        // Save before the rejected photos are replaced is refused with a toast.
        hub.get().save.performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());

        hub.get().document.performClick();
        RejInstallationDocument docs = open(RejInstallationDocument.class, shadowOf(hub.get()).getNextStartedActivity()).get();
        // Only the rejected photos (1 and 3) are asked for again.
        assertEquals(View.VISIBLE, docs.doc_inst1.getVisibility());
        assertEquals(View.GONE, docs.doc_inst2.getVisibility());
        assertEquals(View.VISIBLE, docs.doc_inst3.getVisibility());
        takePhoto(docs, docs.doc_inst1);
        takePhoto(docs, docs.doc_inst3);
        docs.onBackPressed();
        // Cycling the hub makes it update the documents icon.
        hub.pause().stop().restart().resume();
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(hub.get().document));

        hub.get().save.performClick();
        runSync("installation_rej_data");
        Map<String, String> sent = uploaded("INSTALLATION_REJ_DATA", "1000000005");
        assertFalse(sent.get("doc_inst1").isEmpty());
        assertFalse(sent.get("doc_inst3").isEmpty());
        waitFor(() -> "X".equals(db.getInstallationInformation("installation_rej", "1000000005").getSync()));
        // The server clears inst_apr for the enquiry once the corrected upload arrives.
        assertEquals("", serverEnquiry("enqdocno", "1000000005").get("inst_apr"));
        // No longer rejected: the row now opens the (synced) installation itself.
        list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        // open fails unless the row now starts InstallationFirstActivity.
        open(InstallationFirstActivity.class, tapRow(list, "1000000005"));
    }

    @Test
    public void missingRequiredFieldIsRefused() throws Exception {
        AssignedInstallation list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        ActivityController<InstallationFirstActivity> hub = open(InstallationFirstActivity.class, tapRow(list, "1000000003"));
        // Everything but the bill number.
        InstallationInitial form = openDetails(hub);
        form.inst_address.setText("Village Phanda");
        form.inst_motor_ser.setText("MTR4711");
        pickDate(form, form.bill_date);
        captureGps(form);
        form.save.performClick();
        // Cycling the hub makes it update its icons from the saved form.
        hub.pause().stop().restart().resume();
        takeDocuments(hub, 3);

        // Yellow marks details that are partly filled.
        assertEquals(R.drawable.icn_yellow, rightIcon(hub.get().installationinfo));
        hub.get().save.performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, hub.get().save.getVisibility());
        // No upload service may be queued after the refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The completed flag stays empty.
        assertEquals("", db.getInstallationInformation("inatallation", "1000000003").getInst_completed());
    }

    @Test
    public void pumpWorkAndLabourFieldsAreKeptAndShownAgain() {
        // 1000000001: no other test here completes it, and the server keeps uploads for the class.
        AssignedInstallation list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        ActivityController<InstallationFirstActivity> hub = open(InstallationFirstActivity.class, tapRow(list, "1000000001"));
        InstallationInitial form = openDetails(hub);
        form.inst_working_status.setText("Running");
        form.inst_remark.setText("All OK");
        form.inst_hdpe_pipe_depth.setText("120");
        form.inst_gprsno.setText("GPRS-9");
        // The labour count shows a row for each labourer's name.
        form.inst_no_of_labour.setText("3");
        assertEquals(3, labourRows(form).getChildCount());
        ((EditText) labourRows(form).getChildAt(0).findViewById(R.id.edit_o)).setText("Ramu Yadav");
        form.save.performClick();
        hub.pause().stop().restart().resume();

        form = openDetails(hub);
        assertEquals(List.of("Running", "All OK", "120", "GPRS-9"), List.of(form.inst_working_status.getText().toString(),
                form.inst_remark.getText().toString(), form.inst_hdpe_pipe_depth.getText().toString(),
                form.inst_gprsno.getText().toString()));
        assertEquals("Ramu Yadav", ((EditText) labourRows(form).getChildAt(0).findViewById(R.id.edit_o)).getText().toString());
        InstallationBean stored = db.getInstallationInformation("inatallation", "1000000001");
        // The labour names are stored as one comma-separated string that keeps the places of the
        // empty names.
        assertEquals(List.of("Running", "All OK", "120", "GPRS-9", "Ramu Yadav,,,"), List.of(stored.getWorking_status(),
                stored.getRemarks(), stored.getHdpe_pipe_depth(), stored.getGprsno(), stored.getNo_of_labour_value()));
    }

    @Test
    public void kusumCInstallationIsCompletedAndSaved() throws Exception {
        AssignedInstallation list = Robolectric.buildActivity(AssignedInstallation.class).setup().get();
        ActivityController<InstallationFirstActivity> hub = open(InstallationFirstActivity.class, tapRow(list, "1000000001"));
        // KUSUM-C with a Rajasthan place is selected, instead of the KUSUM-B and Madhya Pradesh
        // defaults.
        fillDetails(hub, "Ramesh Yadav", "Rajasthan", "Jaipur", "Sanganer", "KUSUM-C");
        takeDocuments(hub, 3);
        hub.get().save.performClick();
        assertEquals(View.GONE, hub.get().save.getVisibility());
        assertEquals("X", db.getInstallationInformation("inatallation", "1000000001").getInst_completed());
    }

    // ---------------------------------------------------------------------------------------

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // The intent's target is asserted before building; a null intent fails here with
        // NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static List<String> rows(AssignedInstallation list) {
        List<String> docnos = new ArrayList<>();
        ListAdapter adapter = list.survey_list.getAdapter();
        // Adapter items are EnquiryBeans, and only their enquiry numbers are collected.
        for (int i = 0; i < adapter.getCount(); i++) docnos.add(((EnquiryBean) adapter.getItem(i)).getEnq_docno());
        return docnos;
    }

    private static View row(AssignedInstallation list, String docno) {
        ListView view = list.survey_list;
        int position = rows(list).indexOf(docno);
        // Fails with the number in the message if it is not listed.
        assertTrue(docno + " listed", position >= 0);
        return view.getAdapter().getView(position, null, view);
    }

    private static int rowIcon(AssignedInstallation list, String docno) {
        // The row's status icon carries the support library's icon id.
        ImageView icon = row(list, docno).findViewById(android.support.v4.R.id.icon);
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static Intent tapRow(AssignedInstallation list, String docno) {
        int position = rows(list).indexOf(docno);
        // The list position is passed as both the position and the id.
        list.survey_list.performItemClick(row(list, docno), position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    private static LinearLayout labourRows(InstallationInitial form) {
        return form.findViewById(R.id.layout_two);
    }

    private static int rightIcon(TextView view) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
        // right, bottom.
        Drawable right = view.getCompoundDrawables()[2];
        return shadowOf(right).getCreatedFromResId();
    }

    private static Intent startWithoutEnquiry(AssignedInstallation list) {
        list.without_enq_survey.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs work posted by the confirm before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    private static InstallationInitial openDetails(ActivityController<InstallationFirstActivity> hub) {
        hub.get().installationinfo.performClick();
        InstallationInitial form = open(InstallationInitial.class, shadowOf(hub.get()).getNextStartedActivity()).get();
        // Idling runs work posted during setup before the caller reads or fills fields.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private static void fillDetails(ActivityController<InstallationFirstActivity> hub, String name) throws Exception {
        fillDetails(hub, name, "Madhya Pradesh", "Bhopal", "Huzur", "KUSUM-B");
    }

    /** Fills the installation form as a user would; a name and place are typed only where no survey gave them. */
    private static void fillDetails(ActivityController<InstallationFirstActivity> hub, String name, String state,
                                    String district, String tehsil, String scheme) throws Exception {
        InstallationInitial form = openDetails(hub);
        // A name is typed only when no survey supplied one; the spinners are then chosen in the
        // order state, district, tehsil, scheme, category.
        if (name != null) {
            form.cust_name.setText(name);
            form.inst_place.setText("Phanda");
            form.inst_mob_no.setText("9425000099");
            // select idles the looper after each choice, before the next spinner is read.
            select(form.spinner_state, state);
            select(form.spinner_district, district);
            select(form.spinner_tehsil, tehsil);
            select(form.spinner_scheme, scheme);
            select(form.spinner_category, "GEN");
        }
        form.inst_address.setText("Village Phanda");
        form.bill_no.setText("BILL-77");
        pickDate(form, form.bill_date);
        // The scan icon starts a scanner for a result; the reply carries SCAN_RESULT and
        // SCAN_RESULT_FORMAT extras as a barcode app would.
        form.img_scn_one.performClick();
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "MTR4711").putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        captureGps(form);
        form.save.performClick();
        // The form finishes itself once the save is accepted.
        assertTrue(form.isFinishing());
        // Cycling the hub makes it update its icons from the saved form.
        hub.pause().stop().restart().resume();
    }

    private static void select(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // There is no break, so the last matching item is selected. With no match the
            // assertion below fails.
            if (value.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(value, spinner.getSelectedItem());
    }

    private static void pickDate(Activity form, TextView field) {
        field.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        DatePickeActivity picker = Robolectric.buildActivity(DatePickeActivity.class, asked.intent).setup().get();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2024, 2, 7);
        picker.findViewById(R.id.btn_ok).performClick();
        // The picker's own result code and intent are forwarded to the form.
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("07.03.2024", field.getText().toString());
    }

    private static void captureGps(InstallationInitial form) {
        // The GPS provider is enabled and given a last known fix, which the location click then
        // reports.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.2599);
        fix.setLongitude(77.4126);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        form.inst_location.performClick();
        // The toast writes a "-" after each colon, as asserted.
        assertEquals("Latitude:-23.2599     Longitude:-77.4126", ShadowToast.getTextOfLatestToast());
    }

    /** Takes a photo for each of the first count slots, which the scheme requires. */
    private static void takeDocuments(ActivityController<InstallationFirstActivity> hub, int count) throws Exception {
        hub.get().document.performClick();
        InstallationDocument docs = open(InstallationDocument.class, shadowOf(hub.get()).getNextStartedActivity()).get();
        // Four slots, so count can be at most 3: slots[count] is then checked to be hidden.
        TextView[] slots = {docs.doc_inst1, docs.doc_inst2, docs.doc_inst3, docs.doc_inst4};
        for (int i = 0; i < count; i++) takePhoto(docs, slots[i]);
        // The slot after the last required one must be hidden.
        assertEquals(View.GONE, slots[count].getVisibility());
        docs.onBackPressed();
        hub.pause().stop().restart().resume();
    }

    /** Chooses "Take Photo" for the slot and answers as the camera app does, with a real JPEG. */
    private static void takePhoto(Activity screen, TextView slot) throws Exception {
        slot.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        // A 320x240 image with two colour halves.
        for (int x = 0; x < 320; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, x < 160 ? 0x2266AA : 0xEECC00);
        ImageIO.write(image, "jpg", new File(output.getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // The slot's right-hand icon turns green once the photo is received.
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(slot));
    }

    /** Waits for the server to receive the record of this enquiry under the form field. */
    private static Map<String, String> uploaded(String field, String enqdocno) throws InterruptedException {
        // Waits until a record for this enquiry arrives, then returns the first one that matches.
        waitFor(() -> server.uploads(field).stream().anyMatch(r -> enqdocno.equals(r.get("enqdocno"))));
        return server.uploads(field).stream().filter(r -> enqdocno.equals(r.get("enqdocno"))).findFirst().get();
    }

    private static Map<String, String> serverEnquiry(String key, String value) {
        // Scans the server's enquiry records in order and returns the first whose field equals the
        // value.
        for (Map<String, String> e : server.records("enquiries")) if (value.equals(e.get(key))) return e;
        throw new AssertionError("no server enquiry with " + key + " " + value);
    }

    /** Runs the upload service the screen started, with the key it was given. */
    private static void runSync(String key) {
        // The queued service intent must target SyncDataService and carry the expected sync_data
        // key.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncDataService.class.getName(), service.getComponent().getClassName());
        assertEquals(key, service.getStringExtra("sync_data"));
        // Robolectric does not run started services, so the service is built and started here.
        Robolectric.buildService(SyncDataService.class, service).create().startCommand(0, 1);
    }
}
