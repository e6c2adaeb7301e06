/*
 * Checks the home screen the login opens, and the screen each entry starts. openHome takes the
 * start the login recorded and builds MainActivity from it. opens and nextScreen then read each
 * later start in order, comparing short class names. Employee and customer logins differ in
 * whether the FAQ entry shows and in which beneficiary list opens. The menu test reads titles from
 * the toolbar's menu and clicks each item through the shadow activity. The SIM test opens its
 * screen directly, without a login.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.administrator.shaktisolarappnew.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home screen the login opens: its entries by user type, its menu, and where each one leads. */
public class HomeTest extends AppTest {

    /**
     * Relies on the login's start of MainActivity still being the next recorded start, so it must
     * run before any click.
     */
    private static MainActivity openHome() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static String opens(MainActivity home, int entry) {
        home.findViewById(entry).performClick();
        // Each click records one start, which is read at once, so the checks stay in step with the
        // clicks.
        return nextScreen();
    }

    private static String nextScreen() {
        // Short class names drop the app package, which leaves entries such as
        // "activity.AssignedEnquiry".
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void employeeHomeShowsFaqAndEachEntryOpensItsScreen() throws Exception {
        loginEmployee();
        MainActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.textview_faqdru).getVisibility());
        assertEquals("activity.AssignedEnquiry", opens(home, R.id.textview_enquiry));
        assertEquals("activity.SurveyType", opens(home, R.id.textview_survey));
        assertEquals("activity.InstallationType", opens(home, R.id.textview_installation));
        assertEquals("activity.AssignedDocument", opens(home, R.id.textview_document));
        assertEquals("activity.AssignedDocumentDep", opens(home, R.id.textview_document_dep));
        assertEquals("activity.AssignedBeneficiary", opens(home, R.id.textview_beneficiary));
        assertEquals("activity.Faqdruvisit", opens(home, R.id.textview_faqdru));
        assertEquals("activity.SimCardOptions", opens(home, R.id.textview_siminst));
    }

    @Test
    public void customerHomeHidesFaqAndOpensTheCustomerBeneficiaries() throws Exception {
        loginCustomer();
        MainActivity home = openHome();
        // For a customer the FAQ entry is GONE, taking no space, not just invisible.
        assertEquals(View.GONE, home.findViewById(R.id.textview_faqdru).getVisibility());
        // The same beneficiary entry leads a customer to AssignedBeneficiaryCust instead of
        // AssignedBeneficiary.
        assertEquals("activity.AssignedBeneficiaryCust", opens(home, R.id.textview_beneficiary));
    }

    @Test
    public void menuEntriesOpenInvoicesLrAndOfflineData() throws Exception {
        loginEmployee();
        MainActivity home = openHome();
        waitFor(() -> true);
        // Menu items are read from the toolbar's own menu, not the options menu.
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Invoice", menu.findItem(R.id.action_invoice).getTitle().toString());
        assertEquals("LR", menu.findItem(R.id.action_lr).getTitle().toString());
        assertEquals("Offline Data", menu.findItem(R.id.action_offline_data).getTitle().toString());
        shadowOf(home).clickMenuItem(R.id.action_invoice);
        assertEquals("activity.AssignedInvoice", nextScreen());
        shadowOf(home).clickMenuItem(R.id.action_lr);
        assertEquals("activity.AssignedLr", nextScreen());
        shadowOf(home).clickMenuItem(R.id.action_offline_data);
        assertEquals("activity.OfflineDataReport", nextScreen());
    }

    @Test
    public void simScreenOpensWithTitleAndGoesBack() {
        SimCardOptions sim = Robolectric.setupActivity(SimCardOptions.class);
        assertEquals("SIM Card", sim.getSupportActionBar().getTitle());
        // The home (up) item must finish the SIM screen.
        shadowOf(sim).clickMenuItem(android.R.id.home);
        assertTrue(sim.isFinishing());
    }
}
