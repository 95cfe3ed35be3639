/*
 * Groups one record's identifiers and long timestamps with a nested Booking list, a single Service
 * and a Task list; every reference starts null.
 */
package com.galletec.zingbusproduction.model.CashCollectionhistoryReport;

import com.galletec.zingbusproduction.model.Task;

import java.util.List;

public class TripHistory {

    public String _id,status,serviceId;

    public long tripDate, createdOn, lastModifiedOn;

    public List<Booking> bookingList;

    public Service service;

    public List<Task> taskList;

}
