package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.administrator.shaktisolarappnew.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import bean.LrBean;
import database.DatabaseHelper;

public class OfflineDataReportTest extends AppTest {

    @Test
    public void pendingRecordsListedAndSyncUploadsThem() throws Exception {
        loginEmployee();
        // An LR completed on the device whose upload has not run.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        LrBean lr = db.getLrInformation("4000000001");
        lr.setLr_number("LR-9");
        lr.setLr_completed("X");
        db.updateLrData("lr_completed", lr);
        db.updateLrData("update", lr);

        OfflineDataReport report = openReport();
        assertEquals("Offline Data", report.getSupportActionBar().getTitle());
        assertTrue(rows(report).contains("LR Entry |4000000001 "));

        shadowOf(report).clickMenuItem(R.id.action_sync_offline);
        waitFor(report::isFinishing);
        assertTrue(server.uploads("LR_DATA").stream().anyMatch(r -> "4000000001".equals(r.get("docno"))
                && "LR-9".equals(r.get("lrno"))));

        // The report reopens without the uploaded record.
        Intent reopened = shadowOf(report).getNextStartedActivity();
        assertEquals(OfflineDataReport.class.getName(), reopened.getComponent().getClassName());
        OfflineDataReport after = Robolectric.buildActivity(OfflineDataReport.class, reopened).setup().get();
        assertFalse(rows(after).contains("LR Entry |4000000001 "));
    }

    @Test
    public void syncWithNothingPendingIsRefused() throws Exception {
        loginEmployee();
        OfflineDataReport report = openReport();
        assertEquals(1, rows(report).size());
        shadowOf(report).clickMenuItem(R.id.action_sync_offline);
        assertEquals("No Offline Data available  ", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }

    /** From the home menu, as a user would. */
    private static OfflineDataReport openReport() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_offline_data);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(OfflineDataReport.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OfflineDataReport.class, started).setup().get();
    }

    /** The table's rows (header included) as their cells' texts joined with "|". */
    private static List<String> rows(OfflineDataReport report) {
        TableLayout table = (TableLayout) report.findViewById(R.id.tablelayout);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View child = table.getChildAt(i);
            if (!(child instanceof TableRow)) continue;
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < ((TableRow) child).getChildCount(); c++) {
                if (c > 0) row.append('|');
                row.append(((TextView) ((TableRow) child).getChildAt(c)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
