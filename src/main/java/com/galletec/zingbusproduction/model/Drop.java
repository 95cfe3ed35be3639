/*
 * A drop booking with contact details, amount to collect, status, trip chart entries and its
 * route.
 */
package com.galletec.zingbusproduction.model;

import java.util.List;

public class Drop {
    public String _id;
    public int amountToBeCollected;
    public String bookingCode;
    public String email;
    public long mobileNo;
    public String name;
    public String status;
    public List<TripChart> tripChart;
    public TripRoute tripRoute;
}
