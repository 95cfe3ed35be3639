/*
 * Gson model for a bus record, read from the JSON object that Job holds under its bus key. Fields
 * are bound by name through @SerializedName and set by reflection. The getters and setters are
 * plain pass-throughs that neither validate nor copy. Every field is boxed or a String, so any key
 * absent from the JSON stays null.
 */
package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bus {
/**
 * Bound to the JSON key "_id" while the field is named id, so serializing this object writes it
 * back under "_id" as well.
 */
@SerializedName("_id")
@Expose
private String id;
@SerializedName("rc")
@Expose
private String rc;
@SerializedName("busTypeId")
@Expose
private String busTypeId;
@SerializedName("busOwnerId")
@Expose
private String busOwnerId;
@SerializedName("userId")
@Expose
private String userId;
/**
 * Boxed Boolean that is null when the key is missing, so testing getIsDeviceAvailable() directly
 * in an if statement throws NullPointerException on unboxing.
 */
@SerializedName("isDeviceAvailable")
@Expose
private Boolean isDeviceAvailable;
@SerializedName("status")
@Expose
private String status;
@SerializedName("createdOn")
@Expose
private Long createdOn;
@SerializedName("lastModifiedOn")
@Expose
private Long lastModifiedOn;
/**
 * Counts arrive as JSON numbers and are parsed into Long. A fractional value such as 2.5 cannot be
 * read as a Long, and Gson then throws for the whole payload instead of rounding.
 */
@SerializedName("safetyKitCount")
@Expose
private Long safetyKitCount;
@SerializedName("waterBottleCount")
@Expose
private Long waterBottleCount;
@SerializedName("hub")
@Expose
private String hub;
@SerializedName("gpsFirm")
@Expose
private String gpsFirm;
@SerializedName("imei")
@Expose
private String imei;

public String getId() {
return id;
}

public void setId(String id) {
this.id = id;
}

public String getRc() {
return rc;
}

public void setRc(String rc) {
this.rc = rc;
}

public String getBusTypeId() {
return busTypeId;
}

public void setBusTypeId(String busTypeId) {
this.busTypeId = busTypeId;
}

public String getBusOwnerId() {
return busOwnerId;
}

public void setBusOwnerId(String busOwnerId) {
this.busOwnerId = busOwnerId;
}

public String getUserId() {
return userId;
}

public void setUserId(String userId) {
this.userId = userId;
}

public Boolean getIsDeviceAvailable() {
return isDeviceAvailable;
}

public void setIsDeviceAvailable(Boolean isDeviceAvailable) {
this.isDeviceAvailable = isDeviceAvailable;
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

public Long getSafetyKitCount() {
return safetyKitCount;
}

public void setSafetyKitCount(Long safetyKitCount) {
this.safetyKitCount = safetyKitCount;
}

public Long getWaterBottleCount() {
return waterBottleCount;
}

public void setWaterBottleCount(Long waterBottleCount) {
this.waterBottleCount = waterBottleCount;
}

public String getGpsFirm() {
return gpsFirm;
}

public void setGpsFirm(String gpsFirm) {
this.gpsFirm = gpsFirm;
}

public String getImei() {
return imei;
}

public void setImei(String imei) {
this.imei = imei;
}

public String getHub() {
return hub;
}

public void setHub(String hub) {
this.hub = hub;
}

}
