/*
 * Wraps the Seat whose label ends the TripChart-to-seat chain.
 */
package com.galletec.zingbusproduction.model;

public class ServiceSeat {
    public Seat seat;
}
