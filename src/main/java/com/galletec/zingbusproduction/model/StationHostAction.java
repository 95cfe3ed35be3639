/*
 * Records a station id with its reached date as a long.
 */
package com.galletec.zingbusproduction.model;

public class StationHostAction {
    public String _id;
    public long reachedDate;
    public String stationId;
}
