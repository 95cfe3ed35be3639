/*
 * Station fields matching FromStation: address, city id, lat and lng doubles, type, status and
 * long timestamps.
 */
package com.galletec.zingbusproduction.model;

public class ToStation {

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
