/*
 * Checks what the employee login puts into the local database, and the survey upload path. Each
 * test logs in first through loginEmployee, then reads or writes rows through a fresh
 * DatabaseHelper on the Robolectric application. The upload test builds a completed survey under a
 * number made on the device, runs SyncDataService by hand with the "survey_data" extra, and polls
 * until the server has the upload and the local completed list is empty. The last test checks that
 * saving one survey section leaves the other columns alone, and that looking up an unknown number
 * gives empty strings rather than nulls.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backgroundservice.SyncDataService;
import bean.EnquiryBean;
import bean.SurveyBean;
import database.DatabaseHelper;

/** The download joined to the login, the upload through SyncDataService, and the helper's rules under them. */
public class DownloadAndSyncTest extends AppTest {

    /**
     * Builds a new helper on each call; the tests rely on every new helper seeing the rows the
     * login download wrote on the same application.
     */
    private static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginDownloadFillsTheLocalTables() throws Exception {
        loginEmployee();
        DatabaseHelper db = db();
        assertEquals("Ramesh Yadav", db.getEnquiryInformation("1000000001").getEnqname());
        SurveyBean survey = db.getSurveyInformation("survey", "1000000003");
        assertEquals("Mohan Lal", survey.getPerson());
        assertEquals("Madhya Pradesh", survey.getState());
        // getList puts a "Select ..." prompt first; its second argument picks the parent, null for
        // states and a state name for its districts.
        assertEquals(Arrays.asList("Select State", "Madhya Pradesh", "Rajasthan"), db.getList("state", null));
        assertEquals(Arrays.asList("Select District", "Bhopal", "Sehore"), db.getList("district", "Madhya Pradesh"));
    }

    @Test
    public void completedSurveyWithPhoneNumberIsUploadedRenumberedAndSynced() throws Exception {
        loginEmployee();
        DatabaseHelper db = db();
        // A survey number made on the device, not one the server sent in the login download.
        String phoneNumber = "10001171220261230";
        // The enquiry row and the blank survey row must exist before updateSurveyData can fill the
        // "survey_from_installation" section with the person and address.
        db.insertInquiryData("withoutsurveyenquiry", new EnquiryBean("withoutsurveyenquiry", phoneNumber, "X", "10001", "10001", "Employee"));
        db.insertSurveyData(phoneNumber, "X");
        db.updateSurveyData("survey_from_installation", new SurveyBean(phoneNumber, "Sita Ram", "Huzur", "Madhya Pradesh", "Bhopal", "Huzur", "Phanda", "9425000009"));
        SurveyBean done = db.getSurveyInformation("survey", phoneNumber);
        // Setting the completed flag and saving that section makes the survey non-empty in
        // getSurvey("survey_completed"); the wait below relies on that list emptying once the
        // upload is done.
        done.setSurvey_completed("X");
        db.updateSurveyData("survey_completed", done);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), SyncDataService.class).putExtra("sync_data", "survey_data");
        // startCommand calls the service by hand, because Robolectric starts no services on its
        // own; the polling wait covers work that ends after the call returns.
        Robolectric.buildService(SyncDataService.class, start).create().startCommand(0, 1);
        waitFor(() -> !server.uploads("SURVEY_DATA").isEmpty() && db.getSurvey("survey_completed").isEmpty());

        Map<String, String> sent = server.uploads("SURVEY_DATA").get(0);
        assertEquals(phoneNumber, sent.get("enqdocno"));
        assertEquals("Sita Ram", sent.get("person_name"));
        // The server stores the survey under a number of its own, found here by name among its
        // enquiry records.
        String serverNumber = null;
        for (Map<String, String> enquiry : server.records("enquiries")) {
            if ("Sita Ram".equals(enquiry.get("enqname"))) serverNumber = enquiry.get("enqdocno");
        }
        // The local survey must now live under the server's number with sync "X", while the device
        // number reads back with an empty person.
        SurveyBean synced = db.getSurveyInformation("survey", serverNumber);
        assertEquals("X", synced.getSync());
        assertEquals("Sita Ram", synced.getPerson());
        assertEquals("", db.getSurveyInformation("survey", phoneNumber).getPerson());
    }

    @Test
    public void sectionUpdateKeepsTheOtherSectionsAndNothingIsNull() throws Exception {
        loginEmployee();
        DatabaseHelper db = db();
        // Saves only the location section; the downloaded person and scheme must survive.
        db.updateSurveyData("surveylocation", new SurveyBean("1000000003", "23.1", "77.2", "Near the well"));
        SurveyBean survey = db.getSurveyInformation("survey", "1000000003");
        assertEquals("23.1", survey.getSurvey_lat());
        assertEquals("Mohan Lal", survey.getPerson());
        assertEquals("KUSUM-B", survey.getScheme());

        // An unknown number still returns a bean, with every field checked here reading as an
        // empty string.
        EnquiryBean unknown = db.getEnquiryInformation("9999999999");
        assertEquals("", unknown.getDoc_inst1_rej());
        assertEquals("", unknown.getDoc_roof_inst17_rej());
        assertEquals("", db.getSurveyInformation("survey", "9999999999").getSync());
        ArrayList<String> simOperators = db.getList("simoprator", "");
        assertEquals("Select SIM Oprator", simOperators.get(0));
        assertFalse(db.getSurvey("survey_completed") == null);
        assertTrue(simOperators.contains("Jio"));
    }
}
