package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of the auditjobs reply: a status string ("ok" or "error") and the data object.
 */
public class AuditJobsData {

@SerializedName("statusCode")
@Expose
private String statusCode;
@SerializedName("data")
@Expose
private Data data;

public String getStatusCode() {
return statusCode;
}

public Data getData() {
return data;
}

}
