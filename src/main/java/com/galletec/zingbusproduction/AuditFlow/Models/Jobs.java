/*
 * Mutable data holder for one job, with public fields for its identifiers, timing, user response
 * and status. It also has nested Job, Service and Bus records and three Attachments lists grouped
 * by media kind. It has no logic; callers read and write the fields directly.
 */
package com.galletec.zingbusproduction.AuditFlow.Models;

import java.util.List;

public class Jobs {

    public String _id;
    public String auditId;
    public String jobId;
    public long generationDate;
    public long etaDate;
    public int eta;
    public String responseByUser;
    public long responseDate;
    public String name;
    public String description;
    public String comments;
    public String status;
    public String busId;
    public String serviceId;
    public Service service;
    public Job job;
    public Bus bus;
    public List<Attachments> imageList;
    public List<Attachments> videoList;
    public List<Attachments> audioList;

    public static class Job {
        public String attachmentType;
        public String description;
        /**
         * A boxed Boolean, so it can be null as well as true or false.
         */
        public Boolean isAttachmentRequired;
    }

    public static class Service {
        public String name;
        public String status;
    }

    public static class Bus {
        public String status;
        public String rc;
    }

}
