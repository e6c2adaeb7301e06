/*
 * Drives the customer's beneficiary screens end to end against the SAP stub server. Each test logs
 * in as customer 20001 and opens a row of the beneficiary list to get the intent it starts. It
 * then builds that screen from the intent, fills it, and on save runs the started SyncDataService
 * by hand. The helpers share the static server from AppTest and read back both the uploads it
 * received and the records it keeps. Photos and spinner choices reuse EmployeeBeneficiaryTest's
 * helpers.
 */
package activity;

import static activity.EmployeeBeneficiaryTest.select;
import static activity.EmployeeBeneficiaryTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.administrator.shaktisolarappnew.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backgroundservice.SyncDataService;
import bean.BeneficiaryCustBean;
import database.DatabaseHelper;
import sapstub.SapStubServer;

/** A customer fills a beneficiary, re-submits rejected documents and submits the final payment. */
public class CustomerBeneficiaryTest extends AppTest {

    /** Each test starts from the seed, as an upload leaves 5000000002 submitted and read-only. */
    @Before
    public void logIn() throws Exception {
        // Starting a new stub on the same port 8423 discards the uploads and record changes made
        // by the previous test.
        server.stop();
        server = SapStubServer.start(8423);
        // With the storage permissions granted, the permission check passes without asking and the
        // camera choice can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginCustomer();
        // Drops the home screen that login started, so later reads of started activities see only
        // what the test triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void beneficiaryWithDocumentsDdAndFormIsCompletedAndUploaded() throws Exception {
        ActivityController<BeneficiaryCustInitial> hub =
                Robolectric.buildActivity(BeneficiaryCustInitial.class, openRow("5000000002")).setup();

        // The price of the downloaded motor and connection type is shown.
        BeneficiaryCustInfo info = open(hub.get(), R.id.general_info, BeneficiaryCustInfo.class);
        assertEquals("145000", ((TextView) info.findViewById(R.id.total_amt_et)).getText().toString());
        // The Borewell chosen here is what the upload must carry as pump_type.
        select(info, R.id.spinner_pump_type, "Borewell");
        info.onBackPressed();

        BeneficiaryCustDocument docs = open(hub.get(), R.id.additional_docs, BeneficiaryCustDocument.class);
        // Slots 1 and 10 to 12 are photographed directly; slot 2 opens the DD screen with its two
        // images and slot 3 the application form with six slots.
        for (int slot : new int[]{R.id.doc_benf1, R.id.doc_benf10, R.id.doc_benf11, R.id.doc_benf12}) takePhoto(docs, slot);
        BeneficiaryDocumentDD dd = open(docs, R.id.doc_benf2, BeneficiaryDocumentDD.class);
        takePhoto(dd, R.id.img_doc_1);
        takePhoto(dd, R.id.img_doc_2);
        dd.onBackPressed();
        BeneficiaryDocumentApplicationForm form = open(docs, R.id.doc_benf3, BeneficiaryDocumentApplicationForm.class);
        for (int slot : new int[]{R.id.doc_benf3, R.id.doc_benf4, R.id.doc_benf5, R.id.doc_benf6, R.id.doc_benf7,
                R.id.doc_benf8}) takePhoto(form, slot);
        form.onBackPressed();
        docs.onBackPressed();

        // Cycling the hub through stop, restart and resume repeats what happens on returning from
        // the child screens, before save is tapped.
        hub.pause().stop().restart().resume();
        hub.get().findViewById(R.id.save).performClick();
        // Save must start the sync service with sync_data beneficiary_cust_data, and the server
        // files that upload under BENEFICIARY_CUST_DATA.
        Map<String, String> sent = upload("beneficiary_cust_data", "BENEFICIARY_CUST_DATA");
        assertEquals("5000000002", sent.get("docno"));
        assertEquals("SUB", sent.get("status"));
        assertEquals("Borewell", sent.get("pump_type"));
        // All twelve document fields must be non-empty in the upload, whichever screen filled
        // them.
        for (int i = 1; i <= 12; i++) assertFalse("doc_benf" + i, sent.get("doc_benf" + i).isEmpty());
        assertEquals(View.GONE, hub.get().findViewById(R.id.save).getVisibility());
    }

    @Test
    public void clearedInitialAmountReopensEmpty() {
        ActivityController<BeneficiaryCustInitial> hub =
                Robolectric.buildActivity(BeneficiaryCustInitial.class, openRow("5000000002")).setup();
        BeneficiaryCustInfo info = open(hub.get(), R.id.general_info, BeneficiaryCustInfo.class);
        ((TextView) info.findViewById(R.id.initial_amt_et)).setText("");
        info.onBackPressed();

        // An emptied initial amount must stay empty after leaving and reopening rather than being
        // refilled, while the total keeps its downloaded value.
        info = open(hub.get(), R.id.general_info, BeneficiaryCustInfo.class);
        assertEquals("", ((TextView) info.findViewById(R.id.initial_amt_et)).getText().toString());
        assertEquals("145000", ((TextView) info.findViewById(R.id.total_amt_et)).getText().toString());
    }

