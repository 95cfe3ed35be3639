/*
 * Data holder with String fields and three long fields; TripHistory embeds one.
 */
package com.galletec.zingbusproduction.model.CashCollectionhistoryReport;

public class Service {

    public String _id, name, status;

    public long createdOn,lastModifiedOn,startTime;

    public String busTypeId;

}
