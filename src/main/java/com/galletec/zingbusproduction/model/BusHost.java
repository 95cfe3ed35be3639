/*
 * A user record with contact details, group id, type and status, otp and password strings, and
 * long created and modified times.
 */
package com.galletec.zingbusproduction.model;

public class BusHost {
    public String _id;
    public long createdOn;
    public String email;
    public long lastModifiedOn;
    public long mobileNo;
    public String name;
    public String otp;
    public String password;
    public String userGroupId;
    public String userStatus;
    public String userType;
}
