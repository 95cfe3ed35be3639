/*
 * Holds process-wide mutable state that screens and services share through static fields. It
 * covers preference key names, change flags, tracking counters and frequencies, the signed-in
 * user's details, and cached lists of stations, trips, issues, audit jobs, attachments and
 * timeline entries. Nothing here is synchronised or persisted, so values last only as long as the
 * app process, and each reader sees whatever the last writer stored. Lists created with new
 * ArrayList start empty, while the other reference fields stay null until they are assigned.
 */
package com.galletec.zingbusproduction.Utils;

import com.galletec.zingbusproduction.AuditFlow.Models.Attachments;
import com.galletec.zingbusproduction.AuditFlow.Models.AuditTimeline;
import com.galletec.zingbusproduction.AuditFlow.Models.Jobs;
import com.galletec.zingbusproduction.AuditFlow.Models.JobsMaster;
import com.galletec.zingbusproduction.model.AgentProfile;
import com.galletec.zingbusproduction.model.GetTripData;
import com.galletec.zingbusproduction.model.PickUpIssue;
import com.galletec.zingbusproduction.model.Route;
import com.galletec.zingbusproduction.model.SQLiteTables.TStationMaster;

import java.util.ArrayList;
import java.util.List;

public class StaticFields {

    //--------------------------------------SharedPref---------------------------------------------
    public static final String SHARED_PREF_NAME = "myapp";
    /**
     * These are key names only, and the values under them are stored elsewhere.
     * SHARED_PREF_userName matches the key that SPreferences uses for the user name.
     */
    public static final String SHARED_PREF_CURRENT_LAT = "myCurrentLat";
    public static final String SHARED_PREF_CURRENT_LNG = "myCurrentLng";
    public static final String SHARED_PREF_CURRENT_PUSH = "myCurrentPUSH";
    public static final String SHARED_PREF_CURRENT_HISTORY = "myCurrentHISTORY";
    public static final String SHARED_PREF_CURRENT_MILLIES = "myCurrentMillies";
    public static final String SHARED_PREF_DISTANCE_MARK = "DISTANCE_MARK";
    public static final String SHARED_PREF_startTracking = "startTracking";
    public static final String SHARED_PREF_TRIPSTATUS = "TRIPSTATUS";
    public static final String SHARED_PREF_TRIP_ID = "TRIPID";
    public static final String SHARED_PREF_userName = "userName";
    public static final String SHARED_PREF_mobileNo = "mobileNo";
    public static final String SHARED_PREF_idToken = "idToken";
    public static final String SHARED_PREF_FREQUENCY = "FREQUENCY";
    public static final String SHARED_PREF_PUSH_FREQUENCY = "PUSH_FREQUENCY";

    //--------------------------------------Notification-------------------------------------------
    public static boolean UPDATE_NOTIFICATION = false;
    public static boolean UPDATE_AUDIT_FLOW = false;

    //--------------------------------------Constants----------------------------------------------
    public static List<Route> mAllStationList;
    public static final String SHARED_PREF_FCM_TOKEN = "DEVICETOKEN";
    public static String FCM_TOKEN;
    /**
     * The index counters start at zero and are changed directly by callers; nothing here checks
     * them against list sizes.
     */
    public static int jobIndex = 0;
    public static int auditIndex = 0;
    public static int distance = 0;
    public static int distance_value = 0;
    public static final int GPS_REQUEST = 1001;
    public static int idleFreq = 0;
    public static int ontripFreq = 0;
    public static int pushFreq = 0;
    /**
     * 2.16E07 equals 21,600,000, which is six hours in milliseconds (6 × 60 × 60 × 1000). It is a
     * double, so arithmetic that mixes it with ints widens to double.
     */
    public static final double SIX_HOURS = 2.16E07;
    public static boolean startTracking = false;
    public static int ACTIVE = 0;
    public static String PRIVILEGE_TYPE;
    public static GetTripData getTripData;
    public static boolean FROM_SINGLEJOBS = false;
    public static List<PickUpIssue> pickUpIssueList;
    public static List<PickUpIssue> sosIssueList;


    //--------------------------------------Common Data--------------------------------------------
    public static String userName;
    public static String name;
    public static String time;
    public static String idToken;
    public static String mobileNo;
    public static AgentProfile agent;
    public static String language;
    /**
     * Starts as an empty list rather than null, unlike mAllStationList, pickUpIssueList and
     * sosIssueList.
     */
    public static List<TStationMaster> stationMasterList = new ArrayList<>();
    public static boolean UPDATE_AUDIT = false;

    //--------------------------------------Audit Flow---------------------------------------------
    public static List<JobsMaster> all_jobsMasterList = new ArrayList<>();
    /**
     * The per-state job lists are separate objects from all_jobsMasterList, so filling one does
     * not fill the others.
     */
    public static List<JobsMaster> new_jobsMasterList = new ArrayList<>();
    public static List<JobsMaster> open_jobsMasterList = new ArrayList<>();
    public static List<JobsMaster> closed_jobsMasterList = new ArrayList<>();
    public static List<JobsMaster> lapsed_jobsMasterList = new ArrayList<>();
    public static List<Jobs> all_jobsList = new ArrayList<>();
    public static List<Attachments> imageList = new ArrayList<>();
    public static List<Attachments> videoList = new ArrayList<>();
    public static List<Attachments> audioList = new ArrayList<>();
    /**
     * Starts at zero, and this class places no bound on it.
     */
    public static int TAB = 0;
    public static List<AuditTimeline> auditTimelineList = new ArrayList<>();
}
