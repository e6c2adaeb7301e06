/*
 * Lists completed records from fourteen local SQLite tables that are not yet marked as synced, and
 * offers a menu action that sends them to SAP. onCreate sets the layout, toolbar and context, then
 * calls selectData. selectData adds a header row, then walks each table and adds one row plus a
 * thin divider for each qualifying record. It sets flag_offline_data whenever it adds a row.
 * onOptionsItemSelected reads that flag to choose between starting sync_offline_data and showing a
 * toast. The sync runs on a worker thread and then replaces this screen with a fresh instance,
 * which runs selectData again.
 */
package activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import utility.CustomUtility;

import webservice.SAPWebService;

public class OfflineDataReport extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and then used to build every view, open the DatabaseHelper
     * and call the sync service. It is null until onCreate has run.
     */
    Context context;
    private Toolbar mToolbar;
    ProgressDialog progressBar;
    private ProgressDialog progressDialog;
    /**
     * Starts false, and selectData only ever sets it to true, so it stays true for the life of
     * this instance. It is reset only because a completed sync finishes this instance and starts a
     * new one. The boxed Boolean is unboxed at the menu check, which is safe only because it is
     * initialised here.
     */
    Boolean flag_offline_data=false;
    Boolean flag_back_press=false;
    private int progressBarStatus = 0;
    private Handler progressBarHandler = new Handler();
    private long fileSize = 0;
    /**
     * Holds whichever query ran last. Each table's query closes and replaces the previous cursor
     * in this field.
     */
    Cursor cursor=null;
    /**
     * Assigned in onCreate. sync_offline_data creates its own local SAPWebService instead of
     * reading this field.
     */
    SAPWebService con = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout must contain views with the ids toolbar and tablelayout, because
        // onCreate and selectData look them up by those ids right after this call.
        setContentView(R.layout.activity_enquiry_report);
        context=this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        con = new SAPWebService();
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before with the toolbar from the layout.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Offline Data");
        // Must run after setContentView and after context is assigned, because it looks up the
        // TableLayout and builds views and the database helper from context.
        selectData();
    }

    /**
     * Builds the report by appending to the TableLayout. Each call adds another header row and
     * more rows, and never clears the rows already there. Every table block follows the same
     * pattern: query all rows, keep those whose completion column equals "X" and whose sync column
     * is empty, then append a row of TextViews and a 1-pixel grey divider. Rows with only two
     * labels leave the Location column blank.
     */
    public void selectData() {
        TableLayout tl = (TableLayout) findViewById(R.id.tablelayout);
        TableRow tr_head = new TableRow(context);
        // The header background and each divider use the same grey, so the header and the row
        // separators look alike.
        tr_head.setBackgroundColor(Color.parseColor("#8b8b8c"));
        tr_head.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        // Fixes three columns. Each data row supplies two or three labels that fill these columns
        // from left to right.
        String[] colHeader = new String[] { "Document Type", "Document No", "Location " };
        for (String c : colHeader) {
            TextView label_date = new TextView(context);
            label_date.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            label_date.setGravity(Gravity.CENTER);
            label_date.setTextColor(Color.parseColor("#FFFFFF"));
            // The header cells use a left padding of 50, while the data cells below use 40 with a
            // top padding of 30. The column widths come from whichever cells are widest.
            label_date.setPadding(50, 5, 5, 5);
            label_date.setTextSize(14);
            label_date.setText(c);
            tr_head.addView(label_date);
        }
        tl.addView(tr_head);
        // A new helper and database handle are opened on every call. The finally block closes the
        // handle, so each call works on its own connection.
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase dbase = db.getReadableDatabase();
        // The transaction only groups reads; nothing in this method writes. Whether it ends as
        // committed or rolled back makes no difference to the stored data.
        dbase.beginTransaction();
        try {
            // The rawQuery calls run in a fixed order. If one throws an SQLiteException, for
            // example because a table does not exist, the remaining tables are skipped. The rows
            // already added stay on screen.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_survey", null);
            // An empty table gives a count of 0 and adds nothing. The while loop would also add
            // nothing for an empty cursor, so this check only skips the loop.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // This emptiness test comes first so that a null completion value is filtered
                    // out before equals is called on it. A null or "" survey_completed skips the
                    // row without an exception.
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("survey_completed")))==false) {
                        // The row is listed only if the flag is exactly "X" (case-sensitive) and
                        // sync is null or "". For example, survey_completed "X" with sync null is
                        // shown. The same row with sync "X" is hidden, and survey_completed "x" is
                        // hidden too.
                        if (cursor.getString(cursor.getColumnIndex("survey_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            // If enqdocno is null, the label built below becomes the text "null "
                            // because of the string concatenation.
                            String EnqDocNo = cursor.getString(cursor.getColumnIndex("enqdocno"));
                            // survey_place goes into the third column as it is. A null value just
                            // leaves that cell with no text.
                            String place = cursor.getString(cursor.getColumnIndex("survey_place"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            // The trailing spaces add a small gap after the first two cells. For
                            // example, enqdocno "E1" gives the labels "Survey ", "E1 " and the
                            // place.
                            String[] colLabel = new String[]{"Survey" + " ", EnqDocNo + " ", place};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            // The row must be added to the table before its divider, so each
                            // record appears above its separator line.
                            tl.addView(tr);
                            // A plain View 1 pixel high and the full width of the table serves as
                            // the horizontal rule under each record.
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            // The previous cursor is closed before the field is reassigned. Otherwise each earlier
            // query's cursor would be left open, because the finally block only closes the last
            // one.
            cursor.close();
            // Same filter as the survey table, using survey_completed and sync. The third column
            // shows the block column instead of a place.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_survey_roof_top", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("survey_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("survey_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String EnqDocNo = cursor.getString(cursor.getColumnIndex("enqdocno"));
                            String blockno = cursor.getString(cursor.getColumnIndex("block"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            // Rows from this table are told apart from plain surveys only by this
                            // first label.
                            String[] colLabel = new String[]{"Survey Roof Top" + " ", EnqDocNo + " ", blockno};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Installation tables use installation_completed as their completion flag instead of
            // survey_completed. The sync column is still checked the same way.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_installation_roof_top", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("installation_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("installation_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String EnqDocNo = cursor.getString(cursor.getColumnIndex("enqdocno"));
                            // inst_place goes into the third column, even though the local
                            // variable is named blockno.
                            String blockno = cursor.getString(cursor.getColumnIndex("inst_place"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            // The first label marks these rows as roof-top installations in the
                            // report.
                            String[] colLabel = new String[]{"Installation Roof Top" + " ", EnqDocNo + " ", blockno};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Same filter as the roof-top installation table. installation_time is read below, but
            // only enqdocno and inst_place are displayed.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_installation", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("installation_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("installation_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String EnqDocNo = cursor.getString(cursor.getColumnIndex("enqdocno"));
                            String place = cursor.getString(cursor.getColumnIndex("inst_place"));
                            String instime = cursor.getString(cursor.getColumnIndex("installation_time"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            // Three labels: the type, the enquiry document number and inst_place.
                            String[] colLabel = new String[]{"Installation" + " ", EnqDocNo + " ", place};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Rejected installations show only the type and enqdocno, so the Location column stays
            // empty for these rows.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_installation_rej", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("installation_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("installation_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String EnqDocNo = cursor.getString(cursor.getColumnIndex("enqdocno"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            String[] colLabel = new String[]{"Rejected Inst" + " ", EnqDocNo + " "};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // LR entries use lr_completed as the flag and docno instead of enqdocno as the key.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_solar_lr", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("lr_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("lr_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String docno = cursor.getString(cursor.getColumnIndex("docno"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            // Two labels only, so there is no location cell for LR entries.
                            String[] colLabel = new String[]{"LR Entry" + " ", docno + " "};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Invoice rows are keyed by docno and located by city.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_solar_invoice", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("invc_completed")))==false) {
                        // The condition here tests only invc_completed. No sync column is read for
                        // this table, so every row whose flag is "X" is listed and also sets
                        // flag_offline_data.
                        if (cursor.getString(cursor.getColumnIndex("invc_completed")).equals("X")) {
                            flag_offline_data = true;
                            String EnqDocNo = cursor.getString(cursor.getColumnIndex("docno"));
                            String place = cursor.getString(cursor.getColumnIndex("city"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            // For example, docno "D5" and city "X" give the labels "Invoice Entry
                            // ", "D5 " and "X".
                            String[] colLabel = new String[]{"Invoice Entry" + " ", EnqDocNo + " ", place};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Beneficiary tables use beneficiary_completed as the flag and docno as the key. The
            // third column comes from block_village.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_beneficiary", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("beneficiary_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("beneficiary_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String docno = cursor.getString(cursor.getColumnIndex("docno"));
                            String place = cursor.getString(cursor.getColumnIndex("block_village"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            // Rows from tbl_beneficiary and tbl_beneficiary_cust get this same
                            // first label, so on screen they can only be told apart by their
                            // document numbers.
                            String[] colLabel = new String[]{"Beneficiary Doc" + " ", docno + " ", place};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Same columns and the same filter as tbl_beneficiary.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_beneficiary_cust", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("beneficiary_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("beneficiary_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String docno = cursor.getString(cursor.getColumnIndex("docno"));
                            String place = cursor.getString(cursor.getColumnIndex("block_village"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            String[] colLabel = new String[]{"Beneficiary Doc" + " ", docno + " ", place};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Rejected customer beneficiary rows show only the type and docno.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_beneficiary_cust_rej", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("beneficiary_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("beneficiary_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String docno = cursor.getString(cursor.getColumnIndex("docno"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            // The label already ends in a space, so concatenating one more gives
                            // two trailing spaces.
                            String[] colLabel = new String[]{"Rejected Beneficiary " + " ", docno + " "};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Final payment rows use the beneficiary_completed flag and show only the type and
            // docno.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_beneficiary_final_payment", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("beneficiary_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("beneficiary_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String docno = cursor.getString(cursor.getColumnIndex("docno"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));
                            String[] colLabel = new String[]{"Final Payment" + " ", docno + " "};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Rejected surveys use the same survey_completed and sync filter as tbl_survey, but
            // show no location.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_survey_rej", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("survey_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("survey_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String EnqDocNo = cursor.getString(cursor.getColumnIndex("enqdocno"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));

                            // Two labels only: the type and enqdocno.
                            String[] colLabel = new String[]{"Rejected Survey" + " ", EnqDocNo + " "};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // Rejected roof-top surveys follow the same two-label pattern as rejected surveys.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_survey_roof_rej", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("survey_completed"))) == false) {
                        if (cursor.getString(cursor.getColumnIndex("survey_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String EnqDocNo = cursor.getString(cursor.getColumnIndex("enqdocno"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));

                            String[] colLabel = new String[]{"Rejected Roof Top Survey" + " ", EnqDocNo + " "};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }

            cursor.close();
            // This is the last table queried. Its cursor stays open here and is closed by the
            // finally block.
            cursor = dbase.rawQuery("SELECT  * FROM tbl_installation_roof_rej", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("installation_completed")))==false) {
                        if (cursor.getString(cursor.getColumnIndex("installation_completed")).equals("X") && TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("sync")))) {
                            flag_offline_data = true;
                            String EnqDocNo = cursor.getString(cursor.getColumnIndex("enqdocno"));
                            TableRow tr = new TableRow(context);
                            tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT));

                            // Two labels: the type and enqdocno.
                            String[] colLabel = new String[]{"Rejected Roof Top Inst" + " ", EnqDocNo + " "};
                            for (String c : colLabel) {
                                TextView label_date = new TextView(context);
                                label_date.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                label_date.setGravity(Gravity.CENTER);
                                label_date.setTextSize(14);
                                label_date.setPadding(40, 30, 10, 5);
                                label_date.setText(c);
                                tr.addView(label_date);
                            }
                            tl.addView(tr);
                            View v1 = new View(context);
                            v1.setLayoutParams(new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.FILL_PARENT, 1));
                            v1.setBackgroundColor(Color.parseColor("#8b8b8c"));
                            tl.addView(v1);
                        }
                    }
                }
            }
            // This line is reached only if all fourteen queries and loops finished without an
            // SQLiteException. Without it, endTransaction rolls back. Because nothing was written,
            // that rollback changes no data.
            dbase.setTransactionSuccessful();
        } catch (SQLiteException e) {
            // Only SQLiteException is caught. Any other runtime exception from the loops still
            // goes to finally, and then leaves this method.
            e.printStackTrace();

        } finally {
            // This closes the last cursor, ends the transaction and closes the database on both
            // the success path and the failure path.
            if (cursor != null) cursor.close();
            // Every beginTransaction needs a matching endTransaction on the same handle before
            // close, so the order of these two calls matters.
            dbase.endTransaction();
            dbase.close(); // Closing database connection
        }
    }


    /**
     * Handles the toolbar's Up arrow and the sync action. Any other item falls through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow is sent to onBackPressed, so it behaves exactly like the system back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();

            return true;
        }
        if(id== R.id.action_sync_offline)
        {
            // The flag reflects only what this instance's selectData listed. If nothing qualified,
            // sync_offline_data is not called and a toast is shown instead.
            if(flag_offline_data)
            {
                sync_offline_data();
            }
            else{
                Toast.makeText(getApplicationContext(), "No Offline Data available  ", Toast.LENGTH_SHORT).show();
            }
            // Returning true marks the sync item as handled, whether or not a sync actually
            // started.
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_offline, menu);
        // Returning true makes the menu visible. menu_offline must define action_sync_offline for
        // the sync branch above to be reachable.
        return true;
    }
    /**
     * Shows a blocking progress dialog on the UI thread, then does the network work on a new
     * worker thread. Every path in that thread dismisses the dialog, whether it succeeds, finds no
     * connection or throws.
     */
    public void sync_offline_data() {
        progressDialog = ProgressDialog.show(context, "", "Sync Offline Data......!");
        new Thread() {
            @Override
            public void run() {
                try {
                    // The connectivity check runs on the worker thread. When it fails, the SAP
                    // call is not attempted at all.
                    if (CustomUtility.isInternetOn()) {
                        Log.e("Insert", "^^^^^^");
                        SAPWebService con = new SAPWebService();
                        // A blocking network call. It must stay off the main thread, where Android
                        // throws NetworkOnMainThreadException for network access.
                        con.SyncOfflineDataToSap(context);
                        progressDialog.dismiss();
                        // On success, this instance is finished and a new instance of the same
                        // activity is started. The new instance's onCreate queries the tables
                        // again, so rows that are now synced drop out of the list.
                        finish();
                        Intent back=new Intent(OfflineDataReport.this,OfflineDataReport.class);
                        startActivity(back);
                        selectData();
                    } else {

                        // The dialog is dismissed here before the message is posted, so the toast
                        // appears after the dialog is gone.
                        progressDialog.dismiss();
                        Message msg = new Message();
                        String message = "No Internet Connection Found, You are in Offline Mode.";
                        msg.obj = message;
                        // A Toast cannot be shown from this worker thread. The text is passed to
                        // mHandler, which shows it on the main thread.
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper and handleMessage runs on the UI thread. It expects msg.obj to be a
     * String; anything else would fail the cast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String mesage = (String) msg.obj;
            Toast.makeText(getApplicationContext(), mesage, Toast.LENGTH_SHORT)
                    .show();
        }
    };

    /**
     * Only delegates to the default behaviour, which finishes this activity. The toolbar's Up
     * arrow also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
