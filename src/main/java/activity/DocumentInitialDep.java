/*
 * Shows one enquiry document's department document phases as up to five rows. Each row's
 * visibility and status icon come from the local database. onCreate reads enq_docno and key_ind
 * from the launching intent. setData then loads the phase record, scheme and category, hides rows
 * with no required-document entry through setVisibility, and colours the rest through setIcon.
 * Tapping a row opens DocumentDep for that phase unless it is already marked submitted, and
 * onRestart calls setData again so the rows reflect what DocumentDep saved. onBackPressed marks
 * the document master complete when every shown phase is submitted, and SyncInstDataInBackground
 * writes the record and starts SyncDataService to sync it.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backgroundservice.SyncDataService;

import bean.DocumentBean;
import bean.DocumentBean1;
import bean.DocumentMasterBean;
import bean.LoginBean;
import bean.SurveyBean;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

public class DocumentInitialDep extends AppCompatActivity {

    /**
     * This activity itself, kept in a field so the anonymous click listeners can build intents and
     * toasts with it.
     */
    Context context;
    DatabaseHelper db;
    /**
     * Keys every database lookup, update and delete in this class and is forwarded to DocumentDep
     * and SyncDataService; it is set only from the launching intent's extras.
     */
    String enq_docno = null;
    /**
     * Read from the extras and passed unchanged to DocumentDep on every phase tap; nothing else in
     * this class reads it.
     */
    String key_ind = null;
    /**
     * Reloaded from the database by each setData call; together with the document type "DOCD" they
     * decide which phase rows are kept.
     */
    String scheme=null,category=null;
    DocumentMasterBean documentMasterBean;
    LoginBean loginBean;
    /**
     * Per-phase values (phaseN, onoffN and one shared status) read by the click handlers, setIcon
     * and onBackPressed; setData replaces the whole object on every reload, so those readers
     * always see the latest load.
     */
    DocumentBean1 documentBean1;
    SurveyBean surveybean;
    int count=0;
    /**
     * The five phase rows are assigned inside setData, not directly in onCreate; only save is
     * looked up in onCreate itself.
     */
    TextView phase1,phase2,phase3,phase4,phase5,save;
    private Toolbar mToolbar;
    /**
     * The save click calls SyncInstDataInBackground only while this is true and shows a "fill all
     * the required fields" toast otherwise.
     */
    Boolean flag_document =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_first);
        context=this;
        db = new DatabaseHelper(context);
        // The launching intent must carry extras, because the bundle is read without a null check
        // before enq_docno and key_ind are taken from it.
        Bundle bundle1 = getIntent().getExtras();
        enq_docno = bundle1.getString("enq_docno");
        key_ind = bundle1.getString("key_ind");
        Log.e("KEYIND","&&&&&&"+key_ind+" "+enq_docno);
        mToolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Enabling home-as-up makes the toolbar arrow arrive as android.R.id.home in
        // onOptionsItemSelected, which sends it through onBackPressed and its completion checks.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Department Document");

        save=(TextView) findViewById(R.id.save);
        // setData must run before the listeners below are registered, because it is what assigns
        // phase1 to phase5; registering first would call setOnClickListener on null fields.
        setData();

        // The save row starts hidden, the same state isFocusOff produces.
        save.setVisibility(View.GONE);

        // A row counts as submitted when phase1 is "phase1", status is non-null and onoff1 is
        // "1X", and then it only shows a toast. Any other state, including "1Y" or a null phase1,
        // opens DocumentDep for "PHASE1". The "1Y" branch and the final branch build the same
        // intent.
        phase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All comparisons ignore case, so phase1 "Phase1", any non-null status and onoff1
                // "1x" still give the already-submitted toast; the status value itself is only
                // null-checked here.
                if(documentBean1.getPhase1()!=null && documentBean1.getPhase1().equalsIgnoreCase("phase1")&&
                        documentBean1.getStatus()!=null &&documentBean1.getOnoff1().equalsIgnoreCase("1X"))
                {
                    Toast.makeText(context, "Your Are Already Submitted", Toast.LENGTH_SHORT).show();
                }
                else if(documentBean1.getPhase1()!=null && documentBean1.getPhase1().equalsIgnoreCase("phase1")&&
                        documentBean1.getStatus()!=null  && documentBean1.getOnoff1().equalsIgnoreCase("1Y"))
                {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno", enq_docno);
                    bundle.putString("key_ind", key_ind);
                    // The phase is sent in upper case, the same spelling setVisibility passes as
                    // add2 when checking tbl_req_doc.
                    bundle.putString("phase", "PHASE1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno", enq_docno);
                    bundle.putString("key_ind", key_ind);
                    bundle.putString("phase", "PHASE1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Same three-way test as the phase1 row, using phase2 and the codes "2X" and "2Y"; only
        // "2X" stops DocumentDep from opening.
        phase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(documentBean1.getPhase2()!=null && documentBean1.getPhase2().equalsIgnoreCase("phase2")&& documentBean1.getStatus()!=null && documentBean1.getOnoff2().equalsIgnoreCase("2X"))
                {
                    Toast.makeText(context, "Your Are Already Submitted", Toast.LENGTH_SHORT).show();
                }
                else if(documentBean1.getPhase2()!=null && documentBean1.getPhase2().equalsIgnoreCase("phase2")&& documentBean1.getStatus()!=null&& documentBean1.getOnoff2().equalsIgnoreCase("2Y"))
                {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno", enq_docno);
                    bundle.putString("key_ind", key_ind);
                    bundle.putString("phase", "PHASE2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno", enq_docno);
                    bundle.putString("key_ind", key_ind);
                    bundle.putString("phase", "PHASE2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Same test for the third row with "phase3", "3X" and "3Y"; every state except "3X" opens
        // DocumentDep with "PHASE3".
        phase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(documentBean1.getPhase3()!=null && documentBean1.getPhase3().equalsIgnoreCase("phase3")&& documentBean1.getStatus()!=null&&  documentBean1.getOnoff3().equalsIgnoreCase("3X"))
                {
                    Toast.makeText(context, "Your Are Already Submitted", Toast.LENGTH_SHORT).show();
                }
                else if(documentBean1.getPhase3()!=null && documentBean1.getPhase3().equalsIgnoreCase("phase3") && documentBean1.getStatus()!=null && documentBean1.getOnoff3().equalsIgnoreCase("3Y"))
                {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno", enq_docno);
                    bundle.putString("key_ind", key_ind);
                    bundle.putString("phase", "PHASE3");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno",enq_docno);
                    bundle.putString("key_ind", key_ind);
                    bundle.putString("phase", "PHASE3");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Same test for the fourth row with "phase4", "4X" and "4Y"; only "4X" shows the toast
        // instead of opening DocumentDep.
        phase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(documentBean1.getPhase4()!=null && documentBean1.getPhase4().equalsIgnoreCase("phase4")&&documentBean1.getStatus()!=null && documentBean1.getOnoff4().equalsIgnoreCase("4X"))
                {
                    Toast.makeText(context, "Your Are Already Submitted", Toast.LENGTH_SHORT).show();
                }
                else if(documentBean1.getPhase4()!=null && documentBean1.getPhase4().equalsIgnoreCase("phase4")&& documentBean1.getStatus()!=null && documentBean1.getOnoff4().equalsIgnoreCase("4Y"))
                {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno", enq_docno);
                    bundle.putString("key_ind", key_ind);
                    bundle.putString("phase", "PHASE4");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno", enq_docno);
                    bundle.putString("key_ind", key_ind);
                    bundle.putString("phase", "PHASE4");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Same test for the fifth row with "phase5", "5X" and "5Y"; any other onoff5 value, or a
        // null phase5, opens DocumentDep for "PHASE5".
        phase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(documentBean1.getPhase5()!=null && documentBean1.getPhase5().equalsIgnoreCase("phase5")&& documentBean1.getStatus()!=null && documentBean1.getOnoff5().equalsIgnoreCase("5X"))
                {
                    Toast.makeText(context, "Your Are Already Submitted", Toast.LENGTH_SHORT).show();
                }
                else if(documentBean1.getPhase5()!=null && documentBean1.getPhase5().equalsIgnoreCase("phase5")&& documentBean1.getStatus()!=null && documentBean1.getOnoff5().equalsIgnoreCase("5Y"))
                {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno", enq_docno);
                    bundle.putString("key_ind", key_ind);
                    bundle.putString("phase", "PHASE5");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, DocumentDep.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("enq_docno", enq_docno);
                    bundle.putString("key_ind", key_ind);
                    bundle.putString("phase", "PHASE5");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Saving goes through flag_document: with the flag true the record is written and synced,
        // otherwise the user only gets a toast and nothing is stored.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_document == true) {
                    SyncInstDataInBackground();
                } else {
                    Toast.makeText(context, "Please fill all the required fields before save data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * action_signout is consumed with no action. Home runs onBackPressed, so leaving by the
     * toolbar arrow applies the same completion checks as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            case R.id.action_signout:
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs each time the activity returns to the front, for example after DocumentDep finishes, so
     * documentBean1, scheme, category and the icons are reloaded before the screen shows again.
     */
    @Override
    protected void onRestart() {
        setData();
        super.onRestart();
    }


    /**
     * Sets one row's drawables with setCompoundDrawablesWithIntrinsicBounds(left, top, right,
     * bottom), where 0 means none. ic_mendotry always goes on the left, and the right-hand icon
     * comes from documentBean1. For example, phase2 "phase2", non-null status and onoff2 "2Y" give
     * the yellow icon; "2X" gives the green tick; anything else, such as a null phase2, gives red.
     */
    public void setIcon(String val)
    {
        // An unrecognised value matches no case and changes nothing, while a null val makes the
        // string switch throw NullPointerException.
        switch(val) {
            case "PHASE1":
                if(documentBean1.getPhase1()!=null && documentBean1.getPhase1().equalsIgnoreCase("phase1")&& documentBean1.getStatus()!=null && documentBean1.getOnoff1().equalsIgnoreCase("1X"))
                {
                    phase1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.right_mark_icn_green, 0);

                }
                else if(documentBean1.getPhase1()!=null && documentBean1.getPhase1().equalsIgnoreCase("phase1") && documentBean1.getStatus()!=null && documentBean1.getOnoff1().equalsIgnoreCase("1Y"))
                {
                    phase1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.icn_yellow, 0);
                }
                else {
                    phase1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.red_icn, 0);

                }
                break;
            case "PHASE2":
                if(documentBean1.getPhase2()!=null && documentBean1.getPhase2().equalsIgnoreCase("phase2")&& documentBean1.getStatus()!=null && documentBean1.getOnoff2().equalsIgnoreCase("2X"))
                {
                    phase2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.right_mark_icn_green, 0);
                }
                else if(documentBean1.getPhase2()!=null && documentBean1.getPhase2().equalsIgnoreCase("phase2")&& documentBean1.getStatus()!=null && documentBean1.getOnoff2().equalsIgnoreCase("2Y"))
                {
                    phase2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.icn_yellow, 0);
                }
                else {
                    phase2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry, 0, R.drawable.red_icn, 0);

                }
                break;
            case "PHASE3":
                Log.e("13","13"+documentBean1.getPhase3());
                Log.e("13","13"+documentBean1.getOnoff3());
                if(documentBean1.getPhase3()!=null && documentBean1.getPhase3().equalsIgnoreCase("phase3")&& documentBean1.getStatus()!=null && documentBean1.getOnoff3().equalsIgnoreCase("3X"))
                {
                    phase3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.right_mark_icn_green, 0);
                    Log.e("33","33G");
                }
                else if(documentBean1.getPhase3()!=null && documentBean1.getPhase3().equalsIgnoreCase("phase3")&& documentBean1.getStatus()!=null && documentBean1.getOnoff3().equalsIgnoreCase("3Y"))
                {
                    phase3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.icn_yellow, 0);
                    Log.e("33","33Y");
                }
                else {
                    phase3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.red_icn, 0);
                    Log.e("33","33R");
                }
                break;
            case "PHASE4":
                Log.e("14","14"+documentBean1.getPhase4());
                Log.e("14","14"+documentBean1.getOnoff4());
                if(documentBean1.getPhase4()!=null && documentBean1.getPhase4().equalsIgnoreCase("phase4")&& documentBean1.getStatus()!=null && documentBean1.getOnoff4().equalsIgnoreCase("4X"))
                {
                    phase4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.right_mark_icn_green, 0);
                    Log.e("44","44G");
                }
                else if(documentBean1.getPhase4()!=null && documentBean1.getPhase4().equalsIgnoreCase("phase4")&& documentBean1.getStatus()!=null && documentBean1.getOnoff4().equalsIgnoreCase("4Y"))
                {
                    phase4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.icn_yellow, 0);
                    Log.e("44","44Y");
                }
                else {
                    phase4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.red_icn, 0);
                    Log.e("44","44R");
                }
                break;
            case "PHASE5":
                if(documentBean1.getPhase5()!=null && documentBean1.getPhase5().equalsIgnoreCase("phase5")&& documentBean1.getStatus()!=null && documentBean1.getOnoff5().equalsIgnoreCase("5X"))
                {
                    phase5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.right_mark_icn_green, 0);
                }
                else if(documentBean1.getPhase5()!=null && documentBean1.getPhase5().equalsIgnoreCase("phase5")&& documentBean1.getStatus()!=null && documentBean1.getOnoff5().equalsIgnoreCase("5Y"))
                {
                    phase5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.icn_yellow, 0);
                }
                else {
                    phase5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mendotry,0, R.drawable.red_icn, 0);
                }
                break;

        }

    }

    /**
     * Reloads all screen state in a fixed order. It first replaces documentBean1 and refreshes
     * scheme and category from the database, then resolves the five row views and resets count.
     * Last it applies setVisibility and then setIcon to each phase, so later steps can rely on the
     * earlier ones.
     */
    public void setData(){

        documentBean1= new DocumentBean1();
        // The freshly constructed bean is replaced right away, so documentBean1 is exactly what
        // getDocumentInformation1 returns for "depind" and enq_docno.
        documentBean1 = db.getDocumentInformation1("depind",enq_docno);
        scheme = db.getDocScheme(enq_docno);
        category = db.getDocCategory(enq_docno);

        // findViewById hands back the same row views on every call, so reassigning the fields
        // during a reload keeps the listeners registered in onCreate attached.
        phase1 =(TextView) findViewById(R.id.phase1);
        phase2 =(TextView) findViewById(R.id.phase2);
        phase3 =(TextView) findViewById(R.id.phase3);
        phase4 =(TextView) findViewById(R.id.phase4);
        phase5 =(TextView) findViewById(R.id.phase5);
        Log.e("DATA456","$$$$add1 "+scheme+" "+category);
        count=0;
        setVisibility("PHASE1","DOCD",scheme,category);
        setVisibility("PHASE2","DOCD",scheme,category);
        setVisibility("PHASE3","DOCD",scheme,category);
        setVisibility("PHASE4","DOCD",scheme,category);
        setVisibility("PHASE5","DOCD",scheme,category);


        // setIcon runs for all five rows, hidden ones included, after setVisibility has already
        // coloured the required rows, so each row's icon matches the freshly loaded documentBean1.
        setIcon("PHASE1");
        setIcon("PHASE2");
        setIcon("PHASE3");
        setIcon("PHASE4");
        setIcon("PHASE5");

    }
    /**
     * Hides the save row, the same state onCreate leaves it in.
     */
    public void isFocusOff(){
        save.setVisibility(View.GONE);
    }
    /**
     * Five blocks each match one pattern in which rows 1 to K are shown and the rest are GONE,
     * with K from 1 to 5, so at most one block can match. The matching block also needs each shown
     * row's phaseN text and status "X". For example, rows 1 and 2 shown, rows 3 to 5 hidden,
     * phase1 "phase1", phase2 "phase2" and status "X" fire the second block. A gap, such as rows 1
     * and 3 shown with row 2 hidden, matches none, and nothing is marked.
     */
    @Override
    public void onBackPressed() {
        // When every visible phase is submitted, mark the department documents as complete
        if (phase1.getVisibility() == View.VISIBLE && phase2.getVisibility() == View.GONE&&phase3.getVisibility() == View.GONE &&
                phase4.getVisibility() == View.GONE && phase5.getVisibility() == View.GONE &&
                documentBean1.getPhase1() != null && documentBean1.getPhase1().equalsIgnoreCase("phase1") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")) {
            Log.e("SUBMITTED", "&&&&&&&SUCESSFULL");
            // On a match the master row gets completed_dep and dep_ind "X" through two separate
            // update kinds on the same bean. Then the phase data stored under "depind" for
            // enq_docno is deleted.
            DocumentMasterBean bb = new DocumentMasterBean();
            bb.setEnq_docno(enq_docno);
            bb.setCompleted_dep("X");
            bb.setDep_ind("X");
            db.updateDocumentMasterData("doc_dep_compelete", bb);
            db.updateDocumentMasterData("depind", bb);
            db.deleteDocumentData("depind", enq_docno);

        }

        // Status is one shared field, so the repeated per-phase status checks all test the same
        // value, and the onoffN codes used by setIcon and the click handlers are not consulted
        // here.
        if (phase1.getVisibility() == View.VISIBLE && phase2.getVisibility() == View.VISIBLE&&phase3.getVisibility() == View.GONE &&
                phase4.getVisibility() == View.GONE && phase5.getVisibility() == View.GONE &&
                documentBean1.getPhase1() != null && documentBean1.getPhase1().equalsIgnoreCase("phase1") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase2() != null && documentBean1.getPhase2().equalsIgnoreCase("phase2") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")) {
            Log.e("SUBMITTED", "&&&&&&&SUCESSFULL");
            DocumentMasterBean bb = new DocumentMasterBean();
            bb.setEnq_docno(enq_docno);
            bb.setCompleted_dep("X");
            bb.setDep_ind("X");
            db.updateDocumentMasterData("doc_dep_compelete", bb);
            db.updateDocumentMasterData("depind", bb);
            db.deleteDocumentData("depind", enq_docno);

        }

        if (phase1.getVisibility() == View.VISIBLE && phase2.getVisibility() == View.VISIBLE &&phase3.getVisibility() == View.VISIBLE &&
                phase4.getVisibility() == View.GONE && phase5.getVisibility() == View.GONE &&
                documentBean1.getPhase1() != null && documentBean1.getPhase1().equalsIgnoreCase("phase1") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase2() != null && documentBean1.getPhase2().equalsIgnoreCase("phase2") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase3() != null && documentBean1.getPhase3().equalsIgnoreCase("phase3") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")) {
            Log.e("SUBMITTED", "&&&&&&&SUCESSFULL");
            DocumentMasterBean bb = new DocumentMasterBean();
            bb.setEnq_docno(enq_docno);
            bb.setCompleted_dep("X");
            bb.setDep_ind("X");
            db.updateDocumentMasterData("doc_dep_compelete", bb);
            db.updateDocumentMasterData("depind", bb);
            db.deleteDocumentData("depind", enq_docno);

        }

        if (phase1.getVisibility() == View.VISIBLE && phase2.getVisibility() == View.VISIBLE &&phase3.getVisibility() == View.VISIBLE &&
                phase4.getVisibility() == View.VISIBLE && phase5.getVisibility() == View.GONE &&
                documentBean1.getPhase1() != null && documentBean1.getPhase1().equalsIgnoreCase("phase1") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase2() != null && documentBean1.getPhase2().equalsIgnoreCase("phase2") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase3() != null && documentBean1.getPhase3().equalsIgnoreCase("phase3") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase4() != null && documentBean1.getPhase4().equalsIgnoreCase("phase4") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")) {
            Log.e("SUBMITTED", "&&&&&&&SUCESSFULL");
            DocumentMasterBean bb = new DocumentMasterBean();
            bb.setEnq_docno(enq_docno);
            bb.setCompleted_dep("X");
            bb.setDep_ind("X");
            db.updateDocumentMasterData("doc_dep_compelete", bb);
            db.updateDocumentMasterData("depind", bb);
            db.deleteDocumentData("depind", enq_docno);

        }
        if (phase1.getVisibility() == View.VISIBLE && phase2.getVisibility() == View.VISIBLE &&phase3.getVisibility() == View.VISIBLE &&
                phase4.getVisibility() == View.VISIBLE && phase5.getVisibility() == View.VISIBLE &&
                documentBean1.getPhase1() != null && documentBean1.getPhase1().equalsIgnoreCase("phase1") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase2() != null && documentBean1.getPhase2().equalsIgnoreCase("phase2") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase3() != null && documentBean1.getPhase3().equalsIgnoreCase("phase3") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase4() != null && documentBean1.getPhase4().equalsIgnoreCase("phase4") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")&&
                documentBean1.getPhase5() != null && documentBean1.getPhase5().equalsIgnoreCase("phase5") && documentBean1.getStatus() != null && documentBean1.getStatus().equalsIgnoreCase("X")) {
            Log.e("SUBMITTED", "&&&&&&&SUCESSFULL");
            DocumentMasterBean bb = new DocumentMasterBean();
            bb.setEnq_docno(enq_docno);
            bb.setCompleted_dep("X");
            bb.setDep_ind("X");
            db.updateDocumentMasterData("doc_dep_compelete", bb);
            db.updateDocumentMasterData("depind", bb);
            db.deleteDocumentData("depind", enq_docno);

        }

        // Runs whether or not a block matched, so leaving the screen never depends on the phases
        // being complete.
        super.onBackPressed();

    }


    /**
     * Keeps a phase row only when checkRecord finds a tbl_req_doc entry whose doctype, scheme,
     * category and add2 equal the given values; otherwise the row is hidden. For example, "DOCD",
     * the loaded scheme and category, and "PHASE3" found means row 3 stays, gets its icon and
     * raises count. This method never sets a row VISIBLE, so a row hidden by one setData stays
     * hidden through later reloads of the same activity instance.
     */
    public void setVisibility( String name,String doctype,String scheme,String category)
    {
        switch (name)
        {

            case "PHASE1":
                // scheme and category are passed exactly as setData loaded them, so the match
                // depends on the values getDocScheme and getDocCategory returned for enq_docno.
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"add2","PHASE1"))
                {
                    setIcon("PHASE1");
                    // count is a field that setData resets before these calls, so "phasecount"
                    // holds a running total within one reload. With three required phases, setData
                    // stores 1, then 2, then 3, and a later setData from onRestart starts again at 1.
                    count=count+1;
                    CustomUtility.setSharedPreference(context, "phasecount",String.valueOf(count));
                }
                else {
                    // Hiding this row also changes the visibility pattern onBackPressed tests, so
                    // the set of hidden rows decides which of its five blocks can match.
                    phase1.setVisibility(View.GONE);
                }
                break;
            case "PHASE2":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"add2","PHASE2"))
                {
                    setIcon("PHASE2");
                    count=count+1;
                    CustomUtility.setSharedPreference(context, "phasecount",String.valueOf(count));
                }
                else {
                    phase2.setVisibility(View.GONE);
                }
                break;
            case "PHASE3":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"add2","PHASE3"))
                {
                    setIcon("PHASE3");
                    count=count+1;
                    CustomUtility.setSharedPreference(context, "phasecount",String.valueOf(count));
                }
                else {
                    phase3.setVisibility(View.GONE);
                }
                break;
            case "PHASE4":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"add2","PHASE4"))
                {
                    setIcon("PHASE4");
                    count=count+1;
                    CustomUtility.setSharedPreference(context, "phasecount",String.valueOf(count));
                }
                else {
                    phase4.setVisibility(View.GONE);
                }
                break;
            case "PHASE5":
                if(db.checkRecord("tbl_req_doc","doctype",doctype,"scheme",scheme,"category",category,"add2","PHASE5"))
                {
                    setIcon("PHASE5");
                    count=count+1;
                    CustomUtility.setSharedPreference(context, "phasecount",String.valueOf(count));
                }
                else {
                    phase5.setVisibility(View.GONE);
                }
                break;

        }
    }
    /**
     * Works only while CustomUtility reports an internet connection. It reloads the full "depind"
     * DocumentBean for enq_docno and stamps it with the user id and user type from LoginBean's
     * static getters plus the current scheme and category. It then writes the bean back, marks the
     * master row completed_dep "X", and starts SyncDataService with inst_docno and sync_data
     * "doc_dep_data". When offline it only shows a toast and writes nothing.
     */
    public void SyncInstDataInBackground() {
        boolean is_connected = CustomUtility.isInternetOn();
        if (is_connected) {
            DocumentBean documentBean = new DocumentBean();
            documentBean = db.getDocumentInformation("depind", enq_docno);
            loginBean = new LoginBean();
            documentBean.setRes_pernr(LoginBean.getUseid());
            documentBean.setRes_pernr_type(LoginBean.getUsertype());
            // Scheme and category are read again from the database here rather than taken from the
            // fields setData filled, so they match what is stored at save time.
            documentBean.setScheme(db.getDocScheme(enq_docno));
            documentBean.setCategory(db.getDocCategory(enq_docno));
            Log.e("DATA1","%%%%"+db.getDocScheme(enq_docno));
            Log.e("DATA2","%%%%"+db.getDocCategory(enq_docno));
            db.updateDocumentData("update", "depind", documentBean);


            // Only completed_dep is set on this master bean; unlike onBackPressed, dep_ind is not
            // set and the phase data is not deleted on this path.
            DocumentMasterBean tasklistBean = new DocumentMasterBean();
            tasklistBean.setEnq_docno(enq_docno);
            tasklistBean.setCompleted_dep("X");

            db.updateDocumentMasterData("doc_dep_compelete", tasklistBean);


            // SyncDataService picks its job from sync_data and finds the record through
            // inst_docno, which carries the same value as enq_docno.
            Intent intent = new Intent(DocumentInitialDep.this, SyncDataService.class);
            Bundle bundle = new Bundle();
            bundle.putString("inst_docno", enq_docno);
            bundle.putString("sync_data", "doc_dep_data");
            intent.putExtras(bundle);
            startService(intent);
            Toast.makeText(getApplicationContext(), "Document submitted Successfully", Toast.LENGTH_SHORT).show();
            // Calling the superclass method directly skips this class's onBackPressed override, so
            // its completion checks, master updates and delete do not run when leaving after a
            // save.
            super.onBackPressed();
        } else {
            // No local write happens offline, so the user can retry once connected without
            // anything having been half-saved here.
            Toast.makeText(getApplicationContext(), "No internet Connection..... Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
