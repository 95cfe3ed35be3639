package com.galletec.zingbusproduction.TaskManagement.models.taskTimelineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One history entry of a task: a CREATE, or a change of one property from its old value to its
 * new one, made by user at lastModifiedOn (epoch milliseconds).
 */
public class Datum {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("operationType")
    @Expose
    private String operationType;
    @SerializedName("propertyName")
    @Expose
    private String propertyName;
    @SerializedName("propertyOldValue")
    @Expose
    private String propertyOldValue;
    @SerializedName("propertyNewValue")
    @Expose
    private String propertyNewValue;
    @SerializedName("lastModifiedOn")
    @Expose
    private Long lastModifiedOn;
    @SerializedName("user")
    @Expose
    private User user;

    public String getOperationType() {
        return operationType;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyOldValue() {
        return propertyOldValue;
    }

    public String getPropertyNewValue() {
        return propertyNewValue;
    }

    public Long getLastModifiedOn() {
        return lastModifiedOn;
    }

    public User getUser() {
        return user;
    }

}
