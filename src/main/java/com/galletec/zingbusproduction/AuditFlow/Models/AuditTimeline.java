/*
 * Plain mutable record of one timeline entry's text, timestamps, media flags and eta, with no
 * behaviour of its own.
 */
package com.galletec.zingbusproduction.AuditFlow.Models;

public class AuditTimeline {

    public String comments;
    public String displayLog;
    public String displayLog2;
    public long date;
    public String status;
    public String job_name;
    public String user_name;
    public boolean image;
    public boolean video;
    public boolean audio;
    public long eta;

}
