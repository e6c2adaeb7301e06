/*
 * Shows and edits the general information of one beneficiary record, chosen by the "docno" intent
 * extra, and writes it back to the local database when the user leaves. onCreate loads the record,
 * fills the text fields, then wires a chain of spinners whose lists come from the database. State
 * feeds scheme and district, scheme feeds category, and district feeds tehsil. Motor type feeds
 * connection type, and the two together give the total amount. Each listener keeps the current
 * choice in a text field that saveData later packs, with the typed fields, into a new bean;
 * completed or synced records become read-only and are not saved.
 */
package activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import bean.BeneficiaryCustBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryCustInfo extends AppCompatActivity
{
    TextView person_et,fathers_name_et,person_mob_et,aadhar_et,initial_amt_et;
    TextView total_amt_et;
    TextView block_village_et;
    Spinner spinner_state,spinner_district,spinner_tehsil,spinner_scheme,spinner_ac_dc,
            spinner_category,spinner_pump_type,spinner_motor_type;
    /**
     * Key of the record loaded in onCreate and passed unchanged into the bean that saveData
     * writes, so the update targets the same record.
     */
    String docno=null;
    DatabaseHelper db;
    BeneficiaryCustBean beneficiaryCustBean;
    ArrayAdapter<String> dataAdapter_state,dataAdapter_district,dataAdapter_tehsil,
            dataAdapter_scheme,dataAdapter_ac_dc,
            dataAdapter_category,dataAdapter_pump_type,dataAdapter_motor_type;
    Context context;
    int index_state,index_district,index_tehsil,index_scheme,index_ac_dc,index_category,index_pump_type,index_motor_type;
    /**
     * Price looked up for the chosen motor and connection type; it is shown in total_amt_et and is
     * not part of the saved bean.
     */
    int total_amt_int=0;
    int initial_amt_int=0;

    List<String>list_state=null;
    List<String>list_district=null;
    List<String>list_tehsil=null;
    List<String>list_scheme=null;
    List<String>list_category=null;
    List<String>list_pump_type=null;
    List<String>list_motor_type=null;
    List<String>list_ac_dc=null;
    /**
     * Current selections and typed values that saveData packs into the bean; a spinner whose
     * listener never fired leaves its field at the empty default, and that empty text is what gets
     * saved.
     */
    String person_text="",fathers_name_text="",person_mob_text="",aadhar_text="",state_text="",status_text="";
    String district_text="",tehsil_text="",category_text="",scheme_text="",block_village_text="";
    String pump_type_text="",motor_type_text="",ac_dc_text="";
    String initial_amt_text="0",total_amt_text="0";
    /**
     * Set only by isFocusOff; while true, onBackPressed skips saving so a read-only record is
     * never rewritten.
     */
    Boolean flag_disable=false;
    /**
     * Read in setData, where an empty value or the literal text "null" both allow the total amount
     * to be computed from the stored record.
     */
    String flag_create_beneficiary="";
    private Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_cust_info);
        context = BeneficiaryCustInfo.this;

        list_state=new ArrayList<>();
        list_district=new ArrayList<>();
        list_tehsil=new ArrayList<>();
        list_ac_dc=new ArrayList<>();
        list_pump_type=new ArrayList<>();
        list_motor_type=new ArrayList<>();
        list_scheme=new ArrayList<>();
        list_category=new ArrayList<>();

        db = new DatabaseHelper(context);
        // Both keys are read from the launching intent's extras, so the caller must supply a
        // Bundle; getString yields null for a missing key.
        Bundle bundle = getIntent().getExtras();
        docno=bundle.getString("docno");
        flag_create_beneficiary=bundle.getString("flag_create_beneficiary");
        {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("General Information");
        }

        /*list Initialization*/
        {
            list_state.clear();
            // Each list call replaces the list object outright, so the adapters built below must
            // be created from these fields after this block runs.
            list_state=db.getList("state",null);

            list_motor_type.clear();
            // Motor types are read from the pump_type table, with "Select Motor Type" as the
            // second argument; the spinner shows descriptions while the saved field holds the
            // matching value.
            list_motor_type=db.getList("pump_type","Select Motor Type");

            list_pump_type.clear();
            getPumpTypeValue();
        }

        // Views must be bound before setData writes to them and before any adapter is attached.
        getLayout();
        {
            beneficiaryCustBean=new BeneficiaryCustBean();
            // The loaded bean drives both the text fields and the initial spinner selections
            // restored below, so it must be loaded before setData and before the adapters.
            beneficiaryCustBean=db.getBeneficiaryCustInformation("beneficiary",docno);

            setData();

            {
                spinner_state.setPrompt("Select State");
                spinner_district.setPrompt("Select District");
                spinner_tehsil.setPrompt("Select Tehsil");
                spinner_category.setPrompt("Select Category");
                spinner_scheme.setPrompt("Select Scheme Type");
                spinner_ac_dc.setPrompt("Select Connection Type");
                spinner_motor_type.setPrompt("Select Motor Type");
                spinner_pump_type.setPrompt("Select Pump Type");
            }

            //spinner pump_type

            dataAdapter_pump_type=new ArrayAdapter<String>(this,R.layout.spinner_item_left,list_pump_type);
            // The closed spinner uses the left-aligned item layout, while the dropdown list uses
            // the centred one.
            dataAdapter_pump_type.setDropDownViewResource(R.layout.spinner_item_center);
            spinner_pump_type.setAdapter(dataAdapter_pump_type);

            if(!TextUtils.isEmpty(beneficiaryCustBean.getPump_type()))
            {
                // Pump type is stored as the displayed text itself, so the stored string is looked
                // up directly to find its position.
                spinner_pump_type.setSelection(db.getPosition(spinner_pump_type, beneficiaryCustBean.getPump_type()));
            }

            //on selecting a spinner item
            spinner_pump_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                    index_pump_type=parent.getSelectedItemPosition();
                    // Unlike motor type, the saved pump type is the visible label, for example
                    // "Borewell".
                    pump_type_text=spinner_pump_type.getSelectedItem().toString();

                    }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            //spinner motor_type

            dataAdapter_motor_type=new ArrayAdapter<String>(this,R.layout.spinner_item_left,list_motor_type);
            dataAdapter_motor_type.setDropDownViewResource(R.layout.spinner_item_center);
            spinner_motor_type.setAdapter(dataAdapter_motor_type);

            if(!TextUtils.isEmpty(beneficiaryCustBean.getMotor_type()))
            {
                // The stored motor type is a value rather than a label, so it is turned back into
                // its description before searching the spinner's items.
                spinner_motor_type.setSelection(db.getPosition(spinner_motor_type, db.getPumpTypeDesc(beneficiaryCustBean.getMotor_type())));
            }

            //on selecting a spinner item
            spinner_motor_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                    index_motor_type=parent.getSelectedItemPosition();
                    // Converts the chosen description back to its value so the saved field and the
                    // price lookup use the same form as the stored record.
                    motor_type_text=db.getPumpTypeValue(spinner_motor_type.getSelectedItem().toString());
                    list_ac_dc.clear();
                    // The connection list and its adapter are rebuilt on every motor-type change,
                    // and the stored connection type is then reselected, so a user's earlier pick
                    // is replaced whenever motor type changes.
                    list_ac_dc=db.getList("inst_type","Select Connection Type");
                    dataAdapter_ac_dc=new ArrayAdapter<>(context,R.layout.spinner_item_left,list_ac_dc);
                    dataAdapter_ac_dc.setDropDownViewResource(R.layout.spinner_item_center);
                    spinner_ac_dc.setAdapter(dataAdapter_ac_dc);

                    if(!TextUtils.isEmpty(beneficiaryCustBean.getAc_dc()))
                    {
                        spinner_ac_dc.setSelection(db.getPosition(spinner_ac_dc, beneficiaryCustBean.getAc_dc()));
                    }
                    //on selecting a spinner item
                    spinner_ac_dc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                            index_ac_dc=parent.getSelectedItemPosition();
                            ac_dc_text=spinner_ac_dc.getSelectedItem().toString();

                            // The price is looked up only when both texts are non-empty; for
                            // example, if getBenfPrice returns 45000, the total field shows
                            // "45000" through String.valueOf.
                            if((!TextUtils.isEmpty(motor_type_text)) && (!TextUtils.isEmpty(ac_dc_text)))
                            {
                                total_amt_int=db.getBenfPrice(motor_type_text,ac_dc_text);
                                total_amt_et.setText(String.valueOf(total_amt_int));
                            }

                        }

                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            //spinner state

            dataAdapter_state=new ArrayAdapter<String>(this,R.layout.spinner_item_left,list_state);
            dataAdapter_state.setDropDownViewResource(R.layout.spinner_item_center);
            spinner_state.setAdapter(dataAdapter_state);

            if(!TextUtils.isEmpty(beneficiaryCustBean.getState()))
            {
                spinner_state.setSelection(db.getPosition(spinner_state, beneficiaryCustBean.getState()));
            }

            //on selecting a spinner item
            spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                    index_state=parent.getSelectedItemPosition();
                    // Only the state text is trimmed, and the trimmed text is the key for both the
                    // scheme and district lists below.
                    state_text=spinner_state.getSelectedItem().toString().trim();

                    list_scheme.clear();
                    // The scheme choices depend on the selected state, so changing state rebuilds
                    // this list and re-applies the stored scheme if one exists.
                    list_scheme=db.getList("scheme",state_text);
                    dataAdapter_scheme=new ArrayAdapter<>(context,R.layout.spinner_item_left,list_scheme);
                    dataAdapter_scheme.setDropDownViewResource(R.layout.spinner_item_center);
                    spinner_scheme.setAdapter(dataAdapter_scheme);

                    if(!TextUtils.isEmpty(beneficiaryCustBean.getScheme()))
                    {
                        spinner_scheme.setSelection(db.getPosition(spinner_scheme, beneficiaryCustBean.getScheme()));
                    }
                    //on selecting a spinner item
                    spinner_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                            index_scheme=parent.getSelectedItemPosition();
                            scheme_text=spinner_scheme.getSelectedItem().toString();
                            list_category.clear();
                            // The category list is filtered by the chosen scheme and rebuilt on
                            // each scheme change, resetting the category to the stored one.
                            list_category=db.getList("category",scheme_text);
                            dataAdapter_category=new ArrayAdapter<>(context,R.layout.spinner_item_left,list_category);
                            dataAdapter_category.setDropDownViewResource(R.layout.spinner_item_center);
                            spinner_category.setAdapter(dataAdapter_category);

                            if(!TextUtils.isEmpty(beneficiaryCustBean.getCategory()))
                            {
                                spinner_category.setSelection(db.getPosition(spinner_category, beneficiaryCustBean.getCategory()));
                            }

                            //on selecting a spinner item
                            spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                                    index_category=parent.getSelectedItemPosition();
                                    category_text=spinner_category.getSelectedItem().toString();

                                }

                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });

                        }

                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });


                    list_district.clear();
                    // Districts are reloaded for the same state text, in the same listener as
                    // schemes, so one state change refreshes both branches of the chain.
                    list_district=db.getList("district",state_text);
                    dataAdapter_district=new ArrayAdapter<>(context,R.layout.spinner_item_left,list_district);
                    dataAdapter_district.setDropDownViewResource(R.layout.spinner_item_center);
                    spinner_district.setAdapter(dataAdapter_district);

                    if(!TextUtils.isEmpty(beneficiaryCustBean.getDistrict()))
                    {
                        spinner_district.setSelection(db.getPosition(spinner_district, beneficiaryCustBean.getDistrict()));
                    }

                    //on selecting a spinner item
                    spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                            index_district=parent.getSelectedItemPosition();
                            district_text=spinner_district.getSelectedItem().toString();
                            list_tehsil.clear();
                            // The tehsil list depends on the chosen district and follows the same
                            // rebuild-then-restore pattern as the other dependent spinners.
                            list_tehsil=db.getList("tehsil",district_text);
                            dataAdapter_tehsil=new ArrayAdapter<>(context,R.layout.spinner_item_left,list_tehsil);
                            dataAdapter_tehsil.setDropDownViewResource(R.layout.spinner_item_center);
                            spinner_tehsil.setAdapter(dataAdapter_tehsil);

                            if(!TextUtils.isEmpty(beneficiaryCustBean.getTehsil()))
                            {
                                spinner_tehsil.setSelection(db.getPosition(spinner_tehsil, beneficiaryCustBean.getTehsil()));
                            }

                            //on selecting a spinner item
                            spinner_tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                                    index_tehsil=parent.getSelectedItemPosition();
                                    tehsil_text=spinner_tehsil.getSelectedItem().toString();

                                }

                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });

                        }

                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        }
    }

    /**
     * Locks every input the user can change: text views lose focus and spinners stop responding;
     * the total field is never typed into, so it is left alone.
     */
    public void isFocusOff() {


        person_et.setFocusable(false);
        fathers_name_et.setFocusable(false);
        person_mob_et.setFocusable(false);
        block_village_et.setFocusable(false);
        aadhar_et.setFocusable(false);
        initial_amt_et.setFocusable(false);

        spinner_state.setEnabled(false);
        spinner_district.setEnabled(false);
        spinner_tehsil.setEnabled(false);
        spinner_scheme.setEnabled(false);
        spinner_category.setEnabled(false);
        spinner_pump_type.setEnabled(false);
        spinner_motor_type.setEnabled(false);
        spinner_ac_dc.setEnabled(false);

        // Recording the lock here is what makes onBackPressed skip saving.
        flag_disable=true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id)
        {
            case android.R.id.home:
                // Routing the toolbar up arrow through onBackPressed means it saves exactly as the
                // hardware back button does.
                onBackPressed();
                return true;

            case R.id.action_signout:
                // Consumes the sign-out item without any further action in this screen.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public void onBackPressed() {
        if(!flag_disable)
        {
            // Saving happens before the activity finishes, so the database write completes while
            // views and selection fields are still readable.
            saveData();
        }

        super.onBackPressed();
    }
    public void saveData()
    {

        // Spinner-backed fields are already current from their listeners; only the text views are
        // read here.
        getData();
        BeneficiaryCustBean beneficiaryCustBean=new BeneficiaryCustBean(docno,person_text,person_mob_text,state_text
                ,district_text,tehsil_text,block_village_text,fathers_name_text,category_text
                ,scheme_text,aadhar_text,pump_type_text,motor_type_text,ac_dc_text,initial_amt_text,"INI");

        db.updateBeneficiaryCustData("generalinfo",beneficiaryCustBean);

    }
    public void getData()
    {
        // All typed values are trimmed, so leading or trailing spaces are never stored.
        person_text=person_et.getText().toString().trim();
        fathers_name_text=fathers_name_et.getText().toString().trim();
        person_mob_text=person_mob_et.getText().toString().trim();
        initial_amt_text=initial_amt_et.getText().toString().trim();
        block_village_text =block_village_et.getText().toString().trim();
        aadhar_text=aadhar_et.getText().toString().trim();
        initial_amt_text=initial_amt_et.getText().toString().trim();
    }
    public void getLayout()
    {
        person_et=(TextView)findViewById(R.id.person_name_et);
        fathers_name_et=(TextView)findViewById(R.id.fathers_name_et);
        person_mob_et=(TextView)findViewById(R.id.person_mobile_et);
        block_village_et=(TextView) findViewById(R.id.block_village_p);
        aadhar_et=(TextView)findViewById(R.id.person_aadhar_et);

        initial_amt_et=(TextView)findViewById(R.id.initial_amt_et);
        total_amt_et=(TextView)findViewById(R.id.total_amt_et);

        spinner_state=(Spinner)findViewById(R.id.spinner_state);
        spinner_district=(Spinner)findViewById(R.id.spinner_district);
        spinner_tehsil=(Spinner)findViewById(R.id.spinner_tehsil);
        spinner_scheme=(Spinner)findViewById(R.id.spinner_scheme);
        spinner_category=(Spinner)findViewById(R.id.spinner_category);
        spinner_ac_dc=(Spinner)findViewById(R.id.spinner_ac_dc);
        spinner_pump_type=(Spinner)findViewById(R.id.spinner_pump_type);
        spinner_motor_type=(Spinner)findViewById(R.id.spinner_motor_type);
    }
    public void setData()
    {

        // Copies stored values into the views; spinner selections are restored later in onCreate,
        // once their adapters exist.
        person_et.setText(beneficiaryCustBean.getPerson());
        fathers_name_et.setText(beneficiaryCustBean.getFathers_name());
        person_mob_et.setText(beneficiaryCustBean.getPerson_mob());
        block_village_et.setText(beneficiaryCustBean.getBlock_village());
        aadhar_et.setText(beneficiaryCustBean.getAadharno());
        initial_amt_et.setText(beneficiaryCustBean.getInitial_amt());

        // Only in this branch is the total computed from stored values; otherwise it stays empty
        // until the connection listener fires.
        if(TextUtils.isEmpty(flag_create_beneficiary) || flag_create_beneficiary.equals("null"))
        {
            if( (!TextUtils.isEmpty(beneficiaryCustBean.getAc_dc())) && (!TextUtils.isEmpty(beneficiaryCustBean.getMotor_type())))
            {

                // Uses the stored motor value and connection type directly, the same form the
                // motor listener produces through getPumpTypeValue.
                total_amt_int=db.getBenfPrice(beneficiaryCustBean.getMotor_type(),beneficiaryCustBean.getAc_dc());
                total_amt_et.setText(String.valueOf(total_amt_int));
                // An empty stored initial amount (cleared by the user) is no amount; any other
                // must be a plain integer. This is reached only when motor type and connection
                // type are both stored.
                if(!TextUtils.isEmpty(beneficiaryCustBean.getInitial_amt()))
                {
                    initial_amt_int = Integer.parseInt(beneficiaryCustBean.getInitial_amt());
                }

            }
        }

        // completed or synced records are read-only
        if((!TextUtils.isEmpty(beneficiaryCustBean.getBeneficiary_completed())) || (!TextUtils.isEmpty(beneficiaryCustBean.getSync())))
        {
            // Called before the spinners get adapters, so the restored selections still apply and
            // listeners still fire, but the user cannot change them.
            isFocusOff();
        }

    }
    public void getPumpTypeValue()
    {
        // Fixed three-item list with the prompt at index 0; a record with no stored pump type
        // leaves the spinner on the prompt, and that prompt text becomes pump_type_text.
        list_pump_type.add("Select Pump Type");
        list_pump_type.add("Borewell");
        list_pump_type.add("Surface Mounted");
    }
}
