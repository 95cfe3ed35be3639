/*
 * Shows one audit job, lets the user capture or pick a photo, video or audio clip, and sends a
 * CLOSED, REJECTED or NOTAPPLICABLE status to the server. onCreate copies the chosen job from
 * lists held by AuditflowNewActivity or StaticFields into the one-element static jobsList, which
 * later methods read at index 0. onActivityResult sets fileToUpload and attachmentType. The close
 * and reject handlers send these by multipart through uploadMedia, or, for a closed video, through
 * S3 in uploadAwsMedia and then uploadMediaAws. After a successful update, GET_AUDIT_JOBS is
 * requested, and getApiData reparses all jobs into StaticFields lists and finishes once
 * shoukdGoBack is set.
 */
package com.galletec.zingbusproduction.AuditFlow.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import android.view.MenuInflater;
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
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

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
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.galletec.zingbusproduction.AuditFlow.Models.Attachments;
import com.galletec.zingbusproduction.AuditFlow.Models.AuditTimeline;
import com.galletec.zingbusproduction.AuditFlow.Models.Jobs;
import com.galletec.zingbusproduction.AuditFlow.Models.JobsMaster;
import com.galletec.zingbusproduction.AuditFlow.Utilities.FileUtils;
import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.NetworkConnection.ApiResponse;
import com.galletec.zingbusproduction.NetworkConnection.Events;
import com.galletec.zingbusproduction.NetworkConnection.ArgumentData;
import com.galletec.zingbusproduction.NetworkConnection.ErrorData;
import com.galletec.zingbusproduction.NetworkConnection.NetworkConnections;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.TaskManagement.activities.ExoPlayerActivity;
import com.galletec.zingbusproduction.TaskManagement.models.ClosedTaskResponse;
import com.galletec.zingbusproduction.TaskManagement.models.taskListResponse.TaskListResponse;
import com.galletec.zingbusproduction.Utils.Connectivity;
import com.galletec.zingbusproduction.Utils.SPreferences;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.Utils.UsedMethods;
import com.galletec.zingbusproduction.databinding.ActivityAuditJobDetailsBinding;
import com.galletec.zingbusproduction.server.RestClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuditJobNewActivity extends AppCompatActivity implements ApiResponse {
    /**
     * Data binding for activity_audit_job_details. onCreate copies its views into the view fields
     * below, and the rest of the class uses those fields.
     */
    ActivityAuditJobDetailsBinding binding;
    ConstraintLayout cl_main;
    TextView tv_label_one, tv_audit_name, tv_audit_name_label, tv_job_eta;
    EditText tv_bus_number;
    private static final String TAG = "AuditJobNewActivity";
    /**
     * Set at construction to this instance. The listeners and network callbacks use it as their
     * context, so they never depend on which inner class they run in.
     */
    Activity mActivity = AuditJobNewActivity.this;
    ImageView iv_preview;
    TextView tv_add_media, tv_rejected, tv_closedd;
    EditText et_comments;
    /**
     * Request codes handed to startActivityForResult and matched one by one in onActivityResult.
     * They decide whether a result is read as a thumbnail bitmap, a video URI or an audio URI.
     */
    private static int VIDIO_CODE = 123, IMAGE_CODE = 125, AUDIO_CODE = 124;
    /**
     * Size of the chosen video in whole megabytes, from integer division of the byte length by
     * 1024 twice. The close and reject handlers refuse values above 250. For example, 263,192,575
     * bytes gives 250 and is accepted, while 263,192,576 bytes gives 251 and is refused.
     */
    long fileSizeInMB;
    ProgressBar pb_progress;
    TextView tv_progress;
    /**
     * progressStatus and counter drive the simulated bar in setPb_progress. The timer thread
     * raises counter, and worker threads move progressStatus up toward it under the activity's
     * lock.
     */
    private int progressStatus = 0;
    /**
     * Created with the activity on the main thread. setPb_progress posts its bar and label updates
     * through it, because those updates are produced on worker threads.
     */
    private Handler handler = new Handler();
    int counter = 0;
    TextView tv_timeline;
    ProgressDialog progressDialog;
    private NetworkConnections connections = null;
    private RequestQueue requestQueue;
    /**
     * back gates the add-media button. uploadS3Media sets it false, and hitUpdateApi's callbacks
     * set it true again. shoukdGoBack is set by every successful status update except an "UPLOAD"
     * flow, and it tells getApiData to finish the screen after the job lists are refreshed.
     */
    boolean back = true, shoukdGoBack = false;
    ImageView iv_menu;
    /**
     * Attachments already on the job are seeded into these lists in onCreate, and uploadS3Media
     * appends each file it finishes uploading, filed by media type.
     */
    List<Attachments> imageList = new ArrayList<>();
    List<Attachments> videoList = new ArrayList<>();
    List<Attachments> audioList = new ArrayList<>();
    /**
     * Working lists that parseAuditArray and parseSingleJobs fill during getApiData. They are
     * cleared at the start of each response and then copied into the matching StaticFields lists.
     */
    public List<JobsMaster> jobsMasterList = new ArrayList<>();
    private List<JobsMaster> closed_jobsMasterList = new ArrayList<>();
    private List<JobsMaster> new_jobsMasterList = new ArrayList<>();
    private List<JobsMaster> open_jobsMasterList = new ArrayList<>();
    private List<JobsMaster> lapsed_jobsMasterList = new ArrayList<>();
    private List<Jobs> all_jobsList = new ArrayList<>();
    /**
     * Static, and assigned in onCreate from AuditflowNewActivity.jobsMaster, so it points at
     * whatever master that screen last selected.
     */
    public static JobsMaster jobsMaster;
    SPreferences sPreferences = new SPreferences();
    /**
     * Empty until a capture result arrives. onActivityResult then sets it to lower-case "image",
     * "video" or "audio". The close and reject switches and showAttachment match on these exact
     * strings, while the job's own attachmentType uses upper case.
     */
    String attachmentType = "";
    /**
     * Rebuilt on each timeline request. It starts with a synthetic "created" entry, the server
     * logs are added after it, and the result is copied into StaticFields.auditTimelineList for
     * AuditTimelineActivity.
     */
    List<AuditTimeline> auditTimelineList = new ArrayList<>();
    TextView tv_audit_comment;
    TextView opening_comment, tv_opening_comment;
    /**
     * Static, so it outlives the activity. onCreate clears it and adds exactly one Jobs, and every
     * method here reads index 0.
     */
    public static List<Jobs> jobsList = new ArrayList<>();
    /**
     * The local file from the latest capture. The preview, close and reject handlers use it. It
     * stays null when the job only has attachments already stored on the server.
     */
    private File fileToUpload;
    /**
     * Set by the close, reject and menu handlers just before an update. The upload methods read it
     * when they build the status form field.
     */
    String status;
    /**
     * Holds the most recent S3 transfer so onDestroy can detach its listener. A later upload
     * replaces it.
     */
    private TransferObserver observer;
    TextView tv_percentage;

    /**
     * The job must be copied into jobsList before any view setup, because everything after that
     * reads jobsList.get(0). The click handlers are wired last, and they capture the local jobs
     * object.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_audit_job_details);
        cl_main = binding.clMain;
        tv_label_one = binding.tvLabelOne;
        tv_audit_name = binding.tvAuditName;
        tv_audit_name_label = binding.tvAuditNameLabel;
        tv_job_eta = binding.tvJobEta;
        tv_bus_number = binding.tvBusNumber;
        iv_preview = binding.ivPreview;
        tv_add_media = binding.tvAddMedia;
        tv_rejected = binding.tvRejected;
        tv_closedd = binding.tvClosedd;
        et_comments = binding.etComments;
        pb_progress = binding.pbProgress;
        tv_progress = binding.tvProgress;
        tv_timeline = binding.tvTimeline;
        iv_menu = binding.ivMenu;
        tv_audit_comment = binding.tvAuditComment;
        opening_comment = binding.openingComment;
        tv_opening_comment=binding.tvOpeningComment;
        tv_percentage = binding.tvPercentage;

        progressDialog = new ProgressDialog(this);
        connections = new NetworkConnections(this);
        // S3 transfers need the SDK's TransferService running; nothing else starts it
        startService(new Intent(getApplicationContext(), TransferService.class));

        // Cleared on entry. The update callbacks in this class set it true again only after the
        // server accepts a change.
        StaticFields.UPDATE_AUDIT_FLOW = false;
        pb_progress.setVisibility(View.GONE);
        tv_progress.setVisibility(View.GONE);
        // Reset for this instance. uploadS3Media sets it when its transfer ends in COMPLETED or
        // FAILED.
        uploadComplete = false;
        jobsMaster = AuditflowNewActivity.jobsMaster;

        // jobsList is static, so the entry from an earlier instance would otherwise remain.
        // Clearing it keeps the list at a single element that matches this screen.
        jobsList.clear();
        Jobs jobs = new Jobs();
        // With a "from" extra, the job comes from StaticFields master lists: tabNo 0 is the open
        // list and tabNo 1 is the new list. Without "from", it comes from AuditflowNewActivity
        // lists: tabNo 0 is open, tabNo 2 is expiring soon, and with no tabNo the general jobsList
        // is used. Each case indexes by StaticFields.jobIndex.
        if (getIntent().hasExtra("from")) {

            if (getIntent().hasExtra("tabNo")) {
                int tabNo = getIntent().getIntExtra("tabNo", 0);
                switch (tabNo) {
                    case 0:
                        // Per-job fields come from the master's first Jobs entry, while etaDate,
                        // name, generationDate and busId come from the master itself. The
                        // attachment lists are assigned by reference, so they are the same list
                        // objects as in the source entry.
                        jobs._id = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0)._id;
                        jobs.serviceId = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).serviceId;
                        jobs.auditId = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).auditId;
                        jobs.jobId = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).jobId;
                        jobs.etaDate = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).etaDate;
                        jobs.name = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).name;
                        jobs.status = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).status;
                        jobs.comments = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).comments;
                        jobs.eta = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).eta;
                        jobs.imageList = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).imageList;
                        jobs.videoList = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).videoList;
                        jobs.audioList = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).audioList;
                        jobs.job = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).job;
                        jobs.service = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).service;
                        jobs.generationDate = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).generationDate;
                        jobs.busId = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).busId;
                        // No Bus is set on the master path, so one is built from busRc when that
                        // is non-null. parseAuditArray stores "" rather than null for a missing
                        // rc, so such jobs still get a Bus whose rc is empty.
                        if (StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).busRc != null) {
                            jobs.bus = new Jobs.Bus();
                            jobs.bus.rc = StaticFields.open_jobsMasterList.get(StaticFields.jobIndex).busRc;
                        }
                        break;
                    case 1:
                        // Same field mapping as tab 0, but read from
                        // StaticFields.new_jobsMasterList. These are masters that the parsers
                        // flagged as inside their last six hours.
                        jobs._id = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0)._id;
                        jobs.serviceId = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).serviceId;
                        jobs.auditId = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).auditId;
                        jobs.jobId = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).jobId;
                        jobs.etaDate = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).etaDate;
                        jobs.name = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).name;
                        jobs.status = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).status;
                        jobs.comments = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).comments;
                        jobs.eta = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).eta;
                        jobs.imageList = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).imageList;
                        jobs.videoList = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).videoList;
                        jobs.audioList = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).audioList;
                        jobs.job = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).job;
                        jobs.service = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).jobsList.get(0).service;
                        jobs.generationDate = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).generationDate;
                        jobs.busId = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).busId;
                        if (StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).busRc != null) {
                            jobs.bus = new Jobs.Bus();
                            jobs.bus.rc = StaticFields.new_jobsMasterList.get(StaticFields.jobIndex).busRc;
                        }
                        break;

                }


            }
        } else {
            if (getIntent().hasExtra("tabNo")) {
                int tabNo = getIntent().getIntExtra("tabNo", 0);
                switch (tabNo) {

                    case 0:
                        // On this path the source entries are already Jobs objects, so fields are
                        // copied one to one, and bus is reused as the same object instead of being
                        // rebuilt from busRc.
                        jobs._id = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex)._id;
                        jobs.serviceId = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).serviceId;
                        jobs.auditId = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).auditId;
                        jobs.jobId = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).jobId;
                        jobs.etaDate = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).etaDate;
                        jobs.name = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).name;
                        jobs.status = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).status;
                        jobs.comments = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).comments;
                        jobs.eta = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).eta;
                        jobs.imageList = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).imageList;
                        jobs.videoList = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).videoList;
                        jobs.audioList = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).audioList;
                        jobs.job = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).job;
                        jobs.service = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).service;
                        jobs.generationDate = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).generationDate;
                        jobs.busId = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).busId;
                        if (AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).bus != null) {
                            jobs.bus = AuditflowNewActivity.open_jobsList.get(StaticFields.jobIndex).bus;
                        }
                        break;

                    case 2:
                        // The expiring-soon list handles tabNo 2. This switch has cases for 0 and
                        // 2 only, so any other tabNo leaves jobs with its default field values.
                        jobs._id = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex)._id;
                        jobs.serviceId = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).serviceId;
                        jobs.auditId = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).auditId;
                        jobs.jobId = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).jobId;
                        jobs.etaDate = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).etaDate;
                        jobs.name = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).name;
                        jobs.status = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).status;
                        jobs.comments = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).comments;
                        jobs.eta = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).eta;
                        jobs.imageList = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).imageList;
                        jobs.videoList = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).videoList;
                        jobs.audioList = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).audioList;
                        jobs.job = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).job;
                        jobs.service = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).service;
                        jobs.generationDate = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).generationDate;
                        jobs.busId = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).busId;
                        if (AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).bus != null) {
                            jobs.bus = AuditflowNewActivity.expiringsoon_jobsList.get(StaticFields.jobIndex).bus;
                        }
                        break;


                }
            } else {
                // With no tabNo extra, the job is read from AuditflowNewActivity.jobsList at
                // StaticFields.jobIndex.
                jobs._id = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex)._id;
                jobs.serviceId = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).serviceId;
                jobs.auditId = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).auditId;
                jobs.jobId = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).jobId;
                jobs.etaDate = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).etaDate;
                jobs.name = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).name;
                jobs.status = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).status;
                jobs.comments = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).comments;
                jobs.eta = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).eta;
                jobs.imageList = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).imageList;
                jobs.videoList = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).videoList;
                jobs.audioList = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).audioList;
                jobs.job = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).job;
                jobs.service = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).service;
                jobs.generationDate = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).generationDate;
                jobs.busId = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).busId;
                if (AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).bus != null) {
                    jobs.bus = AuditflowNewActivity.jobsList.get(StaticFields.jobIndex).bus;
                }
            }
        }
        jobsList.add(jobs);


        // The opening comment block appears only when the job's comments are non-empty. Otherwise
        // both the label and the text are hidden, so no empty header shows.
        if (jobs.job != null) {
            if (!jobs.comments.equalsIgnoreCase(null) && !jobs.comments.equalsIgnoreCase("")) {
                opening_comment.setText(jobs.comments);
                tv_opening_comment.setVisibility(View.VISIBLE);
                opening_comment.setVisibility(View.VISIBLE);
            }else {
                opening_comment.setText("");
                tv_opening_comment.setVisibility(View.GONE);
                opening_comment.setVisibility(View.GONE);
            }

            // When an attachment is required, the add-media label is set to match the job's
            // upper-case type, and close is dimmed and disabled until a file exists. Existing
            // attachments, the image result, the audio result, or the end of the video progress
            // bar re-enable it. An unlisted type keeps the layout's default label.
            if (jobs.job.isAttachmentRequired != null && jobs.job.isAttachmentRequired) {
                switch (jobs.job.attachmentType) {
                    case "VIDEO":
                        tv_add_media.setText("Add Video");
                        break;
                    case "AUDIO":
                        tv_add_media.setText("Add Audio");
                        break;
                    case "IMAGE":
                        tv_add_media.setText("Add Image");
                        break;
                }
                tv_closedd.setEnabled(false);
                tv_closedd.setClickable(false);
                tv_closedd.setAlpha(.6f);
            } else {
                // Hiding add-media also changes the close and reject handlers. They test its
                // visibility and send a status-only update, with no file, when it is gone.
                tv_add_media.setVisibility(View.GONE);
            }
        } else {
            tv_add_media.setVisibility(View.GONE);
        }

        // The job description goes into tv_audit_comment with a transparent background tint. The
        // view is hidden when the job has no description or the description is empty.
        if (jobs.job != null && jobs.job.description != null && !jobs.job.description.equalsIgnoreCase("")) {
            tv_audit_comment.setText(jobs.job.description);
            tv_audit_comment.setVisibility(View.VISIBLE);
            tv_audit_comment.setBackgroundTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.transparent)));
        } else {
            tv_audit_comment.setVisibility(View.GONE);
        }


        // The bus number field is only for the "Add Bus" job (compared after trimming, ignoring
        // case), and only while the job has no Bus object yet.
        if (jobs.name.trim().equalsIgnoreCase("Add Bus")) {
            if (jobsList.get(0).bus == null) {
                tv_bus_number.setVisibility(View.VISIBLE);
            } else {
                tv_bus_number.setVisibility(View.GONE);
            }
        } else {
            tv_bus_number.setVisibility(View.GONE);
        }

        // Any existing server attachment shows the preview icon and re-enables close, even when
        // the job requires an attachment. The server copy counts as already satisfying the
        // requirement.
        iv_preview.setVisibility(View.GONE);
        if (jobsList.get(0).imageList != null) {
            if (jobsList.get(0).imageList.size() > 0) {
                imageList.addAll(jobsList.get(0).imageList);
                iv_preview.setVisibility(View.VISIBLE);
                tv_closedd.setEnabled(true);
                tv_closedd.setClickable(true);
                tv_closedd.setAlpha(1f);
            }
        }
        if (jobsList.get(0).videoList != null) {
            if (jobsList.get(0).videoList.size() > 0) {
                iv_preview.setVisibility(View.VISIBLE);
                videoList.addAll(jobsList.get(0).videoList);
                tv_closedd.setEnabled(true);
                tv_closedd.setClickable(true);
                tv_closedd.setAlpha(1f);
            }
        }

        if (jobsList.get(0).audioList != null) {
            if (jobsList.get(0).audioList.size() > 0) {
                iv_preview.setVisibility(View.VISIBLE);
                audioList.addAll(jobsList.get(0).audioList);
                tv_closedd.setEnabled(true);
                tv_closedd.setClickable(true);
                tv_closedd.setAlpha(1f);
            }
        }

        setData();

        // Only the locally captured file can be previewed. Video opens ExoPlayerActivity with the
        // file path, and image or audio opens the showAttachment dialog. With only server-side
        // attachments, fileToUpload is null and a snackbar is shown instead.
        iv_preview.setOnClickListener(view -> {
            if (fileToUpload != null) {
                if (!attachmentType.equalsIgnoreCase("video")) {
                    showAttachment(fileToUpload, attachmentType);
                } else {
                    startActivity(ExoPlayerActivity.getStartIntent(AuditJobNewActivity.this, fileToUpload.getAbsolutePath()));
                }
            } else {
                UsedMethods.showSnackBar(cl_main, mActivity, "Couldn't find file to show!");
            }
        });

        // Ignored while back is false, which is during an uploadS3Media round trip. The branch
        // follows the job's upper-case attachmentType, not the lower-case attachmentType field.
        tv_add_media.setOnClickListener(view -> {
            if (back) {
                switch (jobs.job.attachmentType) {
                    case "VIDEO":
                        Dexter.withActivity(mActivity)
                                .withPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        if (report.areAllPermissionsGranted()) {


                                            // The capture is limited to 60 seconds, and
                                            // EXTRA_VIDEO_QUALITY 0 requests MediaStore's
                                            // low-quality setting. The result returns under
                                            // VIDIO_CODE as a content URI.
                                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                            int durationLimit = 60;
                                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit);
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                                            startActivityForResult(intent, VIDIO_CODE);


                                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                                            // Only a permanent denial opens the app's settings
                                            // page. A denial that can still be asked again simply
                                            // does nothing until the next tap.
                                            openSettings();
                                        }

                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        // Skips any rationale UI and lets the system permission
                                        // dialog appear again.
                                        token.continuePermissionRequest();
                                    }
                                }).check();
                        break;
                    case "IMAGE":
                        Dexter.withActivity(mActivity)
                                .withPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        if (report.areAllPermissionsGranted()) {
                                            // No EXTRA_OUTPUT is given, so the camera returns only
                                            // a small thumbnail bitmap in the "data" extra.
                                            // onActivityResult writes that bitmap to a temporary
                                            // PNG.
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            try {
                                                // A device without a camera app throws here. The
                                                // exception is only logged, so the tap has no
                                                // visible effect.
                                                startActivityForResult(intent, IMAGE_CODE);
                                            } catch (ActivityNotFoundException e) {
                                                e.printStackTrace();
                                            }

                                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                                            openSettings();
                                        }

                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }).check();
                        break;

                    case "AUDIO":

                        // Audio is picked from storage through a chooser limited to audio/mpeg,
                        // and no runtime permission is requested for it.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("audio/mpeg");
                        startActivityForResult(Intent.createChooser(intent, "audio"), AUDIO_CODE);
                        break;
                }
            }

        });


        // The heading joins job name, service name and bus RC. For example, name "Brake check",
        // service "Route 9" and rc "KA01" give "Brake check on Route 9" with "KA01" on the next
        // line. With a service that has no name but a bus, the text becomes "Brake check on"
        // followed by the RC on a new line.
        if (jobsList.get(0).service != null) {
            if (jobsList.get(0).service.name != null) {
                if (jobsList.get(0).bus != null) {
                    tv_audit_name_label.setText(jobsList.get(0).name + " on " + jobsList.get(0).service.name + "\n" + jobsList.get(0).bus.rc);
                } else {
                    tv_audit_name_label.setText(jobsList.get(0).name + " on " + jobsList.get(0).service.name);
                }
            } else {
                if (jobsList.get(0).bus != null) {
                    tv_audit_name_label.setText(jobsList.get(0).name + " on \n" + jobsList.get(0).bus.rc);
                } else {
                    tv_audit_name_label.setText(jobsList.get(0).name);
                }
            }
        } else {
            tv_audit_name_label.setText(jobsList.get(0).name + " on " + jobsList.get(0).bus.rc);
        }

        // Builds and sends the timeline request. A JSONException while building the body is only
        // logged, and no screen opens.
        tv_timeline.setOnClickListener(view -> {
            try {
                getAuditTimelineData();
            } catch (JSONException e) {
                Log.e(TAG, "onCreate: " + e.toString());
            }
        });
        // Close sends status CLOSED. If an attachment is required and a file was captured, images
        // and audio go through uploadMedia with a millisecond timestamp as the file name. A video
        // of 250 MB or less goes to S3 through uploadAwsMedia. A larger video shows a toast and
        // sends nothing.
        tv_closedd.setOnClickListener(view -> {
            String comments = et_comments.getText().toString().trim();
            status = "CLOSED";
            if (Connectivity.isConnected(mActivity)) {
                if (tv_add_media.getVisibility() == View.VISIBLE) {
                    if (fileToUpload != null) {
                        switch (attachmentType) {
                            case "image":
                                uploadMedia(fileToUpload, UsedMethods.getCurrentMillies() + ".jpg", attachmentType, comments);
                                break;

                            case "video":
                                if (fileSizeInMB > 250) {
                                    Toast.makeText(this, "Video size should not more than 250 MB", Toast.LENGTH_LONG).show();
                                    break;
                                } else {
                                    uploadAwsMedia(fileToUpload, UsedMethods.getCurrentMillies() + ".mp4", attachmentType, comments, status);
                                }
                                break;

                            case "audio":
                                uploadMedia(fileToUpload, UsedMethods.getCurrentMillies() + ".mp3", attachmentType, comments);
                                break;

                        }

                    } else {
                        UsedMethods.showSnackBar(cl_main, mActivity, "Please upload required attachment!");
                    }
                } else {
                    // Add-media is hidden, so the job needs no attachment, and only status and
                    // comments are sent.
                    uploadMedia(null, null, null, comments);
                }
            } else {
                UsedMethods.showSnackBar(cl_main, mActivity, "No Internet Connection!");
            }
        });

        // Reject sends status REJECTED. Unlike close, it never requires a file: with no capture,
        // attachmentType is "" and uploadMedia gets the null fileToUpload, so it takes its no-file
        // branch. A rejected video goes as multipart through uploadMedia, not through S3.
        tv_rejected.setOnClickListener(view -> {
            String comments = et_comments.getText().toString().trim();
            status = "REJECTED";
            if (Connectivity.isConnected(mActivity)) {
                if (tv_add_media.getVisibility() == View.VISIBLE) {
                    if (attachmentType.equals("")) {
                        uploadMedia(fileToUpload, "", attachmentType, comments);
                    } else {

                        switch (attachmentType) {
                            case "image":
                                uploadMedia(fileToUpload, UsedMethods.getCurrentMillies() + ".jpg", attachmentType, comments);
                                break;
                            case "video":
                                if (fileSizeInMB > 250) {
                                    Toast.makeText(this, "Video size should not more than 250 MB", Toast.LENGTH_LONG).show();
                                    break;
                                } else {
                                    uploadMedia(fileToUpload, UsedMethods.getCurrentMillies() + ".mp4", attachmentType, comments);
                                }
                                break;
                            case "audio":
                                uploadMedia(fileToUpload, UsedMethods.getCurrentMillies() + ".mp3", attachmentType, comments);
                                break;
                        }
                    }
                } else {
                    uploadMedia(null, null, null, comments);
                }
            } else {
                UsedMethods.showSnackBar(cl_main, mActivity, "No Internet Connection!");
            }
        });

        // Every item in the popup menu leads to the same NOTAPPLICABLE update. The chosen item is
        // not inspected.
        iv_menu.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(this, view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.popup, popup.getMenu());
            popup.setOnMenuItemClickListener(menuItem -> {
                status = "NOTAPPLICABLE";
                updateRejectedOrNotApplicableStatus("NOTAPPLICABLE");
                return true;
            });
            popup.show();
        });

        tv_label_one.setOnClickListener(view -> {
            onBackPressed();
        });
    }


    /**
     * Shows the captured file in a full-screen dialog. fileFor picks which of the image, video or
     * audio areas is visible. For audio, a local MediaPlayer is prepared synchronously and started
     * at once, and a one-second loop keeps the seek bar and time label in step until the dialog is
     * dismissed.
     */
    public void showAttachment(File file, String fileFor) {

        Dialog dialog = new Dialog(mActivity, R.style.Base_Theme_AppCompat_DialogWhenLarge);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(R.layout.custom_dailog_view_attachment);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Button btnClose = dialog.findViewById(R.id.btn_close);
        ImageView ivImage = dialog.findViewById(R.id.iv_image);
        VideoView vvVideo = dialog.findViewById(R.id.vv_video);
        LinearLayout llAudio = dialog.findViewById(R.id.ll_audio);
        ImageView ivPlayPause = dialog.findViewById(R.id.iv_play_pause);
        TextView tv_current_time = dialog.findViewById(R.id.tv_current_time);
        TextView tvTotalDuration = dialog.findViewById(R.id.tv_total_duration);
        SeekBar sb_player = dialog.findViewById(R.id.sb_player);

        final MediaPlayer mediaPlayer = new MediaPlayer();
        final Handler handler = new Handler();

        btnClose.setOnClickListener(view -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            dialog.dismiss();
        });

        // Removes the repeating seek-bar runnable before releasing the player, so no queued tick
        // calls getCurrentPosition on a released MediaPlayer.
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            mediaPlayer.release();
        });

        switch (fileFor) {
            case "audio":
                try {
                    ivImage.setVisibility(View.GONE);
                    vvVideo.setVisibility(View.GONE);
                    llAudio.setVisibility(View.VISIBLE);
                    try {

                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(file.getAbsolutePath());
                        mediaPlayer.prepare();

                        tvTotalDuration.setText(milliesToTimer(mediaPlayer.getDuration()));
                        // The seek bar works in whole seconds. A duration of 125,400 ms gives a
                        // maximum of 125 and the label "2:05".
                        sb_player.setMax(mediaPlayer.getDuration() / 1000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A newly prepared player is not playing, so this branch starts playback. If
                    // prepare failed above, start throws, and the outer catch logs the exception
                    // while the dialog still shows.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        ivPlayPause.setImageResource(R.drawable.ic_play_media);
                    } else {
                        mediaPlayer.start();
                        ivPlayPause.setImageResource(R.drawable.ic_pause);

                        if (mediaPlayer.isPlaying()) {

                            //Make sure you update Seekbar on UI thread
                            mActivity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    long mCurrentPosition = mediaPlayer.getCurrentPosition();
                                    tv_current_time.setText(milliesToTimer(mCurrentPosition));
                                    sb_player.setProgress((int) (mCurrentPosition / 1000));
                                    handler.postDelayed(this, 1000);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "video":
                try {
                    ivImage.setVisibility(View.GONE);
                    vvVideo.setVisibility(View.VISIBLE);
                    llAudio.setVisibility(View.GONE);
                    // The activity window is switched to a translucent pixel format before the
                    // VideoView starts. The MediaController is anchored to the VideoView so its
                    // controls overlay the video.
                    getWindow().setFormat(PixelFormat.TRANSLUCENT);
                    MediaController mediacontroller = new MediaController(mActivity);
                    mediacontroller.setMediaPlayer(vvVideo);
                    mediacontroller.setAnchorView(vvVideo);
                    vvVideo.setMediaController(mediacontroller);
                    vvVideo.setVideoPath(file.getAbsolutePath());
                    vvVideo.requestFocus();
                    vvVideo.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "image":
                try {
                    ivImage.setVisibility(View.VISIBLE);
                    vvVideo.setVisibility(View.GONE);
                    llAudio.setVisibility(View.GONE);
                    // The whole file is decoded to a Bitmap first, and that bitmap is handed to
                    // Glide, with ic_file_preview as the placeholder.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    Glide.with(mActivity).load(bitmap)
                            .apply(new RequestOptions().placeholder(R.drawable.ic_file_preview)).into(ivImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        dialog.show();

    }

    /**
     * Sends a status-only update using the given status and the trimmed comments. An empty
     * serviceId means the job belongs to a bus, so the bus-id endpoint receives busId. Otherwise
     * the service-id endpoint receives serviceId and the current attachmentType. Both pass null as
     * the last part, so no file is sent.
     */
    private void updateRejectedOrNotApplicableStatus(String status) {
        String comments = et_comments.getText().toString().trim();
        if (jobsList.get(0).serviceId.equalsIgnoreCase("")) {
            RestClient.getApiInterface().updateAuditJobWithBusId("Bearer " + sPreferences.getAccessToken(mActivity),
                    RequestBody.create(MediaType.parse("text/plain"), "false"),
                    null,
                    RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).busId),
                    RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).auditId),
                    RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).generationDate + ""),
                    RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0)._id),
                    RequestBody.create(MediaType.parse("text/plain"), status),
                    RequestBody.create(MediaType.parse("text/plain"), comments), null).enqueue(new Callback<TaskListResponse>() {
                @Override
                public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        try {
                            // Success is a statusCode of "ok" in any case. It sets the shared
                            // refresh flags and shoukdGoBack, then reopens the progress dialog
                            // while GET_AUDIT_JOBS runs, so the screen closes only after the lists
                            // are rebuilt.
                            if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                back = true;
                                shoukdGoBack = true;
                                Toast.makeText(AuditJobNewActivity.this, "Job updated successfully", Toast.LENGTH_SHORT).show();
                                StaticFields.UPDATE_AUDIT = true;
                                StaticFields.UPDATE_AUDIT_FLOW = true;
                                StaticFields.UPDATE_NOTIFICATION = true;
                                if (progressDialog != null) {
                                    progressDialog.show();
                                }
                                // GET_AUDIT_JOBS is answered in getApiData, which refills the
                                // shared lists and then finishes the screen.
                                connections.GetTripCustomStringRequest(AuditJobNewActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.busfleet.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                            } else {
                                Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A missing body still sets UPDATE_NOTIFICATION, but it does not set the
                        // audit flags, and the screen stays open.
                        StaticFields.UPDATE_NOTIFICATION = true;
                        Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<TaskListResponse> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The failure message is chosen by the throwable's class. An AuthFailureError
                    // finishes this screen and opens LoginActivity with the AuthFailure text in
                    // its "message" extra. Other failures only show a toast.
                    if (t instanceof TimeoutError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();

                    } else if (t instanceof AuthFailureError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
                        // Logout Functionality
                        Intent i = new Intent(mActivity, LoginActivity.class);
                        i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                        finish();
                        startActivity(i);
                    } else if (t instanceof ServerError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.ServerError), Toast.LENGTH_LONG).show();

                    } else if (t instanceof NetworkError || t instanceof NoConnectionError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_LONG).show();


                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.error), Toast.LENGTH_LONG).show();

                    }
                }
            });
        } else {
            // Service-id variant of the same update. It sends the current attachmentType, which
            // may be "" or a lower-case type, instead of null.
            RestClient.getApiInterface().updateAuditJobWithServiceId("Bearer " + sPreferences.getAccessToken(mActivity),
                    RequestBody.create(MediaType.parse("text/plain"), "false"),
                    RequestBody.create(MediaType.parse("text/plain"), attachmentType),
                    RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).serviceId),
                    RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).auditId),
                    RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).generationDate + ""),
                    RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0)._id),
                    RequestBody.create(MediaType.parse("text/plain"), status),
                    RequestBody.create(MediaType.parse("text/plain"), comments), null).enqueue(new Callback<TaskListResponse>() {
                @Override
                public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        try {
                            // Same success handling as the bus-id branch: set the flags and
                            // shoukdGoBack, show the dialog, and refresh through GET_AUDIT_JOBS.
                            if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                back = true;
                                shoukdGoBack = true;
                                Toast.makeText(AuditJobNewActivity.this, "Job updated successfully", Toast.LENGTH_SHORT).show();
                                StaticFields.UPDATE_AUDIT = true;
                                StaticFields.UPDATE_AUDIT_FLOW = true;
                                StaticFields.UPDATE_NOTIFICATION = true;
                                if (progressDialog != null) {
                                    progressDialog.show();
                                }
                                connections.GetTripCustomStringRequest(AuditJobNewActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.busfleet.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                            } else {
                                Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        StaticFields.UPDATE_NOTIFICATION = true;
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
                        // Logout Functionality
                        Intent i = new Intent(mActivity, LoginActivity.class);
                        i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                        finish();
                        startActivity(i);
                    } else if (t instanceof ServerError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.ServerError), Toast.LENGTH_LONG).show();

                    } else if (t instanceof NetworkError || t instanceof NoConnectionError) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_LONG).show();


                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.error), Toast.LENGTH_LONG).show();

                    }
                }
            });
        }
    }

    /**
     * Second step of a closed-video upload, called after S3 reports COMPLETED. No file body is
     * sent; fileName is the S3 key, passed as an extra text part. It uses the media API interface
     * and the same bus-id or service-id split on serviceId as the other updates.
     */
    private void uploadMediaAws(String fileName, String fileType, String comment) {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
            if (jobsList.get(0).serviceId.equalsIgnoreCase("")) {
                RestClient.getApiInterfaceMedia().updateAuditJobWithBusId("Bearer " + sPreferences.getAccessToken(mActivity),
                        RequestBody.create(MediaType.parse("text/plain"), "false"),
                        RequestBody.create(MediaType.parse("text/plain"), fileType),
                        RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).busId),
                        RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).auditId),
                        RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).generationDate + ""),
                        RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0)._id),
                        RequestBody.create(MediaType.parse("text/plain"), status),
                        RequestBody.create(MediaType.parse("text/plain"), comment),
                        RequestBody.create(MediaType.parse("text/plain"), fileName), null).enqueue(new Callback<TaskListResponse>() {
                    @Override
                    public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (response.body() != null) {
                            try {
                                // On "ok", the screen is marked to close and the job lists are
                                // refreshed. Any other status code only shows a toast, and
                                // uploadAwsMedia has already hidden its progress bar by this
                                // point.
                                if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                    back = true;
                                    shoukdGoBack = true;
                                    Toast.makeText(AuditJobNewActivity.this, "Job updated successfully", Toast.LENGTH_SHORT).show();
                                    StaticFields.UPDATE_AUDIT = true;
                                    StaticFields.UPDATE_AUDIT_FLOW = true;
                                    StaticFields.UPDATE_NOTIFICATION = true;
                                    if (progressDialog != null) {
                                        progressDialog.show();
                                    }
                                    connections.GetTripCustomStringRequest(AuditJobNewActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.busfleet.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                                } else {
                                    Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            StaticFields.UPDATE_NOTIFICATION = true;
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
                            // Logout Functionality
                            Intent i = new Intent(mActivity, LoginActivity.class);
                            i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                            finish();
                            startActivity(i);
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
                // Service-id form of the key report. It sends serviceId in place of busId, and
                // every other part stays the same.
                RestClient.getApiInterfaceMedia().updateAuditJobWithServiceId("Bearer " + sPreferences.getAccessToken(mActivity),
                        RequestBody.create(MediaType.parse("text/plain"), "false"),
                        RequestBody.create(MediaType.parse("text/plain"), fileType),
                        RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).serviceId),
                        RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).auditId),
                        RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).generationDate + ""),
                        RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0)._id),
                        RequestBody.create(MediaType.parse("text/plain"), status),
                        RequestBody.create(MediaType.parse("text/plain"), comment),
                        RequestBody.create(MediaType.parse("text/plain"), fileName), null).enqueue(new Callback<TaskListResponse>() {
                    @Override
                    public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (response.body() != null) {
                            try {
                                if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                    back = true;
                                    shoukdGoBack = true;
                                    Toast.makeText(AuditJobNewActivity.this, "Job updated successfully", Toast.LENGTH_SHORT).show();
                                    StaticFields.UPDATE_AUDIT = true;
                                    StaticFields.UPDATE_AUDIT_FLOW = true;
                                    StaticFields.UPDATE_NOTIFICATION = true;
                                    if (progressDialog != null) {
                                        progressDialog.show();
                                    }
                                    connections.GetTripCustomStringRequest(AuditJobNewActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.busfleet.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                                } else {
                                    Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            StaticFields.UPDATE_NOTIFICATION = true;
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
                            // Logout Functionality
                            Intent i = new Intent(mActivity, LoginActivity.class);
                            i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                            finish();
                            startActivity(i);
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
            // An exception thrown while building the request, for example from a null field passed
            // to RequestBody.create, is only logged, and the dialog is closed so the screen does
            // not stay blocked.
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Sends the status update, with or without a file. With a file, it sends a multipart part and
     * the form flag "true" plus fileType. With no file, it sends "false", a null type and a null
     * part. Either way the endpoint depends on whether serviceId is empty. The progress dialog
     * stays up until a callback runs.
     */
    private void uploadMedia(File fileToUpload, String fileName, String fileType, String comments) {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
            if (fileToUpload != null) {
                MultipartBody.Part image = MultipartBody.Part.createFormData("myFile", fileName, RequestBody.create(MediaType.parse("*/*"), fileToUpload));

                // An empty serviceId means the job is bus-based. The parsers store "" when
                // serviceId is missing or null, so this test covers both cases.
                if (jobsList.get(0).serviceId.equalsIgnoreCase("")) {
                    RestClient.getApiInterfaceMedia().updateAuditJobWithBusId("Bearer " + sPreferences.getAccessToken(mActivity),
                            RequestBody.create(MediaType.parse("text/plain"), "true"),
                            RequestBody.create(MediaType.parse("text/plain"), fileType),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).busId),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).auditId),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).generationDate + ""),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0)._id),
                            RequestBody.create(MediaType.parse("text/plain"), status),
                            RequestBody.create(MediaType.parse("text/plain"), comments), image).enqueue(new Callback<TaskListResponse>() {
                        @Override
                        public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {

                            if (response.body() != null) {
                                // The response data is logged only on this bus-id branch with a
                                // file.
                                Log.e("jobsresponceeeee", String.valueOf(response.body().getData()));
                            }
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (response.body() != null) {
                                try {
                                    // On success, the flags, shoukdGoBack and the GET_AUDIT_JOBS
                                    // refresh match the other update paths, and getApiData then
                                    // finishes the screen.
                                    if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                        back = true;
                                        shoukdGoBack = true;
                                        Toast.makeText(AuditJobNewActivity.this, "Job updated successfully", Toast.LENGTH_SHORT).show();
                                        StaticFields.UPDATE_AUDIT = true;
                                        StaticFields.UPDATE_AUDIT_FLOW = true;
                                        StaticFields.UPDATE_NOTIFICATION = true;
                                        if (progressDialog != null) {
                                            progressDialog.show();
                                        }
                                        connections.GetTripCustomStringRequest(AuditJobNewActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.busfleet.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                                    } else {
                                        Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                StaticFields.UPDATE_NOTIFICATION = true;
                                Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<TaskListResponse> call, Throwable t) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Timeout, auth, server, network and socket-timeout failures each have
                            // their own message. Any other throwable gets the generic error
                            // string.
                            if (t instanceof TimeoutError) {
                                Toast.makeText(mActivity, mActivity.getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();

                            } else if (t instanceof AuthFailureError) {
                                Toast.makeText(mActivity, mActivity.getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
                                // Logout Functionality
                                Intent i = new Intent(mActivity, LoginActivity.class);
                                i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                                finish();
                                startActivity(i);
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
                    // Service-id variant with the file part attached. The same part and flags are
                    // sent, with serviceId instead of busId.
                    RestClient.getApiInterfaceMedia().updateAuditJobWithServiceId("Bearer " + sPreferences.getAccessToken(mActivity),
                            RequestBody.create(MediaType.parse("text/plain"), "true"),
                            RequestBody.create(MediaType.parse("text/plain"), fileType),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).serviceId),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).auditId),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).generationDate + ""),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0)._id),
                            RequestBody.create(MediaType.parse("text/plain"), status),
                            RequestBody.create(MediaType.parse("text/plain"), comments), image).enqueue(new Callback<TaskListResponse>() {
                        @Override
                        public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (response.body() != null) {
                                try {
                                    if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                        back = true;
                                        shoukdGoBack = true;
                                        Toast.makeText(AuditJobNewActivity.this, "Job updated successfully", Toast.LENGTH_SHORT).show();
                                        StaticFields.UPDATE_AUDIT = true;
                                        StaticFields.UPDATE_AUDIT_FLOW = true;
                                        StaticFields.UPDATE_NOTIFICATION = true;
                                        if (progressDialog != null) {
                                            progressDialog.show();
                                        }
                                        connections.GetTripCustomStringRequest(AuditJobNewActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.busfleet.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                                    } else {
                                        Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                StaticFields.UPDATE_NOTIFICATION = true;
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
                                // Logout Functionality
                                Intent i = new Intent(mActivity, LoginActivity.class);
                                i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                                finish();
                                startActivity(i);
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
            } else {


                // No-file branch, reached from close or reject when no attachment is required, or
                // from reject when no file was captured.
                if (jobsList.get(0).serviceId.equalsIgnoreCase("")) {
                    RestClient.getApiInterfaceMedia().updateAuditJobWithBusId("Bearer " + sPreferences.getAccessToken(mActivity),
                            RequestBody.create(MediaType.parse("text/plain"), "false"),
                            null,
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).busId),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).auditId),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).generationDate + ""),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0)._id),
                            RequestBody.create(MediaType.parse("text/plain"), status),
                            RequestBody.create(MediaType.parse("text/plain"), comments), null).enqueue(new Callback<TaskListResponse>() {
                        @Override
                        public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (response.body() != null) {
                                try {
                                    if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                        back = true;
                                        shoukdGoBack = true;
                                        Toast.makeText(AuditJobNewActivity.this, "Job updated successfully", Toast.LENGTH_SHORT).show();
                                        StaticFields.UPDATE_AUDIT = true;
                                        StaticFields.UPDATE_AUDIT_FLOW = true;
                                        StaticFields.UPDATE_NOTIFICATION = true;
                                        if (progressDialog != null) {
                                            progressDialog.show();
                                        }
                                        connections.GetTripCustomStringRequest(AuditJobNewActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.busfleet.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                                    } else {
                                        Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                StaticFields.UPDATE_NOTIFICATION = true;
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
                                // Logout Functionality
                                Intent i = new Intent(mActivity, LoginActivity.class);
                                i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                                finish();
                                startActivity(i);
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
                    // Service-id no-file variant. Its attachment type is null, unlike
                    // updateRejectedOrNotApplicableStatus, which sends the current attachmentType.
                    RestClient.getApiInterfaceMedia().updateAuditJobWithServiceId("Bearer " + sPreferences.getAccessToken(mActivity),
                            RequestBody.create(MediaType.parse("text/plain"), "false"),
                            null,
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).serviceId),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).auditId),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0).generationDate + ""),
                            RequestBody.create(MediaType.parse("text/plain"), jobsList.get(0)._id),
                            RequestBody.create(MediaType.parse("text/plain"), status),
                            RequestBody.create(MediaType.parse("text/plain"), comments), null).enqueue(new Callback<TaskListResponse>() {
                        @Override
                        public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (response.body() != null) {
                                try {
                                    if (response.body().getStatusCode().equalsIgnoreCase("ok")) {
                                        back = true;
                                        shoukdGoBack = true;
                                        Toast.makeText(AuditJobNewActivity.this, "Job updated successfully", Toast.LENGTH_SHORT).show();
                                        StaticFields.UPDATE_AUDIT = true;
                                        StaticFields.UPDATE_AUDIT_FLOW = true;
                                        StaticFields.UPDATE_NOTIFICATION = true;
                                        if (progressDialog != null) {
                                            progressDialog.show();
                                        }
                                        connections.GetTripCustomStringRequest(AuditJobNewActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.busfleet.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                                    } else {
                                        Toast.makeText(mActivity, "Some error occured!", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                StaticFields.UPDATE_NOTIFICATION = true;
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
                                // Logout Functionality
                                Intent i = new Intent(mActivity, LoginActivity.class);
                                i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                                finish();
                                startActivity(i);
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
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Posts {"jobTrackerArray":[ids]} built from jobsList, which here holds one id, to the job
     * tracker log endpoint. The list starts with a synthetic "<name> is created" entry dated
     * generationDate. Because that entry is present, AuditTimelineActivity opens even when the
     * server returns no logs or a non-ok status.
     */
    private void getAuditTimelineData() throws JSONException {
        List<String> jobList = new ArrayList<>();
        for (int i = 0; i < jobsList.size(); i++) {
            jobList.add(jobsList.get(i)._id);
        }

        Log.e(TAG, "getAuditTimelineData: " + jobsList.size());

        JSONArray jsonArray = new JSONArray(jobList);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("jobTrackerArray", jsonArray);
        Log.e(TAG, "getAuditTimelineData: " + jsonObject.toString());
        auditTimelineList.clear();

        AuditTimeline auditTimeline = new AuditTimeline();
        auditTimeline.displayLog = jobsList.get(0).name + " is created";
        auditTimeline.displayLog2 = "";
        auditTimeline.date = jobsList.get(0).generationDate;
        auditTimeline.comments = "";
        auditTimeline.eta = 0L;
        auditTimeline.status = "";
        auditTimeline.user_name = "";
        auditTimeline.image = false;
        auditTimeline.video = false;
        auditTimeline.audio = false;
        auditTimeline.job_name = "";
        auditTimelineList.add(auditTimeline);


        // One request queue is shared by this screen's calls.
        RequestQueue requestQueue = getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://tracer.busfleet.example/v1/marshalApp/jobTrackerLogs", jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("onResponse", "onResponse: " + response.toString());
                    if (response.getString("statusCode").equalsIgnoreCase("ok")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            // UsedMethods.processUpdateJobData turns the server's log array into
                            // timeline entries, and they are added after the synthetic creation
                            // entry.
                            auditTimelineList.addAll(UsedMethods.processUpdateJobData(jsonArray, jobsList));
                        }
                    }
                    StaticFields.auditTimelineList.clear();
                    StaticFields.auditTimelineList.addAll(auditTimelineList);
                    if (StaticFields.auditTimelineList.size() > 0) {
                        Intent intent = new Intent(AuditJobNewActivity.this, AuditTimelineActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(AuditJobNewActivity.this, "No timeline records", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error toasts cover timeout, auth, server and network errors. Any other
                // VolleyError shows nothing, and no timeline opens.
                if (error instanceof TimeoutError) {
                    Toast.makeText(AuditJobNewActivity.this, "" + getResources().getString(R.string.TimeOutError), Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {

                    Toast.makeText(AuditJobNewActivity.this, "" + getResources().getString(R.string.AuthFailure), Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {

                    Toast.makeText(AuditJobNewActivity.this, "" + getResources().getString(R.string.ServerError), Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError || error instanceof NoConnectionError) {
                    Toast.makeText(AuditJobNewActivity.this, "" + getResources().getString(R.string.NetworkError), Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + sPreferences.getAccessToken(mActivity));
                // A new trace header, "FIELDOPS" followed by a random UUID, is built each time
                // Volley asks for headers.
                headers.put("X-TRACE-ID", "FIELDOPS" + UUID.randomUUID().toString());
                return headers;
            }
        };
        // A 30-second timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Creates the Volley queue lazily and reuses it for the timeline and update requests.
     * onDestroy stops it only if it was created.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Opens this app's system settings page so the user can grant permissions. onActivityResult
     * checks no request code equal to 101, so returning from settings changes nothing on this
     * screen.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    //create a file from bitmap
    private File bitmapToTempFile(Bitmap bitmap) {
        try {
            // The file goes in the app cache directory, named "temp" plus the current millis, so
            // each capture gets a separate file. Any exception returns null, and the caller's
            // getAbsolutePath then throws inside its own catch.
            File file = new File(getCacheDir(), "temp" + System.currentTimeMillis());
            file.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            byte[] bitmapData = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bitmapData);
            fos.flush();
            fos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, so fileToUpload and attachmentType keep their
        // earlier values.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMAGE_CODE) {
                if (data != null) {
                    attachmentType = "image";


                    // This is the camera's thumbnail from the "data" extra. It is saved as a PNG
                    // and used both as the upload file and for the preview image.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    Uri bitmapUri = data.getData();
                    try {
                        File photoFile = null;
                        photoFile = bitmapToTempFile(bitmap);
                        fileToUpload = photoFile;
                        String path = fileToUpload.getAbsolutePath();
                        Log.e(TAG, "onActivityResult: " + path);
                        long imageInMb = photoFile.length() / 1024 / 1024; //in mb.

                        Glide.with(mActivity).load(bitmap)
                                .apply(new RequestOptions().placeholder(getResources().getDrawable(R.drawable.ic_file_preview))).into(iv_preview);
                        iv_preview.setVisibility(View.VISIBLE);
                        // A photo makes close usable at once. A video waits for the simulated bar
                        // in setPb_progress to reach 100.
                        tv_closedd.setEnabled(true);
                        tv_closedd.setClickable(true);
                        tv_closedd.setAlpha(1f);
                    } catch (Exception e) {
                        Log.e(TAG, "onActivityResult:Exception " + e.toString());
                        Toast.makeText(this, "Error " + e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == VIDIO_CODE) {
                if (data != null) {
                    // The content URI is resolved to a file path through the MediaStore DATA
                    // column, and the size in MB is kept for the 250 MB check in the close and
                    // reject handlers.
                    Uri vidioUri = data.getData();
                    try {
                        Uri uri = data.getData();
                        // getRealPathFromURI returns null when its query finds no row. new
                        // File(null) then throws, and the catch shows an error.
                        fileToUpload = new File(getRealPathFromURI(uri));
                        attachmentType = "video";
                        fileSizeInMB = fileToUpload.length() / 1024 / 1024;
                        String vidioSize = "Output video path : " + uri + "\nOutput video size : " + fileSizeInMB + "mb";
                        Log.e(TAG, "Video Description:  " + vidioSize);
                        Glide.with(mActivity).load(R.drawable.ic_file_preview)
                                .apply(new RequestOptions().placeholder(getResources().getDrawable(R.drawable.ic_file_preview))).into(iv_preview);
                        iv_preview.setVisibility(View.VISIBLE);
                        pb_progress.setVisibility(View.VISIBLE);
                        // Starts the simulated progress bar. When it reaches 100, about ten
                        // seconds later, it hides itself and enables close.
                        setPb_progress();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                        } catch (Exception e2) {
                            Log.e(TAG, "onActivityResult:Exception " + e2.toString());
                            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                            e2.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == AUDIO_CODE) {
                if (data != null) {
                    attachmentType = "audio";
                    Uri audioUri = data.getData();
                    try {
                        // The picked audio URI becomes a File through FileUtils.getFileFromUri,
                        // and close is enabled right away.
                        fileToUpload = FileUtils.getFileFromUri(this, audioUri);

                        String path = fileToUpload.getAbsolutePath();
                        Log.e(TAG, "onActivityResult: " + path);
                        tv_closedd.setEnabled(true);
                        tv_closedd.setClickable(true);
                        tv_closedd.setAlpha(1f);
                        Glide.with(mActivity).load(R.drawable.ic_file_preview)
                                .apply(new RequestOptions().placeholder(getResources().getDrawable(R.drawable.ic_file_preview))).into(iv_preview);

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
     * Reads the MediaStore DATA column of the first row for the URI and closes the cursor before
     * returning.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = mActivity.getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    /**
     * Set true when an uploadS3Media transfer ends in COMPLETED or FAILED.
     */
    boolean uploadComplete = false;

    /**
     * Uploads the video to S3, then reports its key through uploadMediaAws. Close and reject stay
     * disabled while the transfer runs. A FAILED state, onError or an AmazonServiceException
     * re-enables them and shows a toast. Progress is shown in pb_progress and tv_percentage.
     */
    public void uploadAwsMedia(File fileToUpload, String fileName, String fileType, String comment, String status) {
        ProgressDialog progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setMessage("Loading . . .");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        tv_closedd.setEnabled(false);
        tv_closedd.setClickable(false);
        tv_closedd.setAlpha(.6f);
        tv_rejected.setEnabled(false);
        tv_rejected.setClickable(false);
        tv_rejected.setAlpha(.6f);
        try {

            ClientConfiguration clientConfiguration = new ClientConfiguration();
            // Up to three retries, 240-second connect and socket timeouts, HTTPS only, and at most
            // ten connections for this client.
            clientConfiguration.setMaxErrorRetry(3);
            clientConfiguration.setConnectionTimeout(240 * 1000); // 240 seconds
            clientConfiguration.setSocketTimeout(240 * 1000); // 240 seconds
            clientConfiguration.setProtocol(Protocol.HTTPS);
            clientConfiguration.setMaxConnections(10);
            com.amazonaws.auth.CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    getApplicationContext(),    /* get the context for the application */
                    "YOUR_COGNITO_IDENTITY_POOL_ID",    /* Identity Pool ID */
                    Regions.AP_SOUTH_1           /* Region for your identity pool */

            );
            AmazonS3Client s3 = new AmazonS3Client(credentialsProvider, clientConfiguration);
            TransferUtility transferUtility = TransferUtility.builder().s3Client(s3).context(this).build();
            if (transferUtility == null) {
                transferUtility = TransferUtility.builder().s3Client(s3).context(getApplicationContext()).build();
            }
            // The object key is "jobTracker/<job _id>/<fileType>/<fileName>". For example, job
            // "abc" closing a video gives "jobTracker/abc/video/1234.mp4". The server is later
            // told this key, not the local path.
            String fileUploadName = "jobTracker/" + jobsList.get(0)._id + "/" + fileType + "/" + fileName;
            observer = transferUtility.upload("busfleet-assets", fileUploadName, fileToUpload);

            observer.setTransferListener(new TransferListener() {
                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // The percentage is truncated. 52,428,800 of 104,857,600 bytes gives 50.0 and
                    // shows "50%". If bytesTotal is 0, the float division yields NaN or infinity
                    // before the int cast.
                    float percentDone = ((float) bytesCurrent / (float) bytesTotal) * 100;
                    int percent = (int) percentDone;
                    Log.e(TAG, "onStateChanged: onProgressChanged: " + percentDone + "      " + percent);
                    pb_progress.setVisibility(View.VISIBLE);
                    tv_percentage.setVisibility(View.VISIBLE);
                    pb_progress.setProgress(percent);
                    tv_percentage.setText(percent + "%");
                }

                @Override
                public void onStateChanged(int id, TransferState newState) {

                    // Only COMPLETED and FAILED are handled, and states such as IN_PROGRESS or
                    // WAITING leave the UI as it is. On COMPLETED, the S3 key, fileType and
                    // comment go to uploadMediaAws, which reads the status field.
                    if (newState.equals(TransferState.COMPLETED)) {
                        pb_progress.setVisibility(View.GONE);
                        tv_percentage.setVisibility(View.GONE);
                        Log.e(TAG, "onStateChanged:------ " + id);
                        // FILE UPLOADED
                        //upload to server
                        uploadMediaAws(fileUploadName, fileType, comment);

                    } else if (newState.equals(TransferState.FAILED)) {
                        pb_progress.setVisibility(View.GONE);
                        tv_percentage.setVisibility(View.GONE);
                        Log.e(TAG, "onStateChanged:AWS: Failed");
                        Toast.makeText(mActivity, "Error while uploading the file, please try again later", Toast.LENGTH_LONG).show();
                        tv_closedd.setEnabled(true);
                        tv_closedd.setClickable(true);
                        tv_closedd.setAlpha(1f);
                        tv_rejected.setEnabled(true);
                        tv_rejected.setClickable(true);
                        tv_rejected.setAlpha(1f);
                    }
                }

                // Error and FAILED take the same recovery path. The buttons come back so the user
                // can retry with the same file.
                @Override
                public void onError(int id, Exception ex) {
                    // File upload failed
                    pb_progress.setVisibility(View.GONE);
                    tv_percentage.setVisibility(View.GONE);
                    Log.e(TAG, "onStateChangedon: Error: " + ex.toString());
                    Toast.makeText(mActivity, "Error while uploading the file, please try again later", Toast.LENGTH_LONG).show();
                    tv_closedd.setEnabled(true);
                    tv_closedd.setClickable(true);
                    tv_closedd.setAlpha(1f);
                    tv_rejected.setEnabled(true);
                    tv_rejected.setClickable(true);
                    tv_rejected.setAlpha(1f);
                }
            });
        } catch (AmazonServiceException e) {
            pb_progress.setVisibility(View.GONE);
            tv_percentage.setVisibility(View.GONE);
            Toast.makeText(mActivity, "Error while uploading the file, please try again later", Toast.LENGTH_LONG).show();
            tv_closedd.setEnabled(true);
            tv_closedd.setClickable(true);
            tv_closedd.setAlpha(1f);
            tv_rejected.setEnabled(true);
            tv_rejected.setClickable(true);
            tv_rejected.setAlpha(1f);
        }
    }


    /**
     * Posts a form map to the field-ops endpoint. It carries the upload path, the type, the
     * untrimmed comment, the "taskId" extra from the launching intent, and the job's bus, audit,
     * date and id values. The screen finishes on "ok", on "error" and on an empty body. Any other
     * status code only dismisses the dialog.
     */
    public void updateAuditJobFieldOps(String uploadPath, String fileType, String status) {

        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
            HashMap params = new HashMap<>();
            params.put("uploadPath", uploadPath);
            params.put("attachmentType", fileType);
            params.put("closingComment", et_comments.getText().toString());
            params.put("taskId", getIntent().getStringExtra("taskId"));
            params.put("status", status);
            params.put("busId", jobsList.get(0).busId);
            params.put("auditId", jobsList.get(0).auditId);
            params.put("generationDate", jobsList.get(0).generationDate + "");
            params.put("job", jobsList.get(0)._id);

            RestClient.getApiInterface().updateAuditJobFieldOps("Bearer " + sPreferences.getAccessToken(mActivity), params).enqueue(new Callback<ClosedTaskResponse>() {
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
                        // Logout Functionality
                        Intent i = new Intent(mActivity, LoginActivity.class);
                        i.putExtra("message", mActivity.getString(R.string.AuthFailure));
                        finish();
                        startActivity(i);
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
     * Uploads to the audit asset bucket with a public-read ACL. Once the transfer completes, it
     * records the attachment locally and posts the path through hitUpdateApi with flow "UPLOAD".
     * back is set false first, so add-media ignores taps until the update request answers.
     */
    public void uploadS3Media(final String path_toStore_in, File file_to_upload, final String mediaType) {
        Log.e(TAG, "upload: Image");
        back = false;
        if (progressDialog != null) {
            progressDialog.show();
        }
        pb_progress.setVisibility(View.VISIBLE);
        tv_progress.setVisibility(View.VISIBLE);
        tv_progress.setText("Upload : " + 0 + "%");
        pb_progress.setProgress(0);
        Log.e(TAG, "uploadKeys:path_toStore_in " + path_toStore_in);
        com.amazonaws.auth.CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                this,    /* get the context for the application */
                "YOUR_COGNITO_IDENTITY_POOL_ID",    /* Identity Pool ID */
                Regions.AP_SOUTH_1           /* Region for your identity pool */
        );
        AmazonS3Client s3 = new AmazonS3Client(credentialsProvider);
        TransferUtility transferUtility = TransferUtility.builder().s3Client(s3).context(this).build();
        observer = transferUtility.upload("audit-asset-bucket-busfleet", path_toStore_in, file_to_upload, /* The file where the data to upload exists */
                CannedAccessControlList.PublicRead
        );
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // The dialog is dismissed on every state change, including in-progress ones. It is
                // shown again just before hitUpdateApi.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (state.equals(TransferState.COMPLETED)) {
                    Log.e(TAG, "onStateChanged:------ " + id);

                    uploadComplete = true;
                    Log.e(TAG, "onStateChanged:AWS: UPLOADED");

                    // FILE UPLOADED
                    pb_progress.setVisibility(View.GONE);
                    tv_progress.setVisibility(View.GONE);
                    Toast.makeText(AuditJobNewActivity.this, "File Uploaded successfully", Toast.LENGTH_SHORT).show();
                    iv_preview.setVisibility(View.VISIBLE);
                    tv_closedd.setEnabled(true);
                    tv_closedd.setClickable(true);
                    tv_closedd.setAlpha(1f);
                    //upload to server

                    try {
                        JSONObject mainObj = new JSONObject();
                        JSONObject tempObj = new JSONObject();
                        // The body names either busId or serviceId, following the same
                        // empty-serviceId rule as the multipart paths. It then lists one job with
                        // one attachment:
                        // {"auditId":…,"generationDate":…,"job":[{"attachments":[{"path":…,"type":…}],"id":…}]}.
                        if (jobsList.get(0).serviceId.equalsIgnoreCase("")) {
                            mainObj.put("busId", jobsList.get(0).busId);
                        } else {
                            mainObj.put("serviceId", jobsList.get(0).serviceId);
                        }
                        mainObj.put("auditId", jobsList.get(0).auditId);
                        mainObj.put("generationDate", jobsList.get(0).generationDate);
                        JSONArray jobArray = new JSONArray();
                        JSONArray attachmentsArray = new JSONArray();
                        JSONObject jobObj = new JSONObject();
                        tempObj.put("path", path_toStore_in);
                        tempObj.put("type", mediaType);
                        attachmentsArray.put(tempObj);
                        jobObj.put("attachments", attachmentsArray);
                        jobObj.put("id", jobsList.get(0)._id);
                        jobArray.put(jobObj);
                        mainObj.put("job", jobArray);
                        Log.e(TAG, "hitUpdateApi: " + 1);
                        // here we will be updating the file to server
                        switch (mediaType) {
                            // The new path is appended to the local list for its type, alongside
                            // any attachments seeded in onCreate.
                            case "image":
                                Attachments attachments = new Attachments();
                                attachments.name = "image";
                                attachments.path = path_toStore_in;
                                imageList.add(attachments);
                                break;
                            case "audio":
                                Attachments attachments2 = new Attachments();
                                attachments2.name = "audio";
                                attachments2.path = path_toStore_in;
                                audioList.add(attachments2);
                                break;
                            case "video":
                                Attachments attachments3 = new Attachments();
                                attachments3.name = "video";
                                attachments3.path = path_toStore_in;
                                videoList.add(attachments3);
                                break;
                        }

                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        hitUpdateApi(mainObj, "UPLOAD");

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }


                } else if (state.equals(TransferState.FAILED)) {
                    Log.e(TAG, "onStateChanged:AWS: Failed");

                    uploadComplete = true;

                }
                Log.e(TAG, "onStateChanged:id " + id);
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                float percentDone = ((float) bytesCurrent / (float) bytesTotal) * 100;
                int percent = (int) percentDone;
                Log.e(TAG, "onStateChanged: onProgressChanged: " + percentDone + "      " + percent);

                pb_progress.setProgress(percent);
                tv_progress.setText("Upload : " + percent + "%");
                // Each progress tick also closes the dialog, so only the inline bar shows while
                // bytes are moving.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int id, Exception ex) {

                Log.e(TAG, "onStateChangedon: Error: " + ex.toString());
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fills the title and the ETA line from jobsList.get(0). An etaDate of -1 leaves the ETA
     * blank. Any other value is shown as day, short month name and year, in the device's default
     * time zone and locale.
     */
    private void setData() {
        tv_audit_name.setText(jobsList.get(0).name);
        if (jobsList.get(0).status.equalsIgnoreCase("CLOSED")) {
            tv_rejected.setEnabled(true);
        }
        if (jobsList.get(0).etaDate == -1) {
            tv_job_eta.setText("");
        } else {
            DateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(jobsList.get(0).etaDate);
            Log.e(TAG, "setData: " + formatter.format(calendar.getTime()));
            tv_job_eta.setText("" + formatter.format(calendar.getTime()));
        }


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adds the untrimmed comment box text as "closeComments" and posts the body to the update
     * endpoint. back is restored on every response and error. Only a non-"UPLOAD" flow sets
     * shoukdGoBack, so after a file-only save the GET_AUDIT_JOBS refresh updates the lists but
     * leaves the screen open.
     */
    public void hitUpdateApi(JSONObject mainObj, final String flow) {
        String comments = et_comments.getText().toString();
        Log.e(TAG, "hitUpdateApi: " + 1 + " " + mainObj.toString());
        try {
            mainObj.put("closeComments", comments);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "hitUpdateApi:--- " + mainObj.toString());
        RequestQueue requestQueue = getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://tracer.busfleet.example/v1/marshalApp/updateAuditJob", mainObj, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                back = true;
                Log.e("onResponse", "hitUpdateApi: " + response.toString());
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response.getString("statusCode").equalsIgnoreCase("ok")) {
                        if (flow.equalsIgnoreCase("UPLOAD")) {
                            back = true;
                            Toast.makeText(AuditJobNewActivity.this, "Saved File to server", Toast.LENGTH_SHORT).show();
                        } else {
                            back = true;
                            shoukdGoBack = true;
                            Toast.makeText(AuditJobNewActivity.this, "Status updated successfully", Toast.LENGTH_SHORT).show();
                        }
                        StaticFields.UPDATE_AUDIT = true;
                        StaticFields.UPDATE_AUDIT_FLOW = true;
                        StaticFields.UPDATE_NOTIFICATION = true;
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        connections.GetTripCustomStringRequest(AuditJobNewActivity.this, Events.GET_AUDIT_JOBS, 1, "https://tracer.busfleet.example/v1/marshalApp/auditjobs", sPreferences.getAccessToken(mActivity));
                    } else {
                        // A non-ok reply shows the server's "data" string as the message.
                        Toast.makeText(AuditJobNewActivity.this, "" + response.getString("data"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "onResponse: " + e.toString());
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error gives back control of add-media before the toast. Error types
                // other than the four listed get no message.
                back = true;
                Log.e(TAG, "onErrorResponse: " + error.toString());
                if (error instanceof TimeoutError) {
                    Toast.makeText(AuditJobNewActivity.this, "" + getResources().getString(R.string.TimeOutError), Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {

                    Toast.makeText(AuditJobNewActivity.this, "" + getResources().getString(R.string.AuthFailure), Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {

                    Toast.makeText(AuditJobNewActivity.this, "" + getResources().getString(R.string.ServerError), Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError || error instanceof NoConnectionError) {
                    Toast.makeText(AuditJobNewActivity.this, "" + getResources().getString(R.string.NetworkError), Toast.LENGTH_SHORT).show();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + sPreferences.getAccessToken(mActivity));
                headers.put("X-TRACE-ID", "FIELDOPS" + UUID.randomUUID().toString());
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Handles every response from connections. serviceRequestCode is not checked; the only request
     * sent from here uses GET_AUDIT_JOBS and refreshes the audit job list.
     */
    @Override
    public void getApiData(int serviceRequestCode, ArgumentData response) {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // A response that cannot be parsed throws before the lists are touched, and the catch
            // below only logs it.
            JSONObject jsonObject = new JSONObject(response.response);
            Log.e(TAG, "getApiData: " + jsonObject.toString());
            String statusCode = jsonObject.getString("statusCode");
            // Both the local and the StaticFields lists are cleared before the status check, so a
            // non-ok reply leaves the shared lists empty.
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
            if (statusCode.equalsIgnoreCase("ok")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("audit")) {
                    JSONArray jsonArray = data.getJSONArray("audit");
                    if (jsonArray.length() > 0) {
                        parseAuditArray(jsonArray);
                    }
                }
                // Single jobs are parsed only when this screen was opened with a "from" extra or
                // StaticFields.FROM_SINGLEJOBS is set. Otherwise only audit entries fill the
                // lists.
                if (getIntent().hasExtra("from") || StaticFields.FROM_SINGLEJOBS) {
                    if (data.has("singleJobs")) {
                        JSONArray jsonArray = data.getJSONArray("singleJobs");
                        if (jsonArray.length() > 0) {
                            parseSingleJobs(jsonArray);
                        }
                    }
                }


                // Each category is sorted with its own comparator on JobsMaster: new by generation
                // date, open by ETA, and lapsed by the lapsed ordering. The closed list keeps
                // server order.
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

                // Only a successful status update ends the screen here. A parse exception above
                // skips this check, so the screen stays open.
                if (shoukdGoBack) {
                    finish();
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "getApiData: " + e.toString());
        }
    }

    @Override
    public void getErrorData(int serviceRequestCode, ErrorData response) {

        // Errors from NetworkConnections requests get the same message mapping as internetError,
        // including the redirect to login on auth failure.
        internetError(response);
    }

    /**
     * Handles "singleJobs" entries with status OPEN and ignores all others. Each one becomes a
     * JobsMaster of type "JOB" wrapping a single Jobs entry. Because auditStatus copies that OPEN
     * status, each entry ends in the new or the open list, never in closed or lapsed.
     */
    private void parseSingleJobs(JSONArray jsonArray) throws JSONException {
        long millis = UsedMethods.getCurrentMillies();
        long oneDayMillis = 86400000;
        long reminderPeriod = 1000 * 60 * 60 * 6; // for 6 hours = 21600000 milliseconds
        long dayTime = 1000 * 60 * 60 * 24; // for one day = 86400000
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("OPEN")) {
                    JobsMaster jobsMaster = new JobsMaster();
                    jobsMaster.type = "JOB";
                    jobsMaster._id = jsonObject.getString("_id");
                    jobsMaster.generationDate = jsonObject.getLong("generationDate");
                    jobsMaster.auditStatus = jsonObject.getString("status");
                    jobsMaster.name = jsonObject.getJSONObject("job").getString("name");
                    // Each single job must carry a bus object with rc and _id. Without them,
                    // JSONException propagates out of this method, and getApiData's catch abandons
                    // the rest of the refresh.
                    jobsMaster.busRc = jsonObject.getJSONObject("bus").getString("rc");
                    jobsMaster.busId = jsonObject.getJSONObject("bus").getString("_id");
                    // A missing etaDate becomes one day from now. A present but null etaDate is
                    // not assigned here, so the JobsMaster keeps its default.
                    if (!jsonObject.has("etaDate")) {
                        jobsMaster.etaDate = System.currentTimeMillis() + oneDayMillis;
                    }
                    boolean isNewJob = false;
                    if (jsonObject.has("etaDate")) {
                        if (!jsonObject.isNull("etaDate")) {
                            long overAllDayTime = jsonObject.getLong("etaDate") + dayTime - 1;
                            jobsMaster.etaDate = jsonObject.getLong("etaDate");
                            long timeLeft = overAllDayTime - millis;//getting time difference between current date and eta date
                            // The job counts as new only while it has not passed and less than 6
                            // hours (21,600,000 ms) of the window remain. With etaDate at
                            // midnight, at 18:00:00.000 timeLeft is 21,599,999 ms, so isNewJob is
                            // true. At 17:59 it is false and the job stays open. Once the window
                            // has passed, timeLeft is zero or less and the job also stays open.
                            if (timeLeft > 0) {
                                if (timeLeft < reminderPeriod) {
                                    isNewJob = true;
                                } else {
                                    isNewJob = false;
                                }
                            } else {
                                isNewJob = false;
                            }
                        } else {
                            isNewJob = false;
                        }
                    } else {
                        isNewJob = false;
                    }
                    List<Jobs> tempJobsArray = new ArrayList<>();
                    Jobs jobs = new Jobs();
                    jobs._id = jobsMaster._id;
                    if (jsonObject.has("serviceId")) {
                        if (!jsonObject.isNull("serviceId")) {
                            jobs.serviceId = jsonObject.getString("serviceId");
                        } else {
                            jobs.serviceId = "";
                        }
                    } else {
                        jobs.serviceId = "";
                    }

                    jobs.auditId = "";
                    jobs.jobId = jobsMaster._id;
                    jobs.etaDate = jobsMaster.etaDate;
                    jobs.eta = 0;
                    jobs.name = jobsMaster.name;
                    jobs.status = jobsMaster.auditStatus;
                    jobs.comments = "";
                    jobs.generationDate = jobsMaster.generationDate;

                    // Optional parts such as service name, attachment flags, description and bus
                    // RC are read inside this try. A malformed one is only logged, and the
                    // remaining fields keep their values.
                    try {
                        if (jsonObject.has("service")) {
                            jobs.service = new Jobs.Service();
                            jobs.service.name = jsonObject.getJSONObject("service").getString("name");
                        }
                        jobs.job = new Jobs.Job();


                        if (jsonObject.getJSONObject("job").has("isAttachmentRequired")) {
                            jobs.job.isAttachmentRequired = jsonObject.getJSONObject("job").getBoolean("isAttachmentRequired");
                        }
                        if (jsonObject.getJSONObject("job").has("description")) {
                            jobs.job.description = jsonObject.getJSONObject("job").getString("description");
                        }
                        if (jsonObject.getJSONObject("job").has("attachmentType")) {
                            jobs.job.attachmentType = jsonObject.getJSONObject("job").getString("attachmentType");
                        }

                        if (jsonObject.has("bus")) {
                            jobs.busId = jsonObject.getJSONObject("bus").getString("_id");
                            jobs.bus = new Jobs.Bus();
                            if (jsonObject.getJSONObject("bus").has("rc")) {
                                jobs.bus.rc = jsonObject.getJSONObject("bus").getString("rc");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (jsonObject.has("comments")) {
                        if (!jsonObject.isNull("comments")) {
                            jobs.comments = jsonObject.getString("comments");
                        }
                    }
                    // Attachments are split by type: "image" and "video" by name, and any other
                    // type counts as audio. A type that ends up empty becomes null rather than an
                    // empty list, which onCreate checks before seeding.
                    if (jsonObject.has("attachments")) {
                        List<Attachments> imageList = new ArrayList<>();
                        List<Attachments> videoList = new ArrayList<>();
                        List<Attachments> audioList = new ArrayList<>();
                        JSONArray attachmentArray = jsonObject.getJSONArray("attachments");
                        for (int j = 0; j < attachmentArray.length(); j++) {
                            Attachments attachments = new Attachments();
                            JSONObject attachmentObject = attachmentArray.getJSONObject(j);
                            if (attachmentObject.getString("type").equalsIgnoreCase("image")) {
                                attachments.name = jobs.name;
                                attachments.path = attachmentObject.getString("path");
                                imageList.add(attachments);
                            } else if (attachmentObject.getString("type").equalsIgnoreCase("video")) {
                                attachments.name = jobs.name;
                                attachments.path = attachmentObject.getString("path");
                                videoList.add(attachments);
                            } else {
                                attachments.name = jobs.name;
                                attachments.path = attachmentObject.getString("path");
                                audioList.add(attachments);
                            }
                        }
                        if (audioList.size() > 0) {
                            jobs.audioList = audioList;
                        } else {
                            jobs.audioList = null;
                        }
                        if (imageList.size() > 0) {
                            jobs.imageList = imageList;
                        } else {
                            jobs.imageList = null;
                        }
                        if (videoList.size() > 0) {
                            jobs.videoList = videoList;
                        } else {
                            jobs.videoList = null;
                        }
                    }
                    tempJobsArray.add(jobs);

                    jobsMaster.jobsList = tempJobsArray;
                    if (jsonObject.has("service")) {
                        jobsMaster.serviceName = jsonObject.getJSONObject("service").getString("name");
                    } else {
                        jobsMaster.serviceName = "";
                    }

                    jobsMasterList.add(jobsMaster);
                    // The flat all-jobs list keeps only OPEN or CLOSED entries.
                    for (int j = 0; j < jobsMaster.jobsList.size(); j++) {
                        if (jobsMaster.jobsList.get(j).status.equalsIgnoreCase("OPEN") || jobsMaster.jobsList.get(j).status.equalsIgnoreCase("CLOSED")) {
                            all_jobsList.add(jobsMaster.jobsList.get(j));
                        }
                    }

                    if (jobsMaster.auditStatus.equalsIgnoreCase("CLOSED")) {
                        closed_jobsMasterList.add(jobsMaster);
                    } else if (jobsMaster.auditStatus.equalsIgnoreCase("LAPSED")) {
                        lapsed_jobsMasterList.add(jobsMaster);
                    } else if (isNewJob) {
                        new_jobsMasterList.add(jobsMaster);
                    } else {
                        // An entry that is not new goes to the open list only when its etaDate is
                        // zero or later.
                        if (jobsMaster.etaDate >= 0) {
                            open_jobsMasterList.add(jobsMaster);
                        }
                    }
                }


            }
        }
    }

    /**
     * Handles "audit" entries. Each becomes a JobsMaster of type "AUDIT" whose jobs come from
     * parseJobList. Category comes from auditStatus first (CLOSED, then LAPSED), and otherwise
     * from the same six-hour window test as single jobs. For example, with etaDate at a day's
     * start, at the next day's start timeLeft is -1, so the entry goes to open.
     */
    private void parseAuditArray(JSONArray jsonArray) throws JSONException {
        long millis = UsedMethods.getCurrentMillies();
        long oneDayMillis = 86400000;
        long reminderPeriod = 1000 * 60 * 60 * 6; // for 6 hours = 21600000 milliseconds
        long dayTime = 1000 * 60 * 60 * 24; // for one day = 86400000
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JobsMaster jobsMaster = new JobsMaster();
                jobsMaster.name = jsonObject.getString("name");
                jobsMaster.auditStatus = jsonObject.getString("auditStatus");
                if (jsonObject.isNull("serviceName")) {
                    jobsMaster.serviceName = "";
                } else {
                    jobsMaster.serviceName = jsonObject.getString("serviceName");
                }
                jobsMaster.generationDate = jsonObject.getLong("generationDate");

                if (!jsonObject.has("etaDate")) {
                    jobsMaster.etaDate = System.currentTimeMillis() + oneDayMillis;
                }
                boolean isNewJob = false;
                if (jsonObject.has("etaDate")) {
                    if (!jsonObject.isNull("etaDate")) {
                        long overAllDayTime = jsonObject.getLong("etaDate") + dayTime - 1;
                        jobsMaster.etaDate = jsonObject.getLong("etaDate");
                        long timeLeft = overAllDayTime - millis;//getting time difference between current date and eta date
                        if (timeLeft > 0) {
                            if (timeLeft < reminderPeriod) {
                                isNewJob = true;
                            } else {
                                isNewJob = false;
                            }
                        } else {
                            isNewJob = false;
                        }
                    } else {
                        isNewJob = false;
                    }
                } else {
                    isNewJob = false;
                }

                jobsMaster.type = "AUDIT";
                // Missing or null busRc and busId become "". onCreate then treats "" as a real RC
                // value, because it only checks for null.
                if (jsonObject.has("busRc")) {
                    if (!jsonObject.isNull("busRc")) {
                        jobsMaster.busRc = jsonObject.getString("busRc");
                    } else {
                        jobsMaster.busRc = "";
                    }
                } else {
                    jobsMaster.busRc = "";
                }

                if (jsonObject.has("busId")) {
                    if (!jsonObject.isNull("busId")) {
                        jobsMaster.busId = jsonObject.getString("busId");
                    } else {
                        jobsMaster.busId = "";
                    }
                } else {
                    jobsMaster.busId = "";
                }
                // The master's _id is the first job's auditId. An empty "jobs" array throws
                // IndexOutOfBoundsException here, which getApiData's Exception catch handles.
                jobsMaster.jobsList = parseJobList(jsonObject.getJSONArray("jobs"));
                jobsMaster._id = jobsMaster.jobsList.get(0).auditId;
                jobsMasterList.add(jobsMaster);
                for (int j = 0; j < jobsMaster.jobsList.size(); j++) {
                    if (jobsMaster.jobsList.get(j).status.equalsIgnoreCase("OPEN") || jobsMaster.jobsList.get(j).status.equalsIgnoreCase("CLOSED")) {
                        all_jobsList.add(jobsMaster.jobsList.get(j));

                    }
                }
                if (jobsMaster.auditStatus.equalsIgnoreCase("CLOSED")) {
                    closed_jobsMasterList.add(jobsMaster);
                } else if (jobsMaster.auditStatus.equalsIgnoreCase("LAPSED")) {
                    lapsed_jobsMasterList.add(jobsMaster);
                } else if (isNewJob) {
                    new_jobsMasterList.add(jobsMaster);
                } else {
                    if (jobsMaster.etaDate >= 0) {
                        open_jobsMasterList.add(jobsMaster);

                    }
                }
            }
        }
    }

    /**
     * Converts one audit's "jobs" array into Jobs objects, using "" and -1 for missing or null
     * optional fields. The local jobsList hides the static field of the same name, so the screen's
     * own job is not affected.
     */
    private List<Jobs> parseJobList(JSONArray jsonArray) throws JSONException {
        List<Jobs> jobsList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Jobs jobs = new Jobs();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            jobs._id = jsonObject.getString("_id");
            if (jsonObject.has("serviceId")) {
                if (!jsonObject.isNull("serviceId")) {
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
            jobs.status = jsonObject.getString("status");
            jobs.name = jsonObject.getJSONObject("job").getString("name");

            try {
                jobs.job = new Jobs.Job();
                if (jsonObject.getJSONObject("job").has("isAttachmentRequired")) {
                    jobs.job.isAttachmentRequired = jsonObject.getJSONObject("job").getBoolean("isAttachmentRequired");
                }
                if (jsonObject.getJSONObject("job").has("description")) {
                    jobs.job.description = jsonObject.getJSONObject("job").getString("description");
                }
                if (jsonObject.getJSONObject("job").has("attachmentType")) {
                    jobs.job.attachmentType = jsonObject.getJSONObject("job").getString("attachmentType");
                }


                // A Service object is always created here, with a null name when the key is
                // absent. parseSingleJobs creates one only when "service" exists.
                jobs.service = new Jobs.Service();
                if (jsonObject.has("service")) {
                    jobs.service.name = jsonObject.getJSONObject("service").getString("name");
                }
                if (jsonObject.has("bus")) {
                    jobs.busId = jsonObject.getJSONObject("bus").getString("_id");
                    jobs.bus = new Jobs.Bus();

                    if (jsonObject.getJSONObject("bus").has("rc")) {
                        jobs.bus.rc = jsonObject.getJSONObject("bus").getString("rc");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (jsonObject.has("etaDate")) {
                if (!jsonObject.isNull("etaDate")) {
                    jobs.etaDate = jsonObject.getLong("etaDate");
                } else {
                    // A null or missing etaDate becomes now plus 86,400,000 ms. That product fits
                    // in an int, so nothing overflows before the long addition.
                    jobs.etaDate = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
                }
            } else {
                jobs.etaDate = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
            }


            if (jsonObject.has("responseDate")) {
                if (!jsonObject.isNull("responseDate")) {
                    jobs.responseDate = jsonObject.getLong("responseDate");
                } else {
                    // -1 marks a job that has no response date.
                    jobs.responseDate = -1;
                }
            } else {
                jobs.responseDate = -1;
            }


            if (jsonObject.has("responseByUser")) {
                if (!jsonObject.isNull("responseByUser")) {
                    jobs.responseByUser = jsonObject.getJSONObject("responseByUser").getString("name");
                } else {
                    jobs.responseByUser = "";
                }
            } else {
                jobs.responseByUser = "";
            }
            jobs.eta = 0;
            if (jsonObject.has("comments")) {
                if (!jsonObject.isNull("comments")) {
                    jobs.comments = jsonObject.getString("comments");
                } else {
                    jobs.comments = "";
                }
            } else {
                jobs.comments = "";
            }
            // Attachments are split the same way as in parseSingleJobs: image, video, and
            // everything else as audio. An empty category is stored as null.
            if (jsonObject.has("attachments")) {
                List<Attachments> imageList = new ArrayList<>();
                List<Attachments> videoList = new ArrayList<>();
                List<Attachments> audioList = new ArrayList<>();
                JSONArray attachmentArray = jsonObject.getJSONArray("attachments");
                for (int j = 0; j < attachmentArray.length(); j++) {
                    JSONObject attachmentObject = attachmentArray.getJSONObject(j);
                    Attachments attachments = new Attachments();
                    if (attachmentObject.getString("type").equalsIgnoreCase("image")) {
                        attachments.name = jobs.name;
                        attachments.path = attachmentObject.getString("path");
                        imageList.add(attachments);
                    } else if (attachmentObject.getString("type").equalsIgnoreCase("video")) {
                        attachments.name = jobs.name;
                        attachments.path = attachmentObject.getString("path");
                        videoList.add(attachments);
                    } else {
                        attachments.name = jobs.name;
                        attachments.path = attachmentObject.getString("path");
                        audioList.add(attachments);
                    }
                }
                if (audioList.size() > 0) {
                    jobs.audioList = audioList;
                } else {
                    jobs.audioList = null;
                }
                if (imageList.size() > 0) {
                    jobs.imageList = imageList;
                } else {
                    jobs.imageList = null;
                }
                if (videoList.size() > 0) {
                    jobs.videoList = videoList;
                } else {
                    jobs.videoList = null;
                }


            }
            jobsList.add(jobs);
        }
        return jobsList;
    }

    /**
     * Maps a NetworkConnections error to a toast. An auth failure also finishes the screen and
     * opens LoginActivity with the message extra. Error types outside the four checked get no
     * message.
     */
    private void internetError(ErrorData response) {
        if (response.response instanceof TimeoutError) {
            Toast.makeText(this, getString(R.string.TimeOutError), Toast.LENGTH_LONG).show();
        } else if (response.response instanceof AuthFailureError) {
            Toast.makeText(this, getString(R.string.AuthFailure), Toast.LENGTH_LONG).show();
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("message", getString(R.string.AuthFailure));
            finish();
            startActivity(i);
        } else if (response.response instanceof ServerError) {
            Toast.makeText(this, getString(R.string.ServerError), Toast.LENGTH_LONG).show();
        } else if (response.response instanceof NetworkError || response.response instanceof NoConnectionError) {
            Toast.makeText(this, getString(R.string.NetworkError), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Stopping the Volley queue halts its dispatchers, so queued requests are not processed after
     * the activity is gone. Detaching the transfer listener stops S3 callbacks from touching
     * destroyed views; it does not cancel the upload itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (observer != null) {
            observer.cleanTransferListener();
        }
    }

    /**
     * Formats milliseconds as [h:]m:ss, where minutes are not padded and seconds are. For example,
     * 3,725,000 ms gives "1:2:05" and 65,000 ms gives "1:05".
     */
    private String milliesToTimer(long millies) {
        String timerString = "";
        int hours = (int) (millies / (1000 * 60 * 60));
        int minutes = (int) ((millies % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millies % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        if (hours > 0) {
            timerString = hours + ":";
        }
        timerString += minutes + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);
        return timerString;
    }


    /**
     * Runs a timed, simulated progress bar after a video is picked; the bar is not tied to any
     * transfer. Every 100 ms the timer raises counter, and each tick starts a thread that steps
     * progressStatus toward counter, posting bar and label updates through handler. At 100, the
     * bar hides and close is enabled.
     */
    public void setPb_progress() {

        pb_progress = findViewById(R.id.pb_progress);
        // Both values are reset under the activity's lock, the same lock the worker threads use,
        // so a restarted run is not mixed with leftover steps from a previous one.
        synchronized (this) {
            counter = 0;
            progressStatus = 0;
        }
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {

                counter++;
                pb_progress.setProgress(counter);
                // The first run is immediate, so the hundredth increment, and the cancel, comes
                // about 9.9 seconds after start.
                if (counter >= 100) {
                    t.cancel();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The loop test reads progressStatus without the lock, so the increment
                        // re-checks it while holding the lock. That way, threads from many ticks
                        // never push progressStatus past counter.
                        while (progressStatus < counter) {
                            synchronized (AuditJobNewActivity.this) {
                                if (progressStatus < counter) {
                                    progressStatus += 1;
                                }
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pb_progress.setProgress(progressStatus);
                                    tv_percentage.setText(progressStatus + "%");
                                    if (progressStatus < 100) {
                                        tv_percentage.setVisibility(View.VISIBLE);
                                        pb_progress.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_percentage.setVisibility(View.GONE);
                                        pb_progress.setVisibility(View.GONE);
                                        tv_closedd.setEnabled(true);
                                        tv_closedd.setClickable(true);
                                        tv_closedd.setAlpha(1f);
                                    }
                                }
                            });
                            try {

                                // Each worker pauses 200 ms between steps, so at most five steps
                                // per second come from any one thread.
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
