package com.galletec.zingbusproduction.TaskManagement.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of taskCloseFieldOps and updateAuditJobFieldOps; only the status code ("ok" or "error")
 * is read.
 */
public class ClosedTaskResponse {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

}
