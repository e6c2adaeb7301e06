/*
 * Lets the user attach a photo to each of two document slots, by camera or gallery, and stores
 * both through DatabaseHelper. onCreate loads the stored pages through storedPages into the slot
 * texts and sets each slot's icon. A tap on a filled slot offers to display or replace it, and a
 * tap on an empty one goes straight to the photo picker. setFlag records the target slot, and
 * onActivityResult later encodes the returned image into that slot and refreshes its icon.
 * saveData runs on back and before the viewer opens, and subclasses set group and title before
 * calling onCreate and override storedPages.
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

import utility.CameraUtils;
import utility.CustomUtility;

/**
 * Collects the two work order pages, a grouped document of DocumentOffice. Each is kept as a
 * Base64 JPEG string and written to the document table under one doc type when the user leaves or
 * opens the viewer. The other two-page grouped documents (C.O.M.C, self declaration) are this
 * screen with their own doc type, title and stored pages.
 */
public class InstallationDocumentWorkOrder extends AppCompatActivity {

    private Toolbar mToolbar;
    Context context;
    DatabaseHelper db;
    TextView doc_1, doc_2;
    /**
     * Both come from the launching intent's extras; enq_docno names the enquiry whose pages are
     * loaded, and key_ind is passed to updateDocumentData and to the viewer.
     */
    String enq_docno = null, key_ind = null;
    /**
     * Slot contents as Base64 JPEG text. Null or empty means no image, which shows a red icon and
     * sends a tap straight to the picker.
     */
    String doc_1_text = "", doc_2_text = "";
    /**
     * Marks which slot the next camera or gallery result is written into. setFlag leaves exactly
     * one of these set.
     */
    boolean doc_1_flag = false, doc_2_flag = false;

    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    /**
     * Static, so the camera output path outlives a recreated instance; it is also written to the
     * saved instance state for when that is not enough.
     */
    private static String imageStoragePath;
    /**
     * Passed to CameraUtils.optimizeBitmap for camera photos; the gallery path uses its own sample
     * size of 4.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    DocumentBean documentBean;
    /** The doc type both pages are saved under; the viewer keys are group + "_1_sap" / "_2_sap". */
    String group = "work_order", title = "Work Order";
    /**
     * Built in onCreate from group, so they are null before it runs; with group "comc" they become
     * "comc_1_sap" and "comc_2_sap".
     */
    String key_1, key_2;

