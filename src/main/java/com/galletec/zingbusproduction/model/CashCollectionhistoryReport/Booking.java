/*
 * Plain record of one booking's details, held in TripHistory's bookingList; mobileNo is a long,
 * amountToBeCollected an int, and isOnboarded defaults to false.
 */
package com.galletec.zingbusproduction.model.CashCollectionhistoryReport;

public class Booking {

    public String pnr;

    public String name;

    public String tripId;

    public long mobileNo;

    public String seatNumber;

    public String fromStation;

    public String toStation;

    public int amountToBeCollected;

    public boolean isOnboarded;

}
