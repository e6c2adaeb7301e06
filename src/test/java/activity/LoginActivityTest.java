/*
 * Drives the login screen through three outcomes: a seeded employee who reaches the home screen, a
 * wrong password refused with a toast, and an empty field refused before any check is made. Each
 * test goes through loginAs, which builds a fresh screen, types both fields and presses the
 * button. The first two tests wait on a condition before asserting; the third asserts at once.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bean.LoginBean;

public class LoginActivityTest extends AppTest {

    /**
     * Returns the screen so callers can check whether it is finishing and which activity it
     * started.
     */
    private LoginActivity loginAs(String id, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.et_userid.setText(id);
        activity.et_password.setText(password);
        activity.btn_login.performClick();
        return activity;
    }

    @Test
    public void seededUserLogsInAndHomeOpens() throws Exception {
        LoginActivity activity = loginAs("10001", "emp10001");
        // The login screen finishing is the sign that the login went through and the user was
        // stored.
        waitFor(() -> activity.isFinishing());
        assertEquals("10001", LoginBean.getUseid());
        assertEquals("Employee", LoginBean.getUsertype());
        // The home intent is read from the application's shadow, not from the activity's shadow.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // LoginBean is read through static getters, so a user stored by an earlier test is cleared
        // here; otherwise assertNull below could fail for the wrong reason.
        LoginBean.setLogin(null, null, null, null);
        LoginActivity activity = loginAs("10001", "wrong");
        waitFor(() -> "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LoginBean.getUseid());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsRefusedWithoutAsking() {
        // No wait is used, so the refusal must happen during the click itself.
        LoginActivity activity = loginAs("10001", "");
        assertEquals("Please enter user id and password", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNull(next);
    }
}
