/*
 * Lets a user replace rejected rooftop-installation document photos for one enquiry. The slot
 * images are kept as Base64 JPEG strings, and each slot is addressed by a "doc_roof_instN_rej"
 * key. It loads the stored slot strings and the enquiry's rejection marks from DatabaseHelper,
 * hides rows or shows a green or red status icon, and sends each tap to viewing or to a camera or
 * gallery pick. Before the picker starts, setFlag marks the one slot that is waiting for a result.
 * onActivityResult encodes the returned image into that slot. The slots are written back on back
 * press or before viewing, unless the record is completed or synced.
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
import android.widget.TextView;
import android.widget.Toast;

import bean.EnquiryBean;
import bean.InstallationRoofTopBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

/**
 * Each of the seventeen document slots has four matching parts: TextView doc_instN, string
 * doc_instN_text, boolean doc_instN_flag, and the key "doc_roof_instN_rej". Every listener, switch
 * and dialog uses that key to name the slot, so the parts for one number must always be changed
 * together.
 */
public class RejInstallationRoofTopDocument extends AppCompatActivity {
    /**
     * Set to the activity itself in onCreate. It is used for the DatabaseHelper, the dialogs, the
     * toast and the ShowDocument intent.
     */
    Context context;
    /**
     * Created once in onCreate. Both beans are read from it, and saveData writes the slot strings
     * back through it.
     */
    DatabaseHelper db;
    private Toolbar mToolbar;
    /**
     * Its getDoc_roof_instN_rej values are compared with "X" in setData to decide whether a row
     * keeps its icon or is hidden.
     */
    EnquiryBean enquiryBean;
    /**
     * Gives setData the first value of every slot string, plus the completion and sync fields that
     * switch the screen into view-only mode.
     */
    InstallationRoofTopBean installationBean;

    /**
     * One Base64 JPEG string per slot. Null or "" means the slot has no image yet. setData
     * overwrites these "" defaults with the bean's values, onActivityResult replaces one at a
     * time, and saveData writes all seventeen.
     */
    String doc_inst1_text="", doc_inst2_text="", doc_inst3_text="",
            doc_inst4_text="", doc_inst5_text="", doc_inst6_text="",
            doc_inst7_text="", doc_inst8_text="", doc_inst9_text="",
            doc_inst10_text="", doc_inst11_text="", doc_inst12_text="",
            doc_inst13_text="", doc_inst14_text="", doc_inst15_text="",
            doc_inst16_text="", doc_inst17_text="";

    /**
     * Row views bound by getLayout. Their right-hand drawable shows whether the matching slot
     * string holds an image, and a click on a row routes to view, replace or add.
     */
    TextView doc_inst1, doc_inst2, doc_inst3, doc_inst4, doc_inst5,
             doc_inst6, doc_inst7, doc_inst8, doc_inst9, doc_inst10,
             doc_inst11, doc_inst12, doc_inst13, doc_inst14, doc_inst15,
             doc_inst16, doc_inst17;

     /**
      * Becomes true in setData when the installation record has a completion or sync value. While
      * it is true, taps only open ShowDocument, and neither onBackPressed nor displayImage saves.
      */
     Boolean flag_display=false;

    /**
     * Read from the launching intent. It is the key for both database lookups, for saveData's
     * bean, and for the ShowDocument extras.
     */
    String enq_docno=null;

    /**
     * The only type getOutputMediaFile accepts. It is also passed to
     * CameraUtils.getOutputMediaFile in openCamera.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
     /**
      * Request code that onActivityResult uses to tell a camera capture from a gallery pick.
      */
     private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    /**
     * Passed to CameraUtils.optimizeBitmap when decoding the camera file. The gallery path uses
     * its own sample size of 4.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    /**
     * Static so the capture path set in openCamera survives if this activity is recreated while
     * the camera app is in front. It is also put into the saved-state bundle.
     */
    private static String imageStoragePath;

