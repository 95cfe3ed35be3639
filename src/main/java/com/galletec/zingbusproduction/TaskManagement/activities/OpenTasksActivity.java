/*
 * Shows tasks fetched from the server in one request, split into an open list and an in-progress
 * list behind two tabs. onCreate, and onResume when a shared flag is set, clear both lists and
 * call getTaskList. Its callback fills the lists, sorts them by creation date and hands the
 * selected tab to onTabSelected. onTabSelected builds a fresh adapter over the list that matches
 * the tab label, and the search box filters whichever adapter is current. The two lists are
 * activity state shared by the fetch callback and the tab handler, so every fetch must clear them
 * first.
 */
package com.galletec.zingbusproduction.TaskManagement.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import com.google.android.material.tabs.TabLayout;
import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.TaskManagement.adapters.TasksListAdapter;
import com.galletec.zingbusproduction.TaskManagement.models.taskListResponse.Datum;
import com.galletec.zingbusproduction.TaskManagement.models.taskListResponse.TaskListResponse;
import com.galletec.zingbusproduction.Utils.Connectivity;
import com.galletec.zingbusproduction.Utils.SPreferences;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.databinding.ActivityOpenTasksBinding;
import com.galletec.zingbusproduction.server.RestClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the tab listener itself, so user tab switches and the refresh after a fetch share one
 * rendering path in onTabSelected.
 */
