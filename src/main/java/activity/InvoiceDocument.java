/*
 * Lets the user attach two invoice images to one document number and stores each as Base64 JPEG
 * text in the local database. onCreate reads "docno", loads both slot texts through setData and
 * colours each slot's icon. Tapping a slot opens a camera/gallery chooser when it is empty, or a
 * display/change dialog when it is filled. setFlag records which slot the pending result belongs
 * to, and onActivityResult encodes the returned image into that slot. saveData writes both texts
 * back on back press and before ShowDocument is opened.
 */
package activity;

import android.app.Activity;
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

import bean.InvoiceBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

public class InvoiceDocument extends AppCompatActivity {

    Context context;
    DatabaseHelper db;

    private Toolbar mToolbar;
    TextView doc_invc1,doc_invc2;

    /**
     * Request codes let onActivityResult tell a camera result from a gallery result.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Path of the file the camera app writes to; onActivityResult decodes it and then deletes it.
     * It is saved and restored with the instance state.
     */
    private static String imageStoragePath;

    private Uri fileUri;
    InvoiceBean invoiceBean;
    CustomUtility customUtility=new CustomUtility();

    /**
     * Base64 JPEG text for each slot; null or empty means no image. setData replaces both with the
     * database values.
     */
    String doc_invc1_text="",doc_invc2_text="";
    Boolean flag_display=false;
    /**
     * Passed to CameraUtils.optimizeBitmap when the camera file is decoded.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    String docno=null,doc_type=null,doc_date=null;


    /**
     * Marks the slot that receives the next camera or gallery result; setFlag leaves at most one
     * of them true.
     */
    boolean doc_invc1_flag = false,doc_invc2_flag= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_document);
        context=this;
        db=new DatabaseHelper(context);

        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Document");

        // The intent must carry extras with "docno"; a missing bundle makes getString throw here.
        Bundle bundle=getIntent().getExtras();
        docno=bundle.getString("docno");
        // getLayout must run before setData, because setData's setIcon calls use both views.
        getLayout();

        setData();

        doc_invc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored image the source chooser opens at once; otherwise the user first
                // picks between display and change.
                if (doc_invc1_text == null || doc_invc1_text.isEmpty()) {
                    showConfirmationGallery("doc_invc1");
                } else {
                    showConfirmationAlert("doc_invc1");
                }
            }
        });

        doc_invc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                if (doc_invc2_text == null || doc_invc2_text.isEmpty()) {
                    showConfirmationGallery("doc_invc2");
                } else {
                    showConfirmationAlert("doc_invc2");
                }
            }
        });

    }

    //    All toolbar option click listener here
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The sign-out item is consumed here with no action.
            case R.id.action_signout:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Saving comes before super.onBackPressed so both slot texts reach the database before the
        // activity finishes.
        saveData();
        super.onBackPressed();
    }

    public void openCamera(){

        // When CameraUtils.checkPermissions returns false, no intent is started and no path is
        // recorded.
        if(CameraUtils.checkPermissions(context)) {
            // capture picture
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile= CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            // A null file leaves imageStoragePath holding its previous value.
            if (imageFile != null) {
                imageStoragePath = imageFile.getAbsolutePath();
            }
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), imageFile);
            // With EXTRA_OUTPUT the camera writes the full image to fileUri, so the result handler
            // reads imageStoragePath and ignores the returned intent data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Builds a file-scheme uri for the path chosen by the local getOutputMediaFile.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Returns null when the Pictures subfolder cannot be created or when type is not
     * MEDIA_TYPE_IMAGE. Otherwise the name is IMG_ plus a yyyyMMdd_HHmmss stamp plus .jpg.
     */
    private static File getOutputMediaFile(int type) {
        // External sdcard location
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");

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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
        // The path and both slot flags are saved as well: after recreation, the camera result
        // needs the path to decode and a flag to pick the slot.
        outState.putString("image_storage_path", imageStoragePath);
        outState.putBoolean("doc_invc1_flag", doc_invc1_flag);
        outState.putBoolean("doc_invc2_flag", doc_invc2_flag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // A bundle with no stored path keeps the current static path.
        if (savedInstanceState.getString("image_storage_path") != null) {
            imageStoragePath = savedInstanceState.getString("image_storage_path");
        }
        doc_invc1_flag = savedInstanceState.getBoolean("doc_invc1_flag", false);
        doc_invc2_flag = savedInstanceState.getBoolean("doc_invc2_flag", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                Bitmap bm = null;
                ByteArrayOutputStream bao = null;
                try {
                    // A NullPointerException while decoding leaves bm null, and the method then
                    // returns without touching either slot.
                    bm = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (bm == null) {
                    return;
                }

                bao = new ByteArrayOutputStream();
                // Re-encodes at JPEG quality 80; Base64.DEFAULT output contains line breaks, and
                // that text is what the slot stores.
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bao);
                byte[] ba = bao.toByteArray();

                // Both flags are checked separately; when neither is set, for example after an
                // unknown key in setFlag, the image is dropped.
                if (doc_invc1_flag == true) {
                    doc_invc1_text = Base64.encodeToString(ba, Base64.DEFAULT);
                    setIcon("doc_invc1");
                }

                if (doc_invc2_flag == true) {
                    doc_invc2_text = Base64.encodeToString(ba, Base64.DEFAULT);
                    setIcon("doc_invc2");
                }

                // The capture file is removed once its bytes live in the slot text, so only the
                // database keeps the image.
                File imgFile = new File(imageStoragePath);
                if (imgFile.exists()) {
                    imgFile.delete();
                }

            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    // getImagePath may return null; decodeFile then yields no bitmap, and the
                    // compress call fails into the catch below.
                    String selectedImagePath = getImagePath(uri);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes a quarter of each dimension, so a 4000x3000 photo
                    // becomes 1000x750 before compression.
                    options.inSampleSize = 4;

                    try {
                        Log.e("IMAGEURI", "&&&&" + uri);
                        // Any failure while decoding or compressing is caught and reported below.
                        // The slot then keeps its previous text and icon.
                        if (uri != null) {
                            Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, options);
                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 80, bao);
                            byte[] ba = bao.toByteArray();
                            Log.e("BYTEARRAY", "&&&&" + ba.toString());

                            if (doc_invc1_flag == true) {
                                doc_invc1_text = Base64.encodeToString(ba, Base64.DEFAULT);
                                setIcon("doc_invc1");
                            }

                            if (doc_invc2_flag == true) {
                                doc_invc2_text = Base64.encodeToString(ba, Base64.DEFAULT);
                                setIcon("doc_invc2");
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
     * Shows a green check when the slot's text is non-empty and a red icon when it is null or
     * empty; keys other than the two slots change nothing.
     */
    public void setIcon(String key) {

        switch (key) {

            case "doc_invc1":
                if (!TextUtils.isEmpty(doc_invc1_text) && doc_invc1_text != null) {
                    doc_invc1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_invc1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "doc_invc2":
                if (!TextUtils.isEmpty(doc_invc2_text) && doc_invc2_text != null) {
                    doc_invc2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_invc2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
        }
    }


    /**
     * Writes both slot texts, empty ones included, under the current docno, using the "update"
     * mode of DatabaseHelper.updateInvoiceData.
     */
    public void saveData(){

        InvoiceBean invoiceBean=new InvoiceBean(docno,doc_invc1_text,doc_invc2_text);
        db.updateInvoiceData("update",invoiceBean);

    }

    /**
     * Saves first so the database holds the current text before ShowDocument starts. The extras
     * name table tbl_solar_invoice, where-column docno and this slot as the field.
     */
    private void displayImage(String key){
        Intent intent=new Intent(context, ShowDocument.class);
        Bundle bundle=new Bundle();
        String key_where="default",key_where1="default",key_ind="defaultind",selectiontab="";

        selectiontab="tbl_solar_invoice";
        key_where="docno";

        saveData();

        bundle.putString("docno",docno);
        bundle.putString("key_table",selectiontab);
        bundle.putString("key_where",key_where);
        bundle.putString("key_field",key);
        bundle.putString("key_where1",key_where1);
        bundle.putString("key_ind",key_ind);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void getLayout() {

        doc_invc1=(TextView)findViewById(R.id.invc_doc1);
        doc_invc2=(TextView)findViewById(R.id.invc_doc2);
    }

    /**
     * Loads the stored invoice row for docno and refreshes both icons from its two document texts.
     */
    private void setData(){

        invoiceBean=new InvoiceBean();
        invoiceBean=db.getInvoiceInformation(docno);

        doc_invc1_text=invoiceBean.getDoc_invc1();
        doc_invc2_text=invoiceBean.getDoc_invc2();

        setIcon("doc_invc1");
        setIcon("doc_invc2");
    }

    /**
     * Clears both flags and then sets only the one named by key; an unknown key leaves both false.
     */
    public void setFlag(String key) {

        doc_invc1_flag = false;
        doc_invc2_flag = false;

        switch (key) {
            case "doc_invc1":
                doc_invc1_flag = true;
                break;
            case "doc_invc2":
                doc_invc2_flag= true;
                break;
            default:
                break;
        }
    }
    
    /**
     * Shown only for a filled slot: "Display" saves and opens the image viewer, and "Change"
     * reopens the source chooser for the same slot.
     */
    public void showConfirmationAlert(final String keyimage) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Confirmation");
        builder.setMessage("Image already saved, Do you want to change it or display?");

        builder.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                displayImage(keyimage);

            }
        });

        builder.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showConfirmationGallery(keyimage);
            }
        });

        builder.show();
    }

    public void showConfirmationGallery(final String keyimage) {

        final CustomUtility customUtility=new CustomUtility();

        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The result of customUtility.checkPermission gates both sources; when it is
                // false, picking either one does nothing.
                boolean result= customUtility.checkPermission(context);

                if (items[item].equals("Take Photo")) {
                    if (result) {
                        // startActivityForResult returns at once, so setFlag still runs before the
                        // result comes back to onActivityResult.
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

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser wraps an ACTION_GET_CONTENT request for any image; the picked uri comes back
        // in data with GALLERY_IMAGE_REQUEST_CODE.
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Resolves a gallery uri to a file path. It takes the last ':'-separated part of the uri path
     * as a MediaStore id, so ".../image:42" gives "42". For a media documents uri it looks that id
     * up in external images, and it also queries the uri itself for its DATA column.
     */
    public String getImagePath(Uri uri) {

        if (uri == null) {
            return null;
        }

        File file = new File(uri.getPath());
        String[] filePath = file.getPath().split(":");
        String image_id = filePath[filePath.length - 1];

        // this will only work for images selected from gallery
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = null;
        // The _ID lookup in external images runs only for uris from the media documents provider;
        // for any other authority cursor stays null.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media._ID + " = ? ", new String[]{image_id}, null);
        }

        // The direct DATA query runs for every uri, so at most two cursors are open here.
        Cursor cursor2 = getContentResolver().query(uri, projection, null, null, null);

        Log.e("CUR1", "&&&&" + cursor);
        Log.e("CUR2", "&&&&" + cursor2);
        String path = null;

        // Returns null at once when both queries return null.
        if (cursor == null && cursor2 == null) {
            return null;
        }

        try {
            // A missing cursor or a missing DATA column gives -1, which skips that source below.
            int column_index = cursor != null ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
            int column_index2 = cursor2 != null ? cursor2.getColumnIndex(MediaStore.Images.Media.DATA) : -1;

            // The _ID lookup is preferred. The direct uri query is used only when the first cursor has
            // no rows or no DATA column.
            if (column_index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            } else if (column_index2 >= 0 && cursor2.moveToFirst()) {
                path = cursor2.getString(column_index2);
            }
        } finally {
            // Both cursors are closed even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
        }
        return path;
    }

}
