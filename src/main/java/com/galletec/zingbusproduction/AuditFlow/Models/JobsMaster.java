/*
 * Data holder for a master record that groups a list of Jobs under one bus and service, with
 * generation and eta timestamps. Three shared static comparators let callers order these records
 * with Collections.sort or List.sort, either by eta (ascending or descending) or by generation
 * date.
 */
package com.galletec.zingbusproduction.AuditFlow.Models;

import java.util.Comparator;
import java.util.List;

public class JobsMaster {

    public String _id;
    public String type;
    public String auditStatus;
    public String busRc;
    public String busId;
    public String name;
    public String serviceName;
    public Service service;
    public long generationDate;
    public long etaDate;
    public List<Jobs> jobsList;

    /**
     * Sorts ascending by etaDate; Long.compare keeps large timestamp gaps from overflowing as a
     * subtraction could.
     */
    public static Comparator<JobsMaster> etaSort = new Comparator<JobsMaster>() {
        @Override
        public int compare(JobsMaster jobsMaster1, JobsMaster jobsMaster2) {
            return Long.compare(jobsMaster1.etaDate, jobsMaster2.etaDate);
        }
    };

    /**
     * The arguments are swapped, so this is descending: an etaDate of 500 sorts before one of 200.
     */
    public static Comparator<JobsMaster> lapsedSort = new Comparator<JobsMaster>() {
        @Override
        public int compare(JobsMaster jobsMaster1, JobsMaster jobsMaster2) {
            return Long.compare(jobsMaster2.etaDate, jobsMaster1.etaDate);
        }
    };

    /**
     * Sorts ascending by generationDate, earliest first.
     */
    public static Comparator<JobsMaster> generationSort = new Comparator<JobsMaster>() {
        @Override
        public int compare(JobsMaster jobsMaster1, JobsMaster jobsMaster2) {
            return Long.compare(jobsMaster1.generationDate, jobsMaster2.generationDate);
        }
    };

    public static class Service {
        public String name;
        public String status;
    }

}
