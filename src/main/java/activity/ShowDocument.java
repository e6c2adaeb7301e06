/*
 * Shows one stored document image full screen. onCreate reads six lookup keys and a document
 * number from the launching intent and maps the requested document field to a toolbar title. It
 * passes those keys to DatabaseHelper.getImage, decodes the returned Base64 text into a Bitmap and
 * places it in the ImageView. All loading happens once in onCreate, and the toolbar's up arrow
 * leaves through onBackPressed.
 */
package activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

public class ShowDocument extends AppCompatActivity {

    private Toolbar mToolbar;

    Bitmap bitmap;

    ImageView imageView;

    Context context;

    DatabaseHelper db;

    /**
     * Holds the text returned by getImage; a null or empty value means nothing is decoded and the
     * ImageView is left as the layout defines it.
     */
    String string_image = "";
    /**
     * Names both the document field passed to getImage and the case that picks the toolbar title.
     */
    String key_field = "";
    String key_ind = "";
    String key_where1 = "";

    /**
     * Holds the raw bytes produced by Base64-decoding string_image, which BitmapFactory then
     * reads.
     */
    byte[] encodeByte;

    String key_table = "";
    String key_where = "";
    String docno = "";

    /**
     * Stays empty when key_field matches none of the switch cases, so the toolbar then shows a
     * blank title.
     */
    String string_title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setting up layout view
        setContentView(R.layout.activity_show_document);

         context = ShowDocument.this;

         db = new DatabaseHelper(context);

         // The launching intent must carry these extras; getString returns null for any absent
         // key, and key_field must not be null because switching on a null String throws
         // NullPointerException.
         Bundle bundle = getIntent().getExtras();
         key_field = bundle.getString("key_field");
         key_table = bundle.getString("key_table");
         key_where = bundle.getString("key_where");
         key_where1 = bundle.getString("key_where1");
         key_ind = bundle.getString("key_ind");
         docno = bundle.getString("docno");


