/*
 * Integer request codes that name network calls; each constant has a distinct value.
 */
package com.galletec.zingbusproduction.NetworkConnection;

public class Events {
    public static final int GET_OTP = 1;
    public static final int VERIFY_OTP = 2;
    public static final int GET_MY_TRIP = 3;
    public static final int INIT = 4;
    public static final int GET_AUDIT_JOBS = 5;
}
