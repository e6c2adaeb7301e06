/*
 * Android screen that collects up to twenty document images for one record, keyed by the enq_docno
 * extra, for the phase named in the phase extra, and then submits them. setData loads the stored
 * record and asks the required-document table which rows apply to the record's scheme, category
 * and phase; it hides the rest and marks each shown row green or red by whether an image is held.
 * Tapping a row leads either to a display-or-change alert or to a camera or gallery choice.
 * setFlag records which row the pick serves, and onActivityResult turns the returned picture into
 * a Base64 JPEG string for that row. The save button requires an image on every visible row,
 * builds the phase and onoff markers and writes the record through saveData.
 * SyncInstDataInBackground then starts SyncDataService and closes the screen, while target flags
 * and the camera path survive recreation through the instance state bundle.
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

import backgroundservice.SyncDataService;

import bean.DocumentBean1;
import bean.LoginBean;
import bean.ReqDocBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import utility.CameraUtils;
import utility.CustomUtility;

/**
 * Activity for the depind record type: every DatabaseHelper call passes depind with enq_docno, and
 * the sync request sent to the service names doc_dep_data. All methods share state through fields
 * rather than parameters: the bound views, the twenty Base64 image strings, the twenty one-shot
 * target flags and the phase and onoff marker strings assembled on save. The row key strings such
 * as covering_letter_sap tie the click listeners, setFlag, setIcon, setVisibility and displayImage
 * together, so a row is only handled consistently when its key appears identically in each.
 */
public class DocumentDep extends AppCompatActivity {

    /**
     * Type code passed to CameraUtils.getOutputMediaFile and checked by the local
     * getOutputMediaFile; the local method builds a .jpg file only for this value and returns null
     * for any other type.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    //for gallery
    private static final int GALLERY_IMAGE_REQUEST_CODE = 101;
    /**
     * onActivityResult uses these request codes to tell a camera result (100) from a gallery
     * result (101). The date picker uses the literal 301, so none of the three may be changed to a
     * value that collides with another, or a result would be routed to the wrong branch.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Passed to CameraUtils.optimizeBitmap for camera pictures only; the gallery path decodes with
     * its own inSampleSize of 4, so images from the two sources are shrunk by different factors
     * before JPEG compression.
     */
    public static final int BITMAP_SAMPLE_SIZE = 8;
    /**
     * Absolute path of the file the camera app writes into. Because it is static it outlives a
     * recreated instance in the same process, which is why onRestoreInstanceState only takes the
     * saved copy when this is still null. onActivityResult decodes the picture from this path and
     * then deletes the file.
     */
    private static String imageStoragePath;
    Context context;

    //database
    DatabaseHelper db;
    //declaration
    TextView save, doc_covering_letter, doc_jcc_cert, doc_soe_format, doc_warranties_cert,
            doc_handing_over_cert, doc_i_and_c_cert, doc_labour_payment_cert,
            doc_subsidy_claim_proforma, doc_installation_report, doc_site_clearance_cert,
            doc_self_declaration_cert1, doc_self_declaration_cert2, doc_comc1, doc_comc2, doc_project_complete_report1,
            doc_project_complete_report2, doc_project_complete_report3, doc_project_complete_report4,
            doc_work_order1, doc_work_order2;
    /**
     * Instance used by setData for getCurrentDate; the other CustomUtility helpers used here,
     * isInternetOn and formateDate, are called statically on the class.
     */
    CustomUtility customUtility = new CustomUtility();
    Boolean flag_document = false;

    /**
     * Date input; it stays null until getLayout binds it, and setData, saveData, displayImage and
     * the date picker result all read or write it, so getLayout must run before any of them.
     */
    EditText et_doc_date = null;
    /**
     * Base64 text of the JPEG chosen for each document row, empty when none is held. setData may
     * overwrite these with stored column values, which can be null, so every test on them checks
     * null as well as empty. onActivityResult fills one string per pick, setIcon and
     * isAnyRequiredFieldEmpty read them, and saveData and displayImage write all twenty into the
     * record.
     */
    String doc_covering_letter_text = "", doc_work_order_text1 = "", doc_work_order_text2 = "",
            doc_project_complete_text1 = "", doc_project_complete_text2 = "", doc_project_complete_text3 = "", doc_project_complete_text4 = "",
            doc_comc_text1 = "", doc_comc_text2 = "", doc_self_declaration_text1 = "", doc_self_declaration_text2 = "", doc_jcc_cert_text = "",
            doc_soe_format_text = "", doc_warranties_cert_text = "", doc_handing_over_cert_text = "", doc_i_and_c_cert_text = "", doc_labour_payment_cert_text = "",
            doc_subsidy_claim_proforma_text = "", doc_installation_report_text = "", doc_site_clearance_cert_text = "";
    /**
     * phase comes from the intent extra and selects the branch in setData, the save handler and
     * saveData. phase1 to phase5, status and onoff1 to onoff5 are filled by the save handler and
     * saveData just before the DocumentBean1 constructor call: the current phase gets its own
     * marker and the other four carry the stored values forward.
     */
    String phase = "", phase1 = "", phase2 = "", phase3 = "", phase4 = "", phase5 = "", status = "", onoff1 = "", onoff2 = "", onoff3 = "", onoff4 = "", onoff5 = "";
    /**
     * Uri handed to the camera app as EXTRA_OUTPUT; it is saved and restored with the instance
     * state so that a recreated screen still has it after the camera returns.
     */
    private Uri fileUri;
    private Toolbar mToolbar;
    Boolean flag_display = false;
    /**
     * scheme and category are read from the database by enq_docno and decide which rows
     * setVisibility shows; Res_pernr and Res_pernr_type are taken from LoginBean in saveData
     * before the record is rebuilt.
     */
    String scheme = "", category = "", enq_docno = null,
            key_ind = null, doc_type = null, doc_date = null, Res_pernr = "", Res_pernr_type = "";
    /**
     * One flag per row naming the row that a pending camera or gallery result belongs to. setFlag
     * clears all twenty before setting one, so each result fills a single string.
     * onSaveInstanceState and onRestoreInstanceState keep them in a fixed twenty-slot order so the
     * target survives the screen being destroyed while the camera or gallery app is open.
     */
    boolean doc_covering_letter_flag = false, doc_work_order_1_flag = false, doc_work_order_2_flag = false,
            doc_project_complete_report_1_flag = false, doc_project_complete_report_2_flag = false, doc_project_complete_report_3_flag = false,
            doc_project_complete_report_4_flag = false, doc_comc_1_flag = false, doc_comc_2_flag = false, doc_self_declaration_cert_1_flag = false,
            doc_self_declaration_cert_2_flag = false, doc_jcc_cert_flag = false, doc_soe_format_flag = false, doc_warranties_cert_flag = false,
            doc_handing_over_cert_flag = false, doc_i_and_c_cert_flag = false, doc_labour_payment_cert_flag = false,
            doc_subsidy_claim_proforma_flag = false, doc_installation_report_flag = false, doc_site_clearance_cert_flag = false;
    /**
     * Loaded in setData, reloaded by the save handler and replaced by a new bean inside saveData.
     * saveData depends on the save handler having reloaded it first, because it reads the stored
     * onoff values from it before building the replacement.
     */
    DocumentBean1 documentBean1;
    LoginBean loginBean;
    ReqDocBean reqDocBean;
    /**
     * Reassigned for every shown row in setVisibility; only element 0 is ever read, to supply that
     * row's label text.
     */
    ArrayList<ReqDocBean> reqDocBeanArrayList;

