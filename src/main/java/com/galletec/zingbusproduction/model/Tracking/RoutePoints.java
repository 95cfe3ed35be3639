/*
 * Coordinate pair with station, upcoming-station, status and type strings; RoutePointDistance
 * repeats these fields and adds a distance.
 */
package com.galletec.zingbusproduction.model.Tracking;

public class RoutePoints {

    public double lat;
    public double lng;
    public String stationId;
    public String upComingStationName;
    public String upComingStationID;
    public String Status;
    public String type;
}
