/*
 * Unlike LowerDeck, keeps its seats in one flat list rather than in columns.
 */
package com.galletec.zingbusproduction.model.BookingSeatGridViewData;

import java.util.List;

public class UpperDeck {
    public boolean available;

    public List<SeatGraphModel> seatGraphModel;

}
