/*
 * Lets the user attach two work photos to one enquiry, taken with the camera or picked from the
 * gallery, and stores each as a Base64 JPEG string in img_doc_9_text or img_doc_10_text. Tapping a
 * slot opens the add-photo menu, or, if the slot already holds data, asks whether to display or
 * replace it. setFlag marks which slot the next result belongs to. onActivityResult then decodes
 * and compresses the image, stores it in the flagged slot and refreshes that slot's icon. setData
 * loads both strings at start, and saveData writes them back.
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

/**
 * Screen for two work photos of one enquiry. Each photo is held as a Base64 JPEG string and
 * written to the roof-top installation record under "pdn_photo" when the user leaves or opens a
 * photo to view it.
 */
public class DocumentHandingOverPhoto extends AppCompatActivity {
    Context context;
    DatabaseHelper db;
    InstallationRoofTopBean installationRoofTopBean;
    TextView img_doc_9,img_doc_10;
    /**
     * Base64 data for the two slots; null or empty means no photo, which setIcon shows as the red
     * icon.
     */
    String img_doc_9_text="",img_doc_10_text="";
/**
 * Nothing in this class sets this to true, so displayImage saves before opening the viewer each
 * time it runs.
 */
Boolean flag_display=false;
    /**
     * Enquiry number from the launching intent, used as the database key for both loading and
     * saving.
     */
    String enq_docno=null;
    String key_ind=null;
    /**
     * setFlag leaves at most one of these true, and onActivityResult writes the new image only
     * into a slot whose flag is set.
     */
    boolean img_doc_9_flag=false,img_doc_10_flag=false;

    /**
     * The two request codes choose the camera or gallery branch in onActivityResult.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Static, so it outlives one activity instance; onRestoreInstanceState only fills it from the
     * bundle when it is null.
     */
    private static String imageStoragePath;
    private Uri fileUri;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;


