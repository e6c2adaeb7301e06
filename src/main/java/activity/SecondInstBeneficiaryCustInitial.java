/*
 * Shows the summary for the beneficiary final payment record named by the "docno" extra: a
 * document row that opens SecondInstBeneficiaryCustDocument, and a save button. setData reloads
 * the record and colours the row red, yellow or green for neither, one or both of image and amount
 * filled; only green enables saving. Save marks the record completed with status "PEN", hides the
 * button, and starts SyncDataService when online. onRestart reruns setData, so returning from the
 * document screen refreshes the row, and completed or synced records keep save hidden.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backgroundservice.SyncDataService;

import bean.BeneficiaryCustBean;
import bean.EnquiryBean;
import bean.LoginBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class SecondInstBeneficiaryCustInitial extends AppCompatActivity {

    private Toolbar mToolbar;
    Context context;
    DatabaseHelper db;
    TextView document;
    TextView save;

    EnquiryBean enquiryBean;

    BeneficiaryCustBean beneficiaryCustBean;
    BeneficiaryCustBean beneficiaryCustBeanrej;

    LoginBean loginBean;

    String docno = null;

    /**
     * True only when setIcon found both the document image and the final amount filled.
     */
    Boolean flag_document = false;

    String user_id = "";
    String user_type = "";
    String inst_docno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_inst_beneficiary_cust_initial);

        context = this;
        db = new DatabaseHelper(context);

        docno = getIntent().getExtras().getString("docno");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Beneficiary Final Payment");

        // Must be looked up before setData, which may hide it through isFocusOff. document itself
        // is found inside setData, so the listener below relies on that call.
        save = (TextView) findViewById(R.id.save);

        setData();

        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SecondInstBeneficiaryCustDocument.class);
                intent.putExtra("docno", docno);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is allowed only after setIcon turned the document row green.
                if (flag_document) {
                    completeSecondInst();
                    SyncSecondInstBenfDataInBackground();
                } else {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Re-reads the record so the update carries its stored values, then sets the completed marker
     * "X". A separate bean holding only docno and status "PEN" updates the status. Hiding save
     * prevents a second completion from this screen.
     */
    public void completeSecondInst() {
        BeneficiaryCustBean beneficiaryCustBean = new BeneficiaryCustBean();
        beneficiaryCustBean = db.getBeneficiaryCustInformation("beneficiary_final_payment", docno);
        beneficiaryCustBean.setBeneficiary_completed("X");
        db.updateSecondInstBeneficiaryCustData("beneficiary_completed", beneficiaryCustBean);
        BeneficiaryCustBean statusBean = new BeneficiaryCustBean();
        statusBean.setStatus("PEN");
        statusBean.setDocno(docno);
        db.updateBeneficiaryCustData("beneficiary_final_payment", statusBean);
        save.setVisibility(View.GONE);
    }

    /*
     * handle back button's click listener
     */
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
    protected void onRestart() {
        // Runs when returning from the document screen, so edits saved there are reflected in the
        // icon and the save state.
        setData();
        super.onRestart();
    }

    /*
     * check condition for I/C view and set icon accordingly
     */
    public void setIcon(String key) {

        switch (key) {
            case "documents":
                // Reset before each check, so a field cleared on the document screen disables save
                // again.
                flag_document = false;
                // For example, an image with an empty amount falls through to yellow and leaves
                // flag_document false.
                if (TextUtils.isEmpty(beneficiaryCustBeanrej.getDoc_benf9()) &&
                        TextUtils.isEmpty(beneficiaryCustBeanrej.getFinal_amt())) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else if (!TextUtils.isEmpty(beneficiaryCustBeanrej.getDoc_benf9()) &&
                        !TextUtils.isEmpty(beneficiaryCustBeanrej.getFinal_amt())) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_document = true;
                } else {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                }
                break;
        }
    }

    public void setData() {
        beneficiaryCustBeanrej = new BeneficiaryCustBean();
        beneficiaryCustBeanrej = db.getBeneficiaryCustInformation("beneficiary_final_payment", docno);

        document = (TextView) findViewById(R.id.additional_docs);

        setIcon("documents");

        // A completed or synced record only loses its save button; the document row stays
        // clickable.
        if (!TextUtils.isEmpty(beneficiaryCustBeanrej.getBeneficiary_completed())
                || !TextUtils.isEmpty(beneficiaryCustBeanrej.getSync())) {
            isFocusOff();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * The record is already written locally by completeSecondInst. Only the upload depends on
     * connectivity, requested through the "sync_data" extra value
     * "beneficiary_final_payment_data".
     */
    public void SyncSecondInstBenfDataInBackground() {
        //Here we check the internet connection availability
        if (CustomUtility.isInternetOn()) {

            Intent intent = new Intent(SecondInstBeneficiaryCustInitial.this, SyncDataService.class);
            intent.putExtra("sync_data", "beneficiary_final_payment_data");
            startService(intent);
            Toast.makeText(getApplicationContext(), "Final Beneficiary Data saved Successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No internet Connection..... Final Beneficiary Data saved offline", Toast.LENGTH_SHORT).show();

        }
    }

    public void isFocusOff() {

        save.setVisibility(View.GONE);


    }
}
