/*
 * Lets a user attach up to fourteen installation photos to one enquiry record. Each photo is held
 * as a Base64-encoded JPEG string in memory and written to the local database through
 * DatabaseHelper. onCreate loads the saved record for the enquiry number passed in the intent,
 * hides slots that db.checkRecord finds no tbl_req_doc row for, and marks each visible slot green
 * or red depending on whether it holds an image. Tapping a slot either opens ShowDocument or
 * offers the camera or the gallery; setFlag marks the tapped slot before the picker returns, and
 * onActivityResult writes the encoded image into whichever slot is marked. Pending images reach
 * the database only through saveData, which runs on back navigation and before ShowDocument opens,
 * except when the record is completed or synced, which makes the screen view-only.
 */
package activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bean.InstallationBean;
import bean.ReqDocBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

/**
 * Slot handling relies on the fourteen key strings "doc_inst1" to "doc_inst14" being spelled the
 * same in the click listeners, setIcon, setFlag and setVisibility, and as the key_field sent to
 * ShowDocument. Adding a slot means extending each of those switches, the onActivityResult
 * dispatch, saveData, setData, and the flags array saved in onSaveInstanceState.
 */
public class InstallationDocument extends AppCompatActivity {

    Context context;
    DatabaseHelper db;
    InstallationBean installationBean;

    ReqDocBean reqDocBean;
    /**
     * Base64 JPEG text for each slot. These start empty and setData replaces them with the stored
     * values, which may be null, hence the null checks wherever they are read. onActivityResult
     * then overwrites whichever slot is marked. A null or empty string counts as no image.
     */
    String doc_inst1_text = "",doc_inst2_text = "",doc_inst3_text = "",doc_inst4_text = "",doc_inst5_text = "";
    String doc_inst6_text = "",doc_inst7_text = "",doc_inst8_text = "",doc_inst9_text = "",doc_inst10_text = "";
    String doc_inst11_text = "",doc_inst12_text = "",doc_inst13_text = "",doc_inst14_text = "";
    /**
     * True when the loaded record has a non-empty completion or sync value. In that mode every tap
     * only displays, and neither onBackPressed nor displayImage calls saveData, so the stored
     * images stay exactly as loaded. It is set only in setData, so the mode cannot change while
     * the activity is open.
     */
    Boolean flag_display = false;
    private Toolbar mToolbar;
    ListView enquiry_list;
    /**
     * Request codes that let onActivityResult tell a camera result (100) from a gallery result
     * (101).
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Passed to CameraUtils.optimizeBitmap when the captured photo is read back from
     * imageStoragePath.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    /**
     * Path of the file the camera app is asked to write. Being static, it outlives this activity
     * instance while the process lives, which is why onRestoreInstanceState only takes the saved
     * copy when this is still null.
     */
    private static String imageStoragePath;
    /**
     * Uri handed to the camera app as its output target; it is saved and restored across
     * recreation together with imageStoragePath.
     */
    private Uri fileUri;

    /**
     * Must differ from the camera code so that onActivityResult routes a gallery result to the
     * decode-by-Uri branch.
     */
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;

    TextView doc_inst1, doc_inst2, doc_inst3, doc_inst4, doc_inst5, doc_inst6, doc_inst7, doc_inst8, doc_inst9, doc_inst10, doc_inst11, doc_inst12, doc_inst13, doc_inst14;

    /**
     * Marks which slot the next camera or gallery result belongs to. setFlag clears all fourteen
     * and sets one, so onActivityResult normally fills exactly one slot. When none is set, a
     * result is still decoded but stored nowhere.
     */
    boolean doc_inst1_flag = false, doc_inst2_flag = false, doc_inst3_flag = false, doc_inst4_flag = false, doc_inst5_flag = false, doc_inst6_flag = false, doc_inst7_flag = false, doc_inst8_flag = false, doc_inst9_flag = false, doc_inst10_flag = false, doc_inst11_flag = false, doc_inst12_flag = false, doc_inst13_flag = false, doc_inst14_flag = false;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before getLayout looks up the fourteen views, or findViewById
        // finds nothing.
        setContentView(R.layout.activity_installation_document);
        context = this;
        // One helper serves the whole activity: the initial load, the tbl_req_doc checks in
        // setVisibility, and every write in saveData.
        db = new DatabaseHelper(context);
         mToolbar = findViewById(R.id.toolbar);
         // Installing the toolbar as the action bar lets the calls below reach it. The up arrow
         // they enable arrives in onOptionsItemSelected as android.R.id.home.
         setSupportActionBar(mToolbar);
         // Set title in action bar
         getSupportActionBar().setDisplayShowHomeEnabled(true);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         getSupportActionBar().setTitle("Installation Document");

