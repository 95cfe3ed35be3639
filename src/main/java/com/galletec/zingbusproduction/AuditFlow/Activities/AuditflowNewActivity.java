/*
 * Shows jobs in three tabs: open, closed and expiring soon. The jobs come either from one audit
 * master or from the shared job list, chosen by the "from" intent extra, and a date-range filter
 * and an audit timeline request are also offered. setData and onResume read the job lists held in
 * StaticFields. They sort each job by status and by time left before the end of its ETA day into
 * three static lists, then give the selected tab's list to AuditJoblistAdapterNew; onTabSelected
 * swaps the adapter when the tab changes. The third tab is removed when nothing is expiring soon
 * and is put back before every rebuild, using the text saved in onCreate. The filter dialog stores
 * the chosen dates as strings and as midnight millis, which setData(true) uses to narrow the jobs
 * before sorting them, and the timeline icon posts the shown job ids with Volley and opens
 * AuditTimelineActivity.
 */
package com.galletec.zingbusproduction.AuditFlow.Activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.galletec.zingbusproduction.AuditFlow.Adapters.AuditJoblistAdapterNew;
import com.galletec.zingbusproduction.AuditFlow.Models.Attachments;
import com.galletec.zingbusproduction.AuditFlow.Models.AuditTimeline;
import com.galletec.zingbusproduction.AuditFlow.Models.Jobs;
import com.galletec.zingbusproduction.AuditFlow.Models.JobsMaster;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.Utils.SPreferences;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.Utils.UsedMethods;
import com.galletec.zingbusproduction.databinding.ActivityAuditsNewBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TabLayout.OnTabSelectedListener so that tab changes on its own tabLayout call
 * onTabSelected here, which decides which of the three sorted lists feeds the RecyclerView.
 */
