/*
 * Loads tasks from the server with Retrofit, sorts them into open, in-progress and closed lists,
 * and shows the list for the selected tab in a RecyclerView. onCreate wires views and listeners,
 * then calls getTaskList when connected. onResume reloads only while
 * StaticFields.UPDATE_NOTIFICATION is true, a flag that getTaskList itself clears. The response
 * callback fills the three lists, then calls onTabSelected for the current tab, which sets a new
 * TasksListAdapter over the chosen list; the search box filters whichever adapter is current. A
 * 401 or 403 goes through onFailure, which sends the user to LoginActivity.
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
import com.galletec.zingbusproduction.databinding.ActivityAllTasksBinding;
import com.galletec.zingbusproduction.server.RestClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllTasksActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener{

    private static final String TAG = "AllTasksActivity";
    /**
     * Context for dialogs, toasts, intents and preference lookups.
     */
    Activity mActivity = this;
    /**
     * Supplies the access token sent with the request and the contact number used to pick
     * in-progress tasks.
     */
    SPreferences sPreferences = new SPreferences();
    ActivityAllTasksBinding binding;
    TextView txtToolbarTitle;
    ImageView btnSearch;
    LinearLayout ll_search_top;
    SearchView etSearch;
    TabLayout tabLayout;
    RecyclerView rv_job_list;
    ImageView tv_nodata;
    ProgressBar progressBar;
    private ProgressDialog progressDialog;
    /**
     * getTaskList only appends to these three lists and onTabSelected reads them, so both callers
     * clear them before each fetch; otherwise a reload would list every task twice.
     */
    private List<Datum> openList = new ArrayList<>();
    private List<Datum> inprogressList = new ArrayList<>();
    private List<Datum> closedList = new ArrayList<>();
    /**
     * The adapter currently shown. It is replaced on each tab change, and the search listener
     * skips filtering while it is still null.
     */
    private TasksListAdapter tasksListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_all_tasks);

        txtToolbarTitle = binding.txtToolbarTitle;
        btnSearch = binding.btnSearch;
        ll_search_top = binding.llSearchTop;
        etSearch = binding.etSearch;
        tabLayout = binding.tabLayout;
        rv_job_list = binding.rvJobList;
        tv_nodata = binding.tvNodata;
        progressBar = binding.progressBar;

        tabLayout.addOnTabSelectedListener(this);

        // The dialog cannot be cancelled by the user, so it stays up until the response or failure
        // callback dismisses it.
        progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setMessage("Loading . . .");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        rv_job_list.setLayoutManager(new LinearLayoutManager(mActivity));

    // The toolbar title works as a back button and goes through onBackPressed, so an open search
    // bar closes first.
    txtToolbarTitle.setOnClickListener(view -> {
        onBackPressed();
    });

    // Only reveals the search bar; onBackPressed hides it again.
    btnSearch.setOnClickListener(view -> {
        ll_search_top.setVisibility(View.VISIBLE);
    });

    etSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning false leaves submit to SearchView's default handling, because filtering
            // already happens as the text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Filters on each keystroke. The null check covers the time before any non-empty list
            // has been shown, when no adapter exists yet.
            if (tasksListAdapter !=null){
                tasksListAdapter.getFilter().filter(s);
            }
            return true;
        }
    });

        // Offline, no request is made; the list is replaced by the no-internet image and a toast.
        if (Connectivity.isConnected(mActivity)) {
            openList.clear();
            inprogressList.clear();
            closedList.clear();
            getTaskList();
        }else {
            rv_job_list.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_internet));
            Toast.makeText(mActivity, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open search bar. setQuery with an empty string fires
        // onQueryTextChange, which resets the filter to the full list. Only when the bar is hidden
        // does back leave the screen.
        if (ll_search_top.getVisibility() == View.VISIBLE){
            ll_search_top.setVisibility(View.GONE);
            etSearch.setQuery("",true);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches every task and splits them by status, then shows the list of the selected tab.
     */
    public void getTaskList() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }

            HashMap<String, String> allJobDetails = new HashMap<>();

            // Cleared before the call so onResume does not fetch again until the flag is set to
            // true once more.
            StaticFields.UPDATE_NOTIFICATION = false;

            // The token is sent as a Bearer authorization value, and the request body is an empty
            // map.
            Call<TaskListResponse> call = RestClient.getApiInterface().taskSearch("Bearer " + sPreferences.getAccessToken(mActivity), allJobDetails);
            // The request runs asynchronously, so all list and view updates happen in the
            // callbacks below.
            call.enqueue(new Callback<TaskListResponse>() {
                @Override
                public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Retrofit leaves body() null for a non-2xx response, which the outer else
                    // handles.
                    if (response.body() != null) {

                        // Compared case-insensitively: "ok" shows the tabs and parses the data,
                        // "error" hides everything, and any other value leaves the views as they
                        // were.
                        if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                            tabLayout.setVisibility(View.VISIBLE);

                            if (!response.body().getData().isEmpty()) {

                                for (int i = 0; i < response.body().getData().size(); i++) {

                                    // Statuses are matched case-insensitively, so "Open" and
                                    // "OPEN" both go to openList. A status other than OPEN, CLOSED
                                    // or INPROGRESS is dropped.
                                    if (response.body().getData().get(i).getStatus().equalsIgnoreCase("OPEN")) {
                                        openList.add(response.body().getData().get(i));
                                    } else if (response.body().getData().get(i).getStatus().equalsIgnoreCase("CLOSED")) {
                                        closedList.add(response.body().getData().get(i));
                                    } else {
                                        // in-progress tasks are only listed when assigned to the logged-in user
                                        if (response.body().getData().get(i).getStatus().equalsIgnoreCase("INPROGRESS")){
                                            if (response.body().getData().get(i).getAssignedUser() != null){
                                                // Compares the assigned user's mobile number with
                                                // the stored contact number, ignoring case. A task
                                                // assigned to anyone else, or to no one, is left
                                                // out.
                                                if (response.body().getData().get(i).getAssignedUser().getMobileNo().toString().equalsIgnoreCase(sPreferences.getContactNo(mActivity))){
                                                    inprogressList.add(response.body().getData().get(i));
                                                }
                                            }
                                        }

                                    }

                                }

                                // Each list is sorted by Datum.creationDateSort before any adapter
                                // is built on it.
                                if (!inprogressList.isEmpty()) {
                                    Collections.sort(inprogressList, Datum.creationDateSort);
                                }
                                if (!closedList.isEmpty()) {
                                    Collections.sort(closedList, Datum.creationDateSort);
                                }
                                // The open list is shown by default. If it is empty, the list view
                                // and the search button are hidden.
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
                                // Re-applies the selected tab, so a user on Closed or In Progress
                                // sees that list and the open-list adapter set above is replaced.
                                onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));


                            } else {
                                // An empty data list keeps the tab bar visible but shows the
                                // no-data image.
                                rv_job_list.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                            }

                        } else if (response.body().getStatusCode().equalsIgnoreCase("error")) {

                            rv_job_list.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                            btnSearch.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.GONE);

                        }

                    } else {
                        // A 401 or 403 is passed to onFailure as a Volley AuthFailureError, so it
                        // follows the same login redirect. The return keeps the generic empty-view
                        // branch from also running.
                        if (response.code() == 401 || response.code() == 403) {
                            onFailure(call, new AuthFailureError());
                            return;
                        }
                        rv_job_list.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        btnSearch.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<TaskListResponse> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // The error type picks the message shown to the user.
                    if (t instanceof SocketTimeoutException) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();
                    } else if (t instanceof AuthFailureError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        // The login screen receives the auth-failure text as the "message" extra.
                        intent.putExtra("message", mActivity.getString(R.string.AuthFailure));
                        // Finishing removes this screen from the back stack, so back from the
                        // login screen does not return here.
                        finish();
                        startActivity(intent);
                    } else if (!(t instanceof IOException)) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.ServerError), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_LONG).show();
                    }

                }
            });
        }catch (Exception e){
            // An exception thrown while building or enqueueing the request is only printed.
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // getTaskList clears this flag synchronously, so the onResume that follows a connected
        // onCreate does not fetch a second time.
        if (StaticFields.UPDATE_NOTIFICATION){
            if (Connectivity.isConnected(mActivity)) {
                openList.clear();
                inprogressList.clear();
                closedList.clear();
                getTaskList();
            }else {
                rv_job_list.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_internet));
                Toast.makeText(mActivity, "No Internet Connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs are matched by their displayed text, ignoring case: "OPEN", "Closed" and "In
        // Progress". A tab label that matches none of these leaves the view unchanged.
        if (tab.getText().toString().equalsIgnoreCase("OPEN")){
            if (!openList.isEmpty()){
                // A fresh adapter is built for each tab, so the search filter applies to the newly
                // shown list.
                tasksListAdapter = new TasksListAdapter(mActivity, openList);
                rv_job_list.setAdapter(tasksListAdapter);
                rv_job_list.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                btnSearch.setVisibility(View.VISIBLE);
            }else {
                // An empty list also hides the search button, since there is nothing to filter.
                rv_job_list.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.GONE);
            }

        }else if (tab.getText().toString().equalsIgnoreCase("Closed")){
            if (!closedList.isEmpty()){
                tasksListAdapter = new TasksListAdapter(mActivity, closedList);
                rv_job_list.setAdapter(tasksListAdapter);
                rv_job_list.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                btnSearch.setVisibility(View.VISIBLE);
            }else {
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
            }else {
                rv_job_list.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unselecting a tab needs no cleanup, because the next onTabSelected replaces the adapter.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the current tab again does nothing; it does not refresh the list.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
