package com.galletec.zingbusproduction.TaskManagement.models.taskTimelineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user who made a timeline entry.
 */
public class User {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

}
