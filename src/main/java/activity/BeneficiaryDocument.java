/*
 * An editing screen for the three document images of one beneficiary record, chosen by the "docno"
 * extra. setData loads the record's three Base64 strings and marks each slot red (empty) or green
 * (filled). It also switches to view-only mode if the record is completed or synced. In edit mode,
 * tapping a slot leads through showConfirmationAlert or showConfirmationGallery to the camera or
 * gallery, and setFlag marks which slot the result belongs to. onActivityResult turns the picked
 * image into a JPEG, Base64-encodes it into that slot, and saveData writes all three strings back
 * when leaving or viewing.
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

import bean.BeneficiaryBean;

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
 * Each slot key ("doc_benf1" to "doc_benf3") is used as a switch label, a view name and the field
 * name passed to ShowDocument, so all of these must stay spelled alike.
 */
public class BeneficiaryDocument extends AppCompatActivity {

    Context context;
    DatabaseHelper db;
    private Toolbar mToolbar;
    BeneficiaryBean beneficiaryBean;
    /**
     * Static, so the camera output path outlives this instance. onActivityResult reads it to
     * decode and then delete the captured file.
     */
    private static String imageStoragePath;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Passed to CameraUtils.optimizeBitmap when decoding a camera photo. A gallery image uses its
     * own sample size of 4.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    private Uri fileUri;
    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;

    TextView doc_benf1,doc_benf2,doc_benf3;
    /**
     * True when the record is completed or synced. Taps then only show images, and neither back
     * nor display saves anything.
     */
    Boolean flag_display=false;

    /**
     * At most one of these is true after setFlag. That one names the slot the next camera or
     * gallery result is written to.
     */
    boolean doc_benf1_flag;
    boolean doc_benf2_flag;
    boolean doc_benf3_flag;

