/*
 * Lets the user attach one beneficiary document image and enter a final amount for the record
 * named by the "docno" extra, keeping the image as Base64 JPEG text. onCreate loads the stored
 * record and setData fills the screen from it. If the record is already completed or synced,
 * flag_display puts the screen in read-only mode: a tap only opens the stored image in
 * ShowDocument and nothing is saved. Otherwise a tap offers display or change, or goes straight to
 * the camera/gallery picker. setFlag marks the slot that the returned image belongs to, and
 * onActivityResult encodes the image into doc_benf9_text. saveData writes the text and the amount
 * back to the database on back press and before the image is displayed.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bean.BeneficiaryCustBean;
import bean.EnquiryBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utility.CustomUtility;

public class SecondInstBeneficiaryCustDocument extends AppCompatActivity {

    private Toolbar mToolbar;
    Context context;
    DatabaseHelper db;
    TextView doc_benf9;
    EnquiryBean enquiryBean;
    BeneficiaryCustBean beneficiaryCustBeanrej;

    /**
     * Base64 JPEG of the document. Null or empty means no image, which setIcon shows as the red
     * icon and the click handler treats as "open the picker" instead of "confirm change".
     */
    String doc_benf9_text = "";

    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * File the camera app is told to write into. onActivityResult decodes it when the camera
     * returns, so it is kept in the saved instance state in case the activity is recreated in
     * between.
     */
    private Uri fileUri;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;

    EditText final_amt;
    String final_amt_text = "0";

    /**
     * Set by setData when the record is completed or synced. It then blocks edits and every
     * saveData call from this screen.
     */
    Boolean flag_display = false;
    String docno = null;

    /**
     * Set only by setFlag when the user picks camera or gallery. onActivityResult keeps the
     * returned image only while this is true, so it is also saved across recreation.
     */
    boolean doc_benf9_flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_inst_beneficiary_document);


        context = this;
        db = new DatabaseHelper(context);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Beneficiary Document");

        // The launching Intent must carry a "docno" extra. It keys every database read and write
        // on this screen.
        docno = getIntent().getExtras().getString("docno");


        // Must run before setData, which writes into final_amt and calls setIcon on doc_benf9.
        getLayout();

        beneficiaryCustBeanrej = new BeneficiaryCustBean();
        beneficiaryCustBeanrej = db.getBeneficiaryCustInformation("beneficiary_final_payment", docno);
        setData();

        // Three cases. Read-only shows the stored image. An existing image asks display or change.
        // No image opens the photo source picker directly.
        doc_benf9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_display) {
                    displayImage("doc_benf9");
                } else {
                    if (doc_benf9_text != null && !doc_benf9_text.isEmpty()) {
                        showConfirmationAlert("doc_benf9");
                    } else {
                        showConfirmationGallery("doc_benf9");
                    }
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
            case R.id.action_signout:

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Saving only when editable keeps a completed or synced record from being overwritten by
        // the screen's current values.
        if (!flag_display) {
            saveData();
        }
        super.onBackPressed();
    }


    /**
     * fileUri is assigned before the capture starts, because the result arrives later and is read
     * back from that same path.
     */
    public void openCamera() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // start the image capture Intent
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * ACTION_GET_CONTENT returns a content URI, not a file path. onActivityResult turns it into a
     * path with getImagePath before decoding.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }


    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /*
     * returning image file
     */
    private static File getOutputMediaFile(int type) {

        // A "shaktisolarapp" folder under the public Pictures directory is created on first use.
        // If it cannot be created, null is returned.
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shaktisolarapp");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // The name is unique only to the second, so two captures within the same second map to the
        // same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File mediaFile;
        // MEDIA_TYPE_IMAGE is the only supported type; any other value yields null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save file url in bundle as it will be null on scren orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
        outState.putBoolean("doc_benf9_flag", doc_benf9_flag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // If the key is absent, the current value is kept as the default.
        doc_benf9_flag = savedInstanceState.getBoolean("doc_benf9_flag", doc_benf9_flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Date date = new Date();
                String time = date.getHours() + "" + date.getMinutes() + "" + date.getSeconds();
                String date1 = new SimpleDateFormat("yyyyMMdd").format(date);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // down sizing image as it throws OutOfMemory Exception for larger
                // images
                options.inSampleSize = 4;

                // With inSampleSize 4, the decoded bitmap has a quarter of the width and height,
                // so a 4000x3000 photo decodes to 1000x750. A null result (missing or undecodable
                // file) returns early and keeps the previous image.
                final Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
                if (bitmap == null) {
                    return;
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encoded as JPEG at quality 80 before Base64 encoding, which keeps the stored
                // text smaller than the full-size file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);


                byte byte_arr[] = stream.toByteArray();

                // Only stored when setFlag marked this slot; otherwise the captured image is
                // discarded.
                if (doc_benf9_flag) {
                    doc_benf9_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    setIcon("doc_benf9");
                }

                options.inSampleSize = 4;

                final Bitmap bitmap1 = BitmapFactory.decodeFile(fileUri.getPath(), options);

                ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 80, stream1);

                // The capture file is deleted once encoded. The image then lives only in
                // doc_benf9_text until saveData writes it to the database.
                File file = new File(fileUri.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {

            if (resultCode == RESULT_OK && data != null) {
                Uri imageUri = data.getData();
                // May be null when neither media query finds a data path. decodeFile then gives no
                // bitmap, and the resulting failure lands in the catch below.
                String imageUri1 = getImagePath(imageUri);

                BitmapFactory.Options options = new BitmapFactory.Options();
                //making image to sample size that it will not throw out of memory exception
                options.inSampleSize = 4;

                // If the path cannot be resolved or decoded, the failure is caught and reported
                // here and the previous image is kept.
                try {
                    Log.e("IMAGEURI", "&&&&" + imageUri);
                    if (imageUri != null) {
                        Bitmap yourSelectedImage = BitmapFactory.decodeFile(imageUri1, options);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 80, stream);

                        byte byte_arr[] = stream.toByteArray();

                        Log.e("BYTEARRAY", "&&&&" + byte_arr.toString());

                        // As in the camera branch, the image is kept only for the slot chosen
                        // through setFlag.
                        if (doc_benf9_flag) {
                            doc_benf9_text = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                            setIcon("doc_benf9");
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
     * The left ic_mendotry drawable stays fixed; only the right drawable changes, to a green tick
     * when image text is present and red otherwise.
     */
    public void setIcon(String key) {

        switch (key) {

            case "doc_benf9":
                if (doc_benf9_text != null && !doc_benf9_text.isEmpty()) {
                    doc_benf9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf9.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                }
                break;

        }
    }


    /**
     * Saves whatever is on screen. An empty amount field is stored as an empty string, which the
     * initial screen's setIcon treats as missing.
     */
    public void saveData() {

        final_amt_text = final_amt.getText().toString().trim();


        BeneficiaryCustBean beneficiaryCustBean = new BeneficiaryCustBean(docno, doc_benf9_text, final_amt_text);


        // The "documents" key tells the database helper which update to run for this bean of
        // docno, image text and amount.
        db.updateSecondInstBeneficiaryCustData("documents", beneficiaryCustBean);
    }

    /*
     * Open the stored document in ShowDocument
     */
    private void displayImage(String key) {
        // Saving first, when editable, ensures ShowDocument reads the latest image from the
        // database rather than a stale row.
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle bundle = new Bundle();

        if (!flag_display) {
            saveData();
        }

        // These extras tell ShowDocument which table, key column, row and image column to load,
        // e.g. doc_benf9 of the tbl_beneficiary_final_payment row whose docno matches.
        bundle.putString("docno", docno);
        bundle.putString("key_table", "tbl_beneficiary_final_payment");
        bundle.putString("key_where", "docno");
        bundle.putString("key_field", key);
        bundle.putString("key_where1", "default");
        bundle.putString("key_ind", "defaultind");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void getLayout() {
        doc_benf9 = (TextView) findViewById(R.id.doc_benf9);

        final_amt = (EditText) findViewById(R.id.final_amt_et);

    }

    private void setData() {
        // Fields come from the bean loaded in onCreate. The read-only check below uses that same
        // bean.
        doc_benf9_text = beneficiaryCustBeanrej.getDoc_benf9();

        final_amt.setText(beneficiaryCustBeanrej.getFinal_amt());

        setIcon("doc_benf9");

        // Any non-empty completed marker or sync value switches the screen to read-only.
        if (!TextUtils.isEmpty(beneficiaryCustBeanrej.getBeneficiary_completed()) ||
                !TextUtils.isEmpty(beneficiaryCustBeanrej.getSync())) {
            flag_display = true;
        }
    }

    /**
     * The flag is reset first, so an unknown key leaves it false and onActivityResult then ignores
     * the returned image.
     */
    public void setFlag(String key) {
        doc_benf9_flag = false;
        switch (key) {

            case "doc_benf9":
                doc_benf9_flag = true;
                break;

        }
    }


    /**
     * "Display" opens the stored image; "Change" goes to the photo source picker.
     */
    public void showConfirmationAlert(final String keyimage) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirmation");
        builder.setMessage("Image already saved, Do you want to change it or display?");
        builder.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                displayImage(keyimage);
            }
        });

        builder.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showConfirmationGallery(keyimage);
            }
        });
        builder.show();
    }

    /**
     * Two lookups are tried. The first, for a media documents URI only, treats the text after the
     * last ":" in the URI path as a media _id, so "image:42" tries "42". The second queries the URI
     * itself for its data column.
     * The first match wins, and null is returned when both queries return null.
     */
    public String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }

        // For a URI with no ":" in its path, the whole path becomes pathtext. It is only used in
        // the media documents query.
        File f = new File(uri.getPath());
        String[] list = f.getPath().split(":");
        String pathtext = list[list.length - 1];

        Cursor cursor = null;
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_id = ? ", new String[]{pathtext}, null);
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // This query runs even when the first one is made. Its result is used only if the first
        // cursor is null or empty.
        Cursor cursor1 = getContentResolver().query(uri, projection, null, null, null);

        Log.e("CUR1", "&&&&" + cursor);
        Log.e("CUR2", "&&&&" + cursor1);

        if (cursor == null && cursor1 == null) {
            return null;
        }
        String imagePath = null;
        // getColumnIndexOrThrow raises IllegalArgumentException when the column is absent. That is
        // caught here, and null is returned.
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                imagePath = cursor.getString(column_index);
            } else if (cursor1 != null && cursor1.moveToFirst()) {
                int column_index1 = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                imagePath = cursor1.getString(column_index1);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
        }
        return imagePath;
    }


    /**
     * The permission check runs on every choice. If it returns false, camera and gallery do
     * nothing and the dialog simply closes.
     */
    public void showConfirmationGallery(final String keyimage) {
        final CustomUtility customUtility = new CustomUtility();
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean flag = customUtility.checkPermission(context);
                if (items[item].equals("Take Photo")) {

                    if (flag) {
                        // setFlag after launch still comes in time, because the result is
                        // delivered only after the user returns from the other activity.
                        openCamera();
                        setFlag(keyimage);
                    }

                } else if (items[item].equals("Choose from Gallery")) {

                    if (flag) {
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
}
