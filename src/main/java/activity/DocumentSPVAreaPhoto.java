/*
 * Runs a two-slot photo screen: tapping a slot either offers to display or replace its saved
 * photo, or goes straight to choosing camera or gallery. setFlag marks which slot the next
 * activity result belongs to, and onActivityResult compresses the returned image, encodes it and
 * refreshes that slot's icon. The slot texts live only in fields until saveData runs, which
 * happens on back navigation and before opening the viewer. The camera file path and the flags are
 * kept across activity recreation so that a result arriving later still finds its file and its
 * slot.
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
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
 * Collects the two SPV area photos for one enquiry, enq_docno. Each photo comes from the camera or
 * the gallery and is held as Base64 JPEG text. Both are written to the database as one
 * "spv_photo" record (img_doc6 and img_doc7).
 */
public class DocumentSPVAreaPhoto extends AppCompatActivity {

    Context context;
    DatabaseHelper db;

    TextView img_doc_6, img_doc_7;

    /**
     * Base64 text of each slot's JPEG. The empty string means no photo and drives the click choice
     * in onCreate and the red icon in setIcon.
     */
    String img_doc_6_text = "", img_doc_7_text = "";

    Boolean flag_display = false;
    SurveyRoofTopBean surveyRoofTopBean;
    String enq_docno = null, key_ind = null;

