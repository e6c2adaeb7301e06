/*
 * Lets the user replace the installation document images that were rejected for one enquiry,
 * identified by the "enq_docno" intent extra. onCreate loads the rejected installation record and
 * the enquiry record from DatabaseHelper. setData then shows only the slots whose rejection marker
 * is "X" and decides whether the screen is view-only. A tap on a slot opens the ShowDocument
 * viewer, or leads through dialogs to the camera or gallery; setFlag marks which slot is waiting
 * for the image. onActivityResult turns the picked image into Base64 JPEG text for that slot and
 * updates its icon. saveData writes all twelve slot texts back to the database on back navigation
 * and before the viewer opens, except in view-only mode.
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
import bean.InstallationBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

public class RejInstallationDocument extends AppCompatActivity {

    Context context;
    DatabaseHelper db;
    private Toolbar mToolbar;
    /**
     * Each TextView is one document slot, and its field name matches the key string ("doc_inst1"
     * and so on) that the click handlers, setIcon, setFlag, displayImage and the database field
     * name all share.
     */
    TextView  doc_inst1, doc_inst2, doc_inst3, doc_inst4, doc_inst5, doc_inst6, doc_inst7, doc_inst8, doc_inst9, doc_inst12, doc_inst13, doc_inst14;

    /**
     * Each *_text field holds one slot's image as Base64 JPEG text. setData overwrites these with
     * bean values that may be null, so every reader checks for both null and empty before treating
     * a slot as filled.
     */
    String doc_inst1_text = "";
    String doc_inst2_text = "";
    String doc_inst3_text = "";
    String doc_inst4_text = "";
    String doc_inst5_text = "";
    String doc_inst6_text = "";
    String doc_inst7_text = "";
    String doc_inst8_text = "";
    String doc_inst9_text = "";
    String doc_inst12_text = "";
    String doc_inst13_text = "";
    String doc_inst14_text = "";
    /**
     * Becomes true in setData once the installation is marked completed or synced. From then on
     * every tap only opens the viewer, and saveData is skipped on back and before display.
     */
    Boolean flag_display=false;

  InstallationBean installationBean;
 EnquiryBean enquiryBean;

    /**
     * Key of the enquiry being edited. It is used for both database lookups, for the saved bean
     * and as the "docno" passed to ShowDocument.
     */
    String enq_docno=null;

    // for camera image capture
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    // for gallery image pick
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    // directory name to store captured images and videos
    private static final String IMAGE_DIRECTORY_NAME = "shaktisolarapp";
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Marks which slot receives the next camera or gallery result. setFlag leaves at most one of
     * them true, and onSaveInstanceState keeps them across activity recreation while the picker is
     * open.
     */
    boolean doc_inst1_flag=false, doc_inst2_flag=false, doc_inst3_flag=false, doc_inst4_flag=false, doc_inst5_flag=false,doc_inst6_flag=false, doc_inst7_flag=false, doc_inst8_flag=false, doc_inst9_flag=false, doc_inst12_flag=false, doc_inst13_flag=false, doc_inst14_flag=false;

    /**
     * Sample factor handed to CameraUtils.optimizeBitmap when loading a camera capture; gallery
     * images use their own factor of 4 in onActivityResult.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    // Uri to store image
    private Uri fileUri;
    /**
     * Path of the file the camera writes into, read back and deleted in onActivityResult. Because
     * it is static, it outlives a recreated activity in the same process, and
     * onRestoreInstanceState only fills it from the bundle when it is null.
     */
    private static String imageStoragePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rej_installation_document);

        context = this;

        db = new DatabaseHelper(context);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Installation");


        // The launching intent must carry the "enq_docno" extra; getExtras() is dereferenced
        // directly, so starting this activity without extras throws.
        enq_docno = getIntent().getExtras().getString("enq_docno");
        // Views must be bound before setData runs, because setData calls setIcon and setVisibility
        // on them.
        getLayout();

        installationBean = new InstallationBean();
        // The freshly constructed bean is replaced by the database result; setData calls getters
        // on it with no null check, so this lookup must return a record.
        installationBean = db.getInstallationInformation("installation_rej", enq_docno);

        enquiryBean = new EnquiryBean();
        enquiryBean= db.getEnquiryInformation(enq_docno);

        // Fills the slot texts, sets icons or hides slots, and sets flag_display; the click
        // listeners below read all three.
        setData();


        // Every slot listener makes the same three-way choice: view-only mode opens the viewer; a
        // slot that already holds an image asks Display or Change; an empty slot goes straight to
        // the photo source dialog.
        doc_inst1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag_display) {
                    displayImage("doc_inst1");
                } else {
                    if (doc_inst1_text != null && !doc_inst1_text.isEmpty()) {
                        showConfirmationAlert("doc_inst1");
                    } else {
                        showConfirmationGallery("doc_inst1");

                    }
                }
            }
        });

        doc_inst2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag_display) {
                    displayImage("doc_inst2");
                } else {
                    if (doc_inst2_text != null && !doc_inst2_text.isEmpty()) {
                        showConfirmationAlert("doc_inst2");
                    } else {
                        showConfirmationGallery("doc_inst2");

                    }
                }
            }
        });


        doc_inst3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag_display) {
                    displayImage("doc_inst3");
                } else {
                    if (doc_inst3_text != null && !doc_inst3_text.isEmpty()) {
                        showConfirmationAlert("doc_inst3");
                    } else {
                        showConfirmationGallery("doc_inst3");

                    }
                }
            }
        });


        doc_inst4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag_display) {
                    displayImage("doc_inst4");
                } else {
                    if (doc_inst4_text != null && !doc_inst4_text.isEmpty()) {
                        showConfirmationAlert("doc_inst4");
                    } else {
                        showConfirmationGallery("doc_inst4");

                    }
                }
            }
        });


        doc_inst5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (flag_display) {
                    displayImage("doc_inst5");
                } else {
                    if (doc_inst5_text != null && !doc_inst5_text.isEmpty()) {
                        showConfirmationAlert("doc_inst5");
                    } else {
                        showConfirmationGallery("doc_inst5");

                    }
                }
            }
        });


        doc_inst6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (flag_display) {
                    displayImage("doc_inst6");
                } else {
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


                if (flag_display) {
                    displayImage("doc_inst7");
                } else {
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


                if (flag_display) {
                    displayImage("doc_inst8");
                } else {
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


                if (flag_display) {
                    displayImage("doc_inst9");
                } else {
                    if (doc_inst9_text != null && !doc_inst9_text.isEmpty()) {
                        showConfirmationAlert("doc_inst9");
                    } else {
                        showConfirmationGallery("doc_inst9");

                    }
                }
            }
        });



        doc_inst12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (flag_display) {
                    displayImage("doc_inst12");
                } else {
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


                if (flag_display) {
                    displayImage("doc_inst13");
                } else {
                    if (doc_inst13_text != null && !doc_inst13_text.isEmpty()) {
                        showConfirmationAlert("doc_inst13");
                    } else {
                        showConfirmationGallery("doc_inst13");

                    }
                }
            }
        });

        doc_inst14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (flag_display) {
                    displayImage("doc_inst14");
                } else {
                    if (doc_inst14_text != null && !doc_inst14_text.isEmpty()) {
                        showConfirmationAlert("doc_inst14");
                    } else {
                        showConfirmationGallery("doc_inst14");

                    }
                }
            }
        });




    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {
            // The sign-out item is consumed here without any action.
            case R.id.action_signout:
                return true;

            // The toolbar home arrow goes through onBackPressed, so the same save-before-leave
            // step runs as with the back key.
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // In view-only mode nothing is written, so a completed or synced record is left as it was
        // loaded.
        if(!flag_display) {
            saveData();
        }
        super.onBackPressed();
    }


    /**
     * Runs only when CameraUtils.checkPermissions passes. The file path is stored before the
     * intent starts so onActivityResult can read the full-size capture from disk. If
     * getOutputMediaFile returns null, imageStoragePath keeps its previous value.
     */
    public void openCamera() {

        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // start the image capture Intent

            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }

            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);

            // With EXTRA_OUTPUT set, the camera app writes the full image to fileUri instead of
            // returning a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }


    /**
     * Wraps the local getOutputMediaFile result in a file Uri; Uri.fromFile throws when that
     * result is null.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a path under the public Pictures directory in the "shaktisolarapp" folder. It returns
     * null when that folder cannot be created or when type is anything but MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {


        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {

            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // The timestamp only goes down to the second, so two calls within the same second produce
        // the same file name.
        String timeStamp = dateFormat.format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }


        return mediaFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // save file url in bundle as it will be null on screen orientation
        // changes
        super.onSaveInstanceState(outState);
        // The Uri is saved because the activity may be recreated while the camera app is in front,
        // and the result must still find the capture.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_path", imageStoragePath);
        // The array order is slots 1 to 9, then 12, 13 and 14 at indices 0 to 11;
        // onRestoreInstanceState reads it back by the same indices, so both lists must change
        // together.
        outState.putBooleanArray("slot_flags", new boolean[]{doc_inst1_flag, doc_inst2_flag, doc_inst3_flag, doc_inst4_flag, doc_inst5_flag, doc_inst6_flag, doc_inst7_flag, doc_inst8_flag, doc_inst9_flag, doc_inst12_flag, doc_inst13_flag, doc_inst14_flag});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // get the file url
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        // The static path is only taken from the bundle when it is null, which happens when the
        // process itself was recreated rather than just the activity.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
        boolean[] flags = savedInstanceState.getBooleanArray("slot_flags");
        // Any missing or differently sized array leaves the flags at their current values instead
        // of partly assigning them.
        if (flags != null && flags.length == 12) {
            doc_inst1_flag = flags[0];
            doc_inst2_flag = flags[1];
            doc_inst3_flag = flags[2];
            doc_inst4_flag = flags[3];
            doc_inst5_flag = flags[4];
            doc_inst6_flag = flags[5];
            doc_inst7_flag = flags[6];
            doc_inst8_flag = flags[7];
            doc_inst9_flag = flags[8];
            doc_inst12_flag = flags[9];
            doc_inst13_flag = flags[10];
            doc_inst14_flag = flags[11];
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // Any result other than RESULT_OK, such as a cancelled capture, leaves every slot
            // unchanged.
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // A null imageStoragePath can surface here as a NullPointerException; it is
                    // caught so a null bitmap simply ends the handling.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The image is re-encoded as JPEG at quality 80. Base64.DEFAULT then wraps the
                // text in lines of 76 characters.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] compressedImage = stream.toByteArray();


                // Each slot whose flag is true takes the image; setFlag normally leaves only one.
                // Flags are not cleared here, so the same slot stays targeted until the next
                // setFlag call.
                if(doc_inst1_flag){doc_inst1_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst1");
                }

                if(doc_inst2_flag){doc_inst2_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst2");
                }

                if(doc_inst3_flag){doc_inst3_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst3");
                }
                if(doc_inst4_flag){doc_inst4_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst4");
                }
                if(doc_inst5_flag){doc_inst5_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst5");
                }

                if(doc_inst6_flag){doc_inst6_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst6");
                }

                if(doc_inst7_flag){doc_inst7_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst7");
                }

                if(doc_inst8_flag){doc_inst8_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst8");
                }

                if(doc_inst9_flag){doc_inst9_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst9");
                }

                if(doc_inst12_flag){doc_inst12_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst12");
                }

                if(doc_inst13_flag){doc_inst13_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst13");
                }

                if(doc_inst14_flag){doc_inst14_text= Base64.encodeToString(compressedImage, Base64.DEFAULT); setIcon("doc_inst14");
                }


                // The capture file is deleted once its bytes are encoded; after this, the image
                // exists only in the slot text until saveData writes it.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }

            }

        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            // A gallery result with no data intent is ignored, as is a cancelled pick.
            if (resultCode == RESULT_OK && null != data) {

                Uri picUri = data.getData();
                // getImagePath resolves the returned Uri to a filesystem path through the DATA
                // column, and may return null.
                String imagePath = getImagePath(picUri);


                BitmapFactory.Options options=new BitmapFactory.Options();
                // inSampleSize 4 decodes at a quarter of each dimension; for example, a 4000x3000
                // image becomes 1000x750, one sixteenth of the pixels.
                options.inSampleSize = 4;



                try{
                    Log.e("IMAGEURI", "&&&&" + picUri);

                    // The slots are touched only when a URI came back. Any failure while decoding
                    // is reported and leaves the slots as they were.
                    if(picUri!=null) {
                        // decodeFile returns null for a null or unreadable path; the compress call
                        // on the next line then throws into the catch below.
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath,options);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        byte[] byteArray = stream.toByteArray();

                        Log.e("BYTEARRAY", "&&&&" + byteArray.toString());
                        if(doc_inst1_flag){doc_inst1_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst1");
                        }

                        if(doc_inst2_flag){doc_inst2_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst2");
                        }

                        if(doc_inst3_flag){doc_inst3_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst3");
                        }

                        if(doc_inst4_flag){doc_inst4_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst4");
                        }

                        if(doc_inst5_flag){doc_inst5_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst5");
                        }

                        if(doc_inst6_flag){doc_inst6_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst6");
                        }

                        if(doc_inst7_flag){doc_inst7_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst7");
                        }

                        if(doc_inst8_flag){doc_inst8_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst8");
                        }

                        if(doc_inst9_flag){doc_inst9_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst9");
                        }

                        if(doc_inst12_flag){doc_inst12_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst12");
                        }

                        if(doc_inst13_flag){doc_inst13_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst13");
                        }

                        if(doc_inst14_flag){doc_inst14_text= Base64.encodeToString(byteArray, Base64.DEFAULT); setIcon("doc_inst14");
                        }
                    }


                }catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }



    /**
     * The left drawable is always ic_mendotry; the right one is the green mark when the slot text
     * is non-empty and red_icn when it is null or empty. An unknown key matches the empty default
     * and changes nothing.
     */
    public void setIcon(String key_images){


        switch(key_images) {
            case "doc_inst1":
                if (doc_inst1_text != null && !doc_inst1_text.isEmpty()) {
                    doc_inst1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_inst2":
                if (doc_inst2_text != null && !doc_inst2_text.isEmpty()) {
                    doc_inst2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_inst3":
                if (doc_inst3_text != null && !doc_inst3_text.isEmpty()) {
                    doc_inst3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_inst4":
                if (doc_inst4_text != null && !doc_inst4_text.isEmpty()) {
                    doc_inst4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

            case "doc_inst5":
                if (doc_inst5_text != null && !doc_inst5_text.isEmpty()) {
                    doc_inst5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_inst6":
                if (doc_inst6_text != null && !doc_inst6_text.isEmpty()) {
                    doc_inst6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

            case "doc_inst7":
                if (doc_inst7_text != null && !doc_inst7_text.isEmpty()) {
                    doc_inst7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_inst8":
                if (doc_inst8_text != null && !doc_inst8_text.isEmpty()) {
                    doc_inst8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

            case "doc_inst9":
                if (doc_inst9_text != null && !doc_inst9_text.isEmpty()) {
                    doc_inst9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

            case "doc_inst12":
                if (doc_inst12_text != null && !doc_inst12_text.isEmpty()) {
                    doc_inst12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

            case "doc_inst13":
                if (doc_inst13_text != null && !doc_inst13_text.isEmpty()) {
                    doc_inst13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

            case "doc_inst14":
                if (doc_inst14_text != null && !doc_inst14_text.isEmpty()) {
                    doc_inst14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_inst14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

            default:

        }



    }





    /**
     * The bean constructor receives the doc number followed by the twelve slot texts in the order
     * 1 to 9, 12, 13, 14. That order must match InstallationBean's parameter order, or images land
     * in the wrong columns. Null and empty texts are passed on unchanged.
     */
    public void saveData() {

        InstallationBean obj_inst = new InstallationBean(enq_docno,  doc_inst1_text,  doc_inst2_text,  doc_inst3_text, doc_inst4_text,  doc_inst5_text,  doc_inst6_text,  doc_inst7_text,  doc_inst8_text,  doc_inst9_text, doc_inst12_text, doc_inst13_text,  doc_inst14_text);

        // The write goes through updateRejInstallationData with the "inst_document" key, so every
        // call rewrites all twelve image texts for this enquiry.
        db.updateRejInstallationData("inst_document", obj_inst);
        return;
    }

    /**
     * Saves first, unless in view-only mode, so that ShowDocument, which is given the table, the
     * where column, the doc number and the field name, finds an image picked in this session and
     * not yet saved.
     */
    private void displayImage(String key_image){

        Intent intent = new Intent(context, ShowDocument.class);
        Bundle b = new Bundle();

        if(!flag_display) {
            saveData();
        }

        b.putString("docno", enq_docno);
        b.putString("key_table", "tbl_installation_rej");
        b.putString("key_where", "enqdocno");
        b.putString("key_field", key_image);
        // The "key_where1" and "key_ind" extras are passed with the fixed values shown; their
        // meaning is up to ShowDocument.
        b.putString("key_where1", "default");
        b.putString("key_ind", "defaultind");
        intent.putExtras(b);
        startActivity(intent);
    }

    public void getLayout() {

        doc_inst1 = (TextView) findViewById(R.id.doc_inst1);
        doc_inst2 = (TextView) findViewById(R.id.doc_inst2);
        doc_inst3 = (TextView) findViewById(R.id.doc_inst3);
        doc_inst4 = (TextView) findViewById(R.id.doc_inst4);
        doc_inst5 = (TextView) findViewById(R.id.doc_inst5);
        doc_inst6 = (TextView) findViewById(R.id.doc_inst6);
        doc_inst7 = (TextView) findViewById(R.id.doc_inst7);
        doc_inst8 = (TextView) findViewById(R.id.doc_inst8);
        doc_inst9 = (TextView) findViewById(R.id.doc_inst9);
        doc_inst12 = (TextView) findViewById(R.id.doc_inst12);
        doc_inst13 = (TextView) findViewById(R.id.doc_inst13);
        doc_inst14 = (TextView) findViewById(R.id.doc_inst14);

    }



    /**
     * Runs after getLayout and after both beans are loaded. It copies the stored slot texts, then
     * shows and colours only the rejected slots.
     */
    private void setData() {


        doc_inst1_text = installationBean.getDoc_inst1();
        doc_inst2_text = installationBean.getDoc_inst2();
        doc_inst3_text = installationBean.getDoc_inst3();
        doc_inst4_text = installationBean.getDoc_inst4();
        doc_inst5_text = installationBean.getDoc_inst5();
        doc_inst6_text = installationBean.getDoc_inst6();
        doc_inst7_text = installationBean.getDoc_inst7();
        doc_inst8_text = installationBean.getDoc_inst8();
        doc_inst9_text = installationBean.getDoc_inst9();
        doc_inst12_text = installationBean.getDoc_inst12();
        doc_inst13_text = installationBean.getDoc_inst13();
        doc_inst14_text = installationBean.getDoc_inst14();


        // A slot stays visible only when its rejection marker is exactly "X"; "X".equals also
        // treats a null marker as not rejected. Hidden slots are GONE and cannot be tapped.
        if("X".equals(enquiryBean.getDoc_inst1_rej())){setIcon("doc_inst1");}else{doc_inst1.setVisibility(View.GONE);}
        if("X".equals(enquiryBean.getDoc_inst2_rej())){setIcon("doc_inst2");}else{doc_inst2.setVisibility(View.GONE);}
        if("X".equals(enquiryBean.getDoc_inst3_rej())){setIcon("doc_inst3");}else{doc_inst3.setVisibility(View.GONE);}
        if("X".equals(enquiryBean.getDoc_inst4_rej())){setIcon("doc_inst4");}else{doc_inst4.setVisibility(View.GONE);}

        if("X".equals(enquiryBean.getDoc_inst5_rej())){setIcon("doc_inst5");}else{doc_inst5.setVisibility(View.GONE);}
        if("X".equals(enquiryBean.getDoc_inst6_rej())){setIcon("doc_inst6");}else{doc_inst6.setVisibility(View.GONE);}
        if("X".equals(enquiryBean.getDoc_inst7_rej())){setIcon("doc_inst7");}else{doc_inst7.setVisibility(View.GONE);}
        if("X".equals(enquiryBean.getDoc_inst8_rej())){setIcon("doc_inst8");}else{doc_inst8.setVisibility(View.GONE);}
        if("X".equals(enquiryBean.getDoc_inst9_rej())){setIcon("doc_inst9");}else{doc_inst9.setVisibility(View.GONE);}

        if("X".equals(enquiryBean.getDoc_inst12_rej())){setIcon("doc_inst12");}else{doc_inst12.setVisibility(View.GONE);}
        if("X".equals(enquiryBean.getDoc_inst13_rej())){setIcon("doc_inst13");}else{doc_inst13.setVisibility(View.GONE);}
        if("X".equals(enquiryBean.getDoc_inst14_rej())){setIcon("doc_inst14");}else{doc_inst14.setVisibility(View.GONE);}


        // TextUtils.isEmpty counts null as empty. For example, inst_completed null and sync ""
        // keep the screen editable, while any non-empty value in either field makes it view-only.
        if ((!TextUtils.isEmpty(installationBean.getInst_completed())) || (!TextUtils.isEmpty(installationBean.getSync()))) {
            flag_display=true;
        }

    }

    /**
     * All twelve flags are cleared first, so only the named slot takes the next result; an unknown
     * key leaves every flag false and that result is dropped.
     */
    public void setFlag(String key){

        doc_inst1_flag=false;
        doc_inst2_flag=false;
        doc_inst3_flag=false;
        doc_inst4_flag=false;
        doc_inst5_flag=false;
        doc_inst6_flag=false;
        doc_inst7_flag=false;
        doc_inst8_flag=false;
        doc_inst9_flag=false;
        doc_inst12_flag=false;
        doc_inst13_flag=false;
        doc_inst14_flag=false;

        switch(key){
            case "doc_inst1": doc_inst1_flag=true; break;
            case "doc_inst2": doc_inst2_flag=true; break;
            case "doc_inst3": doc_inst3_flag=true; break;
            case "doc_inst4": doc_inst4_flag=true; break;
            case "doc_inst5": doc_inst5_flag=true; break;
            case "doc_inst6": doc_inst6_flag=true; break;
            case "doc_inst7": doc_inst7_flag=true; break;
            case "doc_inst8": doc_inst8_flag=true; break;
            case "doc_inst9": doc_inst9_flag=true; break;
            case "doc_inst12": doc_inst12_flag=true; break;
            case "doc_inst13": doc_inst13_flag=true; break;
            case "doc_inst14": doc_inst14_flag=true; break;
            default: // Do Nothing

        }
    }



    /**
     * Offered only for a slot that already holds an image: Display opens the viewer and Change
     * goes to the photo source dialog. Closing the dialog any other way does nothing.
     */
    public void showConfirmationAlert(final String keyimage){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirmation");
        builder.setMessage("Image already saved, Do you want to change it or display?");
        builder.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                displayImage(keyimage);

            }
        });
        builder.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                showConfirmationGallery(keyimage);
            }
        });

        builder.show();
    }




    /**
     * Permission is checked through CustomUtility on every tap. When it fails, neither the picker
     * nor setFlag runs, so the slot flags keep their earlier values.
     */
    public void showConfirmationGallery(final String keyimage){
        final CustomUtility customUtility = new CustomUtility();

        final CharSequence[] items = {"Take Photo",
                "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int item) {
                boolean result = customUtility.checkPermission(context);

                if (items[item].equals("Take Photo")) {
                    if (result) {
                        openCamera();
                        // The flag can be set after the camera starts because the result is
                        // delivered later through onActivityResult, after this handler returns.
                        // openCamera checks permission again itself; when that check fails, no
                        // camera starts but the flag is still set.
                        setFlag(keyimage);
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    if (result) {
                        openGallery();
                        setFlag(keyimage);
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Asks for any image type through a chooser; the pick comes back under
     * GALLERY_IMAGE_REQUEST_CODE and is decoded in onActivityResult.
     */
    public void openGallery() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);

    }

    // getting the file from uri for getting path
    public String getImagePath(Uri uri) {

        Cursor cur1 = null;
        Cursor cur2 = null;
        String path = null;
        // A null Uri gives a null path, which makes the gallery decode fail into its catch.
        if (uri == null) {
            return null;
        } else {
            // Takes the text after the last ':' in the Uri path as the media id; for example,
            // "/document/image:42" gives "42", and a path with no colon is used whole.
            String imageId = new File(uri.getPath()).getPath().split(":")[new File(uri.getPath()).getPath().split(":").length - 1];
            String[] filePathColumn = {String.valueOf(MediaStore.Images.Media.DATA)};

            // Two lookups are made: one by media _ID in the external image store (media documents
            // URIs only), and one directly on the returned URI. Both ask for the DATA column,
            // which holds a file path.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The id lookup runs only for Uris from the media documents provider; for other
                // Uris cur1 stays null and only the direct query is used.
                cur1 = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{imageId}, null);
            }

            cur2 = getApplicationContext().getContentResolver().query(uri, filePathColumn, null, null, null);

            Log.e("CUR1", "&&&&" + cur1);
            Log.e("CUR2", "&&&&" + cur2);

            // The cur1 result is preferred and cur2 is the fallback. getColumnIndexOrThrow raises
            // IllegalArgumentException when DATA is absent; that is caught, path stays null, and
            // both cursors are closed in finally either way.
            if (cur1 != null || cur2 != null) {

                try {
                    if (cur1 != null && cur1.moveToFirst()) {
                        path = cur1.getString(cur1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    } else if (cur2 != null && cur2.moveToFirst()) {
                        path = cur2.getString(cur2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    if (cur1 != null) {
                        cur1.close();
                    }
                    if (cur2 != null) {
                        cur2.close();
                    }
                }
                return path;

            } else {
                // Reached only when both queries returned null cursors.
                return null;
            }


        }
    }

}
