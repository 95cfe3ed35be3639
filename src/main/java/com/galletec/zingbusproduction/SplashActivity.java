/*
 * Decides where the app goes at start-up. With a network connection it sends an init request
 * carrying the stored access token; the reply, delivered through the ApiResponse callbacks, fills
 * StaticFields, shared preferences and the static list of predefined audit entries, then leads to
 * the store page for an update, the home screen or the login screen. Without a connection or a
 * token, or on a failed or unreadable reply, it moves to the login or internet error screen and
 * finishes. onRestart repeats these checks when the user comes back, for example from the store
 * page.
 */
package com.galletec.zingbusproduction;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.galletec.zingbusproduction.NetworkConnection.ApiResponse;
import com.galletec.zingbusproduction.NetworkConnection.Events;
import com.galletec.zingbusproduction.NetworkConnection.ArgumentData;
import com.galletec.zingbusproduction.NetworkConnection.ErrorData;
import com.galletec.zingbusproduction.NetworkConnection.NetworkConnections;
import com.galletec.zingbusproduction.Utils.Connectivity;
import com.galletec.zingbusproduction.Utils.SPreferences;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.model.AuditFragmentModel.AuditPreDefinedData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements ApiResponse {
    
    private static final String TAG = SplashActivity.class.getCanonicalName();
    Activity mActivity = this;
    /**
     * Request codes matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 100;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 101;
    private NetworkConnections connections = null;

    /**
     * The build's version, set to 23 in onCreate and onRestart and compared with
     * ServerVersionCode, which stays 0 when the reply has no version; 0 never exceeds 23, so no
     * update is asked for then.
     */
    int VERSION_CODE = 0;
    int ServerVersionCode = 0;
    /**
     * Public and static, so the entries stay available after this activity finishes.
     */
    public static List<AuditPreDefinedData> list = new ArrayList<>();

    SPreferences sPreferences = new SPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        VERSION_CODE = 23;
        // Only the connected branch reaches the network; the other opens the error screen, whose
        // retry starts this activity again.
        if (Connectivity.isConnected(mActivity)) {

            completeWork();

        } else {
            //redirect to internet error screen
            Intent intent = new Intent(this, InternetErrorScreenActivity.class);
            //clear previous screen from history
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void getApiData(int events, ArgumentData argumentData) {

        // INIT is the id passed with the init request in myProcess. Responses with other ids
        // are ignored.
        if (events == Events.INIT) {
            try {
                // The body must hold statusCode and, when that is ok, a data field whose string is
                // itself JSON; a missing key or malformed text throws and lands in the outer
                // catch.
                JSONObject jsonObject = new JSONObject(argumentData.response);
                Log.e(TAG, "getApiData: INIT --" + argumentData.response);
                if (jsonObject.getString("statusCode").equalsIgnoreCase("ok")) {
                    JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));

                    // getString and getInt require their keys, so a reply missing any of these
                    // five fields ends in the server error screen.
                    StaticFields.language = jsonObject_data.getString("language");
                    StaticFields.idleFreq = jsonObject_data.getInt("idleFreq");
                    StaticFields.ontripFreq = jsonObject_data.getInt("ontripFreq");
                    StaticFields.pushFreq = jsonObject_data.getInt("pushFreq");
                    StaticFields.distance = jsonObject_data.getInt("distance");
                    if (jsonObject_data.has("FIELDOPS_VERSION_CODE")) {
                        ServerVersionCode = jsonObject_data.getInt("FIELDOPS_VERSION_CODE");
                        Log.e(TAG, "getApiData: Server" + ServerVersionCode);
                    } else {
                        ServerVersionCode = 0;
                    }
                    // The on-trip frequency is saved under FREQUENCY, widened from int to long;
                    // idleFreq and language are kept only in StaticFields.
                    long FREQUENCY = StaticFields.ontripFreq;
                    SharedPreferences.Editor editor = getApplication().getSharedPreferences("myapp", MODE_PRIVATE).edit();
                    editor.putLong("FREQUENCY", FREQUENCY);
                    editor.putLong("PUSH_FREQUENCY", StaticFields.pushFreq);
                    editor.putInt("DISTANCE_MARK", StaticFields.distance);
                    editor.apply();

                    // masterAuditJson is a string holding a JSON object; each key and its value
                    // become one AuditPreDefinedData with its flag false. Clearing first keeps a
                    // repeated init reply from duplicating entries.
                    JSONObject newJsonObject = new JSONObject(jsonObject_data.getString("masterAuditJson"));
                    list.clear();
                    Iterator<String> iterator = newJsonObject.keys();
                    try {
                        while (iterator.hasNext()) {
                            String keyValue = iterator.next();
                            String value = newJsonObject.getString(keyValue);
                            AuditPreDefinedData answerObject = new AuditPreDefinedData(keyValue, value, false);
                            list.add(answerObject);
                        }

                        Log.e(TAG, "getApiData:VERSION " + VERSION_CODE + " AAAAAAAAAAAAAAAAA  " + ServerVersionCode);
                        // A server code of 25 is above 23, so the store opens and this activity
                        // stays alive; a code of 23, or the default 0, goes on to the privilege
                        // check.
                        if (VERSION_CODE < ServerVersionCode) {
                            try {
                                // The market: scheme opens the store app; when no app handles it,
                                // the https listing is opened instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galletec.zingbusproduction")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.galletec.zingbusproduction")));
                            }
                        } else {
                            // Only the presence of the privileges key is checked, not its
                            // contents.
                            if (jsonObject_data.has("privileges")) {
                                startActivity(new Intent(this, HomeScreenActivity.class));
                                finish();
                            } else {
                                Toast.makeText(this, "You don't have privileges to access the app", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(this, LoginActivity.class));
                                finish();
                            }

                        }
                    } catch (JSONException e) {
                        // A JSON error inside the entry loop is only logged and this screen stays
                        // open, unlike the outer catch.
                        e.printStackTrace();
                    }
                } else {
                    // A status other than ok shows the data field as the message and returns the
                    // user to login.
                    Toast.makeText(this, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "getApiData: LOGIN 2");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            } catch (JSONException e) {
                // Any other JSON error in the reply is reported as a server error, and the same
                // string goes to the error screen, which matches it to pick its text.
                Log.e(TAG, "getApiData: " + e.getMessage());
                Toast.makeText(this, getString(R.string.ServerError), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, InternetErrorScreenActivity.class);
                intent.putExtra("message", getString(R.string.ServerError));
                finish();
                startActivity(intent);
            }
        }
    }

    @Override
    public void getErrorData(int events, ErrorData error) {
        // Only failures of the init request are handled.
        if (events == Events.INIT) {
            internetError(error);
        }
    }

    /**
     * Maps the Volley error class to one of four string resources; the same string is shown as a
     * toast and passed as the message extra for InternetErrorScreenActivity to match. Errors of
     * any other class lead to no screen change.
     */
    private void internetError(ErrorData error) {
        if (error.response instanceof TimeoutError) {
            Toast.makeText(this, getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, InternetErrorScreenActivity.class);
            intent.putExtra("message", getString(R.string.TimeOutError));
            finish();
            startActivity(intent);
        } else if (error.response instanceof AuthFailureError) {
            Toast.makeText(this, getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, InternetErrorScreenActivity.class);
            intent.putExtra("message", getString(R.string.AuthFailure));
            finish();
            startActivity(intent);
        } else if (error.response instanceof ServerError) {
            Toast.makeText(this, getString(R.string.ServerError), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, InternetErrorScreenActivity.class);
            intent.putExtra("message", getString(R.string.ServerError));
            finish();
            startActivity(intent);
        } else if (error.response instanceof NetworkError || error.response instanceof NoConnectionError) {
            Toast.makeText(this, getString(R.string.NetworkError), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, InternetErrorScreenActivity.class);
            intent.putExtra("message", getString(R.string.NetworkError));
            finish();
            startActivity(intent);
        }
    }

    private void myProcess() {

        // A null or empty stored token skips the request and opens login instead.
        if (sPreferences.getAccessToken(mActivity) != null && !sPreferences.getAccessToken(mActivity).isEmpty()) {

            // INIT must match the checks in getApiData and getErrorData.
            connections.GetTripCustomStringRequest(this, Events.INIT, 1, "https://tracer.example/v1/marshalApp/initMarshal", sPreferences.getAccessToken(mActivity));

        } else {

            Log.e(TAG, "getApiData: LOGIN 5");
            startActivity(new Intent(this, LoginActivity.class));
            finish();

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted location request moves on to the storage step and a granted storage request to
        // myProcess; a denial, or an empty result array from a cancelled request, finishes the
        // activity.
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    myProcess();
                } else {
                    finish();
                }
                break;
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission();
                } else {
                    finish();
                }
                break;

        }
    }


    /**
     * Goes straight on to myProcess.
     */
    private void checkStoragePermission() {

        myProcess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only GPS_REQUEST resumes the flow. Any result other than OK closes the screen,
            // whatever the request code.
            if (requestCode == StaticFields.GPS_REQUEST) {
                completeWork();
            }
        } else {
            finish();
        }


    }

    private void completeWork() {
        // A new connection helper is made on each call, before checkStoragePermission leads to
        // myProcess, which uses it.
        connections = new NetworkConnections(this);

        checkStoragePermission();
    }

    /**
     * Runs when the user returns to this activity, for example from the store page opened for an
     * update. A server code above 23 opens the store again; otherwise, or when no version has been
     * received, the connectivity check and init flow from onCreate run again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        Log.e(TAG, "onRestart: ");
        VERSION_CODE = 23;
        if (ServerVersionCode != 0) {

            if (VERSION_CODE < ServerVersionCode) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.galletec.zingbusproduction")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.galletec.zingbusproduction")));
                }
            } else {
                if (Connectivity.isConnected(mActivity)) {

                    completeWork();

                } else {
                    //redirect to internet error screen
                    Intent intent = new Intent(this, InternetErrorScreenActivity.class);
                    //clear previous screen from history
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }

        } else {
            if (Connectivity.isConnected(mActivity)) {

                completeWork();

            } else {
                //redirect to internet error screen
                Intent intent = new Intent(this, InternetErrorScreenActivity.class);
                //clear previous screen from history
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }

    }

}
