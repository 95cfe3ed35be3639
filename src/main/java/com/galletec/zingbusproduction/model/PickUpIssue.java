/*
 * Pairs an issue name with its issue id.
 */
package com.galletec.zingbusproduction.model;

public class PickUpIssue {
    public String name;
    public String issueId;
}
