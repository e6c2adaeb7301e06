/*
 * Lets a user attach three document images (slots 12, 13 and 14) to a rooftop survey identified by
 * enq_docno, and shows whether the roof, SPV-area and shadow-object photo groups, filled on other
 * screens, hold any image. Each image comes from the camera or the gallery, is decoded with a
 * sample size, compressed to JPEG at quality 80 and kept as a Base64 string in a field. saveData
 * writes all three strings to the database on back or before a preview. When the user picks a
 * source, setFlag marks which slot the next onActivityResult fills, and those flags and the camera
 * file path are carried through instance state. When the stored row shows the survey completed or
 * synced, the screen is read-only and a tap on a slot only opens ShowDocument.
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

public class DocumentRoofTop extends AppCompatActivity {
    Context context;
    private Toolbar mToolbar;
    DatabaseHelper db;
    /**
     * The first three views are the slots edited here; the last three only open other screens and
     * show a status icon.
     */
    TextView img_doc12,img_doc13,img_doc14,img_spv,img_roof,img_shadow;
    /**
     * Base64 JPEG text for each slot; null or empty means no image, which drives setIcon and the
     * click branch.
     */
    String img_doc12_text="",img_doc13_text="",img_doc14_text="";
    SurveyRoofTopBean surveybean;
    /**
     * True when the stored survey is completed or synced; then taps only display images and
     * nothing is saved.
     */
    Boolean flag_display=false;
    String enq_docno=null;
    /**
     * At most one of these is true after setFlag, so a returning image fills exactly one slot.
     */
    boolean img_doc12_flag=false,img_doc13_flag=false,img_doc14_flag=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_roof_top);
        context = this;
        // A fresh builder has no checks enabled, so this replaces the process-wide VM policy with
        // one that detects nothing, including file URI exposure.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        db=new DatabaseHelper(context);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Document");

        Intent intent = getIntent();
        Bundle bundlebeforesurvey = intent.getExtras();
        // Key of the survey row used by every database read and write here and passed on to the
        // sub-screens.
        enq_docno = bundlebeforesurvey.getString("enq_docno");
        // The views must be bound before setData, because setData calls setIcon, which sets
        // drawables on them.
        getLayout();
        setData();

        img_doc12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In read-only mode the tap only previews; in edit mode a filled slot asks whether
                // to display or change, and an empty one goes straight to the photo source picker.
                if(flag_display){
                    displayImage("doc_img_doc12");
                }else {
                    if(img_doc12_text!=null&&!img_doc12_text.isEmpty()) {
                        showConfirmationAlert("doc_img_doc12");
                    }
                    else{
                        showConfirmationGallery("doc_img_doc12");
                    }
                }
            }
        });
        img_doc13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_img_doc13");
                }else {
                    if(img_doc13_text!=null&&!img_doc13_text.isEmpty()) {
                        showConfirmationAlert("doc_img_doc13");
                    }
                    else{
                        showConfirmationGallery("doc_img_doc13");
                    }
                }
            }
        });
        img_doc14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_display){
                    displayImage("doc_img_doc14");
                }else {
                    if(img_doc14_text!=null&&!img_doc14_text.isEmpty()) {
                        showConfirmationAlert("doc_img_doc14");
                    }
                    else{
                        showConfirmationGallery("doc_img_doc14");
                    }
                }
            }
        });
        img_roof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The roof photos are edited in their own activity under the same enq_docno;
                // onResume refreshes this row's icon on return.
                Intent in=new Intent(context,DocumentRoofPhoto.class);
                Bundle b=new Bundle();
                b.putString("enq_docno", enq_docno);
                in.putExtras(b);
                startActivity(in);
            }
        });
        img_spv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(context,DocumentSPVAreaPhoto.class);
                Bundle b=new Bundle();
                b.putString("enq_docno", enq_docno);
                in.putExtras(b);
                startActivity(in);
            }
        });
        img_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(context,DocumentShadowObjectPhoto.class);
                Bundle b=new Bundle();
                b.putString("enq_docno", enq_docno);
                in.putExtras(b);
                startActivity(in);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The roof, SPV and shadow photos are edited in their own activities, so they are
        // reloaded from the database and their rows refreshed whenever this screen comes back.
        // Slots 12-14 are kept in their own text fields and are not touched here.
        surveybean = db.getSurveyRoofTopInformation("survey_roof_top", enq_docno);
        setIcon("roof_photo");
        setIcon("spv_photo");
        setIcon("shadow_object_photo");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Sign-out is consumed here with no action taken.
            case R.id.action_signout:
                return true;
            case android.R.id.home:
                // Routing the toolbar Up arrow through onBackPressed makes it save in edit mode as
                // the Back key does.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Read-only surveys are never written back; in edit mode all three slot strings are saved,
        // even if unchanged.
        if(!flag_display)
            saveData();

        super.onBackPressed();
    }


    public void openCamera(){
        // If the camera permission check fails, nothing is launched and no slot is flagged by this
        // call.
        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (imageFile != null) {
                // The full-size capture is written to this path and read back in onActivityResult;
                // it is kept in a static field and in instance state because the activity may be
                // recreated while the camera runs.
                imageStoragePath = imageFile.getAbsolutePath();
            }
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent,CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * The name is IMG_ followed by a yyyyMMdd_HHmmss timestamp and .jpg, so two calls within the
     * same second produce the same file name.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "surveyimages");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the directory cannot be created, null is returned instead of a file.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        // Only MEDIA_TYPE_IMAGE (1) yields a file; any other type gives null.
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
        outState.putParcelable("file_uri", fileUri);
        // The slot flags must survive recreation, because onActivityResult reads them to decide
        // which slot gets the image.
        outState.putBoolean("img_doc12_flag", img_doc12_flag);
        outState.putBoolean("img_doc13_flag", img_doc13_flag);
        outState.putBoolean("img_doc14_flag", img_doc14_flag);
        outState.putString("image_path", imageStoragePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        img_doc12_flag = savedInstanceState.getBoolean("img_doc12_flag", false);
        img_doc13_flag = savedInstanceState.getBoolean("img_doc13_flag", false);
        img_doc14_flag = savedInstanceState.getBoolean("img_doc14_flag", false);
        // The static path survives within the process, so the saved copy is used only when the
        // process was restarted and the field is null.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
    }

    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri;
    public static final int BITMAP_SAMPLE_SIZE = 8;
    private static String imageStoragePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap selectedImage=null;
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    // The camera file is decoded with sample size 8; if it cannot be read, the
                    // result stays null and the method returns with no slot changed.
                    selectedImage=CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE,imageStoragePath);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (selectedImage == null) {
                    return;
                }


                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 80 trades size for detail; the bytes are then Base64-encoded with
                // DEFAULT flags, which break the text into lines.
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                byte[] byteArray = bytes.toByteArray();

                String encodedimage = Base64.encodeToString(byteArray, Base64.DEFAULT);

                // setFlag clears all three flags before setting one, so only the slot chosen in
                // the picker receives the string.
                if(img_doc12_flag){
                    img_doc12_text = encodedimage;
                    setIcon("doc_img_doc12");
                }
                if(img_doc13_flag){
                    img_doc13_text = encodedimage;
                    setIcon("doc_img_doc13");
                }
                if(img_doc14_flag){
                    img_doc14_text = encodedimage;
                    setIcon("doc_img_doc14");
                }
                // After encoding, the capture file is removed, so the image exists only as the
                // Base64 string until saveData stores it.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                    file.delete();
                }
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The picked content URI is resolved to a file path because
                    // BitmapFactory.decodeFile needs a path, not a URI.
                    String imagepath = getImagePath(uri);
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // down sizing image
                    options.inSampleSize = 4;

                    try {
                        Log.e("IMAGEURI", "&&&&" + uri);
                        if (uri != null) {
                            selectedImage = BitmapFactory.decodeFile(imagepath, options);

                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // If the path was null or the file could not be decoded, selectedImage
                            // is null and this call throws; the catch below then shows the toast
                            // and no slot changes.
                            selectedImage.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                            byte[] byteArray = bytes.toByteArray();

                            Log.e("BYTEARRAY", "&&&&" + byteArray.toString());
                            String encodedimage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                            if(img_doc12_flag){
                                img_doc12_text = encodedimage;
                                setIcon("doc_img_doc12");
                            }
                            if(img_doc13_flag){
                                img_doc13_text = encodedimage;
                                setIcon("doc_img_doc13");
                            }
                            if(img_doc14_flag){
                                img_doc14_text = encodedimage;
                                setIcon("doc_img_doc14");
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
     * A green check marks a filled slot and a red icon an empty one. For the three group rows the
     * state comes from isAllEmpty on surveybean, so surveybean must be loaded first. An unknown
     * key changes nothing.
     */
    public void setIcon(String keyvalue){

        switch (keyvalue){
            case "doc_img_doc12":
                if(img_doc12_text!=null&&!img_doc12_text.isEmpty()) {
                    img_doc12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else
                    img_doc12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_img_doc13":
                if(img_doc13_text!=null&&!img_doc13_text.isEmpty()) {
                    img_doc13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else
                    img_doc13.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "doc_img_doc14":
                if(img_doc14_text!=null&&!img_doc14_text.isEmpty()) {
                    img_doc14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                }else
                    img_doc14.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                break;
            case "roof_photo":
                if(isAllEmpty(keyvalue)){
                    img_roof.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }else
                    img_roof.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                break;
            case "spv_photo":
                if(isAllEmpty(keyvalue)){
                    img_spv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }else
                    img_spv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                break;
            case "shadow_object_photo":
                if(isAllEmpty(keyvalue)){
                    img_shadow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }else
                    img_shadow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                break;
        }
    }


    public void saveData() {
        // Builds the bean with the three in-memory strings, including null ones read from the
        // database, and empty strings for the last two values; the "documents" update writes only
        // the document columns.
        SurveyRoofTopBean bean = new SurveyRoofTopBean("survey_roof_top", enq_docno,img_doc12_text,img_doc13_text,img_doc14_text,"","");
        db.updateSurveyRoofTopData("documents",bean);
    }

    /**
     * Returns true only when every slot in the named group is null or empty. For example,
     * roof_photo with only slot 3 filled returns false, so its icon turns green. An unknown key
     * also returns false.
     */
    public boolean isAllEmpty(String keyvalue){
        Boolean empty=false;
        switch (keyvalue){
            case "roof_photo":
                if((TextUtils.isEmpty(surveybean.getImg_doc1())||surveybean.getImg_doc1()==null)
                        &&(TextUtils.isEmpty(surveybean.getImg_doc2())||surveybean.getImg_doc2()==null)
                        &&(TextUtils.isEmpty(surveybean.getImg_doc3())||surveybean.getImg_doc3()==null)
                        &&(TextUtils.isEmpty(surveybean.getImg_doc4())||surveybean.getImg_doc4()==null)
                        &&(TextUtils.isEmpty(surveybean.getImg_doc5())||surveybean.getImg_doc5()==null))
                    empty=true;
                break;
            case "spv_photo":
                if((TextUtils.isEmpty(surveybean.getImg_doc6())||surveybean.getImg_doc6()==null)
                        &&(TextUtils.isEmpty(surveybean.getImg_doc7())||surveybean.getImg_doc7()==null))
                    empty=true;
                break;
            case "shadow_object_photo":
                if((TextUtils.isEmpty(surveybean.getImg_doc8())||surveybean.getImg_doc8()==null)
                        &&(TextUtils.isEmpty(surveybean.getImg_doc9())||surveybean.getImg_doc9()==null)
                        &&(TextUtils.isEmpty(surveybean.getImg_doc10())||surveybean.getImg_doc10()==null)
                        &&(TextUtils.isEmpty(surveybean.getImg_doc11())||surveybean.getImg_doc11()==null))
                    empty=true;
                break;
        }

        return empty;
    }

    /**
     * In edit mode the data is saved first, because ShowDocument receives only table, key and field
     * names and reads the image from the database, not from the in-memory text. keyvalue travels
     * as key_field.
     */
    private void displayImage(String keyvalue){

        Intent in=new Intent(context,ShowDocument.class);
        Bundle b=new Bundle();
        // The preview screen reads from the database, so unsaved edits must be written first.
        if(!flag_display)
            saveData();


        // ShowDocument looks up the row of this table whose enqdocno column equals enq_docno and
        // shows the field named by keyvalue, such as doc_img_doc13.
        String tbl="tbl_survey_roof_top";
        String dockey="enqdocno";
        String doctype=keyvalue;
        b.putString("docno", enq_docno);
        b.putString("key_table", tbl);
        b.putString("key_where", dockey);
        b.putString("key_field", doctype);
        // These two fixed values are passed unchanged with every request from this screen.
        b.putString("key_where1","default");
        b.putString("key_ind", "defaultind");
        in.putExtras(b);
        startActivity(in);
    }



    public void getLayout(){
        img_doc12=(TextView)findViewById(R.id.img_doc12);
        img_doc13=(TextView)findViewById(R.id.img_doc13);
        img_doc14=(TextView)findViewById(R.id.img_doc14);
        img_roof=(TextView)findViewById(R.id.img_roof);
        img_spv=(TextView)findViewById(R.id.img_spv_area);
        img_shadow=(TextView)findViewById(R.id.img_shadow_object);
    }


    private void setData(){
        // The new bean is replaced by the database row on the next line.
        surveybean=new SurveyRoofTopBean();
        // The database row replaces the new bean. The images for slots 1–11 are read again in
        // onResume, so the roof, SPV and shadow icons refresh when returning from those screens.
        surveybean=db.getSurveyRoofTopInformation("survey_roof_top",enq_docno);
        img_doc12_text=surveybean.getImg_doc12();
        img_doc13_text=surveybean.getImg_doc13();
        img_doc14_text=surveybean.getImg_doc14();
        // Slots 12–14 take their state from the copied text, and the three groups from the loaded
        // bean.
        setIcon("doc_img_doc12");setIcon("doc_img_doc13");setIcon("doc_img_doc14");
        setIcon("roof_photo");
        setIcon("spv_photo");
        setIcon("shadow_object_photo");
        // Either a completion value or a sync value switches the screen into read-only mode for
        // the rest of its life.
        if(surveybean.getSurvey_completed()!=null&&!surveybean.getSurvey_completed().isEmpty()
                ||(surveybean.getSync()!=null&&!surveybean.getSync().isEmpty()))
            flag_display=true;
    }

    public void setFlag(String keyvalue){
        // All flags are cleared first, so a later pick can never fill a slot chosen earlier. An
        // unknown key leaves none set, and the returned image is then dropped.
        img_doc12_flag=false;img_doc13_flag=false;img_doc14_flag=false;
        switch (keyvalue){
            case "doc_img_doc12":
                img_doc12_flag=true;
                break;
            case "doc_img_doc13":
                img_doc13_flag=true;
                break;
            case "doc_img_doc14":
                img_doc14_flag=true;
                break;
        }
    }

    public void showConfirmationAlert(final String keyimage) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Confirmation");
        // Display opens the preview; Change reopens the source picker for the same slot.
        alertDialogBuilder.setMessage("Image already saved, Do you want to change it or display?");
        alertDialogBuilder.setPositiveButton("Display",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        displayImage(keyimage);
                    }
                });

        alertDialogBuilder.setNegativeButton("Change",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showConfirmationGallery(keyimage);
                    }
                });
        alertDialogBuilder.show();
    }

    public void showConfirmationGallery(final String keyimage) {

        final CustomUtility customUtility = new CustomUtility();
        // Choices are matched by their label text below, so renaming a label changes which branch
        // runs.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery","Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // When the permission check fails, neither source is opened and no flag is set.
                boolean result = customUtility.checkPermission(context);

                if (items[item].equals("Take Photo")) {
                    if(result) {
                        openCamera();
                        // The flag is set after the launch call returns, but the image arrives
                        // later through onActivityResult, which is where the flag is read.
                        setFlag(keyimage);
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    if(result) {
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

    public void openGallery(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }


    public String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // For a media documents URI the path looks like /document/image:42, and the part after the
        // last colon ("42") is taken as the media row id.
        File f = new File(uri.getPath());
        String[] all_path = f.getPath().split(":");
        String media_id = all_path[all_path.length - 1];

        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        Cursor cursor1 = null;
        try {
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Only media documents URIs are looked up by _ID in the shared image table; for
                // other URIs this cursor stays null.
                cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Images.Media._ID + " = ? ",
                        new String[]{media_id}, null);
            }
            // The picked URI is also queried directly for its DATA column, for providers that
            // expose a file path themselves.
            cursor1 = this.getContentResolver().query(uri, projection, null, null, null);
            Log.e("CUR1", "&&&&" + cursor);
            Log.e("CUR2", "&&&&" + cursor1);
            if (cursor != null || cursor1 != null) {
                // An index of -1 marks either a missing cursor or a cursor without the DATA
                // column, and the checks below skip that source.
                int columnIndex = cursor != null ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
                int columnIndex1 = cursor1 != null ? cursor1.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
                if (cursor != null) cursor.moveToFirst();
                if (cursor1 != null) cursor1.moveToFirst();
                // A match from the _ID lookup (media documents URIs only) is preferred. The DATA
                // column of the picked URI itself is read only when that lookup finds no row.
                if (cursor != null && columnIndex >= 0 && cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);

                } else if (cursor1 != null && columnIndex1 >= 0 && cursor1.moveToFirst()) {
                    filePath = cursor1.getString(columnIndex1);

                }
            } else {
                // Null is returned when neither query produced a cursor; the gallery branch then
                // fails to decode and shows its toast.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both cursors are closed here on every path, including the early null returns.
            if (cursor != null) cursor.close();
            if (cursor1 != null) cursor1.close();
        }

        // Null when neither cursor had a first row with the DATA column.
        return filePath;
    }
}
