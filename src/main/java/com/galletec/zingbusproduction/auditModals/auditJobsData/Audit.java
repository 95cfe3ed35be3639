/*
 * Gson model for one audit entry in the jobs payload. Gson fills each field by reflection from the
 * JSON key named in its @SerializedName, and the jobs list is built from nested Job objects in the
 * same pass. Every field is a reference type, so a key missing from the JSON leaves that field
 * null rather than zero or false. Callers must check for null before unboxing.
 */
package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Audit {

@SerializedName("auditStatus")
@Expose
private String auditStatus;
@SerializedName("name")
@Expose
private String name; 
@SerializedName("auditId")
@Expose
private String auditId;
@SerializedName("etaDate")
@Expose
private Long etaDate;

public Long getEtaDate() {
return etaDate;
}

public void setEtaDate(Long etaDate) {
this.etaDate = etaDate;
}
    
public String getName() {
return name;
}

public void setName(String name) {
this.name = name;
}
    
@SerializedName("generationDate")
@Expose
private Long generationDate;
@SerializedName("busRc")
@Expose
private String busRc;
@SerializedName("busId")
@Expose
private String busId;
/**
 * Typed as Object, so Gson stores whatever JSON value arrives: a string stays a String, a number
 * becomes a Double, an object becomes a map and an array becomes a list.
 */
@SerializedName("serviceName")
@Expose
private Object serviceName;
@SerializedName("jobs")
@Expose
private List<Job> jobs = null;

public String getAuditStatus() {
return auditStatus;
}

public void setAuditStatus(String auditStatus) {
this.auditStatus = auditStatus;
}

public String getAuditId() {
return auditId;
}

public void setAuditId(String auditId) {
this.auditId = auditId;
}
    
public Long getGenerationDate() {
return generationDate;
}

public void setGenerationDate(Long generationDate) {
this.generationDate = generationDate;
}

public String getBusRc() {
return busRc;
}

public void setBusRc(String busRc) {
this.busRc = busRc;
}

public String getBusId() {
return busId;
}

public void setBusId(String busId) {
this.busId = busId;
}

public Object getServiceName() {
return serviceName;
}

public void setServiceName(Object serviceName) {
this.serviceName = serviceName;
}

public List<Job> getJobs() {
return jobs;
}

public void setJobs(List<Job> jobs) {
this.jobs = jobs;
}

}