    /**
     * Sample size for camera shots; the gallery branch uses its own inSampleSize of 4, which
     * decodes at a quarter of the width and height.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;

    private Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handing_over_photo);
        context=this;
        db=new DatabaseHelper(context);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("PDN Work Photo's ");
        Bundle extras = getIntent().getExtras();
        // Callers must pass enq_docno and key_ind as extras.
        enq_docno = extras.getString("enq_docno");
        key_ind = extras.getString("key_ind");
        // getLayout must run first, because setData calls setIcon on the two TextViews it finds.
        getLayout();
        setData();
        img_doc_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key string chosen here selects both the slot and the database column name
                // used later by displayImage.
                if(img_doc_9_text!=null && !img_doc_9_text.isEmpty())
                {
                    showConfirmationAlert("doc_roof_inst9");
                }
                else {
                    showConfirmationGallery("doc_roof_inst9");
                }
            }
        });
        img_doc_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(img_doc_10_text!=null && !img_doc_10_text.isEmpty())
                {
                    showConfirmationAlert("doc_roof_inst10");
                }
                else {
                    showConfirmationGallery("doc_roof_inst10");
                }
            }
        });
    }
    /**
     * The home arrow goes through onBackPressed so both photos are saved; the signout item is
     * consumed with no action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
    public void onBackPressed() {
        // Both slots are written on every exit, whether or not they changed.
        saveData();
        super.onBackPressed();
    }
    /**
     * Acts only when CameraUtils.checkPermissions passes. The camera app writes the full-size
     * image to fileUri, and imageStoragePath keeps the same file's path so onActivityResult can
     * decode it and then delete it.
     */
    public void openCamera() {
        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            // When no file is returned, imageStoragePath keeps whatever value it held before.
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }
    /**
     * Builds a path under the public Pictures folder in a shaktisolarapp subfolder, named IMG_
     * plus a yyyyMMdd_HHmmss timestamp and .jpg. It returns null if the folder cannot be created
     * or type is not MEDIA_TYPE_IMAGE. The file itself is not created, and two calls within the
     * same second give the same name.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale
                .getDefault()).format(new Date());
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
     * Keeps fileUri, the camera file path and the slot flags across activity recreation, for
     * example after rotation while the camera app is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_path", imageStoragePath);
        // Flags are stored as one array in slot order 9 then 10, which onRestoreInstanceState
        // reads by position.
        outState.putBooleanArray("img_doc_flags", new boolean[]{img_doc_9_flag, img_doc_10_flag});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        // The static path is still set when only the activity was recreated; the bundle value is
        // used when the static is null.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
        boolean[] flags = savedInstanceState.getBooleanArray("img_doc_flags");
        // The length check keeps a missing or differently sized array from overwriting the current
        // flags.
        if (flags != null && flags.length == 2) {
            img_doc_9_flag = flags[0];
            img_doc_10_flag = flags[1];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                byte[] byteArray_pancard = null;
                Bitmap pancard_bitmap_o = null;
                try {
                    // Decodes the camera file at sample size 8; an exception or null bitmap ends
                    // handling with no message, leaving the slot unchanged and the file on disk.
                    pancard_bitmap_o = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (pancard_bitmap_o == null) {
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 80; flag 0 below is Base64.DEFAULT, which wraps the output into
                // lines of 76 characters.
                pancard_bitmap_o.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byteArray_pancard = baos.toByteArray();
                // The two checks are independent. Because setFlag sets at most one flag, the image
                // goes to one slot, or is dropped when neither flag is set.
                if (img_doc_9_flag)
                {
                    img_doc_9_text = Base64.encodeToString(byteArray_pancard,
                            0);
                    setIcon("doc_roof_inst9");

                }
                if (img_doc_10_flag) {

                img_doc_10_text = Base64.encodeToString(byteArray_pancard,
                        0);
                    setIcon("doc_roof_inst10");

            }
                // The camera file is deleted after encoding, so only the Base64 copy in memory
                // remains until saveData runs.
                File imgFile = new File(imageStoragePath);
                if (imgFile.exists()) {
                    imgFile.delete();
                }
        }
        }
        else if (requestCode==GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data!=null)
            {
                Uri selectedImage = data.getData();
                // The URI is resolved to a filesystem path, which decodeFile needs; inSampleSize 4
                // turns a 4000x3000 image into 1000x750.
                String mPath = getImagePath(data.getData());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                Bitmap bitmap;
                try {
                    Log.e("IMAGEURI", "&&&&" + selectedImage);
                    if (selectedImage != null) {
                        // If no bitmap is decoded, compress on the next line throws, and the catch
                        // below turns that into the toast.
                        bitmap = BitmapFactory.decodeFile(mPath, options);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        byte[] byteArray_pancard = stream.toByteArray();
                        Log.e("BYTEARRAY", "&&&&" + byteArray_pancard.toString());
                        if (img_doc_9_flag)
                        {
                            img_doc_9_text = Base64.encodeToString(byteArray_pancard,
                                    0);
                            setIcon("doc_roof_inst9");

                        }
                        if (img_doc_10_flag) {

                            img_doc_10_text = Base64.encodeToString(byteArray_pancard,
                                    0);
                            setIcon("doc_roof_inst10");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Green tick when the slot has data, red otherwise; only slot 9 also keeps the ic_mendotry
     * drawable on the left. Any other key changes nothing.
     */
    public void setIcon(String key) {
        switch (key) {
            case "doc_roof_inst9":
                if (img_doc_9_text != null && !img_doc_9_text.isEmpty()) {
                    img_doc_9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    img_doc_9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_roof_inst10":
                if (img_doc_10_text != null && !img_doc_10_text.isEmpty()) {
                    img_doc_10.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    img_doc_10.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
        }
    }

public void saveData()
{
    // The bean carries the type "pdn_photo", enq_docno and the two slot strings, with the
    // remaining five fields empty.
    InstallationRoofTopBean installationRoofTopBean = new InstallationRoofTopBean("pdn_photo", enq_docno,
            img_doc_9_text, img_doc_10_text,"","","","","");
    db.updateInstallationRoofTopData("pdn_photo", installationRoofTopBean);
}
    /**
     * With flag_display false, the current images are written first. ShowDocument is given the table,
     * the where-column and the column name, and reads the image from the database, not from this
     * screen.
     */
    private void displayImage(String keyimage) {
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle extras = new Bundle();
        if (!flag_display)
            saveData();
        extras.putString("docno", enq_docno);
        // ShowDocument is pointed at tbl_installation_roof_top, matched on enqdocno, with keyimage
        // as the column holding the image.
        extras.putString("key_table", "tbl_installation_roof_top");
        extras.putString("key_where", "enqdocno");
        extras.putString("key_field", keyimage);
        // key_where1 and key_ind are sent as the fixed strings shown, not this screen's key_ind.
        extras.putString("key_where1", "default");
        extras.putString("key_ind", "defaultind");
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void getLayout() {
        // Slot 9 maps to the layout's img_doc_1, and slot 10 to img_doc_2.
        img_doc_9 = (TextView) findViewById(R.id.img_doc_1);
        img_doc_10 = (TextView) findViewById(R.id.img_doc_2);
       }

    private void setData() {
        installationRoofTopBean = new InstallationRoofTopBean();
        // The stored strings for enq_docno replace the initial empty values, so a slot with no
        // saved photo ends up with whatever the bean returns.
        installationRoofTopBean = db.getInstallationRoofTopInformation("inatallation_roof", enq_docno);
        img_doc_9_text=installationRoofTopBean.getDoc_roof_inst9();
        img_doc_10_text=installationRoofTopBean.getDoc_roof_inst10();
        setIcon("doc_roof_inst9");
        setIcon("doc_roof_inst10");
    }

    public void setFlag(String KEY) {
        // Both flags are cleared first, so an earlier choice never carries over; an unknown key
        // leaves both false.
        img_doc_9_flag=false;  img_doc_10_flag=false;
        switch (KEY) {
            case "doc_roof_inst9":
                img_doc_9_flag=true;
                break;
            case "doc_roof_inst10":
                img_doc_10_flag=true;
                break;

        }

    }
    public void showConfirmationAlert(final String keyimage)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Confirmation");
        alertDialogBuilder.setMessage("Image already saved, Do you want to change it or display?");
        // Display opens the stored image; Change reopens the add-photo menu for the same slot.
        alertDialogBuilder.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                displayImage(keyimage);
            }
        });

