package com.galletec.zingbusproduction.auditModals.auditJobsData;

/**
 * The nested "audit" object of a job entry. No caller reads a member of it.
 */
public class Audit__1 {

}
