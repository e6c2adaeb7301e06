/*
 * Shows the completion state of one LR record and lets the user save it once every required field
 * is filled. The record is identified by the docno passed in the launching intent. onCreate reads
 * the intent extras and sets up the toolbar. setData then loads the LrBean through DatabaseHelper
 * and colours the lrinfo row with setIcon. Tapping that row opens LrDetailInfo for the same docno,
 * and onRestart reloads the record so the icon and flag_lrinfo follow any edits made there. Save
 * is accepted only when flag_lrinfo is true; it marks the record completed and, when online,
 * starts SyncDataService.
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

import bean.LoginBean;
import bean.LrBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class LrInitial extends AppCompatActivity
{
    Context context;
    /**
     * Key for every database call in this screen: load, update and delete all pass this docno.
     */
    String docno=null;
    LoginBean loginBean;
    TextView lrinfo;
    TextView save;
    LrBean lrBean;
    DatabaseHelper db;
    /**
     * Set by setIcon, true only while every required field is filled, and false again when one is
     * blanked.
     */
    Boolean flag_lrinfo = false;
    /**
     * A non-empty value means this screen was opened for a new entry. While it is set,
     * onBackPressed deletes an incomplete record. generateLrDoc clears it on save.
     */
    String flag_new_lr="";
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lr_initial);
        context=this;
        db=new DatabaseHelper(context);

        Bundle b = getIntent().getExtras();
        docno=b.getString("docno");
        flag_new_lr = b.getString("flag_new_lr");
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("LR Details");

        save = (TextView) findViewById(R.id.save);

        // Must run before the listener below is attached, because setData is what assigns lrinfo.
        setData();

        lrinfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context,LrDetailInfo.class);
                Bundle params = new Bundle();
                params.putString("docno",docno);
                intent.putExtras(params);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The flag comes from the last setIcon run. Fields edited in LrDetailInfo only
                // count after onRestart has reloaded the record.
                if (flag_lrinfo ==true )
                {
                    // generateLrDoc runs first so flag_new_lr is cleared, and a later back press
                    // no longer treats the saved record as a new draft.
                    generateLrDoc();
                    completeLr();
                    SyncInstDataInBackground();
                }
                else
                {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    public void completeLr()
    {
        LrBean lrBean1 = new LrBean();
        // Reloads the stored record instead of reusing lrBean, then writes the "X" marker through
        // updateLrData.
        lrBean1=db.getLrInformation(docno);
        lrBean1.setLr_completed("X");
        db.updateLrData("lr_completed",lrBean1);

        // Hiding save stops the record from being completed twice. setData hides it the same way
        // when the stored record already has a completion or sync marker.
        save.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_signout)
        {
            return true;
        }
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * True only when all seven checks find nothing: every text field is blank and the status is
     * blank or still the placeholder. Any screen name other than "lrinfo" returns false.
     */
    public boolean isAllEmpty(String screen)
    {
        Boolean result = false;
        switch (screen)
        {
            case "lrinfo" :
                if( TextUtils.isEmpty(lrBean.getBill_no()) && TextUtils.isEmpty(lrBean.getLr_number()) &&
                        TextUtils.isEmpty(lrBean.getRemark()) && TextUtils.isEmpty(lrBean.getRec_date()) &&
                        isSpinnerNotSelected("lr_status", lrBean.getLr_status()) && TextUtils.isEmpty(lrBean.getDoc_lr1()) &&
                        TextUtils.isEmpty(lrBean.getDoc_lr2())
                        )
                {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * True when any single check fails. For example, with only bill_no filled, isAllEmpty is false
     * but this is true, so setIcon shows yellow.
     */
    public boolean isAnyRequiredFieldEmpty(String screen)
    {
        Boolean result = false;
        switch (screen)
        {
            case "lrinfo":
                if(  TextUtils.isEmpty(lrBean.getBill_no()) || TextUtils.isEmpty(lrBean.getLr_number()) ||
                        TextUtils.isEmpty(lrBean.getRemark()) || TextUtils.isEmpty(lrBean.getRec_date()) ||
                        isSpinnerNotSelected("lr_status", lrBean.getLr_status()) || TextUtils.isEmpty(lrBean.getDoc_lr1()) ||
                        TextUtils.isEmpty(lrBean.getDoc_lr2())
                        )
                {
                    result = true;
                }
                break;
        }
        return result;
    }

    protected void onRestart()
    {
        // The reload runs on return from LrDetailInfo, so the icon and flag_lrinfo reflect what
        // was entered there.
        setData();
        super.onRestart();
    }

    // red: nothing filled, yellow: partly filled, green: complete
    public void setIcon(String screen)
    {
        switch (screen)
        {
            case "lrinfo" :
                // Cleared first so that only the green branch can leave the flag set.
                flag_lrinfo = false;
                if (isAllEmpty(screen))
                {
                    lrinfo.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.red_icn,0);
                }
                else if (isAnyRequiredFieldEmpty(screen))
                {
                    lrinfo.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icn_yellow,0);
                }
                else
                {
                    lrinfo.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.right_mark_icn_green,0);
                    flag_lrinfo = true;
                }
                break;
        }
    }

    public void setData()
    {
        lrinfo = (TextView)findViewById(R.id.lr_detail);
        lrBean = new LrBean();
        lrBean=db.getLrInformation(docno);

        setIcon("lrinfo");

        // A non-empty completion or sync marker means the record was already saved, so the save
        // button is removed.
        if(!TextUtils.isEmpty(lrBean.getLr_completed()) || !TextUtils.isEmpty(lrBean.getSync()))
        {
            isFocusOff();
        }
    }

    public void isFocusOff()
    {
        save.setVisibility(View.GONE);

    }

    public void onBackPressed()
    {
        // Only a new entry is handled here. An incomplete one is passed to deleteLrData for this
        // docno; a complete one only shows its docno in a toast.
        if (!TextUtils.isEmpty(flag_new_lr))
        {
            if(flag_lrinfo == false)
            {
                db.deleteLrData("docno",docno);
            }
            else
            {
                Toast.makeText(context, "New LR Entry created---"+docno, Toast.LENGTH_SHORT).show();
            }
        }
        super.onBackPressed();
    }

    public void SyncInstDataInBackground()
    {
        if (CustomUtility.isInternetOn( ))
        {
            Intent intent = new Intent(this, SyncDataService.class);
            // The sync_data extra is set to "lr_data" for SyncDataService.
            intent.putExtra("sync_data","lr_data");
            startService(intent);

            Toast.makeText(getApplicationContext(), "LR Data saved Successfully",
                    Toast.LENGTH_SHORT).show();

        }
        else
        {
            // With no connection nothing is started. The completed record stays in the local
            // database, and the toast tells the user it was saved offline.
            Toast.makeText(getApplicationContext(), "No internet Connection..... LR Data saved offline",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void generateLrDoc()
    {
        if (!TextUtils.isEmpty(flag_new_lr) )
        {
            // Clearing the marker means a back press after saving keeps the record instead of
            // deleting it.
            flag_new_lr="";
            if (flag_lrinfo == false)
            {

                db.deleteLrData("docno",docno);
            }
        }
    }

    public Boolean isSpinnerNotSelected(String field,String selectedValue)
    {
        Boolean result = false;
        // A blank value counts as not selected, and so does the "lr_status" placeholder prompt.
        // Any other non-empty value, or any other field name, returns false.
        if (!TextUtils.isEmpty(selectedValue))
        {
            switch (field)
            {
                case "lr_status" :
                    if (selectedValue.equals("Select Confirmation Status of material"))
                    {
                        result = true;
                    }
                    break;
            }
        }
        else
        {
            result = true;
        }
        return result;
    }
}
