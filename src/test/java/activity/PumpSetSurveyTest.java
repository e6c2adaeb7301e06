/*
 * Drives the pump-set survey screens under Robolectric, starting each test from InspectionList and
 * opening a survey by tapping a list row or through the without-enquiry button. Each section is
 * filled by opening its screen with open and returning with back, and then save is pressed. Save
 * is checked through the toast, the DatabaseHelper record, and the record that runSync gets the
 * server to receive from SyncDataService. Navigation is simulated by hand: next follows the Intent
 * the current screen started and stops that screen, while back restarts and resumes the screen
 * below so it re-reads what the child stored. The requiredPhotos field is state shared with
 * fillSurvey, and a test may replace it before filling.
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
import android.widget.EditText;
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
import bean.SurveyBean;
import database.DatabaseHelper;

/** Pump-set survey: the list, a survey with and without an enquiry, in another category, and a rejected survey. */
public class PumpSetSurveyTest extends AppTest {

    /**
     * Created in logIn for each test on the application context; the first argument of
     * getSurveyInformation picks the "survey" or "survey_rej" records, and the second is the doc
     * number.
     */
    DatabaseHelper db;
    /** The photo slots that fillSurvey expects the documents screen to ask for. */
    List<Integer> requiredPhotos = List.of(R.id.shadow_free_doc, R.id.khasra_doc, R.id.id_proof_doc, R.id.bank_account_doc);

    /**
     * Camera, storage and location permissions are granted on the application shadow before login,
     * so the screens' permission checks find them granted.
     */
    @Before
    public void logIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        loginEmployee();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listShowsPumpSetEnquiriesAndSearchNarrowsIt() {
        // setup() creates, starts and resumes the list; caseIds reads the case_id_value text of
        // every adapter row, so the order here is the adapter's order.
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        assertEquals(List.of("1000000001", "1000000003", "1000000005"), caseIds(list.get()));

        ((EditText) list.get().findViewById(R.id.search)).setText("HUZ");
        assertEquals(List.of("1000000001", "1000000003"), caseIds(list.get()));
        ((EditText) list.get().findViewById(R.id.search)).setText("mohan");
        assertEquals(List.of("1000000003"), caseIds(list.get()));

        // Tapping the row found opens its survey.
        SurveyInitial survey = tapRow(list, "1000000003").get();
        // The opened SurveyInitial carries the tapped case id in enq_docno.
        assertEquals("1000000003", survey.enq_docno);
    }

    @Test
    public void enquirySurveyIsFilledCompletedUploadedAndShownDone() throws Exception {
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        // isDone compares the row's icon with the green right-mark drawable, so a fresh enquiry
        // starts without it.
        assertFalse(isDone(list.get(), "1000000001"));
        ActivityController<SurveyInitial> survey = tapRow(list, "1000000001");

        fillSurvey(survey, "Ramesh Yadav", "Deep well");
        survey.get().findViewById(R.id.save).performClick();
        assertEquals("Survey Data Successful", ShadowToast.getTextOfLatestToast());
        // A successful save hides the save button.
        assertEquals(View.GONE, survey.get().findViewById(R.id.save).getVisibility());
        // runSync checks that the started service asks for "survey_data" and returns the newest
        // SURVEY_DATA record received.
        Map<String, String> sent = runSync("survey_data", "SURVEY_DATA");
        assertEquals("1000000001", sent.get("enqdocno"));
        assertEquals("Ramesh Yadav", sent.get("person_name"));
        assertEquals("Deep well", sent.get("bore_casing"));
        assertEquals("3HP", sent.get("motor_pump_type"));
        assertEquals("15", sent.get("distance_bore_spv"));
        // The latitude is the one simulated by captureLocation.
        assertEquals("23.2599", sent.get("survey_lat"));
        // Non-empty image fields show that the JPEGs written by takePhoto travelled with the
        // record.
        assertFalse(sent.get("img_shadow_free").isEmpty());
        assertFalse(sent.get("img_bank_account").isEmpty());
        // The local record's sync value becoming "X" follows the upload but not at once, so
        // waitFor repeats the check.
        waitFor(() -> "X".equals(db.getSurveyInformation("survey", "1000000001").getSync()));

        // Back on the list (it reloads itself) the survey is marked done.
        InspectionList reloaded = leave(survey, list, InspectionList.class).get();
        assertTrue(isDone(reloaded, "1000000001"));
    }

