/*
 * Lets the user attach up to four images to a project completion report and keeps each image as
 * Base64-encoded JPEG text. On start it reads the document number and an index from the launching
 * intent. It then loads the four stored strings from the database and marks each slot's TextView
 * green or red. Tapping a slot opens either a display-or-change dialog or a photo-source picker,
 * and four boolean flags record which slot is waiting for a picture. When the camera or gallery
 * result arrives, onActivityResult encodes the image into the flagged slot. The slots are written
 * back to the database on back press, on state save and before the viewer opens.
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

import bean.DocumentBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

public class InstallationDocumentProject extends AppCompatActivity {

    private Toolbar mToolbar;
    Context context;
    DatabaseHelper db;
    /**
     * One tappable label per report slot; its right-hand drawable shows whether that slot already
     * holds an image.
     */
    TextView doc_project_complete_report_1,doc_project_complete_report_2, doc_project_complete_report_3, doc_project_complete_report_4;
    Boolean flag_display = false;
    /**
     * Both values come from the launching intent's extras in onCreate and are used as database
     * keys by setData, saveData and displayImage.
     */
    String enq_docno = null, key_ind = null;
    /**
     * Base64 JPEG text for each slot; null or an empty string means the slot has no image, which
     * is the test used by the click listeners and setIcon.
     */
    String doc_project_complete_report_1_text = "", doc_project_complete_report_2_text = "", doc_project_complete_report_3_text = "", doc_project_complete_report_4_text = "";
    /**
     * At most one of these is true at a time, because setFlag clears all four before setting one.
     * It marks the slot that the next camera or gallery result is written into.
     */
    boolean doc_project_complete_report_1_flag = false, doc_project_complete_report_2_flag = false, doc_project_complete_report_3_flag = false, doc_project_complete_report_4_flag = false;

    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    /**
     * Static, so the path of the camera's output file outlives an activity instance that is
     * recreated while the camera app is in front.
     */
    private static String imageStoragePath;
    /**
     * Content URI given to the camera as EXTRA_OUTPUT, so the full-size photo is written to that
     * file rather than returned in the result intent.
     */
    private Uri fileUri;
    /**
     * Sample size handed to CameraUtils.optimizeBitmap when decoding the camera file.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    DocumentBean documentBean;

    /**
     * Builds the toolbar, reads the intent extras and finds the views before setData runs, because
     * setData's setIcon calls need the TextViews to exist. Then it wires one click listener to
     * each of the four slots.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_document_project);
        context=this;
        db=new DatabaseHelper(context);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Project Completion Report");
        // The activity must be started with extras that carry enq_docno and key_ind; getExtras
        // returns null when no extras were supplied.
        Bundle extras = getIntent().getExtras();
        enq_docno = extras.getString("enq_docno");
        key_ind = extras.getString("key_ind");
        getLayout();
        setData();
        doc_project_complete_report_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A slot that already has data offers a choice between viewing and replacing it;
                // an empty slot goes straight to the photo-source picker.
                if(doc_project_complete_report_1_text != null && !doc_project_complete_report_1_text.isEmpty()){
                    showConfirmationAlert("project_complete_report_1_sap");
                } else{
                    showConfirmationGallery("project_complete_report_1_sap");
                }
            }
        });

        doc_project_complete_report_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doc_project_complete_report_2_text != null && !doc_project_complete_report_2_text.isEmpty()){
                    showConfirmationAlert("project_complete_report_2_sap");
                } else{
                    showConfirmationGallery("project_complete_report_2_sap");
                }
            }
        });

        doc_project_complete_report_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doc_project_complete_report_3_text != null && !doc_project_complete_report_3_text.isEmpty()){
                    showConfirmationAlert("project_complete_report_3_sap");
                } else{
                    showConfirmationGallery("project_complete_report_3_sap");
                }
            }
        });

        doc_project_complete_report_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doc_project_complete_report_4_text != null && !doc_project_complete_report_4_text.isEmpty()){
                    showConfirmationAlert("project_complete_report_4_sap");
                } else{
                    showConfirmationGallery("project_complete_report_4_sap");
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_signout:
                return true;

            // The toolbar's up arrow goes through onBackPressed, so the slots are saved before the
            // screen closes.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Persists the four slots before finishing, so images picked on this screen reach the database
     * even without any explicit save action.
     */
    @Override
    public void onBackPressed() {
        saveData();
        super.onBackPressed();
    }

    /**
     * Does nothing when CameraUtils reports missing permissions. Otherwise it records the output
     * file path and asks the camera app to write the photo there.
     */
    public void openCamera() {

        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                // When no output file could be created, imageStoragePath keeps whatever value it
                // held before.
                imageStoragePath = file.getAbsolutePath();
            }

            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }

    }


    /**
     * Builds a file-scheme URI for a new timestamped picture file.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates a pictures subfolder in public external storage if needed and names the file IMG_
     * followed by a yyyyMMdd_HHmmss timestamp, for example IMG_20240131_154502.jpg. It returns
     * null if the folder cannot be created or the type is not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "projectphotos");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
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

    /**
     * Saves the pending camera URI, the slot flags and the photo path, so a result that arrives
     * after recreation still lands in the right slot.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save file url in bundle
        outState.putParcelable("file_uri", fileUri);
        outState.putBoolean("doc_project_complete_report_1_flag", doc_project_complete_report_1_flag);
        outState.putBoolean("doc_project_complete_report_2_flag", doc_project_complete_report_2_flag);
        outState.putBoolean("doc_project_complete_report_3_flag", doc_project_complete_report_3_flag);
        outState.putBoolean("doc_project_complete_report_4_flag", doc_project_complete_report_4_flag);
        outState.putString("image_path", imageStoragePath);
        // Stores the current slots so a recreated instance loads them again in setData.
        saveData();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        doc_project_complete_report_1_flag = savedInstanceState.getBoolean("doc_project_complete_report_1_flag");
        doc_project_complete_report_2_flag = savedInstanceState.getBoolean("doc_project_complete_report_2_flag");
        doc_project_complete_report_3_flag = savedInstanceState.getBoolean("doc_project_complete_report_3_flag");
        doc_project_complete_report_4_flag = savedInstanceState.getBoolean("doc_project_complete_report_4_flag");
        // The static path is only taken from the bundle when it was lost, which happens if the
        // process itself was restarted.
        if (imageStoragePath == null) imageStoragePath = savedInstanceState.getString("image_path");
    }

    /**
     * Both request codes follow the same steps: decode a reduced bitmap, re-encode it as JPEG at
     * quality 80, Base64 it, store it in the slot whose flag is set and refresh that slot's icon.
     * Cancelled results leave every slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap=null;
                try {
                    // Decodes from the file the camera wrote to, not from the result intent, since
                    // EXTRA_OUTPUT was supplied. A NullPointerException here leaves the bitmap
                    // null, and the method then returns without touching any slot.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                }catch(NullPointerException e){
                    e.printStackTrace();
                }
                if (bitmap == null) return;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                // Base64.DEFAULT inserts line breaks into the encoded text; the same encoding is
                // used for every slot and for both image sources.
                byte[] byte_arr = stream.toByteArray();

                // The checks are independent ifs, but setFlag leaves at most one flag true, so
                // only one slot is filled.
                if(doc_project_complete_report_1_flag) {
                    doc_project_complete_report_1_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    setIcon("project_complete_report_1_sap");
                }
                if(doc_project_complete_report_2_flag) {
                    doc_project_complete_report_2_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    setIcon("project_complete_report_2_sap");
                }
                if(doc_project_complete_report_3_flag) {
                    doc_project_complete_report_3_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    setIcon("project_complete_report_3_sap");
                }
                if(doc_project_complete_report_4_flag) {
                    doc_project_complete_report_4_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    setIcon("project_complete_report_4_sap");
                }

                // The photo file is only temporary: once the Base64 text is held in memory, the
                // file is deleted so that captures do not pile up in storage.
                File curFile = new File(imageStoragePath);

                if (curFile.exists())
                    curFile.delete();
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE)
        {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    Uri contentURI = data.getData();
                    // Resolves the content URI to a file path, because BitmapFactory.decodeFile
                    // needs a filesystem path.
                    String imgPath = getImagePath(contentURI);
                    Bitmap photo=null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 4 decodes at a quarter of the width and height. A 4000x3000
                    // image becomes 1000x750, about one sixteenth of the pixels, which keeps the
                    // Base64 text small.
                    options.inSampleSize=4;
                    try
                    {
                        Log.e("IMAGEURI","&&&&"+contentURI);
                        if(contentURI != null) {
                            // If the path is null or the file cannot be decoded, photo is null and
                            // the compress call throws. The catch block below then shows a toast,
                            // and no slot is changed.
                            photo = BitmapFactory.decodeFile(imgPath,options);

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            byte[] byte_arr = stream.toByteArray();

                            Log.e("BYTEARRAY","&&&&"+byte_arr.toString());


                            if(doc_project_complete_report_1_flag) {
                                doc_project_complete_report_1_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("project_complete_report_1_sap");
                            }
                            if(doc_project_complete_report_2_flag) {
                                doc_project_complete_report_2_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("project_complete_report_2_sap");
                            }
                            if(doc_project_complete_report_3_flag) {
                                doc_project_complete_report_3_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("project_complete_report_3_sap");
                            }
                            if(doc_project_complete_report_4_flag) {
                                doc_project_complete_report_4_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon("project_complete_report_4_sap");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Every failure in the gallery path ends here, with a short toast instead
                        // of a crash.
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                    }

                }
            }

        }
    }


    /**
     * Shows a green tick for a slot whose text is non-empty and a red icon otherwise. A key that
     * matches none of the four names changes nothing.
     */
    public void setIcon(String key){
        switch(key) {
            case "project_complete_report_1_sap": {
                if (doc_project_complete_report_1_text != null && !doc_project_complete_report_1_text.isEmpty()) {
                    doc_project_complete_report_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_project_complete_report_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "project_complete_report_2_sap": {
                if (doc_project_complete_report_2_text != null && !doc_project_complete_report_2_text.isEmpty()) {
                    doc_project_complete_report_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_project_complete_report_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "project_complete_report_3_sap": {
                if (doc_project_complete_report_3_text != null && !doc_project_complete_report_3_text.isEmpty()) {
                    doc_project_complete_report_3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_project_complete_report_3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "project_complete_report_4_sap": {
                if (doc_project_complete_report_4_text != null && !doc_project_complete_report_4_text.isEmpty()) {
                    doc_project_complete_report_4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_project_complete_report_4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            }
        }
    }



    /**
     * Writes all four slots at once under the project_complete_report_sap document type, using
     * enq_docno inside the bean and key_ind for the update. An empty slot is written as-is, so
     * clearing a slot in memory would also clear it in storage.
     */
    public void saveData() {

        DocumentBean dbean = new DocumentBean("project_complete_report_sap", enq_docno, doc_project_complete_report_1_text, doc_project_complete_report_2_text, doc_project_complete_report_3_text, doc_project_complete_report_4_text);
        db.updateDocumentData("project_complete_report_sap",key_ind,dbean);
    }

    /**
     * Opens ShowDocument with table and column names as extras, and the chosen slot's key as
     * key_field.
     */
    private void displayImage(String keyfield) {
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle bundle = new Bundle();
        // Saving first means the stored row already holds any image picked on this screen before
        // the viewer opens.
        saveData();
        bundle.putString("docno",enq_docno);
        bundle.putString("key_table","tbl_document");
        bundle.putString("key_where","instdocno");
        bundle.putString("key_where1","doc_type");
        bundle.putString("key_ind",key_ind);
        bundle.putString("key_field",keyfield);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Must run before setData or any listener wiring, because those dereference these four fields.
     */
    public void getLayout()
    {
        doc_project_complete_report_1 = findViewById(R.id.doc_project_complete_report_1);
        doc_project_complete_report_2 = findViewById(R.id.doc_project_complete_report_2);
        doc_project_complete_report_3 = findViewById(R.id.doc_project_complete_report_3);
        doc_project_complete_report_4 = findViewById(R.id.doc_project_complete_report_4);

    }

    /**
     * Loads the stored strings by enq_docno with the officeind key and refreshes all four icons,
     * so the screen reflects what the database holds at creation time.
     */
    private void setData()
    {
        documentBean = new DocumentBean();
        documentBean = db.getDocumentInformation("officeind", enq_docno);
        doc_project_complete_report_1_text = documentBean.getDoc_project_complete_report_1();
        doc_project_complete_report_2_text = documentBean.getDoc_project_complete_report_2();
        doc_project_complete_report_3_text = documentBean.getDoc_project_complete_report_3();
        doc_project_complete_report_4_text = documentBean.getDoc_project_complete_report_4();

        setIcon("project_complete_report_1_sap");
        setIcon("project_complete_report_2_sap");
        setIcon("project_complete_report_3_sap");
        setIcon("project_complete_report_4_sap");
    }

    /**
     * Clears all four flags and then sets the one matching the key, so a new pick never writes
     * into a slot chosen earlier. An unknown key leaves every flag false, and the next image
     * result is dropped.
     */
    public void setFlag(String keyimage) {
        doc_project_complete_report_1_flag = false;
        doc_project_complete_report_2_flag = false;
        doc_project_complete_report_3_flag = false;
        doc_project_complete_report_4_flag = false;
        switch (keyimage) {
            case "project_complete_report_1_sap":
                doc_project_complete_report_1_flag = true;
                break;
            case "project_complete_report_2_sap":
                doc_project_complete_report_2_flag = true;
                break;
            case "project_complete_report_3_sap":
                doc_project_complete_report_3_flag = true;
                break;
            case "project_complete_report_4_sap":
                doc_project_complete_report_4_flag = true;
                break;
        }

    }

    /**
     * Shown only for slots that already hold data. Display opens the viewer, and Change reuses the
     * same photo-source picker as an empty slot.
     */
    public void showConfirmationAlert(String keyimage) {
        AlertDialog.Builder confirmationBuilder = new AlertDialog.Builder(context);
        confirmationBuilder.setTitle("Confirmation");
        confirmationBuilder.setMessage("Image already saved, Do you want to change it or display?");
        confirmationBuilder.setPositiveButton("Display", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                displayImage(keyimage);
            }
        });
        confirmationBuilder.setNegativeButton("Change", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showConfirmationGallery(keyimage);
            }
        });
        confirmationBuilder.show();
    }

    /**
     * Offers camera, gallery or cancel for the given slot.
     */
    public void showConfirmationGallery(String keyimage) {
        final CustomUtility customUtility = new CustomUtility();
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission check runs on every tap; when it fails, neither camera nor
                // gallery opens and no flag changes.
                final boolean result = CustomUtility.checkPermission(context);

                if (items[item].equals("Take Photo")) {
                    if (result) {
                        openCamera();
                        // Setting the flag after launching is enough, because
                        // startActivityForResult returns at once and the result is delivered later
                        // to onActivityResult, which reads the flags.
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
     * Requests any image type through ACTION_GET_CONTENT, wrapped in a chooser titled Select
     * Photo; the result comes back under GALLERY_IMAGE_REQUEST_CODE.
     */
    public void openGallery() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);

        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(i, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Tries two lookups for the DATA column and returns the first path found, or null when the URI
     * is null, both queries return null, or neither cursor has that column with a row.
     */
    public String getImagePath(Uri uri)
    {
        if(null == uri) return null;
        File file =new File(uri.getPath());
        // For document URIs the last path segment has the form type:id, so the part after the
        // final colon is used as the media _ID. A path without a colon yields the whole path.
        String[] split = file.getPath().split(":");
        String filePath = split[split.length - 1];
        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + " = ? ";
        String[] selectionArgs = {filePath};
        String image_id=null;
        Cursor cur = null;
        // The media-id lookup against external images runs only for the media documents authority.
        // For other providers, cur stays null and only the direct query below can supply a path.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection , selectionArgs, null);
        }
        // Queries the given URI itself for the DATA column, which suits plain media-store content
        // URIs.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        Log.e("CUR1","&&&&"+cur);
        Log.e("CUR2","&&&&"+cursor);

        if( cur == null && cursor==null){
            return null;
        }
        try {
        // A column index of -1 marks a cursor that is missing or lacks the DATA column, so the
        // branches below skip it.
        int column_index_id = cur != null ? cur.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
        int column_index = cursor != null ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
        if (cur != null) cur.moveToFirst();
        if (cursor != null) cursor.moveToFirst();

        // prefer the path found by media id, then the path from the uri itself
        if(column_index_id >= 0 && cur.moveToFirst()){
            image_id = cur.getString(column_index_id);
        }
        else if (column_index >= 0 && cursor.moveToFirst())
        {
            image_id = cursor.getString(column_index);
        }
        } finally {
        // Both cursors are closed in the finally block, whichever branch supplied the path and
        // even if a read throws.
        if (cur != null) cur.close();
        if (cursor != null) cursor.close();
        }
        return image_id;
    }
}
