/*
 * Station record with id and name strings, double coordinates, an int distance and a status
 * string.
 */
package com.galletec.zingbusproduction.model.SQLiteTables;

public class TStationMaster {
    public String StationID;
    public String StationName;
    public double Latitude;
    public double Longitude;
    public int distance;
    public String Status;
}
