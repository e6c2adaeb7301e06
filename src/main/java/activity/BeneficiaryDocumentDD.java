/*
 * Lets the user attach or view the two demand draft pages of one beneficiary record. onCreate
 * reads docno, binds the two views and then calls setData to load both page strings and the
 * view-only state from the database. A tap on a page either opens the viewer, asks whether to
 * display or change it, or goes straight to the camera/gallery picker. setFlag marks which page
 * the next result belongs to, and onActivityResult writes the re-encoded image into that page's
 * string. saveData writes both strings back before the viewer opens and when the user leaves while
 * the record is editable.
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
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bean.BeneficiaryCustBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;

import utility.CameraUtils;
import utility.CustomUtility;

/**
 * Screen for the two pages of the beneficiary's demand draft (DD) on one record (docno): page 1 is
 * doc_benf2 and page 2 doc_benf9. Each page is held as a Base64 JPEG string, written back on
 * leaving; the screen is display-only once the record is completed or synced.
 */
public class BeneficiaryDocumentDD extends AppCompatActivity {

    private Toolbar mToolbar;
    TextView doc_benf2, doc_benf9;

    /**
     * These are pick flags set by setFlag just before the camera or gallery opens. At most one is
     * true, and it decides which page onActivityResult fills.
     */
    boolean doc_benf2_flag, doc_benf9_flag;

    String doc_benf2_text, doc_benf9_text;

