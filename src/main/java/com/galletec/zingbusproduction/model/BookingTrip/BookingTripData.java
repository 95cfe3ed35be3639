/*
 * Wraps a list of BookingBuses in one public field, null until set.
 */
package com.galletec.zingbusproduction.model.BookingTrip;

import java.util.List;

public class BookingTripData {

    public List<BookingBuses> data;


}
