/*
 * Fetches installations from the server using four filters read from shared preferences, and lists
 * them with a search box over the result. onCreate reads the preferences into the four fields
 * before it calls getInstallationList, so the request carries them. The search listener is
 * attached after that call, but it filters only once a response has created the adapter. The
 * request runs in the background, and a progress dialog stays up until a callback on the main
 * thread closes it and then either sets the adapter or shows a toast.
 */
package activity;

import adapter.FaqInstallationCustomList;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bean.FAQBean;
import bean.LoginBean;

import com.administrator.shaktisolarappnew.R;

import java.util.List;
import java.util.concurrent.Executor;

import rest.ApiInterface;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import utility.CustomUtility;

/**
 * Installations for an FQA/DREO visit. Reads the state, district, tehsil and type that
 * Faqdruvisit saved, asks the server's visit_data page for them and lists the result.
 */
public class FaqInstallationList extends AppCompatActivity {

    /**
     * Retrofit base URL; it must end with "/" so the relative path in ApiInterface is joined to it.
     */
    public static final String BASE_URL = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/";

    Context context;
    private Toolbar mToolbar;
    EditText editsearch;
    ListView survey_list;
    FaqInstallationCustomList adapter;
    TextView without_enq_survey;
    ProgressDialog progressDialog;
    /**
     * These stay empty until onCreate fills them from preferences; a missing key stays "" and is
     * sent to the server as an empty string.
     */
    String state_text = "", district_text = "", tehsil_text = "", type_text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigned_survey);

        context = this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Installation List");

        without_enq_survey = (TextView) findViewById(R.id.without_enq_survey);
        // The layout is shared with the roof-top survey list, whose "without enquiry" view has no
        // use on this screen.
        without_enq_survey.setVisibility(View.GONE);
        survey_list = (ListView) findViewById(R.id.survey_list);

        // The same preferences file CustomUtility.setSharedPreference writes.
        SharedPreferences prefs = getSharedPreferences(CustomUtility.PREFS_NAME, MODE_PRIVATE);
        state_text = prefs.getString("state", "");
        district_text = prefs.getString("district", "");
        tehsil_text = prefs.getString("tehsil", "");
        type_text = prefs.getString("type", "");

        // This must come after the four fields are read, because the request is built from their
        // values at call time.
        getInstallationList();

        editsearch = (EditText) findViewById(R.id.search);
        editsearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Nothing to filter until the server has answered.
                if (adapter != null) {
                    String text = editsearch.getText().toString().toLowerCase();
                    adapter.filter(text);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Calls ApiInterface.getFAQdata with the user's id and type and the saved choices, and shows
     * the installations it returns.
     */
    public void getInstallationList() {
        // The dialog is shown before the request and dismissed in both callbacks, so it stays up
        // until an answer or an error arrives.
        progressDialog = ProgressDialog.show(context, "", "Loading Data......!");

        // Callbacks run on the main thread, as Retrofit does on a device.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Retrofit is rebuilt on every call; the executor posts each callback through the
        // main-looper handler, so the dialog, toast and list are touched on the UI thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The user id and type are read through LoginBean's static getters, and the four saved
        // filters are sent as they are, empty or not.
        Call<List<FAQBean>> call = apiInterface.getFAQdata(LoginBean.getUseid(), LoginBean.getUsertype(),
                state_text, district_text, tehsil_text, type_text);
        call.enqueue(new Callback<List<FAQBean>>() {
            @Override
            public void onResponse(Call<List<FAQBean>> call, Response<List<FAQBean>> response) {
                progressDialog.dismiss();
                // An HTTP error status and a null body both lead to the "No Data Found" toast,
                // while an empty list still installs an empty adapter with no message.
                if (response.isSuccessful() && response.body() != null) {
                    // The adapter is created only here, which is why the search listener checks
                    // for null; a later call replaces it.
                    adapter = new FaqInstallationCustomList(context, response.body(), null);
                    survey_list.setAdapter(adapter);
                } else {
                    Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<FAQBean>> call, Throwable t) {
                // Any thrown error reaches here, including a body Gson cannot parse, and is
                // reported as a connection problem.
                progressDialog.dismiss();
                Toast.makeText(context, "No Internet Connection, Please try Again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