        // The caller must supply an "enq_docno" extra. It keys the database read below, the update
        // in saveData and the lookup ShowDocument performs. getExtras() returns null for an intent
        // without extras, so launching with none stops here.
        enq_docno = getIntent().getExtras().getString("enq_docno");
        // Views must be bound before setData, because setVisibility and setIcon change them.
        getLayout();
        installationBean = new InstallationBean();
        // The loaded bean supplies three things: the fourteen stored images, the scheme and
        // category that decide which slots are shown, and the completion and sync values that
        // switch the screen to view-only.
        installationBean = db.getInstallationInformation("inatallation", enq_docno);
        setData();

        // Every slot listener follows the same rule. In view-only mode a tap always shows the
        // stored image. Otherwise a slot that already holds an image asks whether to display or
        // replace it, and an empty slot goes straight to the camera/gallery chooser.
        doc_inst1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst1");
                }
                else {
                    if(doc_inst1_text != null && !doc_inst1_text.isEmpty()){
                        showConfirmationAlert("doc_inst1");
                    }else {
                        showConfirmationGallery("doc_inst1");
                    }
                }
            }
        });

        // Same decision for slot 2. The text is read at tap time, so an image picked a moment
        // earlier already routes this slot to the Display/Change dialog.
        doc_inst2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst2");
                }
                else {
                    if (doc_inst2_text != null && !doc_inst2_text.isEmpty()) {
                        showConfirmationAlert("doc_inst2");
                    } else {
                        showConfirmationGallery("doc_inst2");
                    }
                }

            }
        });

        // Slot 3 listener. Whether a tap is view-only depends solely on flag_display as set in
        // setData; the slot's own text plays no part in that mode.
        doc_inst3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst3");
                }
                else {
                    if (doc_inst3_text != null && !doc_inst3_text.isEmpty()) {
                        showConfirmationAlert("doc_inst3");
                    } else {
                        showConfirmationGallery("doc_inst3");
                    }
                }
            }
        });

        // Slot 4 listener. Like the others, it does not mark the slot itself; setFlag runs only
        // once the user picks camera or gallery in showConfirmationGallery.
        doc_inst4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst4");
                }
                else {
                    if (doc_inst4_text != null && !doc_inst4_text.isEmpty()) {
                        showConfirmationAlert("doc_inst4");
                    } else {
                        showConfirmationGallery("doc_inst4");
                    }
                }
            }
        });

        // Slot 5 listener. Choosing Display here, directly or through the alert, saves all pending
        // images first, via displayImage.
        doc_inst5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst5");
                }
                else {
                    if (doc_inst5_text != null && !doc_inst5_text.isEmpty()) {
                        showConfirmationAlert("doc_inst5");
                    } else {
                        showConfirmationGallery("doc_inst5");
                    }
                }
            }
        });

        // Slot 6 listener; the key passed on also becomes the key_field extra ShowDocument uses to
        // pick the column.
        doc_inst6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst6");
                }
                else {
                    if (doc_inst6_text != null && !doc_inst6_text.isEmpty()) {
                        showConfirmationAlert("doc_inst6");
                    } else {
                        showConfirmationGallery("doc_inst6");
                    }
                }
            }
        });

        doc_inst7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst7");
                }
                else {
                    if (doc_inst7_text != null && !doc_inst7_text.isEmpty()) {
                        showConfirmationAlert("doc_inst7");
                    } else {
                        showConfirmationGallery("doc_inst7");
                    }
                }
            }
        });

        doc_inst8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst8");
                }
                else {
                    if (doc_inst8_text != null && !doc_inst8_text.isEmpty()) {
                        showConfirmationAlert("doc_inst8");
                    } else {
                        showConfirmationGallery("doc_inst8");
                    }
                }
            }
        });

        doc_inst9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst9");
                }
                else {
                    if (doc_inst9_text != null && !doc_inst9_text.isEmpty()) {
                        showConfirmationAlert("doc_inst9");
                    } else {
                        showConfirmationGallery("doc_inst9");
                    }
                }
            }
        });

        // Slot 10 listener. Slots 10 to 13 differ from the others only in their marker drawables,
        // set in setIcon.
        doc_inst10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst10");
                }
                else {
                    if (doc_inst10_text != null && !doc_inst10_text.isEmpty()) {
                        showConfirmationAlert("doc_inst10");
                    } else {
                        showConfirmationGallery("doc_inst10");
                    }
                }
            }
        });

        doc_inst11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst11");
                }
                else {
                    if (doc_inst11_text != null && !doc_inst11_text.isEmpty()) {
                        showConfirmationAlert("doc_inst11");
                    } else {
                        showConfirmationGallery("doc_inst11");
                    }
                }
            }
        });

        doc_inst12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst12");
                }
                else {
                    if (doc_inst12_text != null && !doc_inst12_text.isEmpty()) {
                        showConfirmationAlert("doc_inst12");
                    } else {
                        showConfirmationGallery("doc_inst12");
                    }
                }
            }
        });

        doc_inst13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst13");
                }
                else {
                    if (doc_inst13_text != null && !doc_inst13_text.isEmpty()) {
                        showConfirmationAlert("doc_inst13");
                    } else {
                        showConfirmationGallery("doc_inst13");
                    }
                }
            }
        });

        // Slot 14 listener, the last one; its key matches index 13 of the flags array saved in
        // onSaveInstanceState.
        doc_inst14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_inst14");
                }
                else {
                    if (doc_inst14_text != null && !doc_inst14_text.isEmpty()) {
                        showConfirmationAlert("doc_inst14");
                    } else {
                        showConfirmationGallery("doc_inst14");
                    }
                }
            }
        });


    }//end of onCreate

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                // The up arrow behaves exactly like the back key, so it also runs saveData when
                // the screen is editable.
                onBackPressed();
                return true;

            // The sign-out item is consumed here without any action, so it never reaches the
            // superclass handler.
            case R.id.action_signout:
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {


        // Images picked since the last save are written before the activity finishes; in view-only
        // mode nothing is written.
        if(!flag_display){
            saveData();
        }
        super.onBackPressed();

    }


    /*
     * Capturing Camera Image will lauch camera app requrest image capture
     */
    public void openCamera() {

        // Nothing happens when CameraUtils.checkPermissions reports missing permissions. The
        // caller has already checked CustomUtility.checkPermission, so both checks must pass
        // before the camera opens.
        if(CameraUtils.checkPermissions(context) ) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The absolute path is kept because onActivityResult reads the photo back from that
            // path rather than from the result intent. When no file is returned, imageStoragePath
            // keeps whatever path it held before.
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }

            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);

            // EXTRA_OUTPUT asks the camera app to write the full image to fileUri instead of
            // returning only a small thumbnail in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Wraps getOutputMediaFile's result in a file Uri.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a timestamped path under the public Pictures/shaktisolarapp directory, creating that
     * directory first. It returns null when the directory cannot be created or when type is not
     * MEDIA_TYPE_IMAGE. The file itself is not created here. A call at 14:05:09 yields IMG_
     * followed by the date, an underscore and 140509, then .jpg, so two calls within the same
     * second get the same name.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    /*
     * Here we store the file url as it will be null after returning from camera
     * app
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
        // The path and the flags are saved as well, so a camera result that arrives after the
        // activity is recreated can still find the photo and its target slot.
        outState.putString("image_path", imageStoragePath);
        // Order matters: index 0 holds slot 1 and index 13 holds slot 14, matching the unpacking
        // in onRestoreInstanceState.
        outState.putBooleanArray("slot_flags", new boolean[]{doc_inst1_flag, doc_inst2_flag, doc_inst3_flag, doc_inst4_flag, doc_inst5_flag, doc_inst6_flag, doc_inst7_flag, doc_inst8_flag, doc_inst9_flag, doc_inst10_flag, doc_inst11_flag, doc_inst12_flag, doc_inst13_flag, doc_inst14_flag});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // When the process survived, the static path still holds the current value; the saved copy
        // is used only when it was lost.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
        boolean[] flags = savedInstanceState.getBooleanArray("slot_flags");
        // A missing array, or one of any other length, leaves every flag false, so the next result
        // fills no slot.
        if (flags != null && flags.length == 14) {
            doc_inst1_flag = flags[0];
            doc_inst2_flag = flags[1];
            doc_inst3_flag = flags[2];
            doc_inst4_flag = flags[3];
            doc_inst5_flag = flags[4];
            doc_inst6_flag = flags[5];
            doc_inst7_flag = flags[6];
            doc_inst8_flag = flags[7];
            doc_inst9_flag = flags[8];
            doc_inst10_flag = flags[9];
            doc_inst11_flag = flags[10];
            doc_inst12_flag = flags[11];
            doc_inst13_flag = flags[12];
            doc_inst14_flag = flags[13];
        }
    }

    /*
     * Receiving activity result method will be called after closing the camera
     * or the gallery picker
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {

                Bitmap bitmap = null;
                // A NullPointerException from optimizeBitmap is logged and treated as no bitmap.
                // With no bitmap the method returns early, leaving the slots and the temporary
                // file untouched.
                try {
                    // bimatp factory
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }

                ByteArrayOutputStream blob = new ByteArrayOutputStream();

                // The photo is re-encoded as JPEG at quality 80 before Base64, so the stored
                // string is about 4/3 of the compressed size. For example, 120,000 bytes become
                // 160,000 characters, plus a line break after every 76 characters under
                // Base64.DEFAULT.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, blob);
                byte[] byteArray = blob.toByteArray();

                // Only the slot marked by setFlag takes the image, and setIcon then turns its
                // marker green. The flag is not cleared afterwards, so any later result goes to
                // the same slot until setFlag runs again.
                if(doc_inst1_flag) {
                    doc_inst1_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst1");

                }
                if(doc_inst2_flag) {
                    doc_inst2_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst2");
                }
                if(doc_inst3_flag) {
                    doc_inst3_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst3");
                }
                if(doc_inst4_flag) {
                    doc_inst4_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst4");
                }
                if(doc_inst5_flag) {
                    doc_inst5_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst5");
                }
                if(doc_inst6_flag) {
                    doc_inst6_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst6");
                }
                if(doc_inst7_flag) {
                    doc_inst7_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst7");
                }
                if(doc_inst8_flag) {
                    doc_inst8_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst8");
                }
                if(doc_inst9_flag) {
                    doc_inst9_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst9");
                }
                if(doc_inst10_flag) {
                    doc_inst10_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst10");
                }
                if(doc_inst11_flag) {
                    doc_inst11_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst11");
                }
                if(doc_inst12_flag) {
                    doc_inst12_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst12");
                }
                if(doc_inst13_flag) {
                    doc_inst13_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst13");
                }
                if(doc_inst14_flag) {
                    doc_inst14_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_inst14");
                }

                // The temporary capture is deleted once it is encoded. From here on the image
                // exists only in the slot's text field until saveData writes it.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }
            }

        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {

            // A cancelled pick, or a result without data, leaves every slot unchanged.
            if (resultCode == RESULT_OK) {

                if (data != null) {

                    Uri contentURI = data.getData();

                    String selectedImagePath = null;
                    try {
                        // getImagePath can throw, for example from getColumnIndexOrThrow. The path
                        // then stays null and decoding falls back to the content stream below.
                        selectedImagePath = getImagePath(contentURI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 4 decodes at a quarter of the width and height, one sixteenth
                    // of the pixels: a 4000x3000 photo comes out near 1000x750, which keeps both
                    // memory use and the Base64 string small.
                    options.inSampleSize = 4;
                    try {

                        Log.e("IMAGEURI","&&&&"+contentURI);
                        if (contentURI != null) {
                            // Decoding by file path is tried first. When it gives no bitmap,
                            // because no path was found or the path cannot be read, the image is
                            // read through the ContentResolver from the Uri itself.
                            Bitmap thumbnail = BitmapFactory.decodeFile(selectedImagePath, options);
                            if (thumbnail == null) {
                                InputStream in = getContentResolver().openInputStream(contentURI);
                                thumbnail = BitmapFactory.decodeStream(in, null, options);
                                if (in != null) {
                                    in.close();
                                }
                            }
                            // If both decodes fail, thumbnail is null and compress throws; the
                            // outer catch logs the exception and no slot changes.
                            ByteArrayOutputStream blob = new ByteArrayOutputStream();
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, blob);
                            byte[] byteArray = blob.toByteArray();
                            Log.e("BYTEARRAY","&&&&"+byteArray.toString());
                            // Same single-slot dispatch as the camera branch; unlike that branch,
                            // no file is deleted afterwards.
                            if(doc_inst1_flag) {
                                doc_inst1_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst1");

                            }
                            if(doc_inst2_flag) {
                                doc_inst2_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst2");
                            }
                            if(doc_inst3_flag) {
                                doc_inst3_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst3");
                            }
                            if(doc_inst4_flag) {
                                doc_inst4_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst4");
                            }
                            if(doc_inst5_flag) {
                                doc_inst5_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst5");
                            }
                            if(doc_inst6_flag) {
                                doc_inst6_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst6");
                            }
                            if(doc_inst7_flag) {
                                doc_inst7_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst7");
                            }
                            if(doc_inst8_flag) {
                                doc_inst8_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst8");
                            }
                            if(doc_inst9_flag) {
                                doc_inst9_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst9");
                            }
                            if(doc_inst10_flag) {
                                doc_inst10_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst10");
                            }
                            if(doc_inst11_flag) {
                                doc_inst11_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst11");
                            }
                            if(doc_inst12_flag) {
                                doc_inst12_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst12");
                            }
                            if(doc_inst13_flag) {
                                doc_inst13_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst13");
                            }
                            if(doc_inst14_flag) {
                                doc_inst14_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_inst14");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }

    /**
     * Sets a slot's right-hand marker from its current text: a green tick when it holds a
     * non-empty image string, red otherwise. It only reads state, so it can be called any time a
     * slot's text changes. A key that matches no case changes nothing.
     */
    public void setIcon(String keyimage){
        switch (keyimage){

            case "doc_inst1":{
                if(doc_inst1_text != null && !doc_inst1_text.isEmpty()) {
                    // Slots 1 to 9 and 14 also show ic_mendotry on the left.
                    doc_inst1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else {
                    doc_inst1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst2":{
                if(doc_inst2_text != null && !doc_inst2_text.isEmpty()) {
                    doc_inst2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst3":{
                if(doc_inst3_text != null && !doc_inst3_text.isEmpty()) {
                    doc_inst3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst4":{
                if(doc_inst4_text != null && !doc_inst4_text.isEmpty()) {
                    doc_inst4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst5":{
                if(doc_inst5_text != null && !doc_inst5_text.isEmpty()) {
                    doc_inst5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst6":{
                if(doc_inst6_text != null && !doc_inst6_text.isEmpty()) {
                    doc_inst6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst7":{
                if(doc_inst7_text != null && !doc_inst7_text.isEmpty()) {
                    doc_inst7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst8":{
                if(doc_inst8_text != null && !doc_inst8_text.isEmpty()) {
                    doc_inst8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst9":{
                if(doc_inst9_text != null && !doc_inst9_text.isEmpty()) {
                    doc_inst9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst10":{
                if(doc_inst10_text != null && !doc_inst10_text.isEmpty()) {
                    // Slots 10 to 13 pass 0 for the left drawable, which leaves these views with
                    // no left icon.
                    doc_inst10.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst10.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst11":{
                if(doc_inst11_text != null && !doc_inst11_text.isEmpty()) {
                    doc_inst11.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst11.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst12":{
                if(doc_inst12_text != null && !doc_inst12_text.isEmpty()) {
                    doc_inst12.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst12.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst13":{
                if(doc_inst13_text != null && !doc_inst13_text.isEmpty()) {
                    doc_inst13.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst13.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            }

            case "doc_inst14":{
                if(doc_inst14_text != null && !doc_inst14_text.isEmpty()) {
                    doc_inst14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else{
                    doc_inst14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
        }

    }

    /**
     * Enquiry number from the launching intent; it keys loading, saving and ShowDocument's lookup.
     */
    String enq_docno = null;

    public void saveData(){
        // All fourteen strings are written at once under enq_docno, so a slot that was not touched
        // is rewritten with its loaded value, which may be null.
        InstallationBean e = new InstallationBean(enq_docno,doc_inst1_text,doc_inst2_text,doc_inst3_text,doc_inst4_text,doc_inst5_text,doc_inst6_text,doc_inst7_text,doc_inst8_text,doc_inst9_text,doc_inst10_text,doc_inst11_text,doc_inst12_text,doc_inst13_text,doc_inst14_text);
        db.updateInstallationData("inst_document",e);
    }

    private void displayImage(String keyimage){
        // ShowDocument reads the image from the database, not from this activity, so pending
        // changes are saved first; otherwise a freshly picked image would not be found there.
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle extras = new Bundle();
        if(!flag_display){
            saveData();
        }
        // The extras describe the lookup: table tbl_installation, column enqdocno equal to
        // enq_docno, and the slot key as the field to read.
        extras.putString("docno",enq_docno);
        extras.putString("key_table", "tbl_installation");
        extras.putString("key_where","enqdocno");
        extras.putString("key_field",keyimage);
        // key_where1 and key_ind carry the fixed values "default" and "defaultind"; how
        // ShowDocument treats them is decided in that class.
        extras.putString("key_where1","default");
        extras.putString("key_ind","defaultind");
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void getLayout()
    {
        // Each of the fourteen ids must exist in activity_installation_document, or the later
        // calls on these fields fail.
        doc_inst1 = (TextView) findViewById(R.id.doc_inst1);
        doc_inst2 = (TextView) findViewById(R.id.doc_inst2);
        doc_inst3 = (TextView) findViewById(R.id.doc_inst3);
        doc_inst4 = (TextView) findViewById(R.id.doc_inst4);
        doc_inst5 = (TextView) findViewById(R.id.doc_inst5);
        doc_inst6 = (TextView) findViewById(R.id.doc_inst6);
        doc_inst7 = (TextView) findViewById(R.id.doc_inst7);
        doc_inst8 = (TextView) findViewById(R.id.doc_inst8);
        doc_inst9 = (TextView) findViewById(R.id.doc_inst9);
        doc_inst10 = (TextView) findViewById(R.id.doc_inst10);
        doc_inst11 = (TextView) findViewById(R.id.doc_inst11);
        doc_inst12 = (TextView) findViewById(R.id.doc_inst12);
        doc_inst13 = (TextView) findViewById(R.id.doc_inst13);
        doc_inst14 = (TextView) findViewById(R.id.doc_inst14);
    }

    private void setData(){
        // The stored images are copied into the slot strings before setVisibility runs, because
        // setVisibility calls setIcon, which colours each marker from those strings.
        doc_inst1_text = installationBean.getDoc_inst1();
        doc_inst2_text = installationBean.getDoc_inst2();
        doc_inst3_text = installationBean.getDoc_inst3();
        doc_inst4_text = installationBean.getDoc_inst4();
        doc_inst5_text = installationBean.getDoc_inst5();
        doc_inst6_text = installationBean.getDoc_inst6();
        doc_inst7_text = installationBean.getDoc_inst7();
        doc_inst8_text = installationBean.getDoc_inst8();
        doc_inst9_text = installationBean.getDoc_inst9();
        doc_inst10_text = installationBean.getDoc_inst10();
        doc_inst11_text = installationBean.getDoc_inst11();
        doc_inst12_text = installationBean.getDoc_inst12();
        doc_inst13_text = installationBean.getDoc_inst13();
        doc_inst14_text = installationBean.getDoc_inst14();
        // Every slot is checked against tbl_req_doc using doctype "INST" and the record's scheme
        // and category. A slot with a matching row gets its marker; a slot without one is hidden
        // with GONE. If only doc_inst1 and doc_inst5 had rows, the other twelve slots would
        // disappear.
        setVisibility("doc_inst1","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst2","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst3","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst4","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst5","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst6","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst7","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst8","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst9","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst10","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst11","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst12","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst13","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        setVisibility("doc_inst14","INST",installationBean.getInst_scheme(),installationBean.getInst_category());
        // A non-empty completion value or a non-empty sync value is enough to make the screen
        // view-only; TextUtils.isEmpty treats null as empty.
        if(!TextUtils.isEmpty(installationBean.getInst_completed()) || !TextUtils.isEmpty(installationBean.getSync())){
            flag_display = true;
        }
    }

    public void setFlag(String keyimage){
        // All fourteen flags are reset before one is set, so at most one slot is marked; a key
        // that matches no case leaves them all false.
        doc_inst1_flag = false;
        doc_inst2_flag = false;
        doc_inst3_flag = false;
        doc_inst4_flag = false;
        doc_inst5_flag = false;
        doc_inst6_flag = false;
        doc_inst7_flag = false;
        doc_inst8_flag = false;
        doc_inst9_flag = false;
        doc_inst10_flag = false;
        doc_inst11_flag = false;
        doc_inst12_flag = false;
        doc_inst13_flag = false;
        doc_inst14_flag = false;

        switch (keyimage){

            case "doc_inst1":{
                doc_inst1_flag = true;
                break;
            }

            case "doc_inst2":{
                doc_inst2_flag = true;
                break;
            }

            case "doc_inst3":{
                doc_inst3_flag = true;
                break;
            }

            case "doc_inst4":{
                doc_inst4_flag = true;
                break;
            }

            case "doc_inst5":{
                doc_inst5_flag = true;
                break;
            }

            case "doc_inst6":{
                doc_inst6_flag = true;
                break;
            }

            case "doc_inst7":{
                doc_inst7_flag = true;
                break;
            }

            case "doc_inst8":{
                doc_inst8_flag = true;
                break;
            }

            case "doc_inst9":{
                doc_inst9_flag = true;
                break;
            }

            case "doc_inst10":{
                doc_inst10_flag = true;
                break;
            }

            case "doc_inst11":{
                doc_inst11_flag = true;
                break;
            }

            case "doc_inst12":{
                doc_inst12_flag = true;
                break;
            }

            case "doc_inst13":{
                doc_inst13_flag = true;
                break;
            }

            case "doc_inst14":{
                doc_inst14_flag = true;
                break;
            }
        }
    }

    public void showConfirmationAlert(final String keyimage) {


        // Shown only for a slot that already has an image. Display goes to displayImage, which
        // saves first; Change reopens the camera/gallery chooser for the same slot. Dismissing the
        // dialog does nothing.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Confirmation");
        builder.setMessage("Image already saved, Do you want to change it or display?");

        builder.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                displayImage(keyimage);
            }
        });
        builder.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showConfirmationGallery(keyimage);
            }
        });

        builder.show();
    }

    /**
     * Asks db.checkRecord whether tbl_req_doc has a row with the given doctype, scheme and
     * category and with this slot's key as its field. True keeps the slot and sets its marker;
     * false hides it. Nothing in this class makes a hidden slot visible again.
     */
    public void setVisibility(String keyimage,String doctype,String scheme,String category){
        switch (keyimage){
            case "doc_inst1":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst1")){
                    setIcon("doc_inst1");
                    Log.e("DATA","$$$$add1 "+doctype +" "+ scheme +" "+ category);
                }
                else {
                    doc_inst1.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst2":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst2")) {
                    setIcon("doc_inst2");
                }else {
                    doc_inst2.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst3":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst3")) {
                    setIcon("doc_inst3");
                }else {
                    doc_inst3.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst4":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst4")) {
                    setIcon("doc_inst4");
                }else {
                    doc_inst4.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst5":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst5")) {
                    setIcon("doc_inst5");
                }else {
                    doc_inst5.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst6":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst6")) {
                    setIcon("doc_inst6");
                }else {
                    doc_inst6.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst7":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst7")) {
                    setIcon("doc_inst7");
                }else {
                    doc_inst7.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst8":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst8")) {
                    setIcon("doc_inst8");
                }else {
                    doc_inst8.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst9":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst9")) {
                    setIcon("doc_inst9");
                }else {
                    doc_inst9.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst10":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst10")) {
                    setIcon("doc_inst10");
                }else {
                    doc_inst10.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst11":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst11")) {
                    setIcon("doc_inst11");
                }else {
                    doc_inst11.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst12":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst12")) {
                    setIcon("doc_inst12");
                }else {
                    doc_inst12.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst13":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst13")) {
                    setIcon("doc_inst13");
                }else {
                    doc_inst13.setVisibility(View.GONE);
                }
                break;
            }

            case "doc_inst14":{
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field","doc_inst14")) {
                    setIcon("doc_inst14");
                }else {
                    doc_inst14.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    public void showConfirmationGallery(final String keyimage){
        CustomUtility customUtility = new CustomUtility();
        // The choice is matched by item text in the listener, so renaming an entry here means
        // changing the matching equals check as well.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery","Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Both picker options require this permission check to pass at tap time; when it
                // fails, the tap does nothing and no flag changes.
                boolean result= CustomUtility.checkPermission(context);

                if (items[item].equals("Take Photo")) {
                    if(result) {
                        openCamera();
                        // setFlag runs right after the picker is launched but before its result
                        // can be delivered, so it marks the slot that onActivityResult will fill.
                        setFlag(keyimage);
                    }
                } else if (items[item].equals("Choose from Gallery")) {

                    if(result) {
                        openGallery();
                        setFlag(keyimage);
                    }

                } else if (items[item].equals("Cancel")) {
                    // Cancel only closes the dialog, so the flags from any earlier pick stay as
                    // they were.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /*
     * Launching gallery to pick a photo
     */
    public void openGallery() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);

    }


    /**
     * Get the file path for the selected image
     */
    public String getImagePath(Uri uri) {
        // Tries two lookups for a filesystem path to the picked image and returns null when
        // neither finds one.
        String selectedImagePath = null;
        if (uri == null ){
            return null ;
        }
        // The last ':'-separated part of the Uri path is taken as a MediaStore row id: a path like
        // /document/image:42 gives "42". A path without ':' yields the whole path.
        String filePath = new File(uri.getPath()) .getPath();
        String[] divide = filePath.split(":");
        String setPathImage = divide[divide.length-1];

        String mediaContentUri = String .valueOf(MediaStore.Images.Media.DATA);
        // First lookup, for media documents Uris only: the image row by _id in external
        // MediaStore images, asking for all columns.
        Cursor cursor = null;
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cursor = this.getContentResolver().query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_id = ? ", new String[]{setPathImage}, null );
        }
        // The second lookup queries the returned Uri itself for the DATA column, which covers Uris
        // that answer a MediaStore query directly.
        Cursor cursorCamera = this.getContentResolver().query( uri , new String[] { mediaContentUri }, null, null, null);
        Log.e("CUR1","&&&&"+cursor);
        Log.e("CUR2","&&&&"+cursorCamera);
        // When neither query returns a cursor there is no path to offer, and the caller falls back
        // to reading the Uri as a stream.
        if (cursor == null && cursorCamera == null){
            return null ;
        }else {
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException when a cursor lacks the
                // DATA column. The finally block still closes both cursors, and the exception
                // reaches the catch in onActivityResult.
                int columnIndex = cursor == null ? -1 : cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int columnIndexCamera = cursorCamera == null ? -1 : cursorCamera.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // The id lookup wins when it finds a row; the direct query is used only otherwise.
                if(cursor != null && cursor.moveToFirst()){
                    selectedImagePath = cursor.getString(columnIndex);
                }else if(cursorCamera != null && cursorCamera.moveToFirst()) {
                    selectedImagePath = cursorCamera.getString(columnIndexCamera);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (cursorCamera != null) {
                    cursorCamera.close();
                }
            }
        }
        // The result can be null even when cursors were opened, if neither had a first row.
        return selectedImagePath;
    }

}//End of main class
