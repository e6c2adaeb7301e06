/*
 * Runs the department document flow for enquiry 1000000005 as employee 10001. The setup opens the
 * first row of the department list into the phase screen. Each test then opens a phase,
 * photographs its slots in distinct solid colours, saves, runs the started SyncDataService by hand
 * and inspects the DEP_DOC_DATA upload the SAP stub server received. The colours let each uploaded
 * image be matched to its slot, and local state is read back through DatabaseHelper under depind.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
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
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backgroundservice.SyncDataService;
import bean.DocumentBean1;
import database.DatabaseHelper;

/**
 * Department documents of 1000000005 (scheme KUSUM-B): phase 1 asks for the covering letter, work
 * order and JCC certificate, phase 2 for the installation report and handing over certificate.
 */
public class DepartmentDocumentTest extends AppTest {

    /**
     * The phase screen of 1000000005, rebuilt by the setup for each test and cycled through its
     * lifecycle after a phase is submitted.
     */
    ActivityController<DocumentInitialDep> phases;

    @Before
    public void loginAndOpenPhases() throws Exception {
        // Granting the camera and storage permissions up front lets the Take Photo choice start
        // the camera without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginEmployee();
        // Clears the home screen login started, so the next started activity is the one the row
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        AssignedDocumentDep list = Robolectric.buildActivity(AssignedDocumentDep.class).setup().get();
        ListView rows = list.findViewById(R.id.survey_list);
        // Both masters have department documents to do.
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // Peeking leaves the intent queued, so next can still take it and build the phase screen.
        Intent started = shadowOf(list).peekNextStartedActivity();
        assertEquals("1000000005", started.getStringExtra("enq_docno"));
        assertEquals("DEP", started.getStringExtra("key_ind"));
        phases = next(list, DocumentInitialDep.class);
    }