    /** The two pages as stored in the document table. */
    String[] storedPages(DocumentBean bean) {
        return new String[]{bean.getDoc_work_order_1(), bean.getDoc_work_order_2()};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foundation_photo);
        context = this;
        db = new DatabaseHelper(context);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // title and group must already hold their final values here, which is why the subclasses
        // assign them before calling super.onCreate.
        getSupportActionBar().setTitle(title);
        key_1 = group + "_1_sap";
        key_2 = group + "_2_sap";
        // The launching intent must carry extras with enq_docno and key_ind; without any extras
        // the next line throws.
        Bundle extras = getIntent().getExtras();
        enq_docno = extras.getString("enq_docno");
        key_ind = extras.getString("key_ind");
        // getLayout must run before setData, since setIcon draws on doc_1 and doc_2.
        getLayout();
        setData();
        doc_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A filled slot asks whether to display or replace its image; an empty one goes
                // straight to choosing a photo.
                if (doc_1_text != null && !doc_1_text.isEmpty()) {
                    showConfirmationAlert(key_1);
                } else {
                    showConfirmationGallery(key_1);
                }
            }
        });

        doc_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_2_text != null && !doc_2_text.isEmpty()) {
                    showConfirmationAlert(key_2);
                } else {
                    showConfirmationGallery(key_2);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Saving here covers both the system back key and the toolbar up arrow, which is routed
        // through onBackPressed.
        saveData();
        super.onBackPressed();
    }

    public void openCamera() {

        // Nothing is launched if CameraUtils reports missing permissions.
        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            // If no output file could be made, imageStoragePath keeps its previous value.
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }

            Uri fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            // The camera app writes the full-size photo to this URI rather than returning it in
            // the result intent, which is why the result handler reads from imageStoragePath.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path and both slot flags are saved because the activity may be destroyed while the
        // camera or gallery is in front; without them the result could not be read or routed to
        // its slot.
        outState.putString("image_path", imageStoragePath);
        outState.putBoolean("doc_1_flag", doc_1_flag);
        outState.putBoolean("doc_2_flag", doc_2_flag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A path still held in the static field takes priority over the saved one.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
        doc_1_flag = savedInstanceState.getBoolean("doc_1_flag");
        doc_2_flag = savedInstanceState.getBoolean("doc_2_flag");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // A NullPointerException here, or a null bitmap, ends handling with both slots
                    // unchanged.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Both sources are re-encoded as JPEG at quality 80 and kept as Base64 text, which
                // DEFAULT breaks into lines; this is the form saveData writes and setData reads
                // back.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byte_arr = stream.toByteArray();

                // Only the slot marked by setFlag receives the image.
                if (doc_1_flag) {
                    doc_1_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    setIcon(key_1);
                }
                if (doc_2_flag) {
                    doc_2_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    setIcon(key_2);
                }

                // The capture file is deleted once encoded, since only the Base64 copy is kept.
                File curFile = new File(imageStoragePath);

                if (curFile.exists())
                    curFile.delete();
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    Uri contentURI = data.getData();
                    Bitmap photo = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Gallery images decode at a quarter of their width and height, so 4000x3000
                    // becomes 1000x750.
                    options.inSampleSize = 4;
                    try {
                        Log.e("IMAGEURI", "&&&&" + contentURI);
                        if (contentURI != null) {
                            // If getImagePath gives no usable path, decodeFile returns null,
                            // compress then throws, and the catch below shows the toast.
                            String imgPath = getImagePath(contentURI);
                            photo = BitmapFactory.decodeFile(imgPath, options);

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            byte[] byte_arr = stream.toByteArray();

                            if (doc_1_flag) {
                                doc_1_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon(key_1);
                            }
                            if (doc_2_flag) {
                                doc_2_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                                setIcon(key_2);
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
     * Icon is a green check if the slot holds an image and a red mark otherwise.
     */
    public void setIcon(String key) {
        // A key matching neither slot changes no icon.
        if (key.equals(key_1)) {
            if (doc_1_text != null && !doc_1_text.isEmpty()) {
                doc_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
            } else {
                doc_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
            }
        } else if (key.equals(key_2)) {
            if (doc_2_text != null && !doc_2_text.isEmpty()) {
                doc_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
            } else {
                doc_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
            }
        }
    }

    /**
     * Writes both slots together under the group's doc type for key_ind.
     */
    public void saveData() {

        // The remaining two fields are filled with empty strings; both slots are written in one
        // call, so a save always carries both pages.
        DocumentBean dbean = new DocumentBean(group, enq_docno, doc_1_text, doc_2_text, "", "");
        db.updateDocumentData(group, key_ind, dbean);
    }

    private void displayImage(String keyfield) {
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle bundle = new Bundle();
        // Saving first puts the current slots in the document table before the viewer is started
        // with that table's name, its where columns and the field to show.
        saveData();
        bundle.putString("docno", enq_docno);
        bundle.putString("key_table", "tbl_document");
        bundle.putString("key_where", "instdocno");
        bundle.putString("key_where1", "doc_type");
        bundle.putString("key_ind", key_ind);
        bundle.putString("key_field", keyfield);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void getLayout() {
        doc_1 = findViewById(R.id.img_doc_1);
        doc_2 = findViewById(R.id.img_doc_2);
    }

    private void setData() {
        documentBean = new DocumentBean();
        // The empty bean made above is replaced by the lookup result; storedPages then picks this
        // document's two pages from it, so each subclass reads its own columns.
        documentBean = db.getDocumentInformation("officeind", enq_docno);
        doc_1_text = storedPages(documentBean)[0];
        doc_2_text = storedPages(documentBean)[1];

        setIcon(key_1);
        setIcon(key_2);
    }

    /**
     * Clears both flags, then sets the one whose key matches; the tap handlers only pass key_1 or
     * key_2.
     */
    public void setFlag(String keyimage) {
        doc_1_flag = false;
        doc_2_flag = false;
        doc_1_flag = keyimage.equals(key_1);
        doc_2_flag = keyimage.equals(key_2);

    }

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

    public void showConfirmationGallery(String keyimage) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The picker and setFlag run only when this check passes; the flag is set just
                // after launching, which is in time because the result arrives later through
                // onActivityResult.
                final boolean result = CustomUtility.checkPermission(context);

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

    public void openGallery() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);

        // The chooser's result returns to onActivityResult under GALLERY_IMAGE_REQUEST_CODE.
        startActivityForResult(Intent.createChooser(i, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Returns null for a null URI, or when neither query yields a cursor.
     */
    public String getImagePath(Uri uri) {
        if (null == uri) return null;
        // For a documents-provider URI the path ends in a "type:id" part, so the text after the
        // last ':' is used as the media ID, e.g. a path ending "image:42" gives "42".
        File file = new File(uri.getPath());
        String[] split = file.getPath().split(":");
        String filePath = split[split.length - 1];
        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + " = ? ";
        String[] selectionArgs = {filePath};
        String image_id = null;
        Cursor cur = null;
        Cursor cursor = null;
        try {
            // Only URIs from the media documents provider are looked up by ID in the external
            // images table; every URI is also queried directly for its DATA column.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
            }
            cursor = getContentResolver().query(uri, projection, null, null, null);

            if (cur == null && cursor == null) {
                return null;
            }

            // The ID lookup wins when it has a row; otherwise the direct query's DATA value is
            // used, and null is returned if neither has a row.
            if (cur != null && cur.moveToFirst()) {
                image_id = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            } else if (cursor != null && cursor.moveToFirst()) {
                image_id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            // Both cursors are closed whether the lookup returns or throws.
            if (cur != null) cur.close();
            if (cursor != null) cursor.close();
        }
        return image_id;
    }
}
