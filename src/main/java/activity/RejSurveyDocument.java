/*
 * Lets the user replace rejected survey document images for one enquiry and write them back to the
 * local database; the enquiry is named by the "enq_docno" intent extra. onCreate loads the stored
 * Base64 strings and the enquiry's rejection markers, shows only the rows whose marker is "X", and
 * wires each row to a viewer or to a camera/gallery picker. Choosing a source first records the
 * target row in one of ten boolean flags. onActivityResult then compresses the returned image to
 * JPEG, Base64-encodes it into that row's string and refreshes the row's icon. saveData writes all
 * ten strings back on back navigation and before the viewer opens, unless the survey is already
 * completed or synced, which makes the screen view-only.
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
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

public class RejSurveyDocument extends AppCompatActivity {

    /*******************
     * Toolbar
     ******************/
    private Toolbar mToolbar;

    Context context;
    /**
     * Used to load the survey and enquiry rows, to write the slot strings back, and by
     * setVisibility to check required documents.
     */
    DatabaseHelper db;

    /**
     * These request codes let onActivityResult tell a camera capture (100) from a gallery pick
     * (101), so the two values must stay distinct.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    /**
     * Handed to the camera app as EXTRA_OUTPUT and carried across recreation in the saved-state
     * bundle.
     */
    private Uri fileUri; // file url to store image/video
    /**
     * Static, so the capture path can outlive a recreated instance in the same process;
     * onRestoreInstanceState reads the bundle copy only when this is null. onActivityResult
     * decodes from this path and then deletes the file.
     */
    private static String imageStoragePath;
    /**
     * getOutputMediaFile returns a file only for this type value and null for any other.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Passed to CameraUtils.optimizeBitmap when a camera capture is decoded.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;


    /**
     * One clickable row per document slot. setData hides the rows that were not rejected, and
     * setIcon paints each row's status mark.
     */
    TextView img_shadow_free_area,img_land_khasra,img_land_map,img_land_b1,img_id_proof,img_passport_photo,img_caste_certificate,img_bank_account,
            img_payment_slip,img_borewell_image;
    /**
     * Base64 JPEG data per slot, loaded from the database and overwritten by new captures. Null or
     * empty means no image: a click then goes straight to the picker and setIcon shows the red
     * mark.
     */
    String img_shadow_free_area_text="",img_land_khasra_text="",img_land_map_text="",img_land_b1_text="",img_id_proof_text="",img_passport_photo_text="",img_caste_certificate_text="",img_bank_account_text="",
            img_payment_slip_text="",img_borewell_image_text="";

    /**
     * Becomes true once the survey has a completion or sync value. After that, clicks only open
     * the viewer and nothing is saved.
     */
    Boolean flag_display=false;

    /**
     * Source of the stored slot strings and of the completion and sync values that setData reads.
     */
    SurveyBean surveybean;

    /**
     * The enquiry document number from the launching intent. It keys the survey and enquiry
     * lookups, the bean that saveData writes and the viewer extras.
     */
    String enq_docno=null;

    /**
     * Selects which slot the next camera or gallery result lands in. setFlag clears all ten before
     * setting one, so at most one is true; with all false, a result is encoded but stored nowhere.
     * The order here matches the array in onSaveInstanceState.
     */
    boolean shadow_free_flag=false,khasra_land_flag=false,
            map_of_land_flag=false,b1_of_land_flag=false,id_proof_flag=false,passport_photo_flag=false,
            caste_certificate_flag=false,bank_account_flag=false,payment_slip_flag=false,borewell_image_flag=false;

    /**
     * Holds the per-document rejection markers that decide which rows setData shows.
     */
    EnquiryBean enquiryBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        context=RejSurveyDocument.this;
        db=new DatabaseHelper(context);

        /*******************
         * Toolbar
         ******************/
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rejected Document");

        // getExtras() is null when the intent carries no extras, so launching this screen without
        // them fails here.
        enq_docno = getIntent().getExtras().getString("enq_docno");

        // The row views must be bound before setData and the listeners below touch them.
        getLayout();
        surveybean = new SurveyBean();
        // The freshly built bean is replaced by the database result, and setData dereferences it
        // directly, so this lookup has to return a bean.
        surveybean = db.getSurveyInformation("survey_rej",enq_docno);

        enquiryBean = new EnquiryBean();
        enquiryBean = db.getEnquiryInformation(enq_docno);
        // Besides filling the slots, setData decides flag_display; the listeners read that value
        // at click time, not at registration.
        setData();

        // Every row's click follows the same three-way rule: view-only mode opens the viewer, an
        // empty slot opens the source picker, and a filled slot asks whether to display or change.
        // The key string passed on must match the cases in setIcon and setFlag, and displayImage
        // sends it as the field name.
        img_shadow_free_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_shadow_free");
                else if(img_shadow_free_area_text==null || img_shadow_free_area_text.isEmpty())
                    showConfirmationGallery("img_shadow_free");
                else
                    showConfirmationAlert("img_shadow_free");
            }
        });

        img_land_khasra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_land_khasra");
                else if(img_land_khasra_text==null || img_land_khasra_text.isEmpty())
                    showConfirmationGallery("img_land_khasra");
                else
                    showConfirmationAlert("img_land_khasra");
            }
        });

        img_land_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_land_map");
                else if(img_land_map_text==null || img_land_map_text.isEmpty())
                    showConfirmationGallery("img_land_map");
                else
                    showConfirmationAlert("img_land_map");
            }
        });

        img_land_b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_land_b1");
                else if(img_land_b1_text==null || img_land_b1_text.isEmpty())
                    showConfirmationGallery("img_land_b1");
                else
                    showConfirmationAlert("img_land_b1");
            }
        });

        img_id_proof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_id_proof");
                else if(img_id_proof_text==null || img_id_proof_text.isEmpty())
                    showConfirmationGallery("img_id_proof");
                else
                    showConfirmationAlert("img_id_proof");
            }
        });

        img_passport_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_passport_photo");
                else if(img_passport_photo_text==null || img_passport_photo_text.isEmpty())
                    showConfirmationGallery("img_passport_photo");
                else
                    showConfirmationAlert("img_passport_photo");
            }
        });

        img_caste_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_caste_certificate");
                else if(img_caste_certificate_text==null || img_caste_certificate_text.isEmpty())
                    showConfirmationGallery("img_caste_certificate");
                else
                    showConfirmationAlert("img_caste_certificate");
            }
        });

        img_bank_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_bank_account");
                else if(img_bank_account_text==null || img_bank_account_text.isEmpty())
                    showConfirmationGallery("img_bank_account");
                else
                    showConfirmationAlert("img_bank_account");
            }
        });

        img_payment_slip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_payment_slip");
                else if(img_payment_slip_text==null || img_payment_slip_text.isEmpty())
                    showConfirmationGallery("img_payment_slip");
                else
                    showConfirmationAlert("img_payment_slip");
            }
        });

        img_borewell_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display)
                    displayImage("img_borewell_image");
                else if(img_borewell_image_text==null || img_borewell_image_text.isEmpty())
                    showConfirmationGallery("img_borewell_image");
                else
                    showConfirmationAlert("img_borewell_image");
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Up navigation goes through onBackPressed, so it saves exactly like the hardware back
        // button.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // In view-only mode nothing is written back; otherwise the current strings are saved
        // before the activity finishes.
        if(!flag_display){
            saveData();
        }
        super.onBackPressed();
    }


    /*
     * Open camera
     * first check camera permissions before open camera.
     * */
    public void openCamera() {
        // Without camera permission nothing is launched, although showConfirmationGallery still
        // sets the slot flag afterwards.
        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            // imageStoragePath is updated only when a file path was produced; otherwise it keeps
            // its earlier value.
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }

            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            // With EXTRA_OUTPUT the camera app writes the full capture to the given uri instead of
            // returning it in the result intent, which is why the result handler decodes from
            // imageStoragePath.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Creating file uri to store image/video
     */
    public Uri getOutputMediaFileUri(int type) {
        // Wraps the file chosen by getOutputMediaFile in a file-scheme uri.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * returning image
     */
    private static File getOutputMediaFile(int type) {


        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the folder under the public Pictures directory cannot be created, the method
            // returns null and no path is produced.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // File names use second-precision timestamps in the default locale, so two requests within
        // the same second get the same name. The pattern yyyyMMdd_HHmmss gives "IMG_" plus 15
        // characters plus ".jpg".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        // Only MEDIA_TYPE_IMAGE is supported; any other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        // Only the path is built here; the file itself is not created.
        return mediaFile;
    }

    /**
     * Saving file uri in bundle on screen rotation
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps what a pending camera or gallery result needs in case the activity is recreated
        // while the other app is in front.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_path", imageStoragePath);
        // The flag order here defines the array layout that onRestoreInstanceState reads back, so
        // the two must change together.
        outState.putBooleanArray("slot_flags", new boolean[]{shadow_free_flag, khasra_land_flag, map_of_land_flag, b1_of_land_flag, id_proof_flag, passport_photo_flag, caste_certificate_flag, bank_account_flag, payment_slip_flag, borewell_image_flag});
    }

    /**
     * Restoring file uri from bundle on screen rotation
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        // The static path wins while it is still set in this process; the bundle copy is used only
        // after the static value was lost.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
        boolean[] flags = savedInstanceState.getBooleanArray("slot_flags");
        // A missing or wrong-length array leaves every flag at its default false, so a result
        // arriving then is stored in no slot.
        if (flags != null && flags.length == 10) {
            shadow_free_flag = flags[0];
            khasra_land_flag = flags[1];
            map_of_land_flag = flags[2];
            b1_of_land_flag = flags[3];
            id_proof_flag = flags[4];
            passport_photo_flag = flags[5];
            caste_certificate_flag = flags[6];
            bank_account_flag = flags[7];
            payment_slip_flag = flags[8];
            borewell_image_flag = flags[9];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // A cancelled capture changes nothing, and the slot flag stays set until the next
            // setFlag call.
            if (resultCode == RESULT_OK) {
                ByteArrayOutputStream bytearrayoutputstream;
                Bitmap bitmap = null;
                try {
                    // Decoding goes through CameraUtils with BITMAP_SAMPLE_SIZE. A
                    // NullPointerException thrown there is logged and leaves bitmap null.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                // Without a bitmap the method returns before any slot changes and before the
                // capture file is deleted.
                if (bitmap == null) {
                    return;
                }
                bytearrayoutputstream = new ByteArrayOutputStream();
                // The image is compressed to JPEG at quality 80, and these bytes, Base64-encoded,
                // become the stored slot string.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytearrayoutputstream);
                byte[] array = bytearrayoutputstream.toByteArray();

                // setFlag leaves at most one flag true, so at most one of these blocks runs. Each
                // block refreshes its row's mark at once, turning it green.
                if(shadow_free_flag){
                    img_shadow_free_area_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_shadow_free");
                }
                if(khasra_land_flag){
                    img_land_khasra_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_land_khasra");
                }
                if(map_of_land_flag){
                    img_land_map_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_land_map");
                }
                if(b1_of_land_flag){
                    img_land_b1_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_land_b1");
                }
                if(id_proof_flag){
                    img_id_proof_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_id_proof");
                }
                if(passport_photo_flag){
                    img_passport_photo_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_passport_photo");
                }
                if(caste_certificate_flag){
                    img_caste_certificate_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_caste_certificate");
                }
                if(bank_account_flag){
                    img_bank_account_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_bank_account");
                }
                if(payment_slip_flag){
                    img_payment_slip_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_payment_slip");
                }
                if(borewell_image_flag){
                    img_borewell_image_text = Base64.encodeToString(array, Base64.DEFAULT);
                    setIcon("img_borewell_image");
                }
                // delete from directory
                File file = new File(imageStoragePath);
                if(file.exists())
                    file.delete();
            }
        }else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            // A cancelled pick or a missing result intent leaves every slot unchanged.
            if (resultCode == RESULT_OK && data != null) {

                Uri selectedImageUri = data.getData();
                // The content uri is resolved to a filesystem path because
                // BitmapFactory.decodeFile needs one; the result is null when no path is found.
                String realPath = getImagePath(selectedImageUri);

                BitmapFactory.Options o = new BitmapFactory.Options();
                // inSampleSize 4 decodes a quarter of the width and a quarter of the height. For
                // example, a 4000x3000 photo becomes 1000x750, which is 1/16 of the pixels.
                o.inSampleSize = 4;
                Bitmap bm = null;

                try {
                    Log.e("IMAGEURI", "&&&&"+selectedImageUri);
                    if (selectedImageUri != null) {
                        // If realPath is null or unreadable, decodeFile returns null, so compress
                        // throws and the catch below shows the toast instead of storing anything.
                        bm = BitmapFactory.decodeFile(realPath,o);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 80, bytearrayoutputstream);
                        byte[] array = bytearrayoutputstream.toByteArray();
                        Log.e("BYTEARRAY","&&&&"+array.toString());
                        // Uses the same single-slot dispatch as the camera branch.
                        if(shadow_free_flag){
                            img_shadow_free_area_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_shadow_free");
                        }
                        if(khasra_land_flag){
                            img_land_khasra_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_land_khasra");
                        }
                        if(map_of_land_flag){
                            img_land_map_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_land_map");
                        }
                        if(b1_of_land_flag){
                            img_land_b1_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_land_b1");
                        }
                        if(id_proof_flag){
                            img_id_proof_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_id_proof");
                        }
                        if(passport_photo_flag){
                            img_passport_photo_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_passport_photo");
                        }
                        if(caste_certificate_flag){
                            img_caste_certificate_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_caste_certificate");
                        }
                        if(bank_account_flag){
                            img_bank_account_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_bank_account");
                        }
                        if(payment_slip_flag){
                            img_payment_slip_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_payment_slip");
                        }
                        if(borewell_image_flag){
                            img_borewell_image_text = Base64.encodeToString(array, Base64.DEFAULT);
                            setIcon("img_borewell_image");
                        }
                    }


                } catch (Exception e) {
                    // A failure in decoding or compressing is logged and reported with a toast,
                    // and the slot keeps its previous string.
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows a row and paints its mark only if tbl_req_doc holds a record matching doctype, scheme,
     * category and the row key as field; otherwise it hides the row. The key is used both as a
     * switch case and as the stored field value, and an unknown key does nothing.
     */
    public void setVisibility(String key,String doctype,String scheme, String category){
        switch (key) {
            case "img_shadow_free":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_shadow_free");
                }else {
                    img_shadow_free_area.setVisibility(View.GONE);
                }
                break;
            case "img_land_khasra":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_land_khasra");
                }else {
                    img_land_khasra.setVisibility(View.GONE);
                }
                break;
            case "img_land_b1":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_land_b1");
                }else {
                    img_land_b1.setVisibility(View.GONE);
                }
                break;
            case "img_land_map":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_land_map");
                }else {
                    img_land_map.setVisibility(View.GONE);
                }
                break;
            case "img_id_proof":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_id_proof");
                }else {
                    img_id_proof.setVisibility(View.GONE);
                }
                break;
            case "img_passport_photo":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_passport_photo");
                }else {
                    img_passport_photo.setVisibility(View.GONE);
                }
                break;
            case "img_caste_certificate":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_caste_certificate");
                }else {
                    img_caste_certificate.setVisibility(View.GONE);
                }
                break;
            case "img_bank_account":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_bank_account");
                }else {
                    img_bank_account.setVisibility(View.GONE);
                }
                break;
            case "img_payment_slip":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_payment_slip");
                }else {
                    img_payment_slip.setVisibility(View.GONE);
                }
                break;
            case "img_borewell_image":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"field",key)){
                    setIcon("img_borewell_image");
                }else {
                    img_borewell_image.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Keeps the ic_mendotry drawable on the left and swaps the right one: a green check mark when
     * the slot string is non-empty, the red icon when it is null or empty. Unknown keys are
     * ignored. The method only reads state, so it can run after any change to a slot string.
     */
    public void setIcon(String keyimage){
        switch (keyimage){
            case "img_shadow_free":
                if(img_shadow_free_area_text!=null && !img_shadow_free_area_text.isEmpty())
                    img_shadow_free_area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_shadow_free_area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);
                break;
            case "img_land_khasra":
                if(img_land_khasra_text!=null && !img_land_khasra_text.isEmpty())
                    img_land_khasra.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_land_khasra.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);
                break;
            case "img_land_b1":
                if(img_land_b1_text!=null && !img_land_b1_text.isEmpty())
                    img_land_b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_land_b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);
                break;
            case "img_land_map":
                if(img_land_map_text!=null && !img_land_map_text.isEmpty())
                    img_land_map.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_land_map.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);
                break;
            case "img_id_proof":
                if(img_id_proof_text!=null && !img_id_proof_text.isEmpty())
                    img_id_proof.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_id_proof.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);
                break;
            case "img_passport_photo":
                if(img_passport_photo_text!=null && !img_passport_photo_text.isEmpty())
                    img_passport_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_passport_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);
                break;
            case "img_caste_certificate":
                if(img_caste_certificate_text!=null && !img_caste_certificate_text.isEmpty())
                    img_caste_certificate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_caste_certificate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);
                break;
            case "img_bank_account":
                if(img_bank_account_text!=null && !img_bank_account_text.isEmpty())
                    img_bank_account.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_bank_account.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);
                break;
            case "img_payment_slip":
                if(img_payment_slip_text!=null && !img_payment_slip_text.isEmpty())
                    img_payment_slip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_payment_slip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);
                break;
            case "img_borewell_image":
                if(img_borewell_image_text!=null && !img_borewell_image_text.isEmpty())
                    img_borewell_image.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0);
                else
                    img_borewell_image.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0);

                break;
        }

    }



    /**
     * Writes all ten slot strings under enq_docno in one update, passing "documents" to
     * updateRejSurveyData. The constructor arguments are positional, so their order must follow
     * SurveyBean's constructor. Slots the user never touched are written back with the values
     * setData loaded.
     */
    public void saveData() {
        SurveyBean bean = new SurveyBean(
                enq_docno,
                img_shadow_free_area_text,
                img_land_khasra_text,
                img_land_map_text,
                img_land_b1_text,
                img_id_proof_text,
                img_passport_photo_text,
                img_caste_certificate_text,
                img_bank_account_text,
                img_payment_slip_text,
                img_borewell_image_text
        );
        db.updateRejSurveyData("documents", bean);
    }

    /**
     * Saves first, unless view-only, so the database holds the current in-memory strings. It then
     * starts ShowDocument with extras naming the table tbl_survey_rej, the key column enqdocno,
     * this docno and the slot key as the field.
     */
    private void displayImage(String keyimage) {

        Intent intent = new Intent(context, ShowDocument.class);
        Bundle b = new Bundle();
        if(!flag_display)
            saveData();
        b.putString("docno",enq_docno);
        b.putString("key_table","tbl_survey_rej");
        b.putString("key_where","enqdocno");
        b.putString("key_field",keyimage);
        b.putString("key_where1","default");
        b.putString("key_ind","defaultind");
        intent.putExtras(b);
        startActivity(intent);

    }

    /**
     * Binds the ten row views from activity_document. Each id must exist in that layout, because
     * later calls use these fields without null checks.
     */
    public void getLayout(){
        img_shadow_free_area = (TextView)findViewById(R.id.shadow_free_doc);
        img_land_khasra = (TextView)findViewById(R.id.khasra_doc);
        img_land_map = (TextView)findViewById(R.id.map_doc);
        img_land_b1 = (TextView)findViewById(R.id.b_one_doc);
        img_id_proof = (TextView)findViewById(R.id.id_proof_doc);
        img_passport_photo = (TextView)findViewById(R.id.passport_photo_doc);
        img_caste_certificate = (TextView)findViewById(R.id.caste_certificate_doc);
        img_bank_account = (TextView)findViewById(R.id.bank_account_doc);
        img_payment_slip = (TextView)findViewById(R.id.payment_slip);
        img_borewell_image = (TextView)findViewById(R.id.borewell_image);



    }


    /**
     * The strings are copied before any setIcon call because setIcon colours each row from them. A
     * row stays visible only when its rejection marker equals "X"; writing "X".equals(...) also
     * treats a null marker as not rejected.
     */
    private void setData(){
        img_shadow_free_area_text = surveybean.getImg_shadow_free();
        img_land_khasra_text      = surveybean.getImg_land_khasra();
        img_land_map_text         = surveybean.getImg_land_map();
        img_land_b1_text          = surveybean.getImg_land_b1();
        img_id_proof_text         = surveybean.getImg_id_proof();
        img_passport_photo_text   = surveybean.getImg_passport_photo();
        img_caste_certificate_text= surveybean.getImg_caste_certificate();
        img_bank_account_text     = surveybean.getImg_bank_account();
        img_payment_slip_text     = surveybean.getImg_payment_slip();
        img_borewell_image_text   = surveybean.getImg_borewell_image();

        if("X".equals(enquiryBean.getImgshadowfree_rej()))
            setIcon("img_shadow_free");
        else
            img_shadow_free_area.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getImglandkhasra_rej()))
            setIcon("img_land_khasra");
        else
            img_land_khasra.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getImglandmap_rej()))
            setIcon("img_land_map");
        else
            img_land_map.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getImglandb1_rej()))
            setIcon("img_land_b1");
        else
            img_land_b1.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getImgidproof_rej()))
            setIcon("img_id_proof");
        else
            img_id_proof.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getImgpassportphoto_rej()))
            setIcon("img_passport_photo");
        else
            img_passport_photo.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getImgcastecertificate_rej()))
            setIcon("img_caste_certificate");
        else
            img_caste_certificate.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getImgbankaccount_rej()))
            setIcon("img_bank_account");
        else
            img_bank_account.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getImgpaymentslip_rej()))
            setIcon("img_payment_slip");
        else
            img_payment_slip.setVisibility(View.GONE);

        if("X".equals(enquiryBean.getImgborewellimage_rej()))
            setIcon("img_borewell_image");
        else
            img_borewell_image.setVisibility(View.GONE);

        // A non-empty completion or sync value switches the screen to view-only. Clicks then open
        // the viewer, and back navigation skips saving.
        if(!TextUtils.isEmpty(surveybean.getSurvey_completed()) || !TextUtils.isEmpty(surveybean.getSync()))
            flag_display = true;


    }

    /**
     * Clears every flag before setting the one for keyimage, so a later result cannot land in two
     * slots; an unrecognised key leaves all ten false.
     */
    public void setFlag(String keyimage){
        shadow_free_flag = false;
        khasra_land_flag = false;
        map_of_land_flag = false;
        b1_of_land_flag = false;
        id_proof_flag = false;
        passport_photo_flag = false;
        caste_certificate_flag = false;
        bank_account_flag = false;
        payment_slip_flag = false;
        borewell_image_flag = false;

        switch (keyimage) {
            case "img_shadow_free":
                shadow_free_flag = true;
                break;
            case "img_land_khasra":
                khasra_land_flag = true;
                break;
            case "img_land_map":
                map_of_land_flag = true;
                break;
            case "img_land_b1":
                b1_of_land_flag = true;
                break;
            case "img_id_proof":
                id_proof_flag = true;
                break;
            case "img_passport_photo":
                passport_photo_flag = true;
                break;
            case "img_caste_certificate":
                caste_certificate_flag = true;
                break;
            case "img_bank_account":
                bank_account_flag = true;
                break;
            case "img_payment_slip":
                payment_slip_flag = true;
                break;
            case "img_borewell_image":
                borewell_image_flag = true;
                break;
        }
    }

    /**
     * Shown for a slot that already holds an image. Display opens the viewer, saving first unless
     * view-only, and Change reopens the source picker for the same key.
     */
    public void showConfirmationAlert(final String changeimage) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                context);
        // Setting Dialog Title
        alertDialog.setTitle("Confirmation");
        // Setting Dialog Message
        alertDialog
                .setMessage("Image already saved, Do you want to change it or display?");

        alertDialog.setPositiveButton("Display",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        displayImage(changeimage);
                    }
                });

        alertDialog.setNegativeButton("Change",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showConfirmationGallery(changeimage);
                    }
                });
        alertDialog.show();

    }

    /**
     * Offers camera, gallery or cancel for one slot. Both sources need
     * CustomUtility.checkPermission to pass; otherwise the choice does nothing. The slot flag is
     * set right after the other activity is started, which still comes before onActivityResult,
     * since that is delivered later on the main thread.
     */
    public void showConfirmationGallery(final String keyimage) {

        final CustomUtility customUtility= new CustomUtility();

        final CharSequence[] items = { "Take Photo", "Choose from Gallery",
                "Cancel" };
        AlertDialog.Builder  builder = new AlertDialog.Builder (context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int item) {
                boolean result = CustomUtility.checkPermission(context);

                // Choices are matched by their label text, so renaming an entry in items must be
                // mirrored in these comparisons.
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

    /**
     * Asks for any image through ACTION_GET_CONTENT wrapped in a chooser. The result arrives with
     * GALLERY_IMAGE_REQUEST_CODE, and its data uri is resolved by getImagePath.
     */
    public void openGallery() {
        Intent galleyintent = new Intent();
        galleyintent.setType("image/*");
        galleyintent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleyintent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }


    /**
     * Tries to turn a picker uri into a filesystem path through MediaStore's DATA column and
     * returns the path held in scheme. It returns null for a null uri or when neither query yields
     * a readable row.
     */
    public String getImagePath(Uri uri) {
        String document_id=null,scheme = null;
        if (uri == null) {
            return null;
        }
        String filePath = new File(uri.getPath()).getPath();
        // Only the last segment survives the loop: a path "/document/image:42" gives "42", and a
        // path with no ':' keeps the whole path as the id.
        String idSplit[]=filePath.split(":");
        // the media id is the part after the last ':'
        for(String id:idSplit){
            document_id = id;
        }

        String[] projection = {MediaStore.Images.Media.DATA};
        // First looks the id up in the external image table (media documents uris only), then
        // separately queries the uri itself for its DATA column.
        Cursor cur1 = null;
        // The id lookup runs only for uris from the media documents provider; for other uris cur1
        // stays null.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cur1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        }
        // This direct query runs for every uri, and its DATA column is located with
        // getColumnIndexOrThrow below.
        Cursor cur2 = getContentResolver().query(uri, projection, null, null, null);
        Log.e("CUR1","&&&&"+cur1);
        Log.e("CUR2","&&&&"+cur2);
        if ((cur1 != null) || (cur2!= null)) {
            try {
                // The id lookup has priority; the direct query is read only when the first cursor
                // is missing or has no row.
                if(cur1 != null && cur1.moveToFirst()){
                    int column_index1 = cur1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    scheme = cur1.getString(column_index1);
                }else if(cur2 != null && cur2.moveToFirst()){
                    int column_index2 = cur2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    scheme = cur2.getString(column_index2);
                }
            } catch (IllegalArgumentException e) {
                // A missing DATA column is logged, and the method then returns whatever scheme
                // already held, which is null here.
                e.printStackTrace();
            } finally {
                // Both cursors are closed whether or not a row was read.
                if (cur1 != null) cur1.close();
                if (cur2 != null) cur2.close();
            }
        }
        return scheme;
    }

}
