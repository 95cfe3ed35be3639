/*
 * A pickup booking with the same fields as Drop, plus an onboarded flag and the list of
 * IssueTracker entries raised against it.
 */
package com.galletec.zingbusproduction.model;

import java.util.List;

public class Pickup {
    public String _id;
    public int amountToBeCollected;
    public String bookingCode;
    public String email;
    public boolean isOnboarded;
    public long mobileNo;
    public String name;
    public String status;
    public List<TripChart> tripChart;
    public TripRoute tripRoute;
    public List<IssueTracker> issueTracker;

}
