/*
 * Holds the lower and upper deck of one seat layout.
 */
package com.galletec.zingbusproduction.model.BookingSeatGridViewData;

public class SeatMap {
    public LowerDeck lowerDeck;

    public UpperDeck upperDeck;

}
