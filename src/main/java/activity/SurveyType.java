package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.administrator.shaktisolarappnew.R;

import database.DatabaseHelper;

/**
 * Entry screen that lets the user choose between pump-set and rooftop surveys. Each option opens
 * its own list of surveys.
 */
public class SurveyType extends AppCompatActivity {
    Context context;
    DatabaseHelper db;
    private Toolbar mToolbar;
    TextView pump_set_inst, roof_top_inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inst_type);
        context = SurveyType.this;
        db = new DatabaseHelper(context);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Survey Type");
        pump_set_inst = (TextView) findViewById(R.id.pump_set_inst);
        roof_top_inst = (TextView) findViewById(R.id.roof_top_inst);
        pump_set_inst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pump-set surveys go to the general survey list. Nothing is passed along, and that
                // screen loads its own data.
                Intent intent = new Intent(context, InspectionList.class);
                startActivity(intent);
            }
        });
        roof_top_inst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rooftop surveys use a separate list that leads on to the rooftop survey flow.
                Intent intent = new Intent(context, InspectionListRoofTop.class);
                startActivity(intent);
            }
        });
    }

    //customized actionbar for having back button on actionbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        int id = item.getItemId();

        // Home goes through onBackPressed so the toolbar arrow behaves the same as the system back
        // key.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_signout:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
