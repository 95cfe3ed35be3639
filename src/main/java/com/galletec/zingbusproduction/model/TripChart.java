/*
 * Holds a name, gender and status, plus the SeatChart leading to a seat label.
 */
package com.galletec.zingbusproduction.model;

public class TripChart {
    public String gender;
    public String name;
    public SeatChart seatChart;
    public String status;

}
