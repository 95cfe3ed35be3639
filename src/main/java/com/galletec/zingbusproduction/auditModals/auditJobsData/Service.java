/*
 * Gson model for the service record that Job holds under its service key. Each field is bound by
 * reflection from the JSON key named in @SerializedName, and the accessors are plain pass-throughs
 * with no validation. All fields are boxed or String, so any missing key leaves null. That null
 * must be checked before unboxing startTime, seqNo, noOfOpenDays or isOfflineService.
 */
package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Service {

/**
 * Read from the JSON key "_id" and written back under the same key when serialized.
 */
@SerializedName("_id")
@Expose
private String id;
@SerializedName("name")
@Expose
private String name;
@SerializedName("startTime")
@Expose
private Long startTime;
@SerializedName("busTypeId")
@Expose
private String busTypeId;
@SerializedName("status")
@Expose
private String status;
@SerializedName("createdOn")
@Expose
private Long createdOn;
@SerializedName("lastModifiedOn")
@Expose
private Long lastModifiedOn;
@SerializedName("contractId")
@Expose
private String contractId;
@SerializedName("operatorUserId")
@Expose
private String operatorUserId;
/**
 * Parsed from a JSON number into Long. A number with a fractional part, such as 3.5, makes Gson
 * throw for the whole payload.
 */
@SerializedName("seqNo")
@Expose
private Long seqNo;
/**
 * Only the paired service's id string is held; no nested object is resolved from it here.
 */
@SerializedName("pairServiceId")
@Expose
private String pairServiceId;
@SerializedName("serviceType")
@Expose
private String serviceType;
@SerializedName("noOfOpenDays")
@Expose
private Long noOfOpenDays;
/**
 * Boxed Boolean: a JSON null or a missing key leaves it null, so if
 * (service.getIsOfflineService()) throws NullPointerException in that case.
 */
@SerializedName("isOfflineService")
@Expose
private Boolean isOfflineService;
@SerializedName("serviceHub")
@Expose
private String serviceHub;

public String getId() {
return id;
}

public void setId(String id) {
this.id = id;
}

public String getName() {
return name;
}

public void setName(String name) {
this.name = name;
}

public Long getStartTime() {
return startTime;
}

public void setStartTime(Long startTime) {
this.startTime = startTime;
}

public String getBusTypeId() {
return busTypeId;
}

public void setBusTypeId(String busTypeId) {
this.busTypeId = busTypeId;
}

public String getStatus() {
return status;
}

public void setStatus(String status) {
this.status = status;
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

public String getContractId() {
return contractId;
}

public void setContractId(String contractId) {
this.contractId = contractId;
}

public String getOperatorUserId() {
return operatorUserId;
}

public void setOperatorUserId(String operatorUserId) {
this.operatorUserId = operatorUserId;
}

public Long getSeqNo() {
return seqNo;
}

public void setSeqNo(Long seqNo) {
this.seqNo = seqNo;
}

public String getPairServiceId() {
return pairServiceId;
}

public void setPairServiceId(String pairServiceId) {
this.pairServiceId = pairServiceId;
}

public String getServiceType() {
return serviceType;
}

public void setServiceType(String serviceType) {
this.serviceType = serviceType;
}

public Long getNoOfOpenDays() {
return noOfOpenDays;
}

public void setNoOfOpenDays(Long noOfOpenDays) {
this.noOfOpenDays = noOfOpenDays;
}

public Boolean getIsOfflineService() {
return isOfflineService;
}

public void setIsOfflineService(Boolean isOfflineService) {
this.isOfflineService = isOfflineService;
}

public String getServiceHub() {
return serviceHub;
}

public void setServiceHub(String serviceHub) {
this.serviceHub = serviceHub;
}

}
