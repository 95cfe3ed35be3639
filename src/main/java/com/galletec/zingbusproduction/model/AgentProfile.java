/*
 * Holds whole-number percentages, float credit and wallet amounts, and an email.
 */
package com.galletec.zingbusproduction.model;

public class AgentProfile {
    public int commissionPercent;
    public float creditLimit;
    public int percentFloor;
    public String pocEmail;
    public float walletBalance;

}
