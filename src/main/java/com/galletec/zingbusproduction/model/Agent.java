/*
 * Pairs an agency name with a mobile number held as a long.
 */
package com.galletec.zingbusproduction.model;

public class Agent {
    public String agencyName;
    public long mobileNo;

}
