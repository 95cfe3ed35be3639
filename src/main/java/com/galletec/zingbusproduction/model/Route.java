/*
 * One trip stop: its Station, a millisecond offset from start, the wait time and its message, and
 * the pickups and drops there with their counts.
 */
package com.galletec.zingbusproduction.model;

import java.util.List;

public class Route {
    public String _id;
    public List<Drop> drop;
    public long millisFromStart;
    public int noOfDrop;
    public int noOfPickup;
    public List<Pickup> pickup;
    public Station station;
    public String stationId;
    public long waitTime;
    public String waitTimeMessage;
}
