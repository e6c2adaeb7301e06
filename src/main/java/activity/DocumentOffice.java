/*
 * Shows the office document checklist for one enquiry, loading its stored images from
 * DatabaseHelper under the "officeind" indicator and marking each row green or red by whether an
 * image is present. Tapping a single-image row either offers to display or replace the existing
 * image or goes straight to a camera/gallery chooser, while grouped rows open their own activities
 * with the same enq_docno and key_ind. setFlag records which document a pending camera or gallery
 * request belongs to, and onActivityResult compresses the returned image to JPEG, Base64-encodes
 * it into that document's string field and refreshes its icon. The date and the single-image
 * strings are written back through saveData on back navigation and before an image is displayed,
 * and grouped part strings are reread in onResume.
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

import bean.DocumentBean;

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
 * Keeps every document image as a string field in memory between the database load in setData and
 * the write in saveData; the boolean flags decide which of those fields the next image result
 * fills.
 */
public class DocumentOffice extends AppCompatActivity {


    /**
     * Shared helper, used by setData to supply the current date when the stored record has none.
     */
    CustomUtility customUtility = new CustomUtility();

    Context context;
    DatabaseHelper db;

    /**
     * One string per document or document part, holding either what DatabaseHelper returned or a
     * freshly encoded Base64 JPEG; setIcon and isAllEmpty treat both null and "" as no image.
     */
    String doc_covering_letter_text = "", doc_work_order_1_text = "",doc_work_order_2_text = "",doc_jcc_cert_text = "",
            doc_soe_format_text = "",doc_warranties_cert_text = "",doc_handing_over_cert_text = "",doc_i_and_c_cert_text = "",
            doc_labour_payment_cert_text = "",doc_project_complete_report_text = "",doc_project_complete_report_1_text = "",
            doc_project_complete_report_2_text = "",doc_project_complete_report_3_text = "",doc_project_complete_report_4_text = "",
            doc_subsidy_claim_proforma_text = "",doc_comc_text = "",doc_comc_1_text = "",doc_comc_2_text = "",
            doc_installation_report_text = "",doc_self_declaration_cert_text = "",doc_self_declaration_cert_1_text = "",
            doc_self_declaration_cert_2_text = "",doc_site_clearance_cert_text = "";

    /**
     * Checklist rows; setIcon gives each a right-side compound drawable (green check or red icon),
     * and onCreate gives each a click listener.
     */
    TextView doc_covering_letter, doc_work_order, doc_jcc_cert, doc_soe_format, doc_warranties_cert, doc_handing_over_cert, doc_i_and_c_cert,
            doc_labour_payment_cert, doc_project_complete_report, doc_subsidy_claim_proforma, doc_comc, doc_installation_report,
            doc_self_declaration_cert, doc_site_clearance_cert;

    private Toolbar mToolbar;

    Boolean flag_display = false;

    /**
     * enq_docno identifies the record used for every database read and write here; both values are
     * also forwarded to the grouped-document activities and to ShowDocument.
     */
    String enq_docno=null,key_ind=null;

    String doc_type = null;
    String doc_date = null;
    EditText et_doc_date=null;

    DocumentBean documentBean;


    /**
     * Target flags for a pending capture: setFlag clears all of them and then sets at most one, so
     * each image result is written into at most one field. setFlag's cases set only the top-level
     * flags; part flags such as doc_work_order_1_flag are reset there and not otherwise set in
     * this class.
     */
    boolean doc_covering_letter_flag = false, doc_work_order_flag = false, doc_work_order_1_flag = false, doc_work_order_2_flag = false,
            doc_jcc_cert_flag = false, doc_soe_format_flag = false, doc_warranties_cert_flag = false, doc_handing_over_cert_flag = false,
            doc_i_and_c_cert_flag = false, doc_labour_payment_cert_flag = false, doc_project_complete_report_flag = false,
            doc_project_complete_report_1_flag = false, doc_project_complete_report_2_flag = false, doc_project_complete_report_3_flag = false,
            doc_project_complete_report_4_flag = false, doc_subsidy_claim_proforma_flag = false, doc_comc_flag = false, doc_comc_1_flag = false,
            doc_comc_2_flag = false, doc_installation_report_flag = false, doc_self_declaration_cert_flag = false,
            doc_self_declaration_cert_1_flag = false, doc_self_declaration_cert_2_flag = false, doc_site_clearance_cert_flag = false;


