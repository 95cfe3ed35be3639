/*
 * Plain data holder with public String and int fields and no methods; every field starts as null
 * or zero until assigned.
 */
package com.galletec.zingbusproduction.model.BookingTrip;

public class BookingBuses {

    public String endTime;

    public String fromCity;

    public String name;

    public String startTime;

    public String toCity;

    public int seatsAvailable;

    public int fare;

    public String id;

    public String type;

    public int timeDifference;

}