        // pick the toolbar title for the requested document field
        switch (key_field) {
            // Every case reassigns key_field the value it already holds, so only string_title
            // changes; for example "doc_inst6" yields "Installation Report", and an unknown field
            // falls through with key_field unchanged.
            case "covering_letter_sap":key_field = "covering_letter_sap";string_title = "Covering Letter";break;
            case "work_order_1_sap":key_field = "work_order_1_sap";string_title = "Work Order Page 1";break;
            case "work_order_2_sap":key_field = "work_order_2_sap";string_title = "Work Order Page 2";break;
            case "jcc_cert_sap": key_field = "jcc_cert_sap";string_title = "JCC Certificate";break;
            case "soe_format_sap":key_field = "soe_format_sap";string_title = "S.O.E. Format ";break;
            case "warranties_cert_sap":key_field = "warranties_cert_sap";string_title = "Warrantee Certificate";break;
            case "handing_over_cert_sap": key_field = "handing_over_cert_sap";string_title = "Handing Over Certificate";break;
            case "i_and_c_cert_sap":key_field = "i_and_c_cert_sap";string_title = "I & C Certificate";break;
            case "labour_payment_cert_sap":key_field = "labour_payment_cert_sap";string_title = "Labour Payment Certificate";break;
            case "project_complete_report_1_sap": key_field = "project_complete_report_1_sap";string_title = "Project Report Page 1";break;
            case "project_complete_report_2_sap": key_field = "project_complete_report_2_sap";string_title = "Project Report Page 2";break;
            case "project_complete_report_3_sap": key_field = "project_complete_report_3_sap";string_title = "Project Report Page 3";break;
            case "project_complete_report_4_sap": key_field = "project_complete_report_4_sap";string_title = "Project Report Page 4";break;
            case "subsidy_claim_proforma_sap":key_field = "subsidy_claim_proforma_sap";string_title = "Subsidy Claim Proforma";break;
            case "comc_1_sap": key_field = "comc_1_sap";string_title = "C.O.M.C Contract Page 1";break;
            case "comc_2_sap": key_field = "comc_2_sap";string_title = "C.O.M.C Contract Page 2";break;
            case "installation_report_sap":key_field = "installation_report_sap";string_title = "Installation Report";break;
            case "self_declaration_cert_1_sap":key_field = "self_declaration_cert_1_sap";string_title = "Self Declaration Page 1";break;
            case "self_declaration_cert_2_sap":key_field = "self_declaration_cert_2_sap";string_title = "Self Declaration Page 2";break;
            case "site_clearance_cert_sap":key_field = "site_clearance_cert_sap";string_title = "Site Clearance";break;
            case "doc_inst1": key_field = "doc_inst1";string_title = "Photo GADA /Foundation";break;
            case "doc_inst2": key_field = "doc_inst2";string_title = "Photo with modules";break;
            case "doc_inst3": key_field = "doc_inst3";string_title = "Photo Pump Motor with BF ";break;
            case "doc_inst4": key_field = "doc_inst4";string_title = "Photo  Discharge";break;
            case "doc_inst5": key_field = "doc_inst5";string_title = "Photo Controller";break;
            case "doc_inst6": key_field = "doc_inst6";string_title = "Installation Report";break;
            case "doc_inst7": key_field = "doc_inst7";string_title = "Inspection Report";break;
            case "doc_inst8": key_field = "doc_inst8";string_title = "Transfer Certificate";break;
            case "doc_inst9": key_field = "doc_inst9";string_title = "Service Form";break;
            case "doc_inst10": key_field = "doc_inst10";string_title = "SIM Number Photo";break;
            case "doc_inst11": key_field = "doc_inst11";string_title = "LR Photo";break;
            case "doc_inst12": key_field = "doc_inst12";string_title = "Clamp Fitting Photo";break;
            case "doc_inst13": key_field = "doc_inst13";string_title = "Mobile App Installation";break;
            case "doc_inst14": key_field = "doc_inst14";string_title = "VFD  Antena Image";break;
            case "doc_benf3":key_field = "doc_benf3";string_title = "Form Page 1";break;
            case "doc_benf4": key_field = "doc_benf4";string_title = "Form Page 2";break;
            case "doc_benf5": key_field = "doc_benf5";string_title = "Form Page 3";break;
            case "doc_benf6": key_field = "doc_benf6";string_title = "Form Page 4";break;
            case "doc_benf7": key_field = "doc_benf7";string_title = "Form Page 5";break;
            case "doc_benf8": key_field = "doc_benf8";string_title = "Form Page 6";break;
            case "doc_benf2": key_field = "doc_benf2";string_title = "DD Page 1";break;
            case "doc_benf9": key_field = "doc_benf9";string_title = "DD Page 2";break;
            case "doc_invc1": key_field = "doc_invc1";string_title = "Invoice Photo 1";break;
            case "doc_invc2": key_field = "doc_invc2";string_title = "Invoice Photo 2";break;
        }

        // setting up toolbar

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // The action bar exists here because setSupportActionBar was just called with the layout's
        // toolbar; the up arrow it enables reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(string_title);

        imageView = (ImageView) findViewById(R.id.imageView);

        // The six keys go to getImage in this order: table, where, document number, field, where1,
        // ind.
        string_image = db.getImage(key_table,key_where,docno,key_field,key_where1,key_ind);

        Log.e("STRING_IMAGE", "&&&&&" + string_image);


        // The null check must come before isEmpty, since calling isEmpty on a null string would
        // throw; either case skips decoding.
        if (string_image != null) {

            if (!string_image.isEmpty()) {


                // Base64.DEFAULT tolerates line breaks in the input; malformed Base64 makes decode
                // throw IllegalArgumentException, which is not caught here.
                encodeByte = Base64.decode(string_image, Base64.DEFAULT);

                // Concatenating a byte array logs its type and identity hash, not its contents.
                Log.e("encodeByte", "&&&&&" + encodeByte);

                // decodeByteArray returns null when the bytes are not an image format Android can
                // read, and setImageBitmap(null) then leaves the view with no image.
                bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

                Log.e("bitmap", "&&&&&" + bitmap);

                imageView.setImageBitmap(bitmap);

            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back, the sign-out item is consumed without doing anything, and any
        // other item is passed to the superclass.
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

        // Only defers to the default behaviour, which finishes this activity and returns to the
        // previous screen.
        super.onBackPressed();
    }
}
