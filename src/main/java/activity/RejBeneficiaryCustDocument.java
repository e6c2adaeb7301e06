/*
 * Lets a user resupply the document images of a beneficiary record after some of them were
 * rejected, then save them locally and start an upload. onCreate loads two records for the same
 * docno: the main one, whose per-slot rejection markers decide which of the twelve slots are
 * shown, and the rejected one, which holds the resubmitted images and the completion state.
 * Tapping a slot arms its flag through setFlag before the camera or gallery returns, and
 * onActivityResult writes the JPEG as Base64 into the armed slot's text field. saveData persists
 * all twelve texts; completeRejBeneficiary plus SyncRejBenfDataInBackground finish the flow and
 * switch the screen to view-only.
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

import backgroundservice.SyncDataService;

import bean.BeneficiaryCustBean;
import bean.EnquiryBean;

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
 * Each of the twelve slots uses the same index in several places: a TextView, a Base64 text, a
 * pending-result flag, a rejection getter on the main record and a key string such as "doc_benf3".
 * Adding or renumbering a slot means touching every switch and every if-chain below.
 */
public class RejBeneficiaryCustDocument extends AppCompatActivity {

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result; they
     * only need to differ from each other.
     */
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Path of the file the camera app writes into. It is static, so it outlives a recreated
     * instance in the same process, and onRestoreInstanceState only refills it from the bundle
     * while it is still null.
     */
    private static String imageStoragePath;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT; it is kept across recreation through the saved
     * instance state.
     */
    private Uri fileUri;
    Context context;
    private Toolbar mToolbar;
    TextView doc_benf1, doc_benf2, doc_benf3, doc_benf4, doc_benf5, doc_benf6, doc_benf7, doc_benf8, doc_benf9,
            doc_benf10, doc_benf11, doc_benf12;
    TextView save;
    DatabaseHelper db;
    /**
     * One Base64 JPEG per slot, or empty or null when the slot has no image. setData replaces the
     * empty defaults with whatever the rejected record holds, so these fields may be null
     * afterwards, which is why every check below tests for null as well as empty.
     */
    String doc_benf1_text = "", doc_benf2_text = "", doc_benf3_text = "",
            doc_benf4_text = "", doc_benf5_text = "", doc_benf6_text = "",
            doc_benf7_text = "", doc_benf8_text = "", doc_benf9_text = "",
            doc_benf10_text = "", doc_benf11_text = "", doc_benf12_text = "";

    /**
     * Once true the screen is view-only: slot taps open the stored image, save is hidden, and
     * neither back nor displayImage writes to the database. setData sets it for an already
     * completed or synced record, and completeRejBeneficiary sets it after a successful save.
     */
    Boolean flag_display = false;
    /**
     * beneficiaryCustBean is the main record read from "beneficiary" and only supplies the
     * per-slot rejection markers; beneficiaryCustBeanrej is the record read from "beneficiary_rej"
     * and supplies the stored images and the completed and sync fields.
     */
    BeneficiaryCustBean beneficiaryCustBean, beneficiaryCustBeanrej;
    EnquiryBean enquiryBean;
    /**
     * Key of the record being edited; it comes from the launching intent and is passed to every
     * database call and to ShowDocument.
     */
    String docno = null;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Passed to CameraUtils.optimizeBitmap when a camera image is decoded; the gallery path uses
     * its own sample size of 4.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    /**
     * Marks which slot the pending camera or gallery result belongs to. setFlag keeps at most one
     * true. These fields are kept in the saved instance state.
     */
    boolean doc_benf1_flag = false, doc_benf2_flag = false, doc_benf3_flag = false,
            doc_benf4_flag = false, doc_benf5_flag = false, doc_benf6_flag = false,
            doc_benf7_flag = false, doc_benf8_flag = false, doc_benf9_flag = false,
            doc_benf10_flag = false, doc_benf11_flag = false, doc_benf12_flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: views must be bound by getLayout before setData touches them,
        // and setData must run before the save button reads flag_display.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rej_beneficiary_document);
        context = this;
        db = new DatabaseHelper(context);

        // toolbar
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Beneficiary");

        // The launching intent must carry a "docno" extra; getExtras returning null here would
        // stop onCreate with an exception.
        Bundle bundle = getIntent().getExtras();
        docno = bundle.getString("docno");
        // To get layout
        getLayout();

