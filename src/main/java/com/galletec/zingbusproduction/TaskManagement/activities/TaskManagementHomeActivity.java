/*
 * Home screen for task management: it fetches the task list, counts tasks by status, shows the
 * counts as labels and a donut chart, and lists open or in-progress tasks. onCreate binds the
 * views and starts the first load. Swipe-to-refresh runs getTaskList again, and so does onResume
 * while the shared StaticFields.UPDATE_NOTIFICATION flag is set. getTaskList fills openList and
 * inprogressList; tab selection and the search box then act on whichever TasksListAdapter was
 * attached last. Search mode hides the summary, the tabs and the second link, and back restores
 * them before leaving the screen.
 */
package com.galletec.zingbusproduction.TaskManagement.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.android.volley.ServerError;
import com.google.android.material.tabs.TabLayout;
import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.TaskManagement.adapters.TasksListAdapter;
import com.galletec.zingbusproduction.TaskManagement.models.taskListResponse.Datum;
import com.galletec.zingbusproduction.TaskManagement.models.taskListResponse.TaskListResponse;
import com.galletec.zingbusproduction.Utils.Connectivity;
import com.galletec.zingbusproduction.Utils.SPreferences;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.databinding.ActivityTaskManagementHomeBinding;
import com.galletec.zingbusproduction.server.RestClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the tab listener so that picking a tab swaps the list shown in rv_job_list.
 */
