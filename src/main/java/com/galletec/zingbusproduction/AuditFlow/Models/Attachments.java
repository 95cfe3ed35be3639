/*
 * Holds a name and a path for one attachment entry.
 */
package com.galletec.zingbusproduction.AuditFlow.Models;

public class Attachments {

    public String name;
    public String path;

}
