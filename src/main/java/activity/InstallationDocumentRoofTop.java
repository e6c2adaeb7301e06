/*
 * Lets the user attach and review installation photos for one roof-top enquiry, identified by the
 * "enq_docno" extra. onCreate loads the stored row through DatabaseHelper into one Base64 string
 * per photo slot, and tapping a slot either opens ShowDocument or offers a camera or gallery pick.
 * Before the picker opens, setFlag marks which slot is waiting, and onActivityResult encodes the
 * returned image into that slot's string and updates its status icon. The strings are written back
 * by saveData on back press or before a photo is shown. When the row is completed or synced, the
 * screen is read-only: taps only display images and nothing is saved.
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
import android.os.StrictMode;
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

public class InstallationDocumentRoofTop extends AppCompatActivity {
    Context context;
    DatabaseHelper db;
    /**
     * One TextView per slot; setIcon shows the slot's state in the right-hand drawable, green when
     * the matching string holds an image and red when it is empty. img_pdn and img_cable only open
     * other screens.
     */
    TextView img_doc11,img_doc12,img_doc13,img_doc14,img_doc15,img_doc16,img_doc17,
            img_pdn,img_foundation,img_structure,img_spv,img_cable;
    /**
     * Base64 JPEG text per slot, filled from the database by setData and replaced by each picked
     * image. Null or "" both mean no image. img_dochanding_text is only read from the database and
     * logged.
     */
    String img_doc11_text="",img_doc12_text="",img_doc13_text="",img_doc14_text="",
            img_doc15_text="",img_doc16_text="",img_doc17_text="",img_docfoundation_text="",img_docstructure_text="",
            img_dochanding_text="",img_docSPV_text="";
    private Toolbar mToolbar;
    /**
     * True when the row has an install-completed or sync value; then every slot tap goes straight
     * to displayImage and onBackPressed skips saveData.
     */
    Boolean flag_display=false;
    InstallationRoofTopBean installationbean;
    /**
     * Enquiry number from the launching Intent; it keys every database read and write and is
     * passed on to the child screens.
     */
    String enq_docno=null;
    /**
     * Set by setFlag so that at most one is true; onActivityResult stores the incoming image only
     * in the slot whose flag is true. They stay set after a result, so they keep pointing at the
     * last slot picked until setFlag runs again.
     */
    boolean img_doc11_flag=false,img_doc12_flag=false,
            img_doc13_flag=false,img_doc14_flag=false,img_doc15_flag=false,
            img_doc16_flag=false,img_doc17_flag=false,img_docfound_flag=false,img_docstruct_flag=false
            ,img_docSPV_flag=false;
    // Camera activity request codes
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    /**
     * Distinguishes gallery results from camera results (100) in onActivityResult.
     */
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;

    /**
     * The only type getOutputMediaFile accepts; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;

    // Bitmap sampling size
    public static final int BITMAP_SAMPLE_SIZE = 8;

    // Path of the image file the camera writes to
    private static String imageStoragePath;

    // Uri to store image uri in configuration changes
    private Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below assumes the layout is set, because getLayout looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_document_roof_top);
        context=this;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        db=new DatabaseHelper(context);
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Roof Top Document");
        // The launching Intent must carry extras with "enq_docno"; with no extras at all,
        // getExtras() returns null and this line throws.
        enq_docno = getIntent().getExtras().getString("enq_docno");
        // getLayout must run before setData, because setData calls setIcon, which draws on the
        // views getLayout finds.
        getLayout();
        setData();
        // Slot taps follow one pattern: read-only mode shows the stored image; otherwise a slot
        // with an image asks whether to display or change it, and an empty slot goes straight to
        // the photo picker. The string passed is the slot key used by setFlag, setIcon and as the
        // database column in displayImage.
        img_doc11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst11");
                }
                else {
                    if (img_doc11_text != null && img_doc11_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst11");
                    } else {
                        showConfirmationGallery("doc_roof_inst11");
                    }
                }

            }
        });
        img_doc12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst12");
                }
                else {
                    if (img_doc12_text != null && img_doc12_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst12");
                    } else {
                        showConfirmationGallery("doc_roof_inst12");
                    }
                }
            }
        });
        img_doc13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst13");
                }
                else {
                    if (img_doc13_text != null && img_doc13_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst13");
                    } else {
                        showConfirmationGallery("doc_roof_inst13");
                    }
                }
            }
        });
        img_doc14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst14");
                }
                else {
                    if (img_doc14_text != null && img_doc14_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst14");
                    } else {
                        showConfirmationGallery("doc_roof_inst14");
                    }
                }
            }
        });
        img_doc15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst15");
                }
                else {
                    if (img_doc15_text != null && img_doc15_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst15");
                    } else {
                        showConfirmationGallery("doc_roof_inst15");
                    }
                }
            }
        });
        img_doc16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst16");
                }
                else {
                    if (img_doc16_text != null && img_doc16_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst16");
                    } else {
                        showConfirmationGallery("doc_roof_inst16");
                    }
                }
            }
        });
        img_doc17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst17");
                }
                else {
                    if (img_doc17_text != null && img_doc17_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst17");
                    } else {
                        showConfirmationGallery("doc_roof_inst17");
                    }
                }
            }
        });
        // The handing-over photo is edited on its own screen, which gets the enquiry number. Its
        // icon is refreshed in onRestart when the user returns.
        img_pdn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,DocumentHandingOverPhoto.class);
                Bundle bundle=new Bundle();
                bundle.putString("enq_docno",enq_docno);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The cable photo screen receives the enquiry number the same way; its status is not
        // tracked on this screen.
        img_cable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,DocumentCablePhoto.class);
                Bundle bundle=new Bundle();
                bundle.putString("enq_docno",enq_docno);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The SPV, foundation and structure slots use keys doc_roof_inst5, doc_roof_inst2 and
        // doc_roof_inst3; they are checked against their own text fields.
        img_spv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst5");
                }
                else {
                    if (img_docSPV_text != null && img_docSPV_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst5");
                    } else {
                        showConfirmationGallery("doc_roof_inst5");
                    }
                }
            }
        });
        img_foundation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst2");
                }
                else {
                    if (img_docfoundation_text != null && img_docfoundation_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst2");
                    } else {
                        showConfirmationGallery("doc_roof_inst2");
                    }
                }
            }
        });

        img_structure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_roof_inst3");
                }
                else {
                    if (img_docstructure_text != null && img_docstructure_text.isEmpty()==false) {
                        showConfirmationAlert("doc_roof_inst3");
                    } else {
                        showConfirmationGallery("doc_roof_inst3");
                    }
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it also saves the slots when the
        // screen is editable.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            // The sign-out item is consumed here and does nothing on this screen.
            case R.id.action_signout:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The pdn photo is edited on its own screen, so its row is refreshed from the database
        // when this screen comes back.
        installationbean = db.getInstallationRoofTopInformation("inatallation_roof", enq_docno);
        // setIcon("pdn_photo") reads installationbean rather than a text field, which is why the
        // bean is reloaded before this call.
        setIcon("pdn_photo");
    }
    @Override
    public void onBackPressed() {
        // Saving comes before super.onBackPressed, so the in-memory images are written before the
        // activity finishes. In read-only mode nothing is written.
        if(flag_display==false) {
            saveData();
            super.onBackPressed();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Launches the camera app to capture an image
     */
    public void openCamera() {
        // If CameraUtils reports missing permissions, nothing is launched and no result arrives.
        if(CameraUtils.checkPermissions(context)){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                // When no file could be created, imageStoragePath keeps its earlier value, and the
                // later decode uses that older path.
                imageStoragePath = file.getAbsolutePath();
            }
            // The camera writes the full-size photo to this Uri; onActivityResult then decodes it
            // from imageStoragePath, not from the returned Intent.
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }

    }
    /**
     * Creating file uri to store image
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * returning image file
     */
    private static File getOutputMediaFile(int type) {
        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "mediaphotos");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the Pictures/mediaphotos folder is missing and cannot be created.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // The name is IMG_ followed by the local time to the second, e.g. IMG_20240101_093015.jpg,
        // so two captures within the same second get the same path.
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            // Any type other than MEDIA_TYPE_IMAGE yields no file.
            return null;
        }
        return mediaFile;
    }
    /**
     * Saving the file uri
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera can run long enough for this activity to be destroyed; the output Uri, path
        // and slot flags are kept so the result can still be stored in the right slot.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_path", imageStoragePath);
        // The order of this array is a contract with onRestoreInstanceState, which reads the flags
        // back by index 0 to 9.
        outState.putBooleanArray("slot_flags", new boolean[]{img_doc11_flag, img_doc12_flag, img_doc13_flag, img_doc14_flag,
                img_doc15_flag, img_doc16_flag, img_doc17_flag, img_docfound_flag, img_docstruct_flag, img_docSPV_flag});

    }
    /*
     * Restoring the file uri
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file Uri
        fileUri = savedInstanceState.getParcelable("file_uri");
        // imageStoragePath is static, so it survives recreation while the process is alive; the
        // saved copy is used only after the process has been restarted.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
        boolean[] flags = savedInstanceState.getBooleanArray("slot_flags");
        // A missing array or one whose length is not exactly 10 leaves the flags at their
        // defaults, all false, and the pending result is then ignored.
        if (flags != null && flags.length == 10) {
            img_doc11_flag = flags[0];
            img_doc12_flag = flags[1];
            img_doc13_flag = flags[2];
            img_doc14_flag = flags[3];
            img_doc15_flag = flags[4];
            img_doc16_flag = flags[5];
            img_doc17_flag = flags[6];
            img_docfound_flag = flags[7];
            img_docstruct_flag = flags[8];
            img_docSPV_flag = flags[9];
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are read from the file written at imageStoragePath; a cancelled capture
        // (not RESULT_OK) changes nothing.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // When the user clicks DONE button
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // optimizeBitmap decodes with sample size 8. A null path can throw
                    // NullPointerException, which is caught so that the null-bitmap check below
                    // ends the handler without changing any slot.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The image is recompressed as JPEG at quality 80 and Base64-encoded with DEFAULT
                // flags, which wraps lines; this text is what saveData stores.
                bitmap.compress(Bitmap.CompressFormat.JPEG,80 , bos);
                byte[] bb = bos.toByteArray();
                // Only the slot whose flag setFlag raised receives the image, and its icon turns
                // green.
                if(img_doc11_flag){
                    img_doc11_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst11");
                }
                if(img_doc12_flag){
                    img_doc12_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst12");
                }
                if(img_doc13_flag){
                    img_doc13_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst13");
                }
                if(img_doc14_flag){
                    img_doc14_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst14");
                }
                if(img_doc15_flag){
                    img_doc15_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst15");
                }
                if(img_doc16_flag){
                    img_doc16_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst16");
                }
                if(img_doc17_flag){
                    img_doc17_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst17");
                }
                if(img_doc15_flag){
                    img_doc15_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst15");
                }
                if(img_doc16_flag){
                    img_doc16_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst16");
                }
                if(img_doc17_flag){
                    img_doc17_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst17");
                }
                if(img_docfound_flag){
                    img_docfoundation_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst2");
                }
                if(img_docstruct_flag){
                    img_docstructure_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst3");
                }
                if(img_docSPV_flag){
                    img_docSPV_text= Base64.encodeToString(bb, Base64.DEFAULT);
                    setIcon("doc_roof_inst5");
                }
                // The captured file is deleted once encoded, so from here the image exists only as
                // the Base64 string until saveData writes it.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                    file.delete();
                }
            }
        }
        else if(requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            // When the user clicks DONE button
            if (resultCode == RESULT_OK) {
                // A cancelled pick or a missing data Intent leaves every slot unchanged.
                if (data != null) {
                    // Get the Image from data

                    Uri selectedImage = data.getData();
                    // getImagePath turns the content Uri into a filesystem path, because
                    // decodeFile needs a path rather than a Uri.
                    String path=getImagePath(selectedImage);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    //down sizing image as it throws OutOfMemory Exception for larger
                    options.inSampleSize = BITMAP_SAMPLE_SIZE/2;
                    try {
                        Log.e("IMAGEURI","&&&&"+selectedImage);
                        if (selectedImage != null) {
                            // If getImagePath could not resolve a path, decodeFile returns null.
                            // The compress call then throws, the catch below reports it, and the
                            // slot keeps its previous image.
                            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // Same JPEG-80 and Base64 encoding as the camera path, so stored slots
                            // look the same whatever the source.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                            byte[] bb = bos.toByteArray();
                            Log.e("BYTEARRAY","&&&&"+bb.toString());
                            // As with the camera, the single slot flagged by setFlag takes the
                            // image and gets a green icon.
                            if(img_doc11_flag){
                                img_doc11_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst11");
                            }
                            if(img_doc12_flag){
                                img_doc12_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst12");
                            }
                            if(img_doc13_flag){
                                img_doc13_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst13");
                            }
                            if(img_doc14_flag){
                                img_doc14_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst14");
                            }
                            if(img_doc15_flag){
                                img_doc15_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst15");
                            }
                            if(img_doc16_flag){
                                img_doc16_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst16");
                            }
                            if(img_doc17_flag){
                                img_doc17_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst17");
                            }
                            if(img_docfound_flag){
                                img_docfoundation_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst2");
                            }
                            if(img_docstruct_flag){
                                img_docstructure_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst3");
                            }
                            if(img_docSPV_flag){
                                img_docSPV_text= Base64.encodeToString(bb, Base64.DEFAULT);
                                setIcon("doc_roof_inst5");
                            }
                        }
                    }
                    catch (Exception e) {
                        // Any failure between decoding and encoding, including a null bitmap, ends
                        // here; the slot strings and icons are left unchanged.
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }
    /**
     * Sets the left drawable to the mandatory marker and the right drawable to green or red for
     * the slot matching the key. A key with no case changes nothing. Null and "" are both treated
     * as no image.
     */
    public void setIcon(String str){
        switch(str){
            case "doc_roof_inst11":{
                if((img_doc11_text!=null) && img_doc11_text.isEmpty()==false){
                    img_doc11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_doc11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "doc_roof_inst12":{
                if((img_doc12_text!=null) && img_doc12_text.isEmpty()==false){
                    img_doc12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_doc12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "doc_roof_inst13":{
                if((img_doc13_text!=null) && img_doc13_text.isEmpty()==false){
                    img_doc13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_doc13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "doc_roof_inst14":{
                if((img_doc14_text!=null) && img_doc14_text.isEmpty()==false){
                    img_doc14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_doc14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "doc_roof_inst15":{
                if((img_doc15_text!=null) && img_doc15_text.isEmpty()==false){
                    img_doc15.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_doc15.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "doc_roof_inst16":{
                if((img_doc16_text!=null) && img_doc16_text.isEmpty()==false){
                    img_doc16.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_doc16.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "doc_roof_inst17":{
                if((img_doc17_text!=null) && img_doc17_text.isEmpty()==false){
                    img_doc17.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_doc17.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "doc_roof_inst2":{
                if((img_docfoundation_text!=null) && img_docfoundation_text.isEmpty()==false){
                    img_foundation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_foundation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "doc_roof_inst3":{
                if((img_docstructure_text!=null) && img_docstructure_text.isEmpty()==false){
                    img_structure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_structure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            case "doc_roof_inst5":{
                if((img_docSPV_text!=null) && img_docSPV_text.isEmpty()==false){
                    img_spv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                else{
                    img_spv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;
            }
            // The handing-over status comes from the database row held in installationbean,
            // through isAllEmpty, not from img_dochanding_text, which is only logged here.
            case "pdn_photo":{
                Log.e("STATUS","&&&"+img_dochanding_text);
                if(isAllEmpty(str)){
                    img_pdn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                else{
                    img_pdn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;
            }

        }
    }
    /**
     * Writes all ten slot strings from memory into the roof-top record for this enquiry: seven
     * through the constructor and three through setters. The handing-over photo is not part of
     * this write, so its separate screen owns that value.
     */
    public void saveData(){
        InstallationRoofTopBean installationRoofTopBean=new InstallationRoofTopBean("inatallation_roof",enq_docno,
                img_docfoundation_text,img_docstructure_text,img_docSPV_text,img_doc13_text,img_doc14_text,img_doc16_text,img_doc17_text);
        installationRoofTopBean.setDoc_roof_inst11(img_doc11_text);
        installationRoofTopBean.setDoc_roof_inst12(img_doc12_text);
        installationRoofTopBean.setDoc_roof_inst15(img_doc15_text);
        db.updateInstallationRoofTopData("inst_document",installationRoofTopBean);


    }
    /**
     * Only "pdn_photo" is checked; any other key returns false. installationbean must already be
     * loaded, because its getter is called directly.
     */
    public boolean isAllEmpty(String str){
        Boolean flag=false;

        switch(str){
            case "pdn_photo":{
                if( (TextUtils.isEmpty(installationbean.getDoc_roof_inst9())) || installationbean.getDoc_roof_inst9()==null ){
                    flag=true;
                }
                break;
            }
        }
        return flag;
    }
    /**
     * Hands ShowDocument enough to fetch one image itself: the table, the where column enqdocno
     * with its value, and the column to read.
     */
    private void displayImage(String key_field){
        Intent intent=new Intent(context,ShowDocument.class);
        Bundle bundle=new Bundle();
        // While the record is editable, the in-memory images are written to the database first, so
        // the image ShowDocument reads matches what the user last picked.
        if(flag_display==false) {
            saveData();
        }
        bundle.putString("docno",enq_docno);
        bundle.putString("key_table","tbl_installation_roof_top");
        bundle.putString("key_where","enqdocno");
        // key_field is the slot key, such as "doc_roof_inst2". ShowDocument uses it as the column to
        // read from tbl_installation_roof_top, looked up by enqdocno. Renaming a slot key
        // therefore changes which column is shown.
        bundle.putString("key_field",key_field);
        // Fixed placeholder values for ShowDocument's optional where-clause and index extras.
        bundle.putString("key_where1","default");
        bundle.putString("key_ind","defaultind");
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Must run before setData and before any listener is attached, because both dereference these
     * views.
     */
    public void getLayout(){
        img_doc11=findViewById(R.id.img_doc11);
        img_doc12=findViewById(R.id.img_doc12);
        img_doc13=findViewById(R.id.img_doc13);
        img_doc14=findViewById(R.id.img_doc14);
        img_doc15=findViewById(R.id.img_doc15);
        img_doc16=findViewById(R.id.img_doc16);
        img_doc17=findViewById(R.id.img_doc17);
        img_foundation=findViewById(R.id.img_foundation);
        img_structure=findViewById(R.id.img_structure);
        img_spv=findViewById(R.id.img_spv);
        img_cable=findViewById(R.id.img_cable);
        img_pdn=findViewById(R.id.img_pdn);
    }
    /**
     * Loads the stored row for this enquiry into the slot strings, so null values from the
     * database behave the same as "" in setIcon and the tap checks. The empty bean is replaced at
     * once by the loaded one.
     */
    private void setData() {
        installationbean=new InstallationRoofTopBean();
        installationbean =db.getInstallationRoofTopInformation("inatallation_roof",enq_docno);
        img_doc11_text=installationbean.getDoc_roof_inst11();
        img_doc12_text=installationbean.getDoc_roof_inst12();
        img_doc13_text=installationbean.getDoc_roof_inst13();
        img_doc14_text=installationbean.getDoc_roof_inst14();
        img_doc15_text=installationbean.getDoc_roof_inst15();
        img_doc16_text=installationbean.getDoc_roof_inst16();
        img_doc17_text=installationbean.getDoc_roof_inst17();
        img_docfoundation_text=installationbean.getDoc_roof_inst2();
        img_docstructure_text=installationbean.getDoc_roof_inst3();
        img_docSPV_text=installationbean.getDoc_roof_inst5();
        img_dochanding_text=installationbean.getDoc_roof_inst9();


        // Paints every slot's icon from the loaded strings; "cable_photo" has no case in setIcon.
        setIcon("doc_roof_inst2");
        setIcon("doc_roof_inst3");
        setIcon("cable_photo");
        setIcon("doc_roof_inst5");
        setIcon("pdn_photo");
        setIcon("doc_roof_inst11");
        setIcon("doc_roof_inst12");
        setIcon("doc_roof_inst13");
        setIcon("doc_roof_inst14");
        setIcon("doc_roof_inst15");
        setIcon("doc_roof_inst16");
        setIcon("doc_roof_inst17");
        // A non-empty install-completed or sync value locks the screen into display-only mode for
        // the rest of its life; the flag is never cleared.
        if(!TextUtils.isEmpty(installationbean.getInst_completed())
                || !TextUtils.isEmpty(installationbean.getSync())){
            flag_display=true;
        }

    }
    /**
     * All flags are cleared first, so a new pick cannot land in a slot chosen earlier. An unknown
     * key leaves every flag false, and the next result is then dropped.
     */
    public void  setFlag(String str){
        img_doc11_flag=false;img_doc12_flag =false;
        img_doc13_flag =false;img_doc14_flag =false;img_doc15_flag =false;
        img_doc16_flag =false;img_doc17_flag =false;img_docfound_flag =false;img_docstruct_flag =false
                ;img_docSPV_flag =false;

        switch(str){
            case "doc_roof_inst11":{
                img_doc11_flag=true;
                break;
            }
            case "doc_roof_inst12":{
                img_doc12_flag=true;
                break;
            }
            case "doc_roof_inst13":{
                img_doc13_flag=true;
                break;
            }
            case "doc_roof_inst14":{
                img_doc14_flag=true;
                break;
            }
            case "doc_roof_inst15":{
                img_doc15_flag=true;
                break;
            }
            case"doc_roof_inst16":{
                img_doc16_flag=true;
                break;
            }
            case"doc_roof_inst17":{
                img_doc17_flag=true;
                break;
            }
            case "doc_roof_inst2":{
                img_docfound_flag=true;
                break;
            }
            case "doc_roof_inst3":{
                img_docstruct_flag=true;
                break;
            }
            case "doc_roof_inst5":{
                img_docSPV_flag=true;
                break;
            }

        }
    }
    /**
     * Shown only for editable slots that already hold an image: Display opens the stored image,
     * and Change leads to the same picker as an empty slot.
     */
    public void showConfirmationAlert(final String keyimage){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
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
    /**
     * Offers camera, gallery or cancel for one slot. The slot key is captured here so the flag is
     * set only once the user has chosen a source.
     */
    public void showConfirmationGallery(final String keyimage){
        final CustomUtility customUtility=new CustomUtility();
        final CharSequence[] items = { "Take Photo", "Choose from Gallery","Cancel"};
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // If the permission check fails, the tap does nothing: no picker opens and no flag
                // is set.
                boolean result= CustomUtility.checkPermission(context);
                if (items[item].equals("Take Photo")) {

                    if (result) {
                        // startActivityForResult returns at once, so setFlag still runs before
                        // onActivityResult is delivered and the result reaches this slot.
                        openCamera();
                        setFlag(keyimage);
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    if (result) {
                        openGallery();
                        setFlag(keyimage);
                    }
                }else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens the gallery picker to choose an image
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);

    }



    /**
     * Returns null for a null Uri, or when neither lookup produces a cursor. Otherwise it returns
     * the DATA path of the first row found, or null if there are no rows or no DATA column.
     */
    public String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }

        // The id is the text after the last colon in the Uri path, e.g. "/document/image:42" gives
        // "42". A path without a colon gives the whole path, but the id is only used for
        // media-documents Uris.
        File file = new File(uri.getPath());
        String[] filePath = file.getPath().split(":");
        String image_id = filePath[filePath.length - 1];
        String filePathres=null;

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Two lookups are made: one by _ID in the external image table (media documents Uris
        // only), and one directly on the returned Uri. Either one can supply the DATA column.
        Cursor cursor = null;
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{image_id}, null);
        }
        Cursor cursor1 = getContentResolver().query(uri, filePathColumn, null, null, null);
        Log.e("CUR1","&&&&"+cursor);
        Log.e("CUR2","&&&&"+cursor1);
        if(cursor==null && cursor1==null){
            return null;
        }
        try {
            // A missing DATA column gives -1; the checks below turn that into a null path rather
            // than a failed read.
            int columnIndex = cursor != null ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
            int column_index = cursor1 != null ? cursor1.getColumnIndex(MediaStore.Images.Media.DATA) : -1;

            // The _ID lookup wins whenever it returns a row, even if DATA is missing there; the
            // direct Uri query is used only when the first cursor is null or empty.
            if (cursor != null && cursor.moveToFirst()) {
                if (columnIndex >= 0) {
                    filePathres = cursor.getString(columnIndex);
                }
            }
            else{
                if (cursor1 != null && cursor1.moveToFirst() && column_index >= 0) {
                    filePathres = cursor1.getString(column_index);
                }
            }
        } finally {
            // Both cursors are closed here whenever they were opened.
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
        }
        return filePathres;

    }
}
