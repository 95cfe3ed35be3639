/*
 * Has every field of RoutePoints plus an int distance, but does not extend it, so neither type can
 * stand in for the other.
 */
package com.galletec.zingbusproduction.model.Tracking;

public class RoutePointDistance {

    public double lat;
    public double lng;
    public String stationId;
    public String upComingStationName;
    public String upComingStationID;
    public String Status;
    public String type;
    public int distance;
}
