/*
 * Describes a state with id, code, name, status, country id and long timestamps.
 */
package com.galletec.zingbusproduction.model.BookingSeatData;

public class State {

    public String _id;
    public String code;
    public String countryId;
    public long createdOn;
    public long lastModifiedOn;
    public String name;
    public String status;
}
