package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of taskSearch, taskUpdate and taskClose: a status code ("ok" or "error") and the tasks.
 */
public class TaskListResponse {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatusCode() {
        return statusCode;
    }

    public List<Datum> getData() {
        return data;
    }

}
