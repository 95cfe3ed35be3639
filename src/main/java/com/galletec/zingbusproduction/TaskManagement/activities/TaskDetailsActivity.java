/*
 * Shows one task, found by the "taskId" intent extra, and lets the user close or reject it,
 * attaching audio, an image or a video when the task master requires one. onCreate binds the views
 * and calls getTaskList, which fills the screen from the first search result. It also decides
 * whether an attachment is needed; if so, it disables Close and sets the add-media label. The
 * picker result arrives in onActivityResult and sets the shared fields fileToUpload,
 * attachmentType and fileSizeInMB, which the Close and Reject handlers then read. They send the
 * task either to uploadMedia as one multipart request, or for a closing video to uploadAwsMedia,
 * which uploads to S3 before calling taskCloseFieldOps; each success sets
 * StaticFields.UPDATE_NOTIFICATION and finishes the screen.
 */
package com.galletec.zingbusproduction.TaskManagement.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.galletec.zingbusproduction.AuditFlow.Utilities.FileUtils;
import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.TaskManagement.adapters.MandatoryItemsAdapter;
import com.galletec.zingbusproduction.TaskManagement.models.ClosedTaskResponse;
import com.galletec.zingbusproduction.TaskManagement.models.taskListResponse.Datum;
import com.galletec.zingbusproduction.TaskManagement.models.taskListResponse.TaskListResponse;
import com.galletec.zingbusproduction.Utils.Connectivity;
import com.galletec.zingbusproduction.Utils.SPreferences;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.Utils.UsedMethods;
import com.galletec.zingbusproduction.databinding.ActivityTaskDetailsBinding;
import com.galletec.zingbusproduction.server.RestClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in instance fields shared between the click listeners, the picker results and
 * the network callbacks, so the order is always fetch, then pick, then submit.
 */
public class TaskDetailsActivity extends AppCompatActivity {

    public static final String TAG = "TaskDetailsActivity";
    /**
     * Context used for dialogs, toasts, permission requests and Glide; it is the activity itself.
     */
    Activity mActivity = TaskDetailsActivity.this;
    /**
     * Supplies the access token that every request sends as a "Bearer" Authorization value.
     */
    SPreferences sPreferences = new SPreferences();

    ConstraintLayout cl_main;
    TextView tv_tsk_category_name, tv_label_one, tv_task_desc, tv_closed, tv_rejected, tv_job_eta_label, tv_job_eta, tv_add_media, tv_progress, tv_timeline, tv_opening_comment;
    RecyclerView rv_mandatory_fields;
    LinearLayout ll_eta, ll_opening_comment;

    ImageView iv_preview;
    CardView cv_summary;

    ActivityTaskDetailsBinding binding;
    ProgressBar progressBar_progress;
    TextView textView_percentage;
    /**
     * Value shown by the simulated video progress bar; stepProgress moves it one step at a time
     * toward counter.
     */
    private int progressStatus = 0;
    /**
     * Built during field initialisation, on the main thread where the activity is created, so
     * runnables posted from the progress worker threads run on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Observer of the current S3 upload; uploadAwsMedia replaces it on each call and attaches the
     * listener that drives the progress bar and the final close request.
     */
    private TransferObserver observer;

    /**
     * progressDialog is shared by every server call here; each callback dismisses it, so only one
     * request at a time is expected to show it.
     */
    private ProgressDialog progressDialog, progressDialogUpload;

    /**
     * Empty until a picker result arrives, then "image", "video" or "audio". It picks the file
     * extension in the Close and Reject handlers and is sent to the server as the attachment type.
     */
    String attachmentType = "";
    /**
     * Request codes that onActivityResult matches to tell the three pickers apart; any other code,
     * such as 101 from openSettings, is ignored.
     */
    private static int AUDIO_CODE = 124, IMAGE_CODE = 125, VIDIO_CODE = 123;
    /**
     * Null until the user picks media; each new pick replaces it, so only the latest attachment is
     * ever sent.
     */
    private File fileToUpload;

    EditText et_comment;
    /**
     * Whole megabytes of the picked video, written only by the video branch of onActivityResult
     * and checked against 250 before a video is sent.
     */
    long fileSizeInMB;

    /**
     * Tick count of the simulated progress timer; it rises to 100 and is the ceiling stepProgress
     * advances toward.
     */
    int counter = 0;

    /**
     * Task master id taken from the search response.
     */
    String id;

