package utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import webservice.WebURL;

/**
 * The camera path of the photo screens: permissions, the file the camera app writes into, its Uri
 * and the down-sampled decode of that file.
 */
public class CameraUtils {

    private static final int MEDIA_TYPE_IMAGE = 1;

    /** Camera and storage permissions the capture needs; asks for them when one is missing. */
    public static boolean checkPermissions(Context context) {
        String[] needed = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) ActivityCompat.requestPermissions((Activity) context, needed, 124);
                return false;
            }
        }
        return true;
    }

    /**
     * A new timestamped .jpg in Pictures/solarfieldapp for type 1 (image). Null for any other type
     * or when the folder can't be made.
     */
    public static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                WebURL.IMAGE_DIRECTORY_NAME);
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }
        if (type != MEDIA_TYPE_IMAGE) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
    }

    /**
     * A file:// Uri of that same file, so the path the caller decodes afterwards is the one the
     * camera app wrote. The VM policy is relaxed first (as DocumentRoofTop does), or handing a
     * file:// Uri to another app throws on Android 7 and later. Null when file is null.
     */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        if (file == null) {
            return null;
        }
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        return Uri.fromFile(file);
    }

    /** Decodes the file keeping one pixel in sampleSize each way; null when it isn't an image. */
    public static Bitmap optimizeBitmap(int sampleSize, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
