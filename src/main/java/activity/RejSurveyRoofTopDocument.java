/*
 * Lets a user replace the rejected rooftop-survey document images for one enquiry, identified by
 * the enq_docno intent extra. onCreate loads the stored image strings from the survey_roof_rej
 * record and the rejection marks from the enquiry record; setData then shows only the slots marked
 * "X" and colours their status icons. Tapping a slot either opens ShowDocument on the stored image
 * or offers camera and gallery, with setFlag recording which slot is waiting for the picture.
 * onActivityResult compresses the returned picture to JPEG, Base64-encodes it into that slot's
 * string and refreshes its icon. saveData writes all fourteen strings back on back press or before
 * a preview, and once the survey is completed or synced, flag_display turns every slot into a
 * read-only preview.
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
import bean.SurveyRoofTopBean;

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
 * Slot N is tied together only by naming: view img_doc_roofN, string img_doc_roofN_text, flag
 * img_doc_roofN_flag, key "doc_img_docN", layout id img_doc_N, bean getter getImg_docN and
 * rejection getter getDoc_roofN_rej. Adding or renumbering a slot means touching every switch,
 * listener and array in this class.
 */
public class RejSurveyRoofTopDocument extends AppCompatActivity {

    /**
     * Each TextView is the tap target for one document slot, and its right-hand compound drawable
     * shows whether the slot holds an image.
     */
    TextView img_doc_roof1, img_doc_roof2, img_doc_roof3, img_doc_roof4, img_doc_roof5, img_doc_roof6, img_doc_roof7;
    TextView img_doc_roof8, img_doc_roof9, img_doc_roof10, img_doc_roof11, img_doc_roof12, img_doc_roof13, img_doc_roof14;

    /**
     * Each string holds one slot's image as Base64 JPEG text, and null or empty means no image.
     * The "" initial values are overwritten in setData by whatever the stored bean returns, which
     * may be null, so every check tests both.
     */
    String img_doc_roof1_text = "", img_doc_roof2_text = "", img_doc_roof3_text = "", img_doc_roof4_text = "", img_doc_roof5_text = "";
    String img_doc_roof6_text = "", img_doc_roof7_text = "", img_doc_roof8_text = "", img_doc_roof9_text = "", img_doc_roof10_text = "";
    String img_doc_roof11_text = "", img_doc_roof12_text = "", img_doc_roof13_text = "", img_doc_roof14_text = "";

    /**
     * Read-only switch, set in setData and never cleared afterwards. When true, taps only preview
     * images and neither onBackPressed nor displayImage saves anything.
     */
    Boolean flag_display = false;

    private Toolbar mToolbar;
    Context context;

    /**
     * Enquiry key read from the intent. It selects both database records, is the key of the bean
     * written by saveData, and is passed to ShowDocument as "docno".
     */
    String enq_docno = null;

    /**
     * Loaded record of stored images and survey status. It is only read in setData, and later
     * edits live in the string fields, not here.
     */
    SurveyRoofTopBean surveybean;
    DatabaseHelper db;
    /**
     * Source of the per-slot rejection marks that decide which slots setData shows.
     */
    EnquiryBean enquiryBean;

    /*Document Image Flags*/
    boolean img_doc_roof1_flag = false, img_doc_roof2_flag = false, img_doc_roof3_flag = false, img_doc_roof4_flag = false, img_doc_roof5_flag = false;
    /**
     * Marks the slot that will receive the next camera or gallery result. setFlag clears all
     * fourteen before setting one, so at most one is true. onActivityResult relies on that so a
     * single picture never lands in two slots.
     */
    boolean img_doc_roof6_flag = false, img_doc_roof7_flag = false, img_doc_roof8_flag = false, img_doc_roof9_flag = false, img_doc_roof10_flag = false;
    boolean img_doc_roof11_flag = false, img_doc_roof12_flag = false, img_doc_roof13_flag = false, img_doc_roof14_flag = false;

    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result.
     */
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;

