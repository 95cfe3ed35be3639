/*
 * Runs a mobile-number-and-OTP login that ends on the home screen. onCreate first resets the
 * stored session values and empties three SQLite tables. It then binds the views and builds the
 * SMS receiver that onResume registers. A get-OTP click posts the number, and the GET_OTP case in
 * getApiData reveals the OTP field and starts a 60-second resend countdown. Login first fetches
 * the Firebase instance token, then posts number, password and token. A verified login stores the
 * identity and chains the init request, whose case loads tracking settings and either opens the
 * store listing or moves to HomeScreenActivity. getErrorData shows a toast for the failed request
 * and then recreates this activity.
 */
package com.galletec.zingbusproduction;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.galletec.zingbusproduction.NetworkConnection.ApiResponse;
import com.galletec.zingbusproduction.NetworkConnection.Events;
import com.galletec.zingbusproduction.NetworkConnection.ArgumentData;
import com.galletec.zingbusproduction.NetworkConnection.ErrorData;
import com.galletec.zingbusproduction.NetworkConnection.NetworkConnections;
import com.galletec.zingbusproduction.ParseMyResponse.StartParsing;
import com.galletec.zingbusproduction.Utils.Connectivity;
import com.galletec.zingbusproduction.Utils.SPreferences;
import com.galletec.zingbusproduction.Utils.SmsReceiver;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.Utils.UsedMethods;
import com.galletec.zingbusproduction.database.DBHelper;
import com.galletec.zingbusproduction.database.Db;
import com.galletec.zingbusproduction.model.AuditFragmentModel.AuditPreDefinedData;
import com.galletec.zingbusproduction.model.SQLiteTables.TLocationTransaction;
import com.galletec.zingbusproduction.model.SQLiteTables.TStationMaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Login screen for a mobile number plus OTP. Responses come back through getApiData/getErrorData
 * keyed by the request id passed to NetworkConnections (Events): GET_OTP requests an OTP,
 * VERIFY_OTP checks the password, INIT initialises the session, and GET_MY_TRIP handles trip data.
 */
public class LoginActivity extends AppCompatActivity implements ApiResponse {

    /**
     * Log tag for this activity, built from its fully qualified class name.
     */
    private static final String TAG = LoginActivity.class.getName();

