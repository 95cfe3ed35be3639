/*
 * Holds two lists of StationMaster entries, both null until something assigns them.
 */
package com.galletec.zingbusproduction.model.BookingTrip;

import java.util.List;

public class BoardDropMaster {
    public List<StationMaster> boardStationList = null;
    public List<StationMaster> dropStationList = null;
}
