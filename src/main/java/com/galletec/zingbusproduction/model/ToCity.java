/*
 * A city with id, code, names, state id, status and long created and modified times.
 */
package com.galletec.zingbusproduction.model;

public class ToCity {
    public String _id;
    public String alternateNames;
    public String code;
    public long createdOn;
    public long lastModifiedOn;
    public String name;
    public String stateId;
    public String status;
}
