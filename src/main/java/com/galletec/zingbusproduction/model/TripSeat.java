/*
 * Holds the ServiceSeat in the chain from SeatChart down to Seat.
 */
package com.galletec.zingbusproduction.model;

public class TripSeat {
    public ServiceSeat serviceSeat;
}