    @Test
    public void scCategorySurveyIsCompletedAndSaved() throws Exception {
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        // startWithoutEnquiry gives a survey whose enq_docno was made on the phone and not taken
        // from a list row.
        ActivityController<SurveyInitial> survey = startWithoutEnquiry(list);
        // Category "SC" and skippedPhoto 0, which matches no slot id, so every photo is taken.
        fillSurvey(survey, "Lakhan Singh", "PVC", "SC", 0);
        survey.get().findViewById(R.id.save).performClick();
        assertEquals("Survey Data Successful", ShadowToast.getTextOfLatestToast());
        SurveyBean saved = db.getSurveyInformation("survey", survey.get().enq_docno);
        assertEquals("X", saved.getSurvey_completed());
        assertEquals("SC", saved.getCategory());
    }

    @Test
    public void surveyWithoutEnquiryGetsTheServerNumber() throws Exception {
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        ActivityController<SurveyInitial> survey = startWithoutEnquiry(list);
        // Before upload the survey carries a phone-side number beginning with "10001", and that
        // number is sent as enqdocno.
        String phoneNumber = survey.get().enq_docno;
        assertTrue(phoneNumber.startsWith("10001"));

        fillSurvey(survey, "Lakhan Singh", "PVC");
        survey.get().findViewById(R.id.save).performClick();
        assertEquals(phoneNumber, runSync("survey_data", "SURVEY_DATA").get("enqdocno"));
        // The server creates an enquiry for this person under a different number, and the local
        // survey is then found under that server number.
        String serverNumber = server.records("enquiries").stream()
                .filter(e -> "Lakhan Singh".equals(e.get("enqname"))).findFirst().get().get("enqdocno");
        assertNotEquals(phoneNumber, serverNumber);
        waitFor(() -> "X".equals(db.getSurveyInformation("survey", serverNumber).getSync()));

        InspectionList reloaded = leave(survey, list, InspectionList.class).get();
        // After the sync the list shows only the server number, and the enquiry itself is also
        // stored locally under it.
        assertTrue(caseIds(reloaded).contains(serverNumber));
        assertFalse(caseIds(reloaded).contains(phoneNumber));
        assertTrue(isDone(reloaded, serverNumber));
        assertEquals("Lakhan Singh", db.getEnquiryInformation(serverNumber).getEnqname());
    }

    @Test
    public void surveyWithoutEnquiryLeftBeforeGeneralInfoIsDiscarded() {
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        ActivityController<SurveyInitial> survey = startWithoutEnquiry(list);
        String phoneNumber = survey.get().enq_docno;

        // Leaving before general info is opened drops the phone-side number from the list.
        InspectionList reloaded = leave(survey, list, InspectionList.class).get();
        assertFalse(caseIds(reloaded).contains(phoneNumber));
        // getSurveyInformation still returns a record for this number, not null, and its place is
        // empty.
        assertTrue(db.getSurveyInformation("survey", phoneNumber).getSurvey_place().isEmpty());
    }

    @Test
    public void generalInfoShowsEachSavedMobileUnderItsOwnFieldAndPowerGridNo() {
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        ActivityController<SurveyInitial> survey = startWithoutEnquiry(list);
        GeneralInfo general = open(survey, R.id.general_info, GeneralInfo.class).get();
        type(general, R.id.section_head_mobile_et, "9000000001");
        type(general, R.id.sarpanch_mobile_et, "9000000002");
        // Yes is clicked and then No, so the stored value must follow the last click.
        general.findViewById(R.id.power_grid_yes_rb).performClick();
        general.findViewById(R.id.power_grid_no_rb).performClick();
        back(general, survey);

        // Reopening the screen reads back what back stored: each mobile stays under its own field
        // and No is checked.
        GeneralInfo reopened = open(survey, R.id.general_info, GeneralInfo.class).get();
        assertEquals("9000000001", text(reopened, R.id.section_head_mobile_et));
        assertEquals("9000000002", text(reopened, R.id.sarpanch_mobile_et));
        assertTrue(((RadioButton) reopened.findViewById(R.id.power_grid_no_rb)).isChecked());
        back(reopened, survey);
        // The No choice is stored as "N".
        assertEquals("N", db.getSurveyInformation("survey", survey.get().enq_docno).getPower_grid_yes_no());
    }

