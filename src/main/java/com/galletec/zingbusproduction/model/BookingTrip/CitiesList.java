/*
 * Pair of public String fields with no methods; both start null.
 */
package com.galletec.zingbusproduction.model.BookingTrip;

public class CitiesList {
    public String city;
    public String cityState;
}
