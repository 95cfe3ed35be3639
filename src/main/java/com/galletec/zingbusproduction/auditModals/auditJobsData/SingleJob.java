/*
 * Gson model for an entry in the singleJobs list of Data; unlike Job, it has no auditId field. Its
 * scalar fields match many of Job's. Its nested objects, however, are declared with the separate
 * types EtaByUser__1, Service__1, Job__2, Bus__1 and CreatedByUser__1, so Gson binds them with
 * those classes' fields. Ids such as busId and serviceId are filled independently of the matching
 * nested objects, and nothing here keeps them in step.
 */
package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleJob {

/**
 * Bound to the JSON key "_id" and kept distinct from jobId, which comes from its own key.
 */
@SerializedName("_id")
@Expose
private String id;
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
@SerializedName("busId")
@Expose
private String busId;
@SerializedName("serviceId")
@Expose
private String serviceId;
/**
 * Plain string that is null when the key is absent, stored as given with no trimming or length
 * check.
 */
@SerializedName("comments")
@Expose
private String comments;
@SerializedName("createdOn")
@Expose
private Long createdOn;
@SerializedName("lastModifiedOn")
@Expose
private Long lastModifiedOn;
@SerializedName("etaByUserId")
@Expose
private String etaByUserId;
@SerializedName("etaSubmissionDate")
@Expose
private Long etaSubmissionDate;
/**
 * etaDate, etaSubmissionDate and etaByUserId are separate fields, each null until its own key
 * appears, so one can be present while the others are null.
 */
@SerializedName("etaDate")
@Expose
private Long etaDate;
@SerializedName("etaByUser")
@Expose
private EtaByUser__1 etaByUser;
@SerializedName("service")
@Expose
private Service__1 service;
@SerializedName("job")
@Expose
private Job__2 job;
/**
 * Declared as Bus__1 rather than the Bus class that Job uses, so changes to Bus's fields do not
 * affect how this nested object is read.
 */
@SerializedName("bus")
@Expose
private Bus__1 bus;

@SerializedName("createdByUser")
@Expose
private CreatedByUser__1 createdByUser;

public String getId() {
return id;
}

public void setId(String id) {
this.id = id;
}

public String getStatus() {
return status;
}

public void setStatus(String status) {
this.status = status;
}
public String getCreatedByUserId() {
return createdByUserId;
}

public void setCreatedByUserId(String createdByUserId) {
this.createdByUserId = createdByUserId;
}
public Long getGenerationDate() {
return generationDate;
}

public void setGenerationDate(Long generationDate) {
this.generationDate = generationDate;
}

public String getJobId() {
return jobId;
}

public void setJobId(String jobId) {
this.jobId = jobId;
}

    public Long getEtaDate() {
        return etaDate;
    }

    public void setEtaDate(Long etaDate) {
        this.etaDate = etaDate;
    }

public String getEtaByUserId() {
return etaByUserId;
}

public void setEtaByUserId(String etaByUserId) {
this.etaByUserId = etaByUserId;
}

public Long getEtaSubmissionDate() {
return etaSubmissionDate;
}

public void setEtaSubmissionDate(Long etaSubmissionDate) {
this.etaSubmissionDate = etaSubmissionDate;
}

public String getComments() {
return comments;
}

public void setComments(String comments) {
this.comments = comments;
}

public String getServiceId() {
return serviceId;
}

public void setServiceId(String serviceId) {
this.serviceId = serviceId;
}

public String getBusId() {
return busId;
}

public void setBusId(String busId) {
this.busId = busId;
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

public Service__1 getService() {
return service;
}

public void setService(Service__1 service) {
this.service = service;
}

public Job__2 getJob() {
return job;
}

public void setJob(Job__2 job) {
this.job = job;
}

public Bus__1 getBus() {
return bus;
}

public void setBus(Bus__1 bus) {
this.bus = bus;
}

public CreatedByUser__1 getCreatedByUser() {
return createdByUser;
}

public void setCreatedByUser(CreatedByUser__1 createdByUser) {
this.createdByUser = createdByUser;
}

public EtaByUser__1 getEtaByUser() {
return etaByUser;
}

public void setEtaByUser(EtaByUser__1 etaByUser) {
this.etaByUser = etaByUser;
}

}
