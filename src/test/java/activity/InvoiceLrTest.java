/*
 * Covers the invoice and LR flows reached from the home menu. The setup grants camera and storage
 * permissions, logs in, clears recorded starts and opens MainActivity. open clicks a menu item and
 * builds the list it started, and tapRow lays out the ListView so its rows exist as children. The
 * detail screens are then filled, photos are answered through takePhoto, and save is followed by
 * runSync, which runs SyncDataService by hand. waitForUpload polls the server's uploads for a
 * given docno. A new LR gets a device number, takes the server's number after upload, and is
 * dropped if it is left unsaved.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.DatePicker;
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
import java.util.Map;

import javax.imageio.ImageIO;

import backgroundservice.SyncDataService;
import database.DatabaseHelper;

/** Invoice photos and LR entries, from the home menu's lists to the upload. */
public class InvoiceLrTest extends AppTest {

    MainActivity home;

    @Before
    public void logIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginEmployee();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The home screen every test reaches its lists from, through menu clicks.
        home = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void invoicePhotoIsUploaded() throws Exception {
        AssignedInvoice list = open(R.id.action_invoice, AssignedInvoice.class).get();
        ListView rows = (ListView) list.findViewById(R.id.survey_list);
        // The download holds exactly one invoice.
        assertEquals(1, rows.getAdapter().getCount());
        ActivityController<InvoiceInitial> invoice = tapRow(list, rows, "1000000005", InvoiceInitial.class);
        // Reads the name from the row child that tapRow laid out.
        assertEquals("Suresh Meena", ((TextView) rows.getChildAt(0).findViewById(R.id.name_value)).getText().toString());

        invoice.get().findViewById(R.id.additional_docs).performClick();
        InvoiceDocument photos = next(invoice.get(), InvoiceDocument.class).get();
        takePhoto(photos, R.id.invc_doc1);
        photos.onBackPressed();
        // Refreshes the invoice screen after the photo screen, so the saved photo counts when save
        // is pressed.
        invoice.pause().stop().restart().resume();

        invoice.get().findViewById(R.id.save).performClick();
        // Save is followed straight away by the service start it recorded; runSync runs it.
        runSync();
        assertEquals("Invoice Data saved Successful", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = waitForUpload("INVOICE_DATA", "1000000005");
        assertEquals("1000000005", sent.get("docno"));
        assertFalse(sent.get("doc_invc1").isEmpty());
        // Only the first slot got a photo, so the second is sent as an empty string.
        assertEquals("", sent.get("doc_invc2"));
        // Done on the server: the invoice leaves the local list.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Polls until the local invoice list is empty.
        waitFor(() -> db.getInvoiceList().isEmpty());
    }

    @Test
    public void invoiceWithoutItsFirstPhotoIsNotSaved() throws Exception {
        // Opened directly with the docno and no photo, since only the save check is tested.
        InvoiceInitial invoice = Robolectric.buildActivity(InvoiceInitial.class,
                new Intent(home, InvoiceInitial.class).putExtra("docno", "1000000005")).setup().get();
        invoice.findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        // A refused save starts no sync service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void downloadedLrFilledAndUploaded() throws Exception {
        AssignedLr list = open(R.id.action_lr, AssignedLr.class).get();
        ListView rows = (ListView) list.findViewById(R.id.survey_list);
        ActivityController<LrInitial> lr = tapRow(list, rows, "4000000001", LrInitial.class);
        // The LR row shows the bill number of the downloaded invoice.
        assertEquals("BILL-0005", ((TextView) rows.getChildAt(0).findViewById(R.id.bill_no_value)).getText().toString());

        fillLr(lr);
        lr.get().findViewById(R.id.save).performClick();
        runSync();
        assertEquals("LR Data saved Successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = waitForUpload("LR_DATA", "4000000001");
        assertEquals("4000000001", sent.get("docno"));
        assertEquals("BILL-0005", sent.get("billno"));
        assertEquals("LR-77", sent.get("lrno"));
        // The picker's 2024, 2, 7 arrives as 07.03.2024 because months count from zero.
        assertEquals("07.03.2024", sent.get("recdate"));
        assertEquals("OK", sent.get("lr_status"));
        // res_pernr carries the logged-in employee's number.
        assertEquals("10001", sent.get("res_pernr"));
        assertFalse(sent.get("doc_lr1").isEmpty());
        assertFalse(sent.get("doc_lr2").isEmpty());
    }

    @Test
    public void newLrCreatedUploadedAndRenumbered() throws Exception {
        ActivityController<LrInitial> lr = newLr();
        String docno = lr.getIntent().getStringExtra("docno");
        // A new LR gets a device number starting with the employee's 10001.
        assertTrue(docno.startsWith("10001"));

        fillLr(lr);
        lr.get().findViewById(R.id.save).performClick();
        runSync();
        assertEquals("LR-77", waitForUpload("LR_DATA", docno).get("lrno"));
        // The server numbers the new entry, and the row takes that number.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Waits until no row has the device number; the renumbered entry is expected under
        // 4000000002 with sync "X".
        waitFor(() -> !db.isRecordExist("tbl_solar_lr", "docno", docno));
        assertEquals("X", db.getLrInformation("4000000002").getSync());
        // Saved, so going back keeps it.
        lr.get().onBackPressed();
        // Two rows remain: the downloaded LR and the renumbered new one.
        assertEquals(2, db.getLrList().size());
    }

    @Test
    public void newLrLeftIncompleteIsDropped() throws Exception {
        ActivityController<LrInitial> lr = newLr();
        String docno = lr.getIntent().getStringExtra("docno");
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Creating the entry already writes its row.
        assertTrue(db.isRecordExist("tbl_solar_lr", "docno", docno));
        lr.get().onBackPressed();
        // Backing out without saving deletes that row.
        assertFalse(db.isRecordExist("tbl_solar_lr", "docno", docno));
    }

    private ActivityController<LrInitial> newLr() throws InterruptedException {
        AssignedLr list = open(R.id.action_lr, AssignedLr.class).get();
        TextView entry = (TextView) list.findViewById(R.id.without_enq_survey);
        // The list's create entry reads "New LR Entry"; tapping it and confirming the dialog
        // starts LrInitial.
        assertEquals("New LR Entry", entry.getText().toString());
        entry.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        ActivityController<LrInitial> lr = next(list, LrInitial.class);
        // LrInitial learns it is a new entry only from this "X" flag.
        assertEquals("X", lr.getIntent().getStringExtra("flag_new_lr"));
        return lr;
    }

    /** Fills every LR field on LrDetailInfo, goes back and refreshes LrInitial. */
    private void fillLr(ActivityController<LrInitial> lr) throws Exception {
        lr.get().findViewById(R.id.lr_detail).performClick();
        LrDetailInfo info = next(lr.get(), LrDetailInfo.class).get();
        ((TextView) info.findViewById(R.id.bill_no_et)).setText("BILL-0005");
        ((TextView) info.findViewById(R.id.lr_number)).setText("LR-77");
        ((TextView) info.findViewById(R.id.remark_et)).setText("Received");
        ((Spinner) info.findViewById(R.id.spinner_lr_status)).setSelection(1);
        waitFor(() -> true);

        info.findViewById(R.id.rec_date).performClick();
        // The date field starts the picker for a result; its code and intent are passed back by
        // hand as in the installation test.
        Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
        DatePickeActivity picker = Robolectric.buildActivity(DatePickeActivity.class, asked).setup().get();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2024, 2, 7);
        picker.findViewById(R.id.btn_ok).performClick();
        shadowOf(info).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        takePhoto(info, R.id.doc_lr1);
        takePhoto(info, R.id.doc_lr2);
        info.onBackPressed();
        // A lifecycle round trip, so LrInitial sees the details just saved before save is pressed.
        lr.pause().stop().restart().resume();
    }

    private <T extends Activity> ActivityController<T> open(int menuItem, Class<T> screen) {
        shadowOf(home).clickMenuItem(menuItem);
        return next(home, screen);
    }

    private <T extends Activity> ActivityController<T> tapRow(Activity list, ListView rows, String docno, Class<T> screen) {
        // measure and layout give the ListView real child views; without them getChildCount is 0
        // and no row can be tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Matches rows on the text shown in case_id_value and fails if no laid-out row shows
            // the docno.
            if (((TextView) rows.getChildAt(i).findViewById(R.id.case_id_value)).getText().toString().equals(docno)) {
                rows.performItemClick(rows.getChildAt(i), i, i);
                ActivityController<T> opened = next(list, screen);
                // The opened screen must receive the row's docno.
                assertEquals(docno, opened.getIntent().getStringExtra("docno"));
                return opened;
            }
        }
        throw new AssertionError("no row " + docno);
    }

    /**
     * Checks the class of the next recorded start before building it, so a wrong navigation fails
     * here.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** Picks "Take Photo" for the slot and answers the camera with a real JPEG. */
    private static void takePhoto(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        // The left half gets one colour and the right half another, so the JPEG is not one flat
        // colour.
        for (int x = 0; x < 320; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, x < 160 ? 0x22AA22 : 0x2222AA);
        // Written to the path the screen named in EXTRA_OUTPUT, so a real file is there when
        // RESULT_OK arrives with no data intent.
        ImageIO.write(image, "jpg", new File(output.getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Runs the sync service the screen started, as the system would. */
    private static void runSync() {
        // Uses the service intent the save recorded, which carries whatever kind the screen chose.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SyncDataService.class, service).create().startCommand(0, 1);
    }

    /** The record of that docno the server received. */
    private static Map<String, String> waitForUpload(String kind, String docno) throws InterruptedException {
        // Polls until a record with this docno appears, then returns the first such record.
        waitFor(() -> server.uploads(kind).stream().anyMatch(r -> docno.equals(r.get("docno"))));
        return server.uploads(kind).stream().filter(r -> docno.equals(r.get("docno"))).findFirst().get();
    }
}
