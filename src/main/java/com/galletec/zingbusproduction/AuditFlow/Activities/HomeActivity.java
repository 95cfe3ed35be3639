/*
 * Shows the audit-flow home screen. It requests the audit-jobs list and parses the JSON reply into
 * JobsMaster entries for audits and single jobs. It then sorts those entries into closed, lapsed,
 * due-soon ("new") and open lists, and fills the summary counts, donut chart and job list.
 * Requests go through NetworkConnections with this activity as the ApiResponse listener, so
 * getApiData and getErrorData end every load, whether it was started from onCreate, a
 * pull-to-refresh, the date filter or onResume. Each successful load clears the activity's lists
 * and the matching StaticFields lists, refills and sorts them, and copies them into StaticFields
 * so they are shared outside this screen. The tab bar switches the RecyclerView between the open
 * and new lists, and getAuditJobs fills the same views from a typed Retrofit reply.
 */
package com.galletec.zingbusproduction.AuditFlow.Activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.futured.donut.DonutProgressView;
import app.futured.donut.DonutSection;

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
import com.galletec.zingbusproduction.auditModals.auditJobsData.AuditJobsData;
import com.galletec.zingbusproduction.databinding.ActivityHomeNewBinding;
import com.galletec.zingbusproduction.server.RestClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements ApiResponse, TabLayout.OnTabSelectedListener {

    /**
     * View binding inflated in onCreate; the view fields below are copied out of it once, so
     * listeners and response handlers can reach them without going through the binding.
     */
    ActivityHomeNewBinding binding;
    private static final String TAG = "HomeActivity";

    LinearLayout rl_audits,rl_jobs,rl_issues,ll_search_top;

    TextView tv_audits_no,tv_jobs_no,tv_label_second;

    /**
     * Context used inside anonymous listeners, where this would name the listener object rather
     * than the activity.
     */
    Activity mActivity = HomeActivity.this;

    TextView tv_closed,tv_open,tv_view_all_second,tv_lapsed;

    TabLayout tabLayout;

    ImageView iv_filter;

    /**
     * Adapter currently on rv_job_list, replaced on each load and tab change. It stays null until
     * a list is first shown, which is why the search listener checks it before filtering.
     */
    private AuditAdapterNew auditAdapter;

    /**
     * Every non-rejected audit and single job from the last successful load, in reply order; the
     * four lists below split these same JobsMaster objects by status and due time.
     */
    public List<JobsMaster> jobsMasterList = new ArrayList<>();

    TextView tv_view_all;

    SwipeRefreshLayout srl_home;
    /**
     * Partitions of jobsMasterList filled by parseAuditArray and parseSingleJobs. CLOSED and
     * LAPSED go by status. Any other status goes to new when due within six hours, otherwise to
     * open when etaDate is not negative.
     */
    private List<JobsMaster> closed_jobsMasterList = new ArrayList<>();
    private List<JobsMaster> new_jobsMasterList = new ArrayList<>();
    private List<JobsMaster> open_jobsMasterList = new ArrayList<>();
    private List<JobsMaster> lapsed_jobsMasterList = new ArrayList<>();
    /**
     * Individual Jobs items, from audits and single jobs alike, whose status is OPEN or CLOSED;
     * copied to StaticFields.all_jobsList after each load.
     */
    private List<Jobs> all_jobsList = new ArrayList<>() ;
    CardView cv_summary ;

    /**
     * Created in onCreate; every load here except getAuditJobs is sent through it with this
     * activity as the callback target.
     */
    private NetworkConnections connections = null;

    LinearLayout tv_nodata;

    RecyclerView rv_job_list;

    ImageView btnSearch, btnLogout;

    SearchView etSearch;

    DonutProgressView donutProgressView ;

    ProgressBar progressBar;

    private ProgressDialog progressDialog;

    /**
     * Filter bounds in yyyy-MM-dd form, chosen in the date pickers; an empty string means not
     * chosen. Being fields, they survive closing the dialog and are shown again the next time it
     * opens.
     */
    String to_date = "" ;
    String from_date = "" ;
    /**
     * Preferences helper that supplies the access token for each audit-jobs request and stores the
     * raw ok reply.
     */
    SPreferences sPreferences = new SPreferences() ;

    /**
     * Binds the views, resets shared state, starts the first load and wires every listener.
     * UPDATE_AUDIT is cleared before the request, so the onResume that follows onCreate does not
     * send a second one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_new);

        ll_search_top = binding.llSearchTop;

        tv_open = binding.tvOpen ;

        etSearch = binding.etSearch;

        btnSearch = binding.tl.btnSearch ;

        tv_closed = binding.tvClosed ;

        tv_lapsed = binding.tvLapsed ;

        tv_audits_no = binding.tvAuditsNo ;

        tv_jobs_no = binding.tvJobsNo ;

        tv_view_all = binding.tvViewAll ;

        tv_view_all_second = binding.tvViewAllSecond ;

        tabLayout = binding.tabLayout ;

        rv_job_list = binding.rvJobList ;

        tv_nodata = binding.tvNodata ;

        donutProgressView = binding.donutView ;

        cv_summary = binding.cvSummary ;

        progressBar = binding.tl.progressBar ;

        iv_filter = binding.ivFilter ;

        tv_label_second = binding.tvLabelSecond ;

        rl_audits = binding.rlAudits ;
        rl_jobs = binding.rlJobs ;
        rl_issues = binding.rlIssues ;

        srl_home = binding.srlHome ;

        btnLogout = binding.tl.btnLogout;
        btnLogout.setVisibility(View.VISIBLE);

        // The dialog is not cancelable, so the list cannot be used before the first response.
        // getApiData or getErrorData dismisses it.
        progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setMessage("Loading . . .");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        StaticFields.UPDATE_AUDIT = false ;
        // TAB holds the tab last chosen in onTabSelected; a fresh screen starts on 0, which
        // matches the open list that getApiData shows first when it has items.
        StaticFields.TAB = 0 ;

        // Lists are emptied both here and in StaticFields, so no entries from an earlier session
        // are shared before the first reply arrives.
        jobsMasterList.clear();
        new_jobsMasterList.clear();
        open_jobsMasterList.clear();
        lapsed_jobsMasterList.clear();
        all_jobsList.clear();

        StaticFields.new_jobsMasterList.clear();
        StaticFields.open_jobsMasterList.clear();
        StaticFields.lapsed_jobsMasterList.clear();
        StaticFields.all_jobsList.clear();

        connections = new NetworkConnections(this);
        rv_job_list.setLayoutManager(new LinearLayoutManager(this));

        progressDialog.show();
        // The GET_AUDIT_JOBS event id is passed back to the callbacks. The refresh, clear and
        // filter requests use the same id, so every one of them is handled by the same getApiData
        // path.
        connections.GetTripCustomStringRequest(this, Events.GET_AUDIT_JOBS, 1,"https://tracer.fleetops.example/v1/marshalApp/auditjobs",sPreferences.getAccessToken(mActivity));

        // Pull-to-refresh reissues the unfiltered request; the spinner is stopped in getApiData or
        // getErrorData. Filter dates already chosen stay in to_date and from_date but are not
        // sent.
        srl_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_home.setRefreshing(true);
                connections.GetTripCustomStringRequest(HomeActivity.this, Events.GET_AUDIT_JOBS, 1,"https://tracer.fleetops.example/v1/marshalApp/auditjobs",sPreferences.getAccessToken(mActivity));
            }
        });

        tabLayout.addOnTabSelectedListener(this);

        // Fixes the donut chart at 50 by 50; layout parameter sizes are in pixels, so the chart's
        // physical size depends on screen density.
        donutProgressView.measure(50, 50);
        donutProgressView.getLayoutParams().width = 50;
        donutProgressView.getLayoutParams().height = 50;

        iv_filter.setVisibility(View.VISIBLE);

        iv_filter.setOnClickListener(view -> openFilterDialog());

        // Opens DetailsActivity, telling it through the whichFragment extra to show
        // RaisedIssuesFragment.
        rl_issues.setOnClickListener(view -> {
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("whichFragment", "RaisedIssuesFragment") ;
            startActivity(intent);
        });

        // Search mode hides the summary, counters and tabs and shows the search bar; onBackPressed
        // reverses this instead of leaving the screen.
        btnSearch.setOnClickListener((View view) -> {
            ll_search_top.setVisibility(View.VISIBLE);
            cv_summary.setVisibility(View.GONE);
            tv_label_second.setVisibility(View.GONE);
            rl_audits.setVisibility(View.INVISIBLE);
            rl_jobs.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            tv_view_all_second.setVisibility(View.GONE);
        });

        // Logout clears stored preferences, the session values in StaticFields and the shared job
        // lists before opening LoginActivity. finish removes this screen so Back does not return
        // to it.
        btnLogout.setOnClickListener((View view) -> {

            sPreferences.resetSharePreference(mActivity);
            StaticFields.idToken = null;
            StaticFields.UPDATE_NOTIFICATION = false;
            StaticFields.mobileNo = "";
            StaticFields.userName = null;
            StaticFields.imageList.clear();
            StaticFields.videoList.clear();
            StaticFields.audioList.clear();
            StaticFields.agent = null;

            StaticFields.new_jobsMasterList.clear();
            StaticFields.open_jobsMasterList.clear();
            StaticFields.lapsed_jobsMasterList.clear();
            StaticFields.all_jobsList.clear();

            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            finish();

        });

        // Filtering is delegated to the adapter's Filter, so it applies to whichever list, open or
        // new, is in rv_job_list at the time.
        etSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Returning false leaves submit handling to the SearchView itself; filtering has
            // already happened as the text changed.
            @Override
            public boolean onQueryTextSubmit(String txt) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String txt) {

                if(auditAdapter!=null) {
                    auditAdapter.getFilter().filter(txt);
                }
                return true;
            }
        });

        // Both view-all links open AuditflowNewActivity in viewall mode. rl_jobs opens it in
        // singlejobs mode and rl_audits opens AuditListingActivity, each mode passed through the
        // from extra.
        tv_view_all.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AuditflowNewActivity.class);
            intent.putExtra("from","viewall") ;
            startActivity(intent);
        });

        tv_view_all_second.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AuditflowNewActivity.class);
            intent.putExtra("from","viewall") ;
            startActivity(intent);
        });

        rl_jobs.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AuditflowNewActivity.class);
            intent.putExtra("from","singlejobs") ;
            startActivity(intent);
        });

        rl_audits.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AuditListingActivity.class);
            intent.putExtra("from","auditjobs") ;
            startActivity(intent);
        });
    }

    /**
     * Back first leaves search mode, restoring what btnSearch hid, and only closes the screen when
     * the search bar is not showing. The tab bar comes back only when new_jobsMasterList has
     * items.
     */
    @Override
    public void onBackPressed() {

        if(ll_search_top.getVisibility() == View.VISIBLE) {
            ll_search_top.setVisibility(View.GONE);
            cv_summary.setVisibility(View.VISIBLE);
            tv_label_second.setVisibility(View.VISIBLE);
            rl_audits.setVisibility(View.VISIBLE);
            rl_jobs.setVisibility(View.GONE);

            if(new_jobsMasterList.isEmpty()) {
                tabLayout.setVisibility(View.GONE) ;
            } else {
                tabLayout.setVisibility(View.VISIBLE) ;
            }

            tv_view_all_second.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Builds the date filter dialog fresh on each call. Clear resets both bounds and reloads the
     * unfiltered list; Search needs both bounds and sends them to the filter endpoint. Each button
     * dismisses the dialog only after starting its request.
     */
    private void openFilterDialog() {

        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.date_filter_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_from_date = dialog.findViewById(R.id.tv_from_date) ;
        TextView tv_to_date = dialog.findViewById(R.id.tv_to_date) ;
        Button bt_search = dialog.findViewById(R.id.bt_search) ;
        Button bt_clear_search = dialog.findViewById(R.id.bt_clear_search) ;

        bt_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptying the bounds makes the next dialog open without prefilled dates, since
                // the prefill below runs only for non-empty values.
                to_date = "" ;
                from_date = "";
                connections.GetTripCustomStringRequest(HomeActivity.this, Events.GET_AUDIT_JOBS, 1,"https://tracer.fleetops.example/v1/marshalApp/auditjobs",sPreferences.getAccessToken(mActivity));
                dialog.dismiss();

            }
        });

        // Shows bounds chosen in an earlier opening; otherwise the text views keep whatever the
        // layout gives them.
        if(!to_date.equalsIgnoreCase("")) {
            tv_to_date.setText(to_date);
        }

        if(!from_date.equalsIgnoreCase("")) {
            tv_from_date.setText(from_date);
        }

        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFromDate(tv_from_date);

            }
        });

        tv_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToDate(tv_to_date);

            }
        });

        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a body of the form {"generationDate": {"toDate": ..., "fromDate": ...}}.
                // The To date is checked first, so with neither chosen only the To toast appears
                // and nothing is sent.
                JSONObject jsonObject = new JSONObject() ;

                try {

                    if(to_date.equalsIgnoreCase("")) {
                        Toast.makeText(mActivity, "Choose To date", Toast.LENGTH_SHORT).show();
                        return ;
                    } else {
                        jsonObject.put("toDate", to_date);
                    }

                    if(from_date.equalsIgnoreCase("")) {
                        Toast.makeText(mActivity,"Choose From date",Toast.LENGTH_SHORT).show() ;
                        return;
                    } else {
                        jsonObject.put("fromDate", from_date);
                    }

                    JSONObject jsonObject1 = new JSONObject() ;
                    jsonObject1.put("generationDate", jsonObject) ;
                    Log.e(TAG, "onClick: "+jsonObject1.toString() );

                    // Only the small progress bar is shown here, and getApiData hides it. The
                    // filtered reply is handled exactly like the unfiltered list because it
                    // carries the same GET_AUDIT_JOBS event.
                    progressBar.setVisibility(View.VISIBLE);
                    connections.CustomJsongetString(HomeActivity.this, Events.GET_AUDIT_JOBS, 1,"https://tracer.fleetops.example/v1/marshalApp/marshaljobfilter",jsonObject1);
                    dialog.dismiss();

                } catch (JSONException e) {
                    Log.e(TAG, "onClick: "+e.toString() );
                }


            }
        });


        dialog.show();
    }

    /**
     * Opens a date picker on today's date and stores the choice in from_date as yyyy-MM-dd. The US
     * locale keeps the digits ASCII whatever the device locale. The latest selectable moment is
     * one second before now, and the parse back to milliseconds only feeds a log line.
     */
    private void setFromDate(TextView tv_from_date) {

        Calendar newCalendar = Calendar.getInstance();
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


        final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar's, so they pass straight into
                // set. The time-of-day fields keep the current time, but the formatter drops them.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                from_date = dateFormatter.format(newDate.getTime());
                tv_from_date.setText(from_date);

                String dateString = from_date;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date mDate = sdf.parse(dateString);
                    long timeInMilliseconds = mDate.getTime();
                    Log.e(TAG, "onDateSet: "+timeInMilliseconds );
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDatePickerDialog.getDatePicker();
        fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        fromDatePickerDialog.show();


    }

    /**
     * Same flow as setFromDate but writes to_date, and its picker's upper limit is one second
     * after now instead of before.
     */
    private void setToDate(TextView tv_to_date) {

        Calendar newCalendar = Calendar.getInstance();
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        final DatePickerDialog toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                to_date = dateFormatter.format(newDate.getTime());

                Log.e(TAG, "Selected Date: "+ to_date);

                tv_to_date.setText(to_date);

                String dateString = to_date;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date mDate = sdf.parse(dateString);
                    long timeInMilliseconds = mDate.getTime();
                    Log.e(TAG, "onDateSet: "+timeInMilliseconds );
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog.getDatePicker();
        toDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
        toDatePickerDialog.show();


    }

    /**
     * Handles every GET_AUDIT_JOBS reply. All lists are cleared before statusCode is checked, so
     * an error reply leaves them empty. On ok the handler stores the raw reply, parses audits and
     * then single jobs into the lists, updates counts and the chart, sorts, copies into
     * StaticFields and picks the list to show. A JSONException anywhere ends it at the final
     * catch, leaving the views set so far as they are.
     */
    @Override
    public void getApiData(int events, ArgumentData argumentData) {

        try {

            // The spinners are stopped before parsing, so a malformed body cannot leave them
            // running.
            if(srl_home != null && srl_home.isRefreshing()) {
                srl_home.setRefreshing(false);
            }
            if (progressDialog != null)
                progressDialog.dismiss();
            progressBar.setVisibility(View.GONE);

            // statusCode must be present; without it getString throws and nothing else on screen
            // changes, although the spinners are already stopped.
            JSONObject jsonObject = new JSONObject(argumentData.response) ;
            String statuscode = jsonObject.getString("statusCode") ;

            //Clear all older data
            jobsMasterList.clear();
            new_jobsMasterList.clear();
            open_jobsMasterList.clear();
            lapsed_jobsMasterList.clear();
            closed_jobsMasterList.clear();
            all_jobsList.clear();

            StaticFields.all_jobsMasterList.clear();
            StaticFields.new_jobsMasterList.clear();
            StaticFields.open_jobsMasterList.clear();
            StaticFields.lapsed_jobsMasterList.clear();
            StaticFields.closed_jobsMasterList.clear();
            StaticFields.all_jobsList.clear();

            if(statuscode.equalsIgnoreCase("ok")) {

                // Resetting UPDATE_AUDIT means onResume will not reload again until the flag is
                // set to true.
                StaticFields.UPDATE_AUDIT = false ;

                JSONObject data = jsonObject.getJSONObject("data") ;
                // The whole reply, not just data, is saved as a string through setAuditData.
                sPreferences.setAuditData(mActivity,jsonObject.toString());

                // Audits are parsed before single jobs, so the count parseAuditArray writes into
                // tv_audits_no covers audits only. The fallback below, used when openAuditTask is
                // absent, sums the lists after both parses and so includes single jobs.
                if(data.has("audit")) {

                    JSONArray jsonArray = data.getJSONArray("audit") ;

                    if (jsonArray.length() > 0 ) {
                        parseAuditArray(jsonArray);
                    }

                }

                if (data.has("singleJobs")) {

                    JSONArray jsonArray = data.getJSONArray("singleJobs");

                    if (jsonArray.length() > 0) {
                        parseSingleJobs(jsonArray);
                    } else {
                        rl_jobs.setVisibility(View.GONE);
                    }

                } else {
                    rl_jobs.setVisibility(View.GONE);
                }

                // The labels read counts with getString, so the value prints as sent; for example,
                // a closedTask of 4 gives Closed (4).
                if(data.has("closedTask")) {
                    tv_closed.setText("Closed ("+data.getString("closedTask")+")");
                }

                if(data.has("openTask")) {
                    tv_open.setText("Open ("+data.getString("openTask")+")");
                }

                if(data.has("lapsedTask")) {
                    tv_lapsed.setText("Lapsed ("+data.getString("lapsedTask")+")");
                }

                // getInt also accepts numeric strings; a value it cannot read as a number throws
                // here and is caught, leaving tv_view_all as it was. View all shows when either
                // count is above zero; for example, closed 0 and open 2 shows it.
                try {

                    if((data.has("closedTask") && data.getInt("closedTask") > 0) || (data.has("openTask") && data.getInt("openTask") > 0)) {
                        tv_view_all.setVisibility(View.VISIBLE);
                    } else {
                        tv_view_all.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When present, openAuditTask decides the audit card. Unlike the block above, a
                // non-numeric value here throws to the outer catch and ends the handler.
                if(data.has("openAuditTask")) {
                    if(data.getInt("openAuditTask") > 0) {
                        tv_view_all_second.setVisibility(View.VISIBLE);
                        rl_audits.setVisibility(View.VISIBLE);
                    } else {
                        tv_view_all_second.setVisibility(View.GONE);
                        rl_audits.setVisibility(View.INVISIBLE);
                    }
                } else {

                    // Without openAuditTask the card depends on list sizes; for example, no
                    // due-soon entries and one open single job still show it.
                    if ( (new_jobsMasterList.size() + open_jobsMasterList.size()) > 0 ) {
                        tv_view_all_second.setVisibility(View.VISIBLE);
                        rl_audits.setVisibility(View.VISIBLE);
                    } else {
                        tv_view_all_second.setVisibility(View.GONE);
                        rl_audits.setVisibility(View.INVISIBLE);
                    }

                }

                // Sorting happens after both parses and before the copies into StaticFields, so
                // the shared lists get the same order as the adapter here. The closed list keeps
                // reply order.
                if (new_jobsMasterList.size() > 0) {
                    Collections.sort(new_jobsMasterList, JobsMaster.generationSort);
                }

                if (open_jobsMasterList.size() > 0) {
                    Collections.sort(open_jobsMasterList, JobsMaster.etaSort);
                }

                if (lapsed_jobsMasterList.size() > 0) {
                    Collections.sort(lapsed_jobsMasterList, JobsMaster.lapsedSort);
                }

                // addAll copies references, so the shared lists hold the same JobsMaster and Jobs
                // objects as this activity's lists.
                StaticFields.all_jobsMasterList.addAll(jobsMasterList);

                StaticFields.new_jobsMasterList.addAll(new_jobsMasterList);
                StaticFields.open_jobsMasterList.addAll(open_jobsMasterList);
                StaticFields.lapsed_jobsMasterList.addAll(lapsed_jobsMasterList);
                StaticFields.closed_jobsMasterList.addAll(closed_jobsMasterList);
                StaticFields.all_jobsList.addAll(all_jobsList);


                //Donut chart set
                try {

                    // A section is added only for counts present in data. With openTask 3,
                    // closedTask 1 and no lapsedTask, the chart gets two sections, of sizes 3 and
                    // 1.
                    List<DonutSection> sections = new ArrayList<>();
                    if(data.has("openTask"))
                        sections.add(new DonutSection("Open", Color.parseColor("#5E5CE6"), data.getInt("openTask")));

                    if(data.has("closedTask"))
                        sections.add(new DonutSection("Closed", Color.parseColor("#AFADF3"), data.getInt("closedTask")));

                    if(data.has("lapsedTask"))
                        sections.add(new DonutSection("Lapsed", Color.parseColor("#EAE4F4"), data.getInt("lapsedTask")));

                    donutProgressView.submitData(sections);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                rv_job_list.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);

                cv_summary.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);

                tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.homeColor))) ;

                btnSearch.setVisibility(View.VISIBLE);
                iv_filter.setVisibility(View.VISIBLE);
                tv_label_second.setVisibility(View.VISIBLE);
                // Open items take priority: the open list is shown with mode 0 when it has
                // entries, otherwise the new list with mode 1, matching the values onTabSelected
                // stores in StaticFields.TAB. With both empty, the empty view replaces the list
                // and search and filter are hidden.
                if (open_jobsMasterList.size() > 0) {
                    auditAdapter = new AuditAdapterNew(this, open_jobsMasterList, 0);
                    rv_job_list.setAdapter(auditAdapter);
                } else if (!new_jobsMasterList.isEmpty()) {
                    auditAdapter = new AuditAdapterNew(this, new_jobsMasterList, 1);
                    rv_job_list.setAdapter(auditAdapter);
                } else {

                    rv_job_list.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    tv_label_second.setVisibility(View.GONE);
                    iv_filter.setVisibility(View.GONE);
                    btnSearch.setVisibility(View.GONE);

                }

                if(open_jobsMasterList.isEmpty()) {
                    tabLayout.setVisibility(View.VISIBLE) ;
                } else {
                    if(new_jobsMasterList.isEmpty())
                        tabLayout.setVisibility(View.VISIBLE) ;
                }



            } else if(statuscode.equalsIgnoreCase("error")) {

                // An error status resets the screen to its empty state: list, filter, search,
                // summary, tabs and both cards are hidden, and both counters read 0 Open. Any
                // other status leaves the views untouched, though the lists are already cleared.
                rv_job_list.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                iv_filter.setVisibility(View.GONE);

                tv_label_second.setVisibility(View.GONE);
                tv_view_all_second.setVisibility(View.GONE);

                tv_view_all.setVisibility(View.GONE);

                btnSearch.setVisibility(View.GONE);
                cv_summary.setVisibility(View.GONE) ;
                tabLayout.setVisibility(View.GONE);
                rl_audits.setVisibility(View.INVISIBLE);
                rl_jobs.setVisibility(View.GONE);
                tv_audits_no.setText("0 Open");
                tv_jobs_no.setText("0 Open");

            }

        } catch (JSONException e) {
            Log.e(TAG, "getApiData: "+e.toString() );
        }



    }

    /**
     * Stops the same three progress indicators as getApiData, since either callback ends a
     * request, then reports the failure through internetError.
     */
    @Override
    public void getErrorData(int events, ErrorData argumentData) {
        if(srl_home != null && srl_home.isRefreshing()) {
            srl_home.setRefreshing(false);
        }
        if (progressDialog != null)
            progressDialog.dismiss();
        progressBar.setVisibility(View.GONE);
        internetError(argumentData);
    }

    //Jobs parsing
    private void parseSingleJobs(JSONArray jsonArray) throws JSONException {

        // Turns the singleJobs array into JobsMaster entries of type JOB, each wrapping one Jobs
        // item, so single jobs and audits share one shape in the lists and adapter. Fields read
        // with getString or getLong without a has check are required. A missing one throws
        // JSONException, which stops the remaining items and the rest of getApiData.
        int openSingleJobsCount = 0 ;

        long current_timestamp = UsedMethods.getCurrentMillies();

        long millis;

        boolean isTodayJobs = false;

        long timestamp;

        if(jsonArray.length() > 0)  {

            for(int i = 0; i < jsonArray.length(); i++) {

                JSONObject jobsObject = jsonArray.getJSONObject(i) ;


                // Rejected jobs are skipped entirely; the status is trimmed first, so a REJECTED
                // value with surrounding spaces still matches.
                if ( !jobsObject.getString("status").trim().equalsIgnoreCase("REJECTED") ) {

                    Log.e(TAG, "parseSingleJobs: "+jobsObject.toString());

                    JobsMaster jobsMaster = new JobsMaster();
                    jobsMaster.type = "JOB";
                    jobsMaster._id = jobsObject.getString("_id");

                    jobsMaster.generationDate = jobsObject.getLong("generationDate");
                    jobsMaster.auditStatus = jobsObject.getString("status");

                    jobsMaster.name = jobsObject.getJSONObject("job").getString("name");

                    jobsMaster.busRc = jobsObject.getJSONObject("bus").getString("rc") ;
                    jobsMaster.busId = jobsObject.getJSONObject("bus").getString("_id") ;

                    // -1 is what a present but null etaDate leaves behind. Such a job never counts
                    // as due soon and fails the etaDate >= 0 test below, so unless it is CLOSED or
                    // LAPSED it stays only in jobsMasterList.
                    jobsMaster.etaDate = (long) -1;

                    // Reset for each item because the flag is declared outside the loop; without
                    // it, a due-soon job would make a later job lacking etaDate count as due soon
                    // too.
                    isTodayJobs = false;

                    if (jobsObject.has("etaDate")) {

                        if (!jobsObject.isNull("etaDate" )) {

                            jobsMaster.etaDate = jobsObject.getLong("etaDate");

                            // End of the ETA day
                            timestamp = (jobsObject.getLong("etaDate") + (86399999L));

                            // Example: with etaDate E and the current time at E + 20 h, timestamp
                            // is E + 24 h - 1 ms, so millis is 4 h - 1 ms, inside the window, and
                            // the job goes to new. At E + 10 h, millis is 14 h - 1 ms and the job
                            // goes to open.
                            millis = timestamp - current_timestamp;

                            // Due within the next six hours
                            if (millis > 0 && millis < 21600000) {
                                isTodayJobs = true;
                            } else {
                                isTodayJobs = false;
                            }

                        }

                    } else {

                        // A missing etaDate becomes one day from now. isTodayJobs stays false on
                        // this path and the positive value passes the etaDate >= 0 test, so the
                        // job goes to open unless it is CLOSED or LAPSED.
                        jobsMaster.etaDate = (System.currentTimeMillis()+ 86400000L);

                    }

                    List<Jobs> jobsSingleList = new ArrayList<>();
                    Jobs jobsSingle = new Jobs();

                    // The single job is its own Jobs item: its _id and jobId are the outer
                    // record's _id, and auditId is empty because no audit owns it.
                    jobsSingle._id = jobsMaster._id;

                    if (jobsObject.has("serviceId")) {
                        if(!jobsObject.isNull("serviceId")) {
                            jobsSingle.serviceId = jobsObject.getString("serviceId");
                        } else {
                            jobsSingle.serviceId = "";
                        }
                    } else {
                        jobsSingle.serviceId = "";
                    }

                    jobsSingle.auditId = "" ;
                    jobsSingle.jobId = jobsMaster._id;

                    if(jobsObject.getJSONObject("job").has("description")) {
                        jobsSingle.description = jobsObject.getJSONObject("job").getString("description");
                    } else {
                        jobsSingle.description = "";
                    }
                    jobsSingle.etaDate = jobsMaster.etaDate;
                    jobsSingle.eta = 0;
                    jobsSingle.name = jobsMaster.name;
                    jobsSingle.status = jobsMaster.auditStatus;

                    jobsSingle.comments = "";

                    jobsSingle.generationDate = jobsMaster.generationDate ;

                    // Optional nested fields are filled inside their own try, so a malformed
                    // service, job or bus object only leaves those fields partly set and the job
                    // is kept. Here service is created only when present, while parseJobList
                    // always creates it.
                    try {

                        if(jobsObject.has("service")) {

                            jobsSingle.service = new Jobs.Service() ;
                            jobsSingle.service.name = jobsObject.getJSONObject("service").getString("name");

                        }

                        jobsSingle.job = new Jobs.Job() ;

                        if(jobsObject.getJSONObject("job").has("isAttachmentRequired")) {
                            jobsSingle.job.isAttachmentRequired =  jobsObject.getJSONObject("job").getBoolean("isAttachmentRequired");
                        }

                        if(jobsObject.getJSONObject("job").has("description")) {
                            jobsSingle.job.description = jobsObject.getJSONObject("job").getString("description");
                        }

                        if(jobsObject.getJSONObject("job").has("attachmentType")) {
                            jobsSingle.job.attachmentType = jobsObject.getJSONObject("job").getString("attachmentType");
                        }

                        if(jobsObject.has("bus")) {
                            jobsSingle.busId = jobsObject.getJSONObject("bus").getString("_id");

                            jobsSingle.bus = new Jobs.Bus() ;
                            if(jobsObject.getJSONObject("bus").has("rc")) {
                                jobsSingle.bus.rc = jobsObject.getJSONObject("bus").getString("rc");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(jobsObject.has("comments") && !jobsObject.isNull("comments")) {
                        jobsSingle.comments = jobsObject.getString("comments");
                    }

                    // Attachments are split by type: image and video by name, and any other type
                    // goes into the audio list. An empty list is stored as null; when attachments
                    // is absent, the three fields are not touched at all.
                    if(jobsObject.has("attachments")) {
                        List<Attachments> imageList = new ArrayList<>();
                        List<Attachments> videoList = new ArrayList<>();
                        List<Attachments> audioList = new ArrayList<>();

                        JSONArray attachmentArray = jobsObject.getJSONArray("attachments");
                        for(int j = 0; j < attachmentArray.length(); j++) {

                            Attachments attachments = new Attachments() ;
                            JSONObject attachmentObject = attachmentArray.getJSONObject(j);

                            if(attachmentObject.getString("type").equalsIgnoreCase("image")) {
                                attachments.name = jobsSingle.name ;
                                attachments.path = attachmentObject.getString("path");
                                imageList.add(attachments);
                            } else if(attachmentObject.getString("type").equalsIgnoreCase("video")) {
                                attachments.name = jobsSingle.name ;
                                attachments.path = attachmentObject.getString("path");
                                videoList.add(attachments);
                            } else {
                                attachments.name = jobsSingle.name ;
                                attachments.path = attachmentObject.getString("path");
                                audioList.add(attachments);
                            }

                        }

                        if(audioList.size() > 0) {
                            jobsSingle.audioList = audioList ;
                        } else {
                            jobsSingle.audioList = null;
                        }

                        if(imageList.size() > 0) {
                            jobsSingle.imageList = imageList ;
                        } else {
                            jobsSingle.imageList = null;
                        }

                        if(videoList.size() > 0) {
                            jobsSingle.videoList = videoList ;
                        } else {
                            jobsSingle.videoList = null;
                        }

                    }

                    jobsSingleList.add(jobsSingle);

                    jobsMaster.jobsList = jobsSingleList;

                    if (jobsObject.has("service")) {
                        jobsMaster.serviceName = jobsObject.getJSONObject("service").getString("name");
                    }  else {
                        jobsMaster.serviceName = "";
                    }

                    jobsMasterList.add(jobsMaster) ;

                    // Only OPEN and CLOSED jobs go into all_jobsList; LAPSED and other statuses
                    // are left out.
                    for (int j = 0; j < jobsMaster.jobsList.size(); j++) {
                        if ((jobsMaster.jobsList.get(j).status.equalsIgnoreCase("OPEN")) || (jobsMaster.jobsList.get(j).status.equalsIgnoreCase("CLOSED"))) {
                            all_jobsList.add(jobsMaster.jobsList.get(j));
                        }
                    }

                    // Status decides first: CLOSED and LAPSED go to their lists whatever the due
                    // time, and only the rest are split into new or open by isTodayJobs and
                    // etaDate.
                    if(jobsMaster.auditStatus.equalsIgnoreCase("CLOSED")) {

                        closed_jobsMasterList.add(jobsMaster);

                    } else if(jobsMaster.auditStatus.equalsIgnoreCase("LAPSED")) {

                        lapsed_jobsMasterList.add(jobsMaster);

                    } else {
                        if (isTodayJobs) {
                            new_jobsMasterList.add(jobsMaster);
                        } else {
                            if(jobsMaster.etaDate >= 0) {
                                // openSingleJobsCount counts single jobs placed in the open list only. Ones
                                // due within six hours are not included.
                                openSingleJobsCount = openSingleJobsCount + 1 ;
                                open_jobsMasterList.add(jobsMaster);
                            }
                        }
                    }

                }
            }
        }

        // tv_jobs_no is updated only when the count is positive, so after a reply with no open
        // single jobs it keeps its previous text.
        if(openSingleJobsCount > 0) {
            tv_jobs_no.setText(openSingleJobsCount+" Open");
            rl_jobs.setVisibility(View.GONE);
        } else {
            rl_jobs.setVisibility(View.GONE);
        }


    }

    /**
     * Turns the audit array into JobsMaster entries of type AUDIT, each holding its jobs from
     * parseJobList, and sorts them into the same status lists as single jobs, with the same
     * six-hour rule. name, auditStatus, generationDate and jobs are required, while bus and
     * service fields fall back to empty strings.
     */
    private void parseAuditArray(JSONArray auditArray) throws JSONException {

        long current_timestamp = UsedMethods.getCurrentMillies();

        long millis;

        boolean isTodayJobs = false;

        long timestamp;

        if(auditArray.length() > 0)  {

            for(int i = 0; i < auditArray.length(); i++) {

                JSONObject auditObject = auditArray.getJSONObject(i) ;

                // Unlike the single-job check, auditStatus is not trimmed before the comparison
                // with REJECTED.
                if ( !auditObject.getString("auditStatus").equalsIgnoreCase("REJECTED") ) {

                    JobsMaster jobsMaster = new JobsMaster() ;
                    jobsMaster.name = auditObject.getString("name");
                    jobsMaster.auditStatus = auditObject.getString("auditStatus");

                    // isNull is also true when the key is missing, so an absent serviceName
                    // becomes an empty string as well.
                    if(auditObject.isNull("serviceName")) {
                        jobsMaster.serviceName = "";
                    } else {
                        jobsMaster.serviceName = auditObject.getString("serviceName");
                    }


                    jobsMaster.generationDate = auditObject.getLong("generationDate") ;

                    // A missing etaDate becomes one day from now and leaves isTodayJobs false. A
                    // present but null etaDate skips both branches and keeps whatever JobsMaster
                    // starts with.
                    if (!auditObject.has("etaDate")) {

                        jobsMaster.etaDate = System.currentTimeMillis() + 86400000L;

                    }

                    isTodayJobs = false;

                    if (auditObject.has("etaDate") && !auditObject.isNull("etaDate")) {

                        jobsMaster.etaDate = auditObject.getLong("etaDate");

                        // End of the ETA day
                        timestamp = (auditObject.getLong("etaDate") + (86399999l));

                        millis = timestamp - current_timestamp;

                        // Due within the next six hours
                        if (millis > 0 && millis < 21600000) {
                            isTodayJobs = true;
                        } else {
                            isTodayJobs = false;
                        }

                    }

                    jobsMaster.type = "AUDIT";

                    // busRc and busId become empty strings whether missing or null.
                    if(auditObject.has("busRc")) {
                        if(!auditObject.isNull("busRc")) {
                            jobsMaster.busRc = auditObject.getString("busRc");
                        } else {
                            jobsMaster.busRc = "";
                        }
                    } else {
                        jobsMaster.busRc  = "";
                    }

                    if(auditObject.has("busId")) {
                        if(!auditObject.isNull("busId")) {
                            jobsMaster.busId = auditObject.getString("busId");
                        } else {
                            jobsMaster.busId = "";
                        }
                    } else {
                        jobsMaster.busId  = "";
                    }

                    // The audit's _id comes from its first job's auditId, so each audit needs at
                    // least one job in its jobs array.
                    jobsMaster.jobsList = parseJobList(auditObject.getJSONArray("jobs")) ;
                    jobsMaster._id = jobsMaster.jobsList.get(0).auditId ;

                    jobsMasterList.add(jobsMaster) ;

                    for (int j = 0; j < jobsMaster.jobsList.size(); j++) {
                        if ((jobsMaster.jobsList.get(j).status.equalsIgnoreCase("OPEN")) || (jobsMaster.jobsList.get(j).status.equalsIgnoreCase("CLOSED"))) {
                            all_jobsList.add(jobsMaster.jobsList.get(j));
                        }
                    }

                    if(jobsMaster.auditStatus.equalsIgnoreCase("CLOSED")) {

                        closed_jobsMasterList.add(jobsMaster);

                    } else if(jobsMaster.auditStatus.equalsIgnoreCase("LAPSED")) {

                        lapsed_jobsMasterList.add(jobsMaster);

                    } else {
                        if (isTodayJobs) {
                            new_jobsMasterList.add(jobsMaster);
                        } else {
                            if(jobsMaster.etaDate >= 0) {
                                open_jobsMasterList.add(jobsMaster);
                            }
                        }
                    }

                }

            }

            // Runs after the audits are sorted and before parseSingleJobs, so the count covers
            // open and due-soon audits only; for example, two due-soon and three open audits give
            // 5 Open.
            tv_audits_no.setText((new_jobsMasterList.size() + open_jobsMasterList.size())+" Open");
        }

    }

    /**
     * Converts an audit's jobs array into Jobs objects, in order. _id, generationDate, auditId,
     * status and job.name are required. Text fields otherwise fall back to empty strings, a
     * missing or null etaDate to one day from now, and a missing or null responseDate to -1.
     */
    private List<Jobs> parseJobList(JSONArray jobsArray) throws JSONException {
        List<Jobs> jobsList = new ArrayList<>();

        for(int j = 0; j<jobsArray.length(); j++){

            Jobs jobs = new Jobs();
            JSONObject jsonObject = jobsArray.getJSONObject(j);

            jobs._id = jsonObject.getString("_id");
            if(jsonObject.has("serviceId")) {
                if(!jsonObject.isNull("serviceId")) {
                    jobs.serviceId = jsonObject.getString("serviceId");
                } else {
                    jobs.serviceId = "";
                }
            } else {
                jobs.serviceId = "";
            }
            jobs.generationDate = jsonObject.getLong("generationDate");
            jobs.auditId = jsonObject.getString("auditId");
            jobs.jobId = jsonObject.getString("_id");

            if(jsonObject.has("description")) {
                jobs.description = jsonObject.getString("description");
            } else {
                jobs.description = "";
            }

            jobs.status = jsonObject.getString("status");

            jobs.name = jsonObject.getJSONObject("job").getString("name");

            // service is always created here, even when the reply has none, so its name may be
            // unset but the object is not null. An error in these nested fields is only printed
            // and the job is still added.
            try {

                jobs.job = new Jobs.Job() ;

                if(jsonObject.getJSONObject("job").has("isAttachmentRequired")) {
                    jobs.job.isAttachmentRequired =  jsonObject.getJSONObject("job").getBoolean("isAttachmentRequired");
                }

                if(jsonObject.getJSONObject("job").has("description")) {
                    jobs.job.description = jsonObject.getJSONObject("job").getString("description");
                }

                if(jsonObject.getJSONObject("job").has("attachmentType")) {
                    jobs.job.attachmentType = jsonObject.getJSONObject("job").getString("attachmentType");
                }

                jobs.service = new Jobs.Service() ;

                if(jsonObject.has("service")) {
                    jobs.service.name = jsonObject.getJSONObject("service").getString("name");
                }

                if(jsonObject.has("bus")) {
                    jobs.busId = jsonObject.getJSONObject("bus").getString("_id");

                    jobs.bus = new Jobs.Bus() ;
                    if(jsonObject.getJSONObject("bus").has("rc")) {
                        jobs.bus.rc = jsonObject.getJSONObject("bus").getString("rc");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (jsonObject.has("etaDate")) {
                if(!jsonObject.isNull("etaDate")) {
                    jobs.etaDate = (jsonObject.getLong("etaDate"));
                } else {
                    jobs.etaDate = (System.currentTimeMillis() + 86400000L);
                }
            } else {
                jobs.etaDate = (System.currentTimeMillis() + 86400000L);
            }

            if (jsonObject.has("responseDate")) {
                if(!jsonObject.isNull("responseDate")) {
                    jobs.responseDate = (jsonObject.getLong("responseDate"));
                } else {
                    jobs.responseDate = (long) -1;
                }
            } else {
                jobs.responseDate = (long) -1;
            }

            // responseByUser is an object, and only its name is kept.
            if (jsonObject.has("responseByUser")) {
                if(!jsonObject.isNull("responseByUser")) {
                    jobs.responseByUser = (jsonObject.getJSONObject("responseByUser").getString("name"));
                } else {
                    jobs.responseByUser = "";
                }
            } else {
                jobs.responseByUser = "";
            }


            jobs.eta = 0;

            if(jsonObject.has("comments")) {
                if(!jsonObject.isNull("comments")) {
                    jobs.comments = jsonObject.getString("comments");
                } else {
                    jobs.comments = "";
                }

            } else {
                jobs.comments = "";
            }

            // Same attachment split as in parseSingleJobs: image, video, and everything else as
            // audio, with empty lists stored as null.
            if(jsonObject.has("attachments")) {
                List<Attachments> imageList = new ArrayList<>();
                List<Attachments> videoList = new ArrayList<>();
                List<Attachments> audioList = new ArrayList<>();

                JSONArray attachmentArray = jsonObject.getJSONArray("attachments");
                for(int i = 0; i < attachmentArray.length(); i++) {

                    JSONObject attachmentObject = attachmentArray.getJSONObject(i);

                    Attachments attachments = new Attachments();

                    if(attachmentObject.getString("type").equalsIgnoreCase("image")) {
                        attachments.name = jobs.name ;
                        attachments.path = attachmentObject.getString("path");
                        imageList.add(attachments);
                    } else if(attachmentObject.getString("type").equalsIgnoreCase("video")) {
                        attachments.name = jobs.name ;
                        attachments.path = attachmentObject.getString("path");
                        videoList.add(attachments);
                    } else{
                        attachments.name = jobs.name ;
                        attachments.path = attachmentObject.getString("path");
                        audioList.add(attachments);
                    }

                }

                if(audioList.size() > 0) {
                    jobs.audioList = audioList ;
                } else {
                    jobs.audioList = null;
                }

                if(imageList.size() > 0) {
                    jobs.imageList = imageList ;
                } else {
                    jobs.imageList = null;
                }

                if(videoList.size() > 0) {
                    jobs.videoList = videoList ;
                } else {
                    jobs.videoList = null;
                }

            }

            jobsList.add(jobs);
        }

        return jobsList;
    }

    /**
     * Maps the Volley error class held in ErrorData.response to a toast, testing TimeoutError
     * first. An auth failure also opens LoginActivity with the message as an extra and closes this
     * screen. An error of any other class shows nothing.
     */
    private void internetError(ErrorData volleyErrors) {

        if (volleyErrors.response instanceof TimeoutError) {
            String message = getString(R.string.TimeOutError);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } else if (volleyErrors.response instanceof AuthFailureError) {
            String message = getString(R.string.AuthFailure);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("message", message);
            finish();
            startActivity(intent);

        } else if (volleyErrors.response instanceof ServerError) {
            String message = getString(R.string.ServerError);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } else if (volleyErrors.response instanceof NetworkError || volleyErrors.response instanceof NoConnectionError) {
            String message = getString(R.string.NetworkError);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the same data through Retrofit into the typed AuditJobsData model. The token goes in
     * as the first argument, and the second is a fixed prefix joined to a fresh random UUID, so
     * each call sends a distinct value. Results fill the same views and StaticFields lists as
     * getApiData.
     */
    private void getAuditJobs() {

        RestClient.getApiInterface().getAuditJobs(sPreferences.getAccessToken(mActivity),"FIELDOPSANDROID"+ UUID.randomUUID().toString()).enqueue(new Callback<AuditJobsData>() {
            @Override
            public void onResponse(Call<AuditJobsData> call, Response<AuditJobsData> response) {

                // Every step, including reading response.body(), runs inside this try, so a
                // missing body or field is only logged; the spinners have already been stopped by
                // then.
                try {

                    if(srl_home != null && srl_home.isRefreshing()) {
                        srl_home.setRefreshing(false);
                    }

                    if (progressDialog != null)
                        progressDialog.dismiss();

                    jobsMasterList.clear();
                    new_jobsMasterList.clear();
                    open_jobsMasterList.clear();
                    lapsed_jobsMasterList.clear();
                    closed_jobsMasterList.clear();
                    all_jobsList.clear();

                    StaticFields.new_jobsMasterList.clear();
                    StaticFields.open_jobsMasterList.clear();
                    StaticFields.lapsed_jobsMasterList.clear();
                    StaticFields.closed_jobsMasterList.clear();
                    StaticFields.all_jobsList.clear();

                    if (response.body().getStatusCode().equalsIgnoreCase("ok")) {

                        StaticFields.UPDATE_AUDIT = false;

                        if (!response.body().getData().getAudit().isEmpty()) {

                            for (int i = 0; i < response.body().getData().getAudit().size(); i++) {
                            }

                        }

                        if(response.body().getData().getAudit().isEmpty()) {
                            rl_jobs.setVisibility(View.GONE);
                        }

                        // Counts arrive as nullable numbers; a null count leaves its label
                        // unchanged and adds no donut section.
                        if (response.body().getData().getClosedTask() != null) {
                            tv_closed.setText("Closed (" + response.body().getData().getClosedTask() + ")");
                        }

                        if (response.body().getData().getOpenTask() != null) {
                            tv_open.setText("Open (" + response.body().getData().getOpenTask() + ")");
                        }

                        if (response.body().getData().getLapsedTask() != null) {
                            tv_lapsed.setText("Lapsed (" + response.body().getData().getLapsedTask() + ")");
                        }

                        try {

                            if((response.body().getData().getClosedTask() != null && response.body().getData().getClosedTask() > 0) || (response.body().getData().getOpenTask() != null && response.body().getData().getOpenTask() > 0)) {
                                tv_view_all.setVisibility(View.VISIBLE);
                            } else {
                                tv_view_all.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // jobSize adds the new and open list sizes; it sets tv_audits_no and, when
                        // above zero, shows the audit card and the second view-all link.
                        int jobSize = (new_jobsMasterList.size() + open_jobsMasterList.size());
                        tv_audits_no.setText(jobSize+" Open");

                        if (jobSize > 0) {
                            tv_view_all_second.setVisibility(View.VISIBLE);
                            rl_audits.setVisibility(View.VISIBLE);
                        } else {
                            tv_view_all_second.setVisibility(View.GONE);
                            rl_audits.setVisibility(View.INVISIBLE);
                        }

                        if (new_jobsMasterList.size() > 0) {
                            Collections.sort(new_jobsMasterList, JobsMaster.generationSort);
                        }

                        if (open_jobsMasterList.size() > 0) {
                            Collections.sort(open_jobsMasterList, JobsMaster.etaSort);
                        }

                        if (lapsed_jobsMasterList.size() > 0) {
                            Collections.sort(lapsed_jobsMasterList, JobsMaster.lapsedSort);
                        }

                        StaticFields.all_jobsMasterList.addAll(jobsMasterList);

                        StaticFields.new_jobsMasterList.addAll(new_jobsMasterList);
                        StaticFields.open_jobsMasterList.addAll(open_jobsMasterList);
                        StaticFields.lapsed_jobsMasterList.addAll(lapsed_jobsMasterList);
                        StaticFields.closed_jobsMasterList.addAll(closed_jobsMasterList);
                        StaticFields.all_jobsList.addAll(all_jobsList);

                        //Donut chart set
                        try {

                            List<DonutSection> sections = new ArrayList<>();
                            if(response.body().getData().getOpenTask() != null)
                                sections.add(new DonutSection("Open", Color.parseColor("#5E5CE6"), response.body().getData().getOpenTask()));

                            if(response.body().getData().getClosedTask() != null)
                                sections.add(new DonutSection("Closed", Color.parseColor("#AFADF3"), response.body().getData().getClosedTask()));

                            if(response.body().getData().getLapsedTask() != null)
                                sections.add(new DonutSection("Lapsed", Color.parseColor("#DFDEFA"),response.body().getData().getLapsedTask()));

                            donutProgressView.submitData(sections);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        rv_job_list.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);

                        cv_summary.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);

                        btnSearch.setVisibility(View.VISIBLE);
                        iv_filter.setVisibility(View.VISIBLE);
                        tv_label_second.setVisibility(View.VISIBLE);
                        if (open_jobsMasterList.size() > 0) {
                            auditAdapter = new AuditAdapterNew(mActivity, open_jobsMasterList, 0);
                            rv_job_list.setAdapter(auditAdapter);
                        } else if (!new_jobsMasterList.isEmpty()) {
                            auditAdapter = new AuditAdapterNew(mActivity, new_jobsMasterList, 1);
                            rv_job_list.setAdapter(auditAdapter);
                        } else {
                            rv_job_list.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                            tv_label_second.setVisibility(View.GONE);
                            iv_filter.setVisibility(View.GONE);
                            btnSearch.setVisibility(View.GONE);
                        }

                        // Here the tab bar is hidden when either list is empty, so both tabs are
                        // offered only when open and new both have items.
                        if(open_jobsMasterList.isEmpty() || new_jobsMasterList.isEmpty()) {
                            tabLayout.setVisibility(View.GONE) ;
                        }

                    } else if(response.body().getStatusCode().equalsIgnoreCase("error")) {

                       rv_job_list.setVisibility(View.GONE);
                       tv_nodata.setVisibility(View.VISIBLE);
                       iv_filter.setVisibility(View.GONE);

                       tv_label_second.setVisibility(View.GONE);
                       tv_view_all_second.setVisibility(View.GONE);

                       tv_view_all.setVisibility(View.GONE);

                       btnSearch.setVisibility(View.GONE);
                       cv_summary.setVisibility(View.GONE) ;
                       tabLayout.setVisibility(View.GONE);
                       rl_audits.setVisibility(View.INVISIBLE);
                       rl_jobs.setVisibility(View.GONE);
                       tv_audits_no.setText("0 Open");
                       tv_jobs_no.setText("0 Open");

                    }

                } catch (Exception e) {
                    Log.e(TAG, "getApiData: "+e.toString() );
                }

            }

            // The Throwable from Retrofit is checked against Volley error classes, and anything
            // else gets a generic error toast. An auth failure again returns to LoginActivity with
            // the message as an extra.
            @Override
            public void onFailure(Call<AuditJobsData> call, Throwable t) {
                if (t instanceof TimeoutError) {
                    String message = mActivity.getString(R.string.TimeOutError);
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                } else if (t instanceof AuthFailureError) {
                    String message = mActivity.getString(R.string.AuthFailure);
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("message", message);
                    finish();
                    startActivity(intent);

                } else if (t instanceof ServerError) {
                    String message = mActivity.getString(R.string.ServerError);
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                } else if (t instanceof NetworkError || t instanceof NoConnectionError) {
                    String message = mActivity.getString(R.string.NetworkError);
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, mActivity.getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Reloads only when StaticFields.UPDATE_AUDIT is true, resetting the flag first, so repeated
     * resumes send one request per setting of the flag. The loading dialog is rebuilt if it is
     * null.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if(StaticFields.UPDATE_AUDIT) {
            StaticFields.UPDATE_AUDIT = false ;
            // getApiData clears every list again before refilling, including the closed list and
            // all_jobsList, which are skipped here.
            jobsMasterList.clear();
            new_jobsMasterList.clear();
            open_jobsMasterList.clear();
            lapsed_jobsMasterList.clear();

            StaticFields.new_jobsMasterList.clear();
            StaticFields.open_jobsMasterList.clear();
            StaticFields.lapsed_jobsMasterList.clear();

            if (progressDialog != null) {
                progressDialog.show();
            } else {
                progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
                progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                progressDialog.setMessage("Loading . . .");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }


            connections.GetTripCustomStringRequest(this, Events.GET_AUDIT_JOBS, 1,"https://tracer.fleetops.example/v1/marshalApp/auditjobs",sPreferences.getAccessToken(mActivity));
        }
    }

    /**
     * Chooses the list by tab text. A tab titled Open, in any case, shows the open list with mode
     * 0; any other tab shows the new list with mode 1, and StaticFields.TAB stores that choice. A
     * fresh adapter is set even when the chosen list is empty, and then the list and empty-view
     * visibility stay as they were.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        if(tab.getText().toString().equalsIgnoreCase("Open")) {

            if(!open_jobsMasterList.isEmpty()) {

                rv_job_list.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);

                // The indicator colour follows the tab: homeColor for a non-empty Open list,
                // colorGrey for a non-empty other tab.
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.homeColor));
            }

            auditAdapter = new AuditAdapterNew(this, open_jobsMasterList, 0);
            rv_job_list.setAdapter(auditAdapter);

            StaticFields.TAB = 0 ;


        } else {

            if(!new_jobsMasterList.isEmpty()) {

                rv_job_list.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorGrey));

            }

            auditAdapter = new AuditAdapterNew(this, new_jobsMasterList, 1);
            rv_job_list.setAdapter(auditAdapter);

            StaticFields.TAB = 1 ;
        }

    }

    /**
     * Resets the indicator to grey whenever a tab is left; onTabSelected sets homeColor again only
     * for a non-empty Open list.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorGrey));
    }

    /**
     * Reselecting the current tab does nothing, so the adapter and any search filter on it stay as
     * they are.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