    private LinearLayout ll_otp = null;
    private EditText et_mobile_no = null;
    private EditText et_otp = null;
    public Button bt_login = null;
    private NetworkConnections connections = null;
    int otp;
    /**
     * Set from the mobile field by both get-OTP click handlers just before getOtp runs; getOtp and
     * loginMethod also copy it into StaticFields.mobileNo.
     */
    String mobileNo;
    Db db;
    /**
     * Login progress marker: 0 at start, 1 once an OTP was sent, 2 once the password was verified.
     * The GET_OTP case reads it to decide whether to show "Open App again".
     */
    int flag = 0;
    /**
     * This build's own version number, assigned in both onCreate and onStart and compared against
     * VERSION_CODE.
     */
    int VERSIONCODE;
    /**
     * Filled from FIELDOPS_VERSION_CODE in the init response; it is read by the INIT case and by
     * onStart.
     */
    int VERSION_CODE = 0;
    private TextView tv_countdown = null;
    private Button bt_getOtp = null;
    /**
     * Length of the resend countdown: 60000 ms / 1000 = 60 seconds, shown as "01:00" at the start.
     */
    private static final long START_TIME_IN_MILLIES = 60000;
    /**
     * Remaining countdown time. onTick updates it on each tick and updateCountDownText formats it.
     */
    private long mTimeLeftInMillies = START_TIME_IN_MILLIES;
    /**
     * True from startTimer until onFinish. The GET_OTP case picks resetTimer or startTimer from
     * it.
     */
    private boolean mTimerRunning;
    SPreferences sPreferences = new SPreferences();
    /**
     * Created at the end of onCreate. It is shown before an OTP request and dismissed inside the
     * response handlers.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;
    /**
     * Built in initBroadCast during onCreate, before onResume passes it to registerReceiver.
     */
    private IntentFilter intentFilter = null;
    /**
     * Registered in onResume and unregistered in onPause, so it only receives SMS broadcasts while
     * this screen is in the foreground.
     */
    private SmsReceiver smsReceiver = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        // Every time this screen is created, the shared session values are overwritten. The trip
        // keys written here are replaced later by the GET_MY_TRIP handler.
        SharedPreferences preferences = getSharedPreferences("myapp", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The static flag is cleared first so that the value stored under "startTracking" below is
        // false.
        StaticFields.startTracking = false;

        // The token and the last coordinates are written as the fixed text "data", and the three
        // timestamp longs are set to 0.
        editor.putString("idToken", "data");
        editor.putString("TRIPSTATUS", "ACTIVE");
        editor.putBoolean("startTracking", StaticFields.startTracking);
        editor.putLong("myCurrentHISTORY", 0);
        editor.putLong("myCurrentMillies", 0);
        editor.putLong("myCurrentPUSH", 0);
        editor.putString("myCurrentLat", "data");
        editor.putString("myCurrentLng", "data");

        // apply commits the edit asynchronously, so it does not block onCreate.
        editor.apply();
        sPreferences.resetSharePreference(this);


        VERSIONCODE = 23;
        // Db and DBHelper are constructed before cleanCompleteSqLite, which runs its deletes
        // through static Db methods.
        db = new Db(LoginActivity.this);
        new DBHelper(this, "marshall");
        cleanCompleteSqLite();

        //Initialize the UI View
        InItUI();
        // This must run in onCreate because onResume registers smsReceiver with intentFilter, and
        // both would otherwise be null.
        initBroadCast();

        //Initialize Firebase
        FirebaseApp.initializeApp(this);

        //create new Connection Instance
        connections = new NetworkConnections(this);
        // Both connections and progressDialog are created after InItUI. This works because the
        // click handlers only use them later, when the user taps.
        progressDialog = new ProgressDialog(this);

    }

    /**
     * Deletes every row from the location transaction, location history and station master tables,
     * so no rows from an earlier session remain. It then calls DBHelper.exportDatabse for the same
     * "marshall" database name.
     */
    private void cleanCompleteSqLite() {

        Db.execSql("delete from tLocationTransaction ");
        Db.execSql("delete from tLocationHistory ");
        Db.execSql("delete from tStationMasterTable");

        Log.e(TAG, "Cleaning successful");
        DBHelper.exportDatabse("marshall");

    }

