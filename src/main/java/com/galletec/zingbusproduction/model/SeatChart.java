/*
 * Links a trip chart entry to its TripSeat, on the path to a seat label.
 */
package com.galletec.zingbusproduction.model;

public class SeatChart {
    public TripSeat tripSeat;
}
