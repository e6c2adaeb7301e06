/*
 * Lets the user attach two structure photos to one enquiry. Each photo is kept as a Base64 JPEG
 * string, and both are written to the local database when leaving. onCreate reads the enquiry
 * number, loads any stored images through setData and colours each row's status icon. Tapping a
 * row offers Display or Change when an image exists, or opens the camera/gallery picker directly.
 * The picker sets the target slot through setFlag, and onActivityResult encodes the returned image
 * into that slot. saveData runs on back press and, while flag_display is false, before the viewer
 * opens, so the viewer reads the images shown here.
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

public class DocumentStructurePhoto extends AppCompatActivity {

    Context context;
    DatabaseHelper db;
    /**
     * Bound by getLayout to the layout ids img_doc_1 and img_doc_2 respectively.
     */
    TextView img_doc_3,img_doc_4;
    InstallationRoofTopBean installationRoofTopBean;
    /**
     * Base64 JPEG text of each photo; null or empty means no image, which setIcon shows with the
     * red icon and the click handlers treat as nothing to display.
     */
    String img_doc_3_text = "", img_doc_4_text = "";
    /**
     * While false, displayImage saves the current images before opening the viewer.
     */
    Boolean flag_display = false;
    String enq_docno = null,key_ind = null;
    private Toolbar mToolbar;
    // Request codes for camera capture and gallery pick
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;

    // Directory name to store captured images and videos
    private static final String IMAGE_DIRECTORY_NAME = "shaktisolarapp";
    private Uri fileUri; // file url to store image/video

    /**
     * Static, so the path of the photo being captured outlives a recreated activity in the same
     * process; onRestoreInstanceState fills it from the bundle only when it is null.
     */
    private static String imageStoragePath;
    /**
     * The only type getOutputMediaFile accepts; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Passed to CameraUtils.optimizeBitmap for camera photos; gallery picks use their own
     * inSampleSize of 4 instead.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    /**
     * Which slot the next camera or gallery result is written into; setFlag sets these, and
     * onSaveInstanceState keeps them across recreation.
     */
    boolean img_doc_3_flag = false, img_doc_4_flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_structure_photo);
        context = this;
        db = new DatabaseHelper(context);
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Structure Photo's ");
        Bundle bundle = getIntent().getExtras();
        // The caller must supply enq_docno in the extras; it keys both the load in setData and the
        // update in saveData.
        enq_docno = bundle.getString("enq_docno");
        key_ind = bundle.getString("key_ind");
        // getLayout has to run before setData, because setData calls setIcon on these views.
        getLayout();
        setData();

        img_doc_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored image leads to the Display/Change dialog; an empty slot goes straight
                // to the picker.
                if (img_doc_3_text != null && !img_doc_3_text.isEmpty()) {
                    showConfirmationAlert("doc_roof_inst3");
                } else {
                    showConfirmationGallery("doc_roof_inst3");
                }
            }
        });

        img_doc_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(img_doc_4_text != null && !img_doc_4_text.isEmpty()){
                    showConfirmationAlert("doc_roof_inst4");
                }else{
                    showConfirmationGallery("doc_roof_inst4");
                }
            }
        });
    }

    // Method to handle toolbar menu items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Home is routed through onBackPressed so the photos are saved on this path too.
                onBackPressed();
                return true;
            case R.id.action_signout:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Method to for onBackPressed
    @Override
    public void onBackPressed() {
        // Saving before super.onBackPressed persists the images before the activity finishes.
        saveData();
        super.onBackPressed();
    }

    // method to Open Camera
    public void openCamera() {
        // Without the permissions from CameraUtils nothing is launched, and the click has no
        // visible effect.
        if(CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            // With EXTRA_OUTPUT the camera writes the full image to this file, so onActivityResult
            // reads it from imageStoragePath rather than from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    // Here we store the file url as it will be null after returning from camera app
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may cause this activity to be destroyed; saving the URI, path and slot
        // flags lets the result still be decoded and routed to the right slot.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_path", imageStoragePath);
        outState.putBooleanArray("img_doc_flags", new boolean[]{img_doc_3_flag, img_doc_4_flag});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        // A path already held in the static field is kept; the bundle value is used only when the
        // process was restarted.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
        boolean[] flags = savedInstanceState.getBooleanArray("img_doc_flags");
        // Only an array of exactly two flags is accepted, in the order slot 3, slot 4.
        if (flags != null && flags.length == 2) {
            img_doc_3_flag = flags[0];
            img_doc_4_flag = flags[1];
        }
    }

    /*
     * returning image / video
     */
    public Uri getOutputMediaFileUri(int type) {
        // Wraps the file from this class's own getOutputMediaFile, not the one in CameraUtils, as
        // a file Uri.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /*
     * returning image / video
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the Pictures/shaktisolarapp directory cannot be created.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            // The name has the form IMG_yyyyMMdd_HHmmss.jpg, with the timestamp formatted in the
            // default locale.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    // Encodes the captured or picked image as Base64 into the flagged field and updates its icon
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                Bitmap bitmap = null;
                try {
                    // Only a NullPointerException is caught here; a null bitmap then leaves both
                    // slots and their icons as they were.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Recompressed at JPEG quality 80 before encoding, so the stored string is smaller
                // than the full camera file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byte_arr = stream.toByteArray();
                // setFlag leaves at most one flag true, so only one slot is filled; with both
                // flags false the image is discarded.
                if(img_doc_3_flag) {
                    img_doc_3_text = Base64.encodeToString(byte_arr, 0);
                    setIcon("doc_roof_inst3");
                }
                if(img_doc_4_flag) {
                    img_doc_4_text = Base64.encodeToString(byte_arr, 0);
                    setIcon("doc_roof_inst4");
                }

                // The temporary camera file is removed once encoded, because the Base64 string is
                // the stored copy.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE  ){
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    // Resolves the content Uri to a file path, because decodeFile below needs a
                    // path.
                    String filePath = getImagePath(selectedImage);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 4 decodes at a quarter of the width and height, so a 4000x3000
                    // image becomes 1000x750.
                    options.inSampleSize = 4;
                    try {
                        Log.e("IMAGEURI","&&&&"+selectedImage);
                        if(selectedImage != null){
                            // A null path or unreadable file yields a null bitmap; the exception
                            // on compress then lands in the catch below and shows the toast.
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            byte[] byte_arr = stream.toByteArray();
                            Log.e("BYTEARRAY","&&&&"+byte_arr.toString());
                            if(img_doc_3_flag) {
                                img_doc_3_text = Base64.encodeToString(byte_arr, 0);
                                setIcon("doc_roof_inst3");
                            }
                            if(img_doc_4_flag) {
                                img_doc_4_text = Base64.encodeToString(byte_arr, 0);
                                setIcon("doc_roof_inst4");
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

// Method to set corresponding icon in TextView's
    public void setIcon(String image_key)
    {
        // The left drawable is always ic_mendotry; the right one shows the green tick when the
        // slot holds text and the red icon when it is null or empty. Unknown keys change nothing.
        switch (image_key)
        {
            case "doc_roof_inst3":
                if (img_doc_3_text != null && !img_doc_3_text.isEmpty()) {
                    img_doc_3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0,R.drawable.right_mark_icn_green,0);
                } else {
                    img_doc_3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0,R.drawable.red_icn,0);
                }
                break;
            case "doc_roof_inst4":
                if (img_doc_4_text != null && !img_doc_4_text.isEmpty()) {
                    img_doc_4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0,R.drawable.right_mark_icn_green,0);
                } else {
                    img_doc_4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0,R.drawable.red_icn,0);
                }
                break;
        }
    }

// Method to Save Data
    public void saveData(){
        // Both image strings are sent with empty strings in the remaining bean fields under the
        // structure_photo tag; this runs on every back press, even when nothing changed.
        InstallationRoofTopBean installationRoofTopBean = new InstallationRoofTopBean("structure_photo",enq_docno,img_doc_3_text,img_doc_4_text,"","","","","");
        db.updateInstallationRoofTopData("structure_photo",installationRoofTopBean);
    }

// Method to display image
    private void displayImage(String keyfield) {
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle bundle = new Bundle();
        if(!flag_display)
        {
            saveData();
        }
        // The extras name the table tbl_installation_roof_top, the key column enqdocno with this
        // enquiry number, and the image column keyfield (doc_roof_inst3 or doc_roof_inst4).
        bundle.putString("docno",enq_docno);
        bundle.putString("key_table","tbl_installation_roof_top");
        bundle.putString("key_where","enqdocno");
        bundle.putString("key_field",keyfield);
        bundle.putString("key_where1","default");
        bundle.putString("key_ind","defaultind");

        intent.putExtras(bundle);
        startActivity(intent);
    }

// Method for Layout
    public void getLayout() {
        img_doc_3 = (TextView) findViewById(R.id.img_doc_1);
        img_doc_4 = (TextView) findViewById(R.id.img_doc_2);
    }

// Method to set Data from database
    private void setData() {
        installationRoofTopBean = new InstallationRoofTopBean();
        // The empty bean from the line above is replaced by the database result, which is looked
        // up by the key inatallation_roof and the enquiry number.
        installationRoofTopBean = db.getInstallationRoofTopInformation("inatallation_roof",enq_docno);
        img_doc_3_text = installationRoofTopBean.getDoc_roof_inst3();
        img_doc_4_text = installationRoofTopBean.getDoc_roof_inst4();
        setIcon("doc_roof_inst3");
        setIcon("doc_roof_inst4");
    }

// Method to set flags of corresponding images
    public void setFlag(String image_key)
    {
        // Both flags are cleared first, so only one slot receives the next result; an unknown key
        // leaves both false and that result is dropped.
        img_doc_3_flag = false;
        img_doc_4_flag = false;
        switch (image_key)
        {
            case "doc_roof_inst3":
                img_doc_3_flag = true;
                break;

            case "doc_roof_inst4":
                img_doc_4_flag = true;
                break;

        }
    }

// Method to for Confirmation Image set
    public void showConfirmationAlert(final String keyimage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirmation");
        builder.setMessage("Image already saved, Do you want to change it or display?");
        builder.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Display opens ShowDocument for this slot; Change below reopens the picker for
                // the same slot.
                displayImage(keyimage);
            }
        });

        builder.setNegativeButton("Change", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                showConfirmationGallery(keyimage);
            }
        });
        builder.show();
    }

