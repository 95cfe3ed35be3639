/*
 * A service with id, name, status and a long start time.
 */
package com.galletec.zingbusproduction.model;

public class Service {
    public String _id;
    public String name;
    public long startTime;
    public String status;
}