    /**
     * Marks which slot a pending camera or gallery result belongs to. setFlag clears all of them
     * before setting one, so at most one is true. These flags go into the saved-state bundle
     * because the result can arrive in a recreated activity.
     */
    boolean doc_inst1_flag=false, doc_inst2_flag=false,
            doc_inst3_flag=false, doc_inst4_flag=false,
            doc_inst5_flag=false, doc_inst6_flag=false,
            doc_inst7_flag=false, doc_inst8_flag=false,
            doc_inst9_flag=false, doc_inst11_flag=false,
            doc_inst10_flag=false, doc_inst12_flag=false,
            doc_inst13_flag=false, doc_inst14_flag=false,
            doc_inst15_flag=false, doc_inst16_flag=false,
            doc_inst17_flag=false;


    /**
     * Set in openCamera and given to the camera as EXTRA_OUTPUT, and kept in the saved-state
     * bundle. The result handler reads the capture back through imageStoragePath, not through this
     * Uri.
     */
    private Uri fileUri; // file url to store image/video

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call in the toolbar setup and in getLayout, or those
        // lookups return null.
        setContentView(R.layout.activity_rej_installation_roof_top_document);

        context = this;
        db = new DatabaseHelper(context);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow this enables arrives as android.R.id.home in onOptionsItemSelected. That
        // routes to onBackPressed, so leaving by the arrow saves the same way as the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Installation");

        //Get intent data
        Intent i = getIntent();

        // Precondition: the launching intent must carry extras with "enq_docno". With no extras
        // bundle, getExtras() returns null and this line throws before the screen is built.
        enq_docno = i.getExtras().getString("enq_docno");

        // Must run before setData, because setData calls setIcon and setVisibility on these views.
        getLayout();

        installationBean = new InstallationRoofTopBean();
        // setData reads this bean's getters without a null check, so the lookup must return a bean
        // for enq_docno. The empty bean created on the line above is replaced here.
        installationBean = db.getInstallationRoofTopInformation("installation_roof_rej", enq_docno);

        enquiryBean = new EnquiryBean();
        // The same precondition applies here, and its getDoc_roof_instN_rej values decide which rows
        // appear.
        enquiryBean     = db.getEnquiryInformation(enq_docno);

        // Needs both beans and the bound views. It also sets flag_display, which each listener
        // below reads at click time rather than when the listener is attached.
        setData();

