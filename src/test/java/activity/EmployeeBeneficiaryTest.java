/*
 * Drives the beneficiary screens as an employee would, building each activity from the intent the
 * previous one started. The setup grants camera and storage permissions, logs in and clears the
 * starts the login recorded, so each test reads only its own navigation. A test opens
 * AssignedBeneficiary and enters the BeneficiaryInitial hub, either by tapping a downloaded row or
 * by creating a new entry. It then opens BeneficiaryInfo and BeneficiaryDocument from the hub,
 * fills fields and a photo, goes back, and sends the hub through pause-stop-restart-resume before
 * saving. complete confirms the save, runs the started SyncDataService and waits until the server
 * has recorded one more BENEFICIARY_DATA upload.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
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
import bean.BeneficiaryBean;

/** An employee works through the beneficiary list: a downloaded beneficiary and a new one. */
public class EmployeeBeneficiaryTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        // The photo slots use these permissions, so they are granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginEmployee();
        // Drops the start the login recorded, so getNextStartedActivity in the helpers returns
        // only screens this test opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void downloadedBeneficiaryIsFilledCompletedAndUploaded() throws Exception {
        AssignedBeneficiary list = Robolectric.buildActivity(AssignedBeneficiary.class).setup().get();
        // Opening a row must pass its docno on to the hub.
        ActivityController<BeneficiaryInitial> hub = openRow(list, "5000000001");
        assertEquals("5000000001", hub.getIntent().getStringExtra("docno"));

        // The downloaded pump type is not one of the screen's choices: the user picks one.
        BeneficiaryInfo info = open(hub, R.id.general_info, BeneficiaryInfo.class);
        assertEquals("Gopal Singh", ((TextView) info.findViewById(R.id.person_name_et)).getText().toString());
        select(info, R.id.spinner_pump_type, "Borewell");
        // Going back from a section screen is the only save step used here; the later upload
        // carries the chosen pump type.
        info.onBackPressed();

        BeneficiaryDocument docs = open(hub, R.id.additional_docs, BeneficiaryDocument.class);
        takePhoto(docs, R.id.doc_benf2);
        docs.onBackPressed();

        // A full lifecycle round trip on the hub, so anything it reads on restart or resume
        // reflects the sections just saved before save is pressed.
        hub.pause().stop().restart().resume();
        complete(hub.get());

        Map<String, String> sent = last("BENEFICIARY_DATA");
        assertEquals("5000000001", sent.get("docno"));
        assertEquals("Borewell", sent.get("pump_type"));
        // The upload marks the beneficiary completed and carries the photo path.
        assertEquals("X", sent.get("beneficiary_completed"));
        assertFalse(sent.get("doc_benf2").isEmpty());
        // The server's stored record also holds the new pump type, not only the upload body.
        assertEquals("Borewell", server.records("beneficiaries").stream()
                .filter(r -> "5000000001".equals(r.get("docno"))).findFirst().get().get("pump_type"));
    }

    @Test
    public void newBeneficiaryIsFilledAndUploadedUnderItsServerNumber() throws Exception {
        AssignedBeneficiary list = Robolectric.buildActivity(AssignedBeneficiary.class).setup().get();
        ActivityController<BeneficiaryInitial> hub = createNew(list);
        // A new entry gets a device number starting with the logged-in employee's 10001, the same
        // value that is sent as res_pernr below.
        String manual = hub.getIntent().getStringExtra("docno");
        assertTrue(manual.startsWith("10001"));

        BeneficiaryInfo info = open(hub, R.id.general_info, BeneficiaryInfo.class);
        fillGeneralInfo(info);
        info.onBackPressed();
        BeneficiaryDocument docs = open(hub, R.id.additional_docs, BeneficiaryDocument.class);
        takePhoto(docs, R.id.doc_benf2);
        docs.onBackPressed();
        hub.pause().stop().restart().resume();
        complete(hub.get());

        Map<String, String> sent = last("BENEFICIARY_DATA");
        assertEquals(manual, sent.get("docno"));
        assertEquals("Ramesh Yadav", sent.get("person_name"));
        assertEquals("10001", sent.get("res_pernr"));
        // The server gave it a number of its own; the list shows it under that number.
        waitFor(() -> !docnos(Robolectric.buildActivity(AssignedBeneficiary.class).setup().get()).contains(manual));
        // The server's own number is found by the person's name in its beneficiary records.
        String serverNo = server.records("beneficiaries").stream()
                .filter(r -> "Ramesh Yadav".equals(r.get("person"))).findFirst().get().get("docno");
        assertTrue(docnos(Robolectric.buildActivity(AssignedBeneficiary.class).setup().get()).contains(serverNo));
    }

    @Test
    public void newBeneficiaryLeftWithoutGeneralInfoIsRemoved() throws Exception {
        AssignedBeneficiary list = Robolectric.buildActivity(AssignedBeneficiary.class).setup().get();
        ActivityController<BeneficiaryInitial> hub = createNew(list);
        String manual = hub.getIntent().getStringExtra("docno");
        // Creating the entry already adds its row to the list, before any section is filled.
        assertTrue(docnos(Robolectric.buildActivity(AssignedBeneficiary.class).setup().get()).contains(manual));
        // Backing out of the hub with no general info must remove that row again.
        hub.get().onBackPressed();

        assertFalse(docnos(Robolectric.buildActivity(AssignedBeneficiary.class).setup().get()).contains(manual));
    }

    @Test
    public void saveIsRefusedWhileARequiredFieldIsMissing() throws Exception {
        AssignedBeneficiary list = Robolectric.buildActivity(AssignedBeneficiary.class).setup().get();
        ActivityController<BeneficiaryInitial> hub = createNew(list);
        BeneficiaryInfo info = open(hub, R.id.general_info, BeneficiaryInfo.class);
        fillGeneralInfo(info);
        ((TextView) info.findViewById(R.id.person_aadhar_et)).setText("");
        info.onBackPressed();
        BeneficiaryDocument docs = open(hub, R.id.additional_docs, BeneficiaryDocument.class);
        takePhoto(docs, R.id.doc_benf2);
        docs.onBackPressed();
        hub.pause().stop().restart().resume();

        // Kept to show that save opens no confirmation: the latest dialog must still be this same
        // object afterwards.
        AlertDialog shownBefore = ShadowAlertDialog.getLatestAlertDialog();
        hub.get().findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        assertSame("no confirmation is asked", shownBefore, ShadowAlertDialog.getLatestAlertDialog());
        // A refused save starts no sync service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    // --- helpers ---

    private ActivityController<BeneficiaryInitial> openRow(AssignedBeneficiary list, String docno) {
        // Finds the row position by docno among the adapter items, renders that row's view and
        // clicks it.
        int row = docnos(list).indexOf(docno);
        ListView rows = list.findViewById(R.id.survey_list);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(BeneficiaryInitial.class, next).setup();
    }

    private ActivityController<BeneficiaryInitial> createNew(AssignedBeneficiary list) {
        // Taps the create entry and confirms the dialog; idling the main looper lets the posted
        // start of the hub run.
        list.findViewById(R.id.without_enq_survey).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The hub learns it is a new beneficiary only from this "X" flag.
        assertEquals("X", next.getStringExtra("flag_create_beneficiary"));
        return Robolectric.buildActivity(BeneficiaryInitial.class, next).setup();
    }

    /**
     * Clicks a hub entry, checks that the started intent targets the expected class, and builds
     * that screen. Idling the looper finishes work the screen posted before the test reads its
     * views.
     */
    private static <T extends Activity> T open(ActivityController<? extends Activity> hub, int entry, Class<T> screen) {
        hub.get().findViewById(entry).performClick();
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fills every field the tests need for a save to pass; state, district and tehsil are picked
     * in that order because each choice sets the list for the next, as getList("district", state)
     * shows.
     */
    private static void fillGeneralInfo(BeneficiaryInfo info) {
        ((TextView) info.findViewById(R.id.person_name_et)).setText("Ramesh Yadav");
        ((TextView) info.findViewById(R.id.fathers_name_et)).setText("Suresh Yadav");
        ((TextView) info.findViewById(R.id.person_mobile_et)).setText("9425100009");
        ((TextView) info.findViewById(R.id.person_aadhar_et)).setText("345634563456");
        ((TextView) info.findViewById(R.id.block_village_p)).setText("Berasia");
        select(info, R.id.spinner_state, "Madhya Pradesh");
        select(info, R.id.spinner_district, "Bhopal");
        select(info, R.id.spinner_tehsil, "Berasia");
        select(info, R.id.spinner_scheme, "KUSUM-B");
        select(info, R.id.spinner_category, "GEN");
        select(info, R.id.spinner_pump_type, "Surface Mounted");
        select(info, R.id.spinner_motor_type, "5HP");
        select(info, R.id.spinner_ac_dc, "DC");
    }

    /** Picks the entry with this text, as a tap in the drop-down would. */
    static void select(Activity screen, int spinnerId, String text) {
        Spinner spinner = screen.findViewById(spinnerId);
        // Compares each item's toString, so it works whatever type the adapter holds; idling after
        // setSelection lets listeners posted on the main looper run before the next pick.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A value the spinner does not offer fails the test at once.
        throw new AssertionError(text + " not offered");
    }

    /** Taps the slot, takes a photo, and gives the screen a real JPEG from the camera. */
    static void takePhoto(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        // Item 0 of the chooser dialog leads to the camera request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The screen names its output file in EXTRA_OUTPUT. A blank 320×240 JPEG is written there,
        // so a real file exists when the result arrives with no data intent.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", new File(output.getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Confirms the hub's save, runs the started upload and waits for the server's answer. */
    private void complete(BeneficiaryInitial hub) throws Exception {
        // Counted before saving, so the wait can tell the new upload from earlier ones.
        int before = server.uploads("BENEFICIARY_DATA").size();
        hub.findViewById(R.id.save).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Beneficiary Data saved Successful", ShadowToast.getTextOfLatestToast());
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Save must have started the sync service for the "beneficiary_data" kind.
        assertEquals("beneficiary_data", sync.getStringExtra("sync_data"));
        Robolectric.buildService(SyncDataService.class, sync).create().startCommand(0, 1);
        waitFor(() -> server.uploads("BENEFICIARY_DATA").size() > before);
    }

    /**
     * Reads every adapter item as a BeneficiaryBean and collects the docnos in list order.
     */
    private static List<String> docnos(AssignedBeneficiary list) {
        ListView rows = list.findViewById(R.id.survey_list);
        List<String> docnos = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            docnos.add(((BeneficiaryBean) rows.getAdapter().getItem(i)).getDocno());
        }
        return docnos;
    }

    /**
     * The newest upload of that kind; an empty list throws IndexOutOfBoundsException.
     */
    private static Map<String, String> last(String kind) {
        List<Map<String, String>> all = server.uploads(kind);
        return all.get(all.size() - 1);
    }
}
