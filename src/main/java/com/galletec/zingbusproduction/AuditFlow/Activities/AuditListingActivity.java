/*
 * Lists audits fetched from a server in a tabbed screen of open, closed and new audits, with
 * pull-to-refresh and a date-range filter. Every fetch, whether from onCreate, refresh, the filter
 * dialog or onResume, goes through NetworkConnections under Events.GET_AUDIT_JOBS and comes back
 * to getApiData or getErrorData, which stop the loading indicators. getApiData empties and refills
 * the instance lists through parseAuditArray and parseJobList, sorts them, publishes the open and
 * new lists to StaticFields, shows the open list, and adds or removes tabs to match which lists
 * have items. onTabSelected later swaps the RecyclerView adapter to the list whose tab was chosen.
 */
package com.galletec.zingbusproduction.AuditFlow.Activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.android.material.tabs.TabLayout;
import com.galletec.zingbusproduction.AuditFlow.Adapters.AuditAdapterNew;
import com.galletec.zingbusproduction.AuditFlow.Models.Attachments;
import com.galletec.zingbusproduction.AuditFlow.Models.Jobs;
import com.galletec.zingbusproduction.AuditFlow.Models.JobsMaster;
import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.NetworkConnection.ApiResponse;
import com.galletec.zingbusproduction.NetworkConnection.Events;
import com.galletec.zingbusproduction.NetworkConnection.ArgumentData;
import com.galletec.zingbusproduction.NetworkConnection.ErrorData;
import com.galletec.zingbusproduction.NetworkConnection.NetworkConnections;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.Utils.SPreferences;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.Utils.UsedMethods;
import com.galletec.zingbusproduction.databinding.ActivityAuditsNewBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself both as the NetworkConnections callback target (ApiResponse) and as the tab
 * listener, so responses and tab changes all run on this instance and share its list fields.
 */
public class AuditListingActivity extends AppCompatActivity implements ApiResponse, TabLayout.OnTabSelectedListener {

    private static final String TAG = "AuditflowNewActivity";
    ActivityAuditsNewBinding binding;
    Activity mActivity = this;


    /**
     * Holds every audit from the last successful response. The four lists below split the same
     * JobsMaster objects by status and ETA, and an audit appears in at most one of them.
     */
    public List<JobsMaster> jobsMasterList=new ArrayList<>();
    private List<JobsMaster> closed_jobsMasterList=new ArrayList<>();
    private List<JobsMaster> new_jobsMasterList=new ArrayList<>();
    private List<JobsMaster> open_jobsMasterList=new ArrayList<>();
    private List<JobsMaster> lapsed_jobsMasterList=new ArrayList<>();
    private List<Jobs> all_jobsList=new ArrayList<>();

    private AuditAdapterNew auditAdapter;
    TextView tv_label_one,tv_rc_number,tv_open_jobs,tv_label_rc,tv_label_openjobs;
    ImageView iv_timeline,btnSearch,iv_filter;
    CardView cv_summary;

    ProgressBar progressBar;
    TabLayout tabLayout;
    RecyclerView rv_jobs;
    LinearLayout tv_nodata;
    RelativeLayout rl_info;
    SwipeRefreshLayout srl_audits;
    private ProgressDialog progressDialog;
    private NetworkConnections connections = null;
    /**
     * Tab labels are read from the layout before any response can remove tabs, so a removed Close
     * or New tab can be recreated with the same text.
     */
    private CharSequence closeTabText, newTabText;

    /**
     * Filter dates are stored as "yyyy-MM-dd" strings and are empty when unset. They outlive the
     * filter dialog, so reopening it shows the last choice.
     */
    String to_date="",from_date="";

