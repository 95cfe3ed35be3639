/*
 * A station with address, city id, type and status, lat and lng as doubles, and long timestamps;
 * ToStation has the same fields.
 */
package com.galletec.zingbusproduction.model;

public class FromStation {
    public String _id;
    public String address;
    public String cityId;
    public long createdOn;
    public long lastModifiedOn;
    public double lat;
    public double lng;
    public String name;
    public String status;
    public String type;
}