        alertDialogBuilder.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                showConfirmationGallery(keyimage);
            }
        });
        alertDialogBuilder.show();
    }
    public void showConfirmationGallery(final String keyimage)
    {
        final CustomUtility customUtility = new CustomUtility();
        final CharSequence[] items = { "Take Photo", "Choose from Gallery",
                "Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission check runs on every choice; when it returns false, choosing a
                // photo source does nothing.
                boolean result = customUtility.checkPermission(context);
                // Items are matched by label text, so the labels here and in items must stay
                // identical.
                if (items[item].equals("Take Photo")) {
                    if (result) {
                        openCamera();
                        // The flag is set after the intent starts, but the result is only
                        // delivered after this callback returns, so it is in place by then.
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

    /**
     * Takes the text after the last ':' in the URI path as the MediaStore id. For example,
     * "/document/image:42" gives "42", and a path with no ':' is used whole. It then asks
     * MediaStore for that id (media documents URIs only) and the URI itself for the DATA column,
     * and prefers the id lookup.
     */
    public String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        } else {
            String id = new File(uri.getPath()).getPath().split(":")[new File(uri.getPath()).getPath().split(":").length - 1];
            String[] column = {MediaStore.Images.Media.DATA};
            Cursor cur1 = null;
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The id lookup only runs for media-documents URIs; for others cur1 stays null.
                cur1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{id}, null);
            }
            // This query runs for every URI, and either cursor may be null.
            Cursor cursor = getContentResolver().query(uri, column, null, null, null);
            Log.e("CUR1", "&&&&" + cur1);
            Log.e("CUR2", "&&&&" + cursor);
            if (cur1 == null && cursor == null) {
                return null;
            }
            String filepath = null;
            try {
                // The first row of the id lookup wins; the URI's own row is used only when that
                // lookup is absent or empty.
                if (cur1 != null && cur1.moveToFirst()) {
                    int column_index = cur1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    filepath = cur1.getString(column_index);
                } else if (cursor != null && cursor.moveToFirst()) {
                    int column_index1 = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    filepath = cursor.getString(column_index1);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                if (cur1 != null) {
                    cur1.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            return filepath;
        }
    }
}