public class TaskManagementHomeActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    private static final String TAG = "TaskManagementHomeActivity";
    ActivityTaskManagementHomeBinding binding;
    TextView tv_open,tv_closed,tv_lapsed,txtToolbarTitle,tv_view_all,tv_view_all_second;
    ImageView btnSearch, tv_nodata;
    DonutProgressView donutProgressView;
    Activity mActivity = this;
    private ProgressDialog progressDialog;
    SPreferences sPreferences = new SPreferences();
    /**
     * OPEN tasks from the last successful load; rebuilt on each load and shared with the tab
     * handler and the adapter.
     */
    private List<Datum> openList = new ArrayList<>();
    ImageView btnLogout;
    SearchView etSearch;
    LinearLayout ll_search_top;
    /**
     * Null until a load yields a non-empty list or a tab is selected; the search listener checks
     * for this before filtering.
     */
    private TasksListAdapter tasksListAdapter;
    /**
     * INPROGRESS tasks from the last load whose assigned user's mobile number matches the stored
     * contact number.
     */
    private List<Datum> inprogressList = new ArrayList<>();
    TabLayout tabLayout;
    ProgressBar progressBar;
    RecyclerView rv_job_list;
    CardView cv_summary;
    SwipeRefreshLayout srl_taskhome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(TaskManagementHomeActivity.this, R.layout.activity_task_management_home);
        tv_open = binding.tvOpen;
        txtToolbarTitle = binding.tl.txtToolbarTitle;
        btnSearch = binding.tl.btnSearch;
        ll_search_top = binding.llSearchTop;
        etSearch = binding.etSearch;
        tv_closed = binding.tvClosed;
        tv_lapsed = binding.tvLapsed;
        tv_view_all = binding.tvViewAll;
        tv_view_all_second = binding.tvViewAllSecond;
        tabLayout = binding.tabLayout;
        rv_job_list = binding.rvJobList;
        tv_nodata = binding.tvNodata;
        donutProgressView = binding.donutView;
        cv_summary = binding.cvSummary;
        progressBar = binding.tl.progressBar;
        btnLogout = binding.tl.btnLogout;
        srl_taskhome = binding.srlTaskhome;
        btnLogout.setVisibility(View.VISIBLE);
        tabLayout.addOnTabSelectedListener(this);
        progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        // Dims the screen behind the dialog while a request runs.
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setMessage("Loading . . .");
        // Together with the next line, the user cannot dismiss the dialog; only the request
        // callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        rv_job_list.setLayoutManager(new LinearLayoutManager(mActivity));
        // Sizes the donut chart to 50 by 50 through its layout params, which are in pixels.
        donutProgressView.measure(50, 50);
        donutProgressView.getLayoutParams().width = 50;
        donutProgressView.getLayoutParams().height = 50;

        // Enters search mode: shows the search bar and hides the summary card, the tab strip and
        // the second view-all link; onBackPressed undoes this.
        btnSearch.setOnClickListener(view -> {
            ll_search_top.setVisibility(View.VISIBLE);
            cv_summary.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            tv_view_all_second.setVisibility(View.GONE);
        });
        // Logout clears the stored preferences and finishes this screen, so back from the login
        // screen does not return here.
        btnLogout.setOnClickListener(v -> {
            sPreferences.resetSharePreference(mActivity);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        });
        tv_view_all.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, AllTasksActivity.class));
        });
        tv_view_all_second.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, OpenTasksActivity.class));
        });
        etSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // Filters whichever list the current adapter holds, open or in progress; before
                // the first load there is no adapter and typing has no effect.
                if (tasksListAdapter != null) {
                    tasksListAdapter.getFilter().filter(s);
                }
                return true;
            }
        });

        // Offline at launch shows the no-internet image instead of the list, and getTaskList is
        // not called, so the update flag stays unchanged.
        if (Connectivity.isConnected(mActivity)) {
            getTaskList();
        } else {
            rv_job_list.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_internet));
            Toast.makeText(mActivity, "No Internet Conection!", Toast.LENGTH_SHORT).show();
        }

        srl_taskhome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner on until a callback of getTaskList turns it off, or until the
                // offline branch below turns it off at once.
                srl_taskhome.setRefreshing(true);
                if (Connectivity.isConnected(mActivity)) {
                    getTaskList();
                } else {
                    srl_taskhome.setRefreshing(false);
                    rv_job_list.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    tv_nodata.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_internet));
                    Toast.makeText(mActivity, "No Internet Conection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While search mode is open, back closes it instead of leaving the screen. The tab strip
        // comes back only when there are in-progress tasks to switch to.
        if(ll_search_top.getVisibility() == View.VISIBLE){
            ll_search_top.setVisibility(View.GONE);
            cv_summary.setVisibility(View.VISIBLE);
            if (inprogressList.isEmpty()){
                tabLayout.setVisibility(View.GONE);
            }else {
                tabLayout.setVisibility(View.VISIBLE);
            }
            tv_view_all_second.setVisibility(View.VISIBLE);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after launch this flag is already false, because getTaskList cleared
        // it in onCreate, so the list is not loaded twice. A later resume reloads only after other
        // code sets the flag again.
        if (StaticFields.UPDATE_NOTIFICATION) {
            if (Connectivity.isConnected(mActivity)) {
                // Empties both lists before the reload; the success path clears them again before
                // refilling.
                openList.clear();
                inprogressList.clear();
                getTaskList();
            } else {
                rv_job_list.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_internet));
                Toast.makeText(mActivity, "No Internet Connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends a task search request with an empty filter map and the stored bearer token. The
     * response callbacks rebuild the counts, the chart, both lists and the visibility of the
     * summary views.
     */
    public void getTaskList() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
            HashMap<String, String> map = new HashMap<>();
            // Clears the shared flag before the request is sent, so onResume does not start
            // another load until the flag is set again.
            StaticFields.UPDATE_NOTIFICATION=false;
            RestClient.getApiInterface().taskSearch("Bearer " + sPreferences.getAccessToken(mActivity), map).enqueue(new Callback<TaskListResponse>() {
                @Override
                public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                    // Stops the swipe spinner if this load came from a refresh.
                    if(srl_taskhome.isRefreshing()){
                        srl_taskhome.setRefreshing(false);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A null body with status 401 or 403 goes to the auth branch below. Other
                    // statuses with a null body hide the list and the summary.
                    if (response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                            // With an empty data list, only the list is hidden and the no-data
                            // image shown. The summary views keep whatever visibility they had.
                            if (!response.body().getData().isEmpty()) {

                                int totalOpen=0,totalClosed =0,totalInprogess =0;
                                cv_summary.setVisibility(View.VISIBLE);
                                tv_view_all.setVisibility(View.VISIBLE);
                                tv_view_all_second.setVisibility(View.VISIBLE);
                                btnSearch.setVisibility(View.VISIBLE);
                                // Both lists are field initialised and never null, so each is
                                // cleared before refilling.
                                if (openList != null || openList.size() > 0) {
                                    openList.clear();
                                }
                                if (inprogressList != null || inprogressList.size() > 0) {
                                    inprogressList.clear();
                                }
                                // Tallies each task by status, ignoring case. Tasks with any other
                                // status count nowhere. Example: OPEN, OPEN, CLOSED, INPROGRESS
                                // for this user and INPROGRESS for someone else gives open 2,
                                // closed 1, in progress 1.
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    if (response.body().getData().get(i).getStatus().equalsIgnoreCase("OPEN")) {
                                        totalOpen++;
                                        openList.add(response.body().getData().get(i));
                                    } else if (response.body().getData().get(i).getStatus().equalsIgnoreCase("CLOSED")) {
                                        totalClosed++;
                                    } else if (response.body().getData().get(i).getStatus().equalsIgnoreCase("INPROGRESS")) {
                                        // only in-progress tasks assigned to the logged-in user
                                        if(response.body().getData().get(i).getAssignedUser() != null&&response.body().getData().get(i).getAssignedUser().getMobileNo().toString()
                                                .equalsIgnoreCase(sPreferences.getContactNo(mActivity))){
                                            // So the in-progress count and list cover only this
                                            // user's tasks, while the open and closed counts cover
                                            // every task returned.
                                            inprogressList.add(response.body().getData().get(i));
                                            totalInprogess++;
                                        }
                                    }
                                }

                                tv_open.setText("Open (" + totalOpen + ")");
                                tv_closed.setText("Closed (" + totalClosed + ")");
                                // The label bound as tv_lapsed shows the in-progress count.
                                tv_lapsed.setText("In Progress (" +  totalInprogess + ")");

                                // CUSTOM CHART LAYOUT
                                try {
                                    // Each section's size is its count, so the example above gives
                                    // a chart of 2, 1 and 1. Any chart exception is only logged
                                    // and the labels stay set.
                                    ArrayList<DonutSection> arrayList1 = new ArrayList<>();
                                    arrayList1.add(new DonutSection("Open", Color.parseColor("#924BFF"), totalOpen));
                                    arrayList1.add(new DonutSection("Closed", Color.parseColor("#AFADF3"), totalClosed));
                                    arrayList1.add(new DonutSection("In Progress", Color.parseColor("#F4F5FF"), totalInprogess));
                                    donutProgressView.submitData(arrayList1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Open tasks, sorted by Datum.creationDateSort, are preferred.
                                // In-progress tasks are shown only when none are open.
                                if (!openList.isEmpty()) {
                                    Collections.sort(openList, Datum.creationDateSort);
                                    tasksListAdapter = new TasksListAdapter(mActivity, openList);
                                    rv_job_list.setAdapter(tasksListAdapter);
                                    tv_nodata.setVisibility(View.GONE);
                                    rv_job_list.setVisibility(View.VISIBLE);
                                } else if (!inprogressList.isEmpty()) {
                                    Collections.sort(inprogressList, Datum.creationDateSort);
                                    tasksListAdapter = new TasksListAdapter(mActivity, inprogressList);
                                    rv_job_list.setAdapter(tasksListAdapter);
                                    tv_nodata.setVisibility(View.GONE);
                                    rv_job_list.setVisibility(View.VISIBLE);
                                } else {
                                    rv_job_list.setVisibility(View.GONE);
                                    tv_nodata.setVisibility(View.VISIBLE);
                                    // With nothing to list, search is hidden because the adapter
                                    // would have no tasks to filter.
                                    btnSearch.setVisibility(View.GONE);
                                }
                                // When there are open tasks, resets the strip to its first tab
                                // after a load. If that tab is already selected, only
                                // onTabReselected fires, and it does nothing.
                                if (!openList.isEmpty()) {
                                    tabLayout.selectTab(tabLayout.getTabAt(0));
                                }
                                // The strip is hidden whenever either list is empty, since one tab
                                // would be blank. This method never shows the strip again; only
                                // onBackPressed does.
                                if (openList.isEmpty()||inprogressList.isEmpty()){
                                    tabLayout.setVisibility(View.GONE);
                                }
                            } else {
                                rv_job_list.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                            }
                        } else if (response.body().getStatusCode().equalsIgnoreCase("error")) {
                            // A status of "error" hides the list and every summary control. Any
                            // status other than "ok" or "error" leaves the screen as it was.
                            rv_job_list.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                            tv_view_all_second.setVisibility(View.GONE);
                            tv_view_all.setVisibility(View.GONE);
                            btnSearch.setVisibility(View.GONE);
                            cv_summary.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Routes 401 and 403 to onFailure with an AuthFailureError, so the login
                        // redirect is handled in one place. The return skips the hiding below.
                        if (response.code() == 401 || response.code() == 403) {
                            onFailure(call, new AuthFailureError());
                            return;
                        }
                        rv_job_list.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        tv_view_all_second.setVisibility(View.GONE);
                        tv_view_all.setVisibility(View.GONE);
                        btnSearch.setVisibility(View.GONE);
                        cv_summary.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<TaskListResponse> call, Throwable t) {
                    // Both spinners are stopped first, so the screen is usable whatever the
                    // failure type.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if(srl_taskhome.isRefreshing()){
                        srl_taskhome.setRefreshing(false);
                    }
                    // SocketTimeoutException is a subclass of IOException, so it must be tested
                    // before the IOException branch or the timeout message would never show.
                    if (t instanceof SocketTimeoutException) {
                        Toast.makeText(mActivity,mActivity.getString(R.string.TimeOutError) , Toast.LENGTH_LONG).show();
                    } else if (t instanceof AuthFailureError) {
                        Toast.makeText(mActivity,mActivity.getString(R.string.AuthFailure) , Toast.LENGTH_LONG).show();
                        // Passes the failure text to the login screen as the "message" extra.
                        Intent i = new Intent(mActivity, LoginActivity.class);
                        i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                        finish();
                        startActivity(i);
                    } else if (t instanceof ServerError) {
                        Toast.makeText(mActivity,mActivity.getString(R.string.ServerError) , Toast.LENGTH_LONG).show();
                    } else if (t instanceof IOException) {
                        Toast.makeText(mActivity,mActivity.getString(R.string.NetworkError) , Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getText().toString().equalsIgnoreCase("OPEN")){
            // A new adapter on the full list also drops any search filter applied earlier.
            tasksListAdapter = new TasksListAdapter(mActivity,openList);
            rv_job_list.setAdapter(tasksListAdapter);
        }else if (tab.getText().toString().equalsIgnoreCase("In Progress")){
            tasksListAdapter = new TasksListAdapter(mActivity,inprogressList);
            rv_job_list.setAdapter(tasksListAdapter);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
