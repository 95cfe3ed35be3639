/*
 * Holds the lower deck's availability flag plus its seats grouped into a SeatGraph.
 */
package com.galletec.zingbusproduction.model.BookingSeatGridViewData;

public class LowerDeck {
    public boolean available;

    public SeatGraph seatGraph;

}
