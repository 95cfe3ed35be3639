/*
 * Groups one station's pickups with a time string, a pickup count and a total amount.
 */
package com.galletec.zingbusproduction.model;

import java.util.List;

public class MyTripPickUPModel {
    public String id;
    public String stationName;
    public String time;
    public int no_of_pickup;

    public List<Pickup> pickupList;

    public int total_amount_collect;

}
