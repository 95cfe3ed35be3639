/*
 * Holds an id with a nested Service record.
 */
package com.galletec.zingbusproduction.model;

public class TripRoute {
    public String _id;
    public Service service;
}
