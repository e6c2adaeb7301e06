// Stand-in for the phone's screen, touch, camera, scanner and GPS, for trying the app by hand: it
// starts the replacement SAP server, runs the app's launcher under Robolectric (the app's host here),
// prints what the screen shows and takes typed commands (type "help").
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;

import sapstub.SapStubServer;

@RunWith(RobolectricTestRunner.class)
public class AppConsole {

    public static void main(String[] args) throws Exception {
        SapStubServer server = SapStubServer.start(8423);
        boolean ok = new JUnitCore().run(AppConsole.class).wasSuccessful();
        server.stop();
        System.exit(ok ? 0 : 1);
    }

    /** One activity on the back stack, and how it was started. */
    static class Entry {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode = -1;
        Entry(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }
        Activity activity() { return controller.get(); }
    }

    final Deque<Entry> stack = new ArrayDeque<>();
    Intent external;          // a camera or scanner the app asked for, waiting for an answer
    int externalCode;
    Activity externalFor;
    int toastsShown;

    @Test
    public void run() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        // Every permission the manifest requests is granted before launch, whereas a phone asks
        // the user for the dangerous ones and the app may be refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launcher, -1);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (!stack.isEmpty()) {
            settle();
            if (stack.isEmpty()) break;
            print();
            System.out.print("> ");
            System.out.flush();
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) break;
            try {
                command(line.trim());
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
        }
    }

    void open(Intent intent, int requestCode) throws Exception {
        if (!stack.isEmpty()) stack.peek().controller.pause().stop();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Entry entry = new Entry(Robolectric.buildActivity(type, intent), intent);
        entry.requestCode = requestCode;
        stack.push(entry);
        entry.controller.setup();
    }

    /** Lets the app's threads and main looper run until nothing changes, following started and finished screens. */
    void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        // The console waits until 700 ms pass with no screen or service change and no showing
        // progress dialog before it takes a command, whereas on a phone the user can act at any
        // moment.
        while (System.currentTimeMillis() - quietSince < 700 && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Entry top = stack.peek();
            ShadowActivity shadow = shadowOf(top.activity());
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (forResult != null) started = forResult.intent;
            if (started != null) {
                changed = true;
                if (started.getComponent() != null && started.getComponent().getPackageName()
                        .equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    open(started, forResult == null ? -1 : forResult.requestCode);
                } else if (forResult != null) {
                    external = started;
                    externalCode = forResult.requestCode;
                    externalFor = top.activity();
                    System.out.println("(the app asks for " + started.getAction() + ": answer with camera, scan CODE or cancel)");
                }
            } else if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null) {
                changed = true;
                runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            } else if (top.activity().isFinishing()) {
                changed = true;
                stack.pop();
                int resultCode = shadow.getResultCode();
                Intent data = shadow.getResultIntent();
                top.controller.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Entry below = stack.peek();
                    if (top.requestCode >= 0) shadowOf(below.activity()).receiveResult(top.intent, resultCode, data);
                    below.controller.restart().resume();
                }
            } else {
                for (Entry e : new ArrayList<>(stack)) {
                    if (e != top && e.activity().isFinishing()) {
                        changed = true;
                        stack.remove(e);
                        e.controller.destroy();
                    }
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (changed || dialog instanceof ProgressDialog && dialog.isShowing()) quietSince = System.currentTimeMillis();
            Thread.sleep(20);
        }
    }

    /** Runs a service the app started, as the phone would, and waits for the threads it starts. */
    void runService(Intent intent) throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        // Each started service is built as a new instance and always gets flags 0 and start id 1,
        // whereas Android hands later starts to a service that is still running and numbers them
        // with rising start ids.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        // Unlike a phone, the console blocks here until every thread that appeared during the
        // start has ended, idling the main looper meanwhile so posted work still runs.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            while (!before.contains(t) && t.isAlive()) {
                shadowOf(Looper.getMainLooper()).idle();
                t.join(20);
            }
        }
    }

    void print() {
        Activity activity = stack.peek().activity();
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        System.out.println("\n== " + activity.getClass().getSimpleName() + ": " + title);
        walk(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            walk(dialog.getWindow().getDecorView(), "  ");
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            System.out.println("(toast) " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text"));
        }
    }

    /** The view's id name, or its number where the app gave a tappable view a plain numeric id. */
    static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.isClickable() ? String.valueOf(v.getId()) : "";
        }
    }

    /** The name of the mark a drawable shows, such as a row's or a field's status. */
    static String mark(View v, android.graphics.drawable.Drawable d) {
        int res = d == null ? -1 : shadowOf(d).getCreatedFromResId();
        return res <= 0 ? "" : "<" + v.getResources().getResourceEntryName(res) + ">";
    }

    void walk(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String tag = id.isEmpty() ? "" : "[" + id + "] ";
        if (v instanceof Spinner) {
            Spinner s = (Spinner) v;
            System.out.println(indent + tag + "choice: " + s.getSelectedItem() + "  (" + items(s) + ")");
            return;
        }
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            System.out.println(indent + tag + "list of " + list.getCount());
            for (int i = 0; i < list.getCount(); i++) System.out.println(indent + "  row " + i + ": " + texts(row(list, i)));
            return;
        }
        if (v instanceof EditText) {
            CharSequence hint = ((EditText) v).getHint();
            System.out.println(indent + tag + "input: '" + ((EditText) v).getText() + "'" + (hint == null ? "" : " (" + hint + ")")
                    + (v.isEnabled() ? "" : " locked"));
        } else if (v instanceof CompoundButton) {
            System.out.println(indent + tag + (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((TextView) v).getText());
        } else if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            String status = mark(v, ((TextView) v).getCompoundDrawables()[2]);
            if (!status.isEmpty()) status = "  " + status;
            if (text.length() > 0 || !id.isEmpty()) System.out.println(indent + tag + text + status + (v.isClickable() ? "  (tap)" : ""));
        } else if (v instanceof ImageView && !id.isEmpty()) {
            System.out.println(indent + tag + "image" + (v.isClickable() ? "  (tap)" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
        }
    }

    /** Row n as shown, or as its adapter makes it when it lies below the visible part of the list. */
    static View row(AdapterView<?> list, int n) {
        int shown = n - list.getFirstVisiblePosition();
        if (shown >= 0 && shown < list.getChildCount()) return list.getChildAt(shown);
        return list.getAdapter().getView(n, null, list);
    }

    static String items(Spinner s) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.getCount() && i < 12; i++) out.add(String.valueOf(s.getItemAtPosition(i)));
        return String.join(" | ", out) + (s.getCount() > 12 ? " ..." : "");
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ImageView) return mark(v, ((ImageView) v).getDrawable());
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.getVisibility() != View.VISIBLE) continue;
            String t = texts(c);
            if (!t.isEmpty()) sb.append(sb.length() > 0 ? " | " : "").append(t);
        }
        return sb.toString();
    }

    /** The view with that id name, or else the visible view showing that text; the dialog first. */
    View find(String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = null;
        View screen = stack.peek().activity().getWindow().getDecorView();
        for (int pass = 0; pass < 2 && found == null; pass++) {
            if (dialog != null && dialog.isShowing()) found = find(dialog.getWindow().getDecorView(), key, pass == 0);
            if (found == null) found = find(screen, key, pass == 0);
        }
        if (found == null) throw new IllegalArgumentException("nothing called " + key);
        return found;
    }

    /** First pass: an id, or the text of a view that reacts to a tap; second pass: any text. */
    static View find(View v, String key, boolean tappable) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v))) return v;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(key)
                && (!tappable || v.isClickable() || v.getParent() instanceof AdapterView)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), key, tappable);
            if (f != null) return f;
        }
        return null;
    }

    void tap(View v) {
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    void answer(int resultCode, Intent data) {
        if (external == null) throw new IllegalStateException("the app asked for nothing");
        shadowOf(externalFor).receiveResult(external, resultCode, data);
        external = null;
    }

    void command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        Activity activity = stack.peek().activity();
        switch (w[0]) {
            case "type":
                ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "tap":
                tap(find(line.substring(4).trim()));
                break;
            case "row": {
                AdapterView<?> list = (AdapterView<?>) find(w[1]);
                int n = Integer.parseInt(w[2]);
                list.performItemClick(row(list, n), n, list.getItemIdAtPosition(n));
                break;
            }
            case "pick": {
                Spinner s = (Spinner) find(w[1]);
                for (int i = 0; i < s.getCount(); i++) if (String.valueOf(s.getItemAtPosition(i)).equalsIgnoreCase(w[2])) s.setSelection(i);
                break;
            }
            case "menu":
                shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(w[1], "id", activity.getPackageName()));
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "camera": {
                Uri out = external == null ? null : (Uri) external.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (out != null) {
                    // The camera answer is always a 640 by 480 image of one flat colour, saved as
                    // JPEG to the path the app asked for; with no output path, only the result
                    // code and an empty intent come back.
                    Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                    new Canvas(photo).drawColor(Color.rgb(40, 120, 200));
                    try (FileOutputStream f = new FileOutputStream(out.getPath())) {
                        photo.compress(Bitmap.CompressFormat.JPEG, 90, f);
                    }
                }
                answer(Activity.RESULT_OK, new Intent());
                break;
            }
            case "scan":
                // A scan answers with the typed code and always reports its format as CODE_128,
                // whatever the code looks like.
                answer(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", w[1]).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
                break;
            case "cancel":
                answer(Activity.RESULT_CANCELED, null);
                break;
            case "gps": {
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(w[1]));
                fix.setLongitude(Double.parseDouble(w[2]));
                // The fix carries only provider, position and the console's current time, with no
                // accuracy, altitude or speed, and is stored as the last known GPS location.
                fix.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE))
                        .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
                break;
            }
            case "help":
                System.out.println("type ID TEXT | tap ID-or-TEXT | row LIST N | pick SPINNER ITEM | menu ITEM-ID | back"
                        + " | camera | scan CODE | cancel | gps LAT LON | quit");
                break;
            default:
                System.out.println("? type help");
        }
    }
}
