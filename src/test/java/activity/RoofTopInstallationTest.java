/*
 * Drives the roof-top installation screens end to end under Robolectric, against a stub server
 * that is restarted before each test. The tests cover list filtering, section completion, photo
 * storage, correction of rejected cases and upload. Each test logs in, builds the
 * assigned-installation list, then searches or taps a row. Section screens are opened by clicking
 * a control and building the activity from the intent that click started. After a section is left,
 * the hub controller is paused, stopped, restarted and resumed so it shows current status icons.
 * Saving starts a sync service that the test runs itself, then the test polls the server's
 * recorded uploads and the local sync flag.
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
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.administrator.shaktisolarappnew.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backgroundservice.SyncDataService;
import database.DatabaseHelper;
import sapstub.SapStubServer;

/** Roof-top installations: the list, the sections, photos, completion and upload, rejections. */
public class RoofTopInstallationTest extends AppTest {

    /** Each test starts from the seed data (they complete and correct the same records). */
    @Before
    public void freshServer() throws Exception {
        // The static helpers read the shared server field, so the replacement must be stored
        // there; the running instance is stopped first because its successor starts on the same
        // port number.
        server.stop();
        server = SapStubServer.start(8423);
    }

    /**
     * Grants camera, storage and location permissions and puts one simulated GPS location in
     * place; the completed upload is expected to carry the latitude set here, 23.2599, as
     * inst_lat.
     */
    @Before
    public void grantDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The GPS provider is enabled before simulateLocation, so the simulated location belongs
        // to an enabled provider.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.2599);
        fix.setLongitude(77.4126);
        shadowOf(lm).simulateLocation(fix);
    }

    /**
     * Only roof-top installation enquiries are listed; a rejected case opens the rejection screen,
     * and any other case opens the installation screen with its number in the enq_docno extra.
     */
    @Test
    public void listShowsRoofTopInstallationsSearchesAndOpensTheRightScreen() throws Exception {
        AssignedInstallationRoofTop list = openList();
        ListView rows = list.findViewById(R.id.survey_list);
        // Only the enquiries typed INST_ROOFTOP: not the pump-set ones 1000000001, 3 and 5.
        assertEquals(List.of("1000000002", "1000000004", "1000000006"), docnos(rows));

        ((EditText) list.findViewById(R.id.search)).setText("pooja");
        // The test reads the adapter straight after setText without idling the looper, so the
        // search must filter the rows at once.
        assertEquals(List.of("1000000006"), docnos(rows));
        // Case 1000000006 is the rejected one, so its row starts the rejection screen rather than
        // the installation screen.
        tap(rows, 0);
        assertEquals(RejInstallationRoofTopFirstActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        ((EditText) list.findViewById(R.id.search)).setText("");
        // Clearing the query brings back the full list, whose first row is 1000000002.
        tap(rows, 0);
        Intent opened = nextStarted(list);
        assertEquals(InstallationRoofTopFirstActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1000000002", opened.getStringExtra("enq_docno"));
    }

    /**
     * Completes every section of case 1000000002, then checks the uploaded record, the local sync
     * flag and the green tick on the list row.
     */
    @Test
    public void completedInstallationIsUploadedAndShownDone() throws Exception {
        AssignedInstallationRoofTop list = openList();
        ActivityController<InstallationRoofTopFirstActivity> hub = openRow(list, "1000000002", InstallationRoofTopFirstActivity.class);

        fillAndComplete(hub, "Kavita Joshi");

        // Serial numbers arrive with a comma after each entry: two module scans give MOD-1,MOD-2,
        // and the single inverter scan gives INV-1,.
        Map<String, String> sent = waitForUpload("INST_DATA_ROOF_TOP", "1000000002");
        assertEquals("MOD-1,MOD-2,", sent.get("mdl_serial_no"));
        assertEquals("INV-1,", sent.get("inverter_serial_no"));
        assertEquals("BAT-1,", sent.get("battery_serial_no"));
        assertEquals("Yes", sent.get("earth_laying"));
        assertEquals("23.2599", sent.get("inst_lat"));
        // Only these eight doc_roof_inst fields are required to carry content in the posted
        // record.
        for (int doc : new int[]{2, 3, 5, 7, 9, 13, 14, 16}) assertFalse(sent.get("doc_roof_inst" + doc).isEmpty());

        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Seeing the upload on the server does not end the wait: the list is rebuilt only once the
        // local inatallation_roof record's sync flag also reads X.
        waitFor(() -> "X".equals(db.getInstallationRoofTopInformation("inatallation_roof", "1000000002").getSync()));
        // A new list activity is built so the row icon is read from current data rather than from
        // the first list.
        AssignedInstallationRoofTop again = openList();
        View row = row(again.findViewById(R.id.survey_list), 0);
        assertEquals("1000000002", ((TextView) row.findViewById(R.id.case_id_value)).getText().toString());
        assertEquals(R.drawable.right_mark_icn_green, drawableRes((ImageView) row.findViewById(R.id.icon)));
    }

    /**
     * An installation started without an enquiry gets a local number beginning 10001; after
     * upload, the server's new enquiry number takes its place in the local record and in the list.
     */
    @Test
    public void installationWithoutEnquiryGetsTheServerNumber() throws Exception {
        AssignedInstallationRoofTop list = openList();
        Intent opened = startWithoutEnquiry(list);
        String ownNumber = opened.getStringExtra("enq_docno");
        assertEquals("X", opened.getStringExtra("flag_inst_without_enq"));
        assertTrue(ownNumber.startsWith("10001"));
        ActivityController<InstallationRoofTopFirstActivity> hub =
                Robolectric.buildActivity(InstallationRoofTopFirstActivity.class, opened).setup();

        fillAndComplete(hub, "Rakesh Roof");

        waitForUpload("INST_DATA_ROOF_TOP", ownNumber);
        // The loop keeps the enqdocno of the last server enquiry whose enqname equals the customer
        // name typed into the foundation screen.
        String serverNumber = null;
        for (Map<String, String> e : server.records("enquiries")) {
            if ("Rakesh Roof".equals(e.get("enqname"))) serverNumber = e.get("enqdocno");
        }
        assertNotEquals(ownNumber, serverNumber);
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // serverNumber is reassigned inside the loop, so it is not effectively final; the lambda
        // below captures this copy instead.
        String expected = serverNumber;
        waitFor(() -> "X".equals(db.getInstallationRoofTopInformation("inatallation_roof", expected).getSync()));

        AssignedInstallationRoofTop again = openList();
        ListView rows = again.findViewById(R.id.survey_list);
        ((EditText) again.findViewById(R.id.search)).setText("rakesh");
        // Searching by the customer name leaves exactly one row, and it shows the server number,
        // so the local 10001 number no longer appears.
        assertEquals(List.of(serverNumber), docnos(rows));
        assertEquals(R.drawable.right_mark_icn_green, drawableRes((ImageView) row(rows, 0).findViewById(R.id.icon)));
    }

    /**
     * A rejected case asks again only for its rejected photos, and save is refused until every one
     * is retaken; after upload, the case opens the normal installation screen.
     */
    @Test
    public void correctedRejectionUploadsItsNewPhotosOnlyOnceAllAreRetakenAndLeavesTheRejection() throws Exception {
        AssignedInstallationRoofTop list = openList();
        ActivityController<RejInstallationRoofTopFirstActivity> rej = openRow(list, "1000000006", RejInstallationRoofTopFirstActivity.class);
        // Before any retake the documents entry shows the red icon; one of the two retakes turns
        // it yellow, and both turn it green.
        assertEquals(R.drawable.red_icn, rightIcon(rej.get(), R.id.additional_docs));

        RejInstallationRoofTopDocument docs = open(rej.get(), R.id.additional_docs, RejInstallationRoofTopDocument.class);
        // The rejected photos (1 and 2) are asked for again, the others are hidden.
        assertEquals(View.VISIBLE, docs.findViewById(R.id.doc_inst1).getVisibility());
        assertEquals(View.VISIBLE, docs.findViewById(R.id.doc_inst2).getVisibility());
        assertEquals(View.GONE, docs.findViewById(R.id.doc_inst3).getVisibility());
        // Only photo 1 is retaken before going back, which leaves photo 2 missing.
        takePhoto(docs, R.id.doc_inst1);
        docs.onBackPressed();
        // The rejection hub goes through the callbacks of a screen coming back to the front, so
        // its icons reflect the photo just taken.
        rej.pause().stop().restart().resume();
        // One of the two still missing: refused.
        assertEquals(R.drawable.icn_yellow, rightIcon(rej.get(), R.id.additional_docs));
        rej.get().findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        // A refused save starts no service, so getNextStartedService has nothing to return.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Reopening the documents screen still shows photo 1 green, so a retake survives leaving
        // and reopening the screen.
        docs = open(rej.get(), R.id.additional_docs, RejInstallationRoofTopDocument.class);
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(docs, R.id.doc_inst1));
        takePhoto(docs, R.id.doc_inst2);
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(docs, R.id.doc_inst2));
        docs.onBackPressed();
        rej.pause().stop().restart().resume();
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(rej.get(), R.id.additional_docs));

        rej.get().findViewById(R.id.save).performClick();
        // An accepted save hides the button; a refused save leaves it visible, as the foundation
        // test checks.
        assertEquals(View.GONE, rej.get().findViewById(R.id.save).getVisibility());
        // The sync service is run by hand because Robolectric only records the services an app
        // starts.
        runSync();
        Map<String, String> sent = waitForUpload("INSTALLATION_ROOF_REJ_DATA", "1000000006");
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The photo reference stored in installation_roof_rej must be exactly the value posted as
        // doc_roof_inst1_rej.
        String stored = db.getInstallationRoofTopInformation("installation_roof_rej", "1000000006").getDoc_roof_inst1();
        assertFalse(stored.isEmpty());
        assertEquals(stored, sent.get("doc_roof_inst1_rej"));
        assertFalse(sent.get("doc_roof_inst2_rej").isEmpty());
        // The list is rebuilt only after the rejection record's sync flag reads X.
        waitFor(() -> "X".equals(db.getInstallationRoofTopInformation("installation_roof_rej", "1000000006").getSync()));
        // No longer rejected: the row now opens the installation itself.
        openRow(openList(), "1000000006", InstallationRoofTopFirstActivity.class);
    }

    /**
     * A retake in slot 15, a later row of the rejection document screen, must still reach
     * doc_roof_inst15 when the screen is left.
     */
    @Test
    public void rejectionPhotoInALaterRowIsKept() throws Exception {
        ActivityController<RejInstallationRoofTopFirstActivity> rej = openRow(openList(), "1000000006", RejInstallationRoofTopFirstActivity.class);
        RejInstallationRoofTopDocument docs = open(rej.get(), R.id.additional_docs, RejInstallationRoofTopDocument.class);
        takePhoto(docs, R.id.doc_inst15);
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(docs, R.id.doc_inst15));
        docs.onBackPressed();
        // The database is read right after onBackPressed, with no hub lifecycle in between, so the
        // document screen itself must store the photo.
        assertFalse(new DatabaseHelper(RuntimeEnvironment.getApplication())
                .getInstallationRoofTopInformation("installation_roof_rej", "1000000006").getDoc_roof_inst15().isEmpty());
    }

    /**
     * grantDevice has already simulated a location, yet the section stays yellow because the
     * location control is never tapped here; fillAndComplete taps it.
     */
    @Test
    public void saveIsRefusedWhileTheFoundationHasNoLocation() throws Exception {
        AssignedInstallationRoofTop list = openList();
        ActivityController<InstallationRoofTopFirstActivity> hub = openRow(list, "1000000004", InstallationRoofTopFirstActivity.class);

        // Every foundation field typed, but no location fix taken: the section is yellow.
        InstallationFoundation foundation = open(hub.get(), R.id.inst_foundation, InstallationFoundation.class);
        fillFoundationFields(foundation, "Neha Gupta");
        foundation.findViewById(R.id.save).performClick();
        hub.pause().stop().restart().resume();
        assertEquals(R.drawable.icn_yellow, rightIcon(hub.get(), R.id.inst_foundation));
        hub.get().findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The refused save leaves the save button visible.
        assertEquals(View.VISIBLE, hub.get().findViewById(R.id.save).getVisibility());
    }

    /**
     * Photos taken in the installation document screen stay set after the screen is left and the
     * hub is cycled, both as icons and in the inatallation_roof record.
     */
    @Test
    public void documentPhotosAreKeptWhenTheScreenIsOpenedAgain() throws Exception {
        AssignedInstallationRoofTop list = openList();
        ActivityController<InstallationRoofTopFirstActivity> hub = openRow(list, "1000000002", InstallationRoofTopFirstActivity.class);
        InstallationDocumentRoofTop docs = open(hub.get(), R.id.inst_docs, InstallationDocumentRoofTop.class);
        int[] slots = {R.id.img_doc11, R.id.img_doc12, R.id.img_doc15, R.id.img_doc16, R.id.img_doc17};
        for (int slot : slots) takePhoto(docs, slot);
        docs.onBackPressed();
        hub.pause().stop().restart().resume();

        // open builds a new activity, so the green icons after reopening come from stored data,
        // not from the earlier instance.
        docs = open(hub.get(), R.id.inst_docs, InstallationDocumentRoofTop.class);
        for (int slot : slots) assertEquals(R.drawable.right_mark_icn_green, rightIcon(docs, slot));
        docs.onBackPressed();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertFalse(db.getInstallationRoofTopInformation("inatallation_roof", "1000000002").getDoc_roof_inst17().isEmpty());
    }

    /**
     * Lowering the inverter count to 1 and raising it back to 2 must bring back the second scanned
     * serial rather than leave its row empty.
     */
    @Test
    public void scannedSerialsAreKeptWhenTheCountIsEdited() throws Exception {
        AssignedInstallationRoofTop list = openList();
        ActivityController<InstallationRoofTopFirstActivity> hub = openRow(list, "1000000002", InstallationRoofTopFirstActivity.class);
        InstallationInverter inverter = open(hub.get(), R.id.inst_inverter, InstallationInverter.class);
        EditText count = inverter.findViewById(R.id.inverter_serial_no);
        // The count field sets how many serial rows layout_one holds; scans fill rows by index,
        // starting at 0.
        count.setText("2");
        scan(inverter, 0, "INV-1");
        scan(inverter, 1, "INV-2");
        count.setText("1");
        count.setText("2");
        ViewGroup rows = inverter.findViewById(R.id.layout_one);
        // Row 1 is the second row, rebuilt after the count went back to 2.
        assertEquals("INV-2", ((EditText) rows.getChildAt(1).findViewById(R.id.view_edit_one)).getText().toString());
    }

    /**
     * Going back from an unfinished installation started without an enquiry deletes the rows
     * created under that local number: the enquiry, the installation record and a survey record.
     */
    @Test
    public void unfinishedInstallationWithoutEnquiryIsDiscardedOnBack() throws Exception {
        AssignedInstallationRoofTop list = openList();
        Intent opened = startWithoutEnquiry(list);
        String ownNumber = opened.getStringExtra("enq_docno");
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The confirmed start has already written the installation row before the hub is opened.
        assertTrue(db.isRecordExist("tbl_installation_roof_top", "enqdocno", ownNumber));

        InstallationRoofTopFirstActivity hub = Robolectric.buildActivity(InstallationRoofTopFirstActivity.class, opened).setup().get();
        hub.onBackPressed();
        assertFalse(db.isRecordExist("tbl_enquiry", "enqdocno", ownNumber));
        assertFalse(db.isRecordExist("tbl_installation_roof_top", "enqdocno", ownNumber));
        assertFalse(db.isRecordExist("tbl_survey_roof_top", "enqdocno", ownNumber));
    }

    // ---------------------------------------------------------------------------------------

    /** Fills every section through its screen, takes the photos, completes and runs the upload. */
    private void fillAndComplete(ActivityController<InstallationRoofTopFirstActivity> hub, String customer) throws Exception {
        // The controller keeps one activity instance through the lifecycle cycles below, so h
        // stays valid for every section.
        InstallationRoofTopFirstActivity h = hub.get();

        InstallationFoundation foundation = open(h, R.id.inst_foundation, InstallationFoundation.class);
        fillFoundationFields(foundation, customer);
        // Tapping the location control records the simulated location from grantDevice; without
        // this tap the foundation section stays yellow.
        foundation.findViewById(R.id.loaction).performClick();
        ((EditText) foundation.findViewById(R.id.module_serial_no)).setText("2");
        // A count of 2 creates two serial rows, which the two scans fill in order.
        scan(foundation, 0, "MOD-1");
        scan(foundation, 1, "MOD-2");
        // Each section saves through its own button; the hub is then cycled so it reads the saved
        // state.
        foundation.findViewById(R.id.save).performClick();
        hub.pause().stop().restart().resume();

        InstallationEarthStrip earth = open(h, R.id.inst_earth, InstallationEarthStrip.class);
        // Choosing yes for earth strip laying is what the upload later reports as earth_laying
        // Yes.
        earth.findViewById(R.id.eartstrip_laying_yes).performClick();
        ((EditText) earth.findViewById(R.id.spv_voltage)).setText("48");
        earth.findViewById(R.id.save).performClick();
        hub.pause().stop().restart().resume();

        InstallationInverter inverter = open(h, R.id.inst_inverter, InstallationInverter.class);
        ((EditText) inverter.findViewById(R.id.inverter_serial_no)).setText("1");
        scan(inverter, 0, "INV-1");
        inverter.findViewById(R.id.save).performClick();
        hub.pause().stop().restart().resume();

        InstallationLightning lightning = open(h, R.id.inst_lighting, InstallationLightning.class);
        ((EditText) lightning.findViewById(R.id.battery_serial_no)).setText("1");
        scan(lightning, 0, "BAT-1");
        lightning.findViewById(R.id.save).performClick();
        hub.pause().stop().restart().resume();

        InstallationDocumentRoofTop docs = open(h, R.id.inst_docs, InstallationDocumentRoofTop.class);
        for (int slot : new int[]{R.id.img_foundation, R.id.img_structure, R.id.img_spv, R.id.img_doc13,
                R.id.img_doc14, R.id.img_doc16}) {
            // Six slots take a photo directly; the handing-over and cable slots instead open their
            // own screens, each with an img_doc_1 slot.
            takePhoto(docs, slot);
        }
        DocumentHandingOverPhoto pdn = open(docs, R.id.img_pdn, DocumentHandingOverPhoto.class);
        takePhoto(pdn, R.id.img_doc_1);
        // Each sub-screen is left with back before the next one opens, returning to the document
        // screen as a user would.
        pdn.onBackPressed();
        DocumentCablePhoto cable = open(docs, R.id.img_cable, DocumentCablePhoto.class);
        takePhoto(cable, R.id.img_doc_1);
        assertEquals(R.drawable.right_mark_icn_green, rightIcon(cable, R.id.img_doc_1));
        cable.onBackPressed();
        docs.onBackPressed();
        hub.pause().stop().restart().resume();

        // Four section icons must be green before save is tried, since a yellow section leads to
        // the required-fields refusal seen in the other tests.
        for (int section : new int[]{R.id.inst_foundation, R.id.inst_inverter, R.id.inst_lighting, R.id.inst_docs}) {
            assertEquals(R.drawable.right_mark_icn_green, rightIcon(h, section));
        }
        h.findViewById(R.id.save).performClick();
        assertEquals("Installation Data saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, h.findViewById(R.id.save).getVisibility());
        // runSync must follow the save, because the save only starts the service.
        runSync();
    }

    private static void fillFoundationFields(InstallationFoundation foundation, String customer) {
        // ids and values are parallel arrays of nine entries each; value i goes into field ids[i],
        // with the customer name first.
        int[] ids = {R.id.Customer_name, R.id.Billing_no, R.id.Installation_place, R.id.inst_capacity, R.id.Input_dc,
                R.id.Grid_vol, R.id.Battery_vol, R.id.TPN_name, R.id.Contact_num};
        String[] values = {customer, "BILL-77", "Berasia", "3 kW", "Yes", "Yes", "Good", "Yes", "Yes"};
        for (int i = 0; i < ids.length; i++) ((EditText) foundation.findViewById(ids[i])).setText(values[i]);
    }

    /** Taps the scan icon of a serial row and returns the scanner's code to the screen. */
    private static void scan(Activity screen, int rowIndex, String code) {
        // Each row's scan control is found inside that row with the row index as its view id, so
        // row 0 holds a control with id 0 and row 1 one with id 1.
        ViewGroup rows = screen.findViewById(R.id.layout_one);
        rows.getChildAt(rowIndex).findViewById(rowIndex).performClick();
        // The scanner is started for a result; the test answers with RESULT_OK and the code in the
        // SCAN_RESULT extra.
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
    }

    /** Taps a photo slot, chooses "Take Photo" and lets the camera write a real JPEG. */
    private static void takePhoto(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The screen picks the picture's location through EXTRA_OUTPUT; the JPEG is written to
        // that path before the result is delivered.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        // Each pixel is x*7 + y*slot masked to 24 bits, so the slot id makes pictures differ
        // between slots; for x 2 and y 0 the colour is 14, that is 0x00000E.
        for (int x = 0; x < 320; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, (x * 7 + y * slot) & 0xFFFFFF);
        ImageIO.write(image, "jpg", new File(output.getPath()));
        // The result carries no data intent, so the screen has to read the picture from the file
        // it named.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Runs the sync service the screen started, as the system would. */
    private static void runSync() {
        // getNextStartedService takes the oldest recorded service start, which must be
        // SyncDataService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncDataService.class.getName(), started.getComponent().getClassName());
        // create, then startCommand with flags 0 and start id 1, delivers one start to the service
        // the way the system would.
        Robolectric.buildService(SyncDataService.class, started).create().startCommand(0, 1);
    }

    /** The record of this enquiry the server received, once it has. */
    private static Map<String, String> waitForUpload(String kind, String enqdocno) throws InterruptedException {
        // waitFor polls until a matching upload exists; the reduce then keeps the last matching
        // record, so a re-sent enquiry yields its latest upload.
        waitFor(() -> server.uploads(kind).stream().anyMatch(r -> enqdocno.equals(r.get("enqdocno"))));
        return server.uploads(kind).stream().filter(r -> enqdocno.equals(r.get("enqdocno"))).reduce((x, y) -> y).get();
    }

    private static AssignedInstallationRoofTop openList() throws InterruptedException {
        // Logging in comes before building the list; tests call this again whenever they need rows
        // built from current data.
        loginEmployee();
        return Robolectric.buildActivity(AssignedInstallationRoofTop.class).setup().get();
    }

    /** Searches the list for a case number and taps its row. */
    private static <T extends Activity> ActivityController<T> openRow(AssignedInstallationRoofTop list, String docno, Class<T> type) {
        ((EditText) list.findViewById(R.id.search)).setText(docno);
        // The search leaves the wanted case as row 0, so the tap picks it.
        tap(list.findViewById(R.id.survey_list), 0);
        Intent next = nextStarted(list);
        // The asserted class shows whether the row opened as a rejected case or as a normal one.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Taps a view of a screen and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        // Clearing the queue of started activities first means the intent read after the click is
        // the one this click started, not an unread one left by an earlier tap.
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(viewId).performClick();
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** "Start without Enquiry", confirmed: the installation screen it opens. */
    private static Intent startWithoutEnquiry(Activity list) {
        shadowOf(list).clearNextStartedActivities();
        list.findViewById(R.id.without_enq_survey).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the confirm click before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(list);
    }

    private static Intent nextStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // start, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    private static View row(ListView list, int position) {
        // A null recycled view makes the adapter inflate a new row, so rows can be read without
        // laying the list out.
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(ListView list, int position) {
        // The list's context is its activity; clearing that activity's started intents lets
        // nextStarted return the intent from this tap.
        shadowOf((Activity) list.getContext()).clearNextStartedActivities();
        // The position is also passed as the row id.
        list.performItemClick(row(list, position), position, position);
    }

    /** The case numbers the rows show. */
    private static List<String> docnos(ListView list) {
        List<String> shown = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are read in adapter order, so the expected lists in the tests follow that
            // order.
            shown.add(((TextView) row(list, i).findViewById(R.id.case_id_value)).getText().toString());
        }
        return shown;
    }

    private static int rightIcon(Activity screen, int id) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right icon;
        // getCreatedFromResId gives the resource it was loaded from, for comparison with
        // R.drawable ids.
        return shadowOf(((TextView) screen.findViewById(id)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    private static int drawableRes(ImageView view) {
        // Uses the same resource lookup for the drawable of an ImageView.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