    /**
     * Request codes that tell onActivityResult whether a result came from the camera or the
     * gallery; the date picker uses 3 * 100 + 1, which is 301 and differs from both.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Passed to CameraUtils.optimizeBitmap when a camera capture is decoded.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    /**
     * Static, so the path of the capture in progress is shared by every instance of this activity;
     * it is also put in the saved-state bundle so a recreated activity can still find the file.
     */
    private static String imageStoragePath;

    /**
     * URI handed to the camera as EXTRA_OUTPUT, so the camera writes the photo to the file at
     * imageStoragePath; it is kept in saved state with that path.
     */
    private Uri fileUri;

    /**
     * Key of the document waiting for an image, kept apart from the flags so onSaveInstanceState
     * can persist it and onRestoreInstanceState can rebuild the flags through setFlag.
     */
    private String pendingKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_document1);

        context = this;
        // The helper must exist before setData, which reads the stored record through it.
        db = new DatabaseHelper(context);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar acts as the action bar with an up arrow, which onOptionsItemSelected routes
        // to onBackPressed.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Document");

        // The caller must supply these extras; enq_docno and key_ind are read once here and reused
        // by every later database call and child activity.
        Bundle bundle = getIntent().getExtras();
        enq_docno = bundle.getString("enq_docno");
        key_ind = bundle.getString("key_ind");

        // getLayout must run before setData, because setData writes the date field and setIcon
        // touches the row views, which stay null until they are found.
        getLayout();
        setData();


        // The picker's result comes back to onActivityResult under the same request code 3 * 100 +
        // 1, where the chosen date is formatted into this field.
        et_doc_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(DatePickeActivity.getIntent(context, "", "", "", false), 3 * 100 + 1);
            }
        });


        // Single-image rows follow one pattern: if an image string is already held, ask whether to
        // display or change it; otherwise open the capture chooser directly. The key passed must
        // match a case in both setFlag and setIcon for the result to be stored and shown.
        doc_covering_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_covering_letter_text != null && !doc_covering_letter_text.isEmpty()) {
                    showConfirmationAlert("covering_letter_sap");
                } else {
                    showConfirmationGallery("covering_letter_sap");
                }
            }
        });

        // Grouped documents are not captured on this screen; their own activity edits the parts
        // for the same enq_docno and key_ind, and onResume rereads the parts when control returns
        // here.
        doc_work_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, InstallationDocumentWorkOrder.class);
                Bundle bundle = new Bundle();
                bundle.putString("enq_docno", enq_docno);
                bundle.putString("key_ind", key_ind);
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        doc_jcc_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_jcc_cert_text != null && !doc_jcc_cert_text.isEmpty()) {
                    showConfirmationAlert("jcc_cert_sap");
                } else {
                    showConfirmationGallery("jcc_cert_sap");
                }
            }
        });

        doc_soe_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_soe_format_text != null && !doc_soe_format_text.isEmpty()) {
                    showConfirmationAlert("soe_format_sap");
                } else {
                    showConfirmationGallery("soe_format_sap");
                }
            }
        });

        doc_warranties_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_warranties_cert_text != null && !doc_warranties_cert_text.isEmpty()) {
                    showConfirmationAlert("warranties_cert_sap");
                } else {
                    showConfirmationGallery("warranties_cert_sap");
                }
            }
        });

        doc_handing_over_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_handing_over_cert_text != null && !doc_handing_over_cert_text.isEmpty()) {
                    showConfirmationAlert("handing_over_cert_sap");
                } else {
                    showConfirmationGallery("handing_over_cert_sap");
                }
            }
        });

        doc_i_and_c_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_i_and_c_cert_text != null && !doc_i_and_c_cert_text.isEmpty()) {
                    showConfirmationAlert("i_and_c_cert_sap");
                } else {
                    showConfirmationGallery("i_and_c_cert_sap");
                }
            }
        });

        doc_labour_payment_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_labour_payment_cert_text != null && !doc_labour_payment_cert_text.isEmpty()) {
                    showConfirmationAlert("labour_payment_cert_sap");
                } else {
                    showConfirmationGallery("labour_payment_cert_sap");
                }
            }
        });

        // Same hand-off as the work order row, for the project completion report's four parts.
        doc_project_complete_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, InstallationDocumentProject.class);
                Bundle bundle = new Bundle();
                bundle.putString("enq_docno", enq_docno);
                bundle.putString("key_ind", key_ind);
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        doc_subsidy_claim_proforma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_subsidy_claim_proforma_text != null && !doc_subsidy_claim_proforma_text.isEmpty()) {
                    showConfirmationAlert("subsidy_claim_proforma_sap");
                } else {
                    showConfirmationGallery("subsidy_claim_proforma_sap");
                }
            }
        });

        // Same hand-off for the two COMC parts.
        doc_comc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, InstallationDocumentCOMC.class);
                Bundle bundle = new Bundle();
                bundle.putString("enq_docno", enq_docno);
                bundle.putString("key_ind", key_ind);
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        doc_installation_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_installation_report_text != null && !doc_installation_report_text.isEmpty()) {
                    showConfirmationAlert("installation_report_sap");
                } else {
                    showConfirmationGallery("installation_report_sap");
                }
            }
        });

        // Same hand-off for the two self declaration parts.
        doc_self_declaration_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, InstallationDocumentSelfDeclaration.class);
                Bundle bundle = new Bundle();
                bundle.putString("enq_docno", enq_docno);
                bundle.putString("key_ind", key_ind);
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        doc_site_clearance_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_site_clearance_cert_text != null && !doc_site_clearance_cert_text.isEmpty()) {
                    showConfirmationAlert("site_clearance_cert_sap");
                } else {
                    showConfirmationGallery("site_clearance_cert_sap");
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Grouped documents are edited in their own activities, so their part fields are reloaded
        // from the database and their rows refreshed whenever this screen comes back.
        DocumentBean bean = db.getDocumentInformation("officeind", enq_docno);
        // Only the part fields are copied from the fresh bean, so single-image strings captured
        // since onCreate but not yet saved keep their in-memory values.
        doc_work_order_1_text = bean.getDoc_work_order_1();
        doc_work_order_2_text = bean.getDoc_work_order_2();
        doc_project_complete_report_1_text = bean.getDoc_project_complete_report_1();
        doc_project_complete_report_2_text = bean.getDoc_project_complete_report_2();
        doc_project_complete_report_3_text = bean.getDoc_project_complete_report_3();
        doc_project_complete_report_4_text = bean.getDoc_project_complete_report_4();
        doc_comc_1_text = bean.getDoc_COMC_1();
        doc_comc_2_text = bean.getDoc_COMC_2();
        doc_self_declaration_cert_1_text = bean.getDoc_self_declaration_cert_1();
        doc_self_declaration_cert_2_text = bean.getDoc_self_declaration_cert_2();
        // Recomputes the four grouped rows from the reloaded parts; single rows keep the icons set
        // when their images arrived.
        setIcon("work_order");
        setIcon("project_complete_report_sap");
        setIcon("comc");
        setIcon("self_declaration_cert");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The sign-out item is consumed here with no further action.
            case R.id.action_signout:
                return true;
            // The up arrow goes through onBackPressed so the data is saved just as with the system
            // back key.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // saveData runs before super.onBackPressed finishes the activity; this method and
        // displayImage are the only callers of saveData in this class.
        saveData();
        super.onBackPressed();
    }


    /*
     * Launches the camera app to capture an image
     */
    public void openCamera() {
        // Nothing is launched when CameraUtils.checkPermissions returns false;
        // showConfirmationGallery still calls setFlag after this returns in that case.
        if (CameraUtils.checkPermissions(context)) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(1);
            // imageStoragePath is only overwritten when a file was obtained; onActivityResult
            // reads the captured photo back from this path.
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // startActivityForResult returns at once, so the setFlag call that follows in
            // showConfirmationGallery runs before the result is delivered.
            startActivityForResult(captureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /*
     * Creating file uri to store image
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /*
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
            // Returns null when the pictures folder cannot be created, so no capture file is
            // named.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        // Any type other than MEDIA_TYPE_IMAGE (1) yields null.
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
        // save file url in bundle
        outState.putParcelable("file_uri", fileUri);
        // The path and pending document key are saved along with the URI because the system may
        // destroy this activity while the camera is in front, and all three are needed to finish
        // the capture afterwards.
        outState.putString("image_path", imageStoragePath);
        outState.putString("doc_key", pendingKey);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        imageStoragePath = savedInstanceState.getString("image_path");
        // setFlag is replayed only when a key was pending, which also puts pendingKey back.
        if (savedInstanceState.getString("doc_key") != null) {
            setFlag(savedInstanceState.getString("doc_key"));
        }
    }

    /**
     * Receives the result of the camera, the gallery and the date picker
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera branch: decode the capture file, compress and encode it, store it under the
        // selected document, then delete the file.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // if the result is capturing Image
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // Decoding goes through CameraUtils.optimizeBitmap with BITMAP_SAMPLE_SIZE; a
                    // NullPointerException there is logged and leaves bitmap null.
                    bitmap = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Without a bitmap the method returns at once, so nothing is stored, the capture
                // file is left in place and the date-picker check at the end is skipped.
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // JPEG at quality 80; the bytes are then Base64-encoded with DEFAULT flags, which
                // wrap the output into lines, so the stored string contains newline characters.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                byte[] byteArray = bos.toByteArray();
                // Since setFlag leaves at most one of these flags true, only that document's field
                // is replaced and only its row refreshed.
                if (doc_covering_letter_flag) {
                    doc_covering_letter_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("covering_letter_sap");
                }
                if (doc_work_order_1_flag) {
                    doc_work_order_1_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("work_order_1_sap");
                }
                if (doc_work_order_2_flag) {
                    doc_work_order_2_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("work_order_2_sap");
                }
                if (doc_jcc_cert_flag) {
                    doc_jcc_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("jcc_cert_sap");
                }
                if (doc_soe_format_flag) {
                    doc_soe_format_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("soe_format_sap");
                }
                if (doc_warranties_cert_flag) {
                    doc_warranties_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("warranties_cert_sap");
                }
                if (doc_handing_over_cert_flag) {
                    doc_handing_over_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("handing_over_cert_sap");
                }
                if (doc_i_and_c_cert_flag) {
                    doc_i_and_c_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("i_and_c_cert_sap");
                }
                if (doc_labour_payment_cert_flag) {
                    doc_labour_payment_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("labour_payment_cert_sap");
                }
                if (doc_project_complete_report_flag) {
                    doc_project_complete_report_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("project_complete_report_sap");

                }
                if (doc_subsidy_claim_proforma_flag) {
                    doc_subsidy_claim_proforma_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                  setIcon("subsidy_claim_proforma_sap");
                }
                if (doc_comc_flag) {
                    doc_comc_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("comc");
                }
                if (doc_installation_report_flag) {
                    doc_installation_report_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("installation_report_sap");
                }
                if (doc_self_declaration_cert_flag) {
                    doc_self_declaration_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("self_declaration_cert_1_sap");
                }
                if (doc_site_clearance_cert_flag) {
                    doc_site_clearance_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    setIcon("site_clearance_cert_sap");

                }
                // Once the image lives in the Base64 string the capture file is removed;
                // imageStoragePath keeps the old path until the next capture.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            // Gallery branch: resolve the picked URI to a file path, decode that file and store it
            // the same way as a capture.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String filePath = getImagePath(selectedImage);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 4 makes the decoder keep one pixel in four along each side, so
                    // a 4000 x 3000 photo decodes to 1000 x 750, one sixteenth of the pixels.
                    options.inSampleSize = 4;
                    Bitmap bitmap;
                    try {
                        Log.e("IMAGEURI", "&&&&" + data);
                        if(data != null) {
                            bitmap = BitmapFactory.decodeFile(filePath, options);
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // Same JPEG quality and Base64 flags as the camera branch, so both
                            // sources produce strings of the same form.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                            byte[] byteArray = bos.toByteArray();
                            Log.e("BYTEARRAY", "&&&&" + byteArray.toString());
                            if (doc_covering_letter_flag) {
                                doc_covering_letter_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("covering_letter_sap");
                            }
                            if (doc_work_order_1_flag) {
                                doc_work_order_1_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("work_order_1_sap");
                            }
                            if (doc_work_order_2_flag) {
                                doc_work_order_2_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("work_order_2_sap");
                            }
                            if (doc_jcc_cert_flag) {
                                doc_jcc_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("jcc_cert_sap");
                            }
                            if (doc_soe_format_flag) {
                                doc_soe_format_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("soe_format_sap");
                            }
                            if (doc_warranties_cert_flag) {
                                doc_warranties_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("warranties_cert_sap");
                            }
                            if (doc_handing_over_cert_flag) {
                                doc_handing_over_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("handing_over_cert_sap");
                            }
                            if (doc_i_and_c_cert_flag) {
                                doc_i_and_c_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("i_and_c_cert_sap");
                            }
                            if (doc_labour_payment_cert_flag) {
                                doc_labour_payment_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("labour_payment_cert_sap");
                            }
                            if (doc_project_complete_report_flag) {
                                doc_project_complete_report_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("project_complete_report_sap");

                            }
                            if (doc_subsidy_claim_proforma_flag) {
                                doc_subsidy_claim_proforma_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("subsidy_claim_proforma_sap");
                            }
                            if (doc_comc_flag) {
                                doc_comc_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("comc");
                            }
                            if (doc_installation_report_flag) {
                                doc_installation_report_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("installation_report_sap");
                            }
                            if (doc_self_declaration_cert_flag) {
                                doc_self_declaration_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("self_declaration_cert_1_sap");
                            }
                            if (doc_site_clearance_cert_flag) {
                                doc_site_clearance_cert_text = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                setIcon("site_clearance_cert_sap");

                            }
                        }
                    } catch (Exception e) {
                        // Any exception while decoding, compressing or encoding, such as one from
                        // a missing bitmap, is logged and reported with a toast, and no field
                        // changes.
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }

        // Reached after either image branch as well, but acts only for the date picker; super is
        // called only for RESULT_OK results.
        if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 3 * 100 + 1) {
                // The extras are joined as "year-month-date" and passed to
                // CustomUtility.formateDate for display; a cancelled picker never gets here
                // because resultCode is checked first.
                String output = CustomUtility.formateDate(data.getStringExtra("year") + "-"
                        + data.getStringExtra("month") + "-" + data.getStringExtra("date"));
                et_doc_date.setText(output);
            }
        }
    }

    /**
     * Sets the right-hand drawable of one row: single-image keys turn green when their string is
     * non-null and non-empty, while grouped keys (work_order, project_complete_report_sap, comc,
     * self_declaration_cert) turn green unless isAllEmpty reports every part empty. A key with no
     * case changes no row.
     */
    public void setIcon(String key) {

        switch (key) {

            case "covering_letter_sap":

                if (doc_covering_letter_text != null && !doc_covering_letter_text.isEmpty()) {
                    doc_covering_letter.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_covering_letter.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "work_order":

                // For example, with only doc_work_order_2_text filled, isAllEmpty returns false
                // and the row shows the green check.
                if (isAllEmpty(key)) {
                    doc_work_order.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                } else {

                    doc_work_order.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;

            case "jcc_cert_sap":

                if (doc_jcc_cert_text != null && !doc_jcc_cert_text.isEmpty()) {
                    doc_jcc_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_jcc_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "soe_format_sap":

                if (doc_soe_format_text != null && !doc_soe_format_text.isEmpty()) {

                    doc_soe_format.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_soe_format.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "warranties_cert_sap":

                if (doc_warranties_cert_text != null && !doc_warranties_cert_text.isEmpty()) {

                    doc_warranties_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_warranties_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "handing_over_cert_sap":

                if (doc_handing_over_cert_text != null && !doc_handing_over_cert_text.isEmpty()) {

                    doc_handing_over_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_handing_over_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "i_and_c_cert_sap":

                if (doc_i_and_c_cert_text != null && !doc_i_and_c_cert_text.isEmpty()) {

                    doc_i_and_c_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_i_and_c_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "labour_payment_cert_sap":

                if (doc_labour_payment_cert_text != null && !doc_labour_payment_cert_text.isEmpty()) {
                    doc_labour_payment_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_labour_payment_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "project_complete_report_sap":

                if (isAllEmpty(key)) {
                    doc_project_complete_report.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                } else {

                    doc_project_complete_report.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;

            case "subsidy_claim_proforma_sap":

                if (doc_subsidy_claim_proforma_text != null && !doc_subsidy_claim_proforma_text.isEmpty()) {

                    doc_subsidy_claim_proforma.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_subsidy_claim_proforma.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "comc":

                if (isAllEmpty(key)) {
                    doc_comc.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                } else {

                    doc_comc.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;

            case "installation_report_sap":

                if (doc_installation_report_text != null && !doc_installation_report_text.isEmpty()) {

                    doc_installation_report.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_installation_report.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;

            case "self_declaration_cert":

                if (isAllEmpty(key)) {
                    doc_self_declaration_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                } else {

                    doc_self_declaration_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                }
                break;

            case "site_clearance_cert_sap":

                if (doc_site_clearance_cert_text != null && !doc_site_clearance_cert_text.isEmpty()) {

                    doc_site_clearance_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.right_mark_icn_green, 0);
                } else {
                    doc_site_clearance_cert.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.red_icn, 0);
                }
                break;
        }
    }


    /**
     * Reads the date from the field at call time, so a typed or picked date is saved as shown,
     * then builds the bean from the date, doc_type and the ten single-image strings in constructor
     * order; grouped part strings are not among the arguments.
     */
    public void saveData() {

        doc_date=et_doc_date.getText().toString();
        DocumentBean documentBean = new DocumentBean(enq_docno, doc_date, doc_type,
                doc_covering_letter_text, doc_jcc_cert_text, doc_soe_format_text, doc_warranties_cert_text,
                doc_handing_over_cert_text, doc_i_and_c_cert_text, doc_labour_payment_cert_text,
                doc_subsidy_claim_proforma_text, doc_installation_report_text, doc_site_clearance_cert_text);
        // The update uses the "officeind" indicator, the same one setData and onResume read with.
        db.updateDocumentData("update", "officeind", documentBean);
    }

    /**
     * Saves first, so the stored row holds any image captured in this session before ShowDocument
     * starts; the bundle names table tbl_document, the columns instdocno and doc_type, and the
     * field Key.
     */
    private void displayImage(String Key) {
        Intent i = new Intent(context, ShowDocument.class);
        Bundle bundle = new Bundle();

        saveData();

        bundle.putString("docno", enq_docno);
        bundle.putString("key_table", "tbl_document");
        bundle.putString("key_where", "instdocno");
        bundle.putString("key_where1", "doc_type");
        bundle.putString("key_ind", key_ind);
        bundle.putString("key_field", Key);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Binds the date field and the fourteen row views; it must run after setContentView.
     */
    public void getLayout() {
        et_doc_date = (EditText) findViewById(R.id.doc_date);
        doc_covering_letter = (TextView) findViewById(R.id.doc_covering_letter);
        doc_work_order = (TextView) findViewById(R.id.doc_work_order);
        doc_jcc_cert = (TextView) findViewById(R.id.doc_jcc_cert);
        doc_soe_format = (TextView) findViewById(R.id.doc_soe_format);
        doc_warranties_cert = (TextView) findViewById(R.id.doc_warranties_cert);
        doc_handing_over_cert = (TextView) findViewById(R.id.doc_handing_over_cert);
        doc_i_and_c_cert = (TextView) findViewById(R.id.doc_i_and_c_cert);
        doc_labour_payment_cert = (TextView) findViewById(R.id.doc_labour_payment_cert);
        doc_project_complete_report = (TextView) findViewById(R.id.doc_project_complete_report);
        doc_subsidy_claim_proforma = (TextView) findViewById(R.id.doc_subsidy_claim_proforma);
        doc_comc = (TextView) findViewById(R.id.doc_comc);
        doc_installation_report = (TextView) findViewById(R.id.doc_installation_report);
        doc_self_declaration_cert = (TextView) findViewById(R.id.doc_self_declaration_cert);
        doc_site_clearance_cert = (TextView) findViewById(R.id.doc_site_clearance_cert);
    }

    /**
     * Loads the stored record for enq_docno under "officeind", copies every single and part string
     * into the fields, fills the date and sets all fourteen icons.
     */
    private void setData() {

        documentBean = new DocumentBean();

        documentBean = db.getDocumentInformation("officeind", enq_docno);

        doc_covering_letter_text = documentBean.getDoc_covering_letter();
        doc_work_order_1_text = documentBean.getDoc_work_order_1();
        doc_work_order_2_text = documentBean.getDoc_work_order_2();
        doc_jcc_cert_text = documentBean.getDoc_jcc_cert();
        doc_soe_format_text = documentBean.getDoc_SOE_format();
        doc_warranties_cert_text = documentBean.getDoc_warranties_cert();
        doc_handing_over_cert_text = documentBean.getDoc_handing_over_cert();
        doc_i_and_c_cert_text = documentBean.getDoc_i_and_c_cert();
        doc_labour_payment_cert_text = documentBean.getDoc_labour_payment_cert();
        doc_project_complete_report_1_text = documentBean.getDoc_project_complete_report_1();
        doc_project_complete_report_2_text = documentBean.getDoc_project_complete_report_2();
        doc_project_complete_report_3_text = documentBean.getDoc_project_complete_report_3();
        doc_project_complete_report_4_text = documentBean.getDoc_project_complete_report_4();
        doc_subsidy_claim_proforma_text = documentBean.getDoc_subsidy_claim_proforma();
        doc_comc_1_text = documentBean.getDoc_COMC_1();
        doc_comc_2_text = documentBean.getDoc_COMC_2();
        doc_installation_report_text = documentBean.getDoc_installation_report();
        doc_self_declaration_cert_1_text = documentBean.getDoc_self_declaration_cert_1();
        doc_self_declaration_cert_2_text = documentBean.getDoc_self_declaration_cert_2();
        doc_site_clearance_cert_text = documentBean.getDoc_site_clearance_cert();

        // A missing date, or the literal text "null" as stored, is replaced by the current date
        // from CustomUtility, so a new record starts with today's date in the field.
        if (TextUtils.isEmpty(documentBean.getDoc_date()) || documentBean.getDoc_date().equals("null")) {
            documentBean.setDoc_date(customUtility.getCurrentDate());
        }
        doc_date = documentBean.getDoc_date();
        et_doc_date.setText(doc_date);
        setIcon("covering_letter_sap");
        setIcon("work_order");
        setIcon("jcc_cert_sap");
        setIcon("soe_format_sap");
        setIcon("warranties_cert_sap");
        setIcon("handing_over_cert_sap");
        setIcon("i_and_c_cert_sap");
        setIcon("labour_payment_cert_sap");
        setIcon("project_complete_report_sap");
        setIcon("subsidy_claim_proforma_sap");
        setIcon("comc");
        setIcon("installation_report_sap");
        setIcon("self_declaration_cert");
        setIcon("site_clearance_cert_sap");

    }

    /**
     * Records key as pendingKey, clears every flag, then sets the flag matching key; an
     * unrecognised key leaves all flags false, so the next image result is not stored in any
     * field.
     */
    public void setFlag(String key) {

        pendingKey = key;
        doc_covering_letter_flag = false;
        doc_work_order_flag = false;
        doc_work_order_1_flag = false;
        doc_work_order_2_flag = false;
        doc_jcc_cert_flag = false;
        doc_soe_format_flag = false;
        doc_warranties_cert_flag = false;
        doc_handing_over_cert_flag = false;
        doc_i_and_c_cert_flag = false;
        doc_labour_payment_cert_flag = false;
        doc_project_complete_report_flag = false;
        doc_project_complete_report_1_flag = false;
        doc_project_complete_report_2_flag = false;
        doc_project_complete_report_3_flag = false;
        doc_project_complete_report_4_flag = false;
        doc_subsidy_claim_proforma_flag = false;
        doc_comc_flag = false;
        doc_comc_1_flag = false;
        doc_comc_2_flag = false;
        doc_installation_report_flag = false;
        doc_self_declaration_cert_flag = false;
        doc_self_declaration_cert_1_flag = false;
        doc_self_declaration_cert_2_flag = false;
        doc_site_clearance_cert_flag = false;

        switch (key) {

            case "covering_letter_sap":
                doc_covering_letter_flag = true;
                break;

            case "work_order":
                doc_work_order_flag = true;
                break;

            case "jcc_cert_sap":
                doc_jcc_cert_flag = true;
                break;

            case "soe_format_sap":
                doc_soe_format_flag = true;
                break;

            case "warranties_cert_sap":
                doc_warranties_cert_flag = true;
                break;

            case "handing_over_cert_sap":
                doc_handing_over_cert_flag = true;
                break;

            case "i_and_c_cert_sap":
                doc_i_and_c_cert_flag = true;
                break;

            case "labour_payment_cert_sap":
                doc_labour_payment_cert_flag = true;
                break;

            case "project_complete_report_sap":
                doc_project_complete_report_flag = true;
                break;

            case "subsidy_claim_proforma_sap":
                doc_subsidy_claim_proforma_flag = true;
                break;

            case "comc":
                doc_comc_flag = true;
                break;

            case "installation_report_sap":
                doc_installation_report_flag = true;
                break;

            case "self_declaration_cert":
                doc_self_declaration_cert_flag = true;
                break;

            case "site_clearance_cert_sap":
                doc_site_clearance_cert_flag = true;
                break;
        }
    }


    /**
     * Offers Display, which saves and opens ShowDocument through displayImage, or Change, which
     * reopens the capture chooser for the same key; dismissing the dialog does nothing.
     */
    public void showConfirmationAlert(final String keyimage) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);

        adb.setTitle("Confirmation");
        adb.setMessage("Image already saved, Do you want to change it or display?");
        adb.setPositiveButton("Display", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                displayImage(keyimage);
            }
        });

        adb.setNegativeButton("Change", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showConfirmationGallery(keyimage);
            }
        });
        adb.show();
    }

    // true only when every part image of the grouped document is empty
    public boolean isAllEmpty(String key) {

        // For example, project_complete_report_sap with parts 1 to 3 empty and part 4 filled gives
        // false, so setIcon shows green; a key with no case also returns false.
        Boolean flag = false;

        switch (key) {

            case "work_order":
                if ((TextUtils.isEmpty(doc_work_order_1_text) || doc_work_order_1_text == null)
                        && (TextUtils.isEmpty(doc_work_order_2_text) || doc_work_order_2_text == null)) {
                    flag=true;
                }
                break;

            case "project_complete_report_sap":
                if ((TextUtils.isEmpty(doc_project_complete_report_1_text) || doc_project_complete_report_1_text == null)
            && (TextUtils.isEmpty(doc_project_complete_report_2_text) || doc_project_complete_report_2_text == null)
            && (TextUtils.isEmpty(doc_project_complete_report_3_text) || doc_project_complete_report_3_text == null)
            && (TextUtils.isEmpty(doc_project_complete_report_4_text) || doc_project_complete_report_4_text == null )) {
                    flag=true;
                }
                break;

            case "comc":
                if ((TextUtils.isEmpty(doc_comc_1_text) || doc_comc_text == null)
            && (TextUtils.isEmpty(doc_comc_2_text) || doc_comc_2_text == null )) {
                    flag=true;
                }
                break;

            case "self_declaration_cert":
                if ((TextUtils.isEmpty(doc_self_declaration_cert_1_text) || doc_self_declaration_cert_1_text == null)
            && (TextUtils.isEmpty(doc_self_declaration_cert_2_text) || doc_self_declaration_cert_2_text == null )) {
                    flag=true;
                }
                break;

        }
        return flag;
    }


    /**
     * Three-item chooser in which both capture options need customUtility.checkPermission to pass.
     * The launch comes before setFlag, which works because the result is delivered later on the
     * main thread, and Cancel dismisses without touching the flags.
     */
    public void showConfirmationGallery(final String keyimage) {
        final CustomUtility customUtility = new CustomUtility();
        final CharSequence[] items = {
                "Take Photo", "Choose from Gallery", "Cancel"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission check runs for every choice, including Cancel, though only the
                // two capture options use its result.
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
     * Lets the user pick any image through a system chooser; the result returns under
     * GALLERY_IMAGE_REQUEST_CODE with the picked URI in data.getData().
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Turns a picked URI into a file path by reading MediaStore's DATA column, returning null when
     * the URI is null or neither query yields a path.
     */
    public String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = new File(uri.getPath());
        String filePath = file.getPath();
        // For document-provider URIs the media id is the text after the last ':'. For example, a
        // path ending in "image:42" gives imgId "42", which is then looked up by _ID in
        // MediaStore for a media documents URI.
        String[] filePathSplit = filePath.split(":");
        String imgId = filePathSplit[filePathSplit.length - 1];
        String image_path = null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor1 = null;
        // Only URIs from the media documents provider get the extra lookup by id in the external
        // images table.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{imgId}, null);
        }
        // The URI itself is also queried for the DATA column; this result is the fallback used
        // below.
        Cursor cursor2 = getContentResolver().query(uri, projection, null, null, null);
        Log.e("CUR1", "&&&&" + cursor1);
        Log.e("CUR2", "&&&&" + cursor2);
        // With neither cursor available there is nothing to read, so null is returned before the
        // try block.
        if (cursor1 == null && cursor2 == null) {
            return null;
        }

        try {
            // The id lookup wins when it returns a row, otherwise the direct query is used; a
            // missing DATA column leaves the result null.
            if (cursor1 != null && cursor1.moveToFirst()) {
                int column_index1 = cursor1.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index1 >= 0) {
                    image_path = cursor1.getString(column_index1);
                }
            } else if (cursor2 != null && cursor2.moveToFirst()) {
                int column_index2 = cursor2.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index2 >= 0) {
                    image_path = cursor2.getString(column_index2);
                }
            }
        } finally {
            // Both cursors are closed whichever branch ran, including when reading throws.
            if (cursor1 != null) {
                cursor1.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
        }

        return image_path;
    }

}
