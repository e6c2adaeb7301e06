package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import utility.CustomUtility;

/**
 * Screen where the user picks a state, district, tehsil and category, stores the choices in shared
 * preferences and then opens the installation list.
 */
public class Faqdruvisit extends AppCompatActivity {

    private Toolbar mToolbar;
    TextView done;
    Context context;
    Spinner spinner_state, spinner_district, spinner_tehsil, spinner_type;
    ArrayAdapter<String> dataAdapter_state, dataAdapter_district, dataAdapter_tehsil, dataAdapter_type;
    /**
     * Each listener records its spinner's selected position here, but the done check below tests
     * only the text fields.
     */
    int index_state, index_district, index_tehsil, index_type;
    String enq_docno = null;
    List<String> list_state = null;
    List<String> list_district = null;
    List<String> list_tehsil = null;
    List<String> list_type = null;
    DatabaseHelper db;
    /**
     * These hold the label of the current selection in each spinner and stay empty until that
     * spinner first reports a selection; the done handler compares them against the placeholder
     * labels.
     */
    String state_text = "", district_text = "", tehsil_text = "", type_text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqdru_visit);
        context = this;
        db = new DatabaseHelper(context);
        list_state = new ArrayList<String>();
        list_district = new ArrayList<String>();
        list_tehsil = new ArrayList<String>();
        list_type = new ArrayList<String>();
        // This has to run after list_type is created on the line above, because it adds entries to
        // that list.
        getUserTypeValue();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("FQA/DREO Visit");


        // clear() empties the previous list object, and the assignment then replaces it with the
        // rows DatabaseHelper returns for "state" with no parent key, so the state adapter is
        // built on the new list.
        list_state.clear();
        list_state = db.getList("state", null);

        // The four spinners and the done view are looked up here, so this must come before any
        // setPrompt or setAdapter call on them.
        getLayout();
        spinner_state.setPrompt("Select State");
        spinner_district.setPrompt("Select District");
        spinner_tehsil.setPrompt("Select Tehsil");
        spinner_type.setPrompt("Select Category");

        // The category spinner is fed from the three fixed entries added by getUserTypeValue, with
        // "Select Category" at position 0.
        dataAdapter_type = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_type);
        dataAdapter_type.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_type.setAdapter(dataAdapter_type);

        dataAdapter_state = new ArrayAdapter<String>(this, R.layout.spinner_item_left, list_state);
        dataAdapter_state.setDropDownViewResource(R.layout.spinner_item_center);
        spinner_state.setAdapter(dataAdapter_state);

        // The selections cascade: choosing a state loads its districts, and choosing a district
        // loads its tehsils, each list read from the database using the parent's trimmed label as
        // the key.
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_state = parent.getSelectedItemPosition();
                state_text = spinner_state.getSelectedItem().toString().trim();
                //get district list
                list_district.clear();
                // The old district list is cleared and then replaced by a fresh query result, and
                // a new adapter is built on it, so the district choices always belong to the state
                // currently selected.
                list_district = db.getList("district", state_text);
                // Creating adapter for spinner
                dataAdapter_district = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_district);
                dataAdapter_district.setDropDownViewResource(R.layout.spinner_item_center);
                spinner_district.setAdapter(dataAdapter_district);

                // district spinner select value event
                spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        index_district = parent.getSelectedItemPosition();
                        district_text = spinner_district.getSelectedItem().toString().trim();
                        //get tehsil list
                        list_tehsil.clear();
                        list_tehsil = db.getList("tehsil", district_text);
                        // Creating adapter for spinner
                        dataAdapter_tehsil = new ArrayAdapter<String>(context, R.layout.spinner_item_left, list_tehsil);
                        dataAdapter_tehsil.setDropDownViewResource(R.layout.spinner_item_center);
                        spinner_tehsil.setAdapter(dataAdapter_tehsil);

                        spinner_tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                index_tehsil = parent.getSelectedItemPosition();
                                // Unlike the state and district labels, this label is not trimmed
                                // before it is stored.
                                tehsil_text = spinner_tehsil.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                index_type = parent.getSelectedItemPosition();
                type_text = spinner_type.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Pressing done validates all four selections before moving on to the installation list.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order state, district, tehsil, category, and only the
                // first one still showing its placeholder produces a toast; for example, with a
                // state chosen but the district still on "Select District", the user sees "Please
                // Select District" and nothing is saved.
                if (!state_text.equalsIgnoreCase("Select State")) {
                    if (!district_text.equalsIgnoreCase("Select District")) {
                        if (!tehsil_text.equalsIgnoreCase("Select Tehsil")) {
                            if (!type_text.equalsIgnoreCase("Select Category")) {
                                // The four labels are saved under the keys state, district, tehsil
                                // and type before the connection check, so they persist even when
                                // the user is offline.
                                CustomUtility.setSharedPreference(context, "state", state_text);
                                CustomUtility.setSharedPreference(context, "district", district_text);
                                CustomUtility.setSharedPreference(context, "tehsil", tehsil_text);
                                CustomUtility.setSharedPreference(context, "type", type_text);
                                // The next screen opens only when CustomUtility reports an
                                // internet connection; otherwise a toast asks the user to try
                                // again.
                                if (CustomUtility.isInternetOn()) {
                                    Intent in = new Intent(context, FaqInstallationList.class);
                                    startActivity(in);
                                } else {
                                    Toast.makeText(context, "No Internet Connection, Please try Again.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "Please Select Category", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Please Select Tehsil", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Please Select District", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Please Select State", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Disables all four spinners so their selections can no longer change; the done view stays
     * clickable.
     */
    public void isFocusOff() {

        spinner_state.setEnabled(false);
        spinner_district.setEnabled(false);
        spinner_tehsil.setEnabled(false);
        spinner_type.setEnabled(false);
    }

    /**
     * Fills the category list with a placeholder followed by the two categories; the placeholder
     * text must match the string the done handler checks for.
     */
    public void getUserTypeValue() {
        list_type.add("Select Category");
        list_type.add("Pump Set");
        list_type.add("Roof Top");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The sign-out item is consumed here without doing anything else.
            case R.id.action_signout:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only delegates to the default back behaviour, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Binds the spinner and done fields to their views in activity_faqdru_visit; it is called from
     * onCreate after setContentView.
     */
    public void getLayout() {
        spinner_state = (Spinner) findViewById(R.id.spinner_state);
        spinner_district = (Spinner) findViewById(R.id.spinner_district);
        spinner_tehsil = (Spinner) findViewById(R.id.spinner_tehsil);
        spinner_type = (Spinner) findViewById(R.id.spinner_type);
        done = (TextView) findViewById(R.id.done);
    }
}
