/*
 * Drives the roof-top survey screens under Robolectric with a logged-in employee and the shared
 * stub server. The tests check which enquiries the survey list shows, how the survey hub and its
 * section screens store answers and photos, and what reaches the server. Section screens are
 * opened by clicking a hub control and building the activity from the intent that click started.
 * When a section is left, returnTo sends the hub through the callbacks of a screen coming back to
 * the front. Saving a survey starts SyncDataService, which the test runs itself, then waits on the
 * server's recorded uploads and reads local rows through a new DatabaseHelper.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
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

/** Roof-top surveys: the list, the survey screens with their photos, the upload, and rejected roof-top surveys. */
public class RoofTopSurveyTest extends AppTest {

    /**
     * Only permissions are set here; fillAndComplete supplies the location that a completed survey
     * uses.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void roofTopSurveysAreListedAndSearched() throws Exception {
        loginEmployee();
        InspectionListRoofTop list = Robolectric.buildActivity(InspectionListRoofTop.class).setup().get();

        // containsAll allows further roof-top rows in the list; the pump-set enquiry 1000000001
        // must be absent.
        assertTrue(rows(list).containsAll(List.of("1000000002", "1000000004", "1000000006")));
        assertFalse("a pump-set enquiry", rows(list).contains("1000000001"));
        ((TextView) list.findViewById(R.id.search)).setText("NEHA");
        // After the search only 1000000004 remains, so row 0 below is that case.
        assertEquals(List.of("1000000004"), rows(list));

        SurveyRoofTopInitial survey = openRow(list, 0).get();
        // The survey screen receives the case number as the enq_docno extra.
        assertEquals("1000000004", survey.getIntent().getStringExtra("enq_docno"));
    }

    @Test
    public void filledRoofTopSurveyWithPhotosIsUploadedAndShownDone() throws Exception {
        loginEmployee();
        InspectionListRoofTop list = Robolectric.buildActivity(InspectionListRoofTop.class).setup().get();
        // The row position is taken from the list's own order, so the test does not depend on
        // where 1000000002 sits.
        ActivityController<SurveyRoofTopInitial> hub = openRow(list, rows(list).indexOf("1000000002"));

        fillAndComplete(hub);
        Map<String, String> sent = uploadedSurvey("1000000002");
        assertEquals("Kavita Joshi", sent.get("person_name"));
        assertEquals("120 kVA", sent.get("contract_demand"));
        assertEquals("RCC", sent.get("roof_type"));
        // survey_lat is the 23.25 latitude that fillAndComplete sets as the last known GPS
        // location.
        assertEquals("23.25", sent.get("survey_lat"));
        // The fourteen doc_img_doc fields checked here match the fourteen photos fillAndComplete
        // takes, in slots numbered 1 to 14.
        for (int i = 1; i <= 14; i++) assertFalse("photo " + i, sent.get("doc_img_doc" + i + "_sap").isEmpty());

        // The save button of the completed survey is hidden.
        assertEquals(View.GONE, hub.get().findViewById(R.id.save).getVisibility());
        InspectionListRoofTop again = Robolectric.buildActivity(InspectionListRoofTop.class).setup().get();
        assertEquals(R.drawable.right_mark_icn_green, statusIcon(again, rows(again).indexOf("1000000002")));
    }

    /**
     * A survey started without an enquiry carries flag_survey_without_enq X and a local number
     * beginning 10001; after upload the server creates an enquiry with a new number, and both the
     * local record and the list move to it.
     */
    @Test
    public void roofTopSurveyWithoutEnquiryGetsTheServerNumber() throws Exception {
        loginEmployee();
        InspectionListRoofTop list = Robolectric.buildActivity(InspectionListRoofTop.class).setup().get();
        Intent start = startWithoutEnquiry(list);
        assertEquals("X", start.getStringExtra("flag_survey_without_enq"));
        String phoneNumber = start.getStringExtra("enq_docno");
        assertTrue(phoneNumber.startsWith("10001"));

        fillAndComplete(Robolectric.buildActivity(SurveyRoofTopInitial.class, start).setup());
        uploadedSurvey(phoneNumber);

        // The new server enquiry is found by its enqname while 1000000002 is skipped, so an
        // existing enquiry under the same name is not picked.
        Map<String, String> created = server.records("enquiries").stream()
                .filter(e -> "Kavita Joshi".equals(e.get("enqname")) && !"1000000002".equals(e.get("enqdocno")))
                .findFirst().get();
        String serverNumber = created.get("enqdocno");
        assertNotEquals(phoneNumber, serverNumber);
        // The created enquiry is typed SURVEY_ROOFTOP in its sury_type field.
        assertEquals("SURVEY_ROOFTOP", created.get("sury_type"));
        // This is read without waiting, after the wait in uploadedSurvey on the local
        // survey_completed query.
        assertEquals("X", db().getSurveyRoofTopInformation("survey_roof_top", serverNumber).getSync());
        InspectionListRoofTop again = Robolectric.buildActivity(InspectionListRoofTop.class).setup().get();
        assertTrue(rows(again).contains(serverNumber));
        // The local 10001 number no longer appears in the list.
        assertFalse(rows(again).contains(phoneNumber));
        assertEquals(R.drawable.right_mark_icn_green, statusIcon(again, rows(again).indexOf(serverNumber)));
    }

