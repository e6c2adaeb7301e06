/*
 * Shows the summary screen for one invoice document number: a documents row whose icon reflects
 * the stored invoice images, and a save button. setData loads the invoice row from the database on
 * create and again on restart, so images saved in InvoiceDocument show on return. setIcon sets
 * flag_document only when the first image is present. Save then marks the invoice completed and,
 * when online, starts SyncDataService for it.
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

import bean.InvoiceBean;
import bean.LoginBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class InvoiceInitial extends AppCompatActivity {
    Context context;
    DatabaseHelper db;
    InvoiceBean invoiceBean;
    LoginBean loginBean;
    TextView document;

    TextView save ;

    private Toolbar mToolbar;
    String docno=null;
    Boolean flag_document=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_first);

        context=this;
        db=new DatabaseHelper(context);

        // The starting intent must carry extras with "docno"; it is passed on to InvoiceDocument
        // and the sync service.
        docno=getIntent().getExtras().getString("docno");

        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Invoice Document");

        save =(TextView)findViewById(R.id.save);
        // setData also looks up the document view, so it must run before the click listener is
        // attached to document.
        setData();


        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(context, InvoiceDocument.class);
                intent.putExtra("docno",docno);
                startActivity(intent);

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag_document is true only after setIcon found the first invoice image present.
                if(flag_document==true){

                    completeInvoice();
                    // The sync request is issued after the completed mark has been written
                    // locally.
                    SyncInvoiceDataInBackground();

                } else {
                    Toast.makeText(context,"Please fill all the required fields before save data",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Reloads the row, sets its completed field to "X" and writes it in "invc_completed" mode,
     * then hides save so it cannot be tapped again on this screen.
     */
    public void completeInvoice(){
        invoiceBean=new InvoiceBean();
        invoiceBean=db.getInvoiceInformation(docno);
        invoiceBean.setInvc_completed("X");
        db.updateInvoiceData("invc_completed",invoiceBean);
        save.setVisibility(View.GONE);
    }

    //    All toolbar option click listener here
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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


    /**
     * True only when both invoice images are empty; any key other than "documents" gives false.
     */
    public boolean isAllEmpty(String key) {

        Boolean flag = false;

        switch (key) {
            case "documents":
                if (TextUtils.isEmpty(invoiceBean.getDoc_invc1()) && TextUtils.isEmpty(invoiceBean.getDoc_invc2())) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * Only the first image is required, so a row with just the second image counts as missing a
     * required field.
     */
    public boolean isAnyRequiredFieldEmpty(String key) {

        Boolean flag = false;
        switch (key) {
            case "documents":
                if (TextUtils.isEmpty(invoiceBean.getDoc_invc1())) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            default:
                break;
        }
        return flag;
    }

    @Override
    protected void onRestart() {
        // Reloading here picks up the texts InvoiceDocument saved when the user pressed back.
        setData();
        super.onRestart();
    }

    /**
     * Both images empty gives red and false; only the second image gives yellow and false; a first
     * image present gives green and sets flag_document true.
     */
    public void setIcon(String key) {

        switch (key) {
            case "documents":
                flag_document = false;
                if (isAllEmpty(key)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                } else if (isAnyRequiredFieldEmpty(key)) {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                } else {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_document = true;
                }
                break;
            default:
                break;
        }
    }
    
    public void setData() {

        document = (TextView) findViewById(R.id.additional_docs);
        invoiceBean = new InvoiceBean();
        invoiceBean = db.getInvoiceInformation(docno);
        setIcon("documents");
    }


    public void isFocusOff() {
        save.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Offline, no service is started, and the completed mark stays in the local database only.
     */
    public void SyncInvoiceDataInBackground() {

        if (CustomUtility.isInternetOn()) {
            Intent service_intent = new Intent(this, SyncDataService.class);
            Bundle bundle = new Bundle();
            // The service receives the document number as "inst_docno" and the kind of data to
            // sync as "invoice_data".
            bundle.putString("inst_docno", docno);
            bundle.putString("sync_data", "invoice_data");
            service_intent.putExtras(bundle);
            startService(service_intent);
            Toast.makeText(getApplicationContext(), "Invoice Data saved Successful", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No internet Connection.... Invoice Data saved offline", Toast.LENGTH_SHORT).show();
        }
    }

}
