package activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import sapstub.SapStubServer;

/** Starts the replacement SAP server for a test class and lets background work finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static SapStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SapStubServer.start(8423);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in through the login screen, as a user would, and waits until the download is done and home opens. */
    protected static void login(String id, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.et_userid.setText(id);
        activity.et_password.setText(password);
        activity.btn_login.performClick();
        waitFor(activity::isFinishing);
    }

    protected static void loginEmployee() throws InterruptedException {
        login("10001", "emp10001");
    }

    protected static void loginCustomer() throws InterruptedException {
        login("20001", "cust20001");
    }

    /** Runs the main looper until the condition holds, while the app's threads talk to the server. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }
}
