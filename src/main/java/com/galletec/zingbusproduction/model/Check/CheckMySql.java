/*
 * Plain holder of status, token and coordinate fields, with no behavior.
 */
package com.galletec.zingbusproduction.model.Check;

public class CheckMySql {
    public String status;
    public String deviceToken;
    public double lat;
    public double lng;
    public long latlngDate;
}
