/*
 * Gson model that pairs an audit id with a boxed flag; Job holds a list of these under
 * cyclicAuditsToInitiate, and a missing isInitiated key leaves the flag null, neither true nor
 * false.
 */
package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CyclicAuditsToInitiate {

@SerializedName("auditId")
@Expose
private String auditId;
@SerializedName("isInitiated")
@Expose
private Boolean isInitiated;

public String getAuditId() {
return auditId;
}

public void setAuditId(String auditId) {
this.auditId = auditId;
}

public Boolean getIsInitiated() {
return isInitiated;
}

public void setIsInitiated(Boolean isInitiated) {
this.isInitiated = isInitiated;
}

}
