/*
 * Exercises the office-document flow against the stub server: the list of open office documents
 * and its search, filling the office screen and its grouped sub-screens with camera photos, the
 * upload by SyncDataService, and refusal when a required photo is missing. Each screen is reached
 * by following the intent the previous one started (next). Each photo is answered by writing a
 * one-colour JPEG to the file named in the camera intent, so every uploaded Base64 field can be
 * matched back to its slot by colour.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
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
import java.util.Map;

import javax.imageio.ImageIO;

import backgroundservice.SyncDataService;
import bean.DocumentMasterBean;
import database.DatabaseHelper;
import sapstub.SapStubServer;

/** Office documents: the list, the document screens with their grouped documents, and the upload. */
public class OfficeDocumentTest extends AppTest {

    /** Each test starts from the seed, as the upload marks the server's office flag done. */
    @Before
    public void seedServerAndLogin() throws Exception {
        server.stop();
        // The new server replaces the field, so the later calls to server.uploads and
        // server.records read this instance.
        server = SapStubServer.start(8423);
        // Camera and storage permissions are granted up front, so the photo slots go straight to
        // the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginEmployee();
        // Intents queued during login are dropped, so the first getNextStartedActivity in a test
        // only sees what the test started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void listShowsOpenOfficeDocumentsAndSearches() {
        AssignedDocument list = Robolectric.buildActivity(AssignedDocument.class).setup().get();
        ListView rows = list.findViewById(R.id.survey_list);
        // 1000000006 has its office documents done ("X"), so only 1000000005 is listed.
        assertEquals(1, rows.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row, whose text fields are then read.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("1000000005", text(row, R.id.case_id_value));
        assertEquals("BILL-0005", text(row, R.id.bill_id_value));
        assertEquals("Suresh Meena", text(row, R.id.name_value));
        assertEquals("Ashta", text(row, R.id.loaction_value));

        EditText search = list.findViewById(R.id.search);
        // The search is checked on the location column without regard to case: "berasia" matches
        // nothing, "ASHTA" matches "Ashta", and an empty search brings back the full list.
        search.setText("berasia");
        assertEquals(0, rows.getAdapter().getCount());
        search.setText("ASHTA");
        assertEquals(1, rows.getAdapter().getCount());
        search.setText("");
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void filledDocumentsAreUploadedAndTheMasterMarkedDone() throws Exception {
        ActivityController<DocumentInitial> initial = openFirstDocument();
        // additional_docs must start DocumentOffice; next asserts this.
        initial.get().findViewById(R.id.additional_docs).performClick();
        DocumentOffice office = next(initial.get(), DocumentOffice.class).get();

        office.findViewById(R.id.doc_date).performClick();
        // The date field starts DatePickeActivity for a result. The picker is built from that same
        // intent, and its result intent is fed back to the office screen.
        Intent asked = shadowOf(office).getNextStartedActivityForResult().intent;
        DatePickeActivity picker = Robolectric.buildActivity(DatePickeActivity.class, asked).setup().get();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2024, 2, 7);
        picker.findViewById(R.id.btn_ok).performClick();
        shadowOf(office).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        takePhoto(office, R.id.doc_covering_letter, 0xCC0000);
        takePhoto(office, R.id.doc_handing_over_cert, 0x00CC00);
        takePhoto(office, R.id.doc_i_and_c_cert, 0x0000CC);
        // Work order, COMC and self-declaration take two photos each; the project report takes
        // one.
        fillGroup(office, R.id.doc_work_order, InstallationDocumentWorkOrder.class, 0xCCCC00, 0x00CCCC);
        fillGroup(office, R.id.doc_comc, InstallationDocumentCOMC.class, 0xCC00CC, 0xCCCC00);
        fillGroup(office, R.id.doc_self_declaration_cert, InstallationDocumentSelfDeclaration.class, 0x00CCCC, 0xCC0000);
        fillGroup(office, R.id.doc_project_complete_report, InstallationDocumentProject.class, 0x00CC00);
        // Leaving the office screen, then running DocumentInitial through pause to resume, makes
        // DocumentInitial go through the same callbacks it would when a user comes back to it
        // before pressing Save.
        office.onBackPressed();

        initial.pause().stop().restart().start().resume();
        initial.get().findViewById(R.id.save).performClick();
        assertEquals("Document submitted Successfully", ShadowToast.getTextOfLatestToast());
        // Robolectric records started services without running them, so the service is built from
        // the recorded intent and started by hand.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(SyncDataService.class, sync).create().startCommand(0, 1);
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The master row's office flag turning "X" is the sign that the upload finished.
        waitFor(() -> "X".equals(master(db).getOffice_ind()));

        Map<String, String> sent = server.uploads("OFFICE_DOC_DATA").get(0);
        assertEquals("1000000005", sent.get("instdocno"));
        assertEquals("07.03.2024", sent.get("doc_date"));
        assertEquals("OFF", sent.get("doc_type"));
        assertEquals("10001", sent.get("res_pernr"));
        assertEquals("KUSUM-B", sent.get("scheme"));
        // Decoding each field and checking its colour makes any swap between two slots fail.
        assertColour(0xCC0000, sent.get("covering_letter"));
        assertColour(0x00CC00, sent.get("handing_over_cert"));
        assertColour(0x0000CC, sent.get("i_and_c_cert"));
        assertColour(0xCCCC00, sent.get("work_order_1"));
        assertColour(0x00CCCC, sent.get("work_order_2"));
        assertColour(0xCC00CC, sent.get("comc_1"));
        assertColour(0xCCCC00, sent.get("comc_2"));
        assertColour(0x00CCCC, sent.get("self_declaration_cert_1"));
        assertColour(0xCC0000, sent.get("self_declaration_cert_2"));
        assertColour(0x00CC00, sent.get("project_complete_report_1"));
        // No SOE format photo was taken, and the field is sent as an empty string.
        assertEquals("", sent.get("soe_format"));
        // The server's own documents record for 1000000005 must also have its office flag set.
        assertEquals("X", server.records("documents").stream()
                .filter(r -> "1000000005".equals(r.get("enqdocno"))).findFirst().get().get("doc_office_ind"));

        // The master is done: the local document row is gone and the list no longer shows it.
        assertEquals("X", master(db).getCompleted_off());
        assertTrue(db.getDocument("officeind", "1000000005").isEmpty());
        ListView rows = Robolectric.buildActivity(AssignedDocument.class).setup().get().findViewById(R.id.survey_list);
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void missingRequiredDocumentIsRefused() throws Exception {
        ActivityController<DocumentInitial> initial = openFirstDocument();
        initial.get().findViewById(R.id.additional_docs).performClick();
        DocumentOffice office = next(initial.get(), DocumentOffice.class).get();
        takePhoto(office, R.id.doc_covering_letter, 0xCC0000);
        takePhoto(office, R.id.doc_handing_over_cert, 0x00CC00);
        office.onBackPressed();

        // The I & C certificate is missing.
        initial.pause().stop().restart().start().resume();
        initial.get().findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        // No SyncDataService intent may be queued when Save is refused.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(initial.get().isFinishing());
        // The office flag stays at its seeded "Y", because nothing was uploaded.
        assertEquals("Y", master(new DatabaseHelper(RuntimeEnvironment.getApplication())).getOffice_ind());
    }

    /** Opens the list and taps its first row, which must open DocumentInitial for 1000000005 as "OFF". */
    private ActivityController<DocumentInitial> openFirstDocument() {
        AssignedDocument list = Robolectric.buildActivity(AssignedDocument.class).setup().get();
        ListView rows = list.findViewById(R.id.survey_list);
        // Position 0 is passed as both the position and the id.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // peek leaves the intent in the queue so that next can take it.
        Intent started = shadowOf(list).peekNextStartedActivity();
        assertEquals("1000000005", started.getStringExtra("enq_docno"));
        assertEquals("OFF", started.getStringExtra("key_ind"));
        return next(list, DocumentInitial.class);
    }

    /**
     * Takes the next started intent, asserts its target class and builds a fully set-up activity
     * from it. If nothing was started, the intent is null and the test fails on getComponent.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    /** Opens a grouped document from the office screen, takes one photo per colour and goes back. */
    private static void fillGroup(DocumentOffice office, int row, Class<? extends Activity> type, int... colours)
            throws Exception {
        office.findViewById(row).performClick();
        Activity group = next(office, type).get();
        // The project report has one slot with its own id, while the other groups use img_doc_1
        // and img_doc_2. A third colour for a two-slot group would index past the array.
        int[] slots = type == InstallationDocumentProject.class ? new int[]{R.id.doc_project_complete_report_1}
                : new int[]{R.id.img_doc_1, R.id.img_doc_2};
        for (int i = 0; i < colours.length; i++) takePhoto(group, slots[i], colours[i]);
        group.onBackPressed();
    }

    /** Taps an empty photo slot, chooses Take Photo and answers with a one-colour 640x480 JPEG. */
    private static void takePhoto(Activity screen, int slot, int rgb) throws Exception {
        screen.findViewById(slot).performClick();
        // The first item of the choice dialog is tapped; the screen must then start the camera for
        // a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The test writes to the path of the EXTRA_OUTPUT Uri, and the result intent is null, so
        // the screen must take the photo from that file.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        // A solid colour keeps every pixel close to the given value after lossy JPEG compression.
        for (int x = 0; x < 640; x++) for (int y = 0; y < 480; y++) image.setRGB(x, y, rgb);
        ImageIO.write(image, "jpg", new File(output.getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The uploaded Base64 JPEG shows the given colour. */
    private static void assertColour(int rgb, String base64) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        // The centre pixel is read, away from the image edges.
        int got = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        // Shifts 0, 8 and 16 check the blue, green and red bytes, each within a delta of 24. For
        // example, a red byte of 190 passes against 0xCC (204), since they differ by 14. The
        // message shows the decoded pixel in hex.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(got), (rgb >> shift) & 0xFF, (got >> shift) & 0xFF, 24);
        }
    }

    private static DocumentMasterBean master(DatabaseHelper db) {
        // Fails with NoSuchElementException if 1000000005 has no master row.
        return db.getDocumentMasterList().stream().filter(m -> "1000000005".equals(m.getEnq_docno())).findFirst().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