    SPreferences sPreferences = new SPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_audits_new);
        tv_label_one=binding.tvLabelOne;
        iv_timeline=binding.ivTimeline;

        iv_filter=binding.ivFilter;
        btnSearch=binding.tl.btnSearch;
        tv_rc_number=binding.tvRcNumber;
        tv_open_jobs=binding.tvOpenJobs;
        tabLayout=binding.tabLayout;
        // Assumes the layout defines the Close tab at index 1 and the New tab last. With fewer
        // than two tabs, getTabAt(1) returns null and this line throws.
        closeTabText=tabLayout.getTabAt(1).getText();
        newTabText=tabLayout.getTabAt(tabLayout.getTabCount()-1).getText();
        rv_jobs=binding.rvJobs;
        tv_nodata=binding.tvNodata;
        cv_summary=binding.cvSummary;
        progressBar=binding.tl.progressBar;
        tv_label_rc=binding.tvLabelRc;
        rl_info=binding.rlInfo;
        tv_label_openjobs=binding.tvLabelOpenjobs;
        srl_audits=binding.srlAudits;

        // The dialog cannot be cancelled by back or an outside touch. It is dismissed in
        // getApiData or getErrorData.
        progressDialog = new ProgressDialog(mActivity,R.style.AlertDialogCustom);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setMessage("Loading . . .");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        btnSearch.setVisibility(View.GONE);
        jobsMasterList.clear();
        new_jobsMasterList.clear();
        open_jobsMasterList.clear();
        lapsed_jobsMasterList.clear();

        connections = new NetworkConnections(this);
        progressDialog.show();
        // The response is delivered later to getApiData or getErrorData; until then the
        // non-cancellable dialog blocks the screen.
        connections.GetTripCustomStringRequest(this, Events.GET_AUDIT_JOBS, 1, "https://tracer.transit-app.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));

        // Refresh reissues the initial request. The spinner is stopped in getApiData or getErrorData.
        srl_audits.setOnRefreshListener(() -> {
            srl_audits.setRefreshing(true);
            connections.GetTripCustomStringRequest(AuditListingActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.transit-app.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
        });

        tabLayout.addOnTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(this);
        rv_jobs.setLayoutManager(new LinearLayoutManager(this));

        // The label acts as a back button.
        tv_label_one.setOnClickListener(view -> onBackPressed());

        iv_timeline.setVisibility(View.GONE);

        // The summary card is reused for audits: only the open-audit count is shown, and the
        // registration fields are hidden.
        tv_label_openjobs.setText("Open Audits: ");
        tv_rc_number.setVisibility(View.GONE);
        tv_label_rc.setVisibility(View.GONE);

        iv_filter.setOnClickListener(view -> {
            openFilterDialog();
        });

    }

    /**
     * Builds a top-anchored date-range dialog. Clear empties both dates and refetches the
     * unfiltered list; Search needs both dates and posts them to the filter endpoint. Both answers
     * come back as GET_AUDIT_JOBS, so getApiData rebuilds lists and tabs the same way for filtered
     * and unfiltered results.
     */
    private void openFilterDialog() {
        Dialog dialog = new Dialog(this,R.style.DialogTheme);
        dialog.setContentView(R.layout.date_filter_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);

        TextView tv_from_date=dialog.findViewById(R.id.tv_from_date);
        TextView tv_to_date=dialog.findViewById(R.id.tv_to_date);
        Button bt_search=dialog.findViewById(R.id.bt_search);
        Button bt_clear_search=dialog.findViewById(R.id.bt_clear_search);

        bt_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dates are reset before the request so the next dialog opens blank. Unlike the
                // initial fetch, no loading indicator is shown for this request.
                to_date="";
                from_date="";
                connections.GetTripCustomStringRequest(AuditListingActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.transit-app.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                dialog.dismiss();
            }
        });

        // Prefills the fields with the dates picked last time, leaving the layout's own text when
        // a date is unset.
        if (!to_date.equalsIgnoreCase("")){
            tv_to_date.setText(to_date);
        }
        if (!from_date.equalsIgnoreCase("")){
            tv_from_date.setText(from_date);
        }


        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFromDate(tv_from_date);
            }
        });

        tv_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setToDate(tv_to_date);
            }
        });

        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject details=new JSONObject();
                try {
                    // The To date is checked before the From date, so with both missing only
                    // "Choose To date" is shown. Either one missing returns before any request and
                    // keeps the dialog open.
                    if (to_date.equalsIgnoreCase("")){
                        Toast.makeText(mActivity,"Choose To date",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    details.put("toDate",to_date);

                    if (from_date.equalsIgnoreCase("")){
                        Toast.makeText(mActivity,"Choose From date",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    details.put("fromDate",from_date);

                    // The body sent is {"generationDate":{"toDate":to_date,"fromDate":from_date}},
                    // with both values as yyyy-MM-dd strings.
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("generationDate",details);

                    Log.e(TAG, "onClick: "+jsonObject.toString() );
                    // Only the small progress bar is shown here; getApiData or getErrorData hides
                    // it.
                    progressBar.setVisibility(View.VISIBLE);
                    connections.CustomJsongetString(AuditListingActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.transit-app.example/v1/marshalApp/marshaljobfilter", jsonObject);
                    dialog.dismiss();

                }catch (JSONException e){
                    Log.e(TAG, "onClick: "+e.toString() );
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens a date picker starting at today. The chosen day is formatted as yyyy-MM-dd with
     * Locale.US, so digits stay Western whatever the device locale, then stored in from_date and
     * shown in the passed TextView.
     */
    private void setFromDate(final TextView tv_from_date) {
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat dateFormatter =
                new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DatePickerDialog dialog = new DatePickerDialog(
                this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // getInstance keeps the current time of day and only the date fields are replaced;
                // the formatting drops the time anyway.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                // The Search button reads this field, not the TextView, so this stored string is
                // what gets sent.
                from_date=dateFormatter.format(newDate.getTime());
                tv_from_date.setText(from_date);

                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date d = simpleDateFormat.parse(from_date);
                    long millies = d.getTime();
                    Log.e(TAG, "onDateSet: "+millies);
                }catch (ParseException e){
                    e.printStackTrace();
                }

            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        // Caps the picker at the current moment, so no future day can be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis()-1000);
        dialog.show();

    }

    /**
     * Works like setFromDate but writes to_date. The two pickers differ only in whether one second
     * is subtracted from or added to the max date.
     */
    private void setToDate(final TextView tv_to_date) {
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat dateFormatter =
                new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DatePickerDialog dialog = new DatePickerDialog(
                this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                to_date=dateFormatter.format(newDate.getTime());
                Log.e(TAG, "Selected Date: " +
                        to_date);
                tv_to_date.setText(to_date);

                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date d = simpleDateFormat.parse(to_date);
                    long millies = d.getTime();
                    Log.e(TAG, "onDateSet: "+millies);
                }catch (ParseException e){
                    e.printStackTrace();
                }

            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis()+1000);
        dialog.show();

    }

    /**
     * Picks the list by the tab's label, case-insensitively: "Open" shows open_jobsMasterList with
     * mode 0, "Close" shows closed_jobsMasterList with mode 2, and any other label (the New tab)
     * shows new_jobsMasterList with mode 1. StaticFields.TAB gets the same number, but only when
     * the list has items. On an empty list the old adapter and TAB value stay, with the
     * RecyclerView hidden behind the no-data view.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String name=tab.getText().toString();
        if (name.equalsIgnoreCase("Open")){
            if (!open_jobsMasterList.isEmpty()){
                auditAdapter=new AuditAdapterNew(this, open_jobsMasterList,0);
                rv_jobs.setAdapter(auditAdapter);
                rv_jobs.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                StaticFields.TAB=0;
            }else {
                rv_jobs.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }else if (name.equalsIgnoreCase("Close")){
            if (!closed_jobsMasterList.isEmpty()){
                auditAdapter=new AuditAdapterNew(this, closed_jobsMasterList,2);
                rv_jobs.setAdapter(auditAdapter);
                rv_jobs.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                StaticFields.TAB=2;
            }else {
                rv_jobs.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }else {
            if (!new_jobsMasterList.isEmpty()){
                auditAdapter=new AuditAdapterNew(this, new_jobsMasterList,1);
                rv_jobs.setAdapter(auditAdapter);
                rv_jobs.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                StaticFields.TAB=1;
            }else {
                rv_jobs.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Handles every response the same way, since each request this screen sends uses
     * Events.GET_AUDIT_JOBS. Indicators are stopped first so they end even if parsing then fails;
     * a JSONException is only logged.
     */
    @Override
    public void getApiData(int events, ArgumentData argumentData) {
        try {
            if (srl_audits!=null){
                if (srl_audits.isRefreshing()){
                    srl_audits.setRefreshing(false);
                }
            }
            if (progressDialog!=null){
                progressDialog.dismiss();
            }
            progressBar.setVisibility(View.GONE);
            JSONObject jsonObject=new JSONObject(argumentData.response);
            String statusCode=jsonObject.getString("statusCode");

            // The lists are emptied before the status is checked, so an "error" status, or any
            // status other than "ok" or "error", leaves them empty. For an unknown status the
            // views are not touched.
            jobsMasterList.clear();
            new_jobsMasterList.clear();
            open_jobsMasterList.clear();
            lapsed_jobsMasterList.clear();
            closed_jobsMasterList.clear();
            if (statusCode.equalsIgnoreCase("ok")){

                // Clearing the flag here keeps onResume from fetching again right after a fresh
                // response.
                StaticFields.UPDATE_AUDIT=false;
                JSONObject dataJsonObject=jsonObject.getJSONObject("data");
                if (dataJsonObject.has("audit")){
                    JSONArray auditArray=dataJsonObject.getJSONArray("audit");
                    if (auditArray.length()>0){
                        // Fills the five lists. If parsing throws, the rest of this handler,
                        // including sorting and view updates, is skipped and the lists stay partly
                        // filled.
                        parseAuditArray(auditArray);
                    }
                }
                // Each list is sorted with its own comparator from JobsMaster.
                if (new_jobsMasterList.size()>0){
                    Collections.sort(new_jobsMasterList, JobsMaster.generationSort);
                }
                if (open_jobsMasterList.size()>0){
                    Collections.sort(open_jobsMasterList, JobsMaster.etaSort);
                }
                if (lapsed_jobsMasterList.size()>0){
                    Collections.sort(lapsed_jobsMasterList, JobsMaster.lapsedSort);
                }

                // The static lists receive their own copies of the references, so clearing the
                // instance lists on the next response or in onResume does not empty them.
                StaticFields.open_jobsMasterList.clear();
                StaticFields.open_jobsMasterList.addAll(open_jobsMasterList);
                StaticFields.new_jobsMasterList.clear();
                StaticFields.new_jobsMasterList.addAll(new_jobsMasterList);
                // After each response the open list is shown whatever tab is selected. The tab bar
                // is also made visible again if an earlier "error" response hid it.
                rv_jobs.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                cv_summary.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                if (open_jobsMasterList.size()>0){
                    auditAdapter=new AuditAdapterNew(this, open_jobsMasterList,0);
                    rv_jobs.setAdapter(auditAdapter);
                }else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }


                // The count covers open audits only; new, closed and lapsed audits are not
                // included.
                tv_open_jobs.setText(""+ open_jobsMasterList.size());

                // Tabs removed by an earlier response are added back when their list has items.
                if (!closed_jobsMasterList.isEmpty() && !hasTab(closeTabText)){
                    // Close is inserted at index 1, right after Open, without selecting it, and
                    // New is appended without selection, so the current selection does not change.
                    tabLayout.addTab(tabLayout.newTab().setText(closeTabText), 1, false);
                }
                if (!new_jobsMasterList.isEmpty() && !hasTab(newTabText)){
                    tabLayout.addTab(tabLayout.newTab().setText(newTabText), false);
                }

                // An earlier response may have removed tabs already, so each tab is checked by its
                // label before removal (the new tab is the last one unless only "Open" is left).
                try {
                    // Worked example: with tabs Open, Close, New and both the closed and new lists
                    // empty, this removes index 1, leaving Open, New. Below, last is 1 and its
                    // label is not Close, so New goes too, leaving only Open. A later response
                    // with items in both lists puts Close back at index 1 and appends New. If
                    // getTabAt(1) returns null, the exception is caught and printed.
                    if (closed_jobsMasterList.isEmpty() && tabLayout.getTabAt(1).getText().toString().equalsIgnoreCase("Close")){
                        tabLayout.removeTabAt(1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    int last = tabLayout.getTabCount() - 1;
                    // The last > 0 test keeps the Open tab at index 0. The Close check keeps Close
                    // when it is the last tab because New is already gone, as in Open, Close with
                    // an empty new list.
                    if (new_jobsMasterList.isEmpty() && last > 0 && !tabLayout.getTabAt(last).getText().toString().equalsIgnoreCase("Close")){
                        tabLayout.removeTabAt(last);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (statusCode.equalsIgnoreCase("error")){
                // Hides the list and the tabs; the summary card and its count keep their previous
                // values.
                rv_jobs.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
            }
        }catch (JSONException e){
            Log.e(TAG, "getApiData: "+e.toString() );
        }
    }

    /**
     * Stops every indicator this screen may have started, whether or not it is showing, then
     * reports the failure.
     */
    @Override
    public void getErrorData(int events, ErrorData argumentData) {
        if (srl_audits!=null){
            srl_audits.setRefreshing(false);
        }
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        progressBar.setVisibility(View.GONE);
        internetError(argumentData);
    }

    /**
     * Compares labels case-insensitively. A null label on either side never matches, so
     * hasTab(null) returns false.
     */
    private boolean hasTab(CharSequence text) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            CharSequence t = tabLayout.getTabAt(i).getText();
            if (t != null && text != null && t.toString().equalsIgnoreCase(text.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the current time once, so every audit in a response is judged against the same moment.
     * Each audit needs name, auditStatus, generationDate and a jobs array with at least one entry,
     * since its _id is the first job's auditId. A missing field throws and stops the loop, leaving
     * earlier audits in the lists.
     */
    private void parseAuditArray(JSONArray auditArray) throws JSONException {
        long currentMillies = UsedMethods.getCurrentMillies();
        if (auditArray.length()>0){
            for (int i=0;i<auditArray.length();i++){
                JSONObject jsonObject=auditArray.getJSONObject(i);
                JobsMaster jobsMaster=new JobsMaster();
                jobsMaster.name=jsonObject.getString("name");
                jobsMaster.auditStatus=jsonObject.getString("auditStatus");
                if (jsonObject.isNull("serviceName")){
                    jobsMaster.serviceName = "";
                }else {
                    jobsMaster.serviceName = jsonObject.getString("serviceName");
                }
                jobsMaster.generationDate=jsonObject.getLong("generationDate");
                boolean isNewJob = false;
                // A missing or null etaDate defaults to now plus 86400000 ms (24 hours). This default is
                // set before the new-job check, which only runs on a real etaDate.
                if (!jsonObject.has("etaDate") || jsonObject.isNull("etaDate")){
                    jobsMaster.etaDate = (System.currentTimeMillis() + 86400000);
                }
                if (jsonObject.has("etaDate") && !jsonObject.isNull("etaDate")){
                    jobsMaster.etaDate=jsonObject.getLong("etaDate");
                    // new when less than six hours remain until the end of the ETA day
                    long dif_millisec = (jsonObject.getLong("etaDate")+86399999) - currentMillies;
                    if (dif_millisec > 0 && dif_millisec < 21600000) {
                        isNewJob = true;
                    }
                }
                jobsMaster.type="AUDIT";

                // A missing or null busRc or busId is stored as an empty string rather than null.
                if (jsonObject.has("busRc")){
                    if (!jsonObject.isNull("busRc")){
                        jobsMaster.busRc=jsonObject.getString("busRc");
                    }else {
                        jobsMaster.busRc="";
                    }

                }else {
                    jobsMaster.busRc="";
                }

                if (jsonObject.has("busId")){
                    if (!jsonObject.isNull("busId")){
                        jobsMaster.busId=jsonObject.getString("busId");
                    }else {
                        jobsMaster.busId="";
                    }

                }else {
                    jobsMaster.busId="";
                }

                jobsMaster.jobsList=parseJobList(jsonObject.getJSONArray("jobs"));
                jobsMaster._id=jobsMaster.jobsList.get(0).auditId;
                jobsMasterList.add(jobsMaster);

                // Status matching is case-insensitive. An audit that is neither CLOSED nor LAPSED
                // goes to new when isNewJob is set, otherwise to open if its etaDate is not
                // negative; an audit with a negative etaDate is kept only in jobsMasterList. An
                // audit without etaDate gets the 24-hour default, is never new, and lands in open.
                if (jobsMaster.auditStatus.equalsIgnoreCase("CLOSED")){
                    closed_jobsMasterList.add(jobsMaster);
                }else if (jobsMaster.auditStatus.equalsIgnoreCase("LAPSED")){
                    lapsed_jobsMasterList.add(jobsMaster);
                }else {

                    if (isNewJob) {
                        new_jobsMasterList.add(jobsMaster);
                    } else if (jobsMaster.etaDate >= 0) {
                        open_jobsMasterList.add(jobsMaster);
                    }
                }
            }
        }
    }

    /**
     * Converts each job entry into a Jobs object in array order. _id, generationDate, auditId,
     * status and job.name are required and throw if absent, which aborts the whole audit parse;
     * jobId repeats _id.
     */
    private List<Jobs> parseJobList(JSONArray jobsList) throws JSONException{
        List<Jobs> jobs_list=new ArrayList<>();
        for (int j=0;j<jobsList.length();j++){
            Jobs jobs=new Jobs();
            JSONObject json=jobsList.getJSONObject(j);

            jobs._id=json.getString("_id");
            if (json.has("serviceId")){
                if (!json.isNull("serviceId")){
                    jobs.serviceId=json.getString("serviceId");
                }else {
                    jobs.serviceId="";
                }
            }else {
                jobs.serviceId="";
            }


            jobs.generationDate=json.getLong("generationDate");
            jobs.auditId=json.getString("auditId");
            jobs.jobId=json.getString("_id");
            jobs.status=json.getString("status");
            jobs.name=json.getJSONObject("job").getString("name");

            // Optional sub-objects are read in one try block. The job and service objects are
            // always created, but bus only when a "bus" key exists. A failure, for example a
            // "service" without "name", is printed and skips the rest of the block, but the job is
            // still added.
            try {
                jobs.job= new Jobs.Job();
                if (json.getJSONObject("job").has("isAttachmentRequired")){
                    jobs.job.isAttachmentRequired=json.getJSONObject("job").getBoolean("isAttachmentRequired");
                }
                if (json.getJSONObject("job").has("attachmentType")){
                    jobs.job.attachmentType=json.getJSONObject("job").getString("attachmentType");
                }

                jobs.service= new Jobs.Service();
                if (json.has("service")){
                    jobs.service.name=json.getJSONObject("service").getString("name");
                }

                if (json.has("bus")){
                    jobs.busId=json.getJSONObject("bus").getString("_id");
                    jobs.bus= new Jobs.Bus();
                    if (json.getJSONObject("bus").has("rc")){
                        jobs.bus.rc=json.getJSONObject("bus").getString("rc");
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // A missing or null etaDate becomes now plus 24 hours, taken per job, so defaults
            // within one response can differ by a few milliseconds.
            if (json.has("etaDate")){
                if (!json.isNull("etaDate")){
                    jobs.etaDate=json.getLong("etaDate");
                }else {
                    jobs.etaDate=(System.currentTimeMillis() + 86400000);
                }
            }else {
                jobs.etaDate=(System.currentTimeMillis() + 86400000);
            }

            // -1 marks a job with no response date.
            if (json.has("responseDate")){
                if (!json.isNull("responseDate")){
                    jobs.responseDate=json.getLong("responseDate");
                }else {
                    jobs.responseDate=-1;
                }
            }else {
                jobs.responseDate=-1;
            }
            // Only the responder's name is kept; a missing or null value becomes "".
            if (json.has("responseByUser")){
                if (!json.isNull("responseByUser")){
                    jobs.responseByUser=json.getJSONObject("responseByUser").getString("name");
                }else {
                    jobs.responseByUser="";
                }
            }else {
                jobs.responseByUser="";
            }
            jobs.eta=0;
            if (json.has("comments")){
                if (!json.isNull("comments")){
                    jobs.comments=json.getString("comments");
                }else {
                    jobs.comments="";
                }
            }else {
                jobs.comments="";
            }

            // Sorts attachments by "type": "image" and "video" are matched case-insensitively, and
            // anything else goes into the audio list. Each attachment takes the job's name. A
            // category with no items is set to null rather than an empty list, and without an
            // "attachments" key the three lists are left unassigned. Each entry requires type and
            // path.
            if (json.has("attachments")){
                List<Attachments> images = new ArrayList<>();
                List<Attachments> videos = new ArrayList<>();
                List<Attachments> audios = new ArrayList<>();

                JSONArray jsonArray=json.getJSONArray("attachments");
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject newobj=jsonArray.getJSONObject(i);
                    Attachments attachments=new Attachments();

                    if (newobj.getString("type").equalsIgnoreCase("image")){
                        attachments.name=jobs.name;
                        attachments.path=newobj.getString("path");
                        images.add(attachments);
                    }else if (newobj.getString("type").equalsIgnoreCase("video")){
                        attachments.name=jobs.name;
                        attachments.path=newobj.getString("path");
                        videos.add(attachments);
                    }else {
                        attachments.name=jobs.name;
                        attachments.path=newobj.getString("path");
                        audios.add(attachments);
                    }
                }
                if (audios.size()>0){
                    jobs.audioList=audios;
                }else {
                    jobs.audioList=null;
                }
                if (images.size()>0){
                    jobs.imageList=images;
                }else {
                    jobs.imageList=null;
                }
                if (videos.size()>0){
                    jobs.videoList=videos;
                }else {
                    jobs.videoList=null;
                }
            }
            jobs_list.add(jobs);
        }
        return jobs_list;
    }

    /**
     * Maps the Volley error class to a long toast; other error types, and errors with no response
     * object, show nothing. On an auth failure the activity finishes and opens LoginActivity,
     * passing the same message under the "message" extra.
     */
    private void internetError(ErrorData error) {
        if (error.response instanceof TimeoutError) {
            Toast.makeText(this,getString(R.string.TimeOutError),Toast.LENGTH_LONG).show();
        } else if (error.response instanceof AuthFailureError) {
            Toast.makeText(this,getString(R.string.AuthFailure),Toast.LENGTH_LONG).show();
            Intent intent=new Intent(this,LoginActivity.class);
            intent.putExtra("message",getString(R.string.AuthFailure));
            finish();
            startActivity(intent);
        } else if (error.response instanceof ServerError) {
            Toast.makeText(this,getString(R.string.ServerError),Toast.LENGTH_LONG).show();
        } else if (error.response instanceof NetworkError) {
            Toast.makeText(this,getString(R.string.NetworkError),Toast.LENGTH_LONG).show();
        } else if (error.response instanceof NoConnectionError) {
            Toast.makeText(this,getString(R.string.NetworkError),Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Refetches only when StaticFields.UPDATE_AUDIT is true, and clears it before the request so
     * another resume before the response does not send a second one. The dialog is recreated with
     * the onCreate settings if null, and getApiData dismisses it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (StaticFields.UPDATE_AUDIT){
            StaticFields.UPDATE_AUDIT=false;
            jobsMasterList.clear();
            new_jobsMasterList.clear();
            open_jobsMasterList.clear();
            lapsed_jobsMasterList.clear();
            if (progressDialog!=null){
                progressDialog.show();
            }else {
                progressDialog = new ProgressDialog(mActivity,R.style.AlertDialogCustom);
                progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                progressDialog.setMessage("Loading . . .");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
            connections.GetTripCustomStringRequest(this, Events.GET_AUDIT_JOBS, 1, "https://tracer.transit-app.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
        }

    }
}