    @Test
    public void submittedPhaseIsUploadedWithItsPhaseAndShownDone() throws Exception {
        // Only the phases the scheme asks for are offered.
        assertEquals(View.VISIBLE, phases.get().findViewById(R.id.phase2).getVisibility());
        assertEquals(View.GONE, phases.get().findViewById(R.id.phase3).getVisibility());

        DocumentDep phase1 = openPhase(R.id.phase1);
        // For this scheme the first work order slot has the plain label and the second is hidden.
        assertEquals("Work Order", ((TextView) phase1.findViewById(R.id.doc_work_order1)).getText().toString());
        assertEquals(View.GONE, phase1.findViewById(R.id.doc_work_order2).getVisibility());
        // Each slot gets its own colour, so the upload can be checked field by field.
        takePhoto(phase1, R.id.doc_covering_letter, 0xCC0000);
        takePhoto(phase1, R.id.doc_work_order1, 0x00CC00);
        takePhoto(phase1, R.id.doc_jcc_cert, 0x0000CC);
        Map<String, String> sent = submit(phase1, "PHASE1");

        assertEquals("1000000005", sent.get("instdocno"));
        assertEquals("DEP", sent.get("doc_type"));
        assertEquals("10001", sent.get("res_pernr"));
        assertEquals("KUSUM-B", sent.get("scheme"));
        // An upload marks only the phase it carries with X and leaves the other phase empty.
        assertEquals("X", sent.get("phase1"));
        assertEquals("", sent.get("phase2"));
        assertColour(0xCC0000, sent.get("covering_letter"));
        assertColour(0x00CC00, sent.get("work_order_1"));
        assertColour(0x0000CC, sent.get("jcc_cert"));
        assertEquals("X", server.records("documents").stream()
                .filter(r -> "1000000005".equals(r.get("enqdocno"))).findFirst().get().get("phase1"));

        // Back on the phases, phase 1 is done and cannot be opened again; phase 2 still is to do.
        phases.pause().stop().restart().start().resume();
        // Clears earlier starts, so the null below means tapping the submitted phase started
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        phases.get().findViewById(R.id.phase1).performClick();
        assertEquals("Your Are Already Submitted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phases.get()).getNextStartedActivity());
        phases.get().onBackPressed();
        // The master stays in the list while phase 2 is still to do.
        assertEquals(2, depList().getAdapter().getCount());
    }

    @Test
    public void lastPhaseMarksTheMasterDoneOnLeaving() throws Exception {
        DocumentDep phase1 = openPhase(R.id.phase1);
        takePhoto(phase1, R.id.doc_covering_letter, 0xCC0000);
        takePhoto(phase1, R.id.doc_work_order1, 0x00CC00);
        takePhoto(phase1, R.id.doc_jcc_cert, 0x0000CC);
        submit(phase1, "PHASE1");
        // The extra start call after restart repeats the full return path from the phase, so the
        // phase screen can show phase 1 as submitted before phase 2 opens.
        phases.pause().stop().restart().start().resume();

        DocumentDep phase2 = openPhase(R.id.phase2);
        takePhoto(phase2, R.id.doc_installation_report, 0xCCCC00);
        takePhoto(phase2, R.id.doc_handing_over_cert, 0x00CCCC);
        Map<String, String> sent = submit(phase2, "PHASE2");
        // The phase 2 upload leaves phase1 empty even though phase 1 was submitted earlier.
        assertEquals("", sent.get("phase1"));
        assertEquals("X", sent.get("phase2"));
        assertColour(0xCCCC00, sent.get("installation_report"));

        phases.pause().stop().restart().start().resume();
        // Leaving the phase screen after its last phase is what removes 1000000005, leaving only
        // the other master, 1000000006.
        phases.get().onBackPressed();
        ListView rows = depList();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("1000000006", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.case_id_value)).getText().toString());
    }

    @Test
    public void phaseWithMissingRequiredDocumentIsRefused() throws Exception {
        DocumentDep phase1 = openPhase(R.id.phase1);
        takePhoto(phase1, R.id.doc_covering_letter, 0xCC0000);
        takePhoto(phase1, R.id.doc_jcc_cert, 0x0000CC);

        // The work order is missing.
        phase1.findViewById(R.id.save).performClick();
        // Save without the work order must toast, start no sync and leave phase1 of the local
        // record empty.
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals("", new DatabaseHelper(RuntimeEnvironment.getApplication())
                .getDocumentInformation1("depind", "1000000005").getPhase1());
    }

    @Test
    public void displayingAPhotoSubmitsNothingAndKeepsEarlierPhases() throws Exception {
        DocumentDep phase1 = openPhase(R.id.phase1);
        takePhoto(phase1, R.id.doc_covering_letter, 0xCC0000);
        takePhoto(phase1, R.id.doc_work_order1, 0x00CC00);
        takePhoto(phase1, R.id.doc_jcc_cert, 0x0000CC);
        submit(phase1, "PHASE1");
        phases.pause().stop().restart().start().resume();

        DocumentDep phase2 = openPhase(R.id.phase2);
        takePhoto(phase2, R.id.doc_installation_report, 0xCCCC00);
        // Tapping a filled slot opens a dialog whose positive button shows the photo instead of
        // retaking it.
        phase2.findViewById(R.id.doc_installation_report).performClick();
        // Clears the camera start, so the next started activity read below is the one the positive
        // button opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShowDocument.class.getName(), shadowOf(phase2).getNextStartedActivity().getComponent().getClassName());
        // Showing a photo must start no sync and keep the phase screen open. It must also leave
        // the stored phase 1 mark and the new report photo in place.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(phase2.isFinishing());
        DocumentBean1 stored = new DatabaseHelper(RuntimeEnvironment.getApplication()).getDocumentInformation1("depind", "1000000005");
        assertEquals("phase1", stored.getPhase1());
        assertColour(0xCCCC00, stored.getDoc_installation_report());
    }

    private DocumentDep openPhase(int row) {
        phases.get().findViewById(row).performClick();
        return next(phases.get(), DocumentDep.class).get();
    }

    /** Saves the phase, runs the upload it starts and returns what the server received. */
    private Map<String, String> submit(DocumentDep screen, String phase) throws Exception {
        // Counting uploads first lets waitFor tell this upload from ones sent earlier in the same
        // test.
        int before = server.uploads("DEP_DOC_DATA").size();
        screen.findViewById(R.id.save).performClick();
        assertEquals(phase + " Document submitted Successfully", ShadowToast.getTextOfLatestToast());
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The sync intent must name the phase being submitted.
        assertEquals(phase, sync.getStringExtra("phase"));
        // The service is created and started by hand, and waitFor idles the main looper until the
        // server holds one more upload.
        Robolectric.buildService(SyncDataService.class, sync).create().startCommand(0, 1);
        waitFor(() -> server.uploads("DEP_DOC_DATA").size() > before);
        List<Map<String, String>> sent = server.uploads("DEP_DOC_DATA");
        return sent.get(sent.size() - 1);
    }

    private static ListView depList() {
        // A freshly built list reads the current local data each time.
        return Robolectric.buildActivity(AssignedDocumentDep.class).setup().get().findViewById(R.id.survey_list);
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    /** Taps an empty photo slot, chooses Take Photo and answers with a one-colour 640x480 JPEG. */
    private static void takePhoto(Activity screen, int slot, int rgb) throws Exception {
        screen.findViewById(slot).performClick();
        // Item 0 of the chooser dialog is Take Photo; its camera intent names the file for the
        // photo through EXTRA_OUTPUT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) for (int y = 0; y < 480; y++) image.setRGB(x, y, rgb);
        // The JPEG is written to that file before the result is delivered, as a camera app would,
        // so the screen finds it when handling RESULT_OK.
        ImageIO.write(image, "jpg", new File(output.getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The uploaded Base64 JPEG shows the given colour. */
    private static void assertColour(int rgb, String base64) throws Exception {
        // The MIME decoder accepts line breaks inside the Base64 text, and only the centre pixel
        // is sampled.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        int got = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        // Shifts 0, 8 and 16 compare blue, green and red, each within 24 to allow for JPEG loss.
        // For 0xCC0000, red must be 204 plus or minus 24 (180 to 228), and green and blue 0 to 24.
        // The failure message is the sampled pixel in hex.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(got), (rgb >> shift) & 0xFF, (got >> shift) & 0xFF, 24);
        }
    }
}
