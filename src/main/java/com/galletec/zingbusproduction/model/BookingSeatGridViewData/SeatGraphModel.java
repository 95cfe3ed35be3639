/*
 * One seat cell with ids, label, type, deck number, dimension, status, a whole-number fare and a
 * female flag.
 */
package com.galletec.zingbusproduction.model.BookingSeatGridViewData;

public class SeatGraphModel {
    public String id;
    public String seatChartId;
    public String seatLabel;
    public String seatType;
    public int deckNo;
    public int dimension;
    public String status;
    public int fare;
    public boolean isFemale;
}