    /**
     * Starts the rejection hub directly for enquiry 1000000004 and retakes the rejected photos one
     * at a time; save is refused until both are in, and after upload the enquiry's rejection
     * fields are cleared.
     */
    @Test
    public void rejectedRoofTopSurveyIsCorrectedAndUploaded() throws Exception {
        loginEmployee();
        // Enquiry 1000000004 came back rejected for roof photos 1 and 3.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RejSurveyRoofInitial.class)
                .putExtra("enq_docno", "1000000004");
        ActivityController<RejSurveyRoofInitial> hub = Robolectric.buildActivity(RejSurveyRoofInitial.class, start).setup();

        RejSurveyRoofTopDocument screen = open(hub.get(), R.id.additional_docs, RejSurveyRoofTopDocument.class).get();
        // Only the rejected slots 1 and 3 are shown; slot 2 is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_doc_1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_doc_2).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_doc_3).getVisibility());
        takePhoto(screen, R.id.img_doc_1);
        screen.onBackPressed();
        returnTo(hub);
        // One rejected photo still missing: refused.
        assertEquals(R.drawable.icn_yellow, endIcon(hub.get(), R.id.additional_docs));
        hub.get().findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        // The refused save starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        screen = open(hub.get(), R.id.additional_docs, RejSurveyRoofTopDocument.class).get();
        takePhoto(screen, R.id.img_doc_3);
        screen.onBackPressed();
        returnTo(hub);
        hub.get().findViewById(R.id.save).performClick();
        // An accepted rejection save shows this toast and starts the service that runSync then
        // runs.
        assertEquals("Rejected Survey Data Successful", ShadowToast.getTextOfLatestToast());
        runSync();
        // The server record is read only after the local survey_roof_rej row's sync flag reads X.
        waitFor(() -> "X".equals(db().getSurveyRoofTopInformation("survey_roof_rej", "1000000004").getSync()));

        // get(0) takes the first SURVEY_ROOF_REJ_DATA upload the server recorded.
        Map<String, String> sent = server.uploads("SURVEY_ROOF_REJ_DATA").get(0);
        assertEquals("1000000004", sent.get("enqdocno"));
        assertFalse(sent.get("doc_img_doc1_sap").isEmpty());
        assertFalse(sent.get("doc_img_doc3_sap").isEmpty());
        // After upload, both the doc_roof1_rej mark and sury_apr of the local enquiry read as
        // empty strings.
        assertEquals("", db().getEnquiryInformation("1000000004").getDoc_roof1_rej());
        assertEquals("", db().getEnquiryInformation("1000000004").getSury_apr());
    }