    @Test
    public void emptyRequiredFieldRefusesSave() throws Exception {
        // Everything filled but the bore casing, which general information requires.
        assertSaveRefused("", 0);
    }

    @Test
    public void missingRequiredPhotoRefusesSave() throws Exception {
        // Everything filled but the bank passbook photo, which the scheme requires.
        assertSaveRefused("PVC", R.id.bank_account_doc);
    }

    /**
     * Shared by the two refusal tests: an empty boreCasing leaves a required field blank, and a
     * non-zero skippedPhoto leaves that slot without a photo. Refusal is checked four ways: the
     * toast, save still visible, no service started and survey_completed still empty.
     */
    private void assertSaveRefused(String boreCasing, int skippedPhoto) throws Exception {
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        ActivityController<SurveyInitial> survey = startWithoutEnquiry(list);
        fillSurvey(survey, "Lakhan Singh", boreCasing, "GEN", skippedPhoto);
        survey.get().findViewById(R.id.save).performClick();

        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, survey.get().findViewById(R.id.save).getVisibility());
        // A null next started service means save did not start the sync.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(db.getSurveyInformation("survey", survey.get().enq_docno).getSurvey_completed().isEmpty());
    }

    @Test
    public void locationTakenLastUnlocksSave() throws Exception {
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        ActivityController<SurveyInitial> survey = startWithoutEnquiry(list);
        // Passing survey_loaction as skippedPhoto makes fillSurvey skip captureLocation only; it
        // is not a photo slot, so every photo is still taken.
        fillSurvey(survey, "Mohan Lal", "PVC", "GEN", R.id.survey_loaction);
        // The location is taken after every section is filled, and save must still accept it.
        captureLocation(survey);
        survey.get().findViewById(R.id.save).performClick();
        assertEquals("Survey Data Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requiredFieldClearedAfterItsSectionTurnedGreenRefusesSave() throws Exception {
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        ActivityController<SurveyInitial> survey = startWithoutEnquiry(list);
        fillSurvey(survey, "Sohan Lal", "PVC");
        // A complete fill is followed by emptying the bore casing, so save must check the fields
        // again rather than rely on the section's earlier finished state.
        GeneralInfo general = open(survey, R.id.general_info, GeneralInfo.class).get();
        type(general, R.id.bore_casing, "");
        back(general, survey);
        survey.get().findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryThatRequiresNoPhotosIsSavedWithoutThem() throws Exception {
        // The server asks no survey documents of KUSUM-B / ST.
        db.getWritableDatabase().delete("tbl_req_doc", "doctype=? AND scheme=? AND category=?", new String[]{"SURY", "KUSUM-B", "ST"});
        // Reassigning the field touches only this test, because JUnit builds a new test instance
        // for each test method.
        requiredPhotos = List.of();
        ActivityController<SurveyInitial> survey = startWithoutEnquiry(Robolectric.buildActivity(InspectionList.class).setup());
        fillSurvey(survey, "Lakhan Singh", "PVC", "ST", 0);
        survey.get().findViewById(R.id.save).performClick();
        assertEquals("Survey Data Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectedSurveyIsCorrectedUploadedAndLeavesTheList() throws Exception {
        ActivityController<InspectionList> list = Robolectric.buildActivity(InspectionList.class).setup();
        shadowOf(list.get()).clickMenuItem(R.id.action_rejected_data);
        ActivityController<RejectedSurvey> rejected = next(list, RejectedSurvey.class);
        // Both kinds are listed; the roof-top one opens its own screen.
        assertEquals(List.of("1000000003", "1000000004"), caseIds(rejected.get()));
        assertFalse(isDone(rejected.get(), "1000000003"));
        // The roof-top case opens RejSurveyRoofInitial, and that controller is dropped. Restarting
        // the rejected list makes it start a new RejectedSurvey, which next follows.
        tapRow(rejected, "1000000004", RejSurveyRoofInitial.class);
        rejected.restart().resume();
        rejected = next(rejected, RejectedSurvey.class);
        ActivityController<RejSurveyInitial> rej = tapRow(rejected, "1000000003", RejSurveyInitial.class);

        // Nothing re-taken yet: save is refused.
        rej.get().findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());

        // Only the two rejected photos are asked for.
        ActivityController<RejSurveyDocument> docs = open(rej, R.id.additional_docs, RejSurveyDocument.class);
        // The rejected documents screen shows only the shadow-free and id-proof slots, in SLOTS
        // order.
        assertEquals(List.of(R.id.shadow_free_doc, R.id.id_proof_doc), visibleSlots(docs.get()));
        takePhoto(docs.get(), R.id.shadow_free_doc);
        takePhoto(docs.get(), R.id.id_proof_doc);
        back(docs, rej);

        rej.get().findViewById(R.id.save).performClick();
        // The rejected save has its own success toast.
        assertEquals("Rejected Survey Data Successful", ShadowToast.getTextOfLatestToast());
        // Corrected: the rejected list no longer shows it.
        rejected.restart().resume();
        assertEquals(List.of("1000000004"), caseIds(next(rejected, RejectedSurvey.class).get()));
        // The rejected upload uses the "survey_rej_data" kind and the SURVEY_REJ_DATA records.
        Map<String, String> sent = runSync("survey_rej_data", "SURVEY_REJ_DATA");
        assertEquals("1000000003", sent.get("enqdocno"));
        assertFalse(sent.get("img_shadow_free").isEmpty());
        assertFalse(sent.get("img_id_proof").isEmpty());
        // The sync flag is read from the "survey_rej" records, not from "survey".
        waitFor(() -> "X".equals(db.getSurveyInformation("survey_rej", "1000000003").getSync()));
        // After the upload, the server enquiry for this case has an empty sury_apr.
        assertEquals("", server.records("enquiries").stream()
                .filter(e -> "1000000003".equals(e.get("enqdocno"))).findFirst().get().get("sury_apr"));
    }

    // ---------------------------------------------------------------------------------------

    private void fillSurvey(ActivityController<SurveyInitial> survey, String person, String boreCasing) throws Exception {
        // Defaults to category "GEN" and skippedPhoto 0, which equals no slot id, so nothing is
        // skipped.
        fillSurvey(survey, person, boreCasing, "GEN", 0);
    }

    /**
     * Fills every section of the open survey (person, bore casing and KUSUM-B category as given),
     * with location and every required photo but skippedPhoto (the location too, if it is skipped).
     */
    private void fillSurvey(ActivityController<SurveyInitial> survey, String person, String boreCasing,
                            String category, int skippedPhoto) throws Exception {
        // The survey_loaction id doubles as the marker for leaving out the location fix.
        if (skippedPhoto != R.id.survey_loaction) captureLocation(survey);

        // Each section follows the same pattern: open its screen, type or select, then back, which
        // restarts SurveyInitial so it sees the section just stored.
        GeneralInfo general = open(survey, R.id.general_info, GeneralInfo.class).get();
        type(general, R.id.place_of_servey_et, "Huzur");
        type(general, R.id.person_name_et, person);
        type(general, R.id.person_mobile_et, "9425000001");
        type(general, R.id.bore_casing, boreCasing);
        // Choices run from state to category, and select idles before reading each spinner and
        // after setting it, so posted work from one choice has run before the next spinner is
        // read.
        select(general, R.id.spinner_state, "Madhya Pradesh");
        select(general, R.id.spinner_district, "Bhopal");
        select(general, R.id.spinner_tehsil, "Huzur");
        select(general, R.id.spinner_scheme, "KUSUM-B");
        select(general, R.id.spinner_category, category);
        back(general, survey);

        InstallationInfo installation = open(survey, R.id.installation_detail, InstallationInfo.class).get();
        // Chooses the borewell option before the borewell measurements are typed.
        installation.findViewById(R.id.borewell_pump_r).performClick();
        type(installation, R.id.size_of_bore_et, "6");
        type(installation, R.id.depth_of_borewelholw_et, "250");
        type(installation, R.id.surface_static_head_et, "40");
        type(installation, R.id.length_of_power_cable_et, "120");
        type(installation, R.id.length_and_diameter_of_discharge_pipe_et, "90");
        back(installation, survey);

        InstallationAreaInfo area = open(survey, R.id.pump_installation_area_detail, InstallationAreaInfo.class).get();
        select(area, R.id.spinner_motor_pump_type, "3HP");
        type(area, R.id.shadow_free_area_et, "200");
        type(area, R.id.distance_bore_spv_et, "15");
        type(area, R.id.pv_module_et, "20");
        // Answers the no-objection question with Yes.
        area.findViewById(R.id.no_objection_yes_rb).performClick();
        back(area, survey);

        // The scheme and category chosen above require these photos.
        Document docs = open(survey, R.id.additional_docs, Document.class).get();
        // The visible slots must equal requiredPhotos exactly and in SLOTS order, and each one
        // except skippedPhoto is then photographed.
        List<Integer> slots = visibleSlots(docs);
        assertEquals(requiredPhotos, slots);
        for (int slot : slots) if (slot != skippedPhoto) takePhoto(docs, slot);
        back(docs, survey);
    }

    /**
     * Enables GPS on the shadow LocationManager and simulates a fix at 23.2599, 77.4126 before the
     * location button is clicked, so the fix is already recorded for the provider when the screen
     * asks. The idle lets the screen handle it before the test goes on.
     */
    private static void captureLocation(ActivityController<SurveyInitial> survey) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.2599);
        fix.setLongitude(77.4126);
        shadowOf(lm).simulateLocation(fix);
        survey.get().findViewById(R.id.survey_loaction).performClick();
        idle();
    }

    /**
     * Clicks the without-enquiry button, confirms the dialog with its positive button, idles so
     * the confirmation's work runs, then follows the started SurveyInitial.
     */
    private ActivityController<SurveyInitial> startWithoutEnquiry(ActivityController<InspectionList> list) {
        list.get().findViewById(R.id.without_enq_survey).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return next(list, SurveyInitial.class);
    }

    /** Starts the service the screen asked for and returns the record the server then received. */
    private Map<String, String> runSync(String kind, String field) throws InterruptedException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(kind, started.getStringExtra("sync_data"));
        int before = server.uploads(field).size();
        Robolectric.buildService(SyncDataService.class, started).create().startCommand(0, 1);
        waitFor(() -> server.uploads(field).size() > before);
        List<Map<String, String>> received = server.uploads(field);
        return received.get(received.size() - 1);
    }

    /**
     * Every photo slot id in the order visibleSlots reports them, so any expected list must use
     * this order.
     */
    private static final int[] SLOTS = {R.id.shadow_free_doc, R.id.khasra_doc, R.id.map_doc, R.id.b_one_doc,
            R.id.id_proof_doc, R.id.passport_photo_doc, R.id.caste_certificate_doc, R.id.bank_account_doc,
            R.id.payment_slip, R.id.borewell_image};

    /**
     * Views that are GONE or INVISIBLE are both left out. Every screen passed in must contain all
     * ten ids, or findViewById returns null and the loop throws.
     */
    private static List<Integer> visibleSlots(Activity screen) {
        List<Integer> shown = new ArrayList<>();
        for (int id : SLOTS) if (screen.findViewById(id).getVisibility() == View.VISIBLE) shown.add(id);
        return shown;
    }

    /** Taps an empty photo slot, takes a photo, and lets the camera return a real JPEG. */
    private static void takePhoto(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        // The left 160 columns get one flat colour and the rest another, so the JPEG is a
        // non-blank image.
        for (int x = 0; x < 320; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, x < 160 ? 0x22AA22 : 0xAA2222);
        ImageIO.write(image, "jpg", photo);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Rows are built through the adapter's getView with no recycled view, so rows that are not
     * laid out on screen are counted too.
     */
    private static List<String> caseIds(Activity screen) {
        ListView list = screen.findViewById(R.id.survey_list);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) ids.add(caseId(list, i));
        return ids;
    }

    private static String caseId(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.case_id_value)).getText().toString();
    }

    /**
     * The row is found by its case id text, and its icon is checked by the resource it was created
     * from. A missing row throws AssertionError rather than returning false.
     */
    private static boolean isDone(Activity screen, String caseId) {
        ListView list = screen.findViewById(R.id.survey_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (caseId.equals(((TextView) row.findViewById(R.id.case_id_value)).getText().toString())) {
                ImageView icon = row.findViewById(android.support.v4.R.id.icon);
                return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.right_mark_icn_green;
            }
        }
        throw new AssertionError("no row " + caseId);
    }

    /**
     * Rows of both list screens open SurveyInitial unless another screen class is given.
     */
    private static ActivityController<SurveyInitial> tapRow(ActivityController<? extends Activity> list, String caseId) {
        return tapRow(list, caseId, SurveyInitial.class);
    }

    /** Taps the list row showing caseId and opens the screen it starts. */
    private static <T extends Activity> ActivityController<T> tapRow(ActivityController<? extends Activity> list,
                                                                      String caseId, Class<T> screen) {
        // The row view is built again and clicked with its position as both position and id, and
        // then the started screen is followed.
        ListView view = list.get().findViewById(R.id.survey_list);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (caseId.equals(caseId(view, i))) {
                View row = view.getAdapter().getView(i, null, view);
                view.performItemClick(row, i, i);
                return next(list, screen);
            }
        }
        throw new AssertionError("no row " + caseId);
    }

    /**
     * Clicks the view with the given id on the current screen and follows the screen it starts.
     */
    private static <T extends Activity> ActivityController<T> open(ActivityController<? extends Activity> from, int id,
                                                                   Class<T> screen) {
        from.get().findViewById(id).performClick();
        return next(from, screen);
    }

    /** The screen the current one started, opened while the current one goes to the background. */
    private static <T extends Activity> ActivityController<T> next(ActivityController<? extends Activity> from,
                                                                   Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each call sees the next screen in start
        // order. The current screen is paused and stopped as if covered, and the new one gets the
        // same intent, so its extras reach it.
        Intent started = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        from.pause().stop();
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** Presses back on the screen and returns to the one below it. */
    private static void back(Activity screen, ActivityController<? extends Activity> below) {
        // Only back is pressed on the child; its controller is not destroyed here. Restarting and
        // resuming the screen below re-runs its start and resume work, and idle then runs what
        // that posts.
        screen.onBackPressed();
        below.restart().resume();
        idle();
    }

    /**
     * Same as the Activity overload, taking the child's controller.
     */
    private static void back(ActivityController<? extends Activity> screen, ActivityController<? extends Activity> below) {
        back(screen.get(), below);
    }

    /** Leaves the survey back to the list, which replaces itself with a fresh one. */
    private static <T extends Activity> ActivityController<T> leave(ActivityController<? extends Activity> screen,
                                                                    ActivityController<? extends Activity> list, Class<T> type) {
        // Resuming the list makes it start a new instance of type, which next asserts and opens.
        back(screen, list);
        return next(list, type);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Items are matched with equals against the adapter's items, so the item text must equal an
     * offered item. An item not offered throws AssertionError, and the final assertEquals confirms
     * the selection still holds after idle.
     */
    private static void select(Activity screen, int id, String item) {
        Spinner spinner = screen.findViewById(id);
        idle();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                idle();
                assertEquals(item, spinner.getSelectedItem());
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /**
     * Runs every task queued on the main looper, which the helpers need after clicks that post
     * work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
