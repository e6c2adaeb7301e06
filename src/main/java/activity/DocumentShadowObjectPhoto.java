/*
 * An activity that lets the user attach up to four shadow-object photos to one rooftop survey
 * enquiry, identified by the enq_docno extra. Each photo is held as a Base64 JPEG string in one of
 * four text fields, and each has a matching TextView slot and flag. Tapping an empty slot offers
 * camera or gallery; tapping a filled slot offers Display or Change. setFlag marks the one slot
 * that the next onActivityResult fills, and that result is then compressed, encoded and shown with
 * a green tick. saveData writes all four strings to DatabaseHelper on back, on the home button and
 * before an image is displayed.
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

public class DocumentShadowObjectPhoto extends AppCompatActivity {
    Context context;

    /**
     * Base64 JPEG text for each slot. Null or empty means no image, which decides both the tap
     * behaviour and the red or green icon in setIcon.
     */
    String img_doc_8_text="";
    String img_doc_9_text="";
    String img_doc_10_text="";
    String img_doc_11_text="";
    /**
     * While this is false, displayImage saves first. Nothing in this class sets it to true.
     */
    Boolean flag_display = false;

    TextView img_doc_8, img_doc_9, img_doc_10, img_doc_11;
    private Toolbar mToolbar;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Static path of the file the camera was told to write into. onActivityResult reads it back,
     * and the saved-state bundle carries it across recreation.
     */
    private static String imageStoragePath;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    SurveyRoofTopBean surveyRoofTopBean;

    private Uri fileUri;
    String enq_docno=null,key_ind=null;
    /**
     * Passed with the camera file path to CameraUtils.optimizeBitmap when a captured photo is
     * loaded.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;

    DatabaseHelper db;
    /**
     * Target-slot markers set by setFlag. After setFlag at most one is true, and onActivityResult
     * writes the new image into every slot whose flag is set.
     */
    boolean img_doc_8_flag =false;
    boolean img_doc_9_flag =false;
    boolean img_doc_10_flag =false;
    boolean img_doc_11_flag =false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooftop_shadow_object_photo);
        context = this;
        db = new DatabaseHelper(context);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        final android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("Shadow Object Photo's ");

        // enq_docno keys the survey row that setData reads and saveData writes.
        Bundle bundle = getIntent().getExtras();
        enq_docno = bundle.getString("enq_docno");
        key_ind = bundle.getString("key_ind");

        // getLayout must run before setData, because setIcon draws on the TextViews it looks up.
        getLayout();
        setData();
        // Each of the four slots follows the same rule: with no stored text it goes straight to
        // the photo-source picker, and otherwise it asks whether to display or change the saved
        // image.
        img_doc_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (img_doc_8_text==null || img_doc_8_text.isEmpty())
                    showConfirmationGallery("doc_img_doc8");
                else
                    showConfirmationAlert("doc_img_doc8");
            }
        });
        img_doc_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (img_doc_9_text==null || img_doc_9_text.isEmpty())
                    showConfirmationGallery("doc_img_doc9");
                else
                    showConfirmationAlert("doc_img_doc9");
            }
        });
        img_doc_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (img_doc_10_text==null || img_doc_10_text.isEmpty())
                    showConfirmationGallery("doc_img_doc10");
                else
                    showConfirmationAlert("doc_img_doc10");
            }
        });
        img_doc_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (img_doc_11_text==null || img_doc_11_text.isEmpty())
                    showConfirmationGallery("doc_img_doc11");
                else
                    showConfirmationAlert("doc_img_doc11");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){
            // Up navigation goes through onBackPressed, so leaving this way also saves the images.
            case android.R.id.home:
                onBackPressed();
                return true;

            // The sign-out item is consumed here with no action.
            case R.id.action_signout:

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Saving before super.onBackPressed writes the four strings to the database before the
        // activity finishes, so newly taken photos are kept.
        saveData();
        super.onBackPressed();
    }

    /**
     * Opens camera app to capture image
     */
    public void openCamera() {
        // With permissions missing, nothing happens and no result arrives.
        if (CameraUtils.checkPermissions(context)) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The file is null if the picture directory can't be created. In that case
            // imageStoragePath keeps whatever value it held before.
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);

            // EXTRA_OUTPUT makes the camera write the full image to this file rather than return
            // it in the result intent, which is why onActivityResult reads from imageStoragePath.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            startActivityForResult(captureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Wraps this class's own getOutputMediaFile in a file URI. openCamera uses the CameraUtils
     * version instead.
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
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the directory is missing and cannot be created.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The timestamp has one-second resolution, so two calls within the same second build the
        // same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File mediaFile;
        // Only MEDIA_TYPE_IMAGE (1) yields a file. Any other type gives null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"
                    + timeStamp + ".jpg");
        }else {
            return null;
        }
        return mediaFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps fileUri, the camera file path and the slot flags across recreation of the
        // activity, for example after rotation while another app is in front.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_storage_path", imageStoragePath);
        // The array order 8, 9, 10, 11 must match the indices read back in onRestoreInstanceState.
        outState.putBooleanArray("img_doc_flags", new boolean[]{img_doc_8_flag, img_doc_9_flag, img_doc_10_flag, img_doc_11_flag});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        String savedPath = savedInstanceState.getString("image_storage_path");
        // A missing saved path leaves the current static value untouched instead of clearing it.
        if (savedPath != null) {
            imageStoragePath = savedPath;
        }
        boolean[] flags = savedInstanceState.getBooleanArray("img_doc_flags");
        // Flags are restored only when all four are present. Otherwise the current values stay.
        if (flags != null && flags.length == 4) {
            img_doc_8_flag = flags[0];
            img_doc_9_flag = flags[1];
            img_doc_10_flag = flags[2];
            img_doc_11_flag = flags[3];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap= null;
                try {
                    // A NullPointerException here, for example from a null path, is caught. The
                    // bitmap then stays null and the method returns below.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // On a failed load, no slot changes and the camera file is left in place.
                if (bitmap == null) {
                    return;
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Both the camera and gallery paths re-encode as JPEG at quality 80 before Base64
                // encoding, so every stored string is JPEG data.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

                byte[] byteArray = stream.toByteArray();

                // The same encoded bytes go to every flagged slot. setFlag ensures this is at most
                // one slot, and if none is flagged the image is discarded.
                if (img_doc_8_flag) {
                    img_doc_8_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_img_doc8");
                }
                if (img_doc_9_flag) {
                    img_doc_9_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_img_doc9");
                }
                if (img_doc_10_flag) {
                    img_doc_10_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_img_doc10");
                }
                if (img_doc_11_flag) {
                    img_doc_11_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_img_doc11");
                }

                // The temporary camera file is removed once it is encoded. From then on the photo
                // exists only in the text field until saveData stores it.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }else if (requestCode == GALLERY_IMAGE_REQUEST_CODE){
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri imageuri = data.getData();

                    // getImagePath resolves the content URI to a file path through MediaStore. It
                    // may return null.
                    String imagepath = getImagePath(imageuri);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes at a quarter of the width and height, so a
                    // 4000x3000 image becomes 1000x750.
                    options.inSampleSize = 4;
                    try {

                        Log.e("IMAGEURI", "&&&&" + imageuri);
                        if (imageuri != null) {
                            // If the path can't be decoded, the failure that follows is caught
                            // below and the user sees a toast instead of the slot being filled.
                            Bitmap bitmap = BitmapFactory.decodeFile(imagepath, options);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

                            byte[] byteArray = stream.toByteArray();
                            Log.e("BYTEARRAY", "&&&&" + byteArray.toString());

                            if (img_doc_8_flag) {
                                img_doc_8_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_img_doc8");
                            }
                            if (img_doc_9_flag) {
                                img_doc_9_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_img_doc9");
                            }
                            if (img_doc_10_flag) {
                                img_doc_10_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_img_doc10");
                            }
                            if (img_doc_11_flag) {
                                img_doc_11_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_img_doc11");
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
     * The left drawable is always ic_mendotry. The right one is the green tick when the slot's
     * text is non-empty and red_icn otherwise. An unknown key changes nothing.
     */
    public void setIcon(String keyValue){
        switch (keyValue){
            case "doc_img_doc8":
                if (img_doc_8_text!=null && !img_doc_8_text.isEmpty())
                    img_doc_8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    img_doc_8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_img_doc9":
                if (img_doc_9_text!=null && !img_doc_9_text.isEmpty())
                    img_doc_9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    img_doc_9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_img_doc10":
                if (img_doc_10_text!=null && !img_doc_10_text.isEmpty())
                    img_doc_10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    img_doc_10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_img_doc11":
                if (img_doc_11_text!=null && !img_doc_11_text.isEmpty())
                    img_doc_11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                else
                    img_doc_11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
        }
    }

    public void saveData(){

        // The bean carries the section name, the enquiry number and the four image strings, with
        // an empty last argument.
        SurveyRoofTopBean surveyRoofTopBean = new SurveyRoofTopBean("shadow_object_photo"
                ,enq_docno
                ,img_doc_8_text
                ,img_doc_9_text
                ,img_doc_10_text
                ,img_doc_11_text
                ,"");

        // The update is keyed by the section name "shadow_object_photo", while setData reads with
        // "survey_roof_top".
        db.updateSurveyRoofTopData("shadow_object_photo", surveyRoofTopBean );

    }

    private void displayImage(String keyimage){
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle bundle = new Bundle();

        // Saving first puts the current in-memory image into the database, so ShowDocument reads
        // the latest version rather than an older one.
        if (!flag_display)
            saveData();

        // These keys tell ShowDocument which table, which row (enqdocno equal to this enquiry) and
        // which image column to load.
        bundle.putString("docno",enq_docno);
        bundle.putString("key_table", "tbl_survey_roof_top");
        bundle.putString("key_where", "enqdocno");
        bundle.putString("key_field", keyimage);
        // key_where1 and key_ind are fixed values here, independent of the key_ind extra this
        // activity received.
        bundle.putString("key_where1", "default");
        bundle.putString("key_ind", "defaultind");

        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void getLayout() {
        img_doc_8 = (TextView) findViewById(R.id.img_doc_8);
        img_doc_9 = (TextView) findViewById(R.id.img_doc_9);
        img_doc_10 = (TextView) findViewById(R.id.img_doc_10);
        img_doc_11 = (TextView) findViewById(R.id.img_doc_11);
    }

    private void setData(){
        surveyRoofTopBean = new SurveyRoofTopBean();
        // The bean created on the previous line is replaced by the database result. Its image
        // strings may be null, which the click handlers and setIcon treat as empty.
        surveyRoofTopBean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);

        img_doc_8_text = surveyRoofTopBean.getImg_doc8();
        img_doc_9_text = surveyRoofTopBean.getImg_doc9();
        img_doc_10_text = surveyRoofTopBean.getImg_doc10();
        img_doc_11_text = surveyRoofTopBean.getImg_doc11();

        // Draws the initial red or green state of all four slots from the loaded strings.
        setIcon("doc_img_doc8");
        setIcon("doc_img_doc9");
        setIcon("doc_img_doc10");
        setIcon("doc_img_doc11");
    }

    public void setFlag(String keyimage){
        // Clearing all four first keeps at most one slot targeted. An unknown key leaves none set,
        // so the next result fills nothing.
        img_doc_8_flag =false;
        img_doc_9_flag =false;
        img_doc_10_flag =false;
        img_doc_11_flag =false;
        switch (keyimage) {
            case "doc_img_doc8":
                img_doc_8_flag =true;
                break;
            case "doc_img_doc9":
                img_doc_9_flag =true;
                break;
            case "doc_img_doc10":
                img_doc_10_flag =true;
                break;
            case "doc_img_doc11":
                img_doc_11_flag =true;
                break;
        }
    }

    public void showConfirmationAlert(final String keyimage){
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle("Confirmation");
        b.setMessage("Image already saved, Do you want to change it or display?");
        // Display opens the stored image through displayImage, and Change goes back to the
        // photo-source picker for the same slot.
        b.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                displayImage(keyimage);
            }
        });
        b.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showConfirmationGallery(keyimage);
            }
        });

        b.show();
    }

    public void showConfirmationGallery(final String keyimage) {
        final CustomUtility customUtility = new CustomUtility();

        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // When CustomUtility.checkPermission returns false, choosing a source does nothing
                // here.
                boolean result = CustomUtility.checkPermission(context);

                if (options[item].equals("Take Photo")) {
                    if (result) {
                        openCamera();
                        // Setting the flag after starting the camera still works, because
                        // onActivityResult runs only once the other activity returns, by which
                        // time the flag is set.
                        setFlag(keyimage);
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    if (result){
                        openGallery();
                        setFlag(keyimage);
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void openGallery(){
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(
                Intent.createChooser(i, "Select Photo"),
                GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Turns a picked image URI into a file path. The text after the last ':' is taken as the media
     * id, so "/document/image:42" gives "42". For a media documents URI that id is looked up in the
     * external images table, and the picked URI itself is queried for the DATA column as a second
     * source. A null URI gives null.
     */
    public String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }

        File myFile = new File(uri.getPath());
        String modePath = myFile.getPath();
        // Splitting on ':' leaves the whole path as the last element when there is no colon.
        // lastString is then the full path rather than an id.
        String[] arr = modePath.split(":");
        int cnt = arr.length;
        // last part of the path is used as the media id
        String lastString = arr[cnt - 1];
        String path = null;

        String[] column = {
                MediaStore.Images.Media.DATA
        };

        Cursor cursor = null;
        Cursor cursor2 = null;
        try {
            // The id lookup in the images table runs only for the media-documents authority. For
            // other URIs, cursor stays null.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Images.Media._ID + " = ? ",
                        new String[]{lastString}, null);
            }

            // The picked URI is always queried for the DATA column, whatever its authority.
            cursor2 = getContentResolver().query(uri, column, null, null, null);
            Log.e("CUR1", "&&&&" + cursor);
            Log.e("CUR2", "&&&&" + cursor2);

            // The images-table result is preferred, and cursor2 is used only when it gave no path.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                }
            }
            if (path == null && cursor2 != null && cursor2.moveToFirst()) {
                int columnIndex1 = cursor2.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex1 >= 0) {
                    path = cursor2.getString(columnIndex1);
                }
            }
        } finally {
            // Both cursors are closed even when a query throws. The method returns null when
            // neither cursor supplies a DATA value.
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
