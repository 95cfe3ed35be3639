/*
 * Carries the same fields as ToCity: id, code, names, state id, status and long timestamps.
 */
package com.galletec.zingbusproduction.model;

public class FromCity {
    public String _id;
    public String alternateNames;
    public String code;
    public long createdOn;
    public long lastModifiedOn;
    public String name;
    public String stateId;
    public String status;

}
