/*
 * A trip with its Bus, its Service and service id, station host actions, tasks, status and a long
 * trip date.
 */
package com.galletec.zingbusproduction.model;

import java.util.List;

public class Trip {
    public String _id;
    public Bus bus;
    public Service service;
    public String serviceId;
    public List<StationHostAction> stationHostAction;
    public String status;
    public List<Task> task;
    public long tripDate;
}
