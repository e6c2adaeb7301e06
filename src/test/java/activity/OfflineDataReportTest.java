/*
 * Checks the Offline Data report, opened from the home menu as a user would. Records completed on
 * the device but not yet uploaded are listed; its sync item uploads them to the stub server and
 * restarts the report without them; and with nothing pending, sync shows a toast and the screen
 * stays open. Records are made pending by editing seeded rows through DatabaseHelper and setting
 * their completed flag to "X". The third test also covers the other upload path: SyncDataService
 * started directly with a survey key.
 */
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backgroundservice.SyncDataService;
import bean.BeneficiaryCustBean;
import bean.InstallationRoofTopBean;
import bean.LrBean;
import bean.SurveyBean;
import database.DatabaseHelper;

public class OfflineDataReportTest extends AppTest {

    @Test
    public void pendingRecordsListedAndSyncUploadsThem() throws Exception {
        loginEmployee();
        // An LR completed on the device whose upload has not run.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Seeded LR row 4000000001 is edited in place.
        LrBean lr = db.getLrInformation("4000000001");
        lr.setLr_number("LR-9");
        lr.setLr_completed("X");
        // Both update keys are written, so the row carries both the completion flag and the new LR
        // number that the upload is checked for.
        db.updateLrData("lr_completed", lr);
        db.updateLrData("update", lr);

        OfflineDataReport report = openReport();
        assertEquals("Offline Data", report.getSupportActionBar().getTitle());
        // Cells are joined by "|" in rows; the trailing space is part of the text the report
        // writes.
        assertTrue(rows(report).contains("LR Entry |4000000001 "));

        shadowOf(report).clickMenuItem(R.id.action_sync_offline);
        // The report finishing after sync is the sign that the upload is done.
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
        // With nothing pending, only the header row is present.
        assertEquals(1, rows(report).size());
        shadowOf(report).clickMenuItem(R.id.action_sync_offline);
        // The expected toast text includes its two trailing spaces exactly.
        assertEquals("No Offline Data available  ", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }

    @Test
    public void bothUploadPathsSendTheEnteredFields() throws Exception {
        loginEmployee();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Online, as right after Save: a pump-set survey.
        SurveyBean survey = db.getSurveyInformation("survey", "1000000003");
        survey.setFathers_name("Hari Lal");
        survey.setAc_dc("DC");
        survey.setSurvey_completed("X");
        // Three update keys write the general info, installation info and completion flag in turn.
        db.updateSurveyData("generalinfo", survey);
        db.updateSurveyData("installationinfo", survey);
        db.updateSurveyData("survey_completed", survey);
        // The sync_data extra "survey_data" selects what the service uploads, the same extra the
        // screens pass after Save.
        Intent online = new Intent(RuntimeEnvironment.getApplication(), SyncDataService.class).putExtra("sync_data", "survey_data");
        Robolectric.buildService(SyncDataService.class, online).create().startCommand(0, 1);
        // Waits until the server holds at least one SURVEY_DATA upload.
        waitFor(() -> !server.uploads("SURVEY_DATA").isEmpty());
        Map<String, String> sent = server.uploads("SURVEY_DATA").get(0);
        assertEquals(Arrays.asList("Hari Lal", "DC"), Arrays.asList(sent.get("fathers_name"), sent.get("ac_dc")));

        // Offline, from the report's Sync: a roof-top installation and a customer beneficiary.
        InstallationRoofTopBean inst = db.getInstallationRoofTopInformation("inatallation_roof", "1000000006");
        inst.setState_ins("Rajasthan");
        inst.setDistrict_ins("Jaipur");
        inst.setTehsil_ins("Sanganer");
        inst.setInst_completed("X");
        db.updateInstallationRoofTopData("inst_foundation", inst);
        db.updateInstallationRoofTopData("installation_completed", inst);
        BeneficiaryCustBean benf = db.getBeneficiaryCustInformation("beneficiary", "5000000001");
        benf.setInitial_amt("25000");
        benf.setBeneficiary_completed("X");
        db.updateBeneficiaryCustData("generalinfo", benf);
        db.updateBeneficiaryCustData("beneficiary_completed", benf);
        OfflineDataReport report = openReport();
        shadowOf(report).clickMenuItem(R.id.action_sync_offline);
        waitFor(report::isFinishing);
        // State, district and tehsil go out under the inst_ prefixed field names.
        sent = server.uploads("INST_DATA_ROOF_TOP").get(0);
        assertEquals(Arrays.asList("Rajasthan", "Jaipur", "Sanganer"),
                Arrays.asList(sent.get("inst_state"), sent.get("inst_district"), sent.get("inst_tehsil")));
        assertEquals("25000", server.uploads("BENEFICIARY_CUST_DATA").get(0).get("initial_amt"));
    }

    /** From the home menu, as a user would. */
    private static OfflineDataReport openReport() {
        // Earlier intents are cleared, so the next started activity is the one from the menu
        // click.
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
            // Children that are not TableRows are skipped.
            if (!(child instanceof TableRow)) continue;
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < ((TableRow) child).getChildCount(); c++) {
                if (c > 0) row.append('|');
                // Each cell is cast to TextView; any other kind of cell would throw
                // ClassCastException.
                row.append(((TextView) ((TableRow) child).getChildAt(c)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
