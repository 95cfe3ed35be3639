/*
 * Shows the timeline of a single task whose id arrives in the intent extra "taskId". onCreate sets
 * up the progress dialog, lets a tap on the title act as back, and starts getTaskTimeline. The
 * request is kept in timelineCall so that onDestroy can cancel it. The callbacks close the dialog,
 * then either fill rv_timeline, hide it, or go to the login screen on an authentication failure.
 */
package com.galletec.zingbusproduction.TaskManagement.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.TaskManagement.adapters.TaskTimelineAdapterNew;
import com.galletec.zingbusproduction.TaskManagement.models.taskTimelineResponse.TaskTimelineResponse;
import com.galletec.zingbusproduction.Utils.SPreferences;
import com.galletec.zingbusproduction.databinding.ActivityTaskTimelineBinding;
import com.galletec.zingbusproduction.server.RestClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskTimelineActivity extends AppCompatActivity {
    private static final String TAG = "TaskTimelineActivity";
    ActivityTaskTimelineBinding binding;
    TextView tv_title;
    RecyclerView rv_timeline;
    Activity mActivity = this;
    SPreferences sPreferences = new SPreferences();
    private ProgressDialog progressDialog;
    /**
     * Holds the in-flight request so onDestroy can cancel it.
     */
    private Call<TaskTimelineResponse> timelineCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(TaskTimelineActivity.this, R.layout.activity_task_timeline);
        tv_title = binding.tvLabelOne;
        rv_timeline = binding.rvTimeline;

        progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setMessage("Loading . . .");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Tapping the title label behaves like the back button.
        tv_title.setOnClickListener(v -> {
            onBackPressed();
        });
        rv_timeline.setLayoutManager(new LinearLayoutManager(mActivity));
        getTaskTimeline();
    }

    @Override
    protected void onDestroy() {
        if (timelineCall != null) {
            // Cancelling sends the call to onFailure, which sees isCanceled and returns before
            // showing toasts or opening the login screen.
            timelineCall.cancel();
        }
        // Closes the dialog before the window goes away, in case the request is still running.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void getTaskTimeline() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
            HashMap<String, String> map = new HashMap<>();
            // The task id is the only entry in the request map.
            map.put("taskId",getIntent().getStringExtra("taskId"));
            timelineCall = RestClient.getApiInterface().taskTimeline("Bearer " + sPreferences.getAccessToken(mActivity), map);
            timelineCall.enqueue(new Callback<TaskTimelineResponse>() {
                @Override
                public void onResponse(Call<TaskTimelineResponse> call, Response<TaskTimelineResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A 401 is checked before the body, because an error response has a null body
                    // and would otherwise just hide the list. Other error codes fall through to
                    // the null-body branch.
                    if (response.code() == 401) {
                        Toast.makeText(mActivity,mActivity.getString(R.string.AuthFailure) , Toast.LENGTH_LONG).show();
                        Intent i = new Intent(mActivity, LoginActivity.class);
                        i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                        finish();
                        startActivity(i);
                        return;
                    }
                    if(response.body() != null){
                        // An "ok" status with data fills the timeline. Empty data, an "error"
                        // status or a null body hides it. Any other status leaves it unchanged.
                        if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                            if (!response.body().getData().isEmpty()){
                                rv_timeline.setAdapter(new TaskTimelineAdapterNew(mActivity,response.body().getData()));
                                rv_timeline.setVisibility(View.VISIBLE);
                            }else {
                                rv_timeline.setVisibility(View.GONE);
                            }
                        }else if (response.body().getStatusCode().equalsIgnoreCase("error")){
                            rv_timeline.setVisibility(View.GONE);
                        }
                    }else {
                        rv_timeline.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onFailure(Call<TaskTimelineResponse> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A cancelled call is the screen closing, not a failure, so no message is
                    // shown.
                    if (call.isCanceled()) {
                        return;
                    }
                    // Timeout is tested before IOException, its superclass, so it gets its own
                    // message.
                    if (t instanceof SocketTimeoutException) {
                        Toast.makeText(mActivity,mActivity.getString(R.string.TimeOutError) , Toast.LENGTH_LONG).show();
                    } else if (t instanceof AuthFailureError) {
                        Toast.makeText(mActivity,mActivity.getString(R.string.AuthFailure) , Toast.LENGTH_LONG).show();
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
            // Exceptions while building or enqueueing the request are only logged.
            e.printStackTrace();
        }

    }
}