    /**
     * A survey whose contact mobile number is missing cannot be saved, and its local record stays
     * not completed.
     */
    @Test
    public void missingRequiredFieldIsRefused() throws Exception {
        loginEmployee();
        InspectionListRoofTop list = Robolectric.buildActivity(InspectionListRoofTop.class).setup().get();
        Intent start = startWithoutEnquiry(list);
        ActivityController<SurveyRoofTopInitial> hub = Robolectric.buildActivity(SurveyRoofTopInitial.class, start).setup();

        // General information without the contact's mobile number stays yellow.
        GeneralInfoRoofTop general = open(hub.get(), R.id.general_info, GeneralInfoRoofTop.class).get();
        fillGeneralInfo(general);
        // fillGeneralInfo sets every field, then only the mobile field is emptied.
        text(general, R.id.person_mob_et, "");
        general.onBackPressed();
        returnTo(hub);
        assertEquals(R.drawable.icn_yellow, endIcon(hub.get(), R.id.general_info));

        hub.get().findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // survey_completed stays an empty string for the local record under the start intent's
        // number.
        assertEquals("", db().getSurveyRoofTopInformation("survey_roof_top", start.getStringExtra("enq_docno")).getSurvey_completed());
    }

    /**
     * Leaving a survey started without an enquiry before anything is entered deletes both its
     * enquiry row and its survey row.
     */
    @Test
    public void leavingASurveyWithoutEnquiryBeforeGeneralInfoRemovesIt() throws Exception {
        loginEmployee();
        InspectionListRoofTop list = Robolectric.buildActivity(InspectionListRoofTop.class).setup().get();
        Intent start = startWithoutEnquiry(list);
        String phoneNumber = start.getStringExtra("enq_docno");
        // The survey row exists as soon as the start is confirmed, before the hub opens.
        assertTrue(db().isRecordExist("tbl_survey_roof_top", "enqdocno", phoneNumber));

        Robolectric.buildActivity(SurveyRoofTopInitial.class, start).setup().get().onBackPressed();
        assertFalse(db().isRecordExist("tbl_enquiry", "enqdocno", phoneNumber));
        assertFalse(db().isRecordExist("tbl_survey_roof_top", "enqdocno", phoneNumber));
    }

    /**
     * Radio choices made by click in the roof screen are stored as No and Yes; they are read
     * straight after back, without cycling the hub.
     */
    @Test
    public void roofAndVehicleAccessAreStoredAsChosen() throws Exception {
        loginEmployee();
        ActivityController<SurveyRoofTopInitial> hub = openSurvey("1000000002");
        RoofInfo roof = open(hub.get(), R.id.rooftop_detail, RoofInfo.class).get();
        // check uses performClick, which fires the click listeners, whereas fillAndComplete calls
        // setChecked.
        check(roof, R.id.vehicle_access_no_rb2);
        check(roof, R.id.roof_access_yes_rb6);
        roof.onBackPressed();

        assertEquals("No", db().getSurveyRoofTopInformation("survey_roof_top", "1000000002").getVehicle_accessibility());
        assertEquals("Yes", db().getSurveyRoofTopInformation("survey_roof_top", "1000000002").getRoof_accessibility());
    }

    /**
     * Radio answers in the electrical and roof screens show as checked when the screens are
     * reopened, and they are kept in the database.
     */
    @Test
    public void savedAnswersReopenAsSaved() throws Exception {
        loginEmployee();
        ActivityController<SurveyRoofTopInitial> hub = openSurvey("1000000002");
        ElectricalInfo electrical = open(hub.get(), R.id.electrical_detail, ElectricalInfo.class).get();
        for (int id : new int[]{R.id.grid_no_rb, R.id.connection_three_rb1, R.id.ventilation_no_rb2}) check(electrical, id);
        electrical.onBackPressed();
        RoofInfo roof = open(hub.get(), R.id.rooftop_detail, RoofInfo.class).get();
        check(roof, R.id.roof_access_no_rb6);
        roof.onBackPressed();

        // Two passes, so the answers must still read as saved after each screen was already
        // reopened and left once.
        for (int reopening = 0; reopening < 2; reopening++) {
            electrical = open(hub.get(), R.id.electrical_detail, ElectricalInfo.class).get();
            for (int id : new int[]{R.id.grid_no_rb, R.id.connection_three_rb1, R.id.ventilation_no_rb2}) {
                assertTrue(((RadioButton) electrical.findViewById(id)).isChecked());
            }
            electrical.onBackPressed();
            roof = open(hub.get(), R.id.rooftop_detail, RoofInfo.class).get();
            assertTrue(((RadioButton) roof.findViewById(R.id.roof_access_no_rb6)).isChecked());
            roof.onBackPressed();
        }
        // The grid and ventilation no buttons store No, and the roof access no button stores No as
        // well.
        assertEquals("No", db().getSurveyRoofTopInformation("survey_roof_top", "1000000002").getGrid_availbility());
        assertEquals("No", db().getSurveyRoofTopInformation("survey_roof_top", "1000000002").getVentilation());
        assertEquals("No", db().getSurveyRoofTopInformation("survey_roof_top", "1000000002").getRoof_accessibility());
    }

