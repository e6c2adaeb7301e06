// A small replacement for the barcode-scanner integration library, which isn't served with these methods.
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Starts a barcode scanner app through the standard com.google.zxing.client.android.SCAN intent,
 * with the options set here as its extras, and reads the scan back from the activity result.
 */
public class IntentIntegrator {

    /** The request code of the scan; parseActivityResult answers only to this one. */
    private static final int REQUEST_CODE = 0x5CA0;

    /** The one-dimensional (product and industrial) barcode formats. */
    public static final Collection<String> ONE_D_CODE_TYPES = Arrays.asList("UPC_A", "UPC_E", "EAN_8",
            "EAN_13", "CODE_39", "CODE_93", "CODE_128", "CODABAR", "ITF", "RSS_14", "RSS_EXPANDED");

    private static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";

    private final Activity activity;
    private final Bundle extras = new Bundle();

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }

    public void setDesiredBarcodeFormats(Collection<String> formats) {
        StringBuilder joined = new StringBuilder();
        for (String format : formats) {
            if (joined.length() > 0) joined.append(',');
            joined.append(format);
        }
        extras.putString("SCAN_FORMATS", joined.toString());
    }

    public void setPrompt(String prompt) {
        extras.putString("PROMPT_MESSAGE", prompt);
    }

    /** How long the scanner shows the decoded result before returning, in milliseconds. */
    public void setResultDisplayDuration(long milliseconds) {
        extras.putLong("RESULT_DISPLAY_DURATION_MS", milliseconds);
    }

    /** A viewfinder nine tenths of the screen wide and a third as high, for 1D barcodes. */
    public void setWide() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels * 9 / 10;
        extras.putInt("SCAN_WIDTH", width);
        extras.putInt("SCAN_HEIGHT", width / 3);
    }

    public void setCameraId(int cameraId) {
        extras.putInt("SCAN_CAMERA_ID", cameraId);
    }

    /** Added to the intent of the next initiateScan. */
    public void addExtra(String key, Object value) {
        if (value instanceof Integer) extras.putInt(key, (Integer) value);
        else if (value instanceof Long) extras.putLong(key, (Long) value);
        else if (value instanceof Boolean) extras.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) extras.putFloat(key, (Float) value);
        else if (value instanceof Double) extras.putDouble(key, (Double) value);
        else extras.putString(key, String.valueOf(value));
    }

    /**
     * The standard scanner app has a single capture layout, so this sets nothing. (The callers
     * also call it after initiateScan.)
     */
    public void setLegacyCaptureLayout(int layout) {
    }

    /** Opens the scanner for a result; tells the user when no scanner app is installed. */
    public void initiateScan() {
        Intent intent = new Intent(SCAN_ACTION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(extras);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Please install a barcode scanner app to scan", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The scan carried by this result, or null when the result isn't the scan's (another request
     * code) or the scan was cancelled, so that callers writing getContents() straight into a
     * field leave it unchanged.
     */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return new IntentResult(intent.getStringExtra("SCAN_RESULT"), intent.getStringExtra("SCAN_RESULT_FORMAT"));
    }
}
