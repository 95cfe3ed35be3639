/*
 * An issue name and id with a boolean status flag.
 */
package com.galletec.zingbusproduction.model;

public class PickUpIssueListModel {
    public String name;
    public String id;
    public boolean status;
}
