/*
 * A station with address, type, status, lat and lng, and its city both as cityId and as a nested
 * City.
 */
package com.galletec.zingbusproduction.model;

public class Station {
    public String _id;
    public String address;
    public City city;
    public String cityId;
    public double lat;
    public double lng;
    public String name;
    public String status;
    public String type;

}
