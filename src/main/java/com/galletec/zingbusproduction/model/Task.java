/*
 * A task with its Agent, an int amount, a station id, status and type.
 */
package com.galletec.zingbusproduction.model;

public class Task {
    public String _id;
    public Agent agent;
    public int amount;
    public String stationId;
    public String status;
    public String type;

}