    /**
     * Binds the views, prepares the shared progress dialog, starts the task fetch and wires every
     * click listener. The listeners only read shared state at click time, so it does not matter
     * that they are registered after the fetch begins.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_details);
        cl_main = binding.clMain;
        tv_tsk_category_name = binding.tvTskCategoryName;
        tv_label_one = binding.tvLabelOne;
        tv_task_desc = binding.tvTaskDesc;
        rv_mandatory_fields = binding.rvMandatoryFields;
        ll_eta = binding.llEta;
        tv_job_eta_label = binding.tvJobEtaLabel;
        tv_job_eta = binding.tvJobEta;
        iv_preview = binding.ivPreview;
        tv_add_media = binding.tvAddMedia;
        cv_summary = binding.cvSummary;
        progressBar_progress = binding.progressBarProgress;
        tv_progress = binding.tvProgress;
        tv_closed = binding.tvClosed;
        tv_rejected = binding.tvRejected;
        tv_timeline = binding.tvTimeline;
        et_comment = binding.etComment;
        tv_opening_comment = binding.tvOpeningComment;
        ll_opening_comment = binding.llOpeningComment;
        textView_percentage = binding.textViewPercentage;

        // Not cancelable by back or outside touch, so the user cannot act on the screen while a
        // request is pending; every callback dismisses it.
        progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setMessage("Loading . . .");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // The dialog shown inside getTaskList stays up until the response arrives, so the
        // add-media label and the Close state are set before the user can tap anything.
        getTaskList();
        // S3 transfers need the SDK's TransferService running; nothing else starts it
        startService(new Intent(getApplicationContext(), TransferService.class));

        // The button's own text, set by getTaskList from the task master's attachment type,
        // selects which picker opens. Text matching none of the three labels makes the click do
        // nothing, and the view is GONE when no attachment is required.
        tv_add_media.setOnClickListener(click -> {
            switch (tv_add_media.getText().toString()) {
                case "+ Add Audio":
                    // Audio comes from a content chooser limited to audio/mpeg; the chosen item
                    // returns under AUDIO_CODE.
                    Dexter.withActivity(mActivity)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // When every permission is granted the picker opens. The
                                    // permanent-denial check below is separate, so both can fire
                                    // in the same report.
                                    if (report.areAllPermissionsGranted()) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        intent.setType("audio/mpeg");
                                        startActivityForResult(Intent.createChooser(intent, "audio"), AUDIO_CODE);
                                    }
                                    // A permanently denied permission can no longer be requested
                                    // from a dialog, so the user is sent to the app's settings
                                    // page instead.
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        openSettings();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Shows the system permission dialog again without any custom
                                    // rationale screen.
                                    token.continuePermissionRequest();
                                }
                            }).check();
                    break;
                case "+ Add Image":
                    Dexter.withActivity(mActivity)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                // No EXTRA_OUTPUT is given, so the camera app returns only a small
                                // thumbnail bitmap in the "data" extra, which onActivityResult
                                // reads.
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                try {
                                    startActivityForResult(intent, IMAGE_CODE);
                                } catch (ActivityNotFoundException error) {
                                    error.printStackTrace();
                                }
                            }
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                openSettings();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
                    break;
                case "+ Add Video":
                    Dexter.withActivity(mActivity)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                // Recording is capped at 60 seconds, and quality 0 asks the camera
                                // for low quality, which keeps the file small for the upload size
                                // check.
                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                                startActivityForResult(intent, VIDIO_CODE);
                            }
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                openSettings();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
                    break;
            }
        });

        //Close Activity
        tv_label_one.setOnClickListener(click -> {
            onBackPressed();
        });

        // Task timeline
        tv_timeline.setOnClickListener(click -> {
            // The timeline screen receives the same "taskId" extra this screen was opened with.
            if (Connectivity.isConnected(mActivity)) {
                Intent intent = new Intent(mActivity, TaskTimelineActivity.class);
                intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                startActivity(intent);
            } else {
                UsedMethods.showSnackBar(cl_main, mActivity, "No Internet Connection!");
            }
        });

        // Task rejected
        tv_rejected.setOnClickListener(click -> {
            // The comment is read when the button is tapped, so any text typed earlier is
            // included.
            String closeComment = et_comment.getText().toString();
            if (Connectivity.isConnected(mActivity)) {
                // The visibility of the add-media view, set by getTaskList, serves as the flag for
                // whether the task master requires an attachment.
                if (tv_add_media.getVisibility() == View.VISIBLE) {
                    // With no media picked, Reject still proceeds: fileToUpload and an empty type
                    // go to uploadMedia, whose null check on the file chooses between the
                    // multipart and plain branches.
                    if (attachmentType.equals("")) {
                        uploadMedia(fileToUpload, "", attachmentType, closeComment, "REJECTED");
                    } else {
                        // Each upload name is the current time in milliseconds plus an extension
                        // matching the type: .jpg, .mp4 or .mp3.
                        switch (attachmentType) {
                            case "image":
                                uploadMedia(fileToUpload,UsedMethods.getCurrentMillies()+".jpg", attachmentType, closeComment, "REJECTED");
                                break;
                            case "video":
                                // fileSizeInMB is truncated to whole megabytes, so a file just
                                // under 251 MB counts as 250 and passes; only 251 and above are
                                // refused.
                                if (fileSizeInMB > 250) {
                                    Toast.makeText(this, "Video size should not more than 250 MB", Toast.LENGTH_LONG).show();
                                } else {
                                    // Rejecting with a video uses the multipart upload, unlike
                                    // Close, which sends videos through S3.
                                    uploadMedia(fileToUpload,UsedMethods.getCurrentMillies()+".mp4", attachmentType, closeComment, "REJECTED");
                                }
                                break;
                            case "audio":
                                uploadMedia(fileToUpload, UsedMethods.getCurrentMillies()+".mp3", attachmentType, closeComment, "REJECTED");
                                break;
                        }
                    }
                }else {
                    // When no attachment is required, uploadMedia gets null file, name and type
                    // and sends "false" for the attachment flag.
                    uploadMedia(null,null, null, closeComment, "REJECTED");
                }
            } else {
                UsedMethods.showSnackBar(cl_main, mActivity, "No Internet Connection!");
            }
        });

        // Task Closed
        tv_closed.setOnClickListener(click -> {
            String closeComment = et_comment.getText().toString();
            if (Connectivity.isConnected(mActivity)) {
                if (tv_add_media.getVisibility() == View.VISIBLE) {
                    // Close refuses to proceed until a file has been picked when the task requires
                    // one; Reject has no such requirement.
                    if (fileToUpload != null) {
                        switch (attachmentType) {
                            case "image":
                                uploadMedia(fileToUpload,UsedMethods.getCurrentMillies()+".jpg", attachmentType, closeComment, "CLOSED");
                                break;
                            case "video":
                                if (fileSizeInMB > 250) {
                                    Toast.makeText(this, "Video size should not more than 250 MB", Toast.LENGTH_LONG).show();
                                } else {
                                    // A closing video goes to S3 first; the server is told about
                                    // the close only after the upload completes, inside
                                    // taskCloseFieldOps.
                                    uploadAwsMedia(fileToUpload, UsedMethods.getCurrentMillies()+".mp4", attachmentType, closeComment, "CLOSED");
                                }
                                break;
                            case "audio":
                                uploadMedia(fileToUpload, UsedMethods.getCurrentMillies()+".mp3", attachmentType, closeComment, "CLOSED");
                                break;
                        }
                    } else {
                        UsedMethods.showSnackBar(cl_main, mActivity, "Please upload required attachment!");
                    }
                }else {
                    uploadMedia(null,null, null, closeComment, "CLOSED");
                }
            } else {
                UsedMethods.showSnackBar(cl_main, mActivity, "No Internet Connection!");
            }
        });

        // Videos open in ExoPlayerActivity by absolute path; images and audio open in the in-page
        // dialog from showAttachment.
        iv_preview.setOnClickListener(view -> {
            if (fileToUpload != null) {
                if (!attachmentType.equalsIgnoreCase("video")) {
                    showAttachment(fileToUpload, attachmentType);
                } else {
                    startActivity(ExoPlayerActivity.getStartIntent(this, fileToUpload.getAbsolutePath()));
                }
            } else {
                UsedMethods.showSnackBar(cl_main, mActivity, "Couldn't find file to show!");
            }
        });
    }

    /**
     * Posts the taskId to the taskSearch endpoint and fills the screen from the first item of the
     * response data. An empty data list, an "error" status or a null body shows a toast and
     * finishes the screen. Any other status code leaves the screen unfilled, with the dialog
     * already dismissed.
     */
    public void getTaskList() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("taskId", getIntent().getStringExtra("taskId"));

