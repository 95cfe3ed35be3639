/*
 * Pairs an audit text value with a boolean status flag.
 */
package com.galletec.zingbusproduction.model.AuditFragmentModel;

public class AuditData {
    public String audit_data;
    public boolean status;
}