    /**
     * Loads all location rows, newest first by latlngDate, and all station rows into lists, then
     * logs each timestamp and station id. Coordinates and dates are stored as text and converted
     * with Double.valueOf and Long.valueOf, so a null or non-numeric cell throws and stops the
     * read.
     */
    private void readSqlite() {

        db = new Db(this);


        List<TLocationTransaction> locationSqlite = new ArrayList<>();
        Cursor c = Db.rawQuery("SELECT * FROM tLocationTransaction ORDER BY latlngDate DESC;");

        // moveToFirst returns false on an empty table, so the do-while is skipped and the list
        // stays empty.
        if (c.moveToFirst()) {
            do {
                TLocationTransaction locationTransaction = new TLocationTransaction();

                locationTransaction.tripId = c.getString(c.getColumnIndex("tripId"));
                locationTransaction.deviceToken = c.getString(c.getColumnIndex("deviceToken"));
                locationTransaction.status = c.getString(c.getColumnIndex("status"));
                locationTransaction.lat = Double.valueOf(c.getString(c.getColumnIndex("lat")));
                locationTransaction.lng = Double.valueOf(c.getString(c.getColumnIndex("lng")));

                Log.e("getSqliteDataToSend", "getSqliteDataToSend: 0");
                locationTransaction.latlngDate = Long.valueOf(c.getString(c.getColumnIndex("latlngDate")));

                locationTransaction.upcomingStation = c.getString(c.getColumnIndex("upcomingStation"));
                locationTransaction.distanceToUpcomingStation = c.getInt(c.getColumnIndex("distanceToUpcomingStation"));
                locationTransaction.upComingStationName = c.getString(c.getColumnIndex("upComingStationName"));

                Log.e("getSqliteDataToSend", "getSqliteDataToSend: 1");

                // Adding row to list
                locationSqlite.add(locationTransaction);
            } while (c.moveToNext());
        }
        // The cursor is closed only after the loop has copied every row out of it.
        c.close();

        List<TStationMaster> readSqlite = new ArrayList<>();
        Cursor cs = Db.rawQuery("Select * from tStationMasterTable");

        if (cs.moveToFirst()) {
            do {
                TStationMaster stationMasterTable = new TStationMaster();
                stationMasterTable.Status = cs.getString(cs.getColumnIndex("Status"));
                stationMasterTable.StationID = cs.getString(cs.getColumnIndex("StationID"));
                stationMasterTable.Latitude = Double.valueOf(cs.getString(cs.getColumnIndex("Latitude")));
                stationMasterTable.Longitude = Double.valueOf(cs.getString(cs.getColumnIndex("Longitude")));

                // Adding row to list
                readSqlite.add(stationMasterTable);
            } while (cs.moveToNext());
        }
        cs.close();


        // The size checks only guard the logging loops, and the lists are not returned or stored.
        if (readSqlite.size() > 0) {
            for (int i = 0; i < readSqlite.size(); i++) {

                Log.e(TAG, "readSqlite: " + readSqlite.get(i).StationID);
            }
        }

        if (locationSqlite.size() > 0) {
            for (int i = 0; i < locationSqlite.size(); i++) {

                Log.e(TAG, "locationSqlite: " + locationSqlite.get(i).latlngDate);
            }
        }


    }

    /**
     * Binds the views and wires two click handlers. The OTP text is cleared, and both the
     * countdown text and the get-OTP button start hidden.
     */
    private void InItUI() {
        ll_otp = (LinearLayout) findViewById(R.id.ll_otp);
        et_mobile_no = (EditText) findViewById(R.id.et_mobile_no);
        et_otp = (EditText) findViewById(R.id.et_otp);
        bt_login = (Button) findViewById(R.id.bt_login);
        bt_getOtp = (Button) findViewById(R.id.bt_get_otp);
        tv_countdown = (TextView) findViewById(R.id.tv_countdown);

        et_otp.setText(null);
        tv_countdown.setVisibility(View.GONE);
        bt_getOtp.setVisibility(View.GONE);

        // Get-OTP click: first checks connectivity, then that the number is not empty, then that
        // it has at least 10 characters. For example, "987654321" (9 characters) fails. The dialog
        // is shown before getOtp so the GET_OTP handlers can dismiss it.
        bt_getOtp.setOnClickListener(v -> {
            if (Connectivity.isConnected(this)) {

                if (et_mobile_no.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Enter Mobile number first", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkValidation(et_mobile_no.getText().toString(), 10, "Incomplete Mobile Number")) {
                        mobileNo = et_mobile_no.getText() + "";

                        Log.e(TAG, "onClick: ");
                        progressDialog.show();
                        getOtp();
                    }
                }
            } else {
                Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
            }
        });

