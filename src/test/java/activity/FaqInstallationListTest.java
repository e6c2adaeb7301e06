/*
 * Tests the FQA/DREO visit search. Faqdruvisit offers four spinners, each filled after the one
 * before it is chosen; done starts FaqInstallationList with the chosen state, district, tehsil and
 * type. The setup logs in, clears the starts the login recorded and opens the visit screen. search
 * fills the fields through choose, which waits for each spinner's adapter, then builds the started
 * list screen and polls until its ListView has an adapter. A search in Sehore/Ashta lists one
 * installation, Bhopal/Huzur lists none, and a missing district is refused.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.administrator.shaktisolarappnew.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The FQA/DREO visit search: Faqdruvisit's choices, the server's installations in FaqInstallationList. */
public class FaqInstallationListTest extends AppTest {

    Faqdruvisit visit;

    @Before
    public void openVisit() throws Exception {
        loginEmployee();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A fresh visit screen for each test, so no choice from an earlier test carries over.
        visit = Robolectric.setupActivity(Faqdruvisit.class);
    }

    @Test
    public void searchListsTheServersInstallations() throws Exception {
        ListView rows = search("Madhya Pradesh", "Sehore", "Ashta", "Pump Set");
        // Only one installation matches these four choices.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("3000000005", text(row, R.id.case_id_value));
        assertEquals("BILL-0005", text(row, R.id.bill_no_value));
        assertEquals("Suresh Meena", text(row, R.id.name_value));
        assertEquals("Ward 4, Ashta", text(row, R.id.loaction_value));
    }

    @Test
    public void searchElsewhereListsNothing() throws Exception {
        assertEquals(0, search("Madhya Pradesh", "Bhopal", "Huzur", "Pump Set").getAdapter().getCount());
    }

    @Test
    public void unselectedFieldIsRefused() throws Exception {
        // Only the state is chosen, so done must stop at the district check with a toast and start
        // no screen.
        choose(R.id.spinner_state, "Madhya Pradesh");
        visit.findViewById(R.id.done).performClick();
        assertEquals("Please Select District", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(visit).getNextStartedActivity());
    }

    /** Chooses the four fields, taps done and waits for the list screen to show the server's answer. */
    private ListView search(String state, String district, String tehsil, String type) throws InterruptedException {
        choose(R.id.spinner_state, state);
        choose(R.id.spinner_district, district);
        choose(R.id.spinner_tehsil, tehsil);
        choose(R.id.spinner_type, type);
        visit.findViewById(R.id.done).performClick();

        Intent started = shadowOf(visit).getNextStartedActivity();
        assertEquals(FaqInstallationList.class.getName(), started.getComponent().getClassName());
        FaqInstallationList list = Robolectric.buildActivity(FaqInstallationList.class, started).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.survey_list);
        // Polls until an adapter is set, which marks the server's answer as shown on the list.
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /** Picks the entry as a user would, letting the screen load the next spinner's list. */
    private void choose(int spinnerId, String value) throws InterruptedException {
        Spinner spinner = (Spinner) visit.findViewById(spinnerId);
        // The spinner's items can arrive after the previous choice, so it waits for an adapter
        // before reading them.
        waitFor(() -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items are compared to the string with equals, so only String items can match.
            if (value.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                // Waits until the selection holds, then idles the looper so listeners that load
                // the next spinner run before the next choice.
                waitFor(() -> value.equals(spinner.getSelectedItem()));
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + value);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