    /**
     * Sets up the toolbar, reads the extras, binds the views and loads the stored record, then
     * attaches one listener per document row plus the date and save listeners. The order matters:
     * setData writes through the fields getLayout binds, and the row listeners test the image
     * strings that setData has just loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_document);
        context = this;
        db = new DatabaseHelper(context);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The home arrow enabled here is handled in onOptionsItemSelected, where it acts like the
        // back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Document");
        // getExtras is used without a null test, so this screen must be started with a bundle
        // holding enq_docno, key_ind and phase. phase is compared case-insensitively in setData,
        // the save handler and saveData, but isAnyRequiredFieldEmpty matches it against exact
        // upper-case labels, and setVisibility passes it unchanged to the table lookup.
        Bundle getdoc = getIntent().getExtras();
        enq_docno = getdoc.getString("enq_docno");
        key_ind = getdoc.getString("key_ind");
        phase = getdoc.getString("phase");
        Log.e("PHASE#$@", "&&&&" + phase);

        // getLayout has to come first: setData sets the date text and every row's label, icon and
        // visibility through the fields that getLayout binds.
        getLayout();
        setData();
        save = (TextView) findViewById(R.id.save);
        // Tapping the date field launches the picker with request code 301; the chosen year, month
        // and date return through onActivityResult, which formats them into this field. saveData
        // reads whatever the field then shows.
        et_doc_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(DatePickeActivity.getIntent(context, "", "", "", false), 301);
            }
        });
        //listeners
        doc_covering_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string is null rather than empty when the stored record had no value for
                // this column, hence the null test ahead of isEmpty.
                if (doc_covering_letter_text != null && !doc_covering_letter_text.isEmpty()) {
                    showConfirmationAlert("covering_letter_sap");
                } else {
                    showConfirmationGallery("covering_letter_sap");
                }
            }
        });

        // Work order rows 1 and 2 are separate documents with separate strings, flags and keys; a
        // picture chosen for one never fills the other.
        doc_work_order1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_work_order_text1 != null && !doc_work_order_text1.isEmpty()) {
                    showConfirmationAlert("work_order_1_sap");
                } else {
                    showConfirmationGallery("work_order_1_sap");
                }
            }
        });

        doc_work_order2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_work_order_text2 != null && !doc_work_order_text2.isEmpty()) {
                    showConfirmationAlert("work_order_2_sap");
                } else {
                    showConfirmationGallery("work_order_2_sap");
                }
            }
        });

        // Example: tapping this row while doc_jcc_cert_text is empty opens the picker with
        // jcc_cert_sap; setFlag then sets only doc_jcc_cert_flag, and the returned image is stored
        // in doc_jcc_cert_text and turns this row's icon green.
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
        // The four project completion report rows use keys project_complete_report_1_sap to _4_sap
        // and the strings doc_project_complete_text1 to 4 in the same numeric order; a mismatch
        // here would fill or show the wrong report.
        doc_project_complete_report1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_project_complete_text1 != null && !doc_project_complete_text1.isEmpty()) {
                    showConfirmationAlert("project_complete_report_1_sap");
                } else {
                    showConfirmationGallery("project_complete_report_1_sap");
                }
            }
        });
        doc_project_complete_report2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_project_complete_text2 != null && !doc_project_complete_text2.isEmpty()) {
                    showConfirmationAlert("project_complete_report_2_sap");
                } else {
                    showConfirmationGallery("project_complete_report_2_sap");
                }
            }
        });
        doc_project_complete_report3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_project_complete_text3 != null && !doc_project_complete_text3.isEmpty()) {
                    showConfirmationAlert("project_complete_report_3_sap");
                } else {
                    showConfirmationGallery("project_complete_report_3_sap");
                }
            }
        });
        doc_project_complete_report4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_project_complete_text4 != null && !doc_project_complete_text4.isEmpty()) {
                    showConfirmationAlert("project_complete_report_4_sap");
                } else {
                    showConfirmationGallery("project_complete_report_4_sap");
                }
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

        // doc_comc1 and doc_comc2 map to comc_1_sap and comc_2_sap and to doc_comc_text1 and
        // doc_comc_text2; the same pairing is used in setFlag, setIcon and the result handler.
        doc_comc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_comc_text1 != null && !doc_comc_text1.isEmpty()) {
                    showConfirmationAlert("comc_1_sap");
                } else {
                    showConfirmationGallery("comc_1_sap");
                }
            }
        });
        doc_comc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_comc_text2 != null && !doc_comc_text2.isEmpty()) {
                    showConfirmationAlert("comc_2_sap");
                } else {
                    showConfirmationGallery("comc_2_sap");
                }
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
        // The two self declaration rows map to self_declaration_cert_1_sap and _2_sap, whose
        // strings are doc_self_declaration_text1 and doc_self_declaration_text2.
        doc_self_declaration_cert1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_self_declaration_text1 != null && !doc_self_declaration_text1.isEmpty()) {
                    showConfirmationAlert("self_declaration_cert_1_sap");
                } else {
                    showConfirmationGallery("self_declaration_cert_1_sap");
                }
            }
        });
        doc_self_declaration_cert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doc_self_declaration_text2 != null && !doc_self_declaration_text2.isEmpty()) {
                    showConfirmationAlert("self_declaration_cert_2_sap");
                } else {
                    showConfirmationGallery("self_declaration_cert_2_sap");
                }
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
        // Save handler: reloads the stored record, requires an image on every visible row, builds
        // the phase marker strings and calls saveData. The stored record decides whether anything
        // is written: when the marker for the current phase is already set there, the click ends
        // without saving and without any message.
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("PHASE", "%%%%" + phase);
                boolean empty;
                documentBean1 = new DocumentBean1();
                // The freshly constructed bean is discarded at once; what the branches and
                // saveData use is the record read from the database, whose phase and onoff fields
                // are copied forward.
                documentBean1 = db.getDocumentInformation1("depind", enq_docno);
                // isAnyRequiredFieldEmpty returns true only when each visible row has an image, so
                // true here means the form is complete. It returns false for any phase string that
                // is not exactly PHASE1 to PHASE5 in upper case, which leads to the toast at the
                // end.
                empty = isAnyRequiredFieldEmpty(phase);
                if (empty) {
                    if (phase.equalsIgnoreCase("phase1")) {
                        // status is set before the marker check, so the field holds X even when
                        // the save is skipped; saveData passes it into the rebuilt record.
                        status = "X";
                        // TextUtils.isEmpty already counts null as empty, so this holds when the
                        // stored phase1 is null or blank; a non-empty stored value means this
                        // phase was saved before, and nothing further happens.
                        if (TextUtils.isEmpty(documentBean1.getPhase1()) || documentBean1.getPhase1() == null) {
                            // The current phase's marker is its own name; the other four are
                            // copied from the stored record with null turned into an empty string,
                            // so saving one phase never clears another phase's marker.
                            phase1 = "phase1";
                            if (TextUtils.isEmpty(documentBean1.getPhase2()) || documentBean1.getPhase2() == null) {
                                phase2 = "";
                            } else {
                                phase2 = documentBean1.getPhase2();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase3()) || documentBean1.getPhase3() == null) {
                                phase3 = "";
                            } else {
                                phase3 = documentBean1.getPhase3();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase4()) || documentBean1.getPhase4() == null) {
                                phase4 = "";
                            } else {
                                phase4 = documentBean1.getPhase4();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase5()) || documentBean1.getPhase5() == null) {
                                phase5 = "";
                            } else {
                                phase5 = documentBean1.getPhase5();
                            }
                            saveData();
                        }
                    } else if (phase.equalsIgnoreCase("phase2")) {
                        status = "X";
                        if (TextUtils.isEmpty(documentBean1.getPhase2()) || documentBean1.getPhase2() == null) {
                            phase2 = "phase2";
                            if (TextUtils.isEmpty(documentBean1.getPhase1()) || documentBean1.getPhase1() == null) {
                                phase1 = "";
                            } else {
                                phase1 = documentBean1.getPhase1();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase3()) || documentBean1.getPhase3() == null) {
                                phase3 = "";
                            } else {
                                phase3 = documentBean1.getPhase3();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase4()) || documentBean1.getPhase4() == null) {
                                phase4 = "";
                            } else {
                                phase4 = documentBean1.getPhase4();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase5()) || documentBean1.getPhase5() == null) {
                                phase5 = "";
                            } else {
                                phase5 = documentBean1.getPhase5();
                            }
                            saveData();
                        }
                    } else if (phase.equalsIgnoreCase("phase3")) {
                        status = "X";
                        if (TextUtils.isEmpty(documentBean1.getPhase3()) || documentBean1.getPhase3() == null) {
                            phase3 = "phase3";
                            if (TextUtils.isEmpty(documentBean1.getPhase1()) || documentBean1.getPhase1() == null) {
                                phase1 = "";
                            } else {
                                phase1 = documentBean1.getPhase1();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase2()) || documentBean1.getPhase2() == null) {
                                phase2 = "";
                            } else {
                                phase2 = documentBean1.getPhase2();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase4()) || documentBean1.getPhase4() == null) {
                                phase4 = "";
                            } else {
                                phase4 = documentBean1.getPhase4();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase5()) || documentBean1.getPhase5() == null) {
                                phase5 = "";
                            } else {
                                phase5 = documentBean1.getPhase5();
                            }
                            saveData();
                        }
                    } else if (phase.equalsIgnoreCase("phase4")) {
                        status = "X";
                        if (TextUtils.isEmpty(documentBean1.getPhase4()) || documentBean1.getPhase4() == null) {
                            phase4 = "phase4";
                            if (TextUtils.isEmpty(documentBean1.getPhase1()) || documentBean1.getPhase1() == null) {
                                phase1 = "";
                            } else {
                                phase1 = documentBean1.getPhase1();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase2()) || documentBean1.getPhase2() == null) {
                                phase2 = "";
                            } else {
                                phase2 = documentBean1.getPhase2();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase3()) || documentBean1.getPhase3() == null) {
                                phase3 = "";
                            } else {
                                phase3 = documentBean1.getPhase3();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase5()) || documentBean1.getPhase5() == null) {
                                phase5 = "";
                            } else {
                                phase5 = documentBean1.getPhase5();
                            }
                            saveData();
                        }
                    } else if (phase.equalsIgnoreCase("phase5")) {
                        status = "X";
                        if (TextUtils.isEmpty(documentBean1.getPhase5()) || documentBean1.getPhase5() == null) {
                            phase5 = "phase5";
                            if (TextUtils.isEmpty(documentBean1.getPhase1()) || documentBean1.getPhase1() == null) {
                                phase1 = "";
                            } else {
                                phase1 = documentBean1.getPhase1();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase2()) || documentBean1.getPhase2() == null) {
                                phase2 = "";
                            } else {
                                phase2 = documentBean1.getPhase2();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase3()) || documentBean1.getPhase3() == null) {
                                phase3 = "";
                            } else {
                                phase3 = documentBean1.getPhase3();
                            }
                            if (TextUtils.isEmpty(documentBean1.getPhase4()) || documentBean1.getPhase4() == null) {
                                phase4 = "";
                            } else {
                                phase4 = documentBean1.getPhase4();
                            }
                            saveData();
                        }
                    }
                } else {
                    // Shown when a visible row lacks an image, when no row is visible at all, or
                    // when the phase is not one of the exact upper-case labels that
                    // isAnyRequiredFieldEmpty switches on.
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The home arrow behaves like the back button; the sign-out item is consumed with no action,
     * and every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout: {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plain delegation; SyncInstDataInBackground calls super.onBackPressed directly to close the
     * screen after a submit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Launches the camera app to capture an image
     */
    public void openCamera() {
        // Nothing is launched when CameraUtils.checkPermissions fails, yet showConfirmationGallery
        // still calls setFlag afterwards, so the target flag can be set with no camera running.
        // When a file is created its path goes into imageStoragePath, which the result handler
        // reads and deletes; if no file is returned, the path keeps its previous value.
        if (CameraUtils.checkPermissions(context)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }
            fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
            // EXTRA_OUTPUT makes the camera app write the full picture into fileUri instead of
            // returning it in the result intent, which is why the result handler reads the file at
            // imageStoragePath and ignores the intent data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // The result returns through onActivityResult with code 100. setFlag runs right after
            // this call returns, before the result can be delivered, so the flag is in place by
            // the time the result is handled.
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }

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
        // The camera or gallery app may run long enough for this activity to be destroyed; saving
        // the path, the Uri and the target flags lets the returned picture still be decoded and
        // routed to the right row.
        outState.putString("image_path", imageStoragePath);
        outState.putBooleanArray("img_doc_flags", new boolean[]{doc_covering_letter_flag, doc_work_order_1_flag,
                doc_work_order_2_flag, doc_project_complete_report_1_flag, doc_project_complete_report_2_flag,
                doc_project_complete_report_3_flag, doc_project_complete_report_4_flag, doc_comc_1_flag, doc_comc_2_flag,
                doc_self_declaration_cert_1_flag, doc_self_declaration_cert_2_flag, doc_jcc_cert_flag, doc_soe_format_flag,
                doc_warranties_cert_flag, doc_handing_over_cert_flag, doc_i_and_c_cert_flag, doc_labour_payment_cert_flag,
                doc_subsidy_claim_proforma_flag, doc_installation_report_flag, doc_site_clearance_cert_flag});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // The bundle copy is only used when the static path is null, which happens when the whole
        // process was recreated; within one process the static value is kept as it is.
        if (imageStoragePath == null) {
            imageStoragePath = savedInstanceState.getString("image_path");
        }
        boolean[] flags = savedInstanceState.getBooleanArray("img_doc_flags");
        // A missing array, or one of any other length than the twenty written by
        // onSaveInstanceState, leaves all flags false, so a pending result would then fill no row.
        if (flags != null && flags.length == 20) {
            doc_covering_letter_flag = flags[0];
            doc_work_order_1_flag = flags[1];
            doc_work_order_2_flag = flags[2];
            doc_project_complete_report_1_flag = flags[3];
            doc_project_complete_report_2_flag = flags[4];
            doc_project_complete_report_3_flag = flags[5];
            doc_project_complete_report_4_flag = flags[6];
            doc_comc_1_flag = flags[7];
            doc_comc_2_flag = flags[8];
            doc_self_declaration_cert_1_flag = flags[9];
            doc_self_declaration_cert_2_flag = flags[10];
            doc_jcc_cert_flag = flags[11];
            doc_soe_format_flag = flags[12];
            doc_warranties_cert_flag = flags[13];
            doc_handing_over_cert_flag = flags[14];
            doc_i_and_c_cert_flag = flags[15];
            doc_labour_payment_cert_flag = flags[16];
            doc_subsidy_claim_proforma_flag = flags[17];
            doc_installation_report_flag = flags[18];
            doc_site_clearance_cert_flag = flags[19];
        }
    }

    /**
     * Wraps the file from getOutputMediaFile in a file-scheme Uri using Uri.fromFile.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /*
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
            // The folder is a named subfolder of the shared Pictures directory; when it does not
            // exist and mkdirs fails, null is returned before any name is built.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // The name is IMG_ followed by the local time as yyyyMMdd_HHmmss and .jpg, so two calls
        // within the same second produce the same name.
        File mediaFile = null;
        // Only MEDIA_TYPE_IMAGE, value 1, yields a file; any other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Receiving activity result method will be called after closing the camera
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // Camera branch, only for RESULT_OK; a cancelled capture leaves the row's string, icon
            // and flags unchanged.
            if (resultCode == RESULT_OK) {

                // bitmap factory
                Bitmap optimize = null;
                try {
                    // optimizeBitmap gets sample size 8 and the path the camera wrote to. A
                    // NullPointerException there, for example from a null path, is printed and
                    // then handled like a failed decode.
                    optimize = CameraUtils.optimizeBitmap(BITMAP_SAMPLE_SIZE, imageStoragePath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Without a bitmap no row changes, and the early return also skips deleting the
                // captured file and the date handling at the end of the method.
                if (optimize == null) {
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 80 is the form stored in every image field, from camera and
                // gallery alike. Base64.DEFAULT breaks the text into lines of 76 characters, so
                // the stored strings contain newlines.
                optimize.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] bytearray = stream.toByteArray();

                // setFlag leaves at most one of these twenty flags true, so one string is filled
                // and one icon redrawn. With no flag set, for example after a restore without the
                // flag array, the picture is encoded and dropped.
                if (doc_covering_letter_flag) {
                    doc_covering_letter_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("covering_letter_sap");
                }
                if (doc_jcc_cert_flag) {
                    doc_jcc_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("jcc_cert_sap");
                }
                if (doc_soe_format_flag) {
                    doc_soe_format_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("soe_format_sap");
                }
                if (doc_warranties_cert_flag) {
                    doc_warranties_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("warranties_cert_sap");
                }
                if (doc_handing_over_cert_flag) {
                    doc_handing_over_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("handing_over_cert_sap");
                }
                if (doc_i_and_c_cert_flag) {
                    doc_i_and_c_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("i_and_c_cert_sap");
                }
                if (doc_labour_payment_cert_flag) {
                    doc_labour_payment_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("labour_payment_cert_sap");
                }
                if (doc_subsidy_claim_proforma_flag) {
                    doc_subsidy_claim_proforma_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("subsidy_claim_proforma_sap");
                }
                if (doc_installation_report_flag) {
                    doc_installation_report_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("installation_report_sap");
                }
                if (doc_site_clearance_cert_flag) {
                    doc_site_clearance_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("site_clearance_cert_sap");
                }

                // The flags are tested in a different order from the rows on screen, which makes
                // no difference while only one of them is true.
                if (doc_work_order_1_flag) {
                    doc_work_order_text1 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("work_order_1_sap");
                }
                if (doc_work_order_2_flag) {
                    doc_work_order_text2 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("work_order_2_sap");
                }
                if (doc_project_complete_report_1_flag) {
                    doc_project_complete_text1 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("project_complete_report_1_sap");
                }
                if (doc_project_complete_report_2_flag) {
                    doc_project_complete_text2 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("project_complete_report_2_sap");
                }
                if (doc_project_complete_report_3_flag) {
                    doc_project_complete_text3 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("project_complete_report_3_sap");
                }
                if (doc_project_complete_report_4_flag) {
                    doc_project_complete_text4 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("project_complete_report_4_sap");
                }
                if (doc_comc_1_flag) {
                    doc_comc_text1 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("comc_1_sap");
                }
                if (doc_comc_2_flag) {
                    doc_comc_text2 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("comc_2_sap");
                }
                if (doc_self_declaration_cert_1_flag) {
                    doc_self_declaration_text1 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("self_declaration_cert_1_sap");
                }
                if (doc_self_declaration_cert_2_flag) {
                    doc_self_declaration_text2 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    setIcon("self_declaration_cert_2_sap");
                }

                // The captured file is deleted once its bytes are encoded, so the picture then
                // exists only as Base64 in the field and, after a save or a display, in the
                // record.
                File file = new File(imageStoragePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        //for gallery
        else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {
            // Gallery branch: data carries the picked content Uri. getImagePath resolves it to a
            // file system path through the media store, and the file at that path is decoded.
            if (resultCode == RESULT_OK && data != null) {
                Uri imageUri = data.getData();
                String filePath = getImagePath(imageUri);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 keeps every fourth pixel in each direction, so a 4000 x 3000
                // photo decodes to about 1000 x 750 before compression.
                options.inSampleSize = 4;
                try {
                    Log.e("IMAGEURI", "&&&&" + imageUri);
                    Bitmap bitmap = null;

                    // If decodeFile returns null, for example when getImagePath found no path,
                    // compress throws a NullPointerException that the catch below turns into the
                    // toast, and no row changes.
                    if (imageUri != null) {
                        bitmap = BitmapFactory.decodeFile(filePath, options);
                        //byte array conversion
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        byte[] bytearray = stream.toByteArray();
                        Log.e("BYTEARRAY", "&&&&" + bytearray.toString());
                        if (doc_covering_letter_flag) {
                            doc_covering_letter_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("covering_letter_sap");
                        }
                        if (doc_jcc_cert_flag) {
                            doc_jcc_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("jcc_cert_sap");
                        }
                        if (doc_soe_format_flag) {
                            doc_soe_format_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("soe_format_sap");
                        }
                        if (doc_warranties_cert_flag) {
                            doc_warranties_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("warranties_cert_sap");
                        }
                        if (doc_handing_over_cert_flag) {
                            doc_handing_over_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("handing_over_cert_sap");
                        }
                        if (doc_i_and_c_cert_flag) {
                            doc_i_and_c_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("i_and_c_cert_sap");
                        }
                        if (doc_labour_payment_cert_flag) {
                            doc_labour_payment_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("labour_payment_cert_sap");
                        }
                        if (doc_subsidy_claim_proforma_flag) {
                            doc_subsidy_claim_proforma_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("subsidy_claim_proforma_sap");
                        }
                        if (doc_installation_report_flag) {
                            doc_installation_report_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("installation_report_sap");
                        }
                        if (doc_site_clearance_cert_flag) {
                            doc_site_clearance_cert_text = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("site_clearance_cert_sap");
                        }

                        if (doc_work_order_1_flag) {
                            doc_work_order_text1 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("work_order_1_sap");
                        }
                        if (doc_work_order_2_flag) {
                            doc_work_order_text2 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("work_order_2_sap");
                        }
                        if (doc_project_complete_report_1_flag) {
                            doc_project_complete_text1 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("project_complete_report_1_sap");
                        }
                        if (doc_project_complete_report_2_flag) {
                            doc_project_complete_text2 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("project_complete_report_2_sap");
                        }
                        if (doc_project_complete_report_3_flag) {
                            doc_project_complete_text3 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("project_complete_report_3_sap");
                        }
                        if (doc_project_complete_report_4_flag) {
                            doc_project_complete_text4 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("project_complete_report_4_sap");
                        }
                        if (doc_comc_1_flag) {
                            doc_comc_text1 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("comc_1_sap");
                        }
                        if (doc_comc_2_flag) {
                            doc_comc_text2 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("comc_2_sap");
                        }
                        if (doc_self_declaration_cert_1_flag) {
                            doc_self_declaration_text1 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("self_declaration_cert_1_sap");
                        }
                        if (doc_self_declaration_cert_2_flag) {
                            doc_self_declaration_text2 = Base64.encodeToString(bytearray, Base64.DEFAULT);
                            setIcon("self_declaration_cert_2_sap");
                        }
                    }
                } catch (Exception dd) {
                    // Any failure while decoding, compressing or encoding ends here; the user sees
                    // the toast and every row keeps its previous image.
                    dd.printStackTrace();
                    Toast.makeText(context, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs for every request after the two branches above, and super is only called for
        // RESULT_OK. Request 301 is the date picker, whose result intent carries year, month and
        // date extras.
        if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 301) {
                // The parts are joined as year, dash, month, dash, date and handed to
                // CustomUtility.formateDate; its output becomes the field text that saveData later
                // stores.
                String dt_string = data.getStringExtra("year") + "-" + data.getStringExtra("month") + "-" + data.getStringExtra("date");
                //set date
                String formated = CustomUtility.formateDate(dt_string);
                et_doc_date.setText(formated);
            }
        }

    }

    /**
     * Redraws one row's right-hand icon from its Base64 string: the green check when the string is
     * non-empty, the red icon when it is null or empty, with the left icon always the same. Rows
     * that are not VISIBLE are skipped, so rows hidden by setVisibility never get an icon, and an
     * unknown key changes nothing.
     */
    public void setIcon(String keyimage) {
        switch (keyimage) {
            case "covering_letter_sap":
                // The visibility test comes first, so a hidden row stays untouched even when its
                // string holds an image.
                if (doc_covering_letter.getVisibility() == View.VISIBLE) {
                    if (doc_covering_letter_text != null && !doc_covering_letter_text.isEmpty()) {
                        doc_covering_letter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_covering_letter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            // Every case has the same shape and differs only in the view and string it uses; a new
            // row needs a case here with the same key used in setFlag, setVisibility and its click
            // listener.
            case "work_order_1_sap":
                if (doc_work_order1.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text1 != null && !doc_work_order_text1.isEmpty()) {
                        doc_work_order1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_work_order1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "work_order_2_sap":
                if (doc_work_order2.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text2 != null && !doc_work_order_text2.isEmpty()) {
                        doc_work_order2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_work_order2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "jcc_cert_sap":
                if (doc_jcc_cert.getVisibility() == View.VISIBLE) {
                    if (doc_jcc_cert_text != null && !doc_jcc_cert_text.isEmpty()) {
                        doc_jcc_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_jcc_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "soe_format_sap":
                if (doc_soe_format.getVisibility() == View.VISIBLE) {
                    if (doc_soe_format_text != null && !doc_soe_format_text.isEmpty()) {
                        doc_soe_format.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_soe_format.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "warranties_cert_sap":
                if (doc_warranties_cert.getVisibility() == View.VISIBLE) {
                    if (doc_warranties_cert_text != null && !doc_warranties_cert_text.isEmpty()) {
                        doc_warranties_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_warranties_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "handing_over_cert_sap":
                if (doc_handing_over_cert.getVisibility() == View.VISIBLE) {
                    if (doc_handing_over_cert_text != null && !doc_handing_over_cert_text.isEmpty()) {
                        doc_handing_over_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_handing_over_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "i_and_c_cert_sap":
                if (doc_i_and_c_cert.getVisibility() == View.VISIBLE) {
                    if (doc_i_and_c_cert_text != null && !doc_i_and_c_cert_text.isEmpty()) {
                        doc_i_and_c_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_i_and_c_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "labour_payment_cert_sap":
                if (doc_labour_payment_cert.getVisibility() == View.VISIBLE) {
                    if (doc_labour_payment_cert_text != null && !doc_labour_payment_cert_text.isEmpty()) {
                        doc_labour_payment_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_labour_payment_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "subsidy_claim_proforma_sap":
                if (doc_subsidy_claim_proforma.getVisibility() == View.VISIBLE) {
                    if (doc_subsidy_claim_proforma_text != null && !doc_subsidy_claim_proforma_text.isEmpty()) {
                        doc_subsidy_claim_proforma.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_subsidy_claim_proforma.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "installation_report_sap":
                if (doc_installation_report.getVisibility() == View.VISIBLE) {
                    if (doc_installation_report_text != null && !doc_installation_report_text.isEmpty()) {
                        doc_installation_report.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_installation_report.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "site_clearance_cert_sap":
                if (doc_site_clearance_cert.getVisibility() == View.VISIBLE) {
                    if (doc_site_clearance_cert_text != null && !doc_site_clearance_cert_text.isEmpty()) {
                        doc_site_clearance_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_site_clearance_cert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            // Report keys 1 to 4 draw on doc_project_complete_report1 to 4 using
            // doc_project_complete_text1 to 4.
            case "project_complete_report_1_sap":
                if (doc_project_complete_report1.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text1 != null && !doc_project_complete_text1.isEmpty()) {
                        doc_project_complete_report1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_project_complete_report1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "project_complete_report_2_sap":
                if (doc_project_complete_report2.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text2 != null && !doc_project_complete_text2.isEmpty()) {
                        doc_project_complete_report2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_project_complete_report2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "project_complete_report_3_sap":
                if (doc_project_complete_report3.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text3 != null && !doc_project_complete_text3.isEmpty()) {
                        doc_project_complete_report3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_project_complete_report3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "project_complete_report_4_sap":
                if (doc_project_complete_report4.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text4 != null && !doc_project_complete_text4.isEmpty()) {
                        doc_project_complete_report4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_project_complete_report4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "comc_1_sap":
                if (doc_comc1.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text1 != null && !doc_comc_text1.isEmpty()) {
                        doc_comc1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_comc1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "comc_2_sap":
                if (doc_comc2.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text2 != null && !doc_comc_text2.isEmpty()) {
                        doc_comc2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_comc2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "self_declaration_cert_1_sap":
                if (doc_self_declaration_cert1.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text1 != null && !doc_self_declaration_text1.isEmpty()) {
                        doc_self_declaration_cert1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_self_declaration_cert1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
            case "self_declaration_cert_2_sap":
                if (doc_self_declaration_cert2.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text2 != null && !doc_self_declaration_text2.isEmpty()) {
                        doc_self_declaration_cert2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.right_mark_icn_green, 0);
                    } else {
                        doc_self_declaration_cert2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);
                    }
                }
                break;
        }

    }

    //Sync Data In Background
    public void SyncInstDataInBackground() {

        // check for Internet status
        if (CustomUtility.isInternetOn()) {
            // Internet Connection is Present

            // Get the Data from database
            DocumentBean1 documentInformation1 = db.getDocumentInformation1("depind", enq_docno);
            // Runs only when CustomUtility.isInternetOn reports a connection. It re-reads the
            // record that saveData has just written, adds the user id and type from LoginBean's
            // static getters and the scheme and category from the database, writes it again in
            // update mode and then starts the service.
            loginBean = new LoginBean();
            documentInformation1.setRes_pernr(LoginBean.getUseid());
            documentInformation1.setRes_pernr_type(LoginBean.getUsertype());
            documentInformation1.setScheme(db.getDocScheme(enq_docno));
            documentInformation1.setCategory(db.getDocCategory(enq_docno));
            Log.e("DATA1", "%%%%" + db.getDocScheme(enq_docno));
            Log.e("DATA2", "%%%%" + db.getDocCategory(enq_docno));
            // Written before the service starts, so the stored record already holds these values
            // when the service is started with nothing but the document number, sync type and
            // phase.
            db.updateDocumentData1("update", "depind", documentInformation1);

            // Start Service to Submit Data
            Intent startupload = new Intent(this,
                    SyncDataService.class);

            // The service receives the record key under inst_docno, doc_dep_data as the sync type
            // and the current phase string unchanged.
            Bundle syncBundle = new Bundle();
            syncBundle.putString("inst_docno", enq_docno);
            syncBundle.putString("sync_data", "doc_dep_data");
            syncBundle.putString("phase", phase);
            startupload.putExtras(syncBundle);

            startService(startupload);
            Toast.makeText(getApplicationContext(), phase + " Document submitted Successfully", Toast.LENGTH_SHORT)
                    .show();
            // super.onBackPressed closes this screen right after the service is started; the toast
            // reports that the service was started, not that any upload has finished.
            super.onBackPressed();
        } else {

            // Reached only if the connection is lost between the check in saveData and this one;
            // nothing is started and the record saveData wrote stays as stored.
            Toast.makeText(
                    getApplicationContext(),
                    "No internet Connection..... Please check your internet connection",
                    Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Returns true only when every visible row has a non-empty image string, otherwise false.
     * Inside each case, a missing image sets false and its break leaves the whole switch, so the
     * first visible row without an image decides. With no row visible, pass is never set and false
     * is returned. The phase must equal PHASE1 to PHASE5 exactly; any other string matches no case
     * and returns false.
     */
    public boolean isAnyRequiredFieldEmpty(String phase) {
        Boolean pass = false;
        switch (phase) {
            // Example: covering letter and JCC rows visible, covering letter filled and JCC empty.
            // pass becomes true, then false, the break ends the switch, and the method returns
            // false.
            case "PHASE1":
                if (doc_covering_letter.getVisibility() == View.VISIBLE) {
                    if (doc_covering_letter_text != null && !doc_covering_letter_text.isEmpty()) {

                        // A row counts only while its view is VISIBLE; hidden rows neither pass
                        // nor fail, so pass keeps whatever the last visible row set.
                        pass = true;
                    } else {
                        pass = false;
                        // This break leaves the switch statement, not just the if, so every later
                        // row is skipped.
                        break;
                    }
                }

                if (doc_jcc_cert.getVisibility() == View.VISIBLE) {
                    if (doc_jcc_cert_text != null && !doc_jcc_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_soe_format.getVisibility() == View.VISIBLE) {
                    if (doc_soe_format_text != null && !doc_soe_format_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }

                if (doc_warranties_cert.getVisibility() == View.VISIBLE) {
                    if (doc_warranties_cert_text != null && !doc_warranties_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_handing_over_cert.getVisibility() == View.VISIBLE) {
                    if (doc_handing_over_cert_text != null && !doc_handing_over_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_i_and_c_cert.getVisibility() == View.VISIBLE) {
                    if (doc_i_and_c_cert_text != null && !doc_i_and_c_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_labour_payment_cert.getVisibility() == View.VISIBLE) {
                    if (doc_labour_payment_cert_text != null && !doc_labour_payment_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_subsidy_claim_proforma.getVisibility() == View.VISIBLE) {
                    if (doc_subsidy_claim_proforma_text != null && !doc_subsidy_claim_proforma_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_installation_report.getVisibility() == View.VISIBLE) {
                    if (doc_installation_report_text != null && !doc_installation_report_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_site_clearance_cert.getVisibility() == View.VISIBLE) {
                    if (doc_site_clearance_cert_text != null && !doc_site_clearance_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order1.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text1 != null && !doc_work_order_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order2.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text2 != null && !doc_work_order_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc1.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text1 != null && !doc_comc_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc2.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text2 != null && !doc_comc_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report1.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text1 != null && !doc_project_complete_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report2.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text2 != null && !doc_project_complete_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report3.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text3 != null && !doc_project_complete_text3.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report4.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text4 != null && !doc_project_complete_text4.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert1.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text1 != null && !doc_self_declaration_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert2.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text2 != null && !doc_self_declaration_text2.isEmpty()) {

                        pass = true;
                    } else {
                        // The last row needs no break of its own; the break that follows ends the
                        // case either way.
                        pass = false;
                    }
                }
                break;
            // PHASE2 checks the same twenty rows in the same order as PHASE1; the phase only picks
            // the case, and which rows count comes from their visibility as set by setVisibility.
            case "PHASE2":
                if (doc_covering_letter.getVisibility() == View.VISIBLE) {
                    if (doc_covering_letter_text != null && !doc_covering_letter_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_jcc_cert.getVisibility() == View.VISIBLE) {
                    if (doc_jcc_cert_text != null && !doc_jcc_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_soe_format.getVisibility() == View.VISIBLE) {
                    if (doc_soe_format_text != null && !doc_soe_format_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_warranties_cert.getVisibility() == View.VISIBLE) {
                    if (doc_warranties_cert_text != null && !doc_warranties_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_handing_over_cert.getVisibility() == View.VISIBLE) {
                    if (doc_handing_over_cert_text != null && !doc_handing_over_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_i_and_c_cert.getVisibility() == View.VISIBLE) {
                    if (doc_i_and_c_cert_text != null && !doc_i_and_c_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_labour_payment_cert.getVisibility() == View.VISIBLE) {
                    if (doc_labour_payment_cert_text != null && !doc_labour_payment_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_subsidy_claim_proforma.getVisibility() == View.VISIBLE) {
                    if (doc_subsidy_claim_proforma_text != null && !doc_subsidy_claim_proforma_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_installation_report.getVisibility() == View.VISIBLE) {
                    if (doc_installation_report_text != null && !doc_installation_report_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_site_clearance_cert.getVisibility() == View.VISIBLE) {
                    if (doc_site_clearance_cert_text != null && !doc_site_clearance_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order1.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text1 != null && !doc_work_order_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order2.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text2 != null && !doc_work_order_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc1.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text1 != null && !doc_comc_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc2.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text2 != null && !doc_comc_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report1.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text1 != null && !doc_project_complete_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report2.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text2 != null && !doc_project_complete_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report3.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text3 != null && !doc_project_complete_text3.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report4.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text4 != null && !doc_project_complete_text4.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert1.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text1 != null && !doc_self_declaration_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert2.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text2 != null && !doc_self_declaration_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                    }
                }
                break;
            // PHASE3 repeats the same twenty checks; a change to the required rows has to be made
            // in all five cases.
            case "PHASE3":
                if (doc_covering_letter.getVisibility() == View.VISIBLE) {
                    if (doc_covering_letter_text != null && !doc_covering_letter_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_jcc_cert.getVisibility() == View.VISIBLE) {
                    if (doc_jcc_cert_text != null && !doc_jcc_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_soe_format.getVisibility() == View.VISIBLE) {
                    if (doc_soe_format_text != null && !doc_soe_format_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_warranties_cert.getVisibility() == View.VISIBLE) {
                    if (doc_warranties_cert_text != null && !doc_warranties_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_handing_over_cert.getVisibility() == View.VISIBLE) {
                    if (doc_handing_over_cert_text != null && !doc_handing_over_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_i_and_c_cert.getVisibility() == View.VISIBLE) {
                    if (doc_i_and_c_cert_text != null && !doc_i_and_c_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_labour_payment_cert.getVisibility() == View.VISIBLE) {
                    if (doc_labour_payment_cert_text != null && !doc_labour_payment_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_subsidy_claim_proforma.getVisibility() == View.VISIBLE) {
                    if (doc_subsidy_claim_proforma_text != null && !doc_subsidy_claim_proforma_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_installation_report.getVisibility() == View.VISIBLE) {
                    if (doc_installation_report_text != null && !doc_installation_report_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_site_clearance_cert.getVisibility() == View.VISIBLE) {
                    if (doc_site_clearance_cert_text != null && !doc_site_clearance_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order1.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text1 != null && !doc_work_order_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order2.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text2 != null && !doc_work_order_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc1.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text1 != null && !doc_comc_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc2.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text2 != null && !doc_comc_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report1.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text1 != null && !doc_project_complete_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report2.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text2 != null && !doc_project_complete_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report3.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text3 != null && !doc_project_complete_text3.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report4.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text4 != null && !doc_project_complete_text4.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert1.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text1 != null && !doc_self_declaration_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert2.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text2 != null && !doc_self_declaration_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                    }
                }
                break;
            // PHASE4 repeats the same twenty checks with the same stop at the first visible row
            // that has no image.
            case "PHASE4":
                if (doc_covering_letter.getVisibility() == View.VISIBLE) {
                    if (doc_covering_letter_text != null && !doc_covering_letter_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_jcc_cert.getVisibility() == View.VISIBLE) {
                    if (doc_jcc_cert_text != null && !doc_jcc_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_soe_format.getVisibility() == View.VISIBLE) {
                    if (doc_soe_format_text != null && !doc_soe_format_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_warranties_cert.getVisibility() == View.VISIBLE) {
                    if (doc_warranties_cert_text != null && !doc_warranties_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_handing_over_cert.getVisibility() == View.VISIBLE) {
                    if (doc_handing_over_cert_text != null && !doc_handing_over_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_i_and_c_cert.getVisibility() == View.VISIBLE) {
                    if (doc_i_and_c_cert_text != null && !doc_i_and_c_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_labour_payment_cert.getVisibility() == View.VISIBLE) {
                    if (doc_labour_payment_cert_text != null && !doc_labour_payment_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_subsidy_claim_proforma.getVisibility() == View.VISIBLE) {
                    if (doc_subsidy_claim_proforma_text != null && !doc_subsidy_claim_proforma_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_installation_report.getVisibility() == View.VISIBLE) {
                    if (doc_installation_report_text != null && !doc_installation_report_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_site_clearance_cert.getVisibility() == View.VISIBLE) {
                    if (doc_site_clearance_cert_text != null && !doc_site_clearance_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order1.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text1 != null && !doc_work_order_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order2.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text2 != null && !doc_work_order_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc1.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text1 != null && !doc_comc_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc2.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text2 != null && !doc_comc_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report1.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text1 != null && !doc_project_complete_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report2.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text2 != null && !doc_project_complete_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report3.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text3 != null && !doc_project_complete_text3.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report4.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text4 != null && !doc_project_complete_text4.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert1.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text1 != null && !doc_self_declaration_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert2.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text2 != null && !doc_self_declaration_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                    }
                }
                break;
            // PHASE5 repeats the same twenty checks; it is the last case, and an unmatched phase
            // falls through to return the initial false.
            case "PHASE5":
                if (doc_covering_letter.getVisibility() == View.VISIBLE) {
                    if (doc_covering_letter_text != null && !doc_covering_letter_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_jcc_cert.getVisibility() == View.VISIBLE) {
                    if (doc_jcc_cert_text != null && !doc_jcc_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_soe_format.getVisibility() == View.VISIBLE) {
                    if (doc_soe_format_text != null && !doc_soe_format_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_warranties_cert.getVisibility() == View.VISIBLE) {
                    if (doc_warranties_cert_text != null && !doc_warranties_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_handing_over_cert.getVisibility() == View.VISIBLE) {
                    if (doc_handing_over_cert_text != null && !doc_handing_over_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_i_and_c_cert.getVisibility() == View.VISIBLE) {
                    if (doc_i_and_c_cert_text != null && !doc_i_and_c_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_labour_payment_cert.getVisibility() == View.VISIBLE) {
                    if (doc_labour_payment_cert_text != null && !doc_labour_payment_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_subsidy_claim_proforma.getVisibility() == View.VISIBLE) {
                    if (doc_subsidy_claim_proforma_text != null && !doc_subsidy_claim_proforma_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_installation_report.getVisibility() == View.VISIBLE) {
                    if (doc_installation_report_text != null && !doc_installation_report_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_site_clearance_cert.getVisibility() == View.VISIBLE) {
                    if (doc_site_clearance_cert_text != null && !doc_site_clearance_cert_text.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order1.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text1 != null && !doc_work_order_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_work_order2.getVisibility() == View.VISIBLE) {
                    if (doc_work_order_text2 != null && !doc_work_order_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc1.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text1 != null && !doc_comc_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_comc2.getVisibility() == View.VISIBLE) {
                    if (doc_comc_text2 != null && !doc_comc_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report1.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text1 != null && !doc_project_complete_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report2.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text2 != null && !doc_project_complete_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report3.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text3 != null && !doc_project_complete_text3.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_project_complete_report4.getVisibility() == View.VISIBLE) {
                    if (doc_project_complete_text4 != null && !doc_project_complete_text4.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert1.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text1 != null && !doc_self_declaration_text1.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                        break;
                    }
                }
                if (doc_self_declaration_cert2.getVisibility() == View.VISIBLE) {
                    if (doc_self_declaration_text2 != null && !doc_self_declaration_text2.isEmpty()) {

                        pass = true;
                    } else {
                        pass = false;
                    }
                }
                break;
        }
        return pass;
    }

    /**
     * Copies the login user, scheme and category into the loaded record. When online, it sets the
     * onoff marker for the current phase, copies the other four from the stored record and builds
     * a new DocumentBean1 from every image string and marker. It writes that with the phase as
     * mode and calls SyncInstDataInBackground. Offline, nothing is written and a toast is shown.
     */
    public void saveData() {
        // save to local db
        doc_date = et_doc_date.getText().toString();

        // These setters only matter for the reads a few lines down; the bean itself is replaced by
        // the constructor call inside each branch.
        documentBean1.setRes_pernr(LoginBean.getUseid());
        documentBean1.setRes_pernr_type(LoginBean.getUsertype());
        // scheme and category are read from the database twice, once into the bean and once into
        // the fields that the constructor call uses.
        documentBean1.setScheme(db.getDocScheme(enq_docno));
        documentBean1.setCategory(db.getDocCategory(enq_docno));
        scheme = db.getDocScheme(enq_docno);
        category = db.getDocCategory(enq_docno);
        Res_pernr = documentBean1.getRes_pernr();
        Res_pernr_type = documentBean1.getRes_pernr_type();
        // phase is compared ignoring case; any value other than phase1 to phase4 takes the last
        // branch and sets onoff5.
        if (phase.equalsIgnoreCase("phase1")) {
            if (CustomUtility.isInternetOn()) {
                // The online marker for the first phase is the literal 1X; the other branches use
                // 2X to 5X the same way, and the remaining four markers come from the stored
                // record with null or blank turned into an empty string.
                onoff1 = "1X";
                if (TextUtils.isEmpty(documentBean1.getOnoff2())) {
                    onoff2 = "";
                } else {
                    onoff2 = documentBean1.getOnoff2();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff3())) {
                    onoff3 = "";
                } else {
                    onoff3 = documentBean1.getOnoff3();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff4())) {
                    onoff4 = "";
                } else {
                    onoff4 = documentBean1.getOnoff4();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff5())) {
                    onoff5 = "";
                } else {
                    onoff5 = documentBean1.getOnoff5();
                }
                documentBean1 = new DocumentBean1(enq_docno, doc_date, doc_type, Res_pernr, Res_pernr_type, scheme, category,
                        doc_covering_letter_text, doc_jcc_cert_text, doc_soe_format_text, doc_warranties_cert_text, doc_handing_over_cert_text, doc_i_and_c_cert_text,
                        doc_labour_payment_cert_text, doc_subsidy_claim_proforma_text, doc_installation_report_text, doc_site_clearance_cert_text,
                        doc_work_order_text1, doc_work_order_text2, doc_comc_text1, doc_comc_text2, doc_project_complete_text1, doc_project_complete_text2,
                        doc_project_complete_text3, doc_project_complete_text4, doc_self_declaration_text1, doc_self_declaration_text2,
                        phase1, phase2, phase3, phase4, phase5, status, onoff1, onoff2, onoff3, onoff4, onoff5);
                // The mode argument here is the upper-case phase name, while
                // SyncInstDataInBackground and displayImage write with update; what each mode does
                // is decided inside DatabaseHelper.
                db.updateDocumentData1("PHASE1", "depind", documentBean1);
                SyncInstDataInBackground();

            } else {
                Toast.makeText(getApplicationContext(), "No internet Connection..... Please check your internet connection",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (phase.equalsIgnoreCase("phase2")) {
            if (CustomUtility.isInternetOn()) {
                // Example for phase2 with stored onoff1 = 1X and the rest empty: onoff2 becomes
                // 2X, onoff1 stays 1X and onoff3 to onoff5 become empty.
                onoff2 = "2X";
                if (TextUtils.isEmpty(documentBean1.getOnoff1())) {
                    onoff1 = "";
                } else {
                    onoff1 = documentBean1.getOnoff1();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff3())) {
                    onoff3 = "";
                } else {
                    onoff3 = documentBean1.getOnoff3();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff4())) {
                    onoff4 = "";
                } else {
                    onoff4 = documentBean1.getOnoff4();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff5())) {
                    onoff5 = "";
                } else {
                    onoff5 = documentBean1.getOnoff5();
                }
                documentBean1 = new DocumentBean1(enq_docno, doc_date, doc_type, Res_pernr, Res_pernr_type, scheme, category,
                        doc_covering_letter_text, doc_jcc_cert_text, doc_soe_format_text, doc_warranties_cert_text, doc_handing_over_cert_text, doc_i_and_c_cert_text,
                        doc_labour_payment_cert_text, doc_subsidy_claim_proforma_text, doc_installation_report_text, doc_site_clearance_cert_text,
                        doc_work_order_text1, doc_work_order_text2, doc_comc_text1, doc_comc_text2, doc_project_complete_text1, doc_project_complete_text2,
                        doc_project_complete_text3, doc_project_complete_text4, doc_self_declaration_text1, doc_self_declaration_text2,
                        phase1, phase2, phase3, phase4, phase5, status, onoff1, onoff2, onoff3, onoff4, onoff5);
                db.updateDocumentData1("PHASE2", "depind", documentBean1);
                SyncInstDataInBackground();

            } else {
                Toast.makeText(getApplicationContext(), "No internet Connection..... Please check your internet connection",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (phase.equalsIgnoreCase("phase3")) {
            // Phase 3 sets 3X and copies markers 1, 2, 4 and 5; the written record then goes
            // straight to SyncInstDataInBackground, which re-reads and rewrites it.
            if (CustomUtility.isInternetOn()) {
                onoff3 = "3X";
                if (TextUtils.isEmpty(documentBean1.getOnoff2())) {
                    onoff2 = "";
                } else {
                    onoff2 = documentBean1.getOnoff2();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff1())) {
                    onoff1 = "";
                } else {
                    onoff1 = documentBean1.getOnoff1();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff4())) {
                    onoff4 = "";
                } else {
                    onoff4 = documentBean1.getOnoff4();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff5())) {
                    onoff5 = "";
                } else {
                    onoff5 = documentBean1.getOnoff5();
                }
                documentBean1 = new DocumentBean1(enq_docno, doc_date, doc_type, Res_pernr, Res_pernr_type, scheme, category,
                        doc_covering_letter_text, doc_jcc_cert_text, doc_soe_format_text, doc_warranties_cert_text, doc_handing_over_cert_text, doc_i_and_c_cert_text,
                        doc_labour_payment_cert_text, doc_subsidy_claim_proforma_text, doc_installation_report_text, doc_site_clearance_cert_text,
                        doc_work_order_text1, doc_work_order_text2, doc_comc_text1, doc_comc_text2, doc_project_complete_text1, doc_project_complete_text2,
                        doc_project_complete_text3, doc_project_complete_text4, doc_self_declaration_text1, doc_self_declaration_text2,
                        phase1, phase2, phase3, phase4, phase5, status, onoff1, onoff2, onoff3, onoff4, onoff5);
                db.updateDocumentData1("PHASE3", "depind", documentBean1);
                SyncInstDataInBackground();

            } else {
                Toast.makeText(getApplicationContext(), "No internet Connection..... Please check your internet connection",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (phase.equalsIgnoreCase("phase4")) {
            // Phase 4 sets 4X and keeps the other four stored markers; the write mode passed below
            // is PHASE4.
            if (CustomUtility.isInternetOn()) {
                onoff4 = "4X";
                if (TextUtils.isEmpty(documentBean1.getOnoff2())) {
                    onoff2 = "";
                } else {
                    onoff2 = documentBean1.getOnoff2();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff3())) {
                    onoff3 = "";
                } else {
                    onoff3 = documentBean1.getOnoff3();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff1())) {
                    onoff1 = "";
                } else {
                    onoff1 = documentBean1.getOnoff1();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff5())) {
                    onoff5 = "";
                } else {
                    onoff5 = documentBean1.getOnoff5();
                }
                documentBean1 = new DocumentBean1(enq_docno, doc_date, doc_type, Res_pernr, Res_pernr_type, scheme, category,
                        doc_covering_letter_text, doc_jcc_cert_text, doc_soe_format_text, doc_warranties_cert_text, doc_handing_over_cert_text, doc_i_and_c_cert_text,
                        doc_labour_payment_cert_text, doc_subsidy_claim_proforma_text, doc_installation_report_text, doc_site_clearance_cert_text,
                        doc_work_order_text1, doc_work_order_text2, doc_comc_text1, doc_comc_text2, doc_project_complete_text1, doc_project_complete_text2,
                        doc_project_complete_text3, doc_project_complete_text4, doc_self_declaration_text1, doc_self_declaration_text2,
                        phase1, phase2, phase3, phase4, phase5, status, onoff1, onoff2, onoff3, onoff4, onoff5);
                db.updateDocumentData1("PHASE4", "depind", documentBean1);
                SyncInstDataInBackground();
            } else {
                Toast.makeText(getApplicationContext(), "No internet Connection..... Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            // This else also catches any phase other than phase1 to phase4; from the save handler
            // it is only reached for phase5.
            if (CustomUtility.isInternetOn()) {
                onoff5 = "5X";
                if (TextUtils.isEmpty(documentBean1.getOnoff2())) {
                    onoff2 = "";
                } else {
                    onoff2 = documentBean1.getOnoff2();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff3())) {
                    onoff3 = "";
                } else {
                    onoff3 = documentBean1.getOnoff3();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff4())) {
                    onoff4 = "";
                } else {
                    onoff4 = documentBean1.getOnoff4();
                }
                if (TextUtils.isEmpty(documentBean1.getOnoff1())) {
                    onoff1 = "";
                } else {
                    onoff1 = documentBean1.getOnoff1();
                }
                documentBean1 = new DocumentBean1(enq_docno, doc_date, doc_type, Res_pernr, Res_pernr_type, scheme, category,
                        doc_covering_letter_text, doc_jcc_cert_text, doc_soe_format_text, doc_warranties_cert_text, doc_handing_over_cert_text, doc_i_and_c_cert_text,
                        doc_labour_payment_cert_text, doc_subsidy_claim_proforma_text, doc_installation_report_text, doc_site_clearance_cert_text,
                        doc_work_order_text1, doc_work_order_text2, doc_comc_text1, doc_comc_text2, doc_project_complete_text1, doc_project_complete_text2,
                        doc_project_complete_text3, doc_project_complete_text4, doc_self_declaration_text1, doc_self_declaration_text2,
                        phase1, phase2, phase3, phase4, phase5, status, onoff1, onoff2, onoff3, onoff4, onoff5);
                db.updateDocumentData1("PHASE5", "depind", documentBean1);
                SyncInstDataInBackground();
            } else {
                Toast.makeText(getApplicationContext(), "No internet Connection..... Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the current images to the record and opens ShowDocument for one row. The extras name
     * the table tbl_document, the key columns instdocno and doc_type, the key_ind received by this
     * screen and the row key as key_field, which tell the viewer which stored image to show.
     */
    private void displayImage(String keyimage) {
        Intent showdoc = new Intent(context, ShowDocument.class);
        Bundle getdoc = new Bundle();
        // The images of this screen are written to the local record before the viewer starts, so
        // it shows what was picked. The stored phase markers, status and onoff markers are kept,
        // and nothing is submitted: that is left to the save button.
        DocumentBean1 stored = db.getDocumentInformation1("depind", enq_docno);
        // The date is taken from the field as shown, while user id and type, scheme and category
        // are carried over from the stored record rather than from LoginBean.
        db.updateDocumentData1("update", "depind", new DocumentBean1(enq_docno, et_doc_date.getText().toString(), doc_type,
                stored.getRes_pernr(), stored.getRes_pernr_type(), stored.getScheme(), stored.getCategory(),
                doc_covering_letter_text, doc_jcc_cert_text, doc_soe_format_text, doc_warranties_cert_text, doc_handing_over_cert_text, doc_i_and_c_cert_text,
                doc_labour_payment_cert_text, doc_subsidy_claim_proforma_text, doc_installation_report_text, doc_site_clearance_cert_text,
                doc_work_order_text1, doc_work_order_text2, doc_comc_text1, doc_comc_text2, doc_project_complete_text1, doc_project_complete_text2,
                doc_project_complete_text3, doc_project_complete_text4, doc_self_declaration_text1, doc_self_declaration_text2,
                stored.getPhase1(), stored.getPhase2(), stored.getPhase3(), stored.getPhase4(), stored.getPhase5(), stored.getStatus(),
                stored.getOnoff1(), stored.getOnoff2(), stored.getOnoff3(), stored.getOnoff4(), stored.getOnoff5()));
        getdoc.putString("docno", enq_docno);
        getdoc.putString("key_table", "tbl_document");
        getdoc.putString("key_where", "instdocno");
        getdoc.putString("key_where1", "doc_type");
        getdoc.putString("key_ind", key_ind);
        getdoc.putString("key_field", keyimage);
        showdoc.putExtras(getdoc);
        startActivity(showdoc);
    }

    /**
     * Binds the date field and the twenty row views; the fields stay null until this runs, so it
     * must come before setData and before any listener is attached.
     */
    public void getLayout() {
        et_doc_date = (EditText) findViewById(R.id.doc_date);
        doc_covering_letter = (TextView) findViewById(R.id.doc_covering_letter);
        doc_jcc_cert = (TextView) findViewById(R.id.doc_jcc_cert);
        doc_soe_format = (TextView) findViewById(R.id.doc_soe_format);
        doc_warranties_cert = (TextView) findViewById(R.id.doc_warranties_cert);
        doc_handing_over_cert = (TextView) findViewById(R.id.doc_handing_over_cert);
        doc_i_and_c_cert = (TextView) findViewById(R.id.doc_i_and_c_cert);
        doc_labour_payment_cert = (TextView) findViewById(R.id.doc_labour_payment_cert);
        doc_subsidy_claim_proforma = (TextView) findViewById(R.id.doc_subsidy_claim_proforma);
        doc_installation_report = (TextView) findViewById(R.id.doc_installation_report);
        doc_site_clearance_cert = (TextView) findViewById(R.id.doc_site_clearance_cert);
        doc_self_declaration_cert1 = (TextView) findViewById(R.id.doc_self_declaration_cert1);
        doc_self_declaration_cert2 = (TextView) findViewById(R.id.doc_self_declaration_cert2);
        doc_comc1 = (TextView) findViewById(R.id.doc_comc1);
        doc_comc2 = (TextView) findViewById(R.id.doc_comc2);
        doc_project_complete_report1 = (TextView) findViewById(R.id.doc_project_complete_report1);
        doc_project_complete_report2 = (TextView) findViewById(R.id.doc_project_complete_report2);
        doc_project_complete_report3 = (TextView) findViewById(R.id.doc_project_complete_report3);
        doc_project_complete_report4 = (TextView) findViewById(R.id.doc_project_complete_report4);
        doc_work_order1 = (TextView) findViewById(R.id.doc_work_order1);
        doc_work_order2 = (TextView) findViewById(R.id.doc_work_order2);
    }

    /**
     * Loads the record and fills the twenty image strings, sets the date, then runs setVisibility
     * and setIcon over every row. All five phase branches copy the same twenty columns, so the
     * phase only decides whether anything is loaded: a value outside phase1 to phase5 leaves every
     * string empty. Loaded values may be null, which the later checks allow for.
     */
    private void setData() {
        reqDocBean = new ReqDocBean();
        documentBean1 = new DocumentBean1();
        documentBean1 = db.getDocumentInformation1("depind", enq_docno);
        reqDocBean = db.getReqDocumentInformation("depind", enq_docno);
        reqDocBeanArrayList = new ArrayList<>();
        // These are the scheme and category that setVisibility uses to choose which rows to show.
        scheme = db.getDocScheme(enq_docno);
        category = db.getDocCategory(enq_docno);
        if (phase.equalsIgnoreCase("phase1")) {
            doc_covering_letter_text = documentBean1.getDoc_covering_letter();
            doc_jcc_cert_text = documentBean1.getDoc_jcc_cert();
            doc_soe_format_text = documentBean1.getDoc_SOE_format();
            doc_warranties_cert_text = documentBean1.getDoc_warranties_cert();
            doc_handing_over_cert_text = documentBean1.getDoc_handing_over_cert();
            doc_i_and_c_cert_text = documentBean1.getDoc_i_and_c_cert();
            doc_labour_payment_cert_text = documentBean1.getDoc_labour_payment_cert();
            doc_subsidy_claim_proforma_text = documentBean1.getDoc_subsidy_claim_proforma();
            doc_installation_report_text = documentBean1.getDoc_installation_report();
            doc_site_clearance_cert_text = documentBean1.getDoc_site_clearance_cert();
            doc_work_order_text1 = documentBean1.getDoc_work_order_1();
            doc_work_order_text2 = documentBean1.getDoc_work_order_2();
            doc_comc_text1 = documentBean1.getDoc_COMC_1();
            doc_comc_text2 = documentBean1.getDoc_COMC_2();
            doc_project_complete_text1 = documentBean1.getDoc_project_complete_report_1();
            doc_project_complete_text2 = documentBean1.getDoc_project_complete_report_2();
            doc_project_complete_text3 = documentBean1.getDoc_project_complete_report_3();
            doc_project_complete_text4 = documentBean1.getDoc_project_complete_report_4();
            doc_self_declaration_text1 = documentBean1.getDoc_self_declaration_cert_1();
            doc_self_declaration_text2 = documentBean1.getDoc_self_declaration_cert_2();
        } else if (phase.equalsIgnoreCase("phase2")) {
            doc_covering_letter_text = documentBean1.getDoc_covering_letter();
            doc_jcc_cert_text = documentBean1.getDoc_jcc_cert();
            doc_soe_format_text = documentBean1.getDoc_SOE_format();
            doc_warranties_cert_text = documentBean1.getDoc_warranties_cert();
            doc_handing_over_cert_text = documentBean1.getDoc_handing_over_cert();
            doc_i_and_c_cert_text = documentBean1.getDoc_i_and_c_cert();
            doc_labour_payment_cert_text = documentBean1.getDoc_labour_payment_cert();
            doc_subsidy_claim_proforma_text = documentBean1.getDoc_subsidy_claim_proforma();
            doc_installation_report_text = documentBean1.getDoc_installation_report();
            doc_site_clearance_cert_text = documentBean1.getDoc_site_clearance_cert();
            doc_work_order_text1 = documentBean1.getDoc_work_order_1();
            doc_work_order_text2 = documentBean1.getDoc_work_order_2();
            doc_comc_text1 = documentBean1.getDoc_COMC_1();
            doc_comc_text2 = documentBean1.getDoc_COMC_2();
            doc_project_complete_text1 = documentBean1.getDoc_project_complete_report_1();
            doc_project_complete_text2 = documentBean1.getDoc_project_complete_report_2();
            doc_project_complete_text3 = documentBean1.getDoc_project_complete_report_3();
            doc_project_complete_text4 = documentBean1.getDoc_project_complete_report_4();
            doc_self_declaration_text1 = documentBean1.getDoc_self_declaration_cert_1();
            doc_self_declaration_text2 = documentBean1.getDoc_self_declaration_cert_2();
        } else if (phase.equalsIgnoreCase("phase3")) {
            doc_covering_letter_text = documentBean1.getDoc_covering_letter();
            doc_jcc_cert_text = documentBean1.getDoc_jcc_cert();
            doc_soe_format_text = documentBean1.getDoc_SOE_format();
            doc_warranties_cert_text = documentBean1.getDoc_warranties_cert();
            doc_handing_over_cert_text = documentBean1.getDoc_handing_over_cert();
            doc_i_and_c_cert_text = documentBean1.getDoc_i_and_c_cert();
            doc_labour_payment_cert_text = documentBean1.getDoc_labour_payment_cert();
            doc_subsidy_claim_proforma_text = documentBean1.getDoc_subsidy_claim_proforma();
            doc_installation_report_text = documentBean1.getDoc_installation_report();
            doc_site_clearance_cert_text = documentBean1.getDoc_site_clearance_cert();
            doc_work_order_text1 = documentBean1.getDoc_work_order_1();
            doc_work_order_text2 = documentBean1.getDoc_work_order_2();
            doc_comc_text1 = documentBean1.getDoc_COMC_1();
            doc_comc_text2 = documentBean1.getDoc_COMC_2();
            doc_project_complete_text1 = documentBean1.getDoc_project_complete_report_1();
            doc_project_complete_text2 = documentBean1.getDoc_project_complete_report_2();
            doc_project_complete_text3 = documentBean1.getDoc_project_complete_report_3();
            doc_project_complete_text4 = documentBean1.getDoc_project_complete_report_4();
            doc_self_declaration_text1 = documentBean1.getDoc_self_declaration_cert_1();
            doc_self_declaration_text2 = documentBean1.getDoc_self_declaration_cert_2();
        } else if (phase.equalsIgnoreCase("phase4")) {
            doc_covering_letter_text = documentBean1.getDoc_covering_letter();
            doc_jcc_cert_text = documentBean1.getDoc_jcc_cert();
            doc_soe_format_text = documentBean1.getDoc_SOE_format();
            doc_warranties_cert_text = documentBean1.getDoc_warranties_cert();
            doc_handing_over_cert_text = documentBean1.getDoc_handing_over_cert();
            doc_i_and_c_cert_text = documentBean1.getDoc_i_and_c_cert();
            doc_labour_payment_cert_text = documentBean1.getDoc_labour_payment_cert();
            doc_subsidy_claim_proforma_text = documentBean1.getDoc_subsidy_claim_proforma();
            doc_installation_report_text = documentBean1.getDoc_installation_report();
            doc_site_clearance_cert_text = documentBean1.getDoc_site_clearance_cert();
            doc_work_order_text1 = documentBean1.getDoc_work_order_1();
            doc_work_order_text2 = documentBean1.getDoc_work_order_2();
            doc_comc_text1 = documentBean1.getDoc_COMC_1();
            doc_comc_text2 = documentBean1.getDoc_COMC_2();
            doc_project_complete_text1 = documentBean1.getDoc_project_complete_report_1();
            doc_project_complete_text2 = documentBean1.getDoc_project_complete_report_2();
            doc_project_complete_text3 = documentBean1.getDoc_project_complete_report_3();
            doc_project_complete_text4 = documentBean1.getDoc_project_complete_report_4();
            doc_self_declaration_text1 = documentBean1.getDoc_self_declaration_cert_1();
            doc_self_declaration_text2 = documentBean1.getDoc_self_declaration_cert_2();
        } else if (phase.equalsIgnoreCase("phase5")) {
            doc_covering_letter_text = documentBean1.getDoc_covering_letter();
            doc_jcc_cert_text = documentBean1.getDoc_jcc_cert();
            doc_soe_format_text = documentBean1.getDoc_SOE_format();
            doc_warranties_cert_text = documentBean1.getDoc_warranties_cert();
            doc_handing_over_cert_text = documentBean1.getDoc_handing_over_cert();
            doc_i_and_c_cert_text = documentBean1.getDoc_i_and_c_cert();
            doc_labour_payment_cert_text = documentBean1.getDoc_labour_payment_cert();
            doc_subsidy_claim_proforma_text = documentBean1.getDoc_subsidy_claim_proforma();
            doc_installation_report_text = documentBean1.getDoc_installation_report();
            doc_site_clearance_cert_text = documentBean1.getDoc_site_clearance_cert();
            doc_work_order_text1 = documentBean1.getDoc_work_order_1();
            doc_work_order_text2 = documentBean1.getDoc_work_order_2();
            doc_comc_text1 = documentBean1.getDoc_COMC_1();
            doc_comc_text2 = documentBean1.getDoc_COMC_2();
            doc_project_complete_text1 = documentBean1.getDoc_project_complete_report_1();
            doc_project_complete_text2 = documentBean1.getDoc_project_complete_report_2();
            doc_project_complete_text3 = documentBean1.getDoc_project_complete_report_3();
            doc_project_complete_text4 = documentBean1.getDoc_project_complete_report_4();
            doc_self_declaration_text1 = documentBean1.getDoc_self_declaration_cert_1();
            doc_self_declaration_text2 = documentBean1.getDoc_self_declaration_cert_2();
        }

        // A blank date, or the literal text null, is replaced with the current date from
        // getCurrentDate.
        if (TextUtils.isEmpty(documentBean1.getDoc_date()) || documentBean1.getDoc_date().equals("null")) {

            documentBean1.setDoc_date(customUtility.getCurrentDate());

        }
        // doc_date is what the field shows at start; saveData reads the field again on save, so a
        // later pick through the date picker takes effect.
        doc_date = documentBean1.getDoc_date();
        et_doc_date.setText(doc_date);

        Log.e("DATA123", "$$$$field " + scheme + " " + category);
        // Every row is looked up in tbl_req_doc with document type DOCD, this record's scheme and
        // category and the phase; rows without a match are hidden, which also takes them out of
        // the save check.
        setVisibility("covering_letter_sap", "DOCD", scheme, category, phase);
        setVisibility("handing_over_cert_sap", "DOCD", scheme, category, phase);
        setVisibility("i_and_c_cert_sap", "DOCD", scheme, category, phase);
        setVisibility("work_order_1_sap", "DOCD", scheme, category, phase);
        setVisibility("work_order_2_sap", "DOCD", scheme, category, phase);
        setVisibility("jcc_cert_sap", "DOCD", scheme, category, phase);
        setVisibility("soe_format_sap", "DOCD", scheme, category, phase);
        setVisibility("warranties_cert_sap", "DOCD", scheme, category, phase);
        setVisibility("labour_payment_cert_sap", "DOCD", scheme, category, phase);
        setVisibility("project_complete_report_1_sap", "DOCD", scheme, category, phase);
        setVisibility("project_complete_report_2_sap", "DOCD", scheme, category, phase);
        setVisibility("project_complete_report_3_sap", "DOCD", scheme, category, phase);
        setVisibility("project_complete_report_4_sap", "DOCD", scheme, category, phase);
        setVisibility("subsidy_claim_proforma_sap", "DOCD", scheme, category, phase);
        setVisibility("comc_1_sap", "DOCD", scheme, category, phase);
        setVisibility("comc_2_sap", "DOCD", scheme, category, phase);
        setVisibility("installation_report_sap", "DOCD", scheme, category, phase);
        setVisibility("self_declaration_cert_1_sap", "DOCD", scheme, category, phase);
        setVisibility("self_declaration_cert_2_sap", "DOCD", scheme, category, phase);
        setVisibility("site_clearance_cert_sap", "DOCD", scheme, category, phase);

        // setIcon runs again for all twenty rows; for shown rows it redraws what setVisibility
        // already set, and for hidden rows it does nothing because they are GONE.
        setIcon("covering_letter_sap");
        setIcon("self_declaration_cert_1_sap");
        setIcon("self_declaration_cert_2_sap");
        setIcon("project_complete_report_1_sap");
        setIcon("project_complete_report_2_sap");
        setIcon("project_complete_report_3_sap");
        setIcon("project_complete_report_4_sap");
        setIcon("comc_1_sap");
        setIcon("comc_2_sap");
        setIcon("work_order_1_sap");
        setIcon("work_order_2_sap");
        setIcon("jcc_cert_sap");
        setIcon("soe_format_sap");
        setIcon("warranties_cert_sap");
        setIcon("handing_over_cert_sap");
        setIcon("i_and_c_cert_sap");
        setIcon("labour_payment_cert_sap");
        setIcon("subsidy_claim_proforma_sap");
        setIcon("installation_report_sap");
        setIcon("site_clearance_cert_sap");
    }

    /**
     * For one row key, checkRecord asks whether tbl_req_doc holds an entry with the given doctype,
     * scheme, category, the phase in add2 and the key in field. On a match the row's icon is drawn
     * and its label becomes the field name of the first ReqDocBean for the key; otherwise the row
     * is set GONE. No path here makes a row visible again, and setData calls this once per row.
     */
    public void setVisibility(String keyimage, String doctype, String scheme, String category, String phase) {
        switch (keyimage) {
            case "covering_letter_sap":

                // setIcon runs before the label is set and draws only if the row is VISIBLE at
                // this point.
                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("covering_letter_sap");

                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    // The label comes from element 0, so getReqDocBeans has to return at least one
                    // entry whenever checkRecord matched.
                    doc_covering_letter.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA1", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    // GONE removes the row from the layout and from isAnyRequiredFieldEmpty, which
                    // only checks VISIBLE rows.
                    doc_covering_letter.setVisibility(View.GONE);
                }
                break;
            case "jcc_cert_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("jcc_cert_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_jcc_cert.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA2", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_jcc_cert.setVisibility(View.GONE);
                }
                break;
            case "soe_format_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("soe_format_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_soe_format.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA3", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_soe_format.setVisibility(View.GONE);
                }
                break;
            case "warranties_cert_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("warranties_cert_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_warranties_cert.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA4", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_warranties_cert.setVisibility(View.GONE);
                }
                break;
            case "handing_over_cert_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("handing_over_cert_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_handing_over_cert.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA5", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_handing_over_cert.setVisibility(View.GONE);
                }
                break;
            case "i_and_c_cert_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("i_and_c_cert_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_i_and_c_cert.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA6", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_i_and_c_cert.setVisibility(View.GONE);
                }
                break;
            case "labour_payment_cert_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("labour_payment_cert_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_labour_payment_cert.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA7", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_labour_payment_cert.setVisibility(View.GONE);
                }
                break;
            case "subsidy_claim_proforma_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("subsidy_claim_proforma_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_subsidy_claim_proforma.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA8", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_subsidy_claim_proforma.setVisibility(View.GONE);
                }
                break;
            case "installation_report_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("installation_report_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_installation_report.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA9", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_installation_report.setVisibility(View.GONE);
                }
                break;
            case "site_clearance_cert_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("site_clearance_cert_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_site_clearance_cert.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_site_clearance_cert.setVisibility(View.GONE);
                }
                break;
            case "work_order_1_sap":

                // Work order 1 follows the same lookup; its label and visibility are independent
                // of work order 2, which has its own required-document entry.
                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("work_order_1_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_work_order1.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_work_order1.setVisibility(View.GONE);
                }
                break;
            case "work_order_2_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("work_order_2_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_work_order2.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_work_order2.setVisibility(View.GONE);
                }
                break;
            case "comc_1_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("comc_1_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_comc1.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_comc1.setVisibility(View.GONE);
                }
                break;
            case "comc_2_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("comc_2_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_comc2.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_comc2.setVisibility(View.GONE);
                }
                break;
            case "self_declaration_cert_1_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("self_declaration_cert_1_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_self_declaration_cert1.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_self_declaration_cert1.setVisibility(View.GONE);
                }
                break;
            case "self_declaration_cert_2_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("self_declaration_cert_2_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_self_declaration_cert2.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_self_declaration_cert2.setVisibility(View.GONE);
                }
                break;
            case "project_complete_report_1_sap":

                // Each project completion report number needs its own tbl_req_doc entry; without
                // one, that report row is hidden even when the others are shown.
                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("project_complete_report_1_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_project_complete_report1.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_project_complete_report1.setVisibility(View.GONE);
                }
                break;
            case "project_complete_report_2_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("project_complete_report_2_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_project_complete_report2.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_project_complete_report2.setVisibility(View.GONE);
                }
                break;
            case "project_complete_report_3_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {
                    setIcon("project_complete_report_3_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_project_complete_report3.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_project_complete_report3.setVisibility(View.GONE);
                }
                break;
            case "project_complete_report_4_sap":

                if (db.checkRecord("tbl_req_doc", "doctype", doctype, "scheme", scheme, "category", category, "add2", phase, "field", keyimage)) {

                    setIcon("project_complete_report_4_sap");
                    reqDocBeanArrayList = db.getReqDocBeans("depind", enq_docno, keyimage, phase, scheme, category);
                    doc_project_complete_report4.setText(String.valueOf(reqDocBeanArrayList.get(0).getField_name()));

                } else {
                    Log.e("DATA10", "$$$$field " + doctype + " " + scheme + " " + category + " " + keyimage + " " + phase);
                    doc_project_complete_report4.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Clears all twenty target flags and then sets the one for keyimage, so the next camera or
     * gallery result fills only that row. The key is first mapped to a local number and the number
     * to a flag; these numbers are used nowhere else and do not follow the slot order of the saved
     * flag array. An unknown key maps to -1 and leaves every flag false.
     */
    public void setFlag(String keyimage) {

        // Clearing first matters: a flag left over from an earlier pick would make the next result
        // overwrite that row as well.
        doc_covering_letter_flag = false;
        doc_jcc_cert_flag = false;
        doc_soe_format_flag = false;
        doc_warranties_cert_flag = false;
        doc_handing_over_cert_flag = false;
        doc_i_and_c_cert_flag = false;
        doc_labour_payment_cert_flag = false;
        doc_subsidy_claim_proforma_flag = false;
        doc_installation_report_flag = false;
        doc_site_clearance_cert_flag = false;
        doc_work_order_1_flag = false;
        doc_work_order_2_flag = false;
        doc_project_complete_report_1_flag = false;
        doc_project_complete_report_2_flag = false;
        doc_project_complete_report_3_flag = false;
        doc_project_complete_report_4_flag = false;
        doc_comc_1_flag = false;
        doc_comc_2_flag = false;
        doc_self_declaration_cert_1_flag = false;
        doc_self_declaration_cert_2_flag = false;

        int num;
        switch (keyimage) {
            case "covering_letter_sap":
                num = 0;
                break;
            case "jcc_cert_sap":
                num = 1;
                break;
            case "soe_format_sap":
                num = 2;
                break;
            case "warranties_cert_sap":
                num = 3;
                break;
            case "handing_over_cert_sap":
                num = 4;
                break;
            case "i_and_c_cert_sap":
                num = 5;
                break;
            case "labour_payment_cert_sap":
                num = 6;
                break;
            case "subsidy_claim_proforma_sap":
                num = 17;
                break;
            case "installation_report_sap":
                num = 18;
                break;
            case "site_clearance_cert_sap":
                num = 19;
                break;
            case "work_order_1_sap":
                num = 7;
                break;
            case "work_order_2_sap":
                num = 8;
                break;
            case "project_complete_report_1_sap":
                num = 11;
                break;
            case "project_complete_report_2_sap":
                num = 12;
                break;
            case "project_complete_report_3_sap":
                num = 13;
                break;
            case "project_complete_report_4_sap":
                num = 14;
                break;
            case "comc_1_sap":
                num = 9;
                break;
            case "comc_2_sap":
                num = 10;
                break;
            case "self_declaration_cert_1_sap":
                num = 15;
                break;
            case "self_declaration_cert_2_sap":
                num = 16;
                break;
            default:
                num = -1;
                break;
        }

        // Example: jcc_cert_sap maps to 1 and sets doc_jcc_cert_flag; subsidy_claim_proforma_sap
        // maps to 17 and sets doc_subsidy_claim_proforma_flag. -1 matches no case.
        switch (num) {
            case 0:
                doc_covering_letter_flag = true;
                break;
            case 1:
                doc_jcc_cert_flag = true;
                break;
            case 2:
                doc_soe_format_flag = true;
                break;
            case 3:
                doc_warranties_cert_flag = true;
                break;
            case 4:
                doc_handing_over_cert_flag = true;
                break;
            case 5:
                doc_i_and_c_cert_flag = true;
                break;
            case 6:
                doc_labour_payment_cert_flag = true;
                break;
            case 7:
                doc_work_order_1_flag = true;
                break;
            case 8:
                doc_work_order_2_flag = true;
                break;
            case 9:
                doc_comc_1_flag = true;
                break;
            case 10:
                doc_comc_2_flag = true;
                break;
            case 11:
                doc_project_complete_report_1_flag = true;
                break;
            case 12:
                doc_project_complete_report_2_flag = true;
                break;
            case 13:
                doc_project_complete_report_3_flag = true;
                break;
            case 14:
                doc_project_complete_report_4_flag = true;
                break;
            case 15:
                doc_self_declaration_cert_1_flag = true;
                break;
            case 16:
                doc_self_declaration_cert_2_flag = true;
                break;
            case 17:
                doc_subsidy_claim_proforma_flag = true;
                break;
            case 18:
                doc_installation_report_flag = true;
                break;
            case 19:
                doc_site_clearance_cert_flag = true;
                break;
        }
    }

    /**
     * Shown for a row that already holds an image. Display writes the current images to the record
     * and opens the viewer through displayImage; Change reopens the camera or gallery choice for
     * the same key, and the new picture replaces the old string when its result arrives.
     */
    public void showConfirmationAlert(final String keyimage) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setTitle("Confirmation");
        builder1.setMessage("Image already saved, Do you want to change it or display?");

        builder1.setPositiveButton("Display",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        displayImage(keyimage);
                    }
                });
        builder1.setNegativeButton("Change",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showConfirmationGallery(keyimage);
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Offers camera, gallery or cancel for one row. The choice is recognised by its label text, so
     * the labels in items and in the comparisons below must stay identical. Without the permission
     * reported by checkPermission, nothing is launched and no flag is set.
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
                boolean result = customUtility.checkPermission(context);
                if (items[item].equals("Take Photo")) {
                    if (result) {
                        openCamera();
                        // setFlag runs after the launch call; the result is delivered later on the
                        // main thread, so the flag is already set when onActivityResult reads it.
                        setFlag(keyimage);
                    }

                } else if (items[item].equals("Choose from Gallery")) {
                    if (result) {
                        openGallery();
                        setFlag(keyimage);
                    }

                } else if (items[item].equals("Cancel")) {
                    // Cancel only closes the dialog; flags and images stay as they were.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Asks for any image type with ACTION_GET_CONTENT through a chooser; the picked content Uri
     * comes back in onActivityResult under request code 101.
     */
    public void openGallery() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * Resolves a picked content Uri to a file system path through MediaStore.Images.Media.DATA.
     * For a media documents Uri the id after the last colon of the path is looked up in the
     * external images table, and every Uri is also queried directly. The id lookup wins when it
     * finds a row; otherwise the direct query is used if it has a DATA column. Returns null for a
     * null Uri, when both queries give no cursor, or when no row is found.
     */
    public String getImagePath(Uri imageUri) {

        if (imageUri == null) {
            return null;
        }

        File file = new File(imageUri.getPath());
        // Example: a path ending in image:42 splits on colons to give 42, the value passed as the
        // _ID argument; a path without a colon is used whole.
        String[] path1 = file.getPath().split(":");
        String path = path1[path1.length - 1];
        Cursor cursor1 = null;
        String image_path = null;

        String[] projection = {String.valueOf(MediaStore.Images.Media.DATA)};

        // Get the cursor (the id lookup only for a media documents URI)
        if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
            // A null projection requests every column of the external images table, DATA among
            // them.
            cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{path}, null);
        }
        // Queried for every Uri, even when the id lookup also ran; the provider may return null
        // here, which the checks below allow for.
        Cursor cursor2 = getContentResolver().query(imageUri, projection, null, null, null);

        Log.e("CUR1", "&&&&" + cursor1);
        Log.e("CUR2", "&&&&" + cursor2);

        if (cursor1 == null && cursor2 == null) {
            return null;
        }

        try {
            // Move to first row
            int column_index = cursor1 != null ? cursor1
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA) : -1;
            // getColumnIndex returns -1 when the provider has no DATA column, and the -1 test
            // below then skips this cursor.
            int column_index1 = cursor2 != null ? cursor2
                    .getColumnIndex(MediaStore.Images.Media.DATA) : -1;

            if (cursor1 != null && cursor1.moveToFirst()) {
                image_path = cursor1.getString(column_index);

            } else if (cursor2 != null && column_index1 >= 0 && cursor2.moveToFirst()) {
                image_path = cursor2.getString(column_index1);

            }
        } finally {
            // Both cursors are closed in finally, so they are released even when reading a column
            // throws.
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
