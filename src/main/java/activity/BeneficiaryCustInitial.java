/*
 * Shows one beneficiary record as two entries, general info and documents, and marks each with a
 * red, yellow or green icon based on the stored data. The record is found by the document number
 * passed in the launching intent. setData loads the record from DatabaseHelper and calls setIcon
 * for each page, which uses isAllEmpty, isAnyRequiredFieldEmpty and isSpinnerNotSelected to pick
 * the icon and set that page's completion flag. Tapping an entry opens the matching edit screen,
 * and onRestart reloads the record so the icons follow what that screen stored. Save needs both
 * flags, then marks the record completed and submitted and starts the background sync service when
 * online.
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
import bean.LoginBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class BeneficiaryCustInitial extends AppCompatActivity
{
    Context context;
    private Toolbar mToolbar;
    /**
     * Document number from the intent; every database read, update and delete here, and both child
     * screens, use it to find the same record.
     */
    String docno=null;
    DatabaseHelper db;

    LoginBean loginBean;
    BeneficiaryCustBean beneficiaryCustBean;

    /**
     * Completion flags set by setIcon, true only while that page's icon is green. The save button
     * needs both, and onBackPressed reads the general-info one.
     */
    Boolean flag_generalinfo=false,flag_document=false;

    TextView save,generalinfo,document;
    /**
     * Non-empty when the launching intent marks this as a newly created record. generateDoc clears
     * it on save, so onBackPressed then neither deletes nor announces the record.
     */
    String flag_create_beneficiary="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beneficiary_initial);
        context=this;
        db=new DatabaseHelper(context);

        Bundle extra=getIntent().getExtras();
        docno=extra.getString("docno");
        flag_create_beneficiary=extra.getString("flag_create_beneficiary");

        mToolbar = (Toolbar) BeneficiaryCustInitial.this.findViewById(R.id.toolbar);
        BeneficiaryCustInitial.this.setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Beneficiary Share");


        // save must be found before setData runs, because setData may call isFocusOff, which hides
        // it.
        save=(TextView)findViewById(R.id.save);

        setData();

        // generalinfo and document are only assigned inside setData, so these listeners can be
        // attached only after that call.
        generalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The creation flag is passed on to the info screen along with docno, while the
                // document screen below receives only docno.
                Intent i=new Intent(context,BeneficiaryCustInfo.class);
                Bundle b=new Bundle();
                b.putString("docno",docno);
                b.putString("flag_create_beneficiary",flag_create_beneficiary);
                i.putExtras(b);
                startActivity(i);
            }
        });

        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(context,BeneficiaryCustDocument.class);
                i.putExtra("docno",docno);
                startActivity(i);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags become true only when setIcon() finds every required field on that
                // page filled. Otherwise setIcon() sets them back to false.
                if(flag_generalinfo && flag_document)
                {
                    // The order matters. generateDoc clears the creation flag, and deletes nothing
                    // because flag_generalinfo is already true here. completeBeneficiary then
                    // writes the completed state, and only after that is the sync service started.
                    generateDoc();
                    completeBeneficiary();
                    SyncBeneficiaryDataInBackground();
                }
                else{
                    Toast.makeText(context,"Please fill all the required fields before save data",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reloads the record instead of using the cached bean and sets the completed marker "X" and
     * status "SUB". It writes the record back through the "beneficiary_completed" update and hides
     * save so the record is not submitted again from this screen.
     */
    public void completeBeneficiary() {
        beneficiaryCustBean = new BeneficiaryCustBean();
        beneficiaryCustBean=db.getBeneficiaryCustInformation("beneficiary",docno);

        beneficiaryCustBean.setBeneficiary_completed("X");
        beneficiaryCustBean.setStatus("SUB");
        db.updateBeneficiaryCustData("beneficiary_completed", beneficiaryCustBean);
        save.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The Up arrow goes through onBackPressed, so the creation-mode cleanup runs just as
            // it does for the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            // The sign-out item is consumed without doing anything.
            case R.id.action_signout:
                return true;
            default:
                return BeneficiaryCustInitial.super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true only when every listed field of the page is blank or still shows its spinner
     * placeholder, which setIcon shows as red; an unknown page name returns false. Unlike
     * isAnyRequiredFieldEmpty, the general-info check here also includes block_village, so a page
     * with only that field filled shows yellow, not red.
     */
    public boolean isAllEmpty(String page_name)
    {
        Boolean flag_empty=false;
        switch(page_name)
        {
            case "generalinfo":
                if(TextUtils.isEmpty(beneficiaryCustBean.getPerson()) && TextUtils.isEmpty(beneficiaryCustBean.getFathers_name()) &&
                        TextUtils.isEmpty(beneficiaryCustBean.getAadharno()) && TextUtils.isEmpty(beneficiaryCustBean.getPerson_mob()) &&
                        TextUtils.isEmpty(beneficiaryCustBean.getInitial_amt())  &&
                        isSpinnerNotSelected("state",beneficiaryCustBean.getState()) &&
                        isSpinnerNotSelected("district",beneficiaryCustBean.getDistrict()) &&
                        isSpinnerNotSelected("tehsil",beneficiaryCustBean.getTehsil())
                        && isSpinnerNotSelected("scheme",beneficiaryCustBean.getScheme()) &&
                        isSpinnerNotSelected("category",beneficiaryCustBean.getCategory()) &&
                        isSpinnerNotSelected("pump_type_benf",beneficiaryCustBean.getPump_type()) &&
                        isSpinnerNotSelected("motor_type",beneficiaryCustBean.getMotor_type()) &&
                        isSpinnerNotSelected("connection_ac_dc",beneficiaryCustBean.getAc_dc()) &&
                        TextUtils.isEmpty(beneficiaryCustBean.getBlock_village()))
                    flag_empty=true;
                else
                    flag_empty=false;

                break;

            case "documents":
                if(TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf1()) && TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf2()) &&
                        TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf3()) && TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf10())
                        && TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf11()) && TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf12()))
                    flag_empty=true;
                else
                    flag_empty=false;
                break;
        }
        return flag_empty;
    }

    /**
     * Treats null or empty as not selected. Otherwise it compares the value with the placeholder
     * for the given key: for example, "state" with "Select State" gives true, and any other state
     * value gives false. A key with no case also gives false. Callers pass "connection_ac_dc" for
     * the AC/DC value and "pump_type_benf" for the pump type.
     */
    public Boolean isSpinnerNotSelected(String page_name, String spinner_val)
    {
        Boolean flag_empty=false;

        if(TextUtils.isEmpty(spinner_val))
            flag_empty=true;
        else {

            switch (page_name) {
                case "state":
                    if (spinner_val.equals("Select State"))
                        flag_empty = true;
                    break;
                case "district":
                    if (spinner_val.equals("Select District"))
                        flag_empty = true;
                    break;

                case "tehsil":
                    if (spinner_val.equals("Select Tehsil"))
                        flag_empty = true;
                    break;

                case "scheme":
                    if (spinner_val.equals("Select Scheme Type"))
                        flag_empty = true;
                    break;

                case "category":
                    if (spinner_val.equals("Select Category"))
                        flag_empty = true;
                    break;

                case "ac_dc":
                    if (spinner_val.equals("Select Installation Type"))
                        flag_empty = true;
                    break;

                case "connection_ac_dc":
                    if (spinner_val.equals("Select Connection Type"))
                        flag_empty = true;
                    break;

                case "pump_type":
                    if (spinner_val.equals("Select Motor Pump Type"))
                        flag_empty = true;
                    break;

                case "motor_type":
                    if (spinner_val.equals("Select Motor Type"))
                        flag_empty = true;
                    break;

                case "pump_type_benf":
                    if (spinner_val.equals("Select Pump Type"))
                        flag_empty = true;
                    break;

                case "applicationtype":
                    if (spinner_val.equals("Select Application Type of Water"))
                        flag_empty = true;
                    break;
            }
        }
        return flag_empty;
    }

    /**
     * Returns false only when every required field of the page is filled and every spinner holds a
     * real choice; one missing value makes it true. The documents page needs doc_benf1, 2, 3, 10,
     * 11 and 12. An unknown page name returns false.
     */
    public boolean isAnyRequiredFieldEmpty(String page_name)
    {
        Boolean flag_empty=false;

        switch(page_name)
        {
            case "generalinfo":
                if(!TextUtils.isEmpty(beneficiaryCustBean.getPerson()) && !TextUtils.isEmpty(beneficiaryCustBean.getFathers_name()) &&
                        !TextUtils.isEmpty(beneficiaryCustBean.getPerson_mob()) && !TextUtils.isEmpty(beneficiaryCustBean.getAadharno()) &&
                        !TextUtils.isEmpty(beneficiaryCustBean.getInitial_amt())  &&
                        !isSpinnerNotSelected("state",beneficiaryCustBean.getState()) &&
                        !isSpinnerNotSelected("district",beneficiaryCustBean.getDistrict()) &&
                        !isSpinnerNotSelected("tehsil",beneficiaryCustBean.getTehsil())
                        && !isSpinnerNotSelected("scheme",beneficiaryCustBean.getScheme()) &&
                        !isSpinnerNotSelected("category",beneficiaryCustBean.getCategory()) &&
                        !isSpinnerNotSelected("pump_type_benf",beneficiaryCustBean.getPump_type()) &&
                        !isSpinnerNotSelected("motor_type",beneficiaryCustBean.getMotor_type()) &&
                        !isSpinnerNotSelected("connection_ac_dc",beneficiaryCustBean.getAc_dc()))
                    flag_empty=false;
                else
                    flag_empty=true;
                break;

            case "documents":
                if(!TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf1()) &&
                        !TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf2()) &&
                        !TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf3())
                        && !TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf10())
                        && !TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf11()) &&
                        !TextUtils.isEmpty(beneficiaryCustBean.getDoc_benf12()))
                    flag_empty=false;
                else
                    flag_empty=true;
                break;
        }
        return flag_empty;
    }


    /**
     * Runs when the user comes back from the info or document screen. Reloading here redraws the
     * icons and flags from what those screens stored.
     */
    @Override
    protected void onRestart()
    {
        setData();
        super.onRestart();
    }

    /**
     * Each page's flag is reset to false first, so a page that was complete and has since been
     * emptied cannot keep save enabled. Example: if only the person's name is filled, isAllEmpty
     * is false and isAnyRequiredFieldEmpty is true, so the icon is yellow and the flag stays
     * false.
     */
    public void setIcon(String page_name) {
        switch(page_name)
        {
            case "generalinfo":
                flag_generalinfo=false;
                if (isAllEmpty(page_name))
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                else if(isAnyRequiredFieldEmpty(page_name))
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                else {
                    generalinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_generalinfo=true;
                }
                break;

            case "documents":
                flag_document=false;
                if (isAllEmpty(page_name))
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_icn, 0);
                else if(isAnyRequiredFieldEmpty(page_name))
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_yellow, 0);
                else {
                    document.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_mark_icn_green, 0);
                    flag_document=true;
                }
                break;
        }
    }

    /**
     * Finds both entry views again, reloads the record by docno and recomputes both icons;
     * onCreate and onRestart both call it.
     */
    public void setData()
    {
        generalinfo= (TextView) findViewById( R.id.general_info);
        document=(TextView) findViewById( R.id.additional_docs );

        beneficiaryCustBean=new BeneficiaryCustBean();
        beneficiaryCustBean=db.getBeneficiaryCustInformation("beneficiary",docno);

        setIcon("generalinfo");
        setIcon("documents");

        // A record already marked completed, or one with a non-empty sync field, loses its save
        // button so it is not submitted again.
        if(!TextUtils.isEmpty(beneficiaryCustBean.getBeneficiary_completed()) || !TextUtils.isEmpty(beneficiaryCustBean.getSync()))
            isFocusOff();
    }

    public void isFocusOff() {
        save.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed()
    {
        // This runs only in creation mode. A new record left without complete general info is
        // deleted; once general info is green, the record is kept and its number is shown. After a
        // save, generateDoc has already cleared the flag, so this block is skipped.
        if(!TextUtils.isEmpty(flag_create_beneficiary))
        {
            if(!flag_generalinfo)
                db.deleteBeneficiaryCustData("docno", docno);
            else
                Toast.makeText(context,"New Beneficiary entry created---"+docno, Toast.LENGTH_SHORT).show();
        }

        super.onBackPressed();
    }

    /**
     * Without a connection nothing is sent. The data stays in the local database with the status
     * completeBeneficiary already wrote, and only a message is shown.
     */
    public void SyncBeneficiaryDataInBackground() {

        if (CustomUtility.isInternetOn()) {
            Intent i = new Intent(this, SyncDataService.class);
            // The "sync_data" extra tells the service which data set to sync.
            i.putExtra("sync_data", "beneficiary_cust_data");
            startService(i);
            Toast.makeText(getApplicationContext(), "Beneficiary Data saved Successful", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No internet Connection.... Beneficiary Data saved offline", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the creation flag and deletes the record only if general info is incomplete. When
     * called from the save handler that case cannot occur, because the handler requires
     * flag_generalinfo.
     */
    public void generateDoc() {
        if (!TextUtils.isEmpty(flag_create_beneficiary)) {
            flag_create_beneficiary = "";
            if (!flag_generalinfo)
                db.deleteBeneficiaryCustData("docno",docno);

        }

    }
}
