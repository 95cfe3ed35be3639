package com.galletec.zingbusproduction.TaskManagement.models.taskTimelineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of taskTimeline: a status code and the task's history entries in server order.
 */
public class TaskTimelineResponse {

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
