package utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: connectivity, preferences, dates, the storage permission
 * and toasts. Dates are shown and stored as dd.MM.yyyy.
 */
public class CustomUtility {

    public static final String PREFS_NAME = "shakti_solar_prefs";
    private static final String DATE_FORMAT = "dd.MM.yyyy";

    /** True when a network interface other than loopback is up. Takes no Context, does no I/O. */
    public static boolean isInternetOn() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && !ni.isLoopback()) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setSharedPreference(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Turns the date picker's "year-month-day" (month 1 to 12) into the display text. */
    public static String formateDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-M-d", Locale.US).parse(date);
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /** The storage permission the camera and gallery choices need; asks for it when missing. */
    public static boolean checkPermission(Context context) {
        String[] needed = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) ActivityCompat.requestPermissions((Activity) context, needed, 123);
                return false;
            }
        }
        return true;
    }

    public static void ShowToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
