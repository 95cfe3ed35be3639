/*
 * Describes a city with id, code, names and status, linked to its state both by stateId and as a
 * nested State.
 */
package com.galletec.zingbusproduction.model.BookingSeatData;

public class CitiesDataList {

    public String key;
    public String value;
    public String text;

    public String _id;

    public String alternateNames;

    public String code;

    public long createdOn;
    public String name;

    public long lastModifiedOn;

    public String stateId;
    public String status;
    public State state;
}