    /**
     * Base64 JPEG text for each slot. Null or empty means no image, which setIcon shows as a red
     * mark.
     */
    String doc_benf1_text,doc_benf2_text,doc_benf3_text;
    /**
     * Key of the record being edited. It is used for loading, saving and the viewer's lookup.
     */
    String docno=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_document);
        context=this;
        db = new DatabaseHelper(context);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Beneficiary Document");

        // The activity must be started with extras. If the extras bundle is null, this line
        // throws.
        Bundle extras=getIntent().getExtras();
        docno=extras.getString("docno");


        // The views must be bound before setData, because setData calls setIcon on them. The click
        // handlers are attached after flag_display is known.
        getLayout();
        setData();


        doc_benf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view-only mode a tap opens the viewer directly. In edit mode an empty slot
                // goes straight to the source picker, and a filled slot first asks whether to
                // display or replace.
                if(flag_display==true){
                    displayImage("doc_benf1");
                }else{
                    if(doc_benf1_text == null || doc_benf1_text.isEmpty()){
                        showConfirmationGallery("doc_benf1");
                    }else{
                        showConfirmationAlert("doc_benf1");
                    }
                }
            }
        });

        doc_benf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display==true){
                    displayImage("doc_benf2");
                }else{
                    if(doc_benf2_text == null || doc_benf2_text.isEmpty()){
                        showConfirmationGallery("doc_benf2");
                    }else{
                        showConfirmationAlert("doc_benf2");
                    }
                }
            }
        });



        doc_benf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag_display == true){
                    displayImage("doc_benf3");
                }else{
                    if(doc_benf3_text == null || doc_benf3_text.isEmpty()){
                       showConfirmationGallery("doc_benf3");
                    }else{
                        showConfirmationAlert("doc_benf3");
                    }
                }
            }
        });


    }

    /**
     * The sign-out item is consumed without doing anything. The home arrow goes through
     * onBackPressed, so it saves the same way the back key does.
     */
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

    /**
     * Edits are written to the database only on leaving in edit mode. A view-only record is left
     * unchanged.
     */
    @Override
    public void onBackPressed() {
        if(flag_display==false){
          saveData();
        }
        super.onBackPressed();
    }

    /**
     * Nothing starts unless CameraUtils.checkPermissions passes. The photo is written to the file
     * named here, and its path is kept for onActivityResult.
     */
    public void openCamera(){
        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }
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
        // Wraps the local getOutputMediaFile result as a file URI. openCamera builds its URI
        // through CameraUtils instead.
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
                "shaktisolarapp");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the shared pictures folder cannot be created, so callers get no
            // file.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        // Only MEDIA_TYPE_IMAGE gets a file, named like IMG_yyyyMMdd_HHmmss.jpg. Any other type
        // returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Saving file uri to saved instances
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The URI, path and slot flags are kept so that a result arriving after the activity is
        // recreated still reaches the chosen slot.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_path", imageStoragePath);
        outState.putBoolean("doc_benf1_flag", doc_benf1_flag);
        outState.putBoolean("doc_benf2_flag", doc_benf2_flag);
        outState.putBoolean("doc_benf3_flag", doc_benf3_flag);
    }

    /**
     * Restoring file uri from saved instances
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // Each read passes the current value as the default, so a missing key leaves the field
        // unchanged.
        imageStoragePath = savedInstanceState.getString("image_path", imageStoragePath);
        doc_benf1_flag = savedInstanceState.getBoolean("doc_benf1_flag", doc_benf1_flag);
        doc_benf2_flag = savedInstanceState.getBoolean("doc_benf2_flag", doc_benf2_flag);
        doc_benf3_flag = savedInstanceState.getBoolean("doc_benf3_flag", doc_benf3_flag);
    }

    /**
     * Both branches end by storing a JPEG at quality 80 as Base64 in the slot whose flag is set,
     * then refreshing its icon. A cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // A NullPointerException while decoding is caught and leaves bitmap null,
                    // which the next check turns into an early return.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                }catch(NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream baos = null;
                byte[] byteArrayimage = null;

                baos = new  ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byteArrayimage = baos.toByteArray();

                // The three checks are independent, but setFlag leaves at most one flag true. The
                // image therefore lands in one slot, or in none if no flag is set.
                if(doc_benf1_flag==true){
                    doc_benf1_text=Base64.encodeToString(byteArrayimage, Base64.DEFAULT);
                    setIcon("doc_benf1");
                }
                if(doc_benf2_flag==true){
                    doc_benf2_text=Base64.encodeToString(byteArrayimage, Base64.DEFAULT);
                    setIcon("doc_benf2");
                }
                if(doc_benf3_flag==true){
                    doc_benf3_text=Base64.encodeToString(byteArrayimage, Base64.DEFAULT);
                    setIcon("doc_benf3");
                }
                // The full-size capture is removed once its encoded copy is held in memory.
                File imagefile = new File(imageStoragePath);
                if (imagefile.exists()) {
                    imagefile.delete();
                }

            }
        }else if (requestCode == GALLERY_IMAGE_REQUEST_CODE ) {
            if(resultCode == RESULT_OK) {

                if(data!=null) {
                    Uri imageUri = data.getData();
                    String finalFilePath = getImagePath(imageUri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes at a quarter of the width and height. For
                    // example, a 4000×3000 image becomes 1000×750, which keeps memory and the
                    // Base64 text small.
                    options.inSampleSize = 4;
                    try{
                        Log.e("IMAGEURI","&&&&"+imageUri);
                        if(imageUri!=null) {
                            Bitmap b = BitmapFactory.decodeFile(finalFilePath, options);
                            // If the resolved path cannot be decoded, the user gets a toast and no
                            // slot is changed.
                            if (b == null) {
                                Toast.makeText(context, "Unable to read the selected image", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            b.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                            byte[] byteArrayimage = baos.toByteArray();
                            Log.e("BYTEARRAY","&&&&"+byteArrayimage.toString());
                            if(doc_benf1_flag==true){
                                doc_benf1_text=Base64.encodeToString(byteArrayimage, Base64.DEFAULT);
                                setIcon("doc_benf1");
                            }
                            if(doc_benf2_flag==true){
                                doc_benf2_text=Base64.encodeToString(byteArrayimage, Base64.DEFAULT);
                                setIcon("doc_benf2");
                            }
                            if(doc_benf3_flag==true){
                                doc_benf3_text=Base64.encodeToString(byteArrayimage, Base64.DEFAULT);
                                setIcon("doc_benf3");
                            }
                        }

                    }catch(Exception e){
                         // Any failure while decoding or encoding is only logged, and the slot
                         // keeps its previous value.
                         e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Refreshes the icon of the slot named by pos. A key that matches no slot does nothing.
     */
    public void setVisibility(String pos,String ssc_upload, String hsc_upload,String uwsc_upload){
        switch (pos) {
            case "doc_benf1":
                setIcon("doc_benf1");
                break;
            case "doc_benf2":
                setIcon("doc_benf2");
                break;
            case "doc_benf3":
                setIcon("doc_benf3");
                break;

        }
    }

    /**
     * Picks the red or green right-hand drawable from whether the slot's text is null or empty. An
     * unknown key leaves all icons as they are.
     */
    public void setIcon(String type){
        switch (type) {
            case "doc_benf1":
                if (doc_benf1_text==null ||doc_benf1_text.isEmpty())
                    doc_benf1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.red_icn,0);
                else
                    doc_benf1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.right_mark_icn_green,0);
                break;
            case "doc_benf2":
                if (doc_benf2_text==null ||doc_benf2_text.isEmpty())
                    doc_benf2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.red_icn,0);
                else
                    doc_benf2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.right_mark_icn_green,0);
                break;
            case "doc_benf3":
                if (doc_benf3_text==null ||doc_benf3_text.isEmpty())
                    doc_benf3.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.red_icn,0);
                else
                    doc_benf3.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.right_mark_icn_green,0);
                break;

        }
    }

    /**
     * Passes the current slot texts, null or not, to the helper's "documents" update for this
     * docno.
     */
    public void saveData(){
        BeneficiaryBean beneficiaryBean=new BeneficiaryBean(docno,doc_benf1_text,doc_benf2_text,doc_benf3_text);
        db.updateBeneficiaryData("documents",beneficiaryBean);
    }

    /**
     * The viewer reads the image from the database, not from this screen. That is why the save
     * here comes before the intent is started.
     */
    private void displayImage(String keyimage){
        Intent intent=new Intent(context,ShowDocument.class);
        Bundle bundle=new Bundle();
        // Saves first so the stored row matches the screen before ShowDocument is started with the
        // table, key column and field to read.
        if(flag_display==false){
            saveData();
        }
        bundle.putString("docno",docno);
        bundle.putString("key_table","tbl_beneficiary");
        bundle.putString("key_where","docno");
        bundle.putString("key_field",keyimage);
        bundle.putString("key_where1", "default");
        bundle.putString("key_ind","defaultind");
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Binds the three slot views. Every other method that touches them needs this to have run
     * first.
     */
    public void getLayout(){
         doc_benf1=(TextView) findViewById(R.id.doc_benf1);
         doc_benf2=(TextView)findViewById(R.id.doc_benf2);
         doc_benf3=(TextView)findViewById(R.id.doc_benf3);

    }

    /**
     * The icons reflect the stored strings before any click handler can run.
     */
    private void setData() {
        beneficiaryBean=new BeneficiaryBean();
        beneficiaryBean=db.getBeneficiaryInformation(docno);

        doc_benf1_text=beneficiaryBean.getDoc_benf1();
        doc_benf2_text=beneficiaryBean.getDoc_benf2();
        doc_benf3_text=beneficiaryBean.getDoc_benf3();
        setIcon("doc_benf1");
        setIcon("doc_benf2");
        setIcon("doc_benf3");

        // A non-empty completed or sync value on the record makes the whole screen view-only for
        // this instance.
        if((TextUtils.isEmpty(beneficiaryBean.getBeneficiary_completed())==false)||(TextUtils.isEmpty(beneficiaryBean.getSync())==false) ){
            flag_display=true;
        }
    }

    public void setFlag(String keyimage){
        // All flags are cleared first, so a new pick cannot also overwrite a slot chosen earlier.
        // An unknown key leaves none set, and the next result is then dropped.
        doc_benf1_flag=false;
        doc_benf2_flag=false;
        doc_benf3_flag=false;
        switch (keyimage) {
            case "doc_benf1":
                doc_benf1_flag=true;
                break;
            case "doc_benf2":
                doc_benf2_flag=true;
                break;
            case "doc_benf3":
                doc_benf3_flag=true;
                break;

        }

    }


    //Show confirmation alert
    public void showConfirmationAlert(final String keyimage) {
        // "Display" opens the stored image. "Change" reopens the source picker for the same slot.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Confirmation");
        alertDialog.setMessage("Image already saved, Do you want to change it or display?");
        alertDialog.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                displayImage(keyimage);
            }
        });
        alertDialog.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showConfirmationGallery(keyimage);
            }
        });

        alertDialog.show();
    }

    //Let the user pick camera or gallery as the photo source
    public void showConfirmationGallery(final String keyimage) {
    final CustomUtility customUtility=new CustomUtility();

         // The click handler compares the tapped label against these exact strings, so a renamed
         // label must also be changed there.
         final CharSequence[] items = { "Take Photo", "Choose from Gallery",
                    "Cancel" };

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The permission check runs on every choice. When it fails, neither the camera
                    // nor the gallery opens and no slot is marked.
                    boolean result= customUtility.checkPermission(context);
                    if (items[item].equals("Take Photo")) {
                        if(result) {
                            openCamera();
                            // The flag is set just after the launch call. onActivityResult is
                            // delivered later on the same thread, so the flag is in place before
                            // the result is handled.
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

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Any app that returns an image may answer. Its content URI is turned into a file path by
        // getImagePath.
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }


    /**
     * Turns a picked content URI into a filesystem path for BitmapFactory. It returns null for a
     * null URI, when both queries return no cursor, or when no row holds the data column.
     */
    public String getImagePath(Uri paramUri){
        String finalurl=null;

        if(paramUri==null)
           return null;

        // Takes the text after the last ':' in the URI path as a media ID. For example,
        // "/document/image:42" gives "42". A path with no ':' is used whole. The ID is looked up
        // only for a media documents URI.
        String[] arrayOfString = new File(paramUri.getPath()).getPath().split(":");
        String seperateurl = arrayOfString[(-1 + arrayOfString.length)];

        // The audio DATA constant names the same shared media data column as the image one. Both
        // cursors are searched for it.
        String[] Media_Column_PATH = new String[] {String.valueOf(MediaStore.Audio.Media.DATA)};
            Cursor cur1 = null;
            // Only media-provider document URIs are looked up by ID in the external images table,
            // with all columns returned.
            if ("com.android.providers.media.documents".equals(paramUri.getAuthority())) {
                cur1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,  MediaStore.Images.Media._ID + " = ? ", new String[] { seperateurl }, null);
            }
            // Every URI is also queried directly for the data column. This is the fallback when
            // the ID lookup finds nothing.
            Cursor cur2 = getContentResolver().query(paramUri, Media_Column_PATH, null, null, null );

        Log.e("CUR1","&&&&"+cur1);
        Log.e("CUR2","&&&&"+cur2);
        if (cur1 == null && cur2 == null)
            return null;

        try {
            // getColumnIndex gives -1 when the column is absent, and -1 stands in for a missing
            // cursor. Either case makes that branch skip its read.
            int column_index1 = cur1 != null ? cur1.getColumnIndex(Media_Column_PATH[0]) : -1;
            int column_index2 = cur2 != null ? cur2.getColumnIndex(Media_Column_PATH[0]) : -1;

            // A row found by ID wins. Otherwise the path read from the URI itself is used, and the
            // result stays null if neither query has a row with the column.
            if(column_index1 >= 0 && cur1.moveToFirst()){
                finalurl= cur1.getString(column_index1);
            }else if(column_index2 >= 0 && cur2.moveToFirst()){
                finalurl=cur2.getString(column_index2);
            }
        } finally {
            // Both cursors are closed here whichever branch ran, including when a read throws.
            if (cur1 != null) cur1.close();
            if (cur2 != null) cur2.close();
        }
        return finalurl;
    }

}
