/*
 * One raised issue linking issue, booking, trip and raising-user ids, with a name, type, status
 * and long timestamps.
 */
package com.galletec.zingbusproduction.model;

public class IssueTracker {
    public String _id;
    public String bookingId;
    public long createdOn;
    public String issueId;
    public long lastModifiedOn;
    public String name;
    public String raisedByUserId;
    public String status;
    public String tripId;
    public String type;

}
