/*
 * Static helpers for an Android app: a shared progress dialog, fragment and snackbar helpers, and
 * date formatting. Most of the file is a SQLite layer reached through Db and DBHelper. It buffers
 * location fixes in tLocationTransaction and tLocationHistory, reads them back in batches for
 * sending and then deletes them. It also tracks stations and route points through a YES/NO Status
 * column: rows are filled in order, the first NO row is read as the upcoming one, and update calls
 * turn rows to YES. Most writes end with DBHelper.exportDatabse("marshall"). The rest computes
 * aerial distances, downloads and installs an APK only when its signature matches, and turns JSON
 * update arrays into AuditTimeline lists.
 */
package com.galletec.zingbusproduction.Utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.galletec.zingbusproduction.AuditFlow.Models.AuditTimeline;
import com.galletec.zingbusproduction.AuditFlow.Models.Jobs;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.database.DBHelper;
import com.galletec.zingbusproduction.database.Db;
import com.galletec.zingbusproduction.model.GetTripData;
import com.galletec.zingbusproduction.model.SQLiteTables.TLocationTransaction;
import com.galletec.zingbusproduction.model.SQLiteTables.TStationMaster;
import com.galletec.zingbusproduction.model.Tracking.RoutePointDistance;
import com.galletec.zingbusproduction.model.Tracking.RoutePoints;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedMethods {
    /**
     * Single dialog shared by every caller in the process; progressDialog replaces it and
     * dismissProgressDialog closes it, so only the latest dialog shown through these helpers can
     * be dismissed.
     */
    static ProgressDialog mProgressDialog;

    /**
     * Does nothing when no dialog was ever created; any exception from dismiss is printed and
     * swallowed rather than thrown to the caller.
     */
    public static void dismissProgressDialog() {
        try {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a modal loading dialog that neither the back key nor a touch outside can cancel, so
     * callers must pair it with dismissProgressDialog.
     */
    public static void progressDialog(Context mContext) {
        try {
            // Closes the previous dialog before replacing the shared reference; without this the
            // old one would stay on screen with nothing left to dismiss it.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            mProgressDialog = new ProgressDialog(mContext, R.style.AlertDialogCustom);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("Loading . . .");
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mContext must be a FragmentActivity, otherwise the cast throws ClassCastException. With add
     * true the fragment stacks on top of what is in containerId; otherwise it replaces it.
     */
    public static void addReplaceFragment(Context mContext, Fragment fragment, int containerId, boolean saveStack,
                                          boolean add, boolean animation) {
        FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after this call, so it has to come
        // before add or replace. The arguments are enter, exit, popEnter and popExit, and only
        // enter and popExit get an animation.
        if (animation) transaction.setCustomAnimations(R.anim.left_to_right, 0, 0, R.anim.right_to_left);
        if (add) transaction.add(containerId, fragment);
        else transaction.replace(containerId, fragment);
        if (saveStack) transaction.addToBackStack(null);
        // Allows the commit even after the activity has saved its state, at the cost that this
        // transaction may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as the overload above, but records tag with the fragment so it can later be found by
     * that tag.
     */
    public static void addReplaceFragment(Context mContext, Fragment fragment, int containerId, boolean saveStack,
                                          boolean add, boolean animation, String tag) {
        FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        if (animation) transaction.setCustomAnimations(R.anim.left_to_right, 0, 0, R.anim.right_to_left);
        if (add) transaction.add(containerId, fragment, tag);
        else transaction.replace(containerId, fragment, tag);
        if (saveStack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows a long, sliding snackbar anchored on rlBase, with the drawable background and white
     * text. Any failure while styling is printed, and the snackbar is then not shown.
     */
    public static void showSnackBar(View rlBase, Context context, String msg) {
        try {
            Snackbar snackbar = Snackbar.make(rlBase, msg, Snackbar.LENGTH_LONG).setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            sbView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.green_button_selector, context.getTheme()));
            // Casts to FrameLayout.LayoutParams; if the snackbar's parent uses another params type
            // this throws and the catch below skips show().
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            sbView.setLayoutParams(params);
            // The message TextView is looked up by the Material library's own id, because Snackbar
            // exposes no direct setter for the text color.
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Formats the instant as day-month-year in the device time zone. For example, 0 ms gives
     * "01-01-1970" when the device zone is UTC.
     */
    public static String getDateTimeFromUTC(long timeInMillis) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeInMillis);
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            df.setTimeZone(TimeZone.getDefault());
            return df.format(cal.getTime());
        } catch (Exception e) {
            // The fallback text has a different shape from the normal "dd-MM-yyyy" result, so
            // callers that parse the output must handle both.
            return "00/00/0000, 00:00";
        }
    }
    /**
     * Same formatting and fallback as getDateTimeFromUTC.
     */
    public static String getDateTimeFromUTCJob(long timeInMillis) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeInMillis);
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            df.setTimeZone(TimeZone.getDefault());
            return df.format(cal.getTime());
        } catch (Exception e) {
            return "00/00/0000, 00:00";
        }
    }

    /**
     * Returns Date.toString for the instant, which uses the device time zone and the fixed English
     * "EEE MMM dd HH:mm:ss zzz yyyy" layout.
     */
    public static String getMyDate(long millies)
    {

        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");

        return new Date(millies).toString();

    }

    public static long getCurrentMillies(){

        return System.currentTimeMillis();

    }


/**
 * Inserts one location fix into tLocationTransaction, then trims old rows from that table. Every
 * database method here constructs Db and DBHelper with the context before making its static Db
 * calls.
 */
public static void saveDataToSqlite(Context context, TLocationTransaction tLocationTransaction) {
        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

    String qrery = "insert into tLocationTransaction" +
            "(tripId,status,deviceToken,lat,lng,latlngDate,distanceToUpcomingStation,upcomingStation,upComingStationName) values(?,?,?,?,?,?,?,?,?)";

        // All nine values are bound as strings in the same order as the column list; numbers go
        // through string concatenation, so a change to the column list must be mirrored here.
        Db.execSql(qrery,new String[]{tLocationTransaction.tripId,tLocationTransaction.status,tLocationTransaction.deviceToken,tLocationTransaction.lat+"",tLocationTransaction.lng+"",String.valueOf(tLocationTransaction.latlngDate),tLocationTransaction.distanceToUpcomingStation+"",tLocationTransaction.upcomingStation,tLocationTransaction.upComingStationName});

    // drop rows more than six hours older than this one
    String sixHoursEarlierMillis = (tLocationTransaction.latlngDate - StaticFields.SIX_HOURS)+"";

    // The cutoff is computed from the inserted row's own latlngDate, not from the device clock, so
    // older rows are kept or dropped relative to the newest fix written.
    Db.execSql("delete from tLocationTransaction where latlngDate < "+sixHoursEarlierMillis+";");

    // Runs after both the insert and the trim, so the exported copy reflects the trimmed table.
    DBHelper.exportDatabse("marshall");
}

    /**
     * Returns every buffered fix, newest first, without deleting anything. An empty table gives an
     * empty list.
     */
    public static List<TLocationTransaction> getSqliteDataToSend(Context context) {


        List<TLocationTransaction> tLocationTransactionList = new ArrayList<>();

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        // Orders by latlngDate descending so index 0 is the most recent fix.
        Cursor mCursor1 = Db.rawQuery("SELECT * FROM tLocationTransaction ORDER BY latlngDate DESC;");

        if (mCursor1.moveToFirst()) {
            do {
                TLocationTransaction tLocationTransaction = new TLocationTransaction();
                tLocationTransaction.tripId= mCursor1.getString(mCursor1.getColumnIndex("tripId"));

                tLocationTransaction.deviceToken= mCursor1.getString(mCursor1.getColumnIndex("deviceToken"));

                tLocationTransaction.status= mCursor1.getString(mCursor1.getColumnIndex("status"));

                tLocationTransaction.upComingStationName= mCursor1.getString(mCursor1.getColumnIndex("upComingStationName"));

                // lat, lng and latlngDate are stored as text and parsed here; a null or
                // non-numeric value in any row throws NumberFormatException or
                // NullPointerException out of this method.
                tLocationTransaction.lat = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lat")));

                tLocationTransaction.lng = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lng")));

                tLocationTransaction.latlngDate = Long.valueOf(mCursor1.getString(mCursor1.getColumnIndex("latlngDate")));

                tLocationTransaction.upcomingStation = mCursor1.getString(mCursor1.getColumnIndex("upcomingStation"));

                // getInt converts the stored text back to an int.
                tLocationTransaction.distanceToUpcomingStation = mCursor1.getInt((mCursor1.getColumnIndex("distanceToUpcomingStation")));

                tLocationTransactionList.add(tLocationTransaction);

            } while (mCursor1.moveToNext());
        }

        mCursor1.close();

        return tLocationTransactionList;

    }


    /**
     * Reads up to 50 fixes for a send batch. deleteTopTenData is meant to remove them after a
     * send.
     */
    public static List<TLocationTransaction> getTopTenDataToSend(Context context) {


        List<TLocationTransaction> tLocationTransactionList = new ArrayList<>();

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        // No ORDER BY is given, so which 50 rows come back and in what order is left to SQLite.
        Cursor mCursor1 = Db.rawQuery("SELECT * FROM tLocationTransaction LIMIT 50;");

        if (mCursor1.moveToFirst()) {
            do {
                TLocationTransaction tLocationTransaction = new TLocationTransaction();
                tLocationTransaction.tripId= mCursor1.getString(mCursor1.getColumnIndex("tripId"));

                tLocationTransaction.deviceToken= mCursor1.getString(mCursor1.getColumnIndex("deviceToken"));

                tLocationTransaction.status= mCursor1.getString(mCursor1.getColumnIndex("status"));

                tLocationTransaction.lat = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lat")));

                tLocationTransaction.lng = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lng")));

                tLocationTransaction.latlngDate = Long.valueOf(mCursor1.getString(mCursor1.getColumnIndex("latlngDate")));

                tLocationTransaction.upcomingStation = mCursor1.getString(mCursor1.getColumnIndex("upcomingStation"));

                tLocationTransaction.upComingStationName = mCursor1.getString(mCursor1.getColumnIndex("upComingStationName"));

                tLocationTransaction.distanceToUpcomingStation = mCursor1.getInt((mCursor1.getColumnIndex("distanceToUpcomingStation")));

                tLocationTransactionList.add(tLocationTransaction);

            } while (mCursor1.moveToNext());
        }

        mCursor1.close();

        return tLocationTransactionList;

    }

    /**
     * Same mapping as getTopTenDataToSend, but reads up to 100 rows from tLocationHistory. It
     * pairs with deleteTopTenHistoryData.
     */
    public static List<TLocationTransaction> getTopTenHistoryDataToSend(Context context) {


        List<TLocationTransaction> tLocationTransactionList = new ArrayList<>();

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        // Also unordered, so the batch is not guaranteed to be the oldest or newest history rows.
        Cursor mCursor1 = Db.rawQuery("SELECT * FROM tLocationHistory LIMIT 100;");

        if (mCursor1.moveToFirst()) {
            do {
                TLocationTransaction tLocationTransaction = new TLocationTransaction();
                tLocationTransaction.tripId= mCursor1.getString(mCursor1.getColumnIndex("tripId"));

                tLocationTransaction.deviceToken= mCursor1.getString(mCursor1.getColumnIndex("deviceToken"));

                tLocationTransaction.status= mCursor1.getString(mCursor1.getColumnIndex("status"));

                tLocationTransaction.lat = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lat")));

                tLocationTransaction.lng = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lng")));

                tLocationTransaction.latlngDate = Long.valueOf(mCursor1.getString(mCursor1.getColumnIndex("latlngDate")));

                tLocationTransaction.upcomingStation = mCursor1.getString(mCursor1.getColumnIndex("upcomingStation"));

                tLocationTransaction.upComingStationName = mCursor1.getString(mCursor1.getColumnIndex("upComingStationName"));

                tLocationTransaction.distanceToUpcomingStation = mCursor1.getInt((mCursor1.getColumnIndex("distanceToUpcomingStation")));

                tLocationTransactionList.add(tLocationTransaction);

            } while (mCursor1.moveToNext());
        }

        mCursor1.close();

        return tLocationTransactionList;

    }


    /**
     * Empties both location tables, current and history, and then exports. Station and route point
     * tables are not touched.
     */
    public static void deleteSQLite(Context context) {

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        String qrery = "delete from tLocationTransaction;";

        Db.execSql(qrery);

        qrery = "delete from tLocationHistory ";

        Db.execSql(qrery);

        DBHelper.exportDatabse("marshall");

    }
    /**
     * Deletes by timestamp rather than by row id: any row in tLocationTransaction with the same
     * latlngDate as a listed fix is removed, even if it was not in the batch. An empty list
     * deletes nothing but still exports.
     */
    public static void deleteTopTenData(Context context, List<TLocationTransaction> tLocationTransactionList) {

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        for(int i = 0;i<tLocationTransactionList.size();i++){

            // latlngDate is a long concatenated directly into the SQL, so the statement is
            // numeric; for example 1700000000000 yields "... where latlngDate = 1700000000000;".
            String qrery = "delete from tLocationTransaction where latlngDate = "+tLocationTransactionList.get(i).latlngDate+";";

            Log.e("deleteTopTenData", "deleteTopTenData: "+i );
            Db.execSql(qrery);


        }


        DBHelper.exportDatabse("marshall");

    }

    /**
     * The tLocationHistory counterpart of deleteTopTenData, with the same timestamp-match rule.
     */
    public static void deleteTopTenHistoryData(Context context, List<TLocationTransaction> tLocationTransactionList) {

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        for(int i = 0;i<tLocationTransactionList.size();i++){

            String qrery = "delete from tLocationHistory where latlngDate = "+tLocationTransactionList.get(i).latlngDate+";";

            Log.e("deleteTopTenData", "deleteTopTenData: "+i );
            Db.execSql(qrery);


        }


        DBHelper.exportDatabse("marshall");

    }

    /**
     * Rebuilds tStationMasterTable from the given list, in list order. It reads
     * StaticFields.getTripData.trip.stationHostAction, so that trip must already be loaded or this
     * throws NullPointerException.
     */
    public static void saveStationListToSqlite(List<TStationMaster> tStationMasters, Context context) {

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");


        String qrery = "delete from tStationMasterTable";

        Db.execSql(qrery);

        for(int i = 0 ;i<tStationMasters.size();i++){

            Log.e("My Index", "saveStationListToSqlite: "+i );

            Log.e("saveStationListToSqlite", "saveStationListToSqlite: "+StaticFields.getTripData.trip.stationHostAction.size() );

            // The first N stations are marked YES, where N is the number of station host actions.
            // For example, 5 stations and 2 host actions give YES for indexes 0 and 1 and NO for 2
            // to 4. Stations are assumed to be passed in route order.
            if(i<StaticFields.getTripData.trip.stationHostAction.size()){

                tStationMasters.get(i).Status = "YES";

            }else{

                tStationMasters.get(i).Status = "NO";

            }

            String sq_querry = "insert into tStationMasterTable" +
                    "(StationID,Latitude,Longitude,Status) values(?,?,?,?)";

            // Status is also written back into the caller's objects. StationName is not stored, so
            // rows read back from this table have no name.
            Db.execSql(sq_querry,new String[]{tStationMasters.get(i).StationID, tStationMasters.get(i).Latitude+"", tStationMasters.get(i).Longitude+"", tStationMasters.get(i).Status});


        }

        DBHelper.exportDatabse("marshall");

    }

    /**
     * Empties the station table only; route points and location rows stay.
     */
    public static void deleteStationSQLite(Context context) {

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        String qrery = "delete from tStationMasterTable";

        Db.execSql(qrery);

        DBHelper.exportDatabse("marshall");

    }

    /**
     * Returns the great-circle distance between two lat/lng points in degrees, truncated to int.
     * For one degree of latitude on the same meridian, the arc is 1 degree, so the result is 60 *
     * 1.1515 * 1000 = 69090.
     */
    public static int calculateArialDistance(double lat1, double lon1, double lat2, double lon2) {
        // spherical law of cosines, degrees scaled by 60 * 1.1515 * 1000
        double theta = lon1 - lon2;
        // Spherical cosine rule: sin(lat1)sin(lat2) + cos(lat1)cos(lat2)cos(dLon) is the cosine of
        // the central angle. For identical points it is 1, so acos gives 0 and the result is 0.
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // If rounding pushes the sum slightly above 1, Math.acos returns NaN; the int cast below
        // then turns NaN into 0.
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515 * 1000;
        // The cast truncates toward zero, so 69090.9 becomes 69090.
        return (int) dist;
    }

    /**
     * Degrees to radians; 180 becomes PI.
     */
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Downloads an APK into the public Downloads folder through DownloadManager. When a download
     * completes, it starts the package installer only if the APK's signatures equal the installed
     * app's.
     */
    public static void updateApplication(final Context context){
        // The target is a fixed file name under the public Downloads directory; the receiver below
        // rebuilds the same path from this URI.
        String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        String fileName = "marshallApp.apk";
        destination += fileName;
        final Uri uri = Uri.parse("file://" + destination);

        // Removes any earlier copy at the same path before the new download is enqueued.
        File file = new File(destination);
        if (file.exists())
            file.delete();

        Log.e("Donwnload", "updateApplication: 1");



        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://tracer.example/v1/marshalApp/download"));

        request.setDescription("Downloading");
        request.setTitle("MarshalApp");

        Log.e("Donwnload", "updateApplication: 2");

        request.setDestinationUri(uri);

        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // The id is kept so the receiver can ask the manager for the finished file's content URI.
        final long downloadId = manager.enqueue(request);


        Log.e("Donwnload", "updateApplication: 3");

        // Runs on a download-complete broadcast. It does not read the id carried by the intent, so
        // it reacts to the first completion broadcast it receives and unregisters itself.
        BroadcastReceiver onComplete = new BroadcastReceiver() {

            public void onReceive(Context ctxt, Intent intent) {

                // Takes the URI text from the last slash to the end, giving "/marshallApp.apk";
                // the substring(1) below drops the slash.
                String dd = uri.toString().substring(uri.toString().lastIndexOf("/"),uri.toString().length());

                // Rebuilds the file path from external storage root plus "/Download/", which is
                // where the public Downloads directory normally sits, for the signature check.
                File apkFile = new File(Environment.getExternalStorageDirectory()+"/Download/"+dd.substring(1,dd.length()));

                // Install is aborted when the archive cannot be parsed, carries no signatures, or
                // its signatures differ from this app's.
                if (!hasInstalledAppSignature(context, apkFile)) {

                    Log.e("Donwnload", "updateApplication: signature mismatch");

                    // Unregistering on this early path too keeps the receiver from firing again on
                    // later downloads.
                    context.unregisterReceiver(this);

                    return;
                }

                Intent install = new Intent(Intent.ACTION_VIEW);

                install.setDataAndType(manager.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive");

                // NEW_TASK is needed because context may not be an Activity; the read grant lets
                // the installer open the content URI.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                context.startActivity(install);

                Log.e("mAIN", "onReceive:" + uri+"dd"+dd.substring(1,dd.length()));

                // Unregisters after starting the installer, so a single broadcast triggers at most
                // one install attempt.
                context.unregisterReceiver(this);

                Log.e("Donwnload", "updateApplication: 3");



            }

        };

        // The receiver is registered only after enqueue, on the same context it later unregisters
        // from.
        context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * Compares the signatures of an APK file with those of the installed app. Any exception gives
     * false.
     */
    private static boolean hasInstalledAppSignature(Context context, File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            // Parses the archive on disk without installing it; null means the file is missing or
            // not a readable package.
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // An archive without signatures is rejected outright rather than compared.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0)
                return false;
            // Reads the signatures this running package was installed with.
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same count and order, comparing each Signature by value.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Turns the trip's route into station rows in route order, all starting as NO.
     * saveStationListToSqlite then decides which become YES.
     */
    public static List<TStationMaster> getStationMasterList(GetTripData getTripData) {

        List<TStationMaster> tStationMasterList = new ArrayList<>();

        for(int i = 0 ;i<getTripData.route.size();i++){

            TStationMaster tStationMaster = new TStationMaster();

            tStationMaster.StationID = getTripData.route.get(i).station._id;

            tStationMaster.Latitude = getTripData.route.get(i).station.lat;

            tStationMaster.Longitude = getTripData.route.get(i).station.lng;

            tStationMaster.StationName = getTripData.route.get(i).station.name;

            // Every station starts unreached; the YES marks are applied later from the host action
            // count or by the update methods.
            tStationMaster.Status = "NO";

            tStationMasterList.add(tStationMaster);

        }

return tStationMasterList;

    }

    /**
     * Returns a copy of the first NO row in tStationMasterTable, or null when the table is empty
     * or every row is YES.
     */
    public static TStationMaster getUpcomingStationID(Context context){

                Db database = new Db(context);
                DBHelper helper = new DBHelper(context, "marshall");

                List<TStationMaster> tStationMasterList = new ArrayList<>();


                // No ORDER BY, so "first" relies on SQLite returning rows in insertion order,
                // which saveStationListToSqlite makes route order.
                String myQuerry = "Select * from tStationMasterTable";

                Cursor mCursor1 = Db.rawQuery(myQuerry);



                    if (mCursor1.moveToFirst()) {
                        do {

                            TStationMaster tStationMaster = new TStationMaster();

                            tStationMaster.Status = mCursor1.getString(mCursor1.getColumnIndex("Status"));

                            tStationMaster.StationID = mCursor1.getString(mCursor1.getColumnIndex("StationID"));

                            tStationMaster.Latitude = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("Latitude")));

                            tStationMaster.Longitude = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("Longitude")));


                            tStationMasterList.add(tStationMaster);

                        } while (mCursor1.moveToNext());
                    }

                mCursor1.close();


                if(tStationMasterList.size()>0)
                for (int i = 0; i < tStationMasterList.size(); i++) {

                    // A null Status column would throw NullPointerException here;
                    // saveStationListToSqlite always writes YES or NO.
                    if (tStationMasterList.get(i).Status.equalsIgnoreCase("NO")) {

                       // Returns a fresh copy holding only ID, status and coordinates; name and
                       // distance stay unset.
                       TStationMaster tStationMaster = new TStationMaster();

                        tStationMaster.Status = tStationMasterList.get(i).Status;

                        tStationMaster.StationID = tStationMasterList.get(i).StationID;

                        tStationMaster.Latitude = tStationMasterList.get(i).Latitude;

                        tStationMaster.Longitude = tStationMasterList.get(i).Longitude;

                        Log.e("getUpcomingStationID", "getUpcomingStationID: " );

return tStationMaster;



                    }

                }

        // Reached when no row has Status NO.
        return null;
    }

    /**
     * Marks one station as reached by its ID. An unknown ID changes no rows but still exports.
     */
    public static void UpdateStation(Context context,String stationID) {

        Log.e("UpdateStation", "UpdateStation: UpdateStation");

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        String query1 = "Update tStationMasterTable set Status = 'YES' where StationID = ?;";
        Log.e("query1", "UpdateStation: " + query1.toString());

                        Db.execSql(query1, new String[]{stationID});

        Log.e("Querry", "UpdateStation: SUCCESS");


        DBHelper.exportDatabse("marshall");



    }

    /**
     * Returns the position of the first NO row in table order. It also returns 0 when the table is
     * empty or every row is YES, which is the same value as when the first row is NO.
     */
    public static int getUpcomingStationIndex(Context context){

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        List<TStationMaster> tStationMasterList = new ArrayList<>();


        String myQuerry = "Select * from tStationMasterTable";

        Cursor mCursor1 = Db.rawQuery(myQuerry);



        if (mCursor1.moveToFirst()) {
            do {

                TStationMaster tStationMaster = new TStationMaster();

                tStationMaster.Status = mCursor1.getString(mCursor1.getColumnIndex("Status"));

                tStationMaster.StationID = mCursor1.getString(mCursor1.getColumnIndex("StationID"));

                tStationMaster.Latitude = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("Latitude")));

                tStationMaster.Longitude = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("Longitude")));

                tStationMaster.distance = 0;

                Log.e("Station Index", "getUpcomingStationIndex: "+tStationMaster.Status+"  "+tStationMaster.StationID);


                tStationMasterList.add(tStationMaster);

            } while (mCursor1.moveToNext());
        }

        mCursor1.close();


        if(tStationMasterList.size()>0)
            for (int i = 0; i < tStationMasterList.size(); i++) {

                // Case-insensitive, so "no" or "No" count as unreached too.
                if (tStationMasterList.get(i).Status.equalsIgnoreCase("NO")) {


                    return i;


                }

            }

