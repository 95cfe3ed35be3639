/*
 * Gson model for a job inside an audit. It carries plain id strings (auditId, busId, serviceId and
 * the user ids) alongside nested objects deserialized from the same payload (audit, bus, service
 * and the user objects). Gson fills each field independently by its @SerializedName key, so the id
 * and the nested object for the same relation are never checked against each other, and setting
 * busId does not change bus. Getters return the stored references, so edits made through a
 * returned list or nested object change this Job.
 */
package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Job {

/**
 * Two separate identifiers: id is read from the JSON key "_id" and jobId from "jobId", and neither
 * is derived from the other.
 */
@SerializedName("_id")
@Expose
private String id;
@SerializedName("auditId")
@Expose
private String auditId;
@SerializedName("jobId")
@Expose
private String jobId;
@SerializedName("generationDate")
@Expose
private Long generationDate;
@SerializedName("createdByUserId")
@Expose
private String createdByUserId;
@SerializedName("status")
@Expose
private String status;
/**
 * Stays null, not empty, when the key is absent. Each element is a CyclicAuditsToInitiate holding
 * an audit id and its boxed flag.
 */
@SerializedName("cyclicAuditsToInitiate")
@Expose
private List<CyclicAuditsToInitiate> cyclicAuditsToInitiate = null;
@SerializedName("busId")
@Expose
private String busId;
@SerializedName("serviceId")
@Expose
private String serviceId;
@SerializedName("createdOn")
@Expose
private Long createdOn;
@SerializedName("lastModifiedOn")
@Expose
private Long lastModifiedOn;
@SerializedName("responseByUserId")
@Expose
private String responseByUserId;
/**
 * Boxed Long like the other date fields, so it stays null until the JSON supplies it.
 */
@SerializedName("responseDate")
@Expose
private Long responseDate;
@SerializedName("service")
@Expose
private Service service;
/**
 * Declared as Job__1 rather than Job, so the nested "job" object is bound with that class's fields
 * instead of recursively as another Job.
 */
@SerializedName("job")
@Expose
private Job__1 job;
/**
 * Declared as Audit__1 rather than Audit, so Gson binds the nested "audit" object with that
 * class's fields, separately from the Audit entries listed in Data.
 */
@SerializedName("audit")
@Expose
private Audit__1 audit;
@SerializedName("bus")
@Expose
private Bus bus;
@SerializedName("createdByUser")
@Expose
private CreatedByUser createdByUser;
@SerializedName("responseByUser")
@Expose
private ResponseByUser responseByUser;

/**
 * etaByUserId and etaByUser are filled independently from their own keys, so either one may be
 * present while the other is null.
 */
@SerializedName("etaByUserId")
@Expose
private String etaByUserId;
@SerializedName("etaSubmissionDate")
@Expose
private Long etaSubmissionDate;
@SerializedName("etaDate")
@Expose
private Long etaDate;
@SerializedName("etaByUser")
@Expose
private EtaByUser etaByUser;

public Long getEtaDate() {
return etaDate;
}

public void setEtaDate(Long etaDate) {
this.etaDate = etaDate;
}
    
public Long getEtaSubmissionDate() {
return etaSubmissionDate;
}

public void setEtaSubmissionDate(Long etaSubmissionDate) {
this.etaSubmissionDate = etaSubmissionDate;
}

public String getEtaByUserId() {
return etaByUserId;
}

public void setEtaByUserId(String etaByUserId) {
this.etaByUserId = etaByUserId;
}

public EtaByUser getEtaByUser() {
return etaByUser;
}

public void setEtaByUser(EtaByUser etaByUser) {
this.etaByUser = etaByUser;
}
public String getId() {
return id;
}

public void setId(String id) {
this.id = id;
}

public String getAuditId() {
return auditId;
}

public void setAuditId(String auditId) {
this.auditId = auditId;
}

public String getJobId() {
return jobId;
}

public void setJobId(String jobId) {
this.jobId = jobId;
}

public Long getGenerationDate() {
return generationDate;
}

public void setGenerationDate(Long generationDate) {
this.generationDate = generationDate;
}

public String getCreatedByUserId() {
return createdByUserId;
}

public void setCreatedByUserId(String createdByUserId) {
this.createdByUserId = createdByUserId;
}

public String getStatus() {
return status;
}

public void setStatus(String status) {
this.status = status;
}

public List<CyclicAuditsToInitiate> getCyclicAuditsToInitiate() {
return cyclicAuditsToInitiate;
}

public void setCyclicAuditsToInitiate(List<CyclicAuditsToInitiate> cyclicAuditsToInitiate) {
this.cyclicAuditsToInitiate = cyclicAuditsToInitiate;
}

public String getBusId() {
return busId;
}

public void setBusId(String busId) {
this.busId = busId;
}

public String getServiceId() {
return serviceId;
}

public void setServiceId(String serviceId) {
this.serviceId = serviceId;
}

public Long getCreatedOn() {
return createdOn;
}

public void setCreatedOn(Long createdOn) {
this.createdOn = createdOn;
}

public Long getLastModifiedOn() {
return lastModifiedOn;
}

public void setLastModifiedOn(Long lastModifiedOn) {
this.lastModifiedOn = lastModifiedOn;
}

public String getResponseByUserId() {
return responseByUserId;
}

public void setResponseByUserId(String responseByUserId) {
this.responseByUserId = responseByUserId;
}

public Long getResponseDate() {
return responseDate;
}

public void setResponseDate(Long responseDate) {
this.responseDate = responseDate;
}

public Service getService() {
return service;
}

public void setService(Service service) {
this.service = service;
}

public Job__1 getJob() {
return job;
}

public void setJob(Job__1 job) {
this.job = job;
}

public Audit__1 getAudit() {
return audit;
}

public void setAudit(Audit__1 audit) {
this.audit = audit;
}

public Bus getBus() {
return bus;
}

public void setBus(Bus bus) {
this.bus = bus;
}

public CreatedByUser getCreatedByUser() {
return createdByUser;
}

public void setCreatedByUser(CreatedByUser createdByUser) {
this.createdByUser = createdByUser;
}

public ResponseByUser getResponseByUser() {
return responseByUser;
}

public void setResponseByUser(ResponseByUser responseByUser) {
this.responseByUser = responseByUser;
}

}