    @Test
    public void rejectedDocumentsAreSubmittedAgain() throws Exception {
        RejBeneficiaryCustDocument rej = Robolectric.buildActivity(RejBeneficiaryCustDocument.class,
                openRow("5000000003")).setup().get();
        // Only the rejected documents are asked for.
        assertEquals(View.VISIBLE, rej.findViewById(R.id.doc_benf1).getVisibility());
        // Only slots 1 and 4 are shown for this record, so those two photos complete it.
        assertEquals(View.VISIBLE, rej.findViewById(R.id.doc_benf4).getVisibility());
        assertEquals(View.GONE, rej.findViewById(R.id.doc_benf2).getVisibility());

        takePhoto(rej, R.id.doc_benf1);
        takePhoto(rej, R.id.doc_benf4);
        rej.findViewById(R.id.save).performClick();
        Map<String, String> sent = upload("beneficiary_rej_data", "BENEFICIARY_REJ_DATA");
        assertEquals("5000000003", sent.get("enqdocno"));
        assertFalse(sent.get("doc_benf1").isEmpty());
        assertFalse(sent.get("doc_benf4").isEmpty());
        // The server's stored beneficiary is SUB as well, not only the logged upload.
        assertEquals("SUB", record("5000000003").get("status"));

        // Once the app has taken the server's answer, the list opens it as an ordinary beneficiary.
        waitFor(() -> "SUB".equals(db().getBeneficiaryCustInformation("beneficiary", "5000000003").getStatus()));
        // openRow builds a fresh list, so the screen chosen follows the status now stored locally.
        assertEquals(BeneficiaryCustInitial.class.getName(), openRow("5000000003").getComponent().getClassName());
    }

    @Test
    public void rejectedDocumentsAreRefusedWhileOneIsMissing() throws Exception {
        RejBeneficiaryCustDocument rej = Robolectric.buildActivity(RejBeneficiaryCustDocument.class,
                openRow("5000000003")).setup().get();
        takePhoto(rej, R.id.doc_benf1);
        // Slot 4 is left without a photo, so save must refuse.
        rej.findViewById(R.id.save).performClick();
        assertEquals("Please fill all the required fields before save data", ShadowToast.getTextOfLatestToast());
        // No sync service was started and save stays visible, so nothing was submitted.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(View.VISIBLE, rej.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void finalPaymentIsSubmitted() throws Exception {
        ActivityController<SecondInstBeneficiaryCustInitial> hub =
                Robolectric.buildActivity(SecondInstBeneficiaryCustInitial.class, openRow("5000000004")).setup();
        // The final payment needs the photo in slot 9 and the amount entered on this screen.
        SecondInstBeneficiaryCustDocument doc = open(hub.get(), R.id.additional_docs, SecondInstBeneficiaryCustDocument.class);
        takePhoto(doc, R.id.doc_benf9);
        ((TextView) doc.findViewById(R.id.final_amt_et)).setText("135000");
        doc.onBackPressed();

        hub.pause().stop().restart().resume();
        hub.get().findViewById(R.id.save).performClick();
        Map<String, String> sent = upload("beneficiary_final_payment_data", "BENEFICIARY_FINAL_PAYMENT_DATA");
        assertEquals("5000000004", sent.get("enqdocno"));
        assertEquals("135000", sent.get("final_amt"));
        assertFalse(sent.get("doc_benf9").isEmpty());
        // The server applied final_amt to its stored record, not only to the logged upload.
        assertEquals("135000", record("5000000004").get("final_amt"));

        // The beneficiary's status is now pending: the list no longer offers the final payment.
        assertEquals(BeneficiaryCustInitial.class.getName(), openRow("5000000004").getComponent().getClassName());
    }

    // --- helpers ---

    /** Opens the customer's beneficiary list, taps the row and returns the screen it starts. */
    private static Intent openRow(String docno) {
        // A new list is built on each call so it reads the current local data; idling the looper
        // lets posted work finish before the rows are read.
        AssignedBeneficiaryCust list = Robolectric.buildActivity(AssignedBeneficiaryCust.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.findViewById(R.id.survey_list);
        for (int i = 0; i < rows.getCount(); i++) {
            // Every row with the number is clicked, but only the first started activity is read;
            // if none matches, next is null and the call fails.
            if (docno.equals(((BeneficiaryCustBean) rows.getItemAtPosition(i)).getDocno())) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(docno, next.getStringExtra("docno"));
        return next;
    }

    private static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        // Checks that the tapped entry starts the expected screen, then builds that screen from
        // the same intent so its extras carry over.
        from.findViewById(entry).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the upload the screen started and returns the last record the server received. */
    private static Map<String, String> upload(String syncData, String kind) throws Exception {
        // Counting before the sync runs lets the wait tell the new upload from ones made earlier
        // in the test.
        int before = server.uploads(kind).size();
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(syncData, sync.getStringExtra("sync_data"));
        // Robolectric does not run started services, so the service is created and given its start
        // command by hand, with flags 0 and start id 1.
        Robolectric.buildService(SyncDataService.class, sync).create().startCommand(0, 1);
        // waitFor keeps idling the main looper while the service's work reaches the server.
        waitFor(() -> server.uploads(kind).size() > before);
        List<Map<String, String>> all = server.uploads(kind);
        return all.get(all.size() - 1);
    }

    private static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static Map<String, String> record(String docno) {
        // Throws NoSuchElementException when the server holds no beneficiary with that docno.
        return server.records("beneficiaries").stream().filter(r -> docno.equals(r.get("docno"))).findFirst().get();
    }
}