        // Three-way routing per slot. In view-only mode the stored image is opened. Otherwise an
        // empty slot goes straight to the camera or gallery chooser. A filled slot first asks
        // whether to display the stored image or change it.
        doc_inst1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst1_rej");
                else
                {
                    // setData copies the bean value as-is, so null as well as "" has to count as
                    // "no image yet".
                    if(doc_inst1_text==null || doc_inst1_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst1_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst1_rej");
                    }
                }
            }
        });

        // Slot 2 uses the same routing as slot 1. Only the view, the text field and the key
        // differ, and the key must match the cases in setIcon and setFlag.
        doc_inst2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst2_rej");
                else
                {
                    if(doc_inst2_text==null || doc_inst2_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst2_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst2_rej");
                    }
                }
            }
        });
        // Slot 3, same routing, keyed "doc_roof_inst3_rej".
        doc_inst3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst3_rej");
                else
                {
                    if(doc_inst3_text==null || doc_inst3_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst3_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst3_rej");
                    }
                }
            }
        });
        doc_inst4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst4_rej");
                else
                {
                    if(doc_inst4_text==null || doc_inst4_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst4_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst4_rej");
                    }
                }
            }
        });
        doc_inst5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst5_rej");
                else
                {
                    if(doc_inst5_text==null || doc_inst5_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst5_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst5_rej");
                    }
                }
            }
        });
        doc_inst6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst6_rej");
                else
                {
                    if(doc_inst6_text==null || doc_inst6_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst6_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst6_rej");
                    }
                }
            }
        });
        // Slot 7 follows the pattern. A mismatched key here would flag or redraw another slot's
        // row.
        doc_inst7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst7_rej");
                else
                {
                    if(doc_inst7_text==null || doc_inst7_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst7_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst7_rej");
                    }
                }
            }
        });
        doc_inst8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst8_rej");
                else
                {
                    if(doc_inst8_text==null || doc_inst8_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst8_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst8_rej");
                    }
                }
            }
        });
        doc_inst9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst9_rej");
                else
                {
                    if(doc_inst9_text==null || doc_inst9_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst9_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst9_rej");
                    }
                }
            }
        });
        doc_inst10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst10_rej");
                else
                {
                    if(doc_inst10_text==null || doc_inst10_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst10_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst10_rej");
                    }
                }
            }
        });
        // Slot 11 uses the same routing with its own field and key.
        doc_inst11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst11_rej");
                else
                {
                    if(doc_inst11_text==null || doc_inst11_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst11_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst11_rej");
                    }
                }
            }
        });
        doc_inst12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst12_rej");
                else
                {
                    if(doc_inst12_text==null || doc_inst12_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst12_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst12_rej");
                    }
                }
            }
        });
        doc_inst13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst13_rej");
                else
                {
                    if(doc_inst13_text==null || doc_inst13_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst13_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst13_rej");
                    }
                }
            }
        });
        doc_inst14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst14_rej");
                else
                {
                    if(doc_inst14_text==null || doc_inst14_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst14_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst14_rej");
                    }
                }
            }
        });
        doc_inst15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst15_rej");
                else
                {
                    if(doc_inst15_text==null || doc_inst15_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst15_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst15_rej");
                    }
                }
            }
        });
        doc_inst16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst16_rej");
                else
                {
                    if(doc_inst16_text==null || doc_inst16_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst16_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst16_rej");
                    }
                }
            }
        });
        // Slot 17 is the last. Adding a slot needs a listener here, fields, a case in setIcon and
        // setFlag, a position in the saved flag array and restore indices, and an argument to
        // saveData's bean constructor.
        doc_inst17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("doc_roof_inst17_rej");
                else
                {
                    if(doc_inst17_text==null || doc_inst17_text.isEmpty())
                    {
                        showConfirmationGallery("doc_roof_inst17_rej");
                    }
                    else
                    {
                        showConfirmationAlert("doc_roof_inst17_rej");
                    }
                }
            }
        });


    }

    //  Action Bar Click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the two item ids below are handled here. Any other id is passed to the framework.
        switch (item.getItemId()) {
            //Home Action Bar Click
            case android.R.id.home:
                // Routed through onBackPressed so that the save rule applies to the up arrow too.
                onBackPressed();
                return true;

            //Logout Options Menu Click
            case R.id.action_signout:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // Completed or synced records are never written from this screen. In view-only mode,
        // leaving skips saveData entirely.
        if(!flag_display)
            saveData();

        // The save above runs first, so the database is updated before the activity finishes.
        super.onBackPressed();
    }


    /**
     * Starts the system camera, which writes to a new file. The result returns to onActivityResult
     * under CAMERA_CAPTURE_IMAGE_REQUEST_CODE. If CameraUtils.checkPermissions returns false,
     * nothing starts, although showConfirmationGallery still calls setFlag after this returns.
     */
    public void openCamera() {
        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                // The path is stored only when a file was created. If getOutputMediaFile returns
                // null, imageStoragePath keeps whatever value it had before.
                imageStoragePath = file.getAbsolutePath();
            }

            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);

            // With EXTRA_OUTPUT set, the camera writes the full image to this Uri and does not
            // return it in the result intent. That is why the camera branch of onActivityResult
            // ignores data and reads the file path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Wraps the File from getOutputMediaFile as a file Uri, so that method's null cases reach
     * Uri.fromFile.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds, but does not create, a timestamped JPEG path in the "shaktisolarapp" folder under
     * the public Pictures directory. Only the folder is created if it is missing.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the folder is missing and mkdirs fails, null is returned, so callers must handle
            // having no file.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // Names follow IMG_ plus yyyyMMdd_HHmmss in the default locale, with a .jpg extension. Two
        // calls within the same second therefore get the same path.
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            // Any type other than MEDIA_TYPE_IMAGE gives null.
            return null;
        }
        return mediaFile;
    }

    /**
     * Saving file uri to bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
        // The static path normally survives recreation by itself. This copy covers the case where
        // the process was killed while the camera was in front.
        outState.putString("image_path", imageStoragePath);
        // Array positions 0 to 16 hold slots 1 to 17 in order. onRestoreInstanceState reads them
        // back by the same indices, so the order must stay identical in both methods.
        outState.putBooleanArray("slot_flags", new boolean[]{doc_inst1_flag, doc_inst2_flag, doc_inst3_flag, doc_inst4_flag,
                doc_inst5_flag, doc_inst6_flag, doc_inst7_flag, doc_inst8_flag, doc_inst9_flag, doc_inst10_flag,
                doc_inst11_flag, doc_inst12_flag, doc_inst13_flag, doc_inst14_flag, doc_inst15_flag, doc_inst16_flag,
                doc_inst17_flag});
    }

    /**
     * Restoring file uri from bundle
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // A non-null static value is newer than the bundle copy, so the bundle is consulted only
        // after a process restart has reset the static field.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
        boolean[] flags = savedInstanceState.getBooleanArray("slot_flags");
        // A missing array or one of another length leaves every flag false. A result that arrives
        // afterwards is then encoded but assigned to no slot.
        if (flags != null && flags.length == 17) {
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
            doc_inst15_flag = flags[14];
            doc_inst16_flag = flags[15];
            doc_inst17_flag = flags[16];
        }
    }

    /**
     * Receiving activity result method will be called after closing the camera or the gallery
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // A cancelled or failed capture changes nothing and leaves the current slot strings as
            // they were.
            if (resultCode == RESULT_OK) {

                Bitmap bitmap = null;
                // A NullPointerException while decoding the file at imageStoragePath is caught and
                // leaves bitmap null.
                try {
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Returning here skips both the slot update and the deletion of the capture file
                // further down.
                if (bitmap == null) {
                    return;
                }

                ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                // The decoded bitmap is recompressed as JPEG at quality 80 before encoding. The
                // stored string is therefore this recompressed copy, not the camera's original
                // file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayBitmapStream);
                byte[] b = byteArrayBitmapStream.toByteArray();

                // Only the slot whose flag setFlag set receives the image. Base64.DEFAULT wraps
                // the output in lines. The flag stays set afterwards until the next setFlag call
                // clears it, and setIcon turns that row's marker green.
                if(doc_inst1_flag) {
                    doc_inst1_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst1_rej");
                }


                if(doc_inst1_flag) {
                    doc_inst1_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst1_rej");;
                }
                // The slot 2 to 17 blocks below repeat the same assign-then-redraw step, each
                // guarded by its own flag.
                if(doc_inst2_flag) {
                    doc_inst2_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst2_rej");;
                }
                if(doc_inst3_flag) {
                    doc_inst3_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst3_rej");;
                }
                if(doc_inst4_flag) {
                    doc_inst4_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst4_rej");;
                }
                if(doc_inst5_flag) {
                    doc_inst5_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst5_rej");;
                }
                if(doc_inst6_flag) {
                    doc_inst6_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst6_rej");;
                }
                if(doc_inst7_flag) {
                    doc_inst7_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst7_rej");;
                }
                if(doc_inst8_flag) {
                    doc_inst8_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst8_rej");;
                }
                if(doc_inst9_flag) {
                    doc_inst9_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst9_rej");;
                }
                if(doc_inst10_flag) {
                    doc_inst10_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst10_rej");;
                }
                if(doc_inst11_flag) {
                    doc_inst11_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst11_rej");;
                }
                if(doc_inst12_flag) {
                    doc_inst12_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst12_rej");;
                }
                if(doc_inst13_flag) {
                    doc_inst13_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst13_rej");;
                }
                if(doc_inst14_flag) {
                    doc_inst14_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst14_rej");;
                }
                if(doc_inst15_flag) {
                    doc_inst15_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst15_rej");;
                }
                if(doc_inst16_flag) {
                    doc_inst16_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst16_rej");;
                }
                if(doc_inst17_flag) {
                    doc_inst17_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_roof_inst17_rej");
                }

                // The capture file is removed once it has been encoded. From then on the image
                // exists only as the slot string, until saveData writes it.
                File file=new File(imageStoragePath);
                // Remove the temporary capture file
                if(file.exists())
                    file.delete();

            }
        }else if(requestCode == GALLERY_IMAGE_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {


                // With no result intent there is no Uri to read, so the pick is dropped silently.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    // Resolves the content Uri to a filesystem path through MediaStore. It may
                    // return null when no cursor gives a DATA value.
                    String filePath = getImagePath(selectedImage);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes at a quarter of the width and height. For
                    // example, a 4000x3000 photo is decoded to 1000x750, which is one sixteenth of
                    // the pixels.
                    options.inSampleSize = 4;

                    try {
                        Log.e("IMAGEURI","&&&&"+selectedImage);
                        // A null Uri skips decoding, and no message is shown.
                        if (selectedImage != null) {
                            // decodeFile returns null when the file cannot be decoded. The
                            // compress call below then throws, and the catch reports it and leaves
                            // every slot as it was.
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

                            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayBitmapStream);
                            byte[] b = byteArrayBitmapStream.toByteArray();
                            // This logs the array's type and identity hash, not its bytes.
                            Log.e("BYTEARRAY","&&&&"+b.toString());

                            // Same single-slot assignment as the camera branch. The flag set
                            // before the gallery opened picks which string and which row icon
                            // change.
                            if(doc_inst1_flag) {
                                doc_inst1_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst1_rej");
                            }


                            if(doc_inst1_flag) {
                                doc_inst1_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst1_rej");;
                            }
                            if(doc_inst2_flag) {
                                doc_inst2_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst2_rej");;
                            }
                            if(doc_inst3_flag) {
                                doc_inst3_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst3_rej");;
                            }
                            if(doc_inst4_flag) {
                                doc_inst4_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst4_rej");;
                            }
                            if(doc_inst5_flag) {
                                doc_inst5_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst5_rej");;
                            }
                            if(doc_inst6_flag) {
                                doc_inst6_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst6_rej");;
                            }
                            if(doc_inst7_flag) {
                                doc_inst7_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst7_rej");;
                            }
                            if(doc_inst8_flag) {
                                doc_inst8_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst8_rej");;
                            }
                            if(doc_inst9_flag) {
                                doc_inst9_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst9_rej");;
                            }
                            if(doc_inst10_flag) {
                                doc_inst10_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst10_rej");;
                            }
                            if(doc_inst11_flag) {
                                doc_inst11_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst11_rej");;
                            }
                            if(doc_inst12_flag) {
                                doc_inst12_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst12_rej");;
                            }
                            if(doc_inst13_flag) {
                                doc_inst13_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst13_rej");;
                            }
                            if(doc_inst14_flag) {
                                doc_inst14_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst14_rej");;
                            }
                            if(doc_inst15_flag) {
                                doc_inst15_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst15_rej");;
                            }
                            if(doc_inst16_flag) {
                                doc_inst16_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst16_rej");;
                            }
                            if(doc_inst17_flag) {
                                doc_inst17_text = Base64.encodeToString(b, Base64.DEFAULT);
                                setIcon("doc_roof_inst17_rej");
                            }

                        }
                    } catch (Exception e) {
                        // Any exception during decode, compress or encode lands here. The user
                        // sees a toast, and every slot string stays unchanged.
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }



    /**
     * Sets the row's left drawable to the ic_mendotry marker, with no top or bottom drawable. The
     * right drawable is the green tick when the slot string is non-empty and the red icon when it
     * is null or "". An unknown key changes nothing.
     */
    public void setIcon(String which_layout) {
        switch (which_layout) {
            case "doc_roof_inst1_rej":
                // For example, after a camera result fills doc_inst1_text, this check passes and
                // row 1 switches from red to green.
                if (doc_inst1_text != null && !doc_inst1_text.isEmpty())
                    doc_inst1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst2_rej":
                if (doc_inst2_text != null && !doc_inst2_text.isEmpty())
                    doc_inst2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst3_rej":
                if (doc_inst3_text != null && !doc_inst3_text.isEmpty())
                    doc_inst3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst4_rej":
                if (doc_inst4_text != null && !doc_inst4_text.isEmpty())
                    doc_inst4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst5_rej":
                if (doc_inst5_text != null && !doc_inst5_text.isEmpty())
                    doc_inst5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst6_rej":
                if (doc_inst6_text != null && !doc_inst6_text.isEmpty())
                    doc_inst6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst7_rej":
                if (doc_inst7_text != null && !doc_inst7_text.isEmpty())
                    doc_inst7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst8_rej":
                if (doc_inst8_text != null && !doc_inst8_text.isEmpty())
                    doc_inst8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst9_rej":
                if (doc_inst9_text != null && !doc_inst9_text.isEmpty())
                    doc_inst9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst10_rej":
                if (doc_inst10_text != null && !doc_inst10_text.isEmpty())
                    doc_inst10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst11_rej":
                if (doc_inst11_text != null && !doc_inst11_text.isEmpty())
                    doc_inst11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst12_rej":
                if (doc_inst12_text != null && !doc_inst12_text.isEmpty())
                    doc_inst12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst13_rej":
                if (doc_inst13_text != null && !doc_inst13_text.isEmpty())
                    doc_inst13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst14_rej":
                if (doc_inst14_text != null && !doc_inst14_text.isEmpty())
                    doc_inst14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst15_rej":
                if (doc_inst15_text != null && !doc_inst15_text.isEmpty())
                    doc_inst15.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst15.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst16_rej":
                if (doc_inst16_text != null && !doc_inst16_text.isEmpty())
                    doc_inst16.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst16.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_roof_inst17_rej":
                if (doc_inst17_text != null && !doc_inst17_text.isEmpty())
                    doc_inst17.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    doc_inst17.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
        }
    }

    /**
     * Packs enq_docno and all seventeen slot strings into one bean, in slot order. The
     * constructor's argument order therefore decides which stored field each slot lands in.
     */
    public void saveData()
    {
        InstallationRoofTopBean bean1 = new InstallationRoofTopBean(enq_docno, doc_inst1_text, doc_inst2_text, doc_inst3_text, doc_inst4_text, doc_inst5_text,
                doc_inst6_text, doc_inst7_text, doc_inst8_text, doc_inst9_text, doc_inst10_text, doc_inst11_text,
                doc_inst12_text, doc_inst13_text, doc_inst14_text, doc_inst15_text, doc_inst16_text, doc_inst17_text);

        // Every slot is written, including those never touched on this screen, which keep the
        // values setData loaded. The "inst_document" and "" arguments are passed unchanged.
        db.updateRejInstallationRoofTopData("inst_document", bean1, "");
    }

    /**
     * Opens ShowDocument for one slot. The extras name the table, the key column, the enquiry
     * number, and the slot key as the field to show.
     */
    private void displayImage(String key)
    {
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle bundle = new Bundle();

        // Saves first, except in view-only mode, so the database row holds any image picked on
        // this screen before ShowDocument starts.
        if(!flag_display)
            saveData();

        bundle.putString("docno", enq_docno);
        bundle.putString("key_table", "tbl_installation_roof_rej");
        bundle.putString("key_where", "enqdocno");
        bundle.putString("key_field", key);
        // The "default" and "defaultind" values are passed through exactly as written.
        bundle.putString("key_where1", "default");
        bundle.putString("key_ind", "defaultind");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Binds the seventeen row views by id. It must run after setContentView and before setData or
     * any listener setup, which all dereference these fields.
     */
    public void getLayout()
    {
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
        doc_inst15 = (TextView) findViewById(R.id.doc_inst15);
        doc_inst16 = (TextView) findViewById(R.id.doc_inst16);
        doc_inst17 = (TextView) findViewById(R.id.doc_inst17);

    }

    /**
     * Copies the stored strings into the slot fields, then compares the enquiry's rejection marks
     * with "X". A match keeps the row and draws its status icon, and any other value, null
     * included, hides it. Finally it decides whether the screen is view-only.
     */
    private void setData()
    {
        // Values are taken as-is and may be null. The click handlers and setIcon treat null like
        // "".
        doc_inst1_text = installationBean.getDoc_roof_inst1();
        doc_inst2_text = installationBean.getDoc_roof_inst2();
        doc_inst3_text = installationBean.getDoc_roof_inst3();
        doc_inst4_text = installationBean.getDoc_roof_inst4();
        doc_inst5_text = installationBean.getDoc_roof_inst5();
        doc_inst6_text = installationBean.getDoc_roof_inst6();
        doc_inst7_text = installationBean.getDoc_roof_inst7();
        doc_inst8_text = installationBean.getDoc_roof_inst8();
        doc_inst9_text = installationBean.getDoc_roof_inst9();
        doc_inst10_text = installationBean.getDoc_roof_inst10();
        doc_inst11_text = installationBean.getDoc_roof_inst11();
        doc_inst12_text = installationBean.getDoc_roof_inst12();
        doc_inst13_text = installationBean.getDoc_roof_inst13();
        doc_inst14_text = installationBean.getDoc_roof_inst14();
        doc_inst15_text = installationBean.getDoc_roof_inst15();
        doc_inst16_text = installationBean.getDoc_roof_inst16();
        doc_inst17_text = installationBean.getDoc_roof_inst17();

        // "X".equals(...) is written with the literal first, so a null mark is simply not equal
        // and the row is hidden, with no exception.
        if("X".equals(enquiryBean.getDoc_roof_inst1_rej()))
            setIcon("doc_roof_inst1_rej");
        else
            doc_inst1.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst2_rej()))
            setIcon("doc_roof_inst2_rej");
        else
            doc_inst2.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst3_rej()))
            setIcon("doc_roof_inst3_rej");
        else
            doc_inst3.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst4_rej()))
            setIcon("doc_roof_inst4_rej");
        else
            doc_inst4.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst5_rej()))
            setIcon("doc_roof_inst5_rej");
        else
            doc_inst5.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst6_rej()))
            setIcon("doc_roof_inst6_rej");
        else
            doc_inst6.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst7_rej()))
            setIcon("doc_roof_inst7_rej");
        else
            doc_inst7.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst8_rej()))
            setIcon("doc_roof_inst8_rej");
        else
            doc_inst8.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst9_rej()))
            setIcon("doc_roof_inst9_rej");
        else
            doc_inst9.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst12_rej()))
            setIcon("doc_roof_inst12_rej");
        else
            doc_inst12.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst13_rej()))
            setIcon("doc_roof_inst13_rej");
        else
            doc_inst13.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getDoc_roof_inst14_rej()))
            setIcon("doc_roof_inst14_rej");
        else
            doc_inst14.setVisibility(View.GONE);

        // A non-empty completion or sync field on the installation record is enough to make the
        // screen view-only for all rows.
        if(!TextUtils.isEmpty(installationBean.getInst_completed()) || !TextUtils.isEmpty(installationBean.getSync()))
            flag_display=true;
    }

    /**
     * Clears all seventeen flags and then sets the one named by key, so a result can fill only one
     * slot. For example, setFlag("doc_roof_inst5_rej") leaves doc_inst5_flag as the only true
     * flag. An unmatched key leaves every flag false.
     */
    public void setFlag(String key)
    {
        doc_inst1_flag=false;
        doc_inst2_flag=false;
        doc_inst3_flag=false;
        doc_inst4_flag=false;
        doc_inst5_flag=false;
        doc_inst6_flag=false;
        doc_inst7_flag=false;
        doc_inst8_flag=false;
        doc_inst9_flag=false;
        doc_inst10_flag=false;
        doc_inst11_flag=false;
        doc_inst12_flag=false;
        doc_inst13_flag=false;
        doc_inst14_flag=false;
        doc_inst15_flag=false;
        doc_inst16_flag=false;
        doc_inst17_flag=false;

        switch (key) {
            case "doc_roof_inst1_rej":
                doc_inst1_flag = true;
                break;
            case "doc_roof_inst2_rej":
                doc_inst2_flag = true;
                break;
            case "doc_roof_inst3_rej":
                doc_inst3_flag = true;
                break;
            case "doc_roof_inst4_rej":
                doc_inst4_flag = true;
                break;
            case "doc_roof_inst5_rej":
                doc_inst5_flag = true;
                break;
            case "doc_roof_inst6_rej":
                doc_inst6_flag = true;
                break;
            case "doc_roof_inst7_rej":
                doc_inst7_flag = true;
                break;
            case "doc_roof_inst8_rej":
                doc_inst8_flag = true;
                break;
            case "doc_roof_inst9_rej":
                doc_inst9_flag = true;
                break;
            case "doc_roof_inst10_rej":
                doc_inst10_flag = true;
                break;
            case "doc_roof_inst11_rej":
                doc_inst11_flag = true;
                break;
            case "doc_roof_inst12_rej":
                doc_inst12_flag = true;
                break;
            case "doc_roof_inst13_rej":
                doc_inst13_flag = true;
                break;
            case "doc_roof_inst14_rej":
                doc_inst14_flag = true;
                break;
            case "doc_roof_inst15_rej":
                doc_inst15_flag = true;
                break;
            case "doc_roof_inst16_rej":
                doc_inst16_flag = true;
                break;
            case "doc_roof_inst17_rej":
                doc_inst17_flag = true;
                break;
        }

    }

    /**
     * Shown for a slot that already holds an image. "Display" opens the stored image, and "Change"
     * falls through to the same chooser an empty slot uses.
     */
    public void showConfirmationAlert(final String keyimage)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirmation");
        builder.setMessage("Image already saved, Do you want to change it or display?");

        // add the buttons
        builder.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // displayImage saves before opening the viewer, so the stored image reflects this
                // screen's current state.
                displayImage(keyimage);
            }
        });
        builder.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Starts the replace flow. The existing string stays in place until a new result
                // overwrites it.
                showConfirmationGallery(keyimage);
            }
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Offers camera, gallery or cancel for the slot named by keyimage. The slot is flagged only
     * after a picker is actually requested.
     */
    public void showConfirmationGallery(final String keyimage)
    {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        final CustomUtility customUtility = new CustomUtility();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission check runs on every item tap, Cancel included. When it returns
                // false, neither picker opens and no flag changes.
                boolean result = customUtility.checkPermission(context);

                if (items[item].equals("Take Photo")) {
                    if (result) {
                        // The picker runs as a separate activity and its result is delivered
                        // later, so setting the flag right after the launch still takes effect
                        // before onActivityResult runs.
                        openCamera();
                        setFlag(keyimage);
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    if (result) {
                        openGallery();
                        setFlag(keyimage);
                    }
                } else if (items[item].equals("Cancel")) {
                    // Cancel only closes the dialog, and the slot flags stay as they were.
                    dialog.dismiss();

                }
            }
        });
        builder.show();
    }

    /**
     * Asks any app that offers image content through a chooser titled "Select Photo". The chosen
     * item's Uri comes back in the result intent under GALLERY_IMAGE_REQUEST_CODE.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Turns a content Uri into a file path, first through a MediaStore lookup by id for
     * media-documents Uris, then by querying the Uri itself for the DATA column. It returns null
     * for a null Uri, when both queries give no cursor, or when no DATA value is found.
     */
    public String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }

        // extract path from uri
        String path_id = new File(uri.getPath()).getPath();
        // The last colon-separated piece is taken as the media id. For example, a path
        // "/document/image:42" gives "42". A path with no colon keeps the whole path.
        String[] path_array = path_id.split(":");
        String real_path_id = path_array[path_array.length - 1];
        String path = null;

        String[] projection = {MediaStore.Images.Media.DATA};

        // do a manual query to the provider to get the image path from the MediaStore.Images.Media.DATA column
        // (media documents URIs only)
        Cursor CUR1 = null;
        // The _ID lookup runs only for this documents authority. For any other Uri, CUR1 stays
        // null and only the direct query below is used.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            CUR1 = getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null,
                            MediaStore.Images.Media._ID + " = ? ",
                            new String[]{real_path_id},
                            null);
        }
        // This query runs for every Uri, so both cursors may be open at the same time. Both are
        // closed in the finally block.
        Cursor CUR2 = getContentResolver().query(uri, projection, null, null, null);
        Log.e("CUR1","&&&&"+CUR1);
        Log.e("CUR2","&&&&"+CUR2);

        if (CUR1 == null && CUR2 == null)
            return null;

        try {
            // CUR1 takes priority. If it has a row but no DATA column, path stays null and CUR2 is
            // not read. CUR2 is read only when CUR1 is null or has no rows.
            if (CUR1 != null && CUR1.moveToFirst())
            {
                int column_index1 = CUR1.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 for a missing column. This check avoids calling
                // getString with that index.
                if (column_index1 >= 0) {
                    path = CUR1.getString(column_index1);
                }
            }
            else if (CUR2 != null && CUR2.moveToFirst())
            {
                int column_index2 = CUR2.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index2 >= 0) {
                    path = CUR2.getString(column_index2);
                }
            }
        } finally {
            // Closing both cursors here releases them on every exit from the try block, including
            // when getString throws.
            if (CUR1 != null) {
                CUR1.close();
            }
            if (CUR2 != null) {
                CUR2.close();
            }
        }
        return path;
    }




}
