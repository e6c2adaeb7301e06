/*
 * Lets the user attach two foundation photos to an enquiry, identified by the enq_docno extra.
 * Each photo comes from the camera or the gallery and is kept as Base64 JPEG text. onCreate loads
 * the stored text through setData. Tapping a row either offers Display/Change or goes straight to
 * the source picker. setFlag marks which of the two slots the next activity result fills.
 * onActivityResult decodes the image, compresses it, encodes it and refreshes that row's icon.
 * saveData writes both strings to the database on back press and before an image is displayed.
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
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

public class DocumentFoundationPhoto extends AppCompatActivity {
    Context context;
    DatabaseHelper db;
    private Toolbar mToolbar;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT, so the full-size capture is written there rather
     * than returned in the result intent.
     */
    private Uri fileUri; // file url to store image/video
    /**
     * Absolute path of the camera output file, read back in onActivityResult to decode the capture
     * and then deleted; it also survives recreation through the saved instance state.
     */
    private static String imageStoragePath;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int BITMAP_SAMPLE_SIZE = 8;
    /**
     * Base64 text of each slot's image; null or empty means the slot has no image, which is the
     * test used by the click handlers and setIcon.
     */
    String img_doc_1_text="",img_doc_2_text="";
    TextView img_doc_1,img_doc_2;
    /**
     * Marks the slot the pending camera or gallery result belongs to; setFlag leaves at most one
     * of them true.
     */
    boolean img_doc_1_flag=false,img_doc_2_flag=false;
    /**
     * While false, leaving the screen or opening the viewer first persists both slots through
     * saveData.
     */
    Boolean flag_display=false;
    InstallationRoofTopBean installationRoofTopBean;
    /**
     * enq_docno keys both the database read in setData and the write in saveData.
     */
    String enq_docno=null,key_ind=null;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foundation_photo);

        context=this;
        db = new DatabaseHelper(context);

        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Foundation Photo's ");

        Bundle bundle=getIntent().getExtras();
        // The activity must be started with extras; getExtras returns null otherwise and this
        // dereference would throw.
        enq_docno=bundle.getString("enq_docno");
        key_ind=bundle.getString("key_ind");

        // getLayout has to run before setData, because setIcon draws on the two TextViews it looks
        // up.
        getLayout();
        setData();

        img_doc_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A slot that already has an image offers Display or Change; an empty slot goes
                // straight to the Take Photo / Gallery picker.
                if (img_doc_1_text!=null && !img_doc_1_text.isEmpty()){
                    showConfirmationAlert("doc_roof_inst1");
                } else{
                    showConfirmationGallery("doc_roof_inst1");
                }
            }
        });

        img_doc_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (img_doc_2_text!=null && !img_doc_2_text.isEmpty()){
                    showConfirmationAlert("doc_roof_inst2");
                } else{
                    showConfirmationGallery("doc_roof_inst2");
                }
            }
        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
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

        // Saving before super.onBackPressed keeps images picked on this screen, since they live
        // only in the two text fields until saveData runs.
        if (flag_display.equals(false))
        saveData();

        super.onBackPressed();
    }

    /**
     * Launches the camera only when CameraUtils.checkPermissions returns true; the capture result
     * arrives in onActivityResult under request code 100.
     */
    public void openCamera() {
        // check the permissions here
        Boolean flag=CameraUtils.checkPermissions(context);
        if (flag){
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            // When no file can be created, imageStoragePath keeps its earlier value.
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(captureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    // Creates a timestamped image file in the public pictures folder; null if the folder can't be made
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }
        // The name is stamped to the second, so two captures within the same second get the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if (type == MEDIA_TYPE_IMAGE) {
            return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }
        // Any type other than MEDIA_TYPE_IMAGE (1) yields no file.
        return null;
    }

    /**
     * Here we store the file url as it will be null after returning from camera
     * app
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_path", imageStoragePath);
        // The slot flags are saved with the path because the activity may be recreated while the
        // camera runs; without them the returning image would fill neither slot.
        outState.putBooleanArray("img_doc_flags", new boolean[]{img_doc_1_flag, img_doc_2_flag});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        imageStoragePath = savedInstanceState.getString("image_path", imageStoragePath);
        boolean[] flags = savedInstanceState.getBooleanArray("img_doc_flags");
        // Flags are restored only from a two-element array, so a missing entry leaves both at
        // their defaults.
        if (flags != null && flags.length == 2) {
            img_doc_1_flag = flags[0];
            img_doc_2_flag = flags[1];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                Bitmap bitmap = null;
                try {
                    // The capture is decoded from the saved path with sample size 8; a
                    // NullPointerException leaves bitmap null, and the method returns with both
                    // slots unchanged.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 80 JPEG bytes held in memory; both the camera and gallery paths encode
                // the image this way.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byte_arr = stream.toByteArray();
                // Only the slot whose flag is set receives the text, so selecting slot 2 never
                // overwrites slot 1.
                if (img_doc_1_flag){
                    // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks. The
                    // database and ShowDocument receive this exact text.
                    img_doc_1_text = Base64.encodeToString(byte_arr, 0);
                    setIcon("doc_roof_inst1");

                }
                if (img_doc_2_flag) {
                    img_doc_2_text = Base64.encodeToString(byte_arr, 0);
                    setIcon("doc_roof_inst2");

                }
                // The camera file is removed once its bytes are encoded; from then on the Base64
                // string is the only copy.
                File f = new File(imageStoragePath);
                if (f.exists()) {
                    f.delete();
                }
            }
        }else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            // if the result is picking an image from the gallery
            if (resultCode == RESULT_OK && data != null) {
                Uri imageUri = data.getData();
                // The path may be null, for example for providers without a DATA column; decoding
                // then falls back to the content stream below.
                String picturePath = getImagePath(imageUri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 quarters each dimension, e.g. a 4000x3000 photo decodes to
                // about 1000x750.
                options.inSampleSize = 4;
                try {

                        Log.e("IMAGEURI","&&&&"+imageUri);
                        if (imageUri != null) {

                            // Decoding by file path is tried first; the ContentResolver stream is
                            // used when that yields no bitmap.
                            Bitmap smallbitmap = BitmapFactory.decodeFile(picturePath, options);
                            if (smallbitmap == null) {
                                InputStream in = getContentResolver().openInputStream(imageUri);
                                smallbitmap = BitmapFactory.decodeStream(in, null, options);
                                if (in != null) in.close();
                            }
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            smallbitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            byte[] byte_arr = stream.toByteArray();

                            Log.e("BYTEARRAY","&&&&"+byte_arr.toString());


                            if (img_doc_1_flag){
                                img_doc_1_text = Base64.encodeToString(byte_arr, 0);
                                setIcon("doc_roof_inst1");

                            }
                            if (img_doc_2_flag) {
                                img_doc_2_text = Base64.encodeToString(byte_arr, 0);
                                setIcon("doc_roof_inst2");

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
     * Shows a green tick for a slot holding image text and a red icon otherwise; slot 1 also keeps
     * a mandatory marker on its left, and unknown keys change nothing.
     */
    public void setIcon(String key) {
        switch (key){
            case "doc_roof_inst1":
                if (img_doc_1_text!=null && !img_doc_1_text.isEmpty() ){
                    img_doc_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green,0 );
                } else {
                    img_doc_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn,0 );
                }
                break;
            case "doc_roof_inst2":
                if (img_doc_2_text!=null && !img_doc_2_text.isEmpty()){
                    img_doc_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green,0 );
                } else {
                    img_doc_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn,0 );
                }
                break;
        }
    }

        /**
         * Builds a bean tagged "foundation_photo" from the docno and both image strings, with the
         * five remaining fields empty, and passes it to the database update.
         */
        public void saveData(){

            InstallationRoofTopBean obj=new InstallationRoofTopBean("foundation_photo",enq_docno,img_doc_1_text,img_doc_2_text,"","","","","");
            db.updateInstallationRoofTopData("foundation_photo",obj);
        }



    /**
     * Opens ShowDocument for one image column of tbl_installation_roof_top, matched on enqdocno.
     */
    private void displayImage(String key) {
        Intent i=new Intent(context,ShowDocument.class);
        Bundle b=new Bundle();
        // ShowDocument gets only the table, key column and field name, so the current image must be
        // written to the database before it opens.
        if (flag_display.equals(false))
            saveData();
        b.putString("docno",enq_docno);
        b.putString("key_table","tbl_installation_roof_top");
        b.putString("key_where","enqdocno");
        b.putString("key_field",key);
        // The "default" and "defaultind" values are fixed strings passed through unchanged to
        // ShowDocument.
        b.putString("key_where1","default");
        b.putString("key_ind","defaultind");
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Binds the two row views that act as both the tap targets and the status icons.
     */
    public void getLayout() {
        img_doc_1=(TextView)findViewById(R.id.img_doc_1);
        img_doc_2=(TextView)findViewById(R.id.img_doc_2);

    }

    /**
     * Loads the stored strings for this enquiry and paints both icons; the bean created on the
     * next line is replaced by the database result.
     */
    private void setData() {
        installationRoofTopBean=new InstallationRoofTopBean();
        installationRoofTopBean=db.getInstallationRoofTopInformation("inatallation_roof",enq_docno);
        //getting data from db into object...
        img_doc_1_text=installationRoofTopBean.getDoc_roof_inst1();
        img_doc_2_text=installationRoofTopBean.getDoc_roof_inst2();
        setIcon("doc_roof_inst1");
        setIcon("doc_roof_inst2");


    }

    /**
     * Clears both flags before setting one, so only one slot can receive the next result; an
     * unrecognised key leaves both false and the result is dropped.
     */
    public void setFlag(String key) {

        img_doc_1_flag = false;
        img_doc_2_flag = false;
        switch (key) {
            case "doc_roof_inst1":
                img_doc_1_flag = true;
                break;

            case "doc_roof_inst2":
                img_doc_2_flag = true;
                break;

        }

    }

    /**
     * Display opens the stored image after saving; Change reopens the source picker for the same
     * slot.
     */
    public void showConfirmationAlert(String keyimage){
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
     * When customUtility.checkPermission returns false, the Take Photo and Gallery choices do
     * nothing. setFlag may run after the launch call because the result is delivered only after
     * this handler returns.
     */
    public void showConfirmationGallery(String keyimage) {
        final CustomUtility customUtility = new CustomUtility();

        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = customUtility.checkPermission(context);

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
         * Uses ACTION_GET_CONTENT for any image type wrapped in a chooser; the picked Uri returns
         * under request code 101.
         */
        public void openGallery() {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
        }

    /**
     * This method turns a picked Uri into a file path using two queries. For a media documents
     * Uri, the first looks up MediaStore external images by the id after the last ':'. The second
     * queries the Uri itself
     * for its DATA column. A row from the id lookup wins. The method returns null when both
     * cursors are null or neither cursor has a row.
     */
    public String getImagePath( Uri imageUri ) {
        if (imageUri == null) {
            return null;
        }
        // The id is the text after the last ':' of the Uri path; a path such as
        // "/document/image:42" gives "42", and a path without ':' gives the whole path.
        File file = new File(imageUri.getPath());
        String realId = file.getPath();
        String[] split = realId.split(":");
        String id_proper = split [split.length-1];

        String path = null;
        String[] proj = { String.valueOf(MediaStore.Images.Media.DATA) };

        Cursor couroser = null;
        // The id lookup in MediaStore runs only for the media documents authority; every other Uri
        // leaves couroser null.
        if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
            couroser = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, "_id = ? ", new String[]{id_proper}, null );
        }
        // The Uri itself is always queried for the DATA column, so other providers can still
        // supply a path.
        Cursor cur = this.getContentResolver().query(imageUri,proj,null,null,null);
        Log.e("CUR1","&&&&"+couroser);
        Log.e("CUR2","&&&&"+cur);

        if ((couroser == null) && (cur == null)){
            return null;
        }
        else if (couroser == null){

            // getColumnIndex returns -1 when the provider has no DATA column, which the check
            // below turns into a null path.
            int columnindex1 = cur.getColumnIndex(MediaStore.Images.Media.DATA);
            cur.moveToFirst();

            if(columnindex1 >= 0 && cur.moveToFirst()){
                path = cur.getString(columnindex1);
            }

            cur.close();

        }else if (cur == null) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the MediaStore cursor
            // lacks DATA.
            int columnindex = couroser.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            couroser.moveToFirst();

            if (couroser.moveToFirst()){
                path = couroser.getString(columnindex);
            }
            couroser.close();
        }
        else {

            int columnindex = couroser.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int columnindex1 = cur.getColumnIndex(MediaStore.Images.Media.DATA);
            couroser.moveToFirst();
            cur.moveToFirst();

            // The MediaStore row takes priority; the direct query's row is read only when the id
            // lookup found nothing.
            if (couroser.moveToFirst()) {
                path = couroser.getString(columnindex);
            } else if (columnindex1 >= 0 && cur.moveToFirst()){
                path = cur.getString(columnindex1);
            }
            // Both cursors are closed on this branch whether or not either one had a row.
            couroser.close();
            cur.close();

        }

        return path;
    }


}