        // Countdown-text click: runs the same number checks but without the connectivity test, and
        // starts the SMS retriever before requesting a new OTP. onTick makes this view
        // non-clickable, so it only reacts after the countdown has finished.
        tv_countdown.setOnClickListener(v -> {
            if (et_mobile_no.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Enter Mobile number first", Toast.LENGTH_SHORT).show();
            } else {
                if (checkValidation(et_mobile_no.getText().toString(), 10, "Incomplete Mobile Number")) {
                    mobileNo = et_mobile_no.getText() + "";

                    Log.e(TAG, "onClick: ");
                    progressDialog.show();
                    initSmsListener();
                    getOtp();
                }
            }
        });

    }


    /**
     * Checks only a minimum length: with length 10, "98765" shows the error and returns false,
     * while 10 or more characters pass. On failure it always focuses the mobile field, whichever
     * input was checked.
     */
    private boolean checkValidation(String input, int length, String error) {
        if (input.length() < length) {
            Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
            et_mobile_no.setFocusable(true);
            return false;
        }
        return true;
    }

    /**
     * Delegates to startLogin and ignores the View argument.
     */
    public void LoginButton(View view) {
        startLogin();
    }

    /**
     * Posts {"mobileNo": mobileNo} as a GET_OTP request. A JSONException from put is only printed,
     * so the request is still sent. Any exception thrown while sending dismisses the dialog
     * instead of reaching a response handler.
     */
    private void getOtp() {

        try {
            JSONObject object = new JSONObject();
            try {
                object.put("mobileNo", mobileNo);

                Log.e("mobile", "Mobile Number : " + object);
                StaticFields.mobileNo = mobileNo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // GET_OTP routes the result to its case in getApiData or getErrorData.
            connections.CustomJsongetString(LoginActivity.this, Events.GET_OTP, 1, "https://api.example/v1/marshalApp/login", object);
            Log.e(TAG, "getOtp: no internet");
        } catch (Exception e) {
            progressDialog.dismiss();
            Log.e(TAG, "getOtp: " + e.getMessage());
        }
    }

    /**
     * Builds the VERIFY_OTP body from the current field texts and the token that startLogin has
     * just stored in StaticFields.FCM_TOKEN. The body's mobile number comes from the edit text,
     * but StaticFields.mobileNo is copied from the field set by the get-OTP clicks.
     */
    private void loginMethod() {
        try {

            JSONObject object = new JSONObject();

            try {
                object.put("mobileNo", et_mobile_no.getText().toString());
                object.put("password", et_otp.getText().toString());
                object.put("deviceToken", StaticFields.FCM_TOKEN);
                StaticFields.mobileNo = mobileNo;
            } catch (JSONException e) {
                progressDialog.dismiss();
                e.printStackTrace();
            }


            // VERIFY_OTP routes the result to its case.
            connections.CustomJsongetString(LoginActivity.this, Events.VERIFY_OTP, 1, "https://api.example/v1/marshalApp/checkPasswordForProd", object);
        } catch (Exception e) {
            progressDialog.dismiss();
            Log.e(TAG, "LoginButton: Error" + e.getMessage());
        }
    }

    /**
     * Handles successful responses, dispatched by the request id that was passed to
     * NetworkConnections.
     */
    @Override
    public void getApiData(int whichdata, ArgumentData arg) {

        switch (whichdata) {
            case Events.GET_OTP: {
                // The dialog is dismissed first, so every outcome of this case closes it.
                progressDialog.dismiss();
                Log.e("Response - OTP", "getApiData: " + arg.response);

                try {
                    JSONObject jsonObject = new JSONObject(arg.response);
                    // getString throws JSONException when "statusCode" or "data" is missing. The
                    // catch then leaves flag unchanged, which leads to the "Open App again" toast
                    // below.
                    String statusCode = jsonObject.getString("statusCode");
                    String data = jsonObject.getString("data");
                    Log.e(TAG, "get OTP : " + data);
                    // The status is compared ignoring case, so "OK" and "ok" both count as
                    // success.
                    if (statusCode.equalsIgnoreCase("ok")) {
                        tv_countdown.setVisibility(View.VISIBLE);

                        ll_otp.setVisibility(View.VISIBLE);
                        bt_getOtp.setVisibility(View.GONE);
                        bt_login.setVisibility(View.VISIBLE);
                        // Making the number field unfocusable locks it once an OTP has been sent
                        // for it.
                        et_mobile_no.setFocusable(false);

                        // If a countdown is already running, resetTimer restarts it from 60
                        // seconds; otherwise a new one starts.
                        if (mTimerRunning) {
                            resetTimer();
                        } else {
                            startTimer();
                        }

                        Toast.makeText(this, "OTP sent", Toast.LENGTH_SHORT).show();
                        flag = 1;

                    } else {
                        Toast.makeText(this, "" + jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                        // Returning here skips the flag check, so only the server's message is
                        // shown.
                        return;
                    }

                } catch (Exception e) {


                    Log.e("Error", "getApiData: " + e.getMessage());
                }
                // Reached after a successful send (flag is 1) or after an exception in the try
                // block.
                if (flag != 1) {
                    Toast.makeText(this, "Open App again", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case Events.VERIFY_OTP: {
                Log.e("Response - OTP _ Data", "getApiData: response received");
                try {
                    JSONObject jsonObject = new JSONObject(arg.response);
                    String statusCode = jsonObject.getString("statusCode");
                    if (statusCode.equalsIgnoreCase("ok")) {

                        // The identity is saved both to preferences and to StaticFields. The init
                        // request below reads the token back from preferences.
                        sPreferences.setAccessToken(this, jsonObject.getString("idToken"));
                        sPreferences.setUserName(this, jsonObject.getString("userName"));
                        sPreferences.setContactNo(this, jsonObject.getString("mobileNo"));
                        StaticFields.idToken = jsonObject.getString("idToken");
                        StaticFields.userName = jsonObject.getString("userName");
                        StaticFields.mobileNo = jsonObject.getString("mobileNo");

                        flag = 2;

                        // On success the progress dialog is not dismissed here; the chained init
                        // request (INIT) closes it in its case.
                        connections.GetTripCustomStringRequest(LoginActivity.this, Events.INIT, 1, "https://api.example/v1/marshalApp/initMarshal", sPreferences.getAccessToken(LoginActivity.this));

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(this, "" + jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();

                    Log.e("Error", "getApiData: " + e.getMessage());
                    // Only the exception path re-enables the login button.
                    bt_login.setClickable(true);
                }
            }
            break;

            // Success is accepted only when "data" parses to a JSON object. JSONTokener.nextValue
            // tells an object apart from an array or plain string, and any other form stores
            // nothing.
            case Events.GET_MY_TRIP: {
                Log.e("TRIP", "onResponse: " + arg.response);
                try {
                    JSONObject object = new JSONObject(arg.response);
                    String status = object.getString("statusCode");
                    if (status.equalsIgnoreCase("ok")) {
                        progressDialog.dismiss();
                        String res = object.getString("data");
                        Object json = new JSONTokener(res).nextValue();
                        if (json instanceof JSONObject) {
                            // parseMyResponse receives the whole response text, not just the
                            // "data" part.
                            StaticFields.getTripData = StartParsing.parseMyResponse(arg.response, this);
                            StaticFields.startTracking = StaticFields.getTripData.startTracking;

                            // The station list is written to SQLite only after parsing has filled
                            // StaticFields.
                            UsedMethods.saveStationListToSqlite(StaticFields.stationMasterList, this);

                            SharedPreferences preferences = getApplication().getSharedPreferences("myapp", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();

                            // The trip id, trip status and tracking flag are persisted under
                            // "myapp" for later reads.
                            editor.putString("TRIPID", StaticFields.getTripData.trip._id);
                            editor.putString("TRIPSTATUS", StaticFields.getTripData.trip.status);
                            editor.putBoolean("startTracking", StaticFields.startTracking);

                            editor.apply();
                        }
                    } else {
                        progressDialog.dismiss();
                        // A "no scheduled trip" error only closes the dialog and stays on this
                        // screen.
                        if (status.equalsIgnoreCase("error") && object.getString("data").equalsIgnoreCase("Currently you don't have any scheduled trip")) {
                            // no scheduled trip: nothing to show
                        } else if (status.equalsIgnoreCase("expired")) {

                            Toast.makeText(this, object.getString("data"), Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(this, LoginActivity.class);
                            startActivity(loginIntent);
                            finish();

                        } else if (status.equalsIgnoreCase("error") && object.getString("data").equalsIgnoreCase("No booking found for this trip")) {

                            Toast.makeText(this, object.getString("data"), Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(this, LoginActivity.class);
                            startActivity(loginIntent);
                            finish();

                        } else {
                            Toast.makeText(this, object.getString("data"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Dismissing again is harmless, because Dialog.dismiss does nothing when the
                    // dialog is not showing.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
            break;

            // Handles the init response: it loads tracking settings into StaticFields and
            // preferences, rebuilds the audit list, and then routes to the store, the home screen,
            // or a fresh login.
            case Events.INIT: {
                Log.e("TRIP", "onResponse: INIT " + arg.response);
                try {
                    JSONObject jsonObject = new JSONObject(arg.response);
                    String statusCode = jsonObject.getString("statusCode");
                    if (statusCode.equalsIgnoreCase("ok")) {
                        // "data" is read as a string and parsed again. org.json getString returns
                        // an object's JSON text, so this works whether the server nests an object
                        // or an encoded string.
                        JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                        StaticFields.language = dataObject.getString("language");
                        StaticFields.idleFreq = dataObject.getInt("idleFreq");
                        StaticFields.ontripFreq = dataObject.getInt("ontripFreq");
                        StaticFields.pushFreq = dataObject.getInt("pushFreq");
                        StaticFields.distance = dataObject.getInt("distance");
                        // Missing numeric keys throw JSONException, which the outer catch turns
                        // into a dialog dismiss and a log line.
                        VERSION_CODE = dataObject.getInt("FIELDOPS_VERSION_CODE");
                        sPreferences.setHubName(this, dataObject.getString("hub"));

                        JSONObject masterAudit = new JSONObject(dataObject.getString("masterAuditJson"));
                        // The shared audit list is cleared before refilling, so a repeated init
                        // does not duplicate entries.
                        SplashActivity.list.clear();

                        Iterator<String> iter = masterAudit.keys();
                        try {
                            while (iter.hasNext()) {
                                String key = iter.next();
                                String value = masterAudit.getString(key);

                                // Each key/value pair becomes one AuditPreDefinedData with a false
                                // flag, in the order returned by keys().
                                AuditPreDefinedData jsonDataToModel = new AuditPreDefinedData(key, value, false);
                                SplashActivity.list.add(jsonDataToModel);

                            }

                            // The int on-trip frequency is widened to long and stored as
                            // FREQUENCY, next to the push frequency and distance mark.
                            long frequency = StaticFields.ontripFreq;

                            SharedPreferences preferences = getApplication().getSharedPreferences("myapp", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong("FREQUENCY", frequency);
                            editor.putLong("PUSH_FREQUENCY", StaticFields.pushFreq);
                            editor.putInt("DISTANCE_MARK", StaticFields.distance);
                            editor.apply();

                            // For example, this build 23 against server 24 opens the store
                            // listing, while a server value of 23 or less continues to the
                            // privilege check.
                            if (VERSIONCODE < VERSION_CODE) {

                                try {
                                    // The market: URI is tried first. If no app can handle it,
                                    // ActivityNotFoundException falls back to the web listing.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + "com.galletec.zingbusproduction")));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.galletec.zingbusproduction")));
                                }
                            } else {
                                progressDialog.dismiss();

                                // A present, non-empty privileges array opens the home screen. A
                                // present but empty array matches neither branch, so nothing
                                // further happens.
                                if (dataObject.has("privileges")) {
                                    if (dataObject.getJSONArray("privileges").length() > 0) {
                                        startActivity(new Intent(LoginActivity.this, HomeScreenActivity.class));
                                        finish();
                                    }
                                } else {
                                    // A response without a privileges key shows a toast and
                                    // restarts this screen.
                                    Toast.makeText(LoginActivity.this, "You don't have privileges to access the app", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }

                    } else {
                        // Every non-ok status, expired or not, shows the server's "data" text and
                        // then restarts this screen.
                        if (statusCode.equalsIgnoreCase("expired")) {
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                        }
                        startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Log.e(TAG, "getApiData: " + e.getMessage());
                }
            }
            break;

        }
    }

    /**
     * Each case maps the Volley error type to a toast from string resources, and other error types
     * show no toast. Each case then recreates this activity through getIntent, finish and
     * startActivity, which runs onCreate again and so resets the stored session values and tables
     * again.
     */
    @Override
    public void getErrorData(int whichData, ErrorData error) {
        switch (whichData) {
            case Events.GET_OTP:

                if (error.response instanceof TimeoutError) {

                    Toast.makeText(this, getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof AuthFailureError) {

                    Toast.makeText(this, getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof ServerError) {

                    Toast.makeText(this, getString(R.string.ServerError), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof NetworkError || error.response instanceof NoConnectionError) {

                    Toast.makeText(this, getString(R.string.NetworkError), Toast.LENGTH_LONG).show();

                }


                // finish is called before startActivity, so the current instance is closed while
                // its own intent is started again.
                progressDialog.dismiss();
                Intent i = getIntent();
                finish();
                startActivity(i);

                break;
            case Events.VERIFY_OTP:
                if (error.response instanceof TimeoutError) {

                    Toast.makeText(this, getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof AuthFailureError) {

                    Toast.makeText(this, getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof ServerError) {

                    Toast.makeText(this, getString(R.string.ServerError), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof NetworkError || error.response instanceof NoConnectionError) {

                    Toast.makeText(this, getString(R.string.NetworkError), Toast.LENGTH_LONG).show();

                }


                Intent intent = getIntent();
                finish();
                startActivity(intent);

                break;
            case Events.GET_MY_TRIP:
                if (error.response instanceof TimeoutError) {

                    Toast.makeText(this, getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof AuthFailureError) {

                    Toast.makeText(this, getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof ServerError) {

                    Toast.makeText(this, getString(R.string.ServerError), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof NetworkError || error.response instanceof NoConnectionError) {

                    Toast.makeText(this, getString(R.string.NetworkError), Toast.LENGTH_LONG).show();

                }


                Intent intentK = getIntent();
                finish();
                startActivity(intentK);

                break;
            case Events.INIT:
                if (error.response instanceof TimeoutError) {

                    Toast.makeText(this, getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof AuthFailureError) {

                    Toast.makeText(this, getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof ServerError) {

                    Toast.makeText(this, getString(R.string.ServerError), Toast.LENGTH_LONG).show();

                } else if (error.response instanceof NetworkError || error.response instanceof NoConnectionError) {

                    Toast.makeText(this, getString(R.string.NetworkError), Toast.LENGTH_LONG).show();

                }


                Intent intentNT = getIntent();
                finish();
                startActivity(intentNT);

                break;

        }

    }

    /**
     * Resets the remaining time to 60 seconds and updates the text at once, so it reads "01:00"
     * before the first tick arrives.
     */
    private void resetTimer() {
        mTimeLeftInMillies = START_TIME_IN_MILLIES;
        updateCountDownText();
        Log.e(TAG, "resetTimer: check timer");
        startTimer();
    }

    /**
     * Starts a 60-second countdown that ticks every 1000 ms. Each tick updates the text, keeps the
     * get-OTP button hidden and blocks clicks on the countdown. onFinish re-enables the click and
     * shows the new-OTP prompt.
     */
    private void startTimer() {
        mTimeLeftInMillies = START_TIME_IN_MILLIES;

        countDownTimer = new CountDownTimer(mTimeLeftInMillies, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillies = millisUntilFinished;
                updateCountDownText();
                bt_getOtp.setVisibility(View.GONE);
                tv_countdown.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                tv_countdown.setClickable(true);
                tv_countdown.setText("Click here for new OTP");
            }
        }.start();

        // start returns immediately, so the running flag is set right after the timer is
        // scheduled.
        mTimerRunning = true;

    }

    /**
     * Formats the remaining time as mm:ss using integer division. For example, 45000 ms gives 45
     * s, which is 0 min 45 s, or "00:45". 59999 ms truncates to 59 s, or "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillies / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillies / 1000) % 60;

        String timeLeftFormatted = "Click here to resend OTP in " + String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        tv_countdown.setText(timeLeftFormatted);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancelling the timer stops later ticks from touching views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.e(TAG, "onStart: ");

        // Reassigned here so the comparison below uses the build number on every start.
        VERSIONCODE = 23;

        // VERSION_CODE stays 0 until the init response (INIT) arrives, so this check is
        // skipped on first start. After a store redirect, every return to this activity opens the
        // store again while the server's code is still higher.
        if (VERSION_CODE != 0 && VERSIONCODE < VERSION_CODE) {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.galletec.zingbusproduction")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.galletec.zingbusproduction")));
            }
        }
    }

    /**
     * Checks connectivity, then a non-empty number (trimmed), then at least 10 characters
     * (untrimmed), then a non-empty password (trimmed). For example, "   " counts as empty, but
     * "123456789 " with a trailing space passes the length check. Only after all checks pass does
     * it fetch the token.
     */
    private void startLogin() {

        if (Connectivity.isConnected(this)) {
            if (et_mobile_no.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(LoginActivity.this, "Enter Phone Number First", Toast.LENGTH_SHORT).show();
            } else if (et_mobile_no.getText().toString().length() < 10) {
                Toast.makeText(LoginActivity.this, "Incomplete Mobile Number", Toast.LENGTH_SHORT).show();
                et_mobile_no.setFocusable(true);
            } else {
                if (et_otp.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(LoginActivity.this, "Enter Password First", Toast.LENGTH_SHORT).show();
                } else {

                    // The token fetch is asynchronous, and loginMethod runs only inside its
                    // callback. This guarantees that StaticFields.FCM_TOKEN is set before the
                    // request body is built.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(Task<InstanceIdResult> task) {
                                    try {
                                        // getResult throws when the task failed. That exception
                                        // lands in the catch below, which shows a message
                                        // without logging in.
                                        StaticFields.FCM_TOKEN = task.getResult().getToken();
                                        SharedPreferences preferences = getApplication().getSharedPreferences("myapp", MODE_PRIVATE);

                                        SharedPreferences.Editor editor = preferences.edit();
                                        // The token is also stored as DEVICETOKEN in the "myapp"
                                        // preferences.
                                        editor.putString("DEVICETOKEN", StaticFields.FCM_TOKEN);
                                        editor.apply();

                                        loginMethod();
                                    } catch (Exception e) {
                                        Log.e(TAG, "onComplete: " + e.getMessage());
                                        Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        } else {
            Toast.makeText(LoginActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts the Play services SMS Retriever. Its success and failure are only logged, and a
     * matching SMS later arrives as an SMS_RETRIEVED_ACTION broadcast handled by smsReceiver.
     */
    private void initSmsListener() {

        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {  // Successfully started retriever, expect broadcast intent

            Log.e("zzz", "Successfully started retriever, expect broadcast intent");
        });

        task.addOnFailureListener(e -> {  // Failed to start retriever, inspect Exception for more details

            Log.e("zzz", "Failed to start retriever, inspect Exception for more details");

        });
    }

    /**
     * Builds the filter for SMS_RETRIEVED_ACTION and the receiver. A received OTP is only shown in
     * a toast and is not placed into the OTP field, and a timeout does nothing.
     */
    private void initBroadCast() {

        intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        smsReceiver = new SmsReceiver();
        smsReceiver.setOTPListener(new SmsReceiver.OTPReceiveListener() {

            @Override
            public void onOTPReceived(String otp) {
                Toast.makeText(LoginActivity.this, "OTP Received: " + otp, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOTPTimeOut() {
            }

        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // This is paired with unregisterReceiver in onPause, so the receiver is registered exactly
        // once per visible period.
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(smsReceiver);
    }

}
