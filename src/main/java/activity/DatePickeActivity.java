package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.administrator.shaktisolarappnew.R;

/**
 * Lets the user pick a date and hands it back with RESULT_OK as the String extras "year",
 * "month" (1 to 12) and "date", the parts CustomUtility.formateDate reads as "year-month-date".
 * Back or the up arrow returns RESULT_CANCELED.
 */
public class DatePickeActivity extends AppCompatActivity {

    DatePicker date_picker;
    Button btn_ok;

    /**
     * year, month (1 to 12) and date preset the picker when all three are given; otherwise it
     * starts at today. Every caller passes "", "", "", false. Nothing in the app says what the
     * flag turns on, so it is ignored.
     */
    public static Intent getIntent(Context context, String year, String month, String date, boolean flag) {
        Intent intent = new Intent(context, DatePickeActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("date", date);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picke);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Date");
        date_picker = (DatePicker) findViewById(R.id.date_picker);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        String year = getIntent().getStringExtra("year");
        String month = getIntent().getStringExtra("month");
        String date = getIntent().getStringExtra("date");
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(date)) {
            try {
                date_picker.updateDate(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(date));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("year", String.valueOf(date_picker.getYear()));
                result.putExtra("month", String.valueOf(date_picker.getMonth() + 1));
                result.putExtra("date", String.valueOf(date_picker.getDayOfMonth()));
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
