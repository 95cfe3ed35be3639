/*
 * Top of the seat layout tree; wraps one SeatMap holding both decks.
 */
package com.galletec.zingbusproduction.model.BookingSeatGridViewData;

public class BookingSeatView {
    public SeatMap seatMap;
}
