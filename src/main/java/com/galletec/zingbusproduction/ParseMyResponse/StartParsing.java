/*
 * Turns the JSON text of a trip response into GetTripData model objects, for one trip
 * (parseMyResponse) or a list of trips (parseMyArrayResponse), walking down the nested objects
 * with one small parser per model type. Parsing also writes shared state: parseRouteArrayResponse
 * replaces StaticFields.mAllStationList, the station master list is rebuilt from the parsed trip,
 * and route points are tagged against that list and stored in RoutePointsTable. Order matters: the
 * trip must be parsed and the master list built before route points are tagged, because tagging
 * indexes into that list and checks the trip's station host actions. A missing required key raises
 * JSONException, which the two trip entry points catch and log, while parseAgent leaves it to its
 * caller.
 */
package com.galletec.zingbusproduction.ParseMyResponse;

import android.content.Context;
import android.util.Log;

import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.Utils.UsedMethods;
import com.galletec.zingbusproduction.database.DBHelper;
import com.galletec.zingbusproduction.database.Db;
import com.galletec.zingbusproduction.model.Agent;
import com.galletec.zingbusproduction.model.AgentProfile;
import com.galletec.zingbusproduction.model.Bus;
import com.galletec.zingbusproduction.model.BusHost;
import com.galletec.zingbusproduction.model.City;
import com.galletec.zingbusproduction.model.Drop;
import com.galletec.zingbusproduction.model.Fare;
import com.galletec.zingbusproduction.model.FromCity;
import com.galletec.zingbusproduction.model.FromStation;
import com.galletec.zingbusproduction.model.GetTripData;
import com.galletec.zingbusproduction.model.IssueTracker;
import com.galletec.zingbusproduction.model.Pickup;
import com.galletec.zingbusproduction.model.Route;
import com.galletec.zingbusproduction.model.Seat;
import com.galletec.zingbusproduction.model.SeatChart;
import com.galletec.zingbusproduction.model.Service;
import com.galletec.zingbusproduction.model.ServiceSeat;
import com.galletec.zingbusproduction.model.Station;
import com.galletec.zingbusproduction.model.StationHostAction;
import com.galletec.zingbusproduction.model.Task;
import com.galletec.zingbusproduction.model.ToCity;
import com.galletec.zingbusproduction.model.ToStation;
import com.galletec.zingbusproduction.model.Tracking.RoutePoints;
import com.galletec.zingbusproduction.model.Trip;
import com.galletec.zingbusproduction.model.TripChart;
import com.galletec.zingbusproduction.model.TripRoute;
import com.galletec.zingbusproduction.model.TripSeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartParsing {
    private static final String TAG = StartParsing.class.getName();

    /**
     * Returns a GetTripData even on failure. A statusCode other than "ok" gives an object with
     * only its initial field values. A JSONException part way through leaves whatever was filled
     * before the failing key, so callers must check trip and route for null.
     */
    public static GetTripData parseMyResponse(String tripResponse, Context context) {
        GetTripData getTripData = new GetTripData();

        try {
            JSONObject jObject = new JSONObject(tripResponse);
            // statusCode is required; without it getString throws and the unfilled GetTripData is
            // returned. The comparison ignores case, so "OK" passes too.
            String status = jObject.getString("statusCode");

            if (status.equalsIgnoreCase("ok")) {
                // org.json's getString returns a nested object as its JSON text, so "data" is read
                // as text and parsed again into an object. The same read-then-reparse pattern is
                // used for every nested object and array below.
                jObject = new JSONObject(jObject.getString("data"));
                Log.e(TAG, "parseMyResponse: " + jObject.toString());

                // trip and route are optional, and an absent key is recorded as null rather than
                // as an empty model, so later code can tell "not sent" apart from "sent empty".
                if (jObject.has("trip"))
                    getTripData.trip = parseTrip(new JSONObject(jObject.getString("trip")));
                else
                    getTripData.trip = null;

                if (jObject.has("route"))
                    getTripData.route = parseRouteArrayResponse(new JSONArray(jObject.getString("route")));
                else
                    getTripData.route = null;

                // startTracking has no default. If the key is absent, getBoolean throws and the
                // catch below runs; the returned object keeps the trip and route already set,
                // while startTracking keeps its initial value.
                getTripData.startTracking = jObject.getBoolean("startTracking");


                // Must run before route points are parsed, because parseRoutePointList reads
                // StaticFields.stationMasterList by index to tag each point with its upcoming
                // station.
                StaticFields.stationMasterList = UsedMethods.getStationMasterList(getTripData);

                if (jObject.has("routePoints")) {
                    JSONArray jsonArray = new JSONArray(jObject.getString("routePoints"));

                    Log.e(TAG, "parseMyResponse: Route Points" + jsonArray.toString());
                    // routePoints needs a trip in the same response, because
                    // trip.stationHostAction is read here; those station host actions decide each
                    // point's YES/NO Status.
                    List<RoutePoints> routePointsList = parseRoutePointList(jsonArray, getTripData.trip.stationHostAction);
                    Log.e(TAG, "parseMyResponse: RP List Size" + routePointsList.size());
                    for (int j = 0; j < routePointsList.size(); j++) {

                        Log.e(TAG, "RP Data " + j + " Station ID    " + routePointsList.get(j).stationId + "" +
                                "   \n Upcoming Station ID      " + routePointsList.get(j).upComingStationID + " \n Station TYPE       "
                                + routePointsList.get(j).type + " \n  Status        " + routePointsList.get(j).Status +
                                " \n  NAME        " +   routePointsList.get(j).upComingStationName);
                    }
                    // An empty routePoints array leaves RoutePointsTable untouched, so rows from
                    // an earlier response stay; a non-empty one replaces all of them.
                    if (routePointsList.size() > 0) {
                        saveRoutepointListToSqlite(routePointsList, context);
                    }
                }



                Log.e(TAG, "startTracking: " + getTripData.startTracking);
                Log.e(TAG, "parseMyResponse: Parsing Done");
            }
        } catch (JSONException e) {

            Log.e(TAG, "Exception : parseMyResponse: " + e.toString());
        }
        return getTripData;
    }

    /**
     * Reads an agent profile from an already parsed object and lets JSONException reach the
     * caller. walletBalance and creditLimit are required and narrowed from double to float.
     * commissionPercent and percentFloor default to 0 when absent, and getInt truncates a
     * fractional value, so 12.5 becomes 12.
     */
    public static AgentProfile parseAgent(JSONObject jObject) throws JSONException {
        AgentProfile agent = new AgentProfile();
        agent.walletBalance = (float) jObject.getDouble("walletBalance");
        agent.creditLimit = (float) jObject.getDouble("creditLimit");

        if (jObject.has("commissionPercent"))
            agent.commissionPercent = jObject.getInt("commissionPercent");
        else
            agent.commissionPercent = 0;

        // pocEmail is set to a constant and is not read from the JSON.
        agent.pocEmail = "abc@abc.com";
        if (jObject.has("percentFloor"))
            agent.percentFloor = jObject.getInt("percentFloor");
        else
            agent.percentFloor = 0;
        return agent;

    }


    /**
     * Replaces the whole contents of RoutePointsTable with the given points, inserted in list
     * order, and then calls exportDatabse on the "marshall" database through DBHelper.
     */
    private static void saveRoutepointListToSqlite(List<RoutePoints> routePointsList, Context context) {
        Db da;

        da = new Db(context);
        DBHelper dbHelp = new DBHelper(context, "marshall");
        // Deleting first means the table only ever holds one parse's points. When
        // parseMyArrayResponse calls this once per entry, the last entry with route points wins.
        String delRoutePoints = "delete from RoutePointsTable";
        da.execSql(delRoutePoints);
        for (int r = 0; r < routePointsList.size(); r++) {
            String insert = "insert into RoutePointsTable(stationId,lat,lng,type,upComingStationID,Status,upComingStationName) values(?,?,?,?,?,?,?)";
            // Every value is passed as a string; lat and lng are turned into text with "" +
            // double, e.g. 28.61 becomes "28.61".
            da.execSql(insert, new String[]{routePointsList.get(r).stationId, "" + routePointsList.get(r).lat, "" + routePointsList.get(r).lng, routePointsList.get(r).type, routePointsList.get(r).upComingStationID,
                    routePointsList.get(r).Status, routePointsList.get(r).upComingStationName});

        }

        dbHelp.exportDatabse("marshall");
    }

    /**
     * Builds one RoutePoints per array element, tagging each with the station it leads to and with
     * whether that station has a station host action. stationIdList collects the stationIds of
     * stationHostActionList; a null or empty list leaves it empty, which makes every Status "NO".
     */
    private static List<RoutePoints> parseRoutePointList(JSONArray jsonArray, List<StationHostAction> stationHostActionList) throws JSONException {
        List<RoutePoints> routePointsList = new ArrayList<>();
        List<String> stationIdList = new ArrayList<>();
// saving All Station Host Action Array List
        if (stationHostActionList != null)
            if (stationHostActionList.size() > 0) {
                for (int i = 0; i < stationHostActionList.size(); i++) {
                    stationIdList.add(stationHostActionList.get(i).stationId);
                }
            }
        // k is the index of the next station in StaticFields.stationMasterList not yet passed.
        // Each non-ROUTEPOINT entry takes the station at k and then advances k. Each ROUTEPOINT
        // entry takes the station at k without advancing, so intermediate points refer to the next
        // station ahead. Example: with master list [A, B] and types STATION, ROUTEPOINT,
        // ROUTEPOINT, STATION, the upcoming ids are A (k becomes 1), then B, B, and B (k becomes
        // 2).
        int k = 0;
        Log.e(TAG, "parseRoutePointList: " + StaticFields.stationMasterList.size());

        if (jsonArray != null) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jo = jsonArray.getJSONObject(j);
                RoutePoints routePoints = new RoutePoints();
                routePoints.stationId = jo.getString("stationId");
                routePoints.lat = jo.getDouble("lat");
                routePoints.lng = jo.getDouble("lng");
                routePoints.type = jo.getString("type");
                Log.e(TAG, "parseRoutePointList: " + j + "       " + routePoints.type + "       " + routePoints.stationId);
                // If k reaches the size of stationMasterList while entries remain, get(k) throws
                // IndexOutOfBoundsException. That is not a JSONException, so the handlers of the
                // two entry points do not catch it.
                if (!routePoints.type.equalsIgnoreCase("ROUTEPOINT")) {
                    routePoints.upComingStationID = StaticFields.stationMasterList.get(k).StationID;
                    routePoints.upComingStationName = StaticFields.stationMasterList.get(k).StationName;
                    k++;
                } else {
                    routePoints.upComingStationID = StaticFields.stationMasterList.get(k).StationID;
                    routePoints.upComingStationName = StaticFields.stationMasterList.get(k).StationName;
                }
                // Status is "YES" when the upcoming station's id appears among the trip's station
                // host action stationIds. Example: with actions for [A], a point whose upcoming
                // station is A gets YES, and one whose upcoming station is B gets NO.
                if (stationIdList.size() > 0) {
                    if (stationIdList.contains(routePoints.upComingStationID)) {
                        routePoints.Status = "YES";
                    } else {
                        routePoints.Status = "NO";
                    }
                } else {
                    routePoints.Status = "NO";
                }

                routePointsList.add(routePoints);
            }
        }
        return routePointsList;
    }

    /**
     * Parses the route stops and, as a side effect, replaces StaticFields.mAllStationList with
     * every parsed Route, VIRTUALSTOP ones included; the returned list leaves VIRTUALSTOP stations
     * out. Example: stops of types STATION, VIRTUALSTOP, STATION give three entries in
     * mAllStationList and two in the result. An empty array still resets mAllStationList to empty.
     */
    private static List<Route> parseRouteArrayResponse(JSONArray jsonArray) throws JSONException {
        StaticFields.mAllStationList = new ArrayList<>();
        StaticFields.mAllStationList.clear();
        List<Route> routeList = new ArrayList<>();
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jo = jsonArray.getJSONObject(i);

                Log.e(TAG, "parseRouteArrayResponse: " + jo.toString());
                Route route = new Route();
                route._id = jo.getString("_id");
                route.stationId = jo.getString("stationId");
                // has is true for a key holding an explicit JSON null, so isNull is checked as
                // well. An absent or null waitTimeMessage gives "", and an absent or null waitTime
                // gives 0.
                if(jo.has("waitTimeMessage")){
                    if(!jo.isNull("waitTimeMessage"))
                        route.waitTimeMessage = jo.getString("waitTimeMessage");
                    else
                        route.waitTimeMessage = "";
                }else {
                    route.waitTimeMessage = "";
                }

                if(jo.has("waitTime")){
                    if(!jo.isNull("waitTime"))
                        route.waitTime = jo.getLong("waitTime");
                    else
                        route.waitTime = 0L;
                }else {
                    route.waitTime = 0L;
                }
                // millisFromStart and station are required; if either is missing, the exception
                // aborts the whole route parse.
                route.millisFromStart = jo.getLong("millisFromStart");

                if (jo.has("noOfPickup"))
                    route.noOfPickup = jo.getInt("noOfPickup");
                else
                    route.noOfPickup = 0;

                if (jo.has("noOfDrop"))
                    route.noOfDrop = jo.getInt("noOfDrop");
                else
                    route.noOfDrop = 0;

                // station must be a non-empty object: for {} parseStationResponse sets no fields,
                // and the VIRTUALSTOP check below reads station.type.
                route.station = parseStationResponse(new JSONObject(jo.getString("station")));

                // An absent pickup or drop key gives null, while a present empty array gives an
                // empty list.
                if (jo.has("pickup"))
                    route.pickup = parsePickUpResponse(new JSONArray(jo.getString("pickup")));
                else
                    route.pickup = null;

                if (jo.has("drop"))
                    route.drop = parseDropResponse(new JSONArray(jo.getString("drop")));

                else
                    route.drop = null;
                if (route.station.type.equalsIgnoreCase("VIRTUALSTOP")) {
                    StaticFields.mAllStationList.add(route);
                } else {
                    StaticFields.mAllStationList.add(route);
                    routeList.add(route);
                }


            }
        }
        return routeList;
    }

    /**
     * Every key read here is required except isOnboarded, which defaults to false, and
     * issueTracker, which is null when absent and an empty list when sent empty. A single missing
     * required key throws and ends parsing of the whole response, not just this pickup.
     */
    private static List<Pickup> parsePickUpResponse(JSONArray jsonArray) throws JSONException {
        List<Pickup> pickupList = new ArrayList<>();

        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Pickup pickup = new Pickup();
                pickup._id = jo.getString("_id");
                pickup.mobileNo = jo.getLong("mobileNo");
                pickup.email = jo.getString("email");
                pickup.amountToBeCollected = jo.getInt("amountToBeCollected");
                pickup.name = jo.getString("name");
                pickup.bookingCode = jo.getString("bookingCode");
                pickup.status = jo.getString("status");
                Log.e(TAG, "Booking Code: " + pickup.bookingCode);

                if (jo.has("isOnboarded")) {
                    pickup.isOnboarded = jo.getBoolean("isOnboarded");
                } else {
                    pickup.isOnboarded = false;
                }
                // Each pickup's tripRoute and tripChart go through the same nested parsers that
                // drops use.
                pickup.tripRoute = parseTripRouteResponse(new JSONObject(jo.getString("tripRoute")));
                pickup.tripChart = parseTripChartResponse(new JSONArray(jo.getString("tripChart")));
                if(jo.has("issueTracker")){
                    Log.e(TAG, "parsePickUpResponse: ISSSUE Tracker"+jo.get("issueTracker"));
                    pickup.issueTracker = parseIssueTrackerResponse(new JSONArray(jo.getString("issueTracker")));
                }else {
                    pickup.issueTracker = null;
                }
                pickupList.add(pickup);

            }
        }
        return pickupList;

    }

    /**
     * Reads issue records. raisedByUserId is the only optional key and defaults to ""; every other
     * key, including the two timestamps read as longs, is required.
     */
    private static List<IssueTracker> parseIssueTrackerResponse(JSONArray jsonArray) throws JSONException {
        List<IssueTracker> issueTrackerList = new ArrayList<>();
        if(jsonArray!=null)
            if(jsonArray.length()>0){
               for(int i=0;i<jsonArray.length();i++){
                   JSONObject jsonObject = jsonArray.getJSONObject(i);
                   IssueTracker issueTracker = new IssueTracker();
                   issueTracker._id = jsonObject.getString("_id");
                   issueTracker.tripId = jsonObject.getString("tripId");
                   issueTracker.bookingId = jsonObject.getString("bookingId");
                   issueTracker.name = jsonObject.getString("name");
                   issueTracker.issueId = jsonObject.getString("issueId");
                   issueTracker.type = jsonObject.getString("type");
                   issueTracker. status = jsonObject.getString("status");
                   if(jsonObject.has("raisedByUserId")){
                       issueTracker. raisedByUserId = jsonObject.getString("raisedByUserId");
                   }else {
                       issueTracker. raisedByUserId = "";
                   }

                   issueTracker.createdOn = jsonObject.getLong("createdOn");
                   issueTracker.lastModifiedOn = jsonObject.getLong("lastModifiedOn");
                   issueTrackerList.add(issueTracker);
               }
            }
        return issueTrackerList;
    }

    /**
     * Each passenger entry needs name, gender, status and seatChart. The seat label sits four
     * objects deep, reached as seatChart.tripSeat.serviceSeat.seat.seatLabel.
     */
    private static List<TripChart> parseTripChartResponse(JSONArray jsonArray) throws JSONException {
        List<TripChart> tripChartList = new ArrayList<>();

        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                TripChart tripChart = new TripChart();
                tripChart.name = jo.getString("name");
                tripChart.gender = jo.getString("gender");
                tripChart.status = jo.getString("status");
                tripChart.seatChart = parseSeatChartResponse(new JSONObject(jo.getString("seatChart")));
                tripChartList.add(tripChart);

            }
        }
        return tripChartList;

    }

    /**
     * Each level of the seat chain parses its child only when its own object has at least one key.
     * An empty object stops the descent and leaves the child unset, while a non-empty object
     * without the expected child key throws. For example, {"tripSeat":{}} yields a SeatChart whose
     * TripSeat has no ServiceSeat.
     */
    private static SeatChart parseSeatChartResponse(JSONObject jsonObject) throws JSONException {
        SeatChart seatChart = new SeatChart();
        if (jsonObject.length() > 0) {
            seatChart.tripSeat = parseTripSeatResponse(new JSONObject(jsonObject.getString("tripSeat")));
        }
        return seatChart;

    }

    /**
     * Same empty-object rule as parseSeatChartResponse, one level down: a non-empty object must
     * contain serviceSeat.
     */
    private static TripSeat parseTripSeatResponse(JSONObject jsonObject) throws JSONException {
        TripSeat tripSeat = new TripSeat();
        if (jsonObject.length() > 0) {
            tripSeat.serviceSeat = parseServiceSeatResponse(new JSONObject(jsonObject.getString("serviceSeat")));
        }
        return tripSeat;

    }

    /**
     * Same rule again: a non-empty object must contain seat.
     */
    private static ServiceSeat parseServiceSeatResponse(JSONObject jsonObject) throws JSONException {
        ServiceSeat serviceSeat = new ServiceSeat();
        if (jsonObject.length() > 0) {
            serviceSeat.seat = parseSeatResponse(new JSONObject(jsonObject.getString("seat")));
        }
        return serviceSeat;

    }

    /**
     * End of the seat chain: a non-empty seat object must carry seatLabel, and an empty one leaves
     * it unset.
     */
    private static Seat parseSeatResponse(JSONObject jsonObject) throws JSONException {
        Seat seat = new Seat();
        if (jsonObject.length() > 0) {
            seat.seatLabel = jsonObject.getString("seatLabel");
        }
        return seat;
    }

    /**
     * The AGENT1 and USER fares default to 0 when their key is absent. An empty object returns a
     * Fare with neither field assigned here.
     */
    private static Fare parseFareResponse(JSONObject jsonObject) throws JSONException {
        Fare fare = new Fare();
        if (jsonObject.length() > 0) {
            if (jsonObject.has("AGENT1"))
                fare.AGENT1 = jsonObject.getInt("AGENT1");
            else
                fare.AGENT1 = 0;
            if (jsonObject.has("USER"))
                fare.USER = jsonObject.getInt("USER");
            else
                fare.USER = 0;
        }
        return fare;
    }

    /**
     * Only _id and service are read from a trip route, and other keys are ignored. An empty object
     * returns a TripRoute with both fields unset.
     */
    private static TripRoute parseTripRouteResponse(JSONObject jsonObject) throws JSONException {
        TripRoute tripRoute = new TripRoute();
        if (jsonObject.length() > 0) {
            tripRoute._id = jsonObject.getString("_id");

            tripRoute.service = parseServiceResponse(new JSONObject(jsonObject.getString("service")));

        }
        return tripRoute;

    }

    /**
     * Once the object is non-empty, all ten keys are required; createdOn and lastModifiedOn are
     * read as longs.
     */
    private static ToStation parseToStationResponse(JSONObject jsonObject) throws JSONException {
        ToStation toStation = new ToStation();
        if (jsonObject.length() > 0) {
            toStation._id = jsonObject.getString("_id");
            toStation.name = jsonObject.getString("name");
            toStation.lat = jsonObject.getDouble("lat");
            toStation.lng = jsonObject.getDouble("lng");
            toStation.address = jsonObject.getString("address");
            toStation.cityId = jsonObject.getString("cityId");
            toStation.type = jsonObject.getString("type");
            toStation.status = jsonObject.getString("status");
            toStation.createdOn = jsonObject.getLong("createdOn");
            toStation.lastModifiedOn = jsonObject.getLong("lastModifiedOn");

        }
        return toStation;

    }

    /**
     * Same keys and rules as parseToStationResponse, filling a FromStation instead.
     */
    private static FromStation parseFromStationResponse(JSONObject jsonObject) throws JSONException {
        FromStation fromStation = new FromStation();
        if (jsonObject.length() > 0) {
            fromStation._id = jsonObject.getString("_id");
            fromStation.name = jsonObject.getString("name");
            fromStation.lat = jsonObject.getDouble("lat");
            fromStation.lng = jsonObject.getDouble("lng");
            fromStation.address = jsonObject.getString("address");
            fromStation.cityId = jsonObject.getString("cityId");
            fromStation.type = jsonObject.getString("type");
            fromStation.status = jsonObject.getString("status");
            fromStation.createdOn = jsonObject.getLong("createdOn");
            fromStation.lastModifiedOn = jsonObject.getLong("lastModifiedOn");

        }
        return fromStation;

    }

    /**
     * alternateNames is the only optional key and defaults to ""; an empty object skips every
     * field.
     */
    private static ToCity parseToCityResponse(JSONObject jsonObject) throws JSONException {
        ToCity toCity = new ToCity();
        if (jsonObject.length() > 0) {
            toCity._id = jsonObject.getString("_id");
            toCity.name = jsonObject.getString("name");
            toCity.code = jsonObject.getString("code");
            toCity.status = jsonObject.getString("status");
            toCity.stateId = jsonObject.getString("stateId");
            if (jsonObject.has("alternateNames")) {
                toCity.alternateNames = jsonObject.getString("alternateNames");
            } else {
                toCity.alternateNames = "";
            }

            toCity.createdOn = jsonObject.getLong("createdOn");
            toCity.lastModifiedOn = jsonObject.getLong("lastModifiedOn");

        }
        return toCity;

    }

    /**
     * Same keys and defaults as parseToCityResponse, filling a FromCity instead.
     */
    private static FromCity parseFromCityResponse(JSONObject jsonObject) throws JSONException {
        FromCity fromCity = new FromCity();
        if (jsonObject.length() > 0) {
            fromCity._id = jsonObject.getString("_id");
            fromCity.name = jsonObject.getString("name");
            fromCity.code = jsonObject.getString("code");
            fromCity.status = jsonObject.getString("status");
            fromCity.stateId = jsonObject.getString("stateId");
            if (jsonObject.has("alternateNames")) {
                fromCity.alternateNames = jsonObject.getString("alternateNames");
            } else {
                fromCity.alternateNames = "";
            }
            fromCity.createdOn = jsonObject.getLong("createdOn");
            fromCity.lastModifiedOn = jsonObject.getLong("lastModifiedOn");

        }
        return fromCity;

    }

    /**
     * Drop entries use the same required keys as pickups, but isOnboarded and issueTracker are not
     * read for them.
     */
    private static List<Drop> parseDropResponse(JSONArray jsonArray) throws JSONException {
        List<Drop> dropList = new ArrayList<>();

        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Drop drop = new Drop();
                drop._id = jo.getString("_id");
                drop.mobileNo = jo.getLong("mobileNo");
                drop.email = jo.getString("email");
                drop.amountToBeCollected = jo.getInt("amountToBeCollected");
                drop.name = jo.getString("name");
                drop.bookingCode = jo.getString("bookingCode");
                drop.status = jo.getString("status");
                drop.tripRoute = parseTripRouteResponse(new JSONObject(jo.getString("tripRoute")));
                drop.tripChart = parseTripChartResponse(new JSONArray(jo.getString("tripChart")));
                dropList.add(drop);

            }
        }
        return dropList;

    }

    /**
     * Reads the station together with its nested city; city is required whenever the station
     * object is non-empty.
     */
    private static Station parseStationResponse(JSONObject jsonObject) throws JSONException {
        Station station = new Station();
        if (jsonObject.length() > 0) {
            station._id = jsonObject.getString("_id");
            station.name = jsonObject.getString("name");
            station.lat = jsonObject.getDouble("lat");
            station.lng = jsonObject.getDouble("lng");
            station.address = jsonObject.getString("address");
            station.cityId = jsonObject.getString("cityId");
            station.type = jsonObject.getString("type");
            station.status = jsonObject.getString("status");

            station.city = parseCityResponse(new JSONObject(jsonObject.getString("city")));

        }
        return station;
    }

    /**
     * Only _id, name and stateId of a city are read.
     */
    private static City parseCityResponse(JSONObject jsonObject) throws JSONException {
        City city = new City();
        if (jsonObject.length() > 0) {
            city._id = jsonObject.getString("_id");
            city.name = jsonObject.getString("name");
            city.stateId = jsonObject.getString("stateId");
        }
        return city;
    }

    /**
     * For a non-empty object, service, bus, task and stationHostAction are all required. Their
     * parsers run in this order, so a missing later key throws after the earlier ones were parsed,
     * and no Trip is returned to the caller.
     */
    private static Trip parseTrip(JSONObject jsonObject) throws JSONException {
        Trip trip = new Trip();
        if (jsonObject.length() > 0) {
            trip._id = jsonObject.getString("_id");
            trip.serviceId = jsonObject.getString("serviceId");
            trip.tripDate = jsonObject.getLong("tripDate");
            trip.status = jsonObject.getString("status");
            trip.service = parseServiceResponse(new JSONObject(jsonObject.getString("service")));
            trip.bus = parseBusObjectResponse(new JSONObject(jsonObject.getString("bus")));
            trip.task = parseTaskObjectResponse(new JSONArray(jsonObject.getString("task")));
            // stationHostAction is later read by parseRoutePointList to set each route point's
            // Status.
            trip.stationHostAction = parsestationHostActionArrayResponse(new JSONArray(jsonObject.getString("stationHostAction")));


        }
        return trip;
    }

    /**
     * Keeps only tasks whose type is CASHCOLLECTION and whose status is not INACTIVE, both
     * compared ignoring case; other tasks are skipped rather than added with empty fields. An
     * empty array gives null, while a non-empty array with no matching task gives an empty list.
     * Example: tasks CASHCOLLECTION/ACTIVE, CASHCOLLECTION/INACTIVE and one of another type give a
     * list of one.
     */
    private static List<Task> parseTaskObjectResponse(JSONArray jsonArray) throws JSONException {
        Log.e(TAG, "parseTaskObjectResponse: " + jsonArray.toString());
        List<Task> tasks = new ArrayList<>();

        if (jsonArray != null)
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Task task = new Task();
                    JSONObject jo = jsonArray.getJSONObject(i);
                    if (jo.getString("type").equalsIgnoreCase("CASHCOLLECTION") && !jo.getString("status").equalsIgnoreCase("INACTIVE")) {
                        task._id = jo.getString("_id");
                        task.amount = jo.getInt("amount");
                        task.stationId = jo.getString("stationId");
                        task.type = jo.getString("type");

                        task.status = jo.getString("status");
                        // Each kept task requires an agent object carrying mobileNo and
                        // agencyName.
                        task.agent = parseAgentObjectResponse(new JSONObject(jo.getString("agent")));

                        tasks.add(task);
                    }
                }
            } else {
                tasks = null;
            }
        return tasks;

    }

    /**
     * There is no emptiness check here, so both mobileNo and agencyName are required, and an empty
     * agent object throws.
     */
    private static Agent parseAgentObjectResponse(JSONObject jsonObject) throws JSONException {
        Log.e(TAG, "parseAgentObjectResponse: My Agent Object " + jsonObject.toString());
        Agent agent = new Agent();
        agent.mobileNo = jsonObject.getLong("mobileNo");
        agent.agencyName = jsonObject.getString("agencyName");
        Log.e(TAG, "parseAgentObjectResponse:  My Agent Object" + agent.mobileNo);
        return agent;
    }

    /**
     * Only safetyKitCount is read, defaulting to 0; other bus keys are ignored.
     */
    private static Bus parseBusObjectResponse(JSONObject jsonObject) throws JSONException {
        Bus bus = new Bus();
        if (jsonObject.has("safetyKitCount")) {
            bus.safetyKitCount = jsonObject.getInt("safetyKitCount");
        } else {
            bus.safetyKitCount = 0;
        }

        return bus;
    }

    /**
     * Each action needs _id, stationId and reachedDate. An empty array gives an empty list, which
     * parseRoutePointList treats the same as having no actions.
     */
    private static List<StationHostAction> parsestationHostActionArrayResponse(JSONArray jsonArray) throws JSONException {

        List<StationHostAction> stationHostActionList = new ArrayList<>();
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                StationHostAction stationHostAction = new StationHostAction();
                stationHostAction._id = jo.getString("_id");
                stationHostAction.stationId = jo.getString("stationId");
                stationHostAction.reachedDate = jo.getLong("reachedDate");
                stationHostActionList.add(stationHostAction);

            }
        }
        return stationHostActionList;
    }
    /**
     * Reads a bus host's account fields from a non-empty object; otp is the only optional key and
     * defaults to "".
     */
    private static BusHost parsebusHostobjectResponse(JSONObject jsonObject) throws JSONException {
        BusHost busHost = new BusHost();
        if (jsonObject.length() > 0) {
            busHost._id = jsonObject.getString("_id");
            busHost.name = jsonObject.getString("name");
            busHost.mobileNo = jsonObject.getLong("mobileNo");
            busHost.email = jsonObject.getString("email");
            busHost.password = jsonObject.getString("password");
            busHost.userGroupId = jsonObject.getString("userGroupId");
            busHost.userType = jsonObject.getString("userType");
            busHost.userStatus = jsonObject.getString("userStatus");
            busHost.createdOn = jsonObject.getLong("createdOn");
            busHost.lastModifiedOn = jsonObject.getLong("lastModifiedOn");
            if (jsonObject.has("otp")) {
                busHost.otp = jsonObject.getString("otp");
            } else {
                busHost.otp = "";
            }
        }
        return busHost;
    }

    /**
     * A non-empty service object needs _id, name, startTime and status. Both Trip and TripRoute
     * parsing use this parser.
     */
    private static Service parseServiceResponse(JSONObject jsonObject) throws JSONException {
        Service service = new Service();
        if (jsonObject.length() > 0) {
            service._id = jsonObject.getString("_id");
            service.name = jsonObject.getString("name");
            service.startTime = jsonObject.getLong("startTime");
            service.status = jsonObject.getString("status");
        }
        return service;
    }


    /**
     * Parses a response whose "data" is an array of trip entries into one GetTripData per entry,
     * handled like parseMyResponse except that statusCode is not checked. Each entry in turn
     * overwrites the shared StaticFields lists and RoutePointsTable, so after the loop they
     * reflect the last entry that sent route or routePoints.
     */
    public static List<GetTripData> parseMyArrayResponse(String jsonResponce, Context context) {
        List<GetTripData> getTripDataList = new ArrayList<>();

        try {
            JSONObject jObject = new JSONObject(jsonResponce);
            // "data" must be an array here; an object or a missing key throws, and an empty list
            // is returned.
            JSONArray jsonArray = jObject.getJSONArray("data");
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    GetTripData getTripData = new GetTripData();
                    JSONObject currTripObject = jsonArray.getJSONObject(i);

                    Log.e(TAG, "parseMyResponse: " + currTripObject.toString());

                    if (currTripObject.has("trip"))
                        getTripData.trip = parseTrip(new JSONObject(currTripObject.getString("trip")));
                    else
                        getTripData.trip = null;

                    if (currTripObject.has("route"))
                        getTripData.route = parseRouteArrayResponse(new JSONArray(currTripObject.getString("route")));
                    else
                        getTripData.route = null;

                    // startTracking is required per entry.
                    getTripData.startTracking = currTripObject.getBoolean("startTracking");

                    if (currTripObject.has("routePoints")) {
                        JSONArray jsonArrayRoPoints = new JSONArray(currTripObject.getString("routePoints"));

                        Log.e(TAG, "parseMyResponse: Route Points" + jsonArrayRoPoints.toString());
                        // Same precondition as in parseMyResponse: routePoints needs a trip in the
                        // same entry. StaticFields.stationMasterList is rebuilt from this trip, so
                        // the point tagging uses this trip's stations.
                        StaticFields.stationMasterList = UsedMethods.getStationMasterList(getTripData);
                        List<RoutePoints> routePointsList = parseRoutePointList(jsonArrayRoPoints, getTripData.trip.stationHostAction);
                        Log.e(TAG, "parseMyResponse: RP List Size" + routePointsList.size());


                        if (routePointsList.size() > 0) {
                            saveRoutepointListToSqlite(routePointsList, context);
                        }
                    }
                    // An entry is added only after all of its parsing succeeds. A JSONException
                    // therefore drops the failing entry and every later one, and the returned list
                    // holds only the entries before it.
                    getTripDataList.add(getTripData);
                }
            }

        } catch (JSONException e) {
            Log.e(TAG, "Exception : parseMyResponse: " + e.toString());
        }
        // Never null: an empty list means either an empty "data" array or a failure on the first
        // entry.
        return getTripDataList;
    }
}