    /**
     * Right after login, the downloaded survey of 1000000004 holds its coordinates as these exact
     * strings, with four decimals and the trailing zero kept.
     */
    @Test
    public void downloadedSurveyKeepsLatitudeAndLongitude() throws Exception {
        loginEmployee();
        assertEquals("23.6330", db().getSurveyRoofTopInformation("survey_roof_top", "1000000004").getSurvey_lat());
        assertEquals("77.4330", db().getSurveyRoofTopInformation("survey_roof_top", "1000000004").getSurvey_long());
    }

    // ---------------------------------------------------------------------------------------

    /** Fills every section of the opened roof-top survey, takes all 14 photos, completes it and runs the upload. */
    private static void fillAndComplete(ActivityController<SurveyRoofTopInitial> hub) throws Exception {
        SurveyRoofTopInitial survey = hub.get();

        // The last known GPS location is set before the location control is tapped, so the tap has
        // a location to record; 23.25 later appears as survey_lat.
        LocationManager locations = (LocationManager) survey.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.25);
        here.setLongitude(77.41);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        survey.findViewById(R.id.survey_loaction).performClick();

        GeneralInfoRoofTop general = open(survey, R.id.general_info, GeneralInfoRoofTop.class).get();
        fillGeneralInfo(general);
        general.onBackPressed();
        // returnTo after each section lets the hub refresh its status icons before the next
        // section opens.
        returnTo(hub);

        ElectricalInfo electrical = open(survey, R.id.electrical_detail, ElectricalInfo.class).get();
        text(electrical, R.id.contract_demand_et, "120 kVA");
        text(electrical, R.id.connected_load_et, "80 kW");
        text(electrical, R.id.control_room_location_et, "Ground floor");
        text(electrical, R.id.control_room_distance_et, "30 m");
        text(electrical, R.id.control_room_dimension_et, "3 x 4 m");
        ((RadioButton) electrical.findViewById(R.id.connection_three_rb1)).setChecked(true);
        // The electrical radio was set with setChecked, without a click, before leaving the
        // screen.
        electrical.onBackPressed();
        returnTo(hub);

        RoofInfo roof = open(survey, R.id.rooftop_detail, RoofInfo.class).get();
        ((RadioButton) roof.findViewById(R.id.roof_rcc_rb1)).setChecked(true);
        text(roof, R.id.roof_azimuth_et, "180");
        text(roof, R.id.roof_slab_et, "150 mm");
        text(roof, R.id.roof_area_et, "60");
        text(roof, R.id.no_of_shading_object_et, "2");
        text(roof, R.id.no_of_floor_et, "2");
        text(roof, R.id.height_from_ground_et, "7 m");
        roof.onBackPressed();
        returnTo(hub);

