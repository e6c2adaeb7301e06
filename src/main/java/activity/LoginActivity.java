/*
 * Signs the user in against the SAP login page and, on success, downloads the user's data before
 * opening MainActivity. The button handler checks that both fields are filled, then login runs the
 * request and downloadData on a background thread behind a progress dialog. The outcome is posted
 * back to the UI thread, where the dialog closes and either an error toast is shown or the home
 * screen replaces this one.
 */
package activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.administrator.shaktisolarappnew.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import bean.LoginBean;
import webservice.CustomHttpClient;
import webservice.SAPWebService;
import webservice.WebURL;

/**
 * The app's start: user id and password are checked by the SAP login page, the reply fills
 * LoginBean, the user's data is downloaded into the local database, and the home screen opens.
 */
public class LoginActivity extends AppCompatActivity {
    Context context;
    EditText et_userid, et_password;
    Button btn_login;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = LoginActivity.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");
        et_userid = (EditText) findViewById(R.id.et_userid);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is trimmed, but the password is sent exactly as typed.
                String userid = et_userid.getText().toString().trim();
                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "Please enter user id and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                login(userid, password);
            }
        });
    }

    void login(final String userid, final String password) {
        progressDialog = ProgressDialog.show(context, "", "Logging in and downloading data...");
        // The network calls and the downloads run off the UI thread; only the final result is
        // posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null on success; any non-null value becomes the toast and keeps the user
                // on this screen.
                String message = null;
                try {
                    ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
                    param.add(new BasicNameValuePair("pernr", userid));
                    param.add(new BasicNameValuePair("password", password));
                    JSONArray reply = new JSONArray(CustomHttpClient.executeHttpPost1(WebURL.LOGIN_PAGE, param));
                    // An empty reply array means a wrong user id or password; otherwise its first
                    // element describes the user.
                    if (reply.length() == 0) {
                        message = "Invalid user id or password";
                    } else {
                        JSONObject user = reply.getJSONObject(0);
                        // The session is stored before downloadData runs; missing keys become
                        // empty strings through optString.
                        LoginBean.setLogin(user.optString("pernr"), user.optString("name"),
                                user.optString("usertype"), user.optString("mobile"));
                        // This runs on the worker thread, so the home screen opens only after
                        // every download call has returned.
                        downloadData();
                    }
                } catch (Exception e) {
                    // Any failure, whether in the request, in JSON parsing or in a download, gives
                    // the same connection message.
                    message = "Login failed, please check the connection";
                }
                final String error = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (error != null) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(context, MainActivity.class));
                            // finish removes the login screen, so back from the home screen does
                            // not return here.
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    /** Fills the local database for the user just logged in; enquiries first, since they seed the survey and installation rows. */
    void downloadData() {
        // Lookup lists are fetched first, then invoice and LR data, then the enquiry-based sets.
        SAPWebService sap = new SAPWebService();
        sap.getStateData(context);
        sap.getPumpTypeData(context);
        sap.getSchemeData(context);
        sap.getCategoryData(context);
        sap.getSimopratorData(context);
        sap.getReqDocData(context);
        sap.getInstTypeData(context);
        sap.getBenfPriceData(context);
        sap.getDocumentMasterData(context);
        sap.getInvoiceData(context);
        sap.getLrData(context);
        sap.getEnquiryData(context);
        sap.getSurveyData(context);
        sap.getSurveyRoofTopData(context);
        sap.getInstallationData(context);
        sap.getInstallationRoofTopData(context);
        sap.getBeneficiaryData(context);
        sap.getBeneficiaryCustData(context);
    }
}
