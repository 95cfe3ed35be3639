/*
 * Holds an id, text and status flag, all set together by the only constructor; the fields stay
 * public and mutable.
 */
package com.galletec.zingbusproduction.model.AuditFragmentModel;

public class AuditPreDefinedData {

    public String id;
    public String data;
    public boolean status;

    public AuditPreDefinedData(String id, String data, boolean status) {
        this.id = id;
        this.data = data;
        this.status = status;
    }
}
