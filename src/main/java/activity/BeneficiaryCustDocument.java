/*
 * Lets a user attach photos to a beneficiary record identified by "docno", keeping each photo as a
 * Base64 JPEG string per document row. onCreate loads the stored strings through setData, marks
 * each row with a green tick or red icon, and wires the clicks. Rows 1, 10, 11 and 12 show the
 * stored image, offer camera or gallery, or ask whether to display or change; rows 2 and 3 open
 * their own screens. The row that asked for a picture is remembered in the flags set by setFlag,
 * and onActivityResult reads those flags to decide which string receives the encoded image. When
 * flag_display is true the screen is view-only and saveData is not called on back or display.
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

import bean.BeneficiaryCustBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

public class BeneficiaryCustDocument extends AppCompatActivity {

    private Toolbar mToolbar;
    /**
     * Tappable document rows; setIcon puts a green tick or a red icon on the right to show whether
     * the matching text holds data.
     */
    TextView doc_benf1, doc_benf2, doc_benf3, doc_benf10,
            doc_benf11, doc_benf12;

    /**
     * Marks which row started the last camera or gallery pick; setFlag clears all of them and then
     * sets at most one. They are saved in onSaveInstanceState so the choice survives recreation
     * while the picker is open.
     */
    boolean doc_benf1_flag, doc_benf2_flag, doc_benf3_flag, doc_benf10_flag,
            doc_benf11_flag, doc_benf12_flag;

    /**
     * Base64 JPEG content for each row, loaded in setData; null or empty means nothing is
     * attached.
     */
    String doc_benf1_text, doc_benf2_text, doc_benf3_text, doc_benf10_text,
            doc_benf11_text, doc_benf12_text;

    /**
     * Set in setData when the record is completed or synced; after that, taps only open the viewer
     * and nothing is saved.
     */
    Boolean flag_display = false;
    /**
     * Key of the record, read from the launching intent; it is passed to the child screens, the
     * viewer and the database calls.
     */
    String docno = null;
    Context context;
    DatabaseHelper db;
    private Uri fileUri; // file url to store image
    /**
     * Path of the file the camera writes to. onActivityResult reads it back and deletes the file
     * once it has been encoded.
     */
    private static String imageStoragePath;
    /**
     * Request codes that tell camera results apart from gallery results in onActivityResult.
     */
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Sample size passed to CameraUtils.optimizeBitmap for camera shots; gallery picks use a fixed
     * sample size of 4 instead.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    /**
     * Holds the record that setData loads from the database.
     */
    BeneficiaryCustBean beneficiaryCustBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_cust_document);
        context = this;
        db = new DatabaseHelper(context);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Beneficiary Document");

        // The launching intent must carry an extras bundle, because it is read without a null
        // check.
        Bundle b = getIntent().getExtras();
        docno = b.getString("docno");
        // getLayout must run before setData, because setIcon draws on the views that getLayout
        // binds.
        getLayout();
        setData();

        // Three-way choice: a view-only record opens the viewer, an empty row offers the photo
        // sources, and a row with content asks whether to display it or change it.
        doc_benf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag_display) {
                    displayImage("doc_benf1");
                } else if ((doc_benf1_text == null || doc_benf1_text.isEmpty())) {
                    showConfirmationGallery( "doc_benf1");
                } else {
                    showConfirmationAlert( "doc_benf1");
                }
            }
        });
        // Rows 2 and 3 skip the picker and open their own screen, passing the same docno.
        doc_benf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BeneficiaryDocumentDD.class);
                Bundle b = new Bundle();
                b.putString("docno", docno);
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        doc_benf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BeneficiaryDocumentApplicationForm.class);
                Bundle b = new Bundle();
                b.putString("docno", docno);
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        // Same three-way choice as row 1, keyed "doc_benf10".
        doc_benf10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag_display) {
                    displayImage("doc_benf10");
                } else if ((doc_benf10_text == null || doc_benf10_text.isEmpty())) {
                    showConfirmationGallery( "doc_benf10");
                } else {
                    showConfirmationAlert( "doc_benf10");
                }
            }
        });

        // Same three-way choice, keyed "doc_benf11".
        doc_benf11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag_display) {
                    displayImage("doc_benf11");
                } else if ((doc_benf11_text == null || doc_benf11_text.isEmpty())) {
                    showConfirmationGallery( "doc_benf11");
                } else {
                    showConfirmationAlert( "doc_benf11");
                }
            }
        });

        // Same three-way choice, keyed "doc_benf12".
        doc_benf12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag_display) {
                    displayImage("doc_benf12");
                } else if ((doc_benf12_text == null || doc_benf12_text.isEmpty())) {
                    showConfirmationGallery( "doc_benf12");
                } else {
                    showConfirmationAlert( "doc_benf12");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sign-out item is consumed without doing anything; the toolbar home arrow is routed
        // through onBackPressed so it saves the same way.
        switch (item.getItemId()) {
            case R.id.action_signout:
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Saves only while the record is editable, and before the activity finishes.
        if (!flag_display) {
            saveData();
        }
        super.onBackPressed();
    }

    /*Open camera*/
    public void openCamera() {
        // Returns without launching if CameraUtils reports missing permissions; the caller still
        // calls setFlag afterwards.
        if (!CameraUtils.checkPermissions(context))
            return;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no file can be created, imageStoragePath keeps whatever value it held before.
        File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
        if (file != null) {
            imageStoragePath = file.getAbsolutePath();
        }

        // Passing the URI as EXTRA_OUTPUT makes the camera write the full image to that file,
        // which onActivityResult then reads by path.
        fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /*Open Gallary*/
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Wraps the file from the local getOutputMediaFile in a file: URI; openCamera uses CameraUtils
     * instead.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /*Create File*/
    private static File getOutputMediaFile(int type) {
        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the public Pictures subfolder cannot be created.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // Names follow "IMG_" plus yyyyMMdd_HHmmss plus ".jpg", so two captures within the same
        // second get the same name.
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            // Any type other than MEDIA_TYPE_IMAGE yields null.
            return null;
        }

        return mediaFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_path", imageStoragePath);
        // Without these flags, an image returned after the activity was recreated would be
        // assigned to no row.
        outState.putBoolean("doc_benf1_flag", doc_benf1_flag);
        outState.putBoolean("doc_benf2_flag", doc_benf2_flag);
        outState.putBoolean("doc_benf3_flag", doc_benf3_flag);
        outState.putBoolean("doc_benf10_flag", doc_benf10_flag);
        outState.putBoolean("doc_benf11_flag", doc_benf11_flag);
        outState.putBoolean("doc_benf12_flag", doc_benf12_flag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // Taken from the bundle only when the static path is null, as it is when the process has
        // been recreated.
        if (imageStoragePath == null) imageStoragePath = savedInstanceState.getString("image_path");
        doc_benf1_flag = savedInstanceState.getBoolean("doc_benf1_flag", false);
        doc_benf2_flag = savedInstanceState.getBoolean("doc_benf2_flag", false);
        doc_benf3_flag = savedInstanceState.getBoolean("doc_benf3_flag", false);
        doc_benf10_flag = savedInstanceState.getBoolean("doc_benf10_flag", false);
        doc_benf11_flag = savedInstanceState.getBoolean("doc_benf11_flag", false);
        doc_benf12_flag = savedInstanceState.getBoolean("doc_benf12_flag", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // A NullPointerException is treated like a failed decode. A null bitmap
                    // returns early, so no row changes and the temporary file is kept.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Compresses at JPEG quality 80 into memory. Base64.DEFAULT inserts line breaks
                // into the encoded string.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byteArray = stream.toByteArray();

                // Every flagged row receives the same string; setFlag normally leaves exactly one
                // flag set.
                if (doc_benf1_flag) {
                    doc_benf1_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_benf1");
                }
                if (doc_benf2_flag) {
                    doc_benf2_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_benf2");
                }
                if (doc_benf3_flag) {
                    doc_benf3_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_benf3");
                }
                if (doc_benf10_flag) {
                    doc_benf10_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_benf10");
                }
                if (doc_benf11_flag) {
                    doc_benf11_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_benf11");
                }
                if (doc_benf12_flag) {
                    doc_benf12_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_benf12");
                }

                // The capture file is removed once encoded, so the picture then exists only in the
                // row's string.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    Uri imageuri = data.getData();
                    // May be null when the URI cannot be resolved to a file path.
                    String realpath = getImagePath(imageuri);

                    BitmapFactory.Options options;
                    Bitmap bitmap = null;
                    try {
                        options = new BitmapFactory.Options();
                        // A sample size of 4 decodes a quarter of the width and height; for
                        // example, 4000x3000 becomes 1000x750.
                        options.inSampleSize = 4;
                        Log.e("IMAGEURI", "&&&&" + imageuri);
                        if (imageuri != null) {
                            // If realpath is null or cannot be decoded, bitmap is null and
                            // compress throws, which lands in the catch below and shows the toast.
                            bitmap = BitmapFactory.decodeFile(realpath, options);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            byte[] byteArray = stream.toByteArray();
                            Log.e("BYTEARRAY", "&&&&" + byteArray.toString());
                            if (doc_benf1_flag) {
                                doc_benf1_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_benf1");
                            }
                            if (doc_benf2_flag) {
                                doc_benf2_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_benf2");
                            }
                            if (doc_benf3_flag) {
                                doc_benf3_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_benf3");
                            }
                            if (doc_benf10_flag) {
                                doc_benf10_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_benf10");
                            }
                            if (doc_benf11_flag) {
                                doc_benf11_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_benf11");
                            }
                            if (doc_benf12_flag) {
                                doc_benf12_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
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
     * Resolves a content URI to a file path through MediaStore's DATA column, or returns null when
     * no path is found.
     */
    public String getImagePath(Uri uri) {
        Cursor cursor = null;
        String[] column = {String.valueOf(MediaStore.Images.Media.DATA)};
        String sel = MediaStore.Images.Media._ID + " = ? ";
        if (uri != null) {
            File file = new File(uri.getPath());
            // Takes the text after the last ":" as the image id; a document path ending in
            // "image:42" yields "42".
            String[] filePath = file.getPath().split(":");
            String image_id = filePath[filePath.length - 1];
            String path = null;

            // For a media documents Uri, the first query looks the _ID up in external images, and
            // the second asks the Uri itself. A row from the first wins, otherwise the second
            // supplies the path.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, sel, new String[]{image_id}, null);
            }
            Cursor cursor1 = getContentResolver().query(uri, column, null, null, null);
            Log.e("CUR1", "&&&&" + cursor);
            Log.e("CUR2", "&&&&" + cursor1);
            if (cursor == null && cursor1 == null) {
                return null;
            } else {
                // -1 stands for a cursor that is missing or lacks the DATA column, which skips
                // that source.
                int column_index = cursor != null ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
                int column_index1 = cursor1 != null ? cursor1.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
                if (column_index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                } else if (column_index1 >= 0 && cursor1.moveToFirst()) {
                    path = cursor1.getString(column_index1);
                }
                // Both cursors are closed before the result is returned, whichever one supplied
                // the path.
                if (cursor != null) cursor.close();
                if (cursor1 != null) cursor1.close();
                return path;
            }
        } else return null;
    }

    /**
     * Refreshes one row's icon from its text. The keys must match those used by the click handlers
     * and setFlag; an unknown key changes nothing.
     */
    public void setIcon(String str) {
        switch (str) {
            case "doc_benf1":
                if (doc_benf1_text != null && !doc_benf1_text.isEmpty()) {
                    doc_benf1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf2":
                if (doc_benf2_text != null && !doc_benf2_text.isEmpty()) {
                    doc_benf2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf3":
                if (doc_benf3_text != null && !doc_benf3_text.isEmpty()) {
                    doc_benf3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf10":
                if (doc_benf10_text != null && !doc_benf10_text.isEmpty()) {
                    doc_benf10.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf10.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf11":
                if (doc_benf11_text != null && !doc_benf11_text.isEmpty()) {
                    doc_benf11.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf11.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf12":
                if (doc_benf12_text != null && !doc_benf12_text.isEmpty()) {
                    doc_benf12.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf12.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes docno and the texts of rows 1, 10, 11 and 12 through updateBeneficiaryCustData with
     * the "documents" argument.
     */
    public void saveData() {
        BeneficiaryCustBean bean = new BeneficiaryCustBean(docno,doc_benf1_text,doc_benf10_text,doc_benf11_text,doc_benf12_text);
        db.updateBeneficiaryCustData("documents", bean);

    }

    /**
     * Opens ShowDocument for one row. It first saves when editable, so the viewer can read the
     * current strings by table, key column and field name.
     */
    private void displayImage(String str) {
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle b = new Bundle();
        if (!flag_display) {
            saveData();
        }
        b.putString("docno", docno);
        b.putString("key_table", "tbl_beneficiary_cust"); // Your table  name
        b.putString("key_where", "docno"); // Your where clause
        b.putString("key_field", str); // Your field name
        // These two extras are always the fixed strings "default" and "defaultind".
        b.putString("key_where1", "default");
        b.putString("key_ind", "defaultind");
        intent.putExtras(b);
        startActivity(intent);
    }

    public void getLayout() {
        doc_benf1 = (TextView) findViewById(R.id.doc_benf1);
        doc_benf2 = (TextView) findViewById(R.id.doc_benf2);
        doc_benf3 = (TextView) findViewById(R.id.doc_benf3);
        doc_benf10 = (TextView) findViewById(R.id.doc_benf10);
        doc_benf11 = (TextView) findViewById(R.id.doc_benf11);
        doc_benf12 = (TextView) findViewById(R.id.doc_benf12);
    }

    /**
     * Loads the record with the "beneficiary" argument, copies every row's text and redraws all
     * six icons.
     */
    private void setData() {
        // The new bean is replaced immediately by the database result, so that result must not be
        // null.
        beneficiaryCustBean = new BeneficiaryCustBean();
        beneficiaryCustBean = db.getBeneficiaryCustInformation("beneficiary",docno);

        doc_benf1_text = beneficiaryCustBean.getDoc_benf1();
        doc_benf2_text = beneficiaryCustBean.getDoc_benf2();
        doc_benf3_text = beneficiaryCustBean.getDoc_benf3();
        doc_benf10_text = beneficiaryCustBean.getDoc_benf10();
        doc_benf11_text = beneficiaryCustBean.getDoc_benf11();
        doc_benf12_text = beneficiaryCustBean.getDoc_benf12();

        setIcon("doc_benf1");
        setIcon("doc_benf2");
        setIcon("doc_benf3");
        setIcon("doc_benf10");
        setIcon("doc_benf11");
        setIcon("doc_benf12");

        // TextUtils.isEmpty treats null as empty, so either a completed value or a sync value
        // makes the screen view-only.
        if (!TextUtils.isEmpty(beneficiaryCustBean.getBeneficiary_completed()) || !TextUtils.isEmpty(beneficiaryCustBean.getSync())) {
            flag_display = true;
        }
    }

    /**
     * Clears every flag first so that only the named row receives the next image; an unknown key
     * leaves all flags false, and the image is then dropped.
     */
    public void setFlag(String str) {
        doc_benf1_flag = false;
        doc_benf2_flag = false;
        doc_benf3_flag = false;
        doc_benf10_flag = false;
        doc_benf11_flag = false;
        doc_benf12_flag = false;

        switch (str) {
            case "doc_benf1":
                doc_benf1_flag = true;
                break;
            case "doc_benf2":
                doc_benf2_flag = true;
                break;
            case "doc_benf3":
                doc_benf3_flag = true;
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

            default:
                break;
        }
    }

    /**
     * Offered when a row already has content: Display opens the viewer, and Change opens the
     * photo-source list for the same row.
     */
    public void showConfirmationAlert( final String keyimage) {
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
                showConfirmationGallery( keyimage);
            }
        });


        builder.show();
    }


    /**
     * Lists photo sources for one row. The permission check runs on every selection, and nothing
     * is launched and no flag is set when it fails.
     */
    public void showConfirmationGallery(final String keyimage) {
        final CustomUtility customUtility = new CustomUtility();
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = customUtility.checkPermission(context);
                // Choices are matched by their label text, so the labels and these comparisons
                // must stay in step.
                if (items[item].equals("Take Photo")) {
                    if (result) {
                        openCamera();
                        // setFlag runs after the launch, but startActivityForResult returns at
                        // once, so the flag is set before the result arrives.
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
}