public class OpenTasksActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    private static final String TAG = "OpenTasksActivity";
    Activity mActivity = OpenTasksActivity.this;
    SPreferences sPreferences = new SPreferences();
    ActivityOpenTasksBinding binding;
    TextView txtToolbarTitle;
    ImageView btnSearch;
    LinearLayout ll_search_top;
    SearchView etSearch;
    TabLayout tabLayout;
    RecyclerView rv_job_list;
    ImageView tv_nodata;
    ProgressBar progressBar;
    /**
     * Non-cancelable, so the screen stays blocked until onResponse or onFailure dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Filled only by the fetch callback: openList keeps every task with status OPEN, and
     * inprogressList keeps only INPROGRESS tasks assigned to the stored contact number.
     */
    private List<Datum> openList = new ArrayList<>();
    private List<Datum> inprogressList = new ArrayList<>();
    /**
     * Replaced on every tab render; the query listener filters whichever adapter is current at the
     * time.
     */
    private TasksListAdapter tasksListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_tasks);
        txtToolbarTitle = binding.txtToolbarTitle;
        btnSearch = binding.btnSearch;
        ll_search_top = binding.llSearchTop;
        etSearch = binding.etSearch;
        tabLayout = binding.tabLayout;
        rv_job_list = binding.rvJobList;
        tv_nodata = binding.tvNodata;
        progressBar = binding.progressBar;

        tabLayout.addOnTabSelectedListener(this);

        // Initialize the progress dialog
        progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setMessage("Loading . . .");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Set the list layout
        rv_job_list.setLayoutManager(new LinearLayoutManager(mActivity));

        txtToolbarTitle.setOnClickListener(v -> onBackPressed());
        // Only reveals the search row; onBackPressed hides it again.
        btnSearch.setOnClickListener(v -> {
            ll_search_top.setVisibility(View.VISIBLE);
        });
        etSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Null until the first non-empty list is shown, so typing before data arrives is
                // ignored.
                if (tasksListAdapter != null) {
                    tasksListAdapter.getFilter().filter(s);
                }
                return true;
            }
        });

        // Check internet connectivity
        if (Connectivity.isConnected(mActivity)) {
            // Fetch data from the server
            openList.clear();
            // Both lists are cleared before the fetch because the callback appends to them rather
            // than replacing them.
            inprogressList.clear();
            getTaskList();
        } else {
            // Show message for no internet
            rv_job_list.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_internet));
            Toast.makeText(mActivity, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search row and resets the query to empty through the listener
        // above, so the adapter is filtered by the empty query; only a second back leaves the
        // screen.
        if (ll_search_top.getVisibility() == View.VISIBLE) {
            ll_search_top.setVisibility(View.GONE);
            etSearch.setQuery("", true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends one task-search request with the stored access token as a Bearer header and handles
     * the reply asynchronously; the try block covers only building and enqueuing the call, not the
     * callback bodies.
     */
    public void getTaskList() {
        try {
            // Show the progress dialog
            if (progressDialog != null) {
                progressDialog.show();
            }
            // Prepare the request parameters
            HashMap params = new HashMap<>();
            // Clearing the shared flag here means the onResume that follows a connected onCreate
            // does not fetch a second time; onResume refetches only once the flag is true again.
            StaticFields.UPDATE_NOTIFICATION = false;
            // Make the API call
            RestClient.getApiInterface()
                    .taskSearch("Bearer " + sPreferences.getAccessToken(mActivity), params)
                    .enqueue(new Callback<TaskListResponse>() {
                        @Override
                        public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                            // Dismiss the progress dialog when response is received
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (response.body() != null) {
                                // Only a body whose status code is OK, ignoring case, fills the
                                // lists; ERROR hides the list, search button and tabs, and any
                                // other status code changes nothing on screen.
                                if (response.body().getStatusCode().equalsIgnoreCase("OK")) {
                                    if (!response.body().getData().isEmpty()) {
                                        for (int i = 0; i < response.body().getData().size(); i++) {
                                            // Each task goes to the open list by status alone; an
                                            // INPROGRESS task is kept only if it has an assigned
                                            // user whose mobile number equals the stored contact
                                            // number, ignoring case; any other status is dropped.
                                            // For example, tasks with status OPEN, INPROGRESS for
                                            // another number and CLOSED give one open task and no
                                            // in-progress task.
                                            if (response.body().getData().get(i).getStatus().equalsIgnoreCase("OPEN")) {
                                                openList.add(response.body().getData().get(i));
                                            } else {
                                                if (response.body().getData().get(i).getStatus().equalsIgnoreCase("INPROGRESS")) {
                                                    if (response.body().getData().get(i).getAssignedUser() != null) {
                                                        if (response.body().getData().get(i).getAssignedUser().getMobileNo().toString().equalsIgnoreCase(sPreferences.getContactNo(mActivity))) {
                                                            inprogressList.add(response.body().getData().get(i));
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (!inprogressList.isEmpty()) {
                                            // Both lists are ordered with the same creation-date
                                            // comparator from Datum.
                                            Collections.sort(inprogressList, Datum.creationDateSort);
                                        }

                                        // The open list is put on screen, then the selected
                                        // tab's list.
                                        if (!openList.isEmpty()) {
                                            Collections.sort(openList, Datum.creationDateSort);
                                            tasksListAdapter = new TasksListAdapter(mActivity, openList);
                                            rv_job_list.setAdapter(tasksListAdapter);
                                            tv_nodata.setVisibility(View.GONE);
                                            rv_job_list.setVisibility(View.VISIBLE);
                                        } else {
                                            rv_job_list.setVisibility(View.GONE);
                                            tv_nodata.setVisibility(View.VISIBLE);
                                            btnSearch.setVisibility(View.GONE);
                                        }
                                        // The tab listener fires only when the selection changes,
                                        // so the current tab is rendered by hand here. If In
                                        // Progress is selected, this replaces the open list just
                                        // set above with inprogressList, or with the no-data view
                                        // when that list is empty.
                                        onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
                                    } else {
                                        // An empty data list shows the no-data image but leaves
                                        // the search button and tabs as they were.
                                        rv_job_list.setVisibility(View.GONE);
                                        tv_nodata.setVisibility(View.VISIBLE);
                                    }
                                } else if (response.body().getStatusCode().equalsIgnoreCase("ERROR")) {
                                    rv_job_list.setVisibility(View.GONE);
                                    tv_nodata.setVisibility(View.VISIBLE);
                                    btnSearch.setVisibility(View.GONE);
                                    tabLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // A null body is handled the same way for every HTTP code: the
                                // list, search button and tabs are hidden.
                                rv_job_list.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                                btnSearch.setVisibility(View.GONE);
                                tabLayout.setVisibility(View.GONE);
                                // On 401 this screen is finished before the login screen starts,
                                // with the failure text as its message extra, so back from login
                                // does not return here.
                                if (response.code() == 401) {
                                    Toast.makeText(mActivity, mActivity.getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("message", mActivity.getString(R.string.AuthFailure));
                                    finish();
                                    startActivity(intent);
                                } else if (response.code() >= 500) {
                                    Toast.makeText(mActivity, mActivity.getString(R.string.ServerError), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TaskListResponse> call, Throwable error) {
                            // Dismiss the progress dialog on failure
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            // Handle errors
                            if (error instanceof SocketTimeoutException) {
                                Toast.makeText(mActivity, mActivity.getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof IOException) {
                                Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches only when the shared flag is set; when offline it shows the no-internet image
        // instead, as onCreate does.
        if (StaticFields.UPDATE_NOTIFICATION) {
            // Check internet connectivity
            if (Connectivity.isConnected(mActivity)) {
                // Fetch data from the server
                openList.clear();
                inprogressList.clear();
                getTaskList();
            } else {
                // Show message for no internet
                rv_job_list.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_internet));
                Toast.makeText(mActivity, "No Internet Connection!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab is matched by its label text, ignoring case, so the labels in the layout must
        // read OPEN and In Progress; a label that matches neither leaves the screen untouched.
        if (tab.getText().toString().equalsIgnoreCase("OPEN")) {
            if (!openList.isEmpty()) {
                // A fresh adapter is built on each selection over the shared list, and the search
                // button is shown only when that list has rows.
                tasksListAdapter = new TasksListAdapter(mActivity, openList);
                rv_job_list.setAdapter(tasksListAdapter);
                rv_job_list.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                btnSearch.setVisibility(View.VISIBLE);
            } else {
                rv_job_list.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.GONE);
            }
        }else if (tab.getText().toString().equalsIgnoreCase("In Progress")){
            if (!inprogressList.isEmpty()){
                tasksListAdapter = new TasksListAdapter(mActivity, inprogressList);
                rv_job_list.setAdapter(tasksListAdapter);
                rv_job_list.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                btnSearch.setVisibility(View.VISIBLE);
            } else {
                rv_job_list.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