    /*Capturing camera*/
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Type passed to CameraUtils.getOutputMediaFile and to the local getOutputMediaFile, which
     * accepts only this value and returns null for any other.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Where the camera is asked to write its picture. Both values are saved across recreation
     * because the activity can be destroyed while the camera app is in front.
     */
    private Uri fileUri;
    /**
     * Absolute path of the pending camera file, decoded and then deleted in onActivityResult.
     */
    private static String imageStoragePath;

    /**
     * Downsampling factor handed to CameraUtils.optimizeBitmap for camera pictures. The gallery
     * branch uses its own factor of 4.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;

    /**
     * Order matters here: getLayout must bind the views before setData calls setIcon and
     * setVisibility on them. Both database reads must finish before setData, because it reads both
     * beans. The beans created with new are immediately replaced by the database results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_roof_rej);
        context = this;
        db = new DatabaseHelper(context);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Document");
        // Precondition: the launching intent must carry extras with the string enq_docno.
        enq_docno = getIntent().getExtras().getString("enq_docno");

        getLayout();
        surveybean = new SurveyRoofTopBean();
        // The first argument names which stored survey set to read, here the rejected-survey one,
        // for this enquiry.
        surveybean = db.getSurveyRoofTopInformation("survey_roof_rej", enq_docno);

        enquiryBean = new EnquiryBean();
        enquiryBean = db.getEnquiryInformation(enq_docno);

        // Fills the fourteen strings and sets flag_display. It must run before any click can
        // happen, because every listener below reads those fields.
        setData();

        img_doc_roof1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases, the same in all fourteen listeners: read-only mode previews the
                // stored image; an empty slot goes straight to the photo picker; a filled slot
                // asks whether to display or change it. For example, slot 1 with an empty string
                // and editable mode opens the Take Photo / Choose from Gallery list.
                if (flag_display) {
                    displayImage("doc_img_doc1");
                } else {
                    if (img_doc_roof1_text == null || img_doc_roof1_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc1");
                    } else {
                        showConfirmationAlert("doc_img_doc1");
                    }
                }
            }
        });

        // Same pattern for slot 2. The literal key must match the cases in setIcon and setFlag and
        // the field name ShowDocument reads.
        img_doc_roof2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc2");
                } else {
                    if (img_doc_roof2_text == null || img_doc_roof2_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc2");
                    } else {
                        showConfirmationAlert("doc_img_doc2");
                    }
                }
            }
        });

        img_doc_roof3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc3");
                } else {
                    if (img_doc_roof3_text == null || img_doc_roof3_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc3");
                    } else {
                        showConfirmationAlert("doc_img_doc3");
                    }
                }
            }
        });

        img_doc_roof4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc4");
                } else {
                    if (img_doc_roof4_text == null || img_doc_roof4_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc4");
                    } else {
                        showConfirmationAlert("doc_img_doc4");
                    }
                }
            }
        });

        img_doc_roof5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc5");
                } else {
                    if (img_doc_roof5_text == null || img_doc_roof5_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc5");
                    } else {
                        showConfirmationAlert("doc_img_doc5");
                    }
                }
            }
        });

        // Slot 6 uses key "doc_img_doc6". A mistyped key falls through to the default cases, so
        // the picture would go to no slot.
        img_doc_roof6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc6");
                } else {
                    if (img_doc_roof6_text == null || img_doc_roof6_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc6");
                    } else {
                        showConfirmationAlert("doc_img_doc6");
                    }
                }
            }
        });

        img_doc_roof7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc7");
                } else {
                    if (img_doc_roof7_text == null || img_doc_roof7_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc7");
                    } else {
                        showConfirmationAlert("doc_img_doc7");
                    }
                }
            }
        });

        img_doc_roof8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc8");
                } else {
                    if (img_doc_roof8_text == null || img_doc_roof8_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc8");
                    } else {
                        showConfirmationAlert("doc_img_doc8");
                    }
                }
            }
        });

        img_doc_roof9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc9");
                } else {
                    if (img_doc_roof9_text == null || img_doc_roof9_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc9");
                    } else {
                        showConfirmationAlert("doc_img_doc9");
                    }
                }
            }
        });

        img_doc_roof10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc10");
                } else {
                    if (img_doc_roof10_text == null || img_doc_roof10_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc10");
                    } else {
                        showConfirmationAlert("doc_img_doc10");
                    }
                }
            }
        });

        img_doc_roof11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc11");
                } else {
                    if (img_doc_roof11_text == null || img_doc_roof11_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc11");
                    } else {
                        showConfirmationAlert("doc_img_doc11");
                    }
                }
            }
        });

        img_doc_roof12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc12");
                } else {
                    if (img_doc_roof12_text == null || img_doc_roof12_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc12");
                    } else {
                        showConfirmationAlert("doc_img_doc12");
                    }
                }
            }
        });

        img_doc_roof13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc13");
                } else {
                    if (img_doc_roof13_text == null || img_doc_roof13_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc13");
                    } else {
                        showConfirmationAlert("doc_img_doc13");
                    }
                }
            }
        });

        // Last slot. Keys run from doc_img_doc1 to doc_img_doc14 with no gaps.
        img_doc_roof14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_img_doc14");
                } else {
                    if (img_doc_roof14_text == null || img_doc_roof14_text.isEmpty()) {
                        showConfirmationGallery("doc_img_doc14");
                    } else {
                        showConfirmationAlert("doc_img_doc14");
                    }
                }
            }
        });
    }

    /**
     * The toolbar's up arrow is routed through onBackPressed, so it saves edits exactly like the
     * hardware back key. The sign-out item is consumed here without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Saving happens before super.onBackPressed finishes the activity, so the database holds
        // the latest strings when the previous screen resumes. Read-only mode skips the write
        // entirely.
        if (!flag_display) {
            saveData();
        }
        super.onBackPressed();
    }

    /**
     * Starts the camera only when CameraUtils.checkPermissions passes; otherwise the tap does
     * nothing. With EXTRA_OUTPUT set, the camera app writes the picture to the given file and the
     * result intent is not relied on, which is why the path is kept in a field.
     */
    public void openCamera() {

        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                // If no file could be made, the previous imageStoragePath is left in place.
                imageStoragePath = file.getAbsolutePath();
            }

            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Wraps the local getOutputMediaFile result as a file Uri. openCamera uses the CameraUtils
     * version instead.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds Pictures/shaktisolarapp/IMG_<timestamp>.jpg under public external storage and creates
     * the folder on first use. It returns null when the folder cannot be created or the type is
     * not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // The timestamp pattern has one-second resolution (year, month and day, an underscore,
        // then hour, minute and second). Two captures in the same second would produce the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending capture target and the slot flags, so a result that arrives after the
        // activity is recreated still knows its file and its slot. The array order is slot 1 to
        // 14, matching the indices read back in onRestoreInstanceState.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_storage_path", imageStoragePath);
        outState.putBooleanArray("doc_flags", new boolean[]{img_doc_roof1_flag, img_doc_roof2_flag, img_doc_roof3_flag,
                img_doc_roof4_flag, img_doc_roof5_flag, img_doc_roof6_flag, img_doc_roof7_flag, img_doc_roof8_flag,
                img_doc_roof9_flag, img_doc_roof10_flag, img_doc_roof11_flag, img_doc_roof12_flag, img_doc_roof13_flag,
                img_doc_roof14_flag});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        imageStoragePath = savedInstanceState.getString("image_storage_path");
        boolean[] flags = savedInstanceState.getBooleanArray("doc_flags");
        // Flags are restored only from a fourteen-element array, so every index lines up with its
        // slot. Otherwise all flags keep their false defaults and the next result is assigned to
        // no slot.
        if (flags != null && flags.length == 14) {
            img_doc_roof1_flag = flags[0];
            img_doc_roof2_flag = flags[1];
            img_doc_roof3_flag = flags[2];
            img_doc_roof4_flag = flags[3];
            img_doc_roof5_flag = flags[4];
            img_doc_roof6_flag = flags[5];
            img_doc_roof7_flag = flags[6];
            img_doc_roof8_flag = flags[7];
            img_doc_roof9_flag = flags[8];
            img_doc_roof10_flag = flags[9];
            img_doc_roof11_flag = flags[10];
            img_doc_roof12_flag = flags[11];
            img_doc_roof13_flag = flags[12];
            img_doc_roof14_flag = flags[13];
        }
    }

    /**
     * Receiving activity result method will be called after closing the camera or the gallery
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // A cancelled capture changes nothing. If decoding fails, the method returns before
            // any slot or icon is touched and before the file deletion further down.
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;

                try {
                    // A NullPointerException here, for example from a missing path, is swallowed
                    // and leaves bitmap null, which the next check handles.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG quality 80 trades size for detail. Base64.DEFAULT inserts a line break
                // every 76 characters, so the stored strings contain newlines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte b[] = stream.toByteArray();

                // Only the slot whose flag setFlag raised receives the picture. If restoration
                // left every flag false, the picture is encoded nowhere and only the file deletion
                // below takes effect.
                if (img_doc_roof1_flag) {
                    img_doc_roof1_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc1");
                }
                if (img_doc_roof2_flag) {
                    img_doc_roof2_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc2");
                }
                if (img_doc_roof3_flag) {
                    img_doc_roof3_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc3");
                }
                if (img_doc_roof4_flag) {
                    img_doc_roof4_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc4");
                }
                if (img_doc_roof5_flag) {
                    img_doc_roof5_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc5");
                }
                if (img_doc_roof6_flag) {
                    img_doc_roof6_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc6");
                }
                if (img_doc_roof7_flag) {
                    img_doc_roof7_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc7");
                }
                if (img_doc_roof8_flag) {
                    img_doc_roof8_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc8");
                }
                if (img_doc_roof9_flag) {
                    img_doc_roof9_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc9");
                }
                if (img_doc_roof10_flag) {
                    img_doc_roof10_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc10");
                }
                if (img_doc_roof11_flag) {
                    img_doc_roof11_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc11");
                }
                if (img_doc_roof12_flag) {
                    img_doc_roof12_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc12");
                }
                if (img_doc_roof13_flag) {
                    img_doc_roof13_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc13");
                }
                if (img_doc_roof14_flag) {
                    img_doc_roof14_text = Base64.encodeToString(b, Base64.DEFAULT);
                    setIcon("doc_img_doc14");
                }
                // Once the picture lives in a slot string, the camera's file is no longer needed
                // and is removed from public storage.
                File file = new File(imageStoragePath);
                if (file.exists())
                    file.delete();
            }
        } else {
            // The gallery branch runs only for a successful pick with a result intent. A cancel or
            // null data leaves every slot unchanged.
            if (requestCode == GALLERY_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 decodes at a quarter of the width and height. A 4000x3000 photo
                // becomes 1000x750, one sixteenth of the pixels, before JPEG compression.
                options.inSampleSize = 4;
                try {
                    Log.e("IMAGEURI", "&&&&" + selectedImage);
                    if (selectedImage != null) {
                        // The content Uri is turned into a file path through MediaStore. If no
                        // path or image results, decodeFile yields null, compress then throws, and
                        // the catch below reports it with a toast.
                        String path = getImagePath(selectedImage);
                        Bitmap photo = BitmapFactory.decodeFile(path, options);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        byte b[] = stream.toByteArray();

                        // Concatenating a byte array logs only its type and identity hash, not its
                        // contents.
                        Log.e("BYTEARRAY", "&&&&" + b.toString());
                        // The slot routing repeats the camera branch: only the single flagged slot
                        // is filled and its icon refreshed.
                        if (img_doc_roof1_flag) {
                            img_doc_roof1_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc1");
                        }
                        if (img_doc_roof2_flag) {
                            img_doc_roof2_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc2");
                        }
                        if (img_doc_roof3_flag) {
                            img_doc_roof3_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc3");
                        }
                        if (img_doc_roof4_flag) {
                            img_doc_roof4_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc4");
                        }
                        if (img_doc_roof5_flag) {
                            img_doc_roof5_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc5");
                        }
                        if (img_doc_roof6_flag) {
                            img_doc_roof6_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc6");
                        }
                        if (img_doc_roof7_flag) {
                            img_doc_roof7_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc7");
                        }
                        if (img_doc_roof8_flag) {
                            img_doc_roof8_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc8");
                        }
                        if (img_doc_roof9_flag) {
                            img_doc_roof9_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc9");
                        }
                        if (img_doc_roof10_flag) {
                            img_doc_roof10_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc10");
                        }
                        if (img_doc_roof11_flag) {
                            img_doc_roof11_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc11");
                        }
                        if (img_doc_roof12_flag) {
                            img_doc_roof12_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc12");
                        }
                        if (img_doc_roof13_flag) {
                            img_doc_roof13_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc13");
                        }
                        if (img_doc_roof14_flag) {
                            img_doc_roof14_text = Base64.encodeToString(b, Base64.DEFAULT);
                            setIcon("doc_img_doc14");
                        }
                    }
                } catch (Exception e) {
                    // Any failure while resolving, decoding or encoding leaves all slot strings
                    // unchanged and only shows a short toast.
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The left drawable is always the mandatory marker. The right one shows whether the slot has
     * an image: red when its string is null or empty, green otherwise. Unknown keys change
     * nothing. The same keys, doc_img_doc1 to doc_img_doc14, are passed to ShowDocument as the field
     * name. They must match across setIcon, setFlag and displayImage.
     */
    public void setIcon(String key) {
        // Worked example: slot 3 loaded with "" shows the red marker. After a gallery pick fills
        // img_doc_roof3_text, the call from onActivityResult switches it to the green tick.
        switch (key) {
            case "doc_img_doc1":
                if (img_doc_roof1_text == null || img_doc_roof1_text.isEmpty()) {
                    img_doc_roof1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc2":
                if (img_doc_roof2_text == null || img_doc_roof2_text.isEmpty()) {
                    img_doc_roof2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc3":
                if (img_doc_roof3_text == null || img_doc_roof3_text.isEmpty()) {
                    img_doc_roof3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc4":
                if (img_doc_roof4_text == null || img_doc_roof4_text.isEmpty()) {
                    img_doc_roof4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc5":
                if (img_doc_roof5_text == null || img_doc_roof5_text.isEmpty()) {
                    img_doc_roof5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc6":
                if (img_doc_roof6_text == null || img_doc_roof6_text.isEmpty()) {
                    img_doc_roof6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc7":
                if (img_doc_roof7_text == null || img_doc_roof7_text.isEmpty()) {
                    img_doc_roof7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc8":
                if (img_doc_roof8_text == null || img_doc_roof8_text.isEmpty()) {
                    img_doc_roof8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc9":
                if (img_doc_roof9_text == null || img_doc_roof9_text.isEmpty()) {
                    img_doc_roof9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc10":
                if (img_doc_roof10_text == null || img_doc_roof10_text.isEmpty()) {
                    img_doc_roof10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc11":
                if (img_doc_roof11_text == null || img_doc_roof11_text.isEmpty()) {
                    img_doc_roof11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc12":
                if (img_doc_roof12_text == null || img_doc_roof12_text.isEmpty()) {
                    img_doc_roof12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc13":
                if (img_doc_roof13_text == null || img_doc_roof13_text.isEmpty()) {
                    img_doc_roof13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            case "doc_img_doc14":
                if (img_doc_roof14_text == null || img_doc_roof14_text.isEmpty()) {
                    img_doc_roof14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                } else {
                    img_doc_roof14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bean from the enquiry key, all fourteen slot strings in order and an empty final
     * argument, then passes it to the update under the name "documents". Hidden, non-rejected
     * slots are written back with the values they were loaded with, and null strings go through as
     * null.
     */
    public void saveData() {

        SurveyRoofTopBean enquiry = new SurveyRoofTopBean(enq_docno, img_doc_roof1_text, img_doc_roof2_text, img_doc_roof3_text, img_doc_roof4_text, img_doc_roof5_text,
                img_doc_roof6_text, img_doc_roof7_text, img_doc_roof8_text, img_doc_roof9_text, img_doc_roof10_text, img_doc_roof11_text, img_doc_roof12_text,
                img_doc_roof13_text, img_doc_roof14_text, "");

        db.updateRejSurveyRoofTopData("documents", enquiry);
    }

    /**
     * ShowDocument is started without expecting a result. It receives fixed values for key_where1
     * and key_ind, and key_field carries the slot key such as "doc_img_doc5".
     */
    private void displayImage(String key) {

        Intent intent = new Intent(context, ShowDocument.class);
        Bundle bundle = new Bundle();
        // The bundle points ShowDocument at the stored row (table tbl_survey_roof_rej, column
        // enqdocno, field key) rather than passing the image. Saving first puts a just-picked
        // image into that row. In read-only mode nothing is written.
        if (!flag_display) {
            saveData();
        }
        bundle.putString("docno", enq_docno);
        bundle.putString("key_table", "tbl_survey_roof_rej");
        bundle.putString("key_where", "enqdocno");
        bundle.putString("key_field", key);
        bundle.putString("key_where1", "default");
        bundle.putString("key_ind", "defaultind");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The layout ids img_doc_1 to img_doc_14 bind in order to the slot views. This must run before
     * setData and before any listener is attached.
     */
    public void getLayout() {
        img_doc_roof1 = (TextView) findViewById(R.id.img_doc_1);
        img_doc_roof2 = (TextView) findViewById(R.id.img_doc_2);
        img_doc_roof3 = (TextView) findViewById(R.id.img_doc_3);
        img_doc_roof4 = (TextView) findViewById(R.id.img_doc_4);
        img_doc_roof5 = (TextView) findViewById(R.id.img_doc_5);
        img_doc_roof6 = (TextView) findViewById(R.id.img_doc_6);
        img_doc_roof7 = (TextView) findViewById(R.id.img_doc_7);
        img_doc_roof8 = (TextView) findViewById(R.id.img_doc_8);
        img_doc_roof9 = (TextView) findViewById(R.id.img_doc_9);
        img_doc_roof10 = (TextView) findViewById(R.id.img_doc_10);
        img_doc_roof11 = (TextView) findViewById(R.id.img_doc_11);
        img_doc_roof12 = (TextView) findViewById(R.id.img_doc_12);
        img_doc_roof13 = (TextView) findViewById(R.id.img_doc_13);
        img_doc_roof14 = (TextView) findViewById(R.id.img_doc_14);
    }

    /**
     * Copies the stored strings first, so the setIcon calls below see the loaded values. A slot is
     * shown only when its rejection mark is exactly "X". Any other value, including null or "",
     * hides it with GONE, so it cannot be tapped.
     */
    private void setData() {

        img_doc_roof1_text = surveybean.getImg_doc1();
        img_doc_roof2_text = surveybean.getImg_doc2();
        img_doc_roof3_text = surveybean.getImg_doc3();
        img_doc_roof4_text = surveybean.getImg_doc4();
        img_doc_roof5_text = surveybean.getImg_doc5();
        img_doc_roof6_text = surveybean.getImg_doc6();
        img_doc_roof7_text = surveybean.getImg_doc7();
        img_doc_roof8_text = surveybean.getImg_doc8();
        img_doc_roof9_text = surveybean.getImg_doc9();
        img_doc_roof10_text = surveybean.getImg_doc10();
        img_doc_roof11_text = surveybean.getImg_doc11();
        img_doc_roof12_text = surveybean.getImg_doc12();
        img_doc_roof13_text = surveybean.getImg_doc13();
        img_doc_roof14_text = surveybean.getImg_doc14();

        // Putting the literal first makes a null mark compare as false instead of throwing.
        if ("X".equals(enquiryBean.getDoc_roof1_rej())) {
            setIcon("doc_img_doc1");
        } else {
            img_doc_roof1.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof2_rej())) {
            setIcon("doc_img_doc2");
        } else {
            img_doc_roof2.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof3_rej())) {
            setIcon("doc_img_doc3");
        } else {
            img_doc_roof3.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof4_rej())) {
            setIcon("doc_img_doc4");
        } else {
            img_doc_roof4.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof5_rej())) {
            setIcon("doc_img_doc5");
        } else {
            img_doc_roof5.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof6_rej())) {
            setIcon("doc_img_doc6");
        } else {
            img_doc_roof6.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof7_rej())) {
            setIcon("doc_img_doc7");
        } else {
            img_doc_roof7.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof8_rej())) {
            setIcon("doc_img_doc8");
        } else {
            img_doc_roof8.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof9_rej())) {
            setIcon("doc_img_doc9");
        } else {
            img_doc_roof9.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof10_rej())) {
            setIcon("doc_img_doc10");
        } else {
            img_doc_roof10.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof11_rej())) {
            setIcon("doc_img_doc11");
        } else {
            img_doc_roof11.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof12_rej())) {
            setIcon("doc_img_doc12");
        } else {
            img_doc_roof12.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof13_rej())) {
            setIcon("doc_img_doc13");
        } else {
            img_doc_roof13.setVisibility(View.GONE);
        }
        if ("X".equals(enquiryBean.getDoc_roof14_rej())) {
            setIcon("doc_img_doc14");
        } else {
            img_doc_roof14.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null as empty. With both survey_completed and sync null or "",
        // the screen stays editable. If either holds any text, such as "X", every tap becomes a
        // preview and nothing is saved on exit.
        if (!(TextUtils.isEmpty(surveybean.getSurvey_completed())) || !(TextUtils.isEmpty(surveybean.getSync()))) {
            flag_display = true;
        }
    }

    /**
     * Clears all fourteen flags before raising one, so the slot chosen most recently is the only
     * target. An unknown key leaves all flags false, and the next picture then goes to no slot.
     */
    public void setFlag(String key) {
        img_doc_roof1_flag = false;
        img_doc_roof2_flag = false;
        img_doc_roof3_flag = false;
        img_doc_roof4_flag = false;
        img_doc_roof5_flag = false;
        img_doc_roof6_flag = false;
        img_doc_roof7_flag = false;
        img_doc_roof8_flag = false;
        img_doc_roof9_flag = false;
        img_doc_roof10_flag = false;
        img_doc_roof11_flag = false;
        img_doc_roof12_flag = false;
        img_doc_roof13_flag = false;
        img_doc_roof14_flag = false;

        switch (key) {
            case "doc_img_doc1":
                img_doc_roof1_flag = true;
                break;
            case "doc_img_doc2":
                img_doc_roof2_flag = true;
                break;
            case "doc_img_doc3":
                img_doc_roof3_flag = true;
                break;
            case "doc_img_doc4":
                img_doc_roof4_flag = true;
                break;
            case "doc_img_doc5":
                img_doc_roof5_flag = true;
                break;
            case "doc_img_doc6":
                img_doc_roof6_flag = true;
                break;
            case "doc_img_doc7":
                img_doc_roof7_flag = true;
                break;
            case "doc_img_doc8":
                img_doc_roof8_flag = true;
                break;
            case "doc_img_doc9":
                img_doc_roof9_flag = true;
                break;
            case "doc_img_doc10":
                img_doc_roof10_flag = true;
                break;
            case "doc_img_doc11":
                img_doc_roof11_flag = true;
                break;
            case "doc_img_doc12":
                img_doc_roof12_flag = true;
                break;
            case "doc_img_doc13":
                img_doc_roof13_flag = true;
                break;
            case "doc_img_doc14":
                img_doc_roof14_flag = true;
                break;
            default:
                break;
        }
    }

    /**
     * Shown only for slots that already hold an image. "Display" opens ShowDocument on the stored
     * value, and "Change" reopens the camera/gallery list for the same key. Dismissing the dialog
     * changes nothing.
     */
    public void showConfirmationAlert(final String keyimage) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Confirmation");
        builder.setMessage("Image already saved, Do you want to change it or display?");

        builder.setPositiveButton("Display",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        displayImage(keyimage);
                    }
                });

        builder.setNegativeButton("Change",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        showConfirmationGallery(keyimage);
                    }
                });

        builder.show();
    }

    /**
     * The permission check runs on each item tap. If it fails, Take Photo and Choose from Gallery
     * silently do nothing. setFlag may safely follow openCamera or openGallery, because
     * startActivityForResult returns at once and the result is delivered later in
     * onActivityResult.
     */
    public void showConfirmationGallery(final String keyimage) {

        final CustomUtility customUtility = new CustomUtility();
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                boolean result;
                // The result is computed even for Cancel, although only the first two choices use
                // it.
                result = customUtility.checkPermission(context);
                if (items[item].equals("Take Photo")) {
                    if (result) {
                        openCamera();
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

    /*--- Get photo code ---*/

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    // Read the image Url and convert into path

    public String getImagePath(Uri uri) {
        // The MediaStore id is taken as the last colon-separated segment of the Uri path. For
        // example, "/document/image:42" gives "42", and a path with no colon yields the whole
        // path.
        File f = new File(uri.getPath());
        String documentID = f.getPath();
        String[] splittedID = documentID.split(":");
        String imageid = splittedID[splittedID.length - 1];

        if (uri == null) {
            return null;
        }
        String[] projection = {String.valueOf(MediaStore.Images.Media.DATA)};
        Cursor cur = null;
        // Only media-document Uris get the lookup by _id in the external images table; for any
        // other authority the first cursor stays null.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_id = ? ", new String[]{imageid}, null);
        }
        // The Uri is also queried directly for its DATA column, which covers plain media content
        // Uris that carry no document id.
        Cursor cur1 = getContentResolver().query(uri, projection, null, null, null);
        Log.e("CUR1", "&&&&" + cur);
        Log.e("CUR2", "&&&&" + cur1);
        // The method returns null when neither query produced a cursor.
        if (cur == null && cur1 == null) {
            return null;
        } else {
            try {
                String path = null;
                // The media-document lookup wins when it has a row; otherwise the direct query is
                // used. If neither has a row, path stays null and null is returned.
                if (cur != null && cur.moveToFirst()) {
                    int column_index = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cur.getString(column_index);
                } else if (cur1 != null && cur1.moveToFirst()) {
                    int column_index1 = cur1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cur1.getString(column_index1);
                }
                return path;
            } finally {
                // The finally block closes both cursors on every exit, including an exception from
                // getColumnIndexOrThrow when the DATA column is missing.
                if (cur != null) {
                    cur.close();
                }
                if (cur1 != null) {
                    cur1.close();
                }
            }
        }
    }
}
