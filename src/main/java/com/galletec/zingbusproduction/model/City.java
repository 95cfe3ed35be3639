/*
 * Minimal city reference with id, name and the id of its state.
 */
package com.galletec.zingbusproduction.model;

public class City {
    public String _id;
    public String name;
    public String stateId;
}
