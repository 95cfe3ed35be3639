/*
 * Top-level Gson model of the audit-jobs payload: five boxed task counters plus two lists. The
 * audit list holds Audit entries, each with its own Job list, and singleJobs holds SingleJob
 * entries. Deserializing one Data object builds the whole tree in a single pass.
 */
package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
@SerializedName("closedTask")
@Expose
private Long closedTask;
@SerializedName("openTask")
@Expose
private Long openTask;
@SerializedName("lapsedTask")
@Expose
private Long lapsedTask;
@SerializedName("openAuditTask")
@Expose
private Long openAuditTask;
@SerializedName("openSingleTask")
@Expose
private Long openSingleTask;
/**
 * The explicit null only restates the default. When the JSON omits audit or singleJobs, the
 * getters return null rather than an empty list, so a null check must come before any iteration.
 */
@SerializedName("audit")
@Expose
private List<Audit> audit = null;
@SerializedName("singleJobs")
@Expose 
private List<SingleJob> singleJobs = null;

public Long getClosedTask() {
return closedTask;
}

public void setClosedTask(Long closedTask) {
this.closedTask = closedTask;
}

public Long getOpenTask() {
return openTask;
}

public void setOpenTask(Long openTask) {
this.openTask = openTask;
}

public Long getLapsedTask() {
return lapsedTask;
}

public void setLapsedTask(Long lapsedTask) {
this.lapsedTask = lapsedTask;
}

public Long getOpenAuditTask() {
return openAuditTask;
}

public void setOpenAuditTask(Long openAuditTask) {
this.openAuditTask = openAuditTask;
}

public Long getOpenSingleTask() {
        return openSingleTask;
    }

    public void setOpenSingleTask(Long openSingleTask) {
        this.openSingleTask = openSingleTask;
    }
public List<Audit> getAudit() {
return audit;
}

public void setAudit(List<Audit> audit) {
this.audit = audit;
}

public List<SingleJob> getSingleJobs() {
return singleJobs;
}

public void setSingleJobs(List<SingleJob> singleJobs) {
this.singleJobs = singleJobs;
}

}
