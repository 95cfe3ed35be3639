/*
 * The innermost link of the seat chain; holds only the seat label.
 */
package com.galletec.zingbusproduction.model;

public class Seat {
    public String seatLabel;
}