// The no-match fallback of 0 must not be read as "station 0 is upcoming" without checking the
// table first.
return 0;
    }

    /**
     * Returns all station rows in table order with distance reset to 0. StationName is not stored,
     * so it stays unset.
     */
    public static List<TStationMaster> getStationMasterListSqlite(Context context) {

        List<TStationMaster> tStationMasterList = new ArrayList<>();

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        String myQuerry = "Select * from tStationMasterTable";

        Cursor mCursor1 = Db.rawQuery(myQuerry);

        if (mCursor1.moveToFirst()) {
            do {

                TStationMaster tStationMaster = new TStationMaster();

                tStationMaster.Status = mCursor1.getString(mCursor1.getColumnIndex("Status"));

                tStationMaster.StationID = mCursor1.getString(mCursor1.getColumnIndex("StationID"));

                tStationMaster.Latitude = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("Latitude")));

                tStationMaster.Longitude = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("Longitude")));

                tStationMaster.distance = 0;

                Log.e("Station Index", "getUpcomingStationIndex: "+tStationMaster.Status+"  "+tStationMaster.StationID);


                tStationMasterList.add(tStationMaster);

            } while (mCursor1.moveToNext());
        }

        mCursor1.close();

        return tStationMasterList;

    }


    /**
     * Marks every station at list positions 0 to index as YES, matching by StationID. For example,
     * index 2 with 5 stations marks 0, 1 and 2. A negative index marks none, and an index past the
     * end marks all.
     */
    public static void updateAllStation(Context context, int index ,List<TStationMaster> tStationMasterList){

        if(tStationMasterList.size()>0){

            Db database = new Db(context);
            DBHelper helper = new DBHelper(context, "marshall");

            for(int i = 0 ;i<tStationMasterList.size();i++){

                // The loop still visits every element; only those up to index produce an update.
                if(i<=index){

                    String query1 = "Update tStationMasterTable set Status = 'YES' where StationID = ?;";

                    Log.e("query1", "UpdateStation: " + query1.toString());

                    Db.execSql(query1, new String[]{tStationMasterList.get(i).StationID});

                    Log.e("Querry", "UpdateStation: SUCCESS");

                }

            }

            DBHelper.exportDatabse("marshall");



        }

    }

    /**
     * Finishes the activity and opens this app's store page, first with the market: scheme. If no
     * activity handles it, it falls back to the https store page.
     */
    public static void openPlayStore(Activity activity){

        final String appPackageName = activity.getPackageName();

        try {
            // finish only schedules the activity's end, so startActivity on the same activity
            // still works right after it.
            activity.finish();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {


            activity.finish();
            // Only reached when no app handles the market: URI, typically on devices without the
            // store app.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Loads every row of RoutePointsTable in table order; an empty table gives an empty list.
     */
    public static List<RoutePoints> getRoutePointList(Context context) {

        List<RoutePoints> routePointsList = new ArrayList<>();

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        String myQuerry = "SELECT * FROM RoutePointsTable";

        Cursor mCursor1 = Db.rawQuery(myQuerry);

        if (mCursor1.moveToFirst()) {
            do {

                RoutePoints routePoints = new RoutePoints();

                routePoints.stationId = mCursor1.getString(mCursor1.getColumnIndex("stationId"));

                routePoints.lat = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lat")));

                routePoints.lng = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lng")));

                routePoints.type = mCursor1.getString(mCursor1.getColumnIndex("type"));


                routePoints.upComingStationID = mCursor1.getString(mCursor1.getColumnIndex("upComingStationID"));

                routePoints.Status  = mCursor1.getString(mCursor1.getColumnIndex("Status"));

                routePoints.upComingStationName = mCursor1.getString(mCursor1.getColumnIndex("upComingStationName"));

                routePointsList.add(routePoints);

            } while (mCursor1.moveToNext());
        }

        mCursor1.close();

        return routePointsList;


    }

    /**
     * Copies each route point and adds its aerial distance from the current position. Output order
     * and size match the input, and an empty input gives an empty list.
     */
    public static List<RoutePointDistance> caculateTotalRoutePointDistance(List<RoutePoints> routePointsList,double current_lat,double current_long) {

        List<RoutePointDistance> routePointDistanceList = new ArrayList<>();

        if(routePointsList.size()>0)

        for(int i = 0 ; i<routePointsList.size();i++){

            RoutePointDistance routePointDistance = new RoutePointDistance();

            routePointDistance.stationId = routePointsList.get(i).stationId;

            routePointDistance.lat = routePointsList.get(i).lat;

            routePointDistance.lng = routePointsList.get(i).lng;

            routePointDistance.type = routePointsList.get(i).type;

            routePointDistance.upComingStationID = routePointsList.get(i).upComingStationID;

            routePointDistance.upComingStationName = routePointsList.get(i).upComingStationName;

            routePointDistance.Status  = routePointsList.get(i).Status;

            // Distance is measured from the current fix to the point using calculateArialDistance,
            // so its scale is the same as that method's.
            routePointDistance.distance =  calculateArialDistance(current_lat,current_long,routePointsList.get(i).lat,routePointsList.get(i).lng);

            routePointDistanceList.add(routePointDistance);



        }



        return routePointDistanceList;


    }

    /**
     * Marks every route point at positions 0 to mark_index as YES in RoutePointsTable, matching by
     * stationId. The list is expected to be in table order, as returned by
     * caculateTotalRoutePointDistance.
     */
    public static void  markEverythingBeforeReachedRoutePoint(List<RoutePointDistance> routePointDistanceList,int mark_index,Context context){

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");


            for(int j = 0;j<routePointDistanceList.size();j++){

                if(j<=mark_index){

                    // SQLite column names are case-insensitive, so StationID here addresses the
                    // same column read as stationId in getRoutePointList.
                    String query = "Update RoutePointsTable set Status = 'YES' where StationID = ?;";

                    Log.e("query", "markEverythingBeforeReachedRoutePoint: "+query );

                    Db.execSql(query, new String[]{routePointDistanceList.get(j).stationId});

                }



            }



        DBHelper.exportDatabse("marshall");

    }

    /**
     * Marks the route point rows whose StationID equals the fix's upcomingStation as YES, then
     * exports.
     */
    public static void  markFirstStation(TLocationTransaction tLocationTransaction,int mark_index,Context context){

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

            String query = "Update RoutePointsTable set Status = 'YES' where StationID = ?;";

            Log.e("query", "markEverythingBeforeReachedRoutePoint: "+query );

            // Every row sharing that station ID is updated, since the match is by ID alone.
            Db.execSql(query, new String[]{tLocationTransaction.upcomingStation});


        DBHelper.exportDatabse("marshall");


    }

    /**
     * Returns fixes from roughly the last 55 seconds, then clears tLocationTransaction entirely.
     */
    public static List<TLocationTransaction> getLiveDataToSend(Context context) {


       // The window start comes from the device clock. For example, at 1,000,000 ms the window
       // keeps rows with latlngDate above 945,000.
       long windowStartMillis = getCurrentMillies() - 55000;

        List<TLocationTransaction> tLocationTransactionList = new ArrayList<>();

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        // The bound is written as a quoted literal inside the SQL, so the comparison follows
        // SQLite's affinity rules for the latlngDate column.
        Cursor mCursor1 = Db.rawQuery("SELECT * FROM tLocationTransaction where latlngDate > \""+windowStartMillis+"\";");

        if (mCursor1.moveToFirst()) {
            do {
                TLocationTransaction tLocationTransaction = new TLocationTransaction();
                tLocationTransaction.tripId= mCursor1.getString(mCursor1.getColumnIndex("tripId"));

                tLocationTransaction.deviceToken= mCursor1.getString(mCursor1.getColumnIndex("deviceToken"));

                tLocationTransaction.status= mCursor1.getString(mCursor1.getColumnIndex("status"));

                tLocationTransaction.lat = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lat")));

                tLocationTransaction.lng = Double.valueOf(mCursor1.getString(mCursor1.getColumnIndex("lng")));

                tLocationTransaction.latlngDate = Long.valueOf(mCursor1.getString(mCursor1.getColumnIndex("latlngDate")));

                tLocationTransaction.upcomingStation = mCursor1.getString(mCursor1.getColumnIndex("upcomingStation"));

                tLocationTransaction.upComingStationName = mCursor1.getString(mCursor1.getColumnIndex("upComingStationName"));

                tLocationTransaction.distanceToUpcomingStation = mCursor1.getInt((mCursor1.getColumnIndex("distanceToUpcomingStation")));

                tLocationTransactionList.add(tLocationTransaction);

            } while (mCursor1.moveToNext());
        }

        mCursor1.close();

        // Deletes every row, including older ones outside the window that were not returned. A
        // second call right after this one returns an empty list unless new fixes arrive. No
        // export follows this delete.
        Db.execSql("delete from tLocationTransaction");

        return tLocationTransactionList;

    }

    /**
     * The tLocationHistory counterpart of saveDataToSqlite: same columns, same bound order, and
     * the same six-hour trim relative to the inserted row.
     */
    public static void saveHistoryData(Context context, TLocationTransaction tLocationTransaction) {

        Db database = new Db(context);
        DBHelper helper = new DBHelper(context, "marshall");

        String qrery = "insert into tLocationHistory" +
                "(tripId,status,deviceToken,lat,lng,latlngDate,distanceToUpcomingStation,upcomingStation,upComingStationName) values(?,?,?,?,?,?,?,?,?)";

        Db.execSql(qrery,new String[]{tLocationTransaction.tripId,tLocationTransaction.status,tLocationTransaction.deviceToken,tLocationTransaction.lat+"",tLocationTransaction.lng+"",String.valueOf(tLocationTransaction.latlngDate),tLocationTransaction.distanceToUpcomingStation+"",tLocationTransaction.upcomingStation,tLocationTransaction.upComingStationName});

        // drop rows more than six hours older than this one
        String sixHoursEarlierMillis = (tLocationTransaction.latlngDate - StaticFields.SIX_HOURS)+"";

        // As in saveDataToSqlite, the cutoff is relative to this row's latlngDate rather than the
        // current time.
        Db.execSql("delete from tLocationHistory where latlngDate < "+sixHoursEarlierMillis+";");

        DBHelper.exportDatabse("marshall");


    }

    /**
     * Formats milliseconds with a caller-supplied pattern in the default locale and time zone. An
     * invalid pattern throws IllegalArgumentException.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Converts each update entry into zero to four timeline items, in the fixed order eta,
     * comments, status, attachment; display text includes the job name. A missing update,
     * jobTrackerId, createdOn, createdByUser or name throws JSONException.
     */
    public static List<AuditTimeline> processUpdateData(JSONArray extArray, List<com.galletec.zingbusproduction.AuditFlow.Models.Jobs> jobsList) throws JSONException {

        List<AuditTimeline> auditTimelineList = new ArrayList<>();

        // Every entry is processed independently; one entry with both etaDate and status yields
        // two separate items sharing date, user and job.
        for(int poi = 0;poi<extArray.length();poi++){

            JSONObject jsonObject = extArray.getJSONObject(poi);

            JSONObject updateObject = jsonObject.getJSONObject("update");


            if(updateObject.has("etaDate")){

                AuditTimeline auditTimeline = new AuditTimeline();

                // An unknown jobTrackerId yields an empty job name rather than an error.
                auditTimeline.job_name = getJobNameFromId(jsonObject.getString("jobTrackerId"),jobsList);

                auditTimeline.date = jsonObject.getLong("createdOn");

                JSONObject jsonObject_1 =  jsonObject.getJSONObject("createdByUser");

                auditTimeline.user_name = jsonObject_1.getString("name");

                auditTimeline.comments = "";

                auditTimeline.audio = false;

                auditTimeline.image = false;

                auditTimeline.video = false;

                // Adds 86399999 ms, one millisecond short of 24 hours. For example, etaDate 1000
                // gives 86400999.
                auditTimeline.eta = updateObject.getLong("etaDate")+86399999;


                auditTimeline.status = "";

                auditTimeline.displayLog = auditTimeline.user_name+" has updated eta of "+auditTimeline.job_name;

                auditTimeline.displayLog2 = "* "+UsedMethods.getDate(auditTimeline.eta,"dd MMM")+" *";

                auditTimelineList.add(auditTimeline);


            }

            // Comment items keep eta at 0 and put the remark text in both comments and
            // displayLog2.
            if(updateObject.has("comments")){

                AuditTimeline auditTimeline = new AuditTimeline();

                auditTimeline.job_name = getJobNameFromId(jsonObject.getString("jobTrackerId"),jobsList);

                auditTimeline.date = jsonObject.getLong("createdOn");

                JSONObject jsonObject_1 =  jsonObject.getJSONObject("createdByUser");

                auditTimeline.user_name = jsonObject_1.getString("name");

                auditTimeline.comments = updateObject.getString("comments");

                auditTimeline.audio = false;

                auditTimeline.image = false;

                auditTimeline.video = false;

                auditTimeline.eta = 0l;


                auditTimeline.status = "";

                auditTimeline.displayLog = auditTimeline.user_name+" has updated remarks on "+auditTimeline.job_name;

                auditTimeline.displayLog2 = "* "+auditTimeline.comments +" *";

                auditTimelineList.add(auditTimeline);


            }


            // The raw status string is shown between asterisks, for example "* done *" for status
            // "done".
            if(updateObject.has("status")){

                AuditTimeline auditTimeline = new AuditTimeline();

                auditTimeline.job_name = getJobNameFromId(jsonObject.getString("jobTrackerId"),jobsList);

                auditTimeline.date = jsonObject.getLong("createdOn");

                JSONObject jsonObject_1 =  jsonObject.getJSONObject("createdByUser");

                auditTimeline.user_name = jsonObject_1.getString("name");

                auditTimeline.comments = "";

                auditTimeline.audio = false;

                auditTimeline.image = false;

                auditTimeline.video = false;

                auditTimeline.eta = 0l;

                auditTimeline.status = updateObject.getString("status");

                auditTimeline.displayLog = auditTimeline.user_name+" has updated status of "+auditTimeline.job_name;

                auditTimeline.displayLog2 = "* "+auditTimeline.status +" *";

                auditTimelineList.add(auditTimeline);

            }

            // Only the first attachment is inspected; any further attachments in the same update
            // produce no items. An empty attachments array throws JSONException.
            if(updateObject.has("attachments")){

                AuditTimeline auditTimeline = new AuditTimeline();

                auditTimeline.job_name = getJobNameFromId(jsonObject.getString("jobTrackerId"),jobsList);

                auditTimeline.date = jsonObject.getLong("createdOn");

                JSONObject jsonObject_1 =  jsonObject.getJSONObject("createdByUser");

                auditTimeline.user_name = jsonObject_1.getString("name");

                auditTimeline.comments = "";

                // The three type checks are mutually exclusive, so one item at most is added; a
                // type other than image, video or audio adds nothing. Attachment items leave eta
                // and status unset.
                if(updateObject.getJSONArray("attachments").getJSONObject(0).getString("type").equalsIgnoreCase("image")){

                    auditTimeline.audio = false;

                    auditTimeline.image = true;

                    auditTimeline.video = false;

                    auditTimeline.displayLog = auditTimeline.user_name+" has added image on "+auditTimeline.job_name;

                    auditTimeline.displayLog2 = "";

                    auditTimelineList.add(auditTimeline);



                }

                if(updateObject.getJSONArray("attachments").getJSONObject(0).getString("type").equalsIgnoreCase("video")){

                    auditTimeline.audio = false;

                    auditTimeline.image = false;

                    auditTimeline.video = true;

                    auditTimeline.displayLog = auditTimeline.user_name+" has added video on "+auditTimeline.job_name;

                    auditTimeline.displayLog2 = "";

                    auditTimelineList.add(auditTimeline);

                }

                if(updateObject.getJSONArray("attachments").getJSONObject(0).getString("type").equalsIgnoreCase("audio")){

                    auditTimeline.audio = true;

                    auditTimeline.image = false;

                    auditTimeline.video = false;

                    auditTimeline.displayLog = auditTimeline.user_name+" has added audio on "+auditTimeline.job_name;

                    auditTimeline.displayLog2 = "";

                    auditTimelineList.add(auditTimeline);
                }


            }



        }

        // Logs only the last built item's text, and skips the log when nothing was built.
        if(!auditTimelineList.isEmpty())
            Log.e("TAG", "processUpdateData: 999999 " +"  "+auditTimelineList.get(auditTimelineList.size()-1).displayLog);

        return auditTimelineList;

    }

    /**
     * Same parsing as processUpdateData, but the order is comments, eta, status, attachment, and
     * the display text leaves out the job name even though job_name is still filled.
     */
    public static List<AuditTimeline> processUpdateJobData(JSONArray extArray, List<Jobs> jobsList) throws JSONException {

        List<AuditTimeline> auditTimelineList = new ArrayList<>();

        for(int poi = 0;poi<extArray.length();poi++){


            JSONObject jsonObject = extArray.getJSONObject(poi);

            JSONObject updateObject = jsonObject.getJSONObject("update");

            // Here remarks come first, so for an entry with both comments and etaDate the remark
            // item precedes the eta item.
            if(updateObject.has("comments")){

                AuditTimeline auditTimeline = new AuditTimeline();

                auditTimeline.job_name = getJobNameFromId(jsonObject.getString("jobTrackerId"),jobsList);

                auditTimeline.date = jsonObject.getLong("createdOn");

                JSONObject jsonObject_1 =  jsonObject.getJSONObject("createdByUser");

                auditTimeline.user_name = jsonObject_1.getString("name");

                auditTimeline.comments = updateObject.getString("comments");

                auditTimeline.audio = false;

                auditTimeline.image = false;

                auditTimeline.video = false;

                auditTimeline.eta = 0l;

                auditTimeline.status = "";

                // Text without the job name, for a view that already shows one job.
                auditTimeline.displayLog = auditTimeline.user_name+" has updated remarks";

                auditTimeline.displayLog2 = "* "+auditTimeline.comments+" *";

                auditTimelineList.add(auditTimeline);


            }

            if(updateObject.has("etaDate")){

                AuditTimeline auditTimeline = new AuditTimeline();

                auditTimeline.job_name = getJobNameFromId(jsonObject.getString("jobTrackerId"),jobsList);

                auditTimeline.date = jsonObject.getLong("createdOn");

                JSONObject jsonObject_1 =  jsonObject.getJSONObject("createdByUser");

                auditTimeline.user_name = jsonObject_1.getString("name");

                auditTimeline.comments = "";

                auditTimeline.audio = false;

                auditTimeline.image = false;

                auditTimeline.video = false;

                auditTimeline.eta = updateObject.getLong("etaDate")+86399999;

                auditTimeline.status = "";

                auditTimeline.displayLog = auditTimeline.user_name+" has updated eta";

                auditTimeline.displayLog2 = "* "+ UsedMethods.getDate(auditTimeline.eta,"dd MMM")+" *";

                auditTimelineList.add(auditTimeline);


            }


            if(updateObject.has("status")){

                AuditTimeline auditTimeline = new AuditTimeline();

                auditTimeline.job_name = getJobNameFromId(jsonObject.getString("jobTrackerId"),jobsList);

                auditTimeline.date = jsonObject.getLong("createdOn");

                JSONObject jsonObject_1 =  jsonObject.getJSONObject("createdByUser");

                auditTimeline.user_name = jsonObject_1.getString("name");

                auditTimeline.comments = "";

                auditTimeline.audio = false;

                auditTimeline.image = false;

                auditTimeline.video = false;

                auditTimeline.eta = 0l;

                auditTimeline.status = updateObject.getString("status");

                auditTimeline.displayLog = auditTimeline.user_name+" has updated status";

                auditTimeline.displayLog2 = "* "+auditTimeline.status +" *";

                auditTimelineList.add(auditTimeline);

            }

            if(updateObject.has("attachments")){

                AuditTimeline auditTimeline = new AuditTimeline();

                auditTimeline.job_name = getJobNameFromId(jsonObject.getString("jobTrackerId"),jobsList);

                auditTimeline.date = jsonObject.getLong("createdOn");

                JSONObject jsonObject_1 =  jsonObject.getJSONObject("createdByUser");

                auditTimeline.user_name = jsonObject_1.getString("name");

                auditTimeline.comments = "";

                if(updateObject.getJSONArray("attachments").getJSONObject(0).getString("type").equalsIgnoreCase("image")){

                    auditTimeline.audio = false;

                    auditTimeline.image = true;

                    auditTimeline.video = false;

                    auditTimeline.displayLog = auditTimeline.user_name+" has added an image";

                    auditTimeline.displayLog2 = "";

                    auditTimelineList.add(auditTimeline);



                }

                if(updateObject.getJSONArray("attachments").getJSONObject(0).getString("type").equalsIgnoreCase("video")){

                    auditTimeline.audio = false;

                    auditTimeline.image = false;

                    auditTimeline.video = true;

                    auditTimeline.displayLog = auditTimeline.user_name+" has added a video";

                    auditTimeline.displayLog2 = "";

                    auditTimelineList.add(auditTimeline);

                }

                if(updateObject.getJSONArray("attachments").getJSONObject(0).getString("type").equalsIgnoreCase("audio")){

                    auditTimeline.audio = true;

                    auditTimeline.image = false;

                    auditTimeline.video = false;

                    auditTimeline.displayLog = auditTimeline.user_name+" has added an audio";

                    auditTimeline.displayLog2 = "";

                    auditTimelineList.add(auditTimeline);
                }


            }



        }

        return auditTimelineList;

    }

    /**
     * Linear search with no early exit, so when several jobs share an id (compared
     * case-insensitively) the last match wins. No match gives "". A null id throws
     * NullPointerException.
     */
    private static String getJobNameFromId(String id , List<com.galletec.zingbusproduction.AuditFlow.Models.Jobs> jobsList){

        String job_name = "";

        for(int i = 0;i<jobsList.size();i++){

            // A job with a null _id never matches, since equalsIgnoreCase(null) returns false.
            if(id.equalsIgnoreCase(jobsList.get(i)._id)){

                job_name = jobsList.get(i).name;

            }

        }

        return job_name;



    }
}