    /**
     * When true, taps only open the viewer and nothing is written to the database. Only setData
     * sets it.
     */
    Boolean flag_display = false;
    String docno = null;
    Context context;
    DatabaseHelper db;
    private Uri fileUri; // file url to store image
    /**
     * This is static, so the path of the last capture outlives recreation of this activity while
     * the process lives. onActivityResult reads it to find the captured file.
     */
    private static String imageStoragePath;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * This is the sample size passed to CameraUtils.optimizeBitmap for camera captures. Gallery
     * picks use 4 instead.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    BeneficiaryCustBean beneficiaryCustBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foundation_photo);
        context = this;
        db = new DatabaseHelper(context);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("DD (Demand Draft)");

        // The launching intent must carry extras with "docno". Without any extras b is null and
        // the next line throws.
        Bundle b = getIntent().getExtras();
        docno = b.getString("docno");
        // The views must be bound before setData, because setData calls setIcon on them.
        getLayout();
        setData();

        doc_benf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same rule applies to both pages. In view-only mode a tap shows the stored
                // image, an empty or null page opens the picker, and a filled page first asks
                // whether to display or change it.
                if (flag_display) {
                    displayImage("doc_benf2");
                } else if ((doc_benf2_text == null || doc_benf2_text.isEmpty())) {
                    showConfirmationGallery("doc_benf2");
                } else {
                    showConfirmationAlert("doc_benf2");
                }
            }
        });

        doc_benf9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag_display) {
                    displayImage("doc_benf9");
                } else if ((doc_benf9_text == null || doc_benf9_text.isEmpty())) {
                    showConfirmationGallery("doc_benf9");
                } else {
                    showConfirmationAlert("doc_benf9");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The sign-out item is consumed here and nothing else happens.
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
        // This saves on every back press while editable, since picked images live only in the
        // fields until saveData runs. The up arrow reaches here through onBackPressed.
        if (!flag_display) {
            saveData();
        }
        super.onBackPressed();
    }

    /*Open camera*/
    public void openCamera() {
        // Without camera permissions nothing is launched, so no result arrives.
        if (!CameraUtils.checkPermissions(context))
            return;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
        // If no file could be made, imageStoragePath keeps its previous value.
        if (file != null) {
            imageStoragePath = file.getAbsolutePath();
        }

        fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /*Open Gallary*/
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pick flags and capture path go into the bundle. The image strings do not; after
        // recreation setData reloads them from the database.
        outState.putParcelable("file_uri", fileUri);
        outState.putString("image_storage_path", imageStoragePath);
        outState.putBoolean("doc_benf2_flag", doc_benf2_flag);
        outState.putBoolean("doc_benf9_flag", doc_benf9_flag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        // The current value is the default, so a missing key leaves the field as it was.
        imageStoragePath = savedInstanceState.getString("image_storage_path", imageStoragePath);
        doc_benf2_flag = savedInstanceState.getBoolean("doc_benf2_flag", doc_benf2_flag);
        doc_benf9_flag = savedInstanceState.getBoolean("doc_benf9_flag", doc_benf9_flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // A NullPointerException here is caught and leaves bitmap null. The method
                    // then returns without storing anything or deleting the capture file.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The image is re-encoded as JPEG at quality 80. Base64 then grows the bytes by
                // about 4/3, so 300 KB of JPEG becomes roughly 400 KB of text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byteArray = stream.toByteArray();

                // Each block checks its own flag, so only the page chosen through setFlag is
                // overwritten.
                if (doc_benf2_flag) {
                    doc_benf2_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_benf2");
                }
                if (doc_benf9_flag) {
                    doc_benf9_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("doc_benf9");
                }

                // The image is now held only as Base64 text, so the capture file is no longer
                // needed.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    Uri imageuri = data.getData();
                    // realpath is null when getImagePath finds no file path.
                    String realpath = getImagePath(imageuri);

                    BitmapFactory.Options options;
                    Bitmap bitmap = null;
                    try {
                        options = new BitmapFactory.Options();
                        // This decodes at a quarter of the width and height. For example, a
                        // 4000x3000 photo becomes 1000x750, one sixteenth of the pixels.
                        options.inSampleSize = 4;
                        Log.e("IMAGEURI", "&&&&" + imageuri);
                        if (imageuri != null) {
                            // decodeFile returns null when it cannot read the path. compress then
                            // throws, and the catch below shows the toast without changing either
                            // page.
                            bitmap = BitmapFactory.decodeFile(realpath, options);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            byte[] byteArray = stream.toByteArray();
                            // Printing the array this way logs its type and identity hash, not its
                            // contents.
                            Log.e("BYTEARRAY", "&&&&" + byteArray.toString());
                            if (doc_benf2_flag) {
                                doc_benf2_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("doc_benf2");
                            }
                            if (doc_benf9_flag) {
                                doc_benf9_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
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
    }

    /**
     * Turns a gallery uri into a file path that BitmapFactory.decodeFile can read, and returns
     * null when no path is found.
     */
    public String getImagePath(Uri uri) {
        Cursor cursor = null;
        String[] column = {String.valueOf(MediaStore.Images.Media.DATA)};
        String sel = MediaStore.Images.Media._ID + " = ? ";
        if (uri != null) {
            File file = new File(uri.getPath());
            // The media id is the segment after the last ':'. For example, "/document/image:1234"
            // gives "1234", and a path without ':' yields the whole path.
            String[] filePath = file.getPath().split(":");
            String image_id = filePath[filePath.length - 1];
            String path = null;

            // Only a media documents uri gets the id lookup in the external image table. The uri
            // itself is always queried as well.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, sel, new String[]{image_id}, null);
            }
            Cursor cursor1 = getContentResolver().query(uri, column, null, null, null);
            Log.e("CUR1", "&&&&" + cursor);
            Log.e("CUR2", "&&&&" + cursor1);
            if (cursor == null && cursor1 == null) {
                return null;
            } else {
                try {
                    // The path from the id lookup wins. The direct uri query is used only when the
                    // id lookup has no row.
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(column_index);
                    } else if (cursor1 != null && cursor1.moveToFirst()) {
                        int column_index1 = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor1.getString(column_index1);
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
                return path;
            }
        } else return null;
    }

    /**
     * The right drawable shows a green mark when the page has an image and a red icon when it is
     * empty or null. An unknown key changes nothing.
     */
    public void setIcon(String str) {
        switch (str) {
            case "doc_benf2":
                if (doc_benf2_text != null && !doc_benf2_text.isEmpty()) {
                    doc_benf2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            case "doc_benf9":
                if (doc_benf9_text != null && !doc_benf9_text.isEmpty()) {
                    doc_benf9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_benf9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                }
                break;
            default:
                break;
        }
    }

    public void saveData() {
        // "benf_dd" writes only the two DD pages, doc_benf2 and doc_benf9.
        BeneficiaryCustBean bean = new BeneficiaryCustBean("benf_dd", docno, doc_benf2_text, doc_benf9_text, "", "", "", "");
        db.updateBeneficiaryCustData("benf_dd", bean);
    }

    /**
     * The current strings are saved first while editable, so the viewer, which looks the image up
     * by table, key column and field, reads what was just picked.
     */
    private void displayImage(String str) {
        Intent intent = new Intent(context, ShowDocument.class);
        Bundle b = new Bundle();
        if (!flag_display) {
            saveData();
        }
        b.putString("docno", docno);
        b.putString("key_table", "tbl_beneficiary_cust");
        b.putString("key_where", "docno");
        b.putString("key_field", str);
        b.putString("key_where1", "default");
        b.putString("key_ind", "defaultind");
        intent.putExtras(b);
        startActivity(intent);
    }

    public void getLayout() {
        doc_benf2 = (TextView) findViewById(R.id.img_doc_1);
        doc_benf9 = (TextView) findViewById(R.id.img_doc_2);
        doc_benf2.setText(R.string.dd_page_1);
        doc_benf9.setText(R.string.dd_page_2);
    }

    private void setData() {
        beneficiaryCustBean = new BeneficiaryCustBean();
        // The record is loaded by docno, and the pages are copied out of it below.
        beneficiaryCustBean = db.getBeneficiaryCustInformation("beneficiary", docno);

        doc_benf2_text = beneficiaryCustBean.getDoc_benf2();
        doc_benf9_text = beneficiaryCustBean.getDoc_benf9();

        setIcon("doc_benf2");
        setIcon("doc_benf9");

        // Once the record is marked completed or has a sync value, the screen becomes view-only.
        if (!TextUtils.isEmpty(beneficiaryCustBean.getBeneficiary_completed()) || !TextUtils.isEmpty(beneficiaryCustBean.getSync())) {
            flag_display = true;
        }
    }

    /**
     * Every pick flag is cleared and then only the one for str is set. An unknown key leaves both
     * false, and the next result is dropped.
     */
    public void setFlag(String str) {
        doc_benf2_flag = false;
        doc_benf9_flag = false;

        switch (str) {
            case "doc_benf2":
                doc_benf2_flag = true;
                break;
            case "doc_benf9":
                doc_benf9_flag = true;
                break;
            default:
                break;
        }
    }

    /**
     * This is offered only for a page that already has an image. Display opens the viewer, and
     * Change goes to the picker.
     */
    public void showConfirmationAlert(final String keyimage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirmation");
        builder.setMessage("Image already saved, Do you want to change it or display?");

        builder.setPositiveButton("Display", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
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

    public void showConfirmationGallery(final String keyimage) {
        final CustomUtility customUtility = new CustomUtility();
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Permission is checked at tap time. When it is not granted, neither camera nor
                // gallery opens and no pick flag is set.
                boolean result = customUtility.checkPermission(context);
                if (items[item].equals("Take Photo")) {
                    if (result) {
                        openCamera();
                        // setFlag runs after the intent is launched. This is still in time because
                        // startActivityForResult returns at once and the result arrives later in
                        // onActivityResult.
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
}