        // The document screen's controller is kept because its three sub-screens and three direct
        // slots are all reached from the same activity.
        ActivityController<DocumentRoofTop> documents = open(survey, R.id.additional_docs, DocumentRoofTop.class);
        DocumentRoofPhoto roofPhotos = open(documents.get(), R.id.img_roof, DocumentRoofPhoto.class).get();
        // Roof photos fill slots 1 to 5.
        for (int id : new int[]{R.id.img_doc_1, R.id.img_doc_2, R.id.img_doc_3, R.id.img_doc_4, R.id.img_doc_5}) {
            takePhoto(roofPhotos, id);
        }
        roofPhotos.onBackPressed();
        DocumentShadowObjectPhoto shadows = open(documents.get(), R.id.img_shadow_object, DocumentShadowObjectPhoto.class).get();
        // Shadow-object photos fill slots 8 to 11.
        for (int id : new int[]{R.id.img_doc_8, R.id.img_doc_9, R.id.img_doc_10, R.id.img_doc_11}) takePhoto(shadows, id);
        shadows.onBackPressed();
        // The SPV area screen holds slots 6 and 7.
        DocumentSPVAreaPhoto spv = open(documents.get(), R.id.img_spv_area, DocumentSPVAreaPhoto.class).get();
        takePhoto(spv, R.id.img_doc_6);
        takePhoto(spv, R.id.img_doc_7);
        assertEquals(R.drawable.right_mark_icn_green, endIcon(spv, R.id.img_doc_7));
        spv.onBackPressed();
        // Slots 12 to 14 sit on the document screen itself.
        for (int id : new int[]{R.id.img_doc12, R.id.img_doc13, R.id.img_doc14}) takePhoto(documents.get(), id);
        // Only the document screen goes back here, because each sub-screen already went back to
        // it.
        documents.get().onBackPressed();
        returnTo(hub);