    /**
     * Which slot receives the next camera or gallery result. setFlag leaves at most one of them
     * true.
     */
    boolean img_doc_6_flag = false, img_doc_7_flag = false;
    public static final int BITMAP_SAMPLE_SIZE = 8;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    /**
     * Static, so the path of the file the camera is writing to can outlive this instance.
     * onRestoreInstanceState only fills it from the bundle when it is still null.
     */
    private static String imageStoragePath;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri; // file url to store image/video
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooftop_spv_area_photo);

        context = this;
        // Opens the database helper that setData, saveData and displayImage all go through.
        db = new DatabaseHelper(context);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SPV Area Photo's ");

        // Assumes the launching intent carries extras. A missing bundle makes the next line throw.
        Bundle bundle = getIntent().getExtras();
        enq_docno = bundle.getString("enq_docno");
        key_ind = bundle.getString("key_ind");

        // The views must be bound before setData, because setData calls setIcon on them.
        getLayout();
        setData();

        // A slot that already holds text first asks whether to display or change it. An empty or
        // null slot opens the source picker directly.
        img_doc_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (img_doc_6_text != null && !img_doc_6_text.isEmpty()) {
                    showConfirmationAlert("doc_img_doc6");
                } else {
                    showConfirmationGallery("doc_img_doc6");
                }
            }
        });

        img_doc_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (img_doc_7_text != null && !img_doc_7_text.isEmpty()) {
                    showConfirmationAlert("doc_img_doc7");
                } else {
                    showConfirmationGallery("doc_img_doc7");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Routes the toolbar's up arrow through onBackPressed, so leaving this way also saves
            // both slots.
            case android.R.id.home:
                onBackPressed();
                break;
            // Consumed with no action, so this item neither saves nor navigates.
            case R.id.action_signout:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Saves before finishing so that edits made only in memory reach the database.
        saveData();
        super.onBackPressed();
    }

    public void openCamera() {
        // Starts capture only when CameraUtils.checkPermissions passes. Otherwise no intent is
        // launched, and the slot flag set afterwards has no result to receive.
        if (CameraUtils.checkPermissions(context)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                // Remembers the absolute path because the camera writes to EXTRA_OUTPUT and
                // returns no bitmap. onActivityResult reads the image back from this path.
                imageStoragePath = file.getAbsolutePath();
            }

            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shaktisolarapp");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {

                return null;
            }
        }

        // Names use second resolution, so two calls within the same second produce the same file
        // name, for example IMG_20240101_120000.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        // Only MEDIA_TYPE_IMAGE yields a file. Any other type, or a directory that cannot be
        // created, returns null.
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
        // The URI, the path and the flags are saved because the camera app can cause this activity
        // to be destroyed before its result comes back.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_storage_path", imageStoragePath);
        outState.putBoolean("img_doc_6_flag", img_doc_6_flag);
        outState.putBoolean("img_doc_7_flag", img_doc_7_flag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_storage_path");
        }
        // Restoring the flags lets the result be written to the slot chosen before recreation.
        // Without this, both default to false and the photo is dropped.
        img_doc_6_flag = savedInstanceState.getBoolean("img_doc_6_flag", false);
        img_doc_7_flag = savedInstanceState.getBoolean("img_doc_7_flag", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // A NullPointerException here, for example from a null path, is caught and
                    // yields a null bitmap. The early return below then leaves both slots
                    // unchanged.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encodes as JPEG at quality 80. Base64 flag 0 is DEFAULT, which wraps the
                // output with line breaks.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byte_arr = stream.toByteArray();

                // The flags are tested independently. With neither set, for example after an
                // unknown key, the encoded image is discarded.
                if (img_doc_6_flag)
                {
                    img_doc_6_text = Base64.encodeToString(byte_arr, 0);
                    setIcon("doc_img_doc6");
                }

                if (img_doc_7_flag)
                {
                    img_doc_7_text = Base64.encodeToString(byte_arr, 0);
                    setIcon("doc_img_doc7");
                }

                // Deletes the captured file after encoding, so the Base64 text in the slot is the
                // only copy this screen keeps.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();

                    // Resolves the content URI to a file path, because BitmapFactory.decodeFile
                    // needs a path rather than a URI.
                    String part = getImagePath(selectedImage);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at a quarter of the width and height, so a 4000x3000 image becomes
                    // 1000x750, about a sixteenth of the pixels.
                    options.inSampleSize = 4;
                    try {
                        Log.e("IMAGEURI", "&&&&" + selectedImage);

                        if (selectedImage != null) {

                            // decodeFile returns null for a null or unreadable path. The compress
                            // call then throws, and the catch below shows the toast instead of
                            // changing a slot.
                            Bitmap bitmap = BitmapFactory.decodeFile(part, options);

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();

                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

                            byte[] byte_arr = stream.toByteArray();
                            Log.e("BYTEARRAY", "&&&&" + byte_arr.toString());
                            if (img_doc_6_flag)
                            {
                                img_doc_6_text = Base64.encodeToString(byte_arr, 0);
                                setIcon("doc_img_doc6");
                            }

                            if (img_doc_7_flag)
                            {
                                img_doc_7_text = Base64.encodeToString(byte_arr, 0);
                                setIcon("doc_img_doc7");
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

    public void setIcon(String key) {
        // The left drawable is always the same. Only the right-hand mark changes, green when the
        // slot has text and red when it is null or empty. An unrecognised key changes nothing.
        switch (key) {
            case "doc_img_doc6":

                if (img_doc_6_text != null && !img_doc_6_text.isEmpty()) {
                    img_doc_6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    img_doc_6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

            case "doc_img_doc7":

                if (img_doc_7_text != null && !img_doc_7_text.isEmpty()) {
                    img_doc_7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    img_doc_7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
        }
    }

    /**
     * Writes both slots at once, empty ones included, under the "spv_photo" key for this enquiry.
     */
    public void saveData() {
        // The three trailing empty strings fill the bean's remaining fields, so this record always
        // carries exactly these two images.
        SurveyRoofTopBean surveyRoofTopBean = new SurveyRoofTopBean("spv_photo", enq_docno, img_doc_6_text, img_doc_7_text, "", "", "");
        db.updateSurveyRoofTopData("spv_photo", surveyRoofTopBean);
    }

    private void displayImage(String key_filed) {
        // The viewer receives the table, the where-column and the field name, and loads the image
        // itself. That is why the data is saved first.
        Intent i = new Intent(context, ShowDocument.class);
        Bundle b = new Bundle();
        // Saves unless flag_display is true, so that the viewer sees the slot text currently held
        // in memory rather than an older stored value.
        if (!flag_display) {
            saveData();
        }
        b.putString("docno", enq_docno);
        b.putString("key_table", "tbl_survey_roof_top");
        b.putString("key_where", "enqdocno");
        b.putString("key_field", key_filed);
        b.putString("key_where1", "default");
        b.putString("key_ind", "defaultind");
        i.putExtras(b);
        startActivity(i);
    }

    public void getLayout() {
        img_doc_6 = (TextView) findViewById(R.id.img_doc_6);
        img_doc_7 = (TextView) findViewById(R.id.img_doc_7);
    }

    /**
     * Loads the stored texts for enq_docno into the two slots, then draws their icons. Stored
     * values may be null. The click handlers and setIcon treat null the same as empty.
     */
    private void setData() {
        surveyRoofTopBean = new SurveyRoofTopBean();
        // Reads the record under the key "survey_roof_top", which differs from the "spv_photo" key
        // that saveData writes. The freshly built bean on the line above is replaced by this
        // result.
        surveyRoofTopBean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);

        img_doc_6_text = surveyRoofTopBean.getImg_doc6();
        img_doc_7_text = surveyRoofTopBean.getImg_doc7();

        setIcon("doc_img_doc6");
        setIcon("doc_img_doc7");
    }

    /**
     * Clears both flags before setting one, so at most one slot receives the next camera or
     * gallery result. An unknown key leaves both false, and the result is then discarded.
     */
    public void setFlag(String keyimage) {
        img_doc_6_flag = false;
        img_doc_7_flag = false;

        switch (keyimage) {
            case "doc_img_doc7":
                img_doc_7_flag = true;
                break;

            case "doc_img_doc6":
                img_doc_6_flag = true;
                break;
        }
    }

    public void showConfirmationAlert(final String keyimage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirmation");
        builder.setMessage("Image already saved, Do you want to change it or display?");
        // Display opens the stored copy, while Change returns to the source picker for the same
        // key.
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

    public void showConfirmationGallery(final String keyimage) {
        final CustomUtility customUtility = new CustomUtility();
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission check runs on every tap. When it fails, neither the camera nor
                // the gallery starts and no flag is set.
                boolean result = CustomUtility.checkPermission(context);
                if (items[item].equals("Take Photo")) {
                    if (result) {
                        openCamera();
                        // Setting the flag after starting the activity still works, because the
                        // result is only delivered after this click handler has returned.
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

    public void openGallery() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(i, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    public String getImagePath(Uri uri) {

        String selectedImagePath = null;

        if (uri == null)
            return null;

        // Takes the URI's path, which in the case handled below ends in the media id after a
        // colon.
        String filePath = new File(uri.getPath()).getPath();

        // Keeps the text after the last colon. For example, /document/image:42 gives 42, and a
        // path with no colon is kept whole.
        String fileId = filePath.split(":")[filePath.split(":").length - 1];

        String[] s = {String.valueOf(MediaStore.Images.Media.DATA)};
        // The first query looks the id up among external images (media documents URIs only). The
        // second asks the returned URI directly for its DATA column. A path from the first query
        // wins when both return a row.
        Cursor cursor1 = null;
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{fileId}, null);
        }

        Cursor cursor2 = getContentResolver().query(uri, s, null, null, null);

        Log.e("CUR1", "&&&&" + cursor1);
        Log.e("CUR2", "&&&&" + cursor2);
        try {
            // A column index of -1 marks a cursor that is missing or lacks the DATA column, and it
            // skips that branch. If both branches are skipped, the method returns null.
            int column_index = cursor1 != null ? cursor1.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
            int column_index1 = cursor2 != null ? cursor2.getColumnIndex(MediaStore.Images.Media.DATA) : -1;

            if (column_index >= 0 && cursor1.moveToFirst()) {
                selectedImagePath = cursor1.getString(column_index);
            } else if (column_index1 >= 0 && cursor2.moveToFirst()) {
                selectedImagePath = cursor2.getString(column_index1);
            }
        } finally {
            // Both cursors are closed in finally, even when reading a column throws.
            if (cursor1 != null) cursor1.close();
            if (cursor2 != null) cursor2.close();
        }
        return selectedImagePath;
    }
}