// Method for show Confirmation of Gallery Image
    public void showConfirmationGallery(final String keyimage){
        final CustomUtility customUtility = new CustomUtility();

        final CharSequence[] items = {"Take Photo", "Choose from Gallery","Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Checked on every choice; when it fails, neither Take Photo nor Choose from
                // Gallery does anything.
                boolean result= customUtility.checkPermission(context);

                if (items[item].equals("Take Photo"))
                {
                    if(result) {
                        openCamera();
                        // The flag is set after the intent is launched, which is still before the
                        // result reaches onActivityResult.
                        setFlag(keyimage);
                    }
                }
                else if (items[item].equals("Choose from Gallery"))
                {
                    if(result) {
                        openGallery();
                        setFlag(keyimage);
                    }
                }
                else if (items[item].equals("Cancel"))
                {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

// Method to open Gallery
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result comes back to onActivityResult under GALLERY_IMAGE_REQUEST_CODE, with the
        // picked Uri in the data intent.
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

// Method to get Image Path
    public String getImagePath(Uri uri) {

        if (uri == null) {
            return null;
        }
        String docId;
        // The media id is the last segment after a colon in the Uri path; for example,
        // /document/image:42 gives 42. A path without a colon yields the whole path.
        File file = new File(uri.getPath());
        String filePath = file.getPath();
        String[] split = filePath.split(":");//split the path.
        docId = split[split.length-1];// last segment is the media id

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        // The ID lookup is made only for a media documents URI.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,null, MediaStore.Images.Media._ID + " = ? ", new String[]{ docId }, null);
        }
        // Queries the Uri itself for the DATA column as a fallback source.
        Cursor cur = getContentResolver().query(uri,filePathColumn,null,null,null);
        Log.e("CUR1","&&&&"+cursor);
        Log.e("CUR2","&&&&"+cur);
        if(cursor != null || cur != null) {
            String path = null;
            try {
                // The MediaStore row is preferred; the direct query is read only when the id
                // lookup is absent or empty. A missing DATA column (index -1) leaves path null.
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                } else if (cur != null && cur.moveToFirst()) {
                    int columnIndexImage = cur.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndexImage >= 0) {
                        path = cur.getString(columnIndexImage);
                    }
                }
            } finally {
                // Both cursors are closed in finally, so an exception while reading still releases
                // them.
                if (cursor != null) {
                    cursor.close();
                }
                if (cur != null) {
                    cur.close();
                }
            }
            return path;
        }
        // Null is returned when neither query produced a cursor.
        return null;
    }
}