        // All five hub entries, the location entry included, must be green before save is tried.
        for (int id : new int[]{R.id.survey_loaction, R.id.general_info, R.id.electrical_detail, R.id.rooftop_detail, R.id.additional_docs}) {
            assertEquals(R.drawable.right_mark_icn_green, endIcon(survey, id));
        }
        survey.findViewById(R.id.save).performClick();
        // The accepted save shows this toast and starts the sync service.
        assertEquals("Roof Top Survey Data save Successful", ShadowToast.getTextOfLatestToast());
        runSync();
    }

    /**
     * Fills every general-information field with accepted values; missingRequiredFieldIsRefused
     * empties the mobile field afterwards.
     */
    private static void fillGeneralInfo(GeneralInfoRoofTop general) {
        text(general, R.id.surveyor_et, "Anil Verma");
        text(general, R.id.site_name_et, "Joshi House");
        text(general, R.id.solar_capicity_et, "5 kW");
        text(general, R.id.person_name_et, "Kavita Joshi");
        text(general, R.id.person_mob_et, "9425000002");
        text(general, R.id.address_et, "12 Lake Road");
        text(general, R.id.block_et, "Berasia");
        // Spinners are picked in the order system type, state, district, tehsil, because each pick
        // waits for the lists that depend on it before the next one runs.
        pick(general, R.id.spinner_system_type, "Grid-Tied");
        pick(general, R.id.spinner_state, "Madhya Pradesh");
        pick(general, R.id.spinner_district, "Bhopal");
        pick(general, R.id.spinner_tehsil, "Berasia");
    }

    /** Starts the upload the survey screen asked for, as the system would. */
    private static void runSync() {
        // The next recorded service start must be SyncDataService.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncDataService.class.getName(), sync.getComponent().getClassName());
        // create, then startCommand with flags 0 and start id 1, runs one start the way the system
        // would deliver it.
        Robolectric.buildService(SyncDataService.class, sync).create().startCommand(0, 1);
    }

    /** Waits for the roof-top survey posted under this number, and its local row to be marked synced. */
    private static Map<String, String> uploadedSurvey(String posted) throws InterruptedException {
        // The wait ends only when both conditions hold: the server has a SURVEY_DATA_ROOF_TOP
        // record with this enqdocno, and the local query for survey_completed with a null argument
        // returns an empty list.
        waitFor(() -> server.uploads("SURVEY_DATA_ROOF_TOP").stream().anyMatch(r -> posted.equals(r.get("enqdocno")))
                && db().getSurveyRoofTop("survey_completed", null).isEmpty());
        // findFirst returns the earliest matching upload.
        return server.uploads("SURVEY_DATA_ROOF_TOP").stream().filter(r -> posted.equals(r.get("enqdocno"))).findFirst().get();
    }

    /** Taps a control that starts another screen and builds that screen from the started intent. */
    private static <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> screen) {
        // The started-activity queue is not cleared first; started checks the class, so a leftover
        // intent fails the test rather than opening a wrong screen.
        from.findViewById(viewId).performClick();
        return started(from, screen);
    }

    /** "Survey without enquiry", confirmed: the intent that opens the new survey. */
    private static Intent startWithoutEnquiry(InspectionListRoofTop list) {
        list.findViewById(R.id.without_enq_survey).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the confirm click before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(SurveyRoofTopInitial.class.getName(), start.getComponent().getClassName());
        return start;
    }

    /** Taps a row of the roof-top survey list. */
    private static ActivityController<SurveyRoofTopInitial> openRow(InspectionListRoofTop list, int position) {
        ListView view = list.findViewById(R.id.survey_list);
        // A null convertView makes the adapter inflate a new row, and the position is also passed
        // as the row id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        return started(list, SurveyRoofTopInitial.class);
    }

    /** Back on a screen that another one covered: it went to the background and now comes back. */
    private static void returnTo(ActivityController<?> screen) {
        // pause, stop, restart, resume is the order of callbacks the hub receives when a covering
        // screen finishes.
        screen.pause().stop().restart().resume();
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        // The next started intent is taken off the queue, checked against the expected class, and
        // used to create, start and resume the screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Photo slot: choose "Take Photo" and answer as the camera app does, with a real JPEG in the file asked for. */
    private static void takePhoto(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The slot must open the camera with ACTION_IMAGE_CAPTURE.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // A 64 by 48 picture with the left half 0xCC2200 and the right half 0x0044CC, split at x
        // 32, gives the JPEG encoder content that is not blank.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, x < 32 ? 0xCC2200 : 0x0044CC);
        ImageIO.write(image, "jpg", new File(output.getPath()));
        // The result carries no data intent, so the screen must read the file it named in
        // EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Opens this enquiry's survey from the roof-top survey list. */
    private static ActivityController<SurveyRoofTopInitial> openSurvey(String enquiry) {
        // A new list is built on every call, so row positions reflect current data.
        InspectionListRoofTop list = Robolectric.buildActivity(InspectionListRoofTop.class).setup().get();
        return openRow(list, rows(list).indexOf(enquiry));
    }

    /** Taps a radio button, as a user would. */
    private static void check(Activity screen, int id) {
        // performClick fires the click listeners and updates the radio group's selection.
        screen.findViewById(id).performClick();
    }

    private static void text(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /** Selects the entry with this text, as a user would, and lets the dependent lists load. */
    private static void pick(Activity screen, int id, String value) {
        // Idling first runs posted work that fills the spinner, such as a list loaded after an
        // earlier pick.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every matching entry is selected, so with duplicate entries the last one wins.
            if (value.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // If no entry matches, the selection stays unchanged and this assertion fails.
        assertEquals(value, spinner.getSelectedItem());
        // Idling again delivers the selection to listeners that load the next dependent list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(InspectionListRoofTop list) {
        ListView view = list.findViewById(R.id.survey_list);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // A null convertView inflates a new row for position i, read in adapter order.
            View row = view.getAdapter().getView(i, null, view);
            numbers.add(((TextView) row.findViewById(R.id.case_id_value)).getText().toString());
        }
        return numbers;
    }

    private static int statusIcon(InspectionListRoofTop list, int position) {
        ListView view = list.findViewById(R.id.survey_list);
        View row = view.getAdapter().getView(position, null, view);
        ImageView icon = row.findViewById(android.support.v4.R.id.icon);
        // getCreatedFromResId gives the drawable resource of the row icon, for comparison with
        // R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static int endIcon(Activity screen, int id) {
        // Index 2 of getCompoundDrawables is the right icon of left, top, right and bottom.
        return shadowOf(((TextView) screen.findViewById(id)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    private static DatabaseHelper db() {
        // A new helper is built on every call, and each read reflects the stored data at that
        // moment.
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }
}
