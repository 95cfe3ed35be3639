/*
 * Flat record combining a coordinate pair and a long date with trip, station and token strings and
 * an int distance; it has no methods.
 */
package com.galletec.zingbusproduction.model.SQLiteTables;

public class TLocationTransaction {
    public double lat;
    public double lng;
    public long latlngDate;
    public String tripId;
    public String status;
    public String upComingStationName;
    public String upcomingStation;
    public String deviceToken;
    public int distanceToUpcomingStation;
}
