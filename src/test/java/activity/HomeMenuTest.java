package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.administrator.shaktisolarappnew.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeMenuTest extends AppTest {

    @Test
    public void menuEntriesOpenInvoicesLrAndOfflineData() throws Exception {
        loginEmployee();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);

        waitFor(() -> true);
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Invoice", menu.findItem(R.id.action_invoice).getTitle().toString());
        assertEquals("LR", menu.findItem(R.id.action_lr).getTitle().toString());
        assertEquals("Offline Data", menu.findItem(R.id.action_offline_data).getTitle().toString());

        assertOpens(home, R.id.action_invoice, AssignedInvoice.class);
        assertOpens(home, R.id.action_lr, AssignedLr.class);
        assertOpens(home, R.id.action_offline_data, OfflineDataReport.class);
    }

    @Test
    public void simScreenOpensWithTitleAndGoesBack() {
        SimCardOptions sim = Robolectric.setupActivity(SimCardOptions.class);
        assertEquals("SIM Card", sim.getSupportActionBar().getTitle());
        shadowOf(sim).clickMenuItem(android.R.id.home);
        assertTrue(sim.isFinishing());
    }

    private static void assertOpens(MainActivity home, int item, Class<?> screen) {
        shadowOf(home).clickMenuItem(item);
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
