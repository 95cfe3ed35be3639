/*
 * Pairs an id string with a name string; BoardDropMaster's two lists hold these.
 */
package com.galletec.zingbusproduction.model.BookingTrip;

public class StationMaster {
    public String id;
    public String name;
}
