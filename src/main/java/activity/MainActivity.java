package activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.administrator.shaktisolarappnew.R;

/**
 * Home screen after login: hosts the home menu (HomeFragment). Its options menu leads to the invoice list, the LR list and the
 * offline data report, which the home entries do not reach.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Home");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_invoice:
                startActivity(new Intent(MainActivity.this, AssignedInvoice.class));
                return true;
            case R.id.action_lr:
                startActivity(new Intent(MainActivity.this, AssignedLr.class));
                return true;
            case R.id.action_offline_data:
                startActivity(new Intent(MainActivity.this, OfflineDataReport.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