public class AuditflowNewActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    private static final String TAG = AuditflowNewActivity.class.getSimpleName();
    /**
     * Held as a plain Activity reference so the anonymous listeners and the request headers can
     * use it as a Context for toasts and for reading the access token.
     */
    Activity mActivity = this;
    TextView tv_label_one, tv_rc_number, tv_open_jobs, tv_label_rc;
    ImageView iv_timeline, btnSearch, iv_filter;
    RecyclerView rv_jobs;
    ProgressBar progressBar;
    LinearLayout tv_nodata;
    /**
     * The audit master whose jobs are shown when the intent has no "from" extra. It stays null in
     * the "from" modes, is set to null again in onBackPressed, and supplies the name, generation
     * date, service name and RC number used below.
     */
    public static JobsMaster jobsMaster;
    /**
     * These lists are public and static, so their contents outlive this activity; onCreate clears
     * them on entry and onBackPressed clears them on exit. jobsList holds the source jobs for the
     * current mode (after the date filter, when one is applied), the next three hold the sorted
     * result, and filter_jobsList is scratch space for the date filter.
     */
    public static List<Jobs> jobsList = new ArrayList<>(),
            open_jobsList = new ArrayList<>(),
            closed_jobsList = new ArrayList<>(),
            expiringsoon_jobsList = new ArrayList<>(),
            filter_jobsList = new ArrayList<>();
    List<Attachments> imageList = new ArrayList<>(),
            videoList = new ArrayList<>(),
            audioList = new ArrayList<>();
    /**
     * Built fresh for each timeline request: a seeded "created" entry first, then any entries
     * decoded from the server reply, before it is copied into StaticFields.auditTimelineList.
     */
    List<AuditTimeline> auditTimelineList = new ArrayList<>();
    TabLayout tabLayout;
    ActivityAuditsNewBinding binding;
    private AuditJoblistAdapterNew adapter;
    CardView cv_summary;
    RelativeLayout rl_info;
    /**
     * Chosen dates as "yyyy-MM-dd" text for display in the filter dialog; an empty string means
     * not chosen, and onResume reapplies the filter only when both are non-empty.
     */
    String to_date = "", from_date = "";
    /**
     * Local midnight, in epoch millis, of the chosen from and to days; setData(true) keeps jobs
     * whose etaDate lies in this range, both ends included. The clear button sets both to 0.
     */
    long from_dateCheck, to_dateCheck;
    SPreferences sPreferences = new SPreferences();
    /**
     * Text of the expiring-soon tab, saved before setData can remove that tab, so that
     * restoreExpiringTab can add it back with the same label.
     */
    CharSequence expiringTabText;
    /**
     * Created lazily on the first timeline request, reused by later requests, and stopped in
     * onDestroy.
     */
    private RequestQueue timelineQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are read right after inflation; expiringTabText must be read here, while
        // the layout's tabs are all present, because the first setData call may remove the third
        // tab.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audits_new);

        tv_label_one = binding.tvLabelOne;
        iv_timeline = binding.ivTimeline;
        iv_filter = binding.ivFilter;
        btnSearch = binding.tl.btnSearch;
        tv_rc_number = binding.tvRcNumber;
        tv_open_jobs = binding.tvOpenJobs;
        tabLayout = binding.tabLayout;
        rv_jobs = binding.rvJobs;
        tv_nodata = binding.tvNodata;
        cv_summary = binding.cvSummary;
        progressBar = binding.tl.progressBar;
        tv_label_rc = binding.tvLabelRc;
        rl_info = binding.rlInfo;
        // Null when the layout has fewer than three tabs, in which case restoreExpiringTab never
        // adds a tab.
        expiringTabText = tabLayout.getTabCount() > 2 ? tabLayout.getTabAt(2).getText() : null;

        btnSearch.setVisibility(View.GONE);

        // The job lists are static, so entries left by an earlier instance of this screen would
        // otherwise be mixed into the new sort.
        imageList.clear();
        videoList.clear();
        audioList.clear();
        jobsList.clear();
        open_jobsList.clear();
        closed_jobsList.clear();
        expiringsoon_jobsList.clear();

        // The listener is registered before setData, so the onTabSelected call at the end of
        // setData and any tab removal happen with this activity already listening.
        tabLayout.addOnTabSelectedListener(this);
        rv_jobs.setLayoutManager(new LinearLayoutManager(this));
        tv_label_one.setOnClickListener(view -> onBackPressed());

        // The timeline request builds its body with JSONObject.put, which declares JSONException;
        // the exception is printed and no request is sent.
        iv_timeline.setOnClickListener(view -> {
            try {
                getAuditTimelineData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFilterDialog();
            }
        });

        // Builds the first unfiltered view once every view reference and listener is in place;
        // setData reads tv_label_one, rl_info, tv_rc_number and the tabs.
        setData(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        jobsMaster = null;
        jobsList.clear();
        open_jobsList.clear();
        closed_jobsList.clear();
        expiringsoon_jobsList.clear();
        filter_jobsList.clear();
        StaticFields.UPDATE_AUDIT = true;
    }

    /**
     * Fills the open, closed and expiring-soon lists and shows the selected tab's list. With applyDateFilter false the
     * lists are unfiltered; with true only jobs whose etaDate lies between from_dateCheck and
     * to_dateCheck are kept. The "from" intent extra picks the source: viewall takes all jobs,
     * auditjobs those with an auditId, singlejobs those without one. Without the extra, the source
     * is the jobs of one audit master.
     */
    private void setData(boolean applyDateFilter) {
        // Puts the third tab back first if an earlier pass removed it, so the getTabAt(2) calls
        // below find a tab again.
        restoreExpiringTab();
        open_jobsList.clear();
        closed_jobsList.clear();
        expiringsoon_jobsList.clear();

        if (!applyDateFilter) {
            if (getIntent().hasExtra("from")) {
                // The extra is matched ignoring case; a value other than viewall, auditjobs or
                // singlejobs fills none of the three lists, so every tab shows the no-data view.
                if (getIntent().getStringExtra("from").equalsIgnoreCase("viewall")) {
                    tv_label_one.setText("Jobs");
                    rl_info.setVisibility(View.GONE);
                    iv_timeline.setVisibility(View.GONE);
                    // StaticFields.FROM_SINGLEJOBS records which mode is active: only the
                    // singlejobs branches set it true, and every other branch of setData sets it
                    // false.
                    StaticFields.FROM_SINGLEJOBS = false;
                    jobsList.clear();
                    jobsList.addAll(StaticFields.all_jobsList);

                    // Only status OPEN or CLOSED, ignoring case, is sorted. An OPEN job with
                    // etaDate 0 or less, or whose ETA day has already ended, lands in no list and
                    // appears in no tab.
                    for (int i = 0; i < jobsList.size(); i++) {
                        if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                            if (jobsList.get(i).etaDate > 0) {
                                // ETA runs to the end of its day; less than 6 hours left counts as expiring soon
                                long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                long timeLeft = etaDayEnd - System.currentTimeMillis();
                                // With etaDayEnd one day minus one millisecond after etaDate, 3
                                // hours left (10800000 ms) falls below 21600000 and goes to
                                // expiring soon. 10 hours left goes to open, and a negative value,
                                // an ETA day already ended, is only logged.
                                if (timeLeft > 0 && timeLeft < 21600000) {
                                    expiringsoon_jobsList.add(jobsList.get(i));
                                } else if (timeLeft < 0) {
                                    Log.e("lapsed", "" + i);
                                } else {
                                    open_jobsList.add(jobsList.get(i));
                                }

                            }

                        } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                            closed_jobsList.add(jobsList.get(i));
                        }
                    }
                } //View All
                else if (getIntent().getStringExtra("from").equalsIgnoreCase("auditjobs")) {
                    tv_label_one.setText("Jobs");
                    rl_info.setVisibility(View.GONE);
                    iv_timeline.setVisibility(View.GONE);
                    StaticFields.FROM_SINGLEJOBS = false;
                    jobsList.clear();
                    jobsList.addAll(StaticFields.all_jobsList);
                    for (int i = 0; i < jobsList.size(); i++) {
                        // Keeps every job whose auditId is not null, an empty auditId included,
                        // which is where this mode differs from singlejobs.
                        if (jobsList.get(i).auditId != null) {
                            if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                                if (jobsList.get(i).etaDate > 0) {
                                    long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                    long timeLeft = etaDayEnd - System.currentTimeMillis();
                                    if (timeLeft > 0 && timeLeft < 21600000) {
                                        expiringsoon_jobsList.add(jobsList.get(i));
                                    } else if (timeLeft < 0) {
                                        Log.e("lapsed", "" + i);
                                    } else {
                                        open_jobsList.add(jobsList.get(i));
                                    }

                                }
                            } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                                closed_jobsList.add(jobsList.get(i));
                            }
                        }
                    }
                }

                else if (getIntent().getStringExtra("from").equalsIgnoreCase("singlejobs")) {
                    tv_label_one.setText("Jobs");
                    rl_info.setVisibility(View.GONE);
                    iv_timeline.setVisibility(View.GONE);
                    StaticFields.FROM_SINGLEJOBS = true;
                    jobsList.clear();
                    jobsList.addAll(StaticFields.all_jobsList);
                    for (int i = 0; i < jobsList.size(); i++) {
                        // The opposite choice to auditjobs: jobs whose auditId is null or empty
                        // are sorted, and jobs with a non-empty auditId are only logged and
                        // skipped.
                        if (jobsList.get(i).auditId != null && !jobsList.get(i).auditId.isEmpty()) {
                            Log.e("nuber", "" + i);
                        } else {
                            if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                                if (jobsList.get(i).etaDate > 0) {
                                    long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                    long timeLeft = etaDayEnd - System.currentTimeMillis();
                                    if (timeLeft > 0 && timeLeft < 21600000) {
                                        expiringsoon_jobsList.add(jobsList.get(i));
                                    } else if (timeLeft < 0) {
                                        Log.e("lapsed", "" + i);
                                    } else {
                                        open_jobsList.add(jobsList.get(i));
                                    }

                                }
                            } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                                closed_jobsList.add(jobsList.get(i));
                            }
                        }
                    }
                }
                // Shows the open list by default; the onTabSelected call at the end of setData
                // then replaces it with the list of whichever tab is actually selected.
                if (!open_jobsList.isEmpty()) {
                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, open_jobsList, 0);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

                // getTabAt(2) returns null when only two tabs exist, so any failure here is caught
                // and printed and the rest of setData still runs.
                try {
                    // Index 2 is the expiring-soon tab: onTabSelected sends every tab whose text
                    // is neither "Open" nor "Close" to that list. The tab gets grey text and is
                    // removed when its list is empty. A tab removed earlier is added back by
                    // restoreExpiringTab before each rebuild.
                    tabLayout.getTabAt(2).setCustomView(R.layout.custom_tab_bar);
                    TextView tv = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.text);
                    tv.setTextColor(getResources().getColor(R.color.fontgrey));
                    if (expiringsoon_jobsList.isEmpty()) {
                        tabLayout.removeTabAt(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without a "from" extra the screen shows one audit master's jobs, with the info
                // row holding the job count and the service name or RC number, and with the
                // timeline icon visible.
                tv_label_one.setText("Audits");
                rl_info.setVisibility(View.VISIBLE);
                iv_timeline.setVisibility(View.VISIBLE);
                StaticFields.FROM_SINGLEJOBS = false;
                jobsMaster = null;
                jobsList.clear();
                // tabNo defaults to 0 when absent, so the open master list is used unless tabNo is
                // 1 or that list is empty, in which case the new master list is used if it has
                // entries.
                if (getIntent().getIntExtra("tabNo", 0) != 1 && !StaticFields.open_jobsMasterList.isEmpty()) {
                    // auditIndex indexes the list the tapped row came from: tabNo 1 is the new
                    // list, else the open one (the new one when the open list is empty).
                    jobsMaster = StaticFields.open_jobsMasterList.get(StaticFields.auditIndex);
                    jobsList.addAll(StaticFields.open_jobsMasterList.get(StaticFields.auditIndex).jobsList);
                } else if (!StaticFields.new_jobsMasterList.isEmpty()) {
                    jobsMaster = StaticFields.new_jobsMasterList.get(StaticFields.auditIndex);
                    jobsList.addAll(StaticFields.new_jobsMasterList.get(StaticFields.auditIndex).jobsList);
                }

                // Only jobs with a non-null auditId are sorted here, using the same six-hour rule
                // as the "from" modes.
                for (int i = 0; i < jobsList.size(); i++) {
                    if (jobsList.get(i).auditId != null) {
                        if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                            if (jobsList.get(i).etaDate > 0) {
                                long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                long timeLeft = etaDayEnd - System.currentTimeMillis();
                                if (timeLeft > 0 && timeLeft < 21600000) {
                                    expiringsoon_jobsList.add(jobsList.get(i));
                                } else if (timeLeft < 0) {
                                    Log.e("lapsed", "" + i);
                                } else {
                                    open_jobsList.add(jobsList.get(i));
                                }

                            }
                        } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                            closed_jobsList.add(jobsList.get(i));
                        }
                    }
                }

                // Counts only the jobs in the open tab, so jobs in the expiring-soon tab are not
                // included in this number.
                tv_open_jobs.setText("  " + open_jobsList.size());

                // An empty serviceName switches the label to "RC Number: " and shows busRc; any
                // other value, compared ignoring case against the empty string, shows the service
                // name.
                if (!jobsMaster.serviceName.equalsIgnoreCase("")) {
                    tv_label_rc.setText("Service Name: ");
                    tv_rc_number.setText(jobsMaster.serviceName);
                } else {
                    tv_label_rc.setText("RC Number: ");
                    tv_rc_number.setText(jobsMaster.busRc);
                }

                if (!open_jobsList.isEmpty()) {
                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, open_jobsList, 0);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

                try {
                    tabLayout.getTabAt(2).setCustomView(R.layout.custom_tab_bar);
                    TextView tv = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.text);
                    tv.setTextColor(getResources().getColor(R.color.fontgrey));
                    if (expiringsoon_jobsList.isEmpty()) {
                        tabLayout.removeTabAt(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {


            // With the filter applied, jobs are narrowed by etaDate first and then sorted, so the
            // expiring-soon and open checks only see jobs inside the range.
            if (getIntent().hasExtra("from")) {

                jobsList.clear();
                filter_jobsList.clear();
                // Starts again from the full shared list rather than from the current jobsList, so
                // each filter run is applied to fresh data and filters do not stack.
                jobsList.addAll(StaticFields.all_jobsList);

                for (int i = 0; i < jobsList.size(); i++) {
                    // Both bounds are midnight of the chosen days and both ends are included, so
                    // with from and to on the same day only a job whose etaDate equals that exact
                    // midnight is kept.
                    if (jobsList.get(i).etaDate <= to_dateCheck && jobsList.get(i).etaDate >= from_dateCheck) {
                        filter_jobsList.add(jobsList.get(i));
                    }
                }
                // jobsList is replaced by the filtered jobs, and the timeline request later sends
                // the ids from this narrowed list.
                jobsList.clear();
                jobsList.addAll(filter_jobsList);


                if (getIntent().getStringExtra("from").equalsIgnoreCase("viewall")) {
                    tv_label_one.setText("Jobs");
                    rl_info.setVisibility(View.GONE);
                    iv_timeline.setVisibility(View.GONE);
                    StaticFields.FROM_SINGLEJOBS = false;
                    for (int i = 0; i < jobsList.size(); i++) {
                        if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                            if (jobsList.get(i).etaDate > 0) {
                                long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                long timeLeft = etaDayEnd - System.currentTimeMillis();
                                if (timeLeft > 0 && timeLeft < 21600000) {
                                    expiringsoon_jobsList.add(jobsList.get(i));
                                } else if (timeLeft < 0) {
                                    Log.e("lapsed", "" + i);
                                } else {
                                    open_jobsList.add(jobsList.get(i));
                                }

                            }

                        } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                            closed_jobsList.add(jobsList.get(i));
                        }
                    }
                } //View All
                else if (getIntent().getStringExtra("from").equalsIgnoreCase("auditjobs")) {
                    tv_label_one.setText("Jobs");
                    rl_info.setVisibility(View.GONE);
                    iv_timeline.setVisibility(View.GONE);
                    StaticFields.FROM_SINGLEJOBS = false;

                    for (int i = 0; i < jobsList.size(); i++) {
                        if (jobsList.get(i).auditId != null) {
                            if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                                if (jobsList.get(i).etaDate > 0) {
                                    long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                    long timeLeft = etaDayEnd - System.currentTimeMillis();
                                    if (timeLeft > 0 && timeLeft < 21600000) {
                                        expiringsoon_jobsList.add(jobsList.get(i));
                                    } else if (timeLeft < 0) {
                                        Log.e("lapsed", "" + i);
                                    } else {
                                        open_jobsList.add(jobsList.get(i));
                                    }

                                }
                            } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                                closed_jobsList.add(jobsList.get(i));
                            }
                        }
                    }
                }

                else if (getIntent().getStringExtra("from").equalsIgnoreCase("singlejobs")) {
                    tv_label_one.setText("Jobs");
                    rl_info.setVisibility(View.GONE);
                    iv_timeline.setVisibility(View.GONE);
                    StaticFields.FROM_SINGLEJOBS = true;

                    for (int i = 0; i < jobsList.size(); i++) {
                        if (jobsList.get(i).auditId != null && !jobsList.get(i).auditId.isEmpty()) {
                            // Jobs tied to an audit are skipped here just as in the unfiltered
                            // singlejobs pass, only with a fixed log text instead of the index.
                            Log.e("nuber", "++");
                        } else {
                            if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                                if (jobsList.get(i).etaDate > 0) {
                                    long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                    long timeLeft = etaDayEnd - System.currentTimeMillis();
                                    if (timeLeft > 0 && timeLeft < 21600000) {
                                        expiringsoon_jobsList.add(jobsList.get(i));
                                    } else if (timeLeft < 0) {
                                        Log.e("lapsed", "" + i);
                                    } else {
                                        open_jobsList.add(jobsList.get(i));
                                    }

                                }
                            } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                                closed_jobsList.add(jobsList.get(i));
                            }
                        }
                    }
                }
                if (!open_jobsList.isEmpty()) {
                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, open_jobsList, 0);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

                try {
                    tabLayout.getTabAt(2).setCustomView(R.layout.custom_tab_bar);
                    TextView tv = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.text);
                    tv.setTextColor(getResources().getColor(R.color.fontgrey));
                    if (expiringsoon_jobsList.isEmpty()) {
                        tabLayout.removeTabAt(2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Filtered form of the single-audit view: the master is chosen by the same tabNo
                // rule, its jobs are narrowed by date, and then they are sorted.
                tv_label_one.setText("Audits");
                rl_info.setVisibility(View.VISIBLE);
                iv_timeline.setVisibility(View.VISIBLE);
                jobsMaster = null;
                jobsList.clear();
                filter_jobsList.clear();
                StaticFields.FROM_SINGLEJOBS = false;
                if (getIntent().getIntExtra("tabNo", 0) != 1 && !StaticFields.open_jobsMasterList.isEmpty()) {
                    jobsMaster = StaticFields.open_jobsMasterList.get(StaticFields.auditIndex);
                    jobsList.addAll(StaticFields.open_jobsMasterList.get(StaticFields.auditIndex).jobsList);
                } else if (!StaticFields.new_jobsMasterList.isEmpty()) {
                    jobsMaster = StaticFields.new_jobsMasterList.get(StaticFields.auditIndex);
                    jobsList.addAll(StaticFields.new_jobsMasterList.get(StaticFields.auditIndex).jobsList);
                }

                // The range test is applied before the auditId test, so both the date and a
                // non-null auditId are needed to reach a tab.
                for (int i = 0; i < jobsList.size(); i++) {
                    if (jobsList.get(i).etaDate <= to_dateCheck && jobsList.get(i).etaDate >= from_dateCheck) {
                        filter_jobsList.add(jobsList.get(i));
                    }
                }

                jobsList.clear();
                jobsList.addAll(filter_jobsList);


                for (int i = 0; i < jobsList.size(); i++) {
                    if (jobsList.get(i).auditId != null) {
                        if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                            if (jobsList.get(i).etaDate > 0) {
                                long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                long timeLeft = etaDayEnd - System.currentTimeMillis();
                                if (timeLeft > 0 && timeLeft < 21600000) {
                                    expiringsoon_jobsList.add(jobsList.get(i));
                                } else if (timeLeft < 0) {
                                    Log.e("lapsed", "" + i);
                                } else {
                                    open_jobsList.add(jobsList.get(i));
                                }

                            }
                        } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                            closed_jobsList.add(jobsList.get(i));
                        }
                    }
                }

                // The open count and the service name or RC number are rewritten from the filtered
                // result, so the header follows the filter.
                tv_open_jobs.setText("  " + open_jobsList.size());

                if (!jobsMaster.serviceName.equalsIgnoreCase("")) {
                    tv_label_rc.setText("Service Name: ");
                    tv_rc_number.setText(jobsMaster.serviceName);
                } else {
                    tv_label_rc.setText("RC Number: ");
                    tv_rc_number.setText(jobsMaster.busRc);
                }

                if (!open_jobsList.isEmpty()) {
                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, open_jobsList, 0);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

                try {
                    tabLayout.getTabAt(2).setCustomView(R.layout.custom_tab_bar);
                    TextView tv = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.text);
                    tv.setTextColor(getResources().getColor(R.color.fontgrey));
                    if (expiringsoon_jobsList.isEmpty()) {
                        tabLayout.removeTabAt(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // getTabAt returns null for a position outside the tabs, for example -1 when no tab is
        // selected, hence the check before re-rendering the selected tab's list.
        TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (selectedTab != null) {
            onTabSelected(selectedTab);
        }

        // A value longer than 10 characters gets new layout params that place it below the label.
        // Only the BELOW rule is set, so a 12-character service name ends up under "Service Name:
        // " with wrap-content size and no other rules from the layout file.
        if (tv_rc_number.getText().toString().length() > 10) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, tv_label_rc.getId());
            tv_rc_number.setLayoutParams(params);
        }

    }

    /**
     * Builds a new dialog on each tap of the filter icon. Choices made in the pickers are written
     * straight into the activity's date fields, so they persist even if the dialog is cancelled
     * without searching.
     */
    private void openFilterDialog() {
        final Dialog dialog = new Dialog(AuditflowNewActivity.this, R.style.DialogTheme);
        dialog.setContentView(R.layout.date_filter_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView tv_from_date = dialog.findViewById(R.id.tv_from_date);
        final TextView tv_to_date = dialog.findViewById(R.id.tv_to_date);
        final Button bt_search = dialog.findViewById(R.id.bt_search);
        final Button bt_clear_search = dialog.findViewById(R.id.bt_clear_search);

        // Resets both dates, their strings and their millis, and rebuilds the unfiltered view;
        // onResume then no longer reapplies a filter because the strings are empty.
        bt_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                to_dateCheck = 0l;
                to_date = "";
                from_date = "";
                from_dateCheck = 0l;
                setData(false);

                dialog.dismiss();
            }
        });

        // Prefills the labels with the last chosen dates; when a string is empty the text from the
        // layout stays.
        if (!to_date.equalsIgnoreCase(""))
            tv_to_date.setText(to_date);
        if (!from_date.equalsIgnoreCase(""))
            tv_from_date.setText(from_date);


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

        // Requires the to date first and then the from date. The order of the two is not compared,
        // so a from date after the to date keeps no job and every tab shows the no-data view.
        bt_search.setOnClickListener(view -> {

            new JSONObject();
            try {
                if (to_date.equalsIgnoreCase("")) {
                    Toast.makeText(mActivity, "Choose To date", Toast.LENGTH_SHORT).show();
                } else if (from_date.equalsIgnoreCase("")) {
                    Toast.makeText(mActivity, "Choose From date", Toast.LENGTH_SHORT).show();

                } else {
                    // The dialog is dismissed only after setData(true) returns; any exception
                    // during the rebuild is logged and the dialog stays open.
                    setData(true);
                    dialog.dismiss();
                }

            } catch (Exception e) {
                Log.e(TAG, "onClick: " + e.toString());
            }
        });

        dialog.show();
    }

    /**
     * Opens a date picker on today's date. The chosen day is stored both as display text and as
     * the millis of its local midnight.
     */
    private void setFromDate(final TextView textView) {
        final Calendar newCalendar = Calendar.getInstance();
        // Locale.US keeps the formatted digits and separators fixed whatever the device locale, so
        // the parse below reads the same pattern back.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar.set keeps the current time of day, but formatting to "yyyy-MM-dd" drops
                // it, so reparsing the string yields midnight of the chosen day in the device's
                // default time zone.
                newDate.set(year, monthOfYear, dayOfMonth);
                from_date = dateFormatter.format(newDate.getTime());
                textView.setText(from_date);
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(from_date);
                    from_dateCheck = date.getTime();
                    Log.e(TAG, "onDateSet: " + date.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog.getDatePicker();
        // The limit is one second before now, which still falls on today, so the latest selectable
        // from date is today.
        fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        fromDatePickerDialog.show();
    }

    /**
     * Same flow as setFromDate but writes to_date and to_dateCheck; because to_dateCheck is that
     * day's midnight, a job is kept only if its etaDate is at or before that instant.
     */
    private void setToDate(final TextView textView) {
        final Calendar newCalendar = Calendar.getInstance();
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DatePickerDialog toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                to_date = dateFormatter.format(newDate.getTime());
                Log.e(TAG, "Selected Date: " + to_date);
                textView.setText(to_date);
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(to_date);
                    to_dateCheck = date.getTime();
                    Log.e(TAG, "onDateSet: " + date.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog.getDatePicker();

        // One second after now is still today, so the pickers for both ends stop at today.
        toDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
        toDatePickerDialog.show();
    }

    /**
     * Runs only from the timeline icon, which is visible only in the single-audit view, so
     * jobsMaster is expected to be set here. The request body is {"jobTrackerArray": [...]} with
     * the _id of each job in jobsList, which after a date filter holds only the jobs in range.
     */
    private void getAuditTimelineData() throws JSONException {
        List<String> jtrack = new ArrayList<>();
        for (int i = 0; i < jobsList.size(); i++) {
            jtrack.add(jobsList.get(i)._id);
        }
        JSONArray jtrackArray = new JSONArray(jtrack);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("jobTrackerArray", jtrackArray);
        Log.e(TAG, "getAuditTimelineData: " + jsonObject.toString());

        // Each request starts the list with one local entry announcing the audit's creation, dated
        // by jobsMaster.generationDate, with the other fields blank or false. Server entries are
        // appended after it.
        auditTimelineList.clear();
        AuditTimeline auditTimeline = new AuditTimeline();
        auditTimeline.displayLog = jobsMaster.name + " is created";
        auditTimeline.displayLog2 = "";
        auditTimeline.date = jobsMaster.generationDate;
        auditTimeline.comments = "";
        auditTimeline.eta = 0;
        auditTimeline.status = "";
        auditTimeline.user_name = "";
        auditTimeline.image = false;
        auditTimeline.video = false;
        auditTimeline.audio = false;
        auditTimeline.job_name = "";
        auditTimelineList.add(auditTimeline);

        Log.e(TAG, "getAuditTimelineData: " + auditTimelineList.size());


        String url = "https://tracer.app-host.example/v1/marshalApp/jobTrackerLogs";
        //creating a request queue
        if (timelineQueue == null) {
            timelineQueue = Volley.newRequestQueue(this);
        }
        RequestQueue requestQueue = timelineQueue;

        //creating the json object request
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    Log.e("onResponse", "onResponse: " + response.toString());
                    // getString throws JSONException when statusCode is missing; the catch below
                    // prints it and the timeline screen is not opened.
                    String statusCode = response.getString("statusCode");
                    // Any status other than "ok", ignoring case, keeps only the seeded creation
                    // entry. With "ok", the data array is decoded by UsedMethods.processUpdateData
                    // using the same jobsList and the entries it returns are appended.
                    if (statusCode.equalsIgnoreCase("ok")) {
                        JSONArray dataArray = response.getJSONArray("data");
                        if (dataArray.length() > 0) {
                            auditTimelineList.addAll(UsedMethods.processUpdateData(dataArray, jobsList));
                        }
                    }

                    // The timeline screen is handed the entries through this static list, so it is
                    // replaced in full before AuditTimelineActivity is started.
                    StaticFields.auditTimelineList.clear();
                    StaticFields.auditTimelineList.addAll(auditTimelineList);
                    Log.e(TAG, "getAuditTimelineData: " + StaticFields.auditTimelineList.size());
                    if (StaticFields.auditTimelineList.size() > 0) {
                        Intent i = new Intent(AuditflowNewActivity.this, AuditTimelineActivity.class);
                        startActivity(i);
                    } else {
                        Toast.makeText(AuditflowNewActivity.this, "No timeline records", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Maps the Volley error type to a string resource shown in a short toast; an error
                // of any other type gives no message.
                if (error instanceof TimeoutError) {
                    Toast.makeText(AuditflowNewActivity.this, "" + getResources().getString(R.string.TimeOutError),
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(AuditflowNewActivity.this, "" + getResources().getString(R.string.AuthFailure),
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(AuditflowNewActivity.this, "" + getResources().getString(R.string.ServerError),
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError || error instanceof NoConnectionError) {
                    Toast.makeText(AuditflowNewActivity.this, "" + getResources().getString(R.string.NetworkError),
                            Toast.LENGTH_SHORT).show();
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

        //adding request to request queue
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request runs off the main thread; the response and error listeners are delivered
        // back on the main thread.
        requestQueue.add(objectRequest);


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (getIntent().hasExtra("from")) {
            if (tab.getText().toString().equalsIgnoreCase("Open")) {
                if (!open_jobsList.isEmpty()) {
                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, open_jobsList, 0);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);

                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else if (tab.getText().toString().equalsIgnoreCase("Close")) {
                if (!closed_jobsList.isEmpty()) {
                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, closed_jobsList, 1);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);

                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                if (!expiringsoon_jobsList.isEmpty()) {

                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, expiringsoon_jobsList, 2);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (tab.getText().toString().equalsIgnoreCase("Open")) {
                if (!open_jobsList.isEmpty()) {
                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, open_jobsList, 0);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);

                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else if (tab.getText().toString().equalsIgnoreCase("Close")) {
                if (!closed_jobsList.isEmpty()) {
                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, closed_jobsList, 1);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);

                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                if (!expiringsoon_jobsList.isEmpty()) {
                    adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, expiringsoon_jobsList, 2);
                    rv_jobs.setAdapter(adapter);
                    rv_jobs.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    rv_jobs.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // StaticFields.UPDATE_AUDIT is not reset here, so once it is set every resume rebuilds
            // the lists. When to_date and from_date are both set, the date filter is applied again
            // after the rebuild. onResume also runs right after onCreate, so the lists are built twice
            // at launch when the flag is set.
            if (StaticFields.UPDATE_AUDIT) {
                // Restores the third tab before the clears and the getTabAt(2) calls below, just
                // as setData does.
                restoreExpiringTab();
                jobsList.clear();
                open_jobsList.clear();
                closed_jobsList.clear();
                expiringsoon_jobsList.clear();

                if (getIntent().hasExtra("from")) {
                    if (getIntent().getStringExtra("from").equalsIgnoreCase("viewall")) {
                        tv_label_one.setText("Jobs");
                        rl_info.setVisibility(View.GONE);
                        iv_timeline.setVisibility(View.GONE);
                        jobsList.clear();
                        jobsList.addAll(StaticFields.all_jobsList);

                        for (int i = 0; i < jobsList.size(); i++) {
                            if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                                if (jobsList.get(i).etaDate > 0) {
                                    long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                    long timeLeft = etaDayEnd - System.currentTimeMillis();
                                    if (timeLeft > 0 && timeLeft < 21600000) {
                                        expiringsoon_jobsList.add(jobsList.get(i));
                                    } else if (timeLeft < 0) {
                                        Log.e("lapsed", "" + i);
                                    } else {
                                        open_jobsList.add(jobsList.get(i));
                                    }

                                }
                            } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                                closed_jobsList.add(jobsList.get(i));
                            }
                        }
                    } else if (getIntent().getStringExtra("from").equalsIgnoreCase("auditjobs")) {
                        tv_label_one.setText("Jobs");
                        rl_info.setVisibility(View.GONE);
                        iv_timeline.setVisibility(View.GONE);
                        jobsList.clear();
                        jobsList.addAll(StaticFields.all_jobsList);

                        for (int i = 0; i < jobsList.size(); i++) {
                            if (jobsList.get(i).auditId != null) {
                                if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                                    if (jobsList.get(i).etaDate > 0) {
                                        long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                        long timeLeft = etaDayEnd - System.currentTimeMillis();
                                        if (timeLeft > 0 && timeLeft < 21600000) {
                                            expiringsoon_jobsList.add(jobsList.get(i));
                                        } else if (timeLeft < 0) {
                                            Log.e("lapsed", "" + i);
                                        } else {
                                            open_jobsList.add(jobsList.get(i));
                                        }

                                    }
                                } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                                    closed_jobsList.add(jobsList.get(i));
                                }
                            }
                        }
                    } else if (getIntent().getStringExtra("from").equalsIgnoreCase("singlejobs")) {
                        tv_label_one.setText("Jobs");
                        rl_info.setVisibility(View.GONE);
                        iv_timeline.setVisibility(View.GONE);
                        jobsList.clear();
                        jobsList.addAll(StaticFields.all_jobsList);

                        for (int i = 0; i < jobsList.size(); i++) {
                            if (jobsList.get(i).auditId != null && !jobsList.get(i).auditId.isEmpty()) {
                                Log.e("nuber", "" + i);
                            } else {
                                if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                                    if (jobsList.get(i).etaDate > 0) {
                                        long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                        long timeLeft = etaDayEnd - System.currentTimeMillis();
                                        if (timeLeft > 0 && timeLeft < 21600000) {
                                            expiringsoon_jobsList.add(jobsList.get(i));
                                        } else if (timeLeft < 0) {
                                            Log.e("lapsed", "" + i);
                                        } else {
                                            open_jobsList.add(jobsList.get(i));
                                        }

                                    }
                                } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                                    closed_jobsList.add(jobsList.get(i));
                                }
                            }
                        }
                    }
                    if (!open_jobsList.isEmpty()) {
                        adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, open_jobsList, 0);
                        rv_jobs.setAdapter(adapter);
                        rv_jobs.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                    } else {
                        rv_jobs.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }

                    try {
                        tabLayout.getTabAt(2).setCustomView(R.layout.custom_tab_bar);
                        TextView tv = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.text);
                        tv.setTextColor(getResources().getColor(R.color.fontgrey));
                        if (expiringsoon_jobsList.isEmpty()) {
                            tabLayout.removeTabAt(2);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tv_label_one.setText("Audits");
                    rl_info.setVisibility(View.VISIBLE);
                    iv_timeline.setVisibility(View.VISIBLE);
                    jobsMaster = null;
                    jobsList.clear();
                    // Same choice of master as setData: the open list unless tabNo is 1 or the
                    // open list is empty, otherwise the new list if it has entries, both indexed
                    // by StaticFields.auditIndex.
                    if (getIntent().getIntExtra("tabNo", 0) != 1 && !StaticFields.open_jobsMasterList.isEmpty()) {
                        jobsMaster = StaticFields.open_jobsMasterList.get(StaticFields.auditIndex);
                        jobsList.addAll(StaticFields.open_jobsMasterList.get(StaticFields.auditIndex).jobsList);
                    } else if (!StaticFields.new_jobsMasterList.isEmpty()) {
                        jobsMaster = StaticFields.new_jobsMasterList.get(StaticFields.auditIndex);
                        jobsList.addAll(StaticFields.new_jobsMasterList.get(StaticFields.auditIndex).jobsList);
                    }

                    for (int i = 0; i < jobsList.size(); i++) {
                        if (jobsList.get(i).auditId != null) {
                            if (jobsList.get(i).status.equalsIgnoreCase("OPEN")) {
                                if (jobsList.get(i).etaDate > 0) {
                                    long etaDayEnd = jobsList.get(i).etaDate + 86399999;
                                    long timeLeft = etaDayEnd - System.currentTimeMillis();
                                    if (timeLeft > 0 && timeLeft < 21600000) {
                                        expiringsoon_jobsList.add(jobsList.get(i));
                                    } else if (timeLeft < 0) {
                                        Log.e("lapsed", "" + i);
                                    } else {
                                        open_jobsList.add(jobsList.get(i));
                                    }

                                }
                            } else if (jobsList.get(i).status.equalsIgnoreCase("CLOSED")) {
                                closed_jobsList.add(jobsList.get(i));
                            }
                        }
                    }

                    tv_open_jobs.setText("  " + open_jobsList.size());

                    if (!jobsMaster.serviceName.equalsIgnoreCase("")) {
                        tv_label_rc.setText("Service Name: ");
                        tv_rc_number.setText(jobsMaster.serviceName);
                    } else {
                        tv_label_rc.setText("RC Number: ");
                        tv_rc_number.setText(jobsMaster.busRc);
                    }

                    if (!open_jobsList.isEmpty()) {
                        adapter = new AuditJoblistAdapterNew(AuditflowNewActivity.this, open_jobsList, 0);
                        rv_jobs.setAdapter(adapter);
                        rv_jobs.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                    } else {
                        rv_jobs.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }

                    try {
                        tabLayout.getTabAt(2).setCustomView(R.layout.custom_tab_bar);
                        TextView tv = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.text);
                        tv.setTextColor(getResources().getColor(R.color.fontgrey));
                        if (expiringsoon_jobsList.isEmpty()) {
                            tabLayout.removeTabAt(2);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A filter still in force is applied again over the fresh data, and setData(true)
                // re-sorts the lists itself.
                if (!to_date.equalsIgnoreCase("") && !from_date.equalsIgnoreCase("")) {
                    setData(true);
                }
                // Redraws the list of the tab selected after the tab may have been removed or
                // restored. If getTabAt returns null here, the exception is caught by the outer
                // catch and printed.
                onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not dispatched
        // after the activity is destroyed.
        super.onDestroy();
        if (timelineQueue != null) {
            timelineQueue.stop();
        }
    }

    /**
     * Appends an unselected tab with the saved text when fewer than three tabs remain. With the
     * first two tabs in place it lands at index 2, and setData then gives it the custom grey view
     * again.
     */
    private void restoreExpiringTab() {
        if (tabLayout.getTabCount() < 3 && expiringTabText != null) {
            tabLayout.addTab(tabLayout.newTab().setText(expiringTabText), false);
        }
    }

}