        // The bean created with new is replaced at once by the database result, so both fields
        // hold whatever getBeneficiaryCustInformation returns.
        beneficiaryCustBeanrej = new BeneficiaryCustBean();
        beneficiaryCustBeanrej = db.getBeneficiaryCustInformation("beneficiary_rej", docno);

        beneficiaryCustBean = new BeneficiaryCustBean();
        beneficiaryCustBean = db.getBeneficiaryCustInformation("beneficiary",docno);
        // To set rejected points
        setData();

        // Re-submission: the images are stored, and once every rejected slot holds one the
        // rejected record is marked completed and sent.
        save = findViewById(R.id.save);
        // For a record already completed or synced, setData has set flag_display, so no save
        // button is offered.
        if (flag_display) {
            save.setVisibility(View.GONE);
        }
        // saveData runs before the check, so the chosen images are stored even when validation
        // fails and the user is asked to fill the remaining slots.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                if (isAnyRejectedSlotEmpty()) {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                } else {
                    completeRejBeneficiary();
                    SyncRejBenfDataInBackground();
                }
            }
        });

        // Every slot listener follows one pattern: in view-only mode it opens the stored image;
        // otherwise a slot that already has an image offers display or change, and an empty slot
        // goes straight to the photo source choice.
        doc_benf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf1");
                } else {
                    if (doc_benf1_text != null && !doc_benf1_text.isEmpty()) {
                        showConfirmationAlert("doc_benf1");
                    } else {
                        showConfirmationGallery("doc_benf1");
                    }
                }
            }
        });

        doc_benf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf2");
                } else {
                    if (doc_benf2_text != null && !doc_benf2_text.isEmpty()) {
                        showConfirmationAlert("doc_benf2");
                    } else {
                        showConfirmationGallery("doc_benf2");
                    }
                }
            }
        });

        doc_benf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf3");
                } else {
                    if (doc_benf3_text != null && !doc_benf3_text.isEmpty()) {
                        showConfirmationAlert("doc_benf3");
                    } else {
                        showConfirmationGallery("doc_benf3");
                    }
                }
            }
        });

        doc_benf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf4");
                } else {
                    if (doc_benf4_text != null && !doc_benf4_text.isEmpty()) {
                        showConfirmationAlert("doc_benf4");
                    } else {
                        showConfirmationGallery("doc_benf4");
                    }
                }
            }
        });

        doc_benf5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf5");
                } else {
                    if (doc_benf5_text != null && !doc_benf5_text.isEmpty()) {
                        showConfirmationAlert("doc_benf5");
                    } else {
                        showConfirmationGallery("doc_benf5");
                    }
                }
            }
        });

        doc_benf6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf6");
                } else {
                    if (doc_benf6_text != null && !doc_benf6_text.isEmpty()) {
                        showConfirmationAlert("doc_benf6");
                    } else {
                        showConfirmationGallery("doc_benf6");
                    }
                }
            }
        });

        doc_benf7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf7");
                } else {
                    if (doc_benf7_text != null && !doc_benf7_text.isEmpty()) {
                        showConfirmationAlert("doc_benf7");
                    } else {
                        showConfirmationGallery("doc_benf7");
                    }
                }
            }
        });

        doc_benf8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf8");
                } else {
                    if (doc_benf8_text != null && !doc_benf8_text.isEmpty()) {
                        showConfirmationAlert("doc_benf8");
                    } else {
                        showConfirmationGallery("doc_benf8");
                    }
                }
            }
        });

        doc_benf9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf9");
                } else {
                    if (doc_benf9_text != null && !doc_benf9_text.isEmpty()) {
                        showConfirmationAlert("doc_benf9");
                    } else {
                        showConfirmationGallery("doc_benf9");
                    }
                }
            }
        });

        doc_benf10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf10");
                } else {
                    if (doc_benf10_text != null && !doc_benf10_text.isEmpty()) {
                        showConfirmationAlert("doc_benf10");
                    } else {
                        showConfirmationGallery("doc_benf10");
                    }
                }
            }
        });

        doc_benf11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf11");
                } else {
                    if (doc_benf11_text != null && !doc_benf11_text.isEmpty()) {
                        showConfirmationAlert("doc_benf11");
                    } else {
                        showConfirmationGallery("doc_benf11");
                    }
                }
            }
        });

        doc_benf12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf12");
                } else {
                    if (doc_benf12_text != null && !doc_benf12_text.isEmpty()) {
                        showConfirmationAlert("doc_benf12");
                    } else {
                        showConfirmationGallery("doc_benf12");
                    }
                }
            }
        });

    }

    /**
     * Home acts like back, so it saves through onBackPressed; the sign-out item is consumed
     * without any action, and any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {
                onBackPressed(); //Call the back button's method
                break;
            }

            case R.id.action_signout: {
                break;
            }


            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Leaving the screen in edit mode first writes all twelve slot texts, so images picked but not
     * yet submitted are kept in the rejected record.
     */
    @Override
    public void onBackPressed() {
        if (!flag_display) {
            saveData();
        }
        super.onBackPressed();
    }

    /**
     * Nothing is launched when CameraUtils.checkPermissions returns false. The returned image is
     * read later from imageStoragePath, not from the result intent, because the capture is written
     * to the file given as EXTRA_OUTPUT.
     */
    public void openCamera() {
        boolean checkPermission = CameraUtils.checkPermissions(context);
        if (checkPermission) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // create Intent to take a picture and return control to the calling application
            File wrapperFile = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);

            // When no output file can be created, imageStoragePath keeps its earlier value.
            if (wrapperFile != null)
                imageStoragePath = wrapperFile.getAbsolutePath();

            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), wrapperFile);
            // create a file to save the image
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set the image file
            // name
            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Builds a file Uri from this class's own getOutputMediaFile; openCamera uses CameraUtils
     * instead.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * returning image
     */
    private static File getOutputMediaFile(int type) {
        // Target folder is a subfolder of the public Pictures directory; it is created on demand,
        // and null is returned when that fails.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // The name is IMG_ followed by the local date and time to the second plus .jpg, so two
        // captures within the same second would get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        // Only MEDIA_TYPE_IMAGE (1) gives a file; any other type gives null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save file url in bundle
        outState.putParcelable("file_uri", fileUri);
        // The slot flags and the camera path must survive recreation, because the activity can be
        // destroyed while the camera or gallery is in front, and onActivityResult then needs to
        // know which slot the result is for.
        outState.putString("image_path", imageStoragePath);
        outState.putBoolean("doc_benf1_flag", doc_benf1_flag);
        outState.putBoolean("doc_benf2_flag", doc_benf2_flag);
        outState.putBoolean("doc_benf3_flag", doc_benf3_flag);
        outState.putBoolean("doc_benf4_flag", doc_benf4_flag);
        outState.putBoolean("doc_benf5_flag", doc_benf5_flag);
        outState.putBoolean("doc_benf6_flag", doc_benf6_flag);
        outState.putBoolean("doc_benf7_flag", doc_benf7_flag);
        outState.putBoolean("doc_benf8_flag", doc_benf8_flag);
        outState.putBoolean("doc_benf9_flag", doc_benf9_flag);
        outState.putBoolean("doc_benf10_flag", doc_benf10_flag);
        outState.putBoolean("doc_benf11_flag", doc_benf11_flag);
        outState.putBoolean("doc_benf12_flag", doc_benf12_flag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // Only fills the static path when it is null; a path still held in memory takes precedence
        // over the bundle.
        if (imageStoragePath == null) imageStoragePath = savedInstanceState.getString("image_path");
        // Missing keys restore as false, so a bundle without them leaves every slot unarmed and a
        // later result is dropped.
        doc_benf1_flag = savedInstanceState.getBoolean("doc_benf1_flag", false);
        doc_benf2_flag = savedInstanceState.getBoolean("doc_benf2_flag", false);
        doc_benf3_flag = savedInstanceState.getBoolean("doc_benf3_flag", false);
        doc_benf4_flag = savedInstanceState.getBoolean("doc_benf4_flag", false);
        doc_benf5_flag = savedInstanceState.getBoolean("doc_benf5_flag", false);
        doc_benf6_flag = savedInstanceState.getBoolean("doc_benf6_flag", false);
        doc_benf7_flag = savedInstanceState.getBoolean("doc_benf7_flag", false);
        doc_benf8_flag = savedInstanceState.getBoolean("doc_benf8_flag", false);
        doc_benf9_flag = savedInstanceState.getBoolean("doc_benf9_flag", false);
        doc_benf10_flag = savedInstanceState.getBoolean("doc_benf10_flag", false);
        doc_benf11_flag = savedInstanceState.getBoolean("doc_benf11_flag", false);
        doc_benf12_flag = savedInstanceState.getBoolean("doc_benf12_flag", false);
    }

    /**
     * A result for either request is applied only with RESULT_OK; cancelled results change
     * nothing. The image lands in whichever slot setFlag armed; if no flag is set, it is encoded
     * but stored nowhere.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // optimizeBitmap reads the file at imageStoragePath; a NullPointerException
                    // from it is caught and leaves bitmap null.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Without a bitmap the method returns before any slot text, icon or file is
                // touched.
                if (bitmap == null) {
                    return;
                }
                // The image is re-encoded as JPEG at quality 80 and Base64 encoded with
                // Base64.DEFAULT, which inserts line breaks; the text column therefore stores the
                // compressed bytes, not the original file.
                ByteArrayOutputStream bytearrayoutputstream1 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytearrayoutputstream1);
                byte[] array = bytearrayoutputstream1.toByteArray();
                // setFlag clears all flags before arming one, so at most one of these twelve
                // branches runs; setIcon then turns that slot's marker green because its text is
                // now non-empty.
                if (doc_benf1_flag) {
                    doc_benf1_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf1");
                }
                if (doc_benf2_flag) {
                    doc_benf2_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf2");
                }
                if (doc_benf3_flag) {
                    doc_benf3_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf3");
                }
                if (doc_benf4_flag) {
                    doc_benf4_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf4");
                }
                if (doc_benf5_flag) {
                    doc_benf5_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf5");
                }
                if (doc_benf6_flag) {
                    doc_benf6_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf6");
                }
                if (doc_benf7_flag) {
                    doc_benf7_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf7");
                }
                if (doc_benf8_flag) {
                    doc_benf8_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf8");
                }
                if (doc_benf9_flag) {
                    doc_benf9_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf9");
                }
                if (doc_benf10_flag) {
                    doc_benf10_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf10");
                }
                if (doc_benf11_flag) {
                    doc_benf11_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf11");
                }
                if (doc_benf12_flag) {
                    doc_benf12_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("doc_benf12");
                }

                // The captured file is deleted once its encoded copy is held in the slot text, so
                // only the Base64 string remains; it is saved to the database on the next
                // saveData.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            // A null data intent or a null Uri silently does nothing; other failures end in the
            // catch block below with a toast.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri IMAGEURI = data.getData();
                    // getImagePath may return null, for example for a provider without a DATA
                    // column; decodeFile then yields null and the compress call below fails into
                    // the catch block.
                    String realpath = getImagePath(IMAGEURI);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 4 decodes every fourth pixel in each direction, so a 4000 by
                    // 3000 photo is decoded at 1000 by 750, about one sixteenth of the pixels,
                    // before JPEG compression at quality 80.
                    options.inSampleSize = 4;
                    // Any failure here is caught and reported, including a path that cannot be
                    // decoded into a bitmap. In that case every slot text stays as it was.
                    try {
                        Log.e("IMAGEURI", "&&&&" + IMAGEURI);
                        // The Uri is only checked here, after getImagePath has already been called
                        // with it; getImagePath itself returns null for a null Uri.
                        if (IMAGEURI != null) {
                            Bitmap bitmap = BitmapFactory.decodeFile(realpath, options);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            byte[] byte_arr = stream.toByteArray();
                            Log.e("BYTEARRAY", "&&&&" + byte_arr.toString());
                            if (doc_benf1_flag) {
                                doc_benf1_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf1");
                            }
                            if (doc_benf2_flag) {
                                doc_benf2_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf2");
                            }
                            if (doc_benf3_flag) {
                                doc_benf3_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf3");
                            }
                            if (doc_benf4_flag) {
                                doc_benf4_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf4");
                            }
                            if (doc_benf5_flag) {
                                doc_benf5_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf5");
                            }
                            if (doc_benf6_flag) {
                                doc_benf6_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf6");
                            }
                            if (doc_benf7_flag) {
                                doc_benf7_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf7");
                            }
                            if (doc_benf8_flag) {
                                doc_benf8_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf8");
                            }
                            if (doc_benf9_flag) {
                                doc_benf9_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf9");
                            }
                            if (doc_benf10_flag) {
                                doc_benf10_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf10");
                            }
                            if (doc_benf11_flag) {
                                doc_benf11_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf11");
                            }
                            if (doc_benf12_flag) {
                                doc_benf12_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("doc_benf12");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    /**
     * Keeps the leading drawable ic_mendotry on every slot and swaps the trailing marker: green
     * check when the slot text is non-empty, red icon when it is null or empty. An unknown key
     * matches no case and changes nothing.
     */
    public void setIcon(String key) {
        switch (key) {
            case "doc_benf1":
                if (doc_benf1_text != null && !doc_benf1_text.isEmpty()) {
                    doc_benf1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf2":
                if (doc_benf2_text != null && !doc_benf2_text.isEmpty()) {
                    doc_benf2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf3":
                if (doc_benf3_text != null && !doc_benf3_text.isEmpty()) {
                    doc_benf3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf4":
                if (doc_benf4_text != null && !doc_benf4_text.isEmpty()) {
                    doc_benf4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf5":
                if (doc_benf5_text != null && !doc_benf5_text.isEmpty()) {
                    doc_benf5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf6":
                if (doc_benf6_text != null && !doc_benf6_text.isEmpty()) {
                    doc_benf6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf7":
                if (doc_benf7_text != null && !doc_benf7_text.isEmpty()) {
                    doc_benf7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf8":
                if (doc_benf8_text != null && !doc_benf8_text.isEmpty()) {
                    doc_benf8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf9":
                if (doc_benf9_text != null && !doc_benf9_text.isEmpty()) {
                    doc_benf9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf10":
                if (doc_benf10_text != null && !doc_benf10_text.isEmpty()) {
                    doc_benf10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf11":
                if (doc_benf11_text != null && !doc_benf11_text.isEmpty()) {
                    doc_benf11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf12":
                if (doc_benf12_text != null && !doc_benf12_text.isEmpty()) {
                    doc_benf12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
        }
    }

    /**
     * Writes all twelve slot texts, with docno as key, through updateRejBeneficiaryCustData under
     * the "documents" mode; the local bean shadows the field of the same name and is built fresh
     * from the current texts each time.
     */
    public void saveData() {
        BeneficiaryCustBean beneficiaryCustBean = new BeneficiaryCustBean(docno, doc_benf1_text, doc_benf2_text,
                doc_benf3_text, doc_benf4_text, doc_benf5_text, doc_benf6_text, doc_benf7_text, doc_benf8_text,
                doc_benf9_text, doc_benf10_text, doc_benf11_text, doc_benf12_text);
        // Called from save, back, and before displaying an image, so the database copy follows the
        // screen state in edit mode.
        db.updateRejBeneficiaryCustData("documents", beneficiaryCustBean);
    }

    /**
     * True when a slot the main record marks rejected ("X") holds no image yet.
     */
    public boolean isAnyRejectedSlotEmpty() {
        // Both arrays are indexed alike, so position i pairs slot i+1's rejection marker with its
        // current text.
        String[] rej = {beneficiaryCustBean.getDoc_benf1_rej(), beneficiaryCustBean.getDoc_benf2_rej(),
                beneficiaryCustBean.getDoc_benf3_rej(), beneficiaryCustBean.getDoc_benf4_rej(),
                beneficiaryCustBean.getDoc_benf5_rej(), beneficiaryCustBean.getDoc_benf6_rej(),
                beneficiaryCustBean.getDoc_benf7_rej(), beneficiaryCustBean.getDoc_benf8_rej(),
                beneficiaryCustBean.getDoc_benf9_rej(), beneficiaryCustBean.getDoc_benf10_rej(),
                beneficiaryCustBean.getDoc_benf11_rej(), beneficiaryCustBean.getDoc_benf12_rej()};
        String[] text = {doc_benf1_text, doc_benf2_text, doc_benf3_text, doc_benf4_text, doc_benf5_text,
                doc_benf6_text, doc_benf7_text, doc_benf8_text, doc_benf9_text, doc_benf10_text,
                doc_benf11_text, doc_benf12_text};
        for (int i = 0; i < rej.length; i++) {
            // Example: if only slot 3's marker is "X" and doc_benf3_text is null or empty, the
            // loop returns true at i = 2; slots not marked "X" are hidden and never block the
            // save, whatever their text.
            if ("X".equals(rej[i]) && TextUtils.isEmpty(text[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the rejected record completed with "X", which the upload selects and which locks this
     * screen, and hides save.
     */
    public void completeRejBeneficiary() {
        // Reads the rejected record back from the database, after saveData has just written the
        // images, instead of reusing the copy loaded in onCreate.
        BeneficiaryCustBean beneficiaryCustBean = db.getBeneficiaryCustInformation("beneficiary_rej", docno);
        beneficiaryCustBean.setBeneficiary_completed("X");
        db.updateRejBeneficiaryCustData("beneficiary_completed", beneficiaryCustBean);
        // From here on the slot listeners only display images, and a later back press no longer
        // writes.
        flag_display = true;
        save.setVisibility(View.GONE);
    }

    /**
     * Only starts SyncDataService, with sync_data set to "beneficiary_rej_data", when
     * CustomUtility.isInternetOn reports a connection; in both cases the record has already been
     * saved and marked completed, so the toast differs only in wording.
     */
    public void SyncRejBenfDataInBackground() {
        if (CustomUtility.isInternetOn()) {
            Intent intent = new Intent(context, SyncDataService.class);
            intent.putExtra("sync_data", "beneficiary_rej_data");
            startService(intent);
            Toast.makeText(getApplicationContext(), "Rejected Beneficiary Data saved Successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No internet Connection..... Rejected Beneficiary Data saved offline", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ShowDocument receives the table name, the key column and value, and the slot key as the
     * column to read. In edit mode the current texts are saved first, so an image chosen in this
     * session but not yet stored is the one displayed.
     */
    private void displayImage(String key) {
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle bundle = new Bundle();
        if (!flag_display) {
            saveData();
        }
        bundle.putString("docno", docno);
        // The slot key such as "doc_benf4" doubles as the column name passed as key_field, so slot
        // keys must match the table's column names.
        bundle.putString("key_table", "tbl_beneficiary_cust_rej");
        bundle.putString("key_where", "docno");
        bundle.putString("key_field", key);
        bundle.putString("key_where1", "default");
        bundle.putString("key_ind", "defaultind");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Binds the twelve slot views; it must run before setData and before any listener is attached,
     * since all of them dereference these fields.
     */
    public void getLayout() {
        doc_benf1 = findViewById(R.id.doc_benf1);
        doc_benf2 = findViewById(R.id.doc_benf2);
        doc_benf3 = findViewById(R.id.doc_benf3);
        doc_benf4 = findViewById(R.id.doc_benf4);
        doc_benf5 = findViewById(R.id.doc_benf5);
        doc_benf6 = findViewById(R.id.doc_benf6);
        doc_benf7 = findViewById(R.id.doc_benf7);
        doc_benf8 = findViewById(R.id.doc_benf8);
        doc_benf9 = findViewById(R.id.doc_benf9);
        doc_benf10 = findViewById(R.id.doc_benf10);
        doc_benf11 = findViewById(R.id.doc_benf11);
        doc_benf12 = findViewById(R.id.doc_benf12);
    }

    /**
     * Fills the slot texts from the rejected record, so images from an earlier unfinished session
     * are shown again, then shows only the slots the main record marks "X" and hides the rest.
     */
    private void setData() {
        doc_benf1_text = beneficiaryCustBeanrej.getDoc_benf1();
        doc_benf2_text = beneficiaryCustBeanrej.getDoc_benf2();
        doc_benf3_text = beneficiaryCustBeanrej.getDoc_benf3();
        doc_benf4_text = beneficiaryCustBeanrej.getDoc_benf4();
        doc_benf5_text = beneficiaryCustBeanrej.getDoc_benf5();
        doc_benf6_text = beneficiaryCustBeanrej.getDoc_benf6();
        doc_benf7_text = beneficiaryCustBeanrej.getDoc_benf7();
        doc_benf8_text = beneficiaryCustBeanrej.getDoc_benf8();
        doc_benf9_text = beneficiaryCustBeanrej.getDoc_benf9();
        doc_benf10_text = beneficiaryCustBeanrej.getDoc_benf10();
        doc_benf11_text = beneficiaryCustBeanrej.getDoc_benf11();
        doc_benf12_text = beneficiaryCustBeanrej.getDoc_benf12();

        // Any marker other than exactly "X", including null, hides the slot; a visible slot gets a
        // green or red marker depending on whether the rejected record already holds its image.
        if ("X".equals(beneficiaryCustBean.getDoc_benf1_rej())) {
            setIcon("doc_benf1");
        } else {
            doc_benf1.setVisibility(View.GONE);
        }

        if ("X".equals(beneficiaryCustBean.getDoc_benf2_rej())) {
            setIcon("doc_benf2");
        } else {
            doc_benf2.setVisibility(View.GONE);
        }

        if ("X".equals(beneficiaryCustBean.getDoc_benf3_rej())) {
            setIcon("doc_benf3");
        } else {
            doc_benf3.setVisibility(View.GONE);
        }

        if ("X".equals(beneficiaryCustBean.getDoc_benf4_rej())) {
            setIcon("doc_benf4");
        } else {
            doc_benf4.setVisibility(View.GONE);
        }
        if ("X".equals(beneficiaryCustBean.getDoc_benf5_rej())) {
            setIcon("doc_benf5");
        } else {
            doc_benf5.setVisibility(View.GONE);
        }
        if ("X".equals(beneficiaryCustBean.getDoc_benf6_rej())) {
            setIcon("doc_benf6");
        } else {
            doc_benf6.setVisibility(View.GONE);
        }
        if ("X".equals(beneficiaryCustBean.getDoc_benf7_rej())) {
            setIcon("doc_benf7");
        } else {
            doc_benf7.setVisibility(View.GONE);
        }
        if ("X".equals(beneficiaryCustBean.getDoc_benf8_rej())) {
            setIcon("doc_benf8");
        } else {
            doc_benf8.setVisibility(View.GONE);
        }
        if ("X".equals(beneficiaryCustBean.getDoc_benf9_rej())) {
            setIcon("doc_benf9");
        } else {
            doc_benf9.setVisibility(View.GONE);
        }
        if ("X".equals(beneficiaryCustBean.getDoc_benf10_rej())) {
            setIcon("doc_benf10");
        } else {
            doc_benf10.setVisibility(View.GONE);
        }
        if ("X".equals(beneficiaryCustBean.getDoc_benf11_rej())) {
            setIcon("doc_benf11");
        } else {
            doc_benf11.setVisibility(View.GONE);
        }
        if ("X".equals(beneficiaryCustBean.getDoc_benf12_rej())) {
            setIcon("doc_benf12");
        } else {
            doc_benf12.setVisibility(View.GONE);
        }

        // A non-empty completed or sync field on the rejected record puts the screen into
        // view-only mode.
        if (!TextUtils.isEmpty(beneficiaryCustBeanrej.getBeneficiary_completed()) ||
                !TextUtils.isEmpty(beneficiaryCustBeanrej.getSync())) {
            flag_display = true;
        }
    }

    /**
     * Clears every flag and then arms the one matching the given key, so a camera or gallery
     * result can only land in the slot tapped last; an unknown key leaves all flags false.
     */
    public void setFlag(String url) {
        doc_benf1_flag = false;
        doc_benf2_flag = false;
        doc_benf3_flag = false;
        doc_benf4_flag = false;
        doc_benf5_flag = false;
        doc_benf6_flag = false;
        doc_benf7_flag = false;
        doc_benf8_flag = false;
        doc_benf9_flag = false;
        doc_benf10_flag = false;
        doc_benf11_flag = false;
        doc_benf12_flag = false;
        switch (url) {
            case "doc_benf1":
                doc_benf1_flag = true;
                break;
            case
                    "doc_benf2":
                doc_benf2_flag = true;
                break;
            case "doc_benf3":
                doc_benf3_flag = true;
                break;
            case "doc_benf4":
                doc_benf4_flag = true;
                break;
            case "doc_benf5":
                doc_benf5_flag = true;
                break;
            case "doc_benf6":
                doc_benf6_flag = true;
                break;
            case "doc_benf7":
                doc_benf7_flag = true;
                break;
            case "doc_benf8":
                doc_benf8_flag = true;
                break;
            case "doc_benf9":
                doc_benf9_flag = true;
                break;
            case "doc_benf10":
                doc_benf10_flag = true;
                break;
            case "doc_benf11":
                doc_benf11_flag = true;
                break;
            case "doc_benf12":
                doc_benf12_flag = true;
                break;
        }
    }

    /**
     * Shown for a slot that already has an image: Display opens it through displayImage, Change
     * goes to the photo source choice, which replaces the image if a new one arrives.
     */
    public void showConfirmationAlert(final String keyimage) {
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setTitle("Confirmation");
        build.setMessage("Image already saved, Do you want to change it or display?");

        // The positive button is labelled Display and the negative one Change; the dialog is
        // dismissed on either choice.
        build.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                displayImage(keyimage);
            }
        });

        build.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showConfirmationGallery(keyimage);
            }
        });

        build.show();
    }

    /**
     * Tries two ways to find the file path behind a gallery URI. First, the part after the last
     * ':' of the URI path is used as a MediaStore _id, for a media documents URI only. For example,
     * "/document/image:42" gives "42". Second, the URI itself is queried for the DATA column. A row
     * from the _id lookup takes precedence.
     */
    public String getImagePath(Uri uri) {
        String image_id = null;
        String column = null;
        Uri selection = null;
        String[] projection = null;
        if (uri == null)
            return null;
        // The Uri path is only used to extract the trailing id; wrapping it in File and reading
        // getPath back gives the path string used for the split.
        String cameraUriPath = uri.getPath();
        File file = new File(cameraUriPath);
        String filepath = file.getPath();
        String[] splitedString = filepath.split(":");
        // Without any ':' in the path the whole path becomes image_id; that value is only used in
        // the query for a media documents authority.
        image_id = splitedString[splitedString.length - 1];
        column = MediaStore.Images.Media.DATA;
        selection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        projection = new String[]{column};
        Cursor cursor = null;
        // Only Uris from the com.android.providers.media.documents authority are looked up by _id
        // in the external images table.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cursor = getContentResolver().query(selection, null, "_id = ? ", new String[]{image_id}, null);
        }
        // This second query runs for every Uri, including those already looked up by _id, and asks
        // the Uri's own provider for the DATA column.
        Cursor cursor1 = getContentResolver().query(uri, projection, null, null, null);
        Log.e("CUR1", "&&&&" + cursor);
        Log.e("CUR2", "&&&&" + cursor1);
        String path = null;
        // null is returned when both queries give no cursor; empty cursors fall through and also
        // leave path null.
        if (cursor == null && cursor1 == null) {
            return null;
        }
        try {
            // getColumnIndexOrThrow raises IllegalArgumentException when the DATA column is
            // absent; that is caught below and path stays null.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIIndex);
            } else if (cursor1 != null && cursor1.moveToFirst()) {
                int column_index = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor1.getString(column_index);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // Both cursors are closed whatever happened, including when the column lookup threw.
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
        }
        return path;
    }

    /**
     * Offers camera, gallery or cancel for the given slot. The permission result from
     * CustomUtility.checkPermission gates both sources; when it is false, nothing opens and no
     * slot is armed.
     */
    public void showConfirmationGallery(final String keyimage) {
        final CustomUtility customUtility = new CustomUtility();

        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setTitle("Add Photo!");
        build.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Each choice is matched by its label text, so changing a label in the
                        // items array requires changing the matching comparison.
                        boolean result = customUtility.checkPermission(context);


                        if (items[item].equals("Take Photo")) {
                            if (result) {
                                openCamera();
                                // setFlag runs after the camera or gallery activity is started but
                                // before onActivityResult, which is only delivered once this click
                                // handler has returned.
                                setFlag(keyimage);
                            }

                        } else if (items[item].equals("Choose from Gallery")) {
                            if (result) {
                                openGallery();
                                setFlag(keyimage);
                            }

                        } else if (items[item].equals("Cancel")) {
                            // Cancel only closes the dialog and leaves the slot flags as set by
                            // any earlier choice.
                            dialog.dismiss();
                        }
                    }
                }

        );
        build.show();
    }

}
