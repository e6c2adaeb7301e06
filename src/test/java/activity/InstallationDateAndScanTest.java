/*
 * Runs under the plain Robolectric runner with no login. The setup writes a survey row and an
 * installation row for INS200 straight into the database, then opens InstallationInitial with that
 * docno. One test follows the date field to DatePickeActivity, sets a date there and hands the
 * picker's result back to the screen. The other answers the scan request with a scanner result
 * built in the test. Both then read the text the screen put into its fields.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;

import com.administrator.shaktisolarappnew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import database.DatabaseHelper;

/** The installation form takes its date from the date picker and its serials from the scanner. */
@RunWith(RobolectricTestRunner.class)
public class InstallationDateAndScanTest {

    InstallationInitial screen;

    @Before
    public void openInstallation() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Both rows are written before the screen opens, because it is started with enq_docno
        // INS200.
        db.insertSurveyData("INS200", "X");
        db.insertInstallationData("INS200", "X");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InstallationInitial.class)
                .putExtra("enq_docno", "INS200");
        screen = Robolectric.buildActivity(InstallationInitial.class, start).setup().get();
    }

    @Test
    public void pickedDateFillsInstallationDate() {
        screen.inst_date.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DatePickeActivity.class.getName(), asked.intent.getComponent().getClassName());

        DatePickeActivity picker = Robolectric.buildActivity(DatePickeActivity.class, asked.intent).setup().get();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2024, 2, 7);
        // DatePicker months count from zero, so updateDate(2024, 2, 7) is 7 March; OK must then
        // set RESULT_OK.
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's result code and intent are passed back by hand, since the two activities
        // were built separately.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The screen writes the date as two-digit day, month, then year, with dots: 07.03.2024.
        assertEquals("07.03.2024", screen.inst_date.getText().toString());
    }

    @Test
    public void scannedCodeFillsMotorSerial() {
        screen.img_scn_one.performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The scan request uses the ZXing SCAN action, and the reply carries the code in
        // SCAN_RESULT.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

        Intent scanned = new Intent().putExtra("SCAN_RESULT", "MTR4711").putExtra("SCAN_RESULT_FORMAT", "CODE_128");
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, scanned);
        assertEquals("MTR4711", screen.inst_motor_ser.getText().toString());
    }
}