            RestClient.getApiInterface().taskSearch("Bearer " + sPreferences.getAccessToken(mActivity), map).enqueue(new Callback<TaskListResponse>() {
                @Override
                public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                    // Dismissed before parsing, so the dialog closes even if parsing below throws.
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    if (response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                            if (!response.body().getData().isEmpty()) {
                                id = response.body().getData().get(0).getTaskMaster().getId();

                                if (response.body().getData().get(0).getTaskMaster().getName() != null) {
                                    tv_tsk_category_name.setText(response.body().getData().get(0).getTaskMaster().getName());
                                }
                                if (response.body().getData().get(0).getTaskMaster().getDescription() != null) {
                                    tv_task_desc.setText(response.body().getData().get(0).getTaskMaster().getDescription());
                                }

                                // The opening-comment block is shown only when the task carries a
                                // comment, and hidden otherwise.
                                if (response.body().getData().get(0).getComment() != null) {
                                    ll_opening_comment.setVisibility(View.VISIBLE);
                                    tv_opening_comment.setText(response.body().getData().get(0).getComment());
                                } else {
                                    ll_opening_comment.setVisibility(View.GONE);
                                }
                                // With no ETA, both the value and its label are hidden, leaving no
                                // empty row.
                                if (response.body().getData().get(0).getEtaDate() != null) {
                                    tv_job_eta.setText(UsedMethods.getDateTimeFromUTC(response.body().getData().get(0).getEtaDate()));
                                } else {
                                    tv_job_eta.setVisibility(View.GONE);
                                    tv_job_eta_label.setVisibility(View.GONE);
                                }
                                // Each entry joins a label and a value with '$'; for example, task
                                // code ABC12 becomes "Task Id$ABC12".
                                List<String> list = new ArrayList<>();
                                if (response.body().getData().get(0).getTaskCode() != null) {
                                    list.add("Task Id$" + response.body().getData().get(0).getTaskCode());
                                }
                                if (response.body().getData().get(0).getTaskMaster().getMandatoryField() != null && !response.body().getData().get(0).getTaskMaster().getMandatoryField().isEmpty()) {
                                    // Walks the names in the task master's mandatory-field list
                                    // and adds one labelled entry per recognised name;
                                    // unrecognised names add nothing.
                                    for (int i = 0; i < response.body().getData().get(0).getTaskMaster().getMandatoryField().size(); i++) {
                                        // Guarded per field: if a nested object such as the trip
                                        // or bus is null, the NullPointerException skips only that
                                        // entry and the loop goes on with the rest.
                                        try {
                                            switch (response.body().getData().get(0).getTaskMaster().getMandatoryField().get(i)) {
                                                case "tripId":
                                                    // The trip entry puts the service name and the
                                                    // formatted trip date on two lines.
                                                    list.add("Trip$" + response.body().getData().get(0).getTrip().getService().getName() + "\n" + UsedMethods.getDateTimeFromUTC(response.body().getData().get(0).getTrip().getTripDate()));
                                                    break;
                                                case "busId":
                                                    list.add("Bus$" + response.body().getData().get(0).getBus().getRc());
                                                    break;
                                                case "serviceId":
                                                    list.add("Service Name$" + response.body().getData().get(0).getService().getName());
                                                    break;
                                                case "stationId":
                                                    list.add("Station$" + response.body().getData().get(0).getStation().getName());
                                                    break;
                                                case "busHostId":
                                                    list.add("BUSHOST$" + response.body().getData().get(0).getBusHost().getName());
                                                    break;
                                                case "amount":
                                                    list.add("Amount$\u20B9 " + response.body().getData().get(0).getAmount());
                                                    break;
                                                case "date":
                                                    list.add("Date$" + UsedMethods.getDateTimeFromUTC(response.body().getData().get(0).getDate()));
                                                    break;
                                                case "busDriverId":
                                                    list.add("BUSDRIVER$" + response.body().getData().get(0).getBusDriver().getName());
                                                    break;
                                                case "agentId":
                                                    list.add("Agent Name$" + response.body().getData().get(0).getAgent().getAgencyName());
                                                    break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Two columns of label/value cells. The adapter is set only
                                    // inside this block, so with no mandatory fields even the Task
                                    // Id entry is not displayed.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
                                    rv_mandatory_fields.setLayoutManager(gridLayoutManager);
                                    MandatoryItemsAdapter mandatoryItemsAdapter = new MandatoryItemsAdapter(mActivity, list);
                                    rv_mandatory_fields.setAdapter(mandatoryItemsAdapter);
                                }
                                // When an attachment is required, Close starts disabled and
                                // dimmed; it is enabled again only once a file has been picked, or
                                // for video once the simulated progress reaches 100.
                                if(response.body().getData().get(0).getTaskMaster().getIsAttachmentRequired()){
                                    tv_add_media.setVisibility(View.VISIBLE);
                                    tv_closed.setEnabled(false);
                                    tv_closed.setClickable(false);
                                    tv_closed.setAlpha(.6f);
                                    // These exact labels are what the add-media click switch
                                    // matches on, so they must stay in step with it.
                                    switch (response.body().getData().get(0).getTaskMaster().getAttachmentType()) {
                                        case "audio":
                                            tv_add_media.setText("+ Add Audio");
                                            break;
                                        case "image":
                                            tv_add_media.setText("+ Add Image");
                                            break;
                                        case "video":
                                            tv_add_media.setText("+ Add Video");
                                            break;
                                    }
                                } else {
                                    tv_add_media.setVisibility(View.GONE);
                                }

                            } else {
                                // A successful status with empty data means the task was not
                                // found, so the screen closes.
                                Toast.makeText(mActivity, "Couldn't find details for task", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else if (response.body().getStatusCode().equalsIgnoreCase("error")) {
                            Toast.makeText(mActivity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(mActivity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<TaskListResponse> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    if (t instanceof TimeoutError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();
                    } else if (t instanceof AuthFailureError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("message", mActivity.getString(R.string.AuthFailure));
                        finish();
                        startActivity(intent);
                    } else if (t instanceof ServerError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.ServerError), Toast.LENGTH_LONG).show();
                    } else if (t instanceof NetworkError || t instanceof NoConnectionError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this app's system settings page so the user can grant a permanently denied permission.
     * The result arrives with code 101, which onActivityResult does not act on.
     */
    private void openSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        startActivityForResult(i, 101);
    }

    /**
     * Writes the bitmap as PNG into a new file in the cache directory named "temp" plus the
     * current milliseconds. It returns null on any failure, so the caller must be ready for a null
     * file.
     */
    private File bitmapToTempFile(Bitmap bitmapFromImageCapture) {
        File imageFile = null;
        try {
            imageFile = new File(mActivity.getCacheDir(), "temp" + System.currentTimeMillis());
            imageFile.createNewFile();

            // Convert bitmap to byte array
            Bitmap bitmap = bitmapFromImageCapture;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, stream);
            byte[] bitmapdata = stream.toByteArray();

            // write the bytes in file
            FileOutputStream fos = new FileOutputStream(imageFile);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();

        } catch (Exception error) {
            error.printStackTrace();
            return null;
        }
        return imageFile;
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the previous attachment, type and
     * button state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_CODE) {
                // From Image Capture
                if (data != null) {
                    // The type is set before the file is made, so if conversion fails the type is
                    // still "image" while fileToUpload keeps its previous value.
                    attachmentType = "image";
                    // The camera's thumbnail bitmap, present because no output URI was requested.
                    Bitmap bitmapFromImageCapture = (Bitmap) data.getExtras().get("data");
                    Uri imageUriActual = data.getData();
                    try {
                        // File from bitmap
                        File tempFile_2 = bitmapToTempFile(bitmapFromImageCapture);
                        fileToUpload = tempFile_2;
                        String path = tempFile_2.getAbsolutePath();
                        Log.e(TAG, "onActivityResult: " + path);

                        long fileSizeInBytes = tempFile_2.length();

                        // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                        long fileSizeInKB = fileSizeInBytes / 1024;

                        // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                        long fileSizeInMB = fileSizeInKB / 1024;


                        // The preview shows the captured bitmap directly, not the file written to
                        // cache.
                        Glide.with(mActivity).load(bitmapFromImageCapture).apply(new RequestOptions().placeholder(getResources().getDrawable(R.drawable.ic_file_preview))).into(iv_preview);
                        iv_preview.setVisibility(View.VISIBLE);

                        // An image re-enables Close immediately, unlike video, which waits for the
                        // simulated progress.
                        tv_closed.setEnabled(true);
                        tv_closed.setClickable(true);
                        tv_closed.setAlpha(1f);
                    } catch (Exception e) {
                        Log.e(TAG, "onActivityResult:Exception " + e.toString());
                        Toast.makeText(this, "Error " + e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == VIDIO_CODE) {
                if (data != null) {
                    attachmentType = "video";
                    try {
                        Uri videoUri = data.getData();
                        // getRealPathFromURI returns null when the URI cannot be resolved; new
                        // File(null) then throws, and the catch only logs it.
                        fileToUpload = new File(getRealPathFromURI(videoUri));
                        // Integer division truncates; for example, 262,144,000 bytes / 1024 / 1024
                        // gives exactly 250.
                        fileSizeInMB = fileToUpload.length() / 1024 / 1024;
                        Glide.with(mActivity).load(R.drawable.ic_file_preview).apply(new RequestOptions().placeholder(getResources().getDrawable(R.drawable.ic_file_preview))).into(iv_preview);
                        iv_preview.setVisibility(View.VISIBLE);
                        // Close stays disabled here; setPb_progress enables it once its counter
                        // reaches 100.
                        progressBar_progress.setVisibility(View.VISIBLE);
                        setPb_progress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == AUDIO_CODE) {
                if (data != null) {
                    attachmentType = "audio";
                    Uri audioUri = data.getData();
                    try {
                        // FileUtils resolves the picked content URI to a File that can be sent in
                        // the multipart request.
                        fileToUpload = FileUtils.getFileFromUri(this, audioUri);
                        String path = fileToUpload.getAbsolutePath();
                        Log.e(TAG, "onActivityResult: " + path);
                        // Close is enabled as soon as the audio file resolves; a failure throws
                        // before this point and leaves Close disabled.
                        tv_closed.setEnabled(true);
                        tv_closed.setClickable(true);
                        tv_closed.setAlpha(1f);
                        Glide.with(mActivity).load(R.drawable.ic_file_preview).apply(new RequestOptions().placeholder(getResources().getDrawable(R.drawable.ic_file_preview))).into(iv_preview);
                        iv_preview.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Log.e(TAG, "onActivityResult:Exception " + e.toString());
                        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Asks the content resolver for the DATA column of the URI and returns the first row's value.
     * It returns null when the query gives no cursor or no rows. The finally block closes the
     * cursor even if the column lookup throws.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = mActivity.getContentResolver().query(contentUri, proj, null, null, null);
        String result = null;
        if (cursor == null) {
            return null;
        }

        try {
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Sends the close or reject to the media endpoint as multipart text parts plus, when a file is
     * given, a "myFile" part. A body whose status is "ok", or a successful response with no body,
     * sets the refresh flag and finishes. Any other result shows a toast and keeps the screen open
     * so the user can try again.
     */
    private void uploadMedia(File fileToUpload, String name, String attachmentType, String closeComment, String status) {

        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
            if (fileToUpload != null) {
                // The whole file is streamed as the request body; name becomes the part's filename
                // on the server.
                RequestBody requestBody = RequestBody.create(MediaType.parse("/"), fileToUpload);

                MultipartBody.Part part = MultipartBody.Part.createFormData("myFile", name, requestBody);

                // The text parts carry, in order, the attachment flag "true", the attachment type,
                // the taskId, the status ("CLOSED" or "REJECTED") and the comment.
                RestClient.getApiInterfaceMedia().taskClose("Bearer " + sPreferences.getAccessToken(mActivity),
                        RequestBody.create(MediaType.parse("text/plain"), "true"), RequestBody.create(MediaType.parse("text/plain"), attachmentType),
                        RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("taskId")), RequestBody.create(MediaType.parse("text/plain"), status),
                        RequestBody.create(MediaType.parse("text/plain"), closeComment), part).enqueue(new Callback<TaskListResponse>() {
                    @Override
                    public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {

                        if (response.body() != null) {
                            Log.e("taskresponceee", String.valueOf(response.body().getData()));
                        }

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (response.body() != null) {
                            // A null status code throws here; the catch only logs it, and the
                            // dialog has already been dismissed above.
                            try {
                                if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                    StaticFields.UPDATE_NOTIFICATION = true;
                                    finish();
                                } else {
                                    Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful()) {
                            StaticFields.UPDATE_NOTIFICATION = true;
                            finish();
                        } else {
                            Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskListResponse> call, Throwable t) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        if (t instanceof TimeoutError) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();
                        } else if (t instanceof AuthFailureError) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("message", mActivity.getString(R.string.AuthFailure));
                            finish();
                            startActivity(intent);
                        } else if (t instanceof ServerError) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.ServerError), Toast.LENGTH_LONG).show();
                        } else if (t instanceof NetworkError || t instanceof NoConnectionError) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_LONG).show();
                        } else if (t instanceof SocketTimeoutException) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.SocketTimeoutException), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mActivity, mActivity.getString(R.string.error), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                // The no-file branch sends "false" and passes null for both the type and the file
                // part.
                RestClient.getApiInterfaceMedia().taskClose("Bearer " + sPreferences.getAccessToken(mActivity),
                        RequestBody.create(MediaType.parse("text/plain"), "false"), null,
                        RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("taskId")), RequestBody.create(MediaType.parse("text/plain"), status),
                        RequestBody.create(MediaType.parse("text/plain"), closeComment), null).enqueue(new Callback<TaskListResponse>() {
                    @Override
                    public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (response.body() != null) {
                            try {
                                if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                    StaticFields.UPDATE_NOTIFICATION = true;
                                    finish();
                                } else {
                                    Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful()) {
                            StaticFields.UPDATE_NOTIFICATION = true;
                            finish();
                        } else {
                            Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskListResponse> call, Throwable t) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        if (t instanceof TimeoutError) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();
                        } else if (t instanceof AuthFailureError) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("message", mActivity.getString(R.string.AuthFailure));
                            finish();
                            startActivity(intent);
                        } else if (t instanceof ServerError) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.ServerError), Toast.LENGTH_LONG).show();
                        } else if (t instanceof NetworkError || t instanceof NoConnectionError) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_LONG).show();
                        } else if (t instanceof SocketTimeoutException) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.SocketTimeoutException), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mActivity, mActivity.getString(R.string.error), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Uploads the video to S3 under the key taskTracker/<taskId>/<type>/<name>, for example
     * taskTracker/T1/video/<millis>.mp4. A completed transfer hands that key to taskCloseFieldOps.
     * A failed transfer or an error re-enables both buttons so the user can try again.
     */
    public void uploadAwsMedia(File fileToUpload, String name, String attachmentType, String closeComment, String status) {


        progressDialogUpload = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        progressDialogUpload.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialogUpload.setMessage("Loading . . .");
        progressDialogUpload.setCancelable(false);
        progressDialogUpload.setCanceledOnTouchOutside(false);

        // Both actions are disabled while the transfer runs, so a second tap cannot start another
        // upload or a conflicting reject.
        tv_closed.setEnabled(false);
        tv_closed.setClickable(false);
        tv_closed.setAlpha(.6f);
        tv_rejected.setEnabled(false);
        tv_rejected.setClickable(false);
        tv_rejected.setAlpha(.6f);


        try {

            // S3 client configuration
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            // Up to 3 retries, 240,000 ms (four minutes) for connect and socket timeouts, HTTPS
            // only, and at most 10 pooled connections, which suits large, slow video uploads.
            clientConfiguration.setMaxErrorRetry(3);
            clientConfiguration.setConnectionTimeout(240000);
            clientConfiguration.setSocketTimeout(240000);
            clientConfiguration.setProtocol(Protocol.HTTPS);
            clientConfiguration.setMaxConnections(10); // maximum allowed connections


            // Cognito caches the identity and its temporary AWS credentials for the AP_SOUTH_1
            // region, and the S3 client signs its requests with them.
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    getApplicationContext(), // Context
                    "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity Pool ID
                    Regions.AP_SOUTH_1 // Region
            );

            AmazonS3Client s3client = new AmazonS3Client(credentialsProvider, clientConfiguration);

            // The transfer runs through the TransferService started in onCreate; this builder ties
            // it to the S3 client configured above.
            TransferUtility transferUtility = TransferUtility.builder().s3Client(s3client).context(this).build();

            // If the builder gave no instance, it is built again with the application context
            // instead of the activity.
            if (transferUtility == null) {
                transferUtility = TransferUtility.builder().s3Client(s3client).context(getApplicationContext()).build();
            }

            // Object key for the upload
            String fileUploadName = "taskTracker/" + getIntent().getStringExtra("taskId") + "/" + attachmentType + "/" + name;

            // Upload to S3
            observer = transferUtility.upload("example-assets-bucket", fileUploadName, fileToUpload);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only completion triggers the server-side close; the progress views are
                    // hidden first.
                    if (state.equals(TransferState.COMPLETED)) {

                        progressBar_progress.setVisibility(View.GONE);
                        textView_percentage.setVisibility(View.GONE);
                        Log.e(TAG, "onStateChanged:------ " + id);

                        taskCloseFieldOps(fileUploadName);

                    } else if (state.equals(TransferState.FAILED)) {

                        progressBar_progress.setVisibility(View.GONE);
                        textView_percentage.setVisibility(View.GONE);

                        Log.e(TAG, "onStateChanged:AWS: Failed");
                        Toast.makeText(mActivity, "Error while uploading the file, please try again later", Toast.LENGTH_LONG).show();
                        tv_closed.setEnabled(true);
                        tv_closed.setClickable(true);
                        tv_closed.setAlpha(1f);
                        tv_rejected.setEnabled(true);
                        tv_rejected.setClickable(true);
                        tv_rejected.setAlpha(1f);


                    }


                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // Percent of bytes sent. For example, 5,242,880 of 20,971,520 bytes gives
                    // 25.0, shown as 25%. If the total is 0 and nothing is sent, 0/0 is NaN and
                    // the int cast yields 0.
                    float fpersantage = ((float) bytesCurrent / (float) bytesTotal) * 100;
                    int percetage = (int) fpersantage;
                    Log.e(TAG, "onStateChanged: onProgressChanged: " + fpersantage + "      " + percetage);


                    progressBar_progress.setVisibility(View.VISIBLE);
                    textView_percentage.setVisibility(View.VISIBLE);
                    progressBar_progress.setProgress(percetage);
                    textView_percentage.setText(percetage + "%");


                }

                @Override
                public void onError(int id, Exception ex) {
                    progressBar_progress.setVisibility(View.GONE);
                    textView_percentage.setVisibility(View.GONE);


                    Log.e(TAG, "onStateChangedon: Error: " + ex.toString());
                    Toast.makeText(mActivity, "Error while uploading the file, please try again later", Toast.LENGTH_LONG).show();
                    tv_closed.setEnabled(true);
                    tv_closed.setClickable(true);
                    tv_closed.setAlpha(1f);
                    tv_rejected.setEnabled(true);
                    tv_rejected.setClickable(true);
                    tv_rejected.setAlpha(1f);


                }
            });

        } catch (AmazonServiceException e) {
            progressBar_progress.setVisibility(View.GONE);
            textView_percentage.setVisibility(View.GONE);


            Toast.makeText(mActivity, "Error while uploading the file, please try again later", Toast.LENGTH_LONG).show();
            tv_closed.setEnabled(true);
            tv_closed.setClickable(true);
            tv_closed.setAlpha(1f);
            tv_rejected.setEnabled(true);
            tv_rejected.setClickable(true);
            tv_rejected.setAlpha(1f);
        }

    }

    /**
     * Tells the server the task is CLOSED and gives it the S3 key of the uploaded video. On "ok"
     * it toasts, sets the refresh flag and finishes. An "error" status or a null body also
     * finishes the screen, after a "Something went wrong" toast.
     */
    public void taskCloseFieldOps(String fileUploadName) {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("action", "CLOSED");
            map.put("uploadPath", fileUploadName);
            // The comment is read when the upload completes, not at the tap, so edits made during
            // the upload are sent.
            map.put("closeComment", et_comment.getText().toString());
            map.put("taskId", getIntent().getStringExtra("taskId"));

            RestClient.getApiInterface().taskCloseFieldOps("Bearer " + sPreferences.getAccessToken(mActivity), map).enqueue(new Callback<ClosedTaskResponse>() {
                @Override
                public void onResponse(Call<ClosedTaskResponse> call, Response<ClosedTaskResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        if (response.body() != null) {
                            if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                Toast.makeText(mActivity, "Task closed", Toast.LENGTH_SHORT).show();
                                StaticFields.UPDATE_NOTIFICATION = true;
                                finish();
                            } else if (response.body().getStatusCode().equalsIgnoreCase("error")) {
                                Toast.makeText(mActivity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(mActivity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ClosedTaskResponse> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (t instanceof TimeoutError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();
                    } else if (t instanceof AuthFailureError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("message", mActivity.getString(R.string.AuthFailure));
                        finish();
                        startActivity(intent);
                    } else if (t instanceof ServerError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.ServerError), Toast.LENGTH_LONG).show();
                    } else if (t instanceof NetworkError || t instanceof NoConnectionError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Sends a status change with the trimmed comment and the taskId to taskUpdate. Any "ok"
     * response sets the refresh flag and finishes. The toast depends on whether data came back and
     * whether the status was REJECTED or CLOSED.
     */
    public void statusUpdateForTask(String status) {
        String closeComment = et_comment.getText().toString().trim();
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("status", status);
            map.put("closeComment", closeComment);
            map.put("taskId", getIntent().getStringExtra("taskId"));

            RestClient.getApiInterface().taskUpdate("Bearer " + sPreferences.getAccessToken(mActivity), map).enqueue(new Callback<TaskListResponse>() {
                @Override
                public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {


                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("ok")) {

                            if (!response.body().getData().isEmpty()) {
                                if (status.equalsIgnoreCase("REJECTED")) {
                                    Toast.makeText(mActivity, "Task rejected", Toast.LENGTH_SHORT).show();
                                } else if (status.equalsIgnoreCase("CLOSED")) {
                                    Toast.makeText(mActivity, "Task closed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mActivity, "Couldn't find details for task", Toast.LENGTH_SHORT).show();
                            }
                            StaticFields.UPDATE_NOTIFICATION = true;
                            finish();
                        } else if (response.body().getStatusCode().equalsIgnoreCase("error")) {
                            Toast.makeText(mActivity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(mActivity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<TaskListResponse> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (t instanceof TimeoutError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();
                    } else if (t instanceof AuthFailureError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("message", mActivity.getString(R.string.AuthFailure));
                        finish();
                        startActivity(intent);
                    } else if (t instanceof ServerError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.ServerError), Toast.LENGTH_LONG).show();
                    } else if (t instanceof NetworkError || t instanceof NoConnectionError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Shows the picked file in a dialog, revealing just one of the image view, video view or audio
     * controls for the given type. Audio plays through a MediaPlayer whose position updates every
     * second. Every way of dismissing the dialog runs the dismiss listener, which stops the
     * updates and releases the player.
     */
    public void showAttachment(File file, String type) {
        Dialog dialog = new Dialog(mActivity, R.style.Base_Theme_AppCompat_DialogWhenLarge);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(R.layout.custom_dailog_view_attachment);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Button btn_close = dialog.findViewById(R.id.btn_close);
        ImageView iv_image = dialog.findViewById(R.id.iv_image);
        VideoView vv_video = dialog.findViewById(R.id.vv_video);

        LinearLayout ll_audio = dialog.findViewById(R.id.ll_audio);
        ImageView iv_play_pause = dialog.findViewById(R.id.iv_play_pause);
        TextView tv_current_time = dialog.findViewById(R.id.tv_current_time);
        TextView tv_total_duration = dialog.findViewById(R.id.tv_total_duration);
        SeekBar sb_player = dialog.findViewById(R.id.sb_player);

        // The player is created for every type, so the dismiss listener always has one to release,
        // even for images and video.
        final MediaPlayer mediaPlayer = new MediaPlayer();
        final Handler handler = new Handler();

        btn_close.setOnClickListener(view -> {
            // Stops playback only if it is running; release happens in the dismiss listener, which
            // runs after dismiss().
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
            dialog.dismiss();
        });

        // Removing all callbacks stops the once-a-second position updates that would otherwise
        // keep querying a released player.
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            mediaPlayer.release();
        });

        // The type matches the attachmentType strings set in onActivityResult; any other value
        // shows an empty dialog.
        switch (type) {
            case "image":
                try {
                    iv_image.setVisibility(View.VISIBLE);
                    vv_video.setVisibility(View.GONE);
                    ll_audio.setVisibility(View.GONE);
                    // Decodes the cached file into a bitmap and hands it to Glide, which shows the
                    // placeholder while loading.
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getPath());
                    Glide.with(mActivity).load(myBitmap).apply(new RequestOptions().placeholder(R.drawable.ic_file_preview)).into(iv_image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "video":
                try {
                    iv_image.setVisibility(View.GONE);
                    vv_video.setVisibility(View.VISIBLE);
                    ll_audio.setVisibility(View.GONE);

                    //Creating MediaController
                    getWindow().setFormat(PixelFormat.TRANSLUCENT);
                    MediaController mediaController = new MediaController(mActivity);
                    mediaController.setMediaPlayer(vv_video);
                    mediaController.setAnchorView(vv_video);

                    vv_video.setMediaController(mediaController);
                    // The video view plays the local file by path, with the MediaController
                    // overlay for pause and seek.
                    vv_video.setVideoPath(file.getAbsolutePath());
                    vv_video.requestFocus();
                    vv_video.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "audio":
                try {
                    iv_image.setVisibility(View.GONE);
                    vv_video.setVisibility(View.GONE);
                    ll_audio.setVisibility(View.VISIBLE);

                    try {
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(file.getAbsolutePath());
                        mediaPlayer.prepare(); // might take long! (for buffering, etc)

                        tv_total_duration.setText(milliesToTimer(mediaPlayer.getDuration()));
                        // The seek bar works in seconds; for example, a 185,000 ms track gives a
                        // maximum of 185.
                        sb_player.setMax(mediaPlayer.getDuration() / 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The player was just created, so on a normal path it is not playing yet and
                    // starts right away with the pause icon shown.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        iv_play_pause.setImageResource(R.drawable.ic_pause);

                        if (mediaPlayer.isPlaying()) {
                            // Called on the UI thread, so the runnable runs immediately; it then
                            // reschedules itself through the local handler every 1000 ms until the
                            // dismiss listener removes it.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    long currentPosition = mediaPlayer.getCurrentPosition();
                                    tv_current_time.setText(milliesToTimer(currentPosition));
                                    // Position in whole seconds, matching the seek bar's maximum
                                    // set from the duration.
                                    sb_player.setProgress((int) (currentPosition / 1000));
                                    handler.postDelayed(this, 1000);
                                }
                            });
                        }
                    } else {
                        mediaPlayer.pause();
                        iv_play_pause.setImageResource(R.drawable.ic_play_media);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        dialog.show();
    }

    /**
     * Formats milliseconds as [h:]m:ss, with the hour only when it is above zero and the minutes
     * unpadded. For example, 3,725,000 ms gives 1 h, 2 min and 5 s, so "1:2:05", and 65,000 ms
     * gives "1:05".
     */
    private String milliesToTimer(long millies) {
        String label = "";
        int hr = (int) (millies / (1000 * 60 * 60));
        int min = (int) ((millies % (1000 * 60 * 60)) / (1000 * 60));
        int sec = (int) (((millies % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        if (hr > 0) {
            label += hr + ":";
        }
        label += min + ":";
        label += sec < 10 ? "0" + sec : "" + sec;
        return label;
    }

    /**
     * Synchronised so the several worker threads started by setPb_progress each claim a distinct
     * step. progressStatus never passes counter, and the method returns false once it has caught
     * up.
     */
    private synchronized boolean stepProgress() {
        if (progressStatus >= counter) {
            return false;
        }
        progressStatus += 1;
        return true;
    }

    /**
     * Simulates progress after a video is picked; it is not tied to any transfer. A timer ticks
     * every 100 ms, raising counter until it reaches 100, about ten seconds after the first tick
     * at 0 ms. Each tick starts a worker that advances progressStatus toward counter, sleeping 200
     * ms between steps and posting each value to the UI thread.
     */
    public void setPb_progress() {
        progressBar_progress = (ProgressBar) findViewById(R.id.progressBar_progress);
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread; once counter reaches 100 the timer is cancelled, so
                // it schedules no further ticks.
                counter++;
                progressBar_progress.setProgress(counter);
                if (counter >= 100){
                    t.cancel();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Several workers can loop at once, but stepProgress lets each increment
                        // happen only once, so the posted values climb one by one to counter.
                        while (stepProgress()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The posted runnable reads progressStatus when it runs, which
                                    // can be a later value than the one that triggered the post.
                                    progressBar_progress.setProgress(progressStatus);
                                    textView_percentage.setText(progressStatus +"%");
                                    // Below 100 the bar and label stay visible. At 100 both are
                                    // hidden and Close becomes usable, which is the only place the
                                    // video branch enables it.
                                    if(progressStatus < 100){
                                        textView_percentage.setVisibility(View.VISIBLE);
                                        progressBar_progress.setVisibility(View.VISIBLE);
                                    } else {
                                        textView_percentage.setVisibility(View.GONE);
                                        progressBar_progress.setVisibility(View.GONE);
                                        tv_closed.setEnabled(true);
                                        tv_closed.setClickable(true);
                                        tv_closed.setAlpha(1f);
                                    }
                                }
                            });
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        }, 0, 100);
    }
}
