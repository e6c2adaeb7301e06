package activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.administrator.shaktisolarappnew.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home screen the login opens: its entries by user type, and where each one leads. */
public class HomeTest extends AppTest {

    private static MainActivity openHome() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static String opens(MainActivity home, int entry) {
        home.findViewById(entry).performClick();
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
        assertEquals(View.GONE, home.findViewById(R.id.textview_faqdru).getVisibility());
        assertEquals("activity.AssignedBeneficiaryCust", opens(home, R.id.textview_beneficiary));
    }
}
