/*
 * Shows and edits one LR record, loaded from DatabaseHelper by the docno extra: bill number,
 * receive date, LR number, remark, a confirmation status picked from a spinner, and two images
 * held as Base64 text. onCreate fills the form through setData, which locks it with isFocusOff
 * when the record has a completion or sync value; once locked, tapping an image field only opens
 * the viewer. Otherwise a tap offers camera or gallery, setFlag marks which image slot is waiting,
 * and onActivityResult compresses the returned picture to JPEG, encodes it and stores it in that
 * slot. Unless the form is locked, edits are written back by saveData on back or up, and before an
 * image is shown.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import bean.LoginBean;
import bean.LrBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

public class LrDetailInfo extends AppCompatActivity {

    /**
     * Request codes that route results in onActivityResult: 100 for the camera, 101 below for the
     * gallery, and 301 for the date picker.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Static, so the capture path outlives this instance; onActivityResult decodes the file at
     * this path and then deletes it.
     */
    private static String imageStoragePath;
    private Uri fileUri;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    /**
     * Passed to CameraUtils.optimizeBitmap for camera shots; gallery picks use their own
     * inSampleSize of 4.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    Context context;
    CustomUtility customUtility = new CustomUtility();
    DatabaseHelper db;
    private Toolbar mToolbar;
    String docno = null;
    String user_id = "", user_type = "", user_mob = "";
    String lr_status = "";
    /**
     * Filled by getLrStatus before the spinner adapter is built; position 0 holds the prompt text,
     * not a real status.
     */
    List<String> list_lr_status = null;

    /**
     * doc_lr1_txt and doc_lr2_txt hold each image as Base64 JPEG text; null or empty means no
     * image, which setIcon shows with the red mark.
     */
    String bill_no_txt = "", rec_date_txt = "", lr_no_txt = "", remark_txt = "", doc_lr1_txt = "", doc_lr2_txt = "";
    Boolean flag_display = false;
    int index;
    TextView bill_no_tv = null;
    TextView rec_date_tv = null;
    TextView lr_no_tv = null;
    TextView remark_tv = null;
    TextView doc_lr1_tv = null;
    TextView doc_lr2_tv = null;
    Spinner spinner_lr_status;
    LrBean lrBean;
    LoginBean loginBean;
    /**
     * Set to true only by isFocusOff; when true, back and up skip saving, image taps open the
     * viewer, and the date picker listener is never attached.
     */
    Boolean flag_disable = false;

    /**
     * After setFlag at most one of these is true; it tells onActivityResult which slot receives
     * the next picture, and both are kept in the instance state so they survive the activity being
     * recreated while the camera or gallery is in front.
     */
    boolean doc_lr1_flag = false, doc_lr2_flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lr_info);
        context = this;
        // The list must exist before getLrStatus adds to it and before the adapter below wraps it.
        list_lr_status=new ArrayList<>();
        getLrStatus();
        db = new DatabaseHelper(context);
        // The starting intent must carry a docno extra; it keys every database read and write in
        // this screen.
        docno = getIntent().getExtras().getString("docno");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("LR Information");
        // getLayout must run before setData, which writes into the bound views; setData also loads
        // lrBean, read below, and may set flag_disable, checked before the date listener is
        // attached.
        getLayout();
        setData();
        spinner_lr_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index = parent.getSelectedItemPosition();
                // The selected text itself is what saveData stores, so leaving the spinner at
                // position 0 stores the prompt text as the status.
                lr_status = spinner_lr_status.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        spinner_lr_status.setPrompt("Select Confirmation Status of material");

        ArrayAdapter<String> adapter_status = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_lr_status);
        adapter_status.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_lr_status.setAdapter(adapter_status);
        // Restores a saved status by selecting the position db.getPosition returns for its text;
        // that selection fires the listener above, which refreshes lr_status.
        if(!TextUtils.isEmpty(lrBean.getLr_status())){
            spinner_lr_status.setSelection(db.getPosition(spinner_lr_status,lrBean.getLr_status()));
        }
        doc_lr1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Locked records only view; an empty slot goes straight to the source picker, a
                // filled one asks whether to display or replace.
                if (flag_disable) {
                    displayImage("doc_lr1");
                } else {
                    if (doc_lr1_txt == null || doc_lr1_txt.isEmpty())
                        showConfirmationGallery("doc_lr1");
                    else
                        showConfirmationAlert("doc_lr1");
                }

            }
        });
        doc_lr2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag_disable) {
                    displayImage("doc_lr2");
                } else {
                    if (doc_lr2_txt == null || doc_lr2_txt.isEmpty())
                        showConfirmationGallery("doc_lr2");
                    else
                        showConfirmationAlert("doc_lr2");
                }

            }
        });
        // The receive date is editable only when the record is not locked; the picked date returns
        // under request code 301.
        if (!flag_disable) {

            rec_date_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(DatePickeActivity.getIntent(context, "", "", "", false), 301);
                }
            });
        }
    }


    /**
     * Disables focus on the text fields and the spinner, and raises flag_disable, which every
     * later tap and save checks.
     */
    public void isFocusOff() {
        bill_no_tv.setFocusable(false);
        rec_date_tv.setFocusable(false);
        lr_no_tv.setFocusable(false);
        remark_tv.setFocusable(false);
        spinner_lr_status.setEnabled(false);
        flag_disable = true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_signout:
                return true;
            // The up arrow goes through onBackPressed, so it saves the same way as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        if (!flag_disable)
            saveData();
        super.onBackPressed();
    }

    /**
     * getData refreshes the text fields from the views; the image texts and lr_status are already
     * held in fields set by the callbacks, and all of them go to updateLrData in "update" mode.
     */
    public void saveData() {
        getData();
        // The constructor takes the remark before the receive date and the LR number after both
        // images; keep this order when fields change.
        LrBean lr_bean = new LrBean(docno, bill_no_txt, remark_txt, rec_date_txt, doc_lr1_txt, doc_lr2_txt, lr_no_txt, user_id, user_type, user_mob, lr_status);
        db.updateLrData("update", lr_bean);
    }

    public void getData() {
        loginBean = new LoginBean();
        user_id = loginBean.getUseid();
        user_type = loginBean.getUsertype();
        user_mob = loginBean.getUsermobileno();
        // Read back from the view, so a date chosen in the picker replaces the loaded one when
        // saved.
        bill_no_txt = bill_no_tv.getText().toString().trim();
        rec_date_txt = rec_date_tv.getText().toString().trim();
        remark_txt = remark_tv.getText().toString().trim();
        lr_no_txt = lr_no_tv.getText().toString().trim();

    }

    public void getLayout() {
        bill_no_tv = (TextView) findViewById(R.id.bill_no_et);
        rec_date_tv = (TextView) findViewById(R.id.rec_date);
        remark_tv = (TextView) findViewById(R.id.remark_et);
        lr_no_tv = (TextView) findViewById(R.id.lr_number);
        doc_lr1_tv = (TextView) findViewById(R.id.doc_lr1);
        doc_lr2_tv = (TextView) findViewById(R.id.doc_lr2);
        spinner_lr_status = (Spinner) findViewById(R.id.spinner_lr_status);

    }

    /**
     * Loads the record for docno, pushes its values into the views and image fields, and sets both
     * image icons.
     */
    public void setData() {
        lrBean = db.getLrInformation(docno);
        bill_no_tv.setText(lrBean.getBill_no());
       // A missing date, or the literal text "null" as stored, is replaced with today's date from
       // customUtility.getCurrentDate, so the field never shows empty.
       if(TextUtils.isEmpty(lrBean.getRec_date()) || lrBean.getRec_date().equals("null")){
           lrBean.setRec_date(customUtility.getCurrentDate());
       }
        rec_date_tv.setText(lrBean.getRec_date());
        lr_no_tv.setText(lrBean.getLr_number());
        remark_tv.setText(lrBean.getRemark());
        // Image data stays in fields rather than views; setIcon below reflects whether each slot
        // holds anything.
        doc_lr1_txt = lrBean.getDoc_lr1();
        doc_lr2_txt = lrBean.getDoc_lr2();
        rec_date_txt = lrBean.getRec_date();
        setIcon("doc_lr1");
        setIcon("doc_lr2");
        // Any non-empty completion or sync value makes the record read-only for the rest of this
        // screen.
        if (!TextUtils.isEmpty(lrBean.getLr_completed()) || !TextUtils.isEmpty(lrBean.getSync()))
            isFocusOff();
    }
    private void displayImage(String key) {

        // ShowDocument receives the table, the where column and value, and the image column to
        // show.
        Intent in = new Intent(context, ShowDocument.class);
        Bundle b = new Bundle();
        // Saves first, unless the record is locked, so the viewer, which loads the column named
        // by key from tbl_solar_lr by docno, sees the current image.
        if (!flag_disable)
            saveData();
        b.putString("docno", docno);
        b.putString("key_table", "tbl_solar_lr");
        b.putString("key_where", "docno");
        b.putString("key_field", key);
        b.putString("key_where1", "default");
        b.putString("key_ind", "defaultind");
        in.putExtras(b);
        startActivity(in);
    }

    public void openCamera() {
        // When CameraUtils.checkPermissions returns false nothing starts and no result comes back.
        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                // If no file could be made the previous path is kept, so onActivityResult would
                // read that older path.
                imageStoragePath = file.getAbsolutePath();
            }
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            // With EXTRA_OUTPUT the camera writes the full picture to this file rather than
            // returning a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds Pictures/shaktisolarapp/IMG_<timestamp>.jpg, creating the folder first; a time of
     * 14:05:09 gives a name ending in _140509.jpg. Returns null if the folder cannot be made or
     * the type is not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shaktisolarapp");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }  else {
            return null;
        }

        return mediaFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_path", imageStoragePath);
        outState.putBoolean("doc_lr1_flag", doc_lr1_flag);
        outState.putBoolean("doc_lr2_flag", doc_lr2_flag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        // Only fills the static path when it is empty, so a path still held by the running process
        // wins over the saved one.
        if (imageStoragePath == null) imageStoragePath = savedInstanceState.getString("image_path");
        doc_lr1_flag = savedInstanceState.getBoolean("doc_lr1_flag", false);
        doc_lr2_flag = savedInstanceState.getBoolean("doc_lr2_flag", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bm = null;
                try {
                   // A NullPointerException here, such as from a missing path, leaves bm null and
                   // the result is dropped.
                   bm = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bm == null) {
                    return;
                }
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // JPEG at quality 80, then Base64 with DEFAULT flags, which breaks the text into
                // lines.
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bao);
                byte[] bArray = bao.toByteArray();
                String string = Base64.encodeToString(bArray, Base64.DEFAULT);
                // Separate checks, but setFlag leaves at most one flag true, so only one slot
                // receives the picture.
                if (doc_lr1_flag) {
                    doc_lr1_txt = string;
                    setIcon("doc_lr1");
                }
               if (doc_lr2_flag) {
                    doc_lr2_txt = string;
                    setIcon("doc_lr2");
                }

                // The temporary capture file is removed once its encoded copy is held in the slot.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }

            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String encodedImage = "";

                    Uri dataUri = data.getData();
                    String path = getImagePath(dataUri);
                    BitmapFactory.Options optns = new BitmapFactory.Options();
                    // Decodes at a quarter of each side, so a 4000x3000 picture becomes 1000x750
                    // before compression.
                    optns.inSampleSize = 4;
                    try {
                        Log.e("IMAGEURI", "&&&&" + dataUri);
                        if (dataUri != null) {
							// If the path is null or cannot be decoded, srcBmp is null and the
							// compress call throws; the catch below then shows the toast.
							Bitmap srcBmp = BitmapFactory.decodeFile(path,optns);
                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            srcBmp.compress(Bitmap.CompressFormat.JPEG, 80, bao);
                            byte[] ba = bao.toByteArray();
                            Log.e("BYTEARRAY", "&&&&" + ba.toString());
                            encodedImage = Base64.encodeToString(ba, Base64.DEFAULT);
                            if (doc_lr1_flag) {
                                doc_lr1_txt = encodedImage;
                                setIcon("doc_lr1");
                            } else if (doc_lr2_flag) {
                                doc_lr2_txt = encodedImage;
                                setIcon("doc_lr2");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 301:
                    // The year, month and date extras are joined with dashes and passed through
                    // CustomUtility.formateDate; only the view changes here, and saveData picks it
                    // up later.
                    String date2=data.getStringExtra("year")+"-"+data.getStringExtra("month")+"-"+data.getStringExtra("date");
                    date2= CustomUtility.formateDate(date2);
                    rec_date_tv.setText(date2);
                    break;
            }}
    }




    /**
     * Clears both flags before setting one; a key other than the two known ones leaves both false,
     * so the next image result is stored nowhere.
     */
    public void setFlag(String keyimage) {
        doc_lr1_flag = false;
        doc_lr2_flag = false;

        switch (keyimage) {
            case "doc_lr1":
                doc_lr1_flag = true;
                break;
            case "doc_lr2":
                doc_lr2_flag = true;
                break;
        }
    }

    /**
     * The left drawable is always the mandatory marker; the right one is the green check when the
     * slot holds text and the red icon otherwise.
     */
    public void setIcon(String keyimage) {
        switch (keyimage) {
            case "doc_lr1":
                if (doc_lr1_txt != null && !doc_lr1_txt.isEmpty()) {
                    doc_lr1_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_lr1_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

            case "doc_lr2":
                if (doc_lr2_txt != null && !doc_lr2_txt.isEmpty()) {
                    doc_lr2_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_lr2_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

        }
    }

    public void showConfirmationAlert(final String keyimage) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set title
        alertDialogBuilder.setTitle("Confirmation");

        // set dialog message
        alertDialogBuilder
                .setMessage("Image already saved, Do you want to change it or display?")
                .setPositiveButton("Display", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // displayImage saves first unless locked, so the viewer reads the current
                        // image.
                        displayImage(keyimage);
                    }
                })
                .setNegativeButton("Change", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showConfirmationGallery(keyimage);
                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * A saved status must match one of these texts exactly for the spinner to show it again.
     */
    public void getLrStatus() {


        list_lr_status.add("Select Confirmation Status of material");
        list_lr_status.add("OK");
        list_lr_status.add("Partial NOT OK");
        list_lr_status.add("NOT OK");

    }

    public void showConfirmationGallery(final String keyimage) {
        CustomUtility cu = new CustomUtility();


        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // When CustomUtility.checkPermission returns false, choosing a photo source does
                // nothing.
                boolean result = CustomUtility.checkPermission(context);
                if (items[item].equals("Take Photo")) {
                    if (result) {

                        openCamera();
                        // The flag is set right after the picker launches; the result arrives
                        // later, so the flag is in place by then.
                        setFlag(keyimage);
                    }
                } else if (items[item]
                        .equals("Choose from Gallery")) {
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
     * Opens a chooser for any image type; its result returns under GALLERY_IMAGE_REQUEST_CODE.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    // Resolves the file path of a picked image, first by media id (media documents uri only), then
    // by querying the uri itself
    public String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = new File(uri.getPath()).getPath();
        // Takes the text after the last colon as the media id, so a document path ending in
        // image:1234 gives 1234; a path without a colon yields the whole path.
        String[] parts = path.split(":");
        String id = parts[parts.length - 1];
        String path1 = null;
        String[] filePath = {MediaStore.Images.Media.DATA};
        Cursor imageCursor = null;
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Images.Media._ID + " = ? ", new String[]{id
                    }, null);
        }
        // Queried for every uri; its DATA column is used only when the media id lookup finds no
        // row.
        Cursor cursor = getContentResolver().query(uri, filePath, null, null, null);
        Log.e("CUR1", "&&&&" + imageCursor);
        Log.e("CUR2", "&&&&" + cursor);
        // Null when neither query returns a cursor; a missing DATA column throws
        // IllegalArgumentException, which is caught and leaves the result null, and both cursors
        // are closed in every case.
        if (imageCursor != null || cursor != null) {
            try {
                if (imageCursor != null && imageCursor.moveToFirst()) {
                    path1 = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                } else if (cursor != null && cursor.moveToFirst()) {
                    path1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                if (imageCursor != null) imageCursor.close();
                if (cursor != null) cursor.close();
            }

            return path1;
        } else return null;


    }


}
