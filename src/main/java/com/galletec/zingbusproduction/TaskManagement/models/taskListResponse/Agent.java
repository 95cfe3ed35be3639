/*
 * Holds one agent record that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable. Gson creates the object through the public no-arg constructor and
 * then sets the sixteen private fields from the JSON keys named in each @SerializedName. The
 * getters and setters only read or replace those fields. writeToParcel flattens the fields in a
 * fixed order, and CREATOR rebuilds an Agent through the protected Parcel constructor, which reads
 * them back in that same order, so the two lists must always be edited together.
 */
package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Agent implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("mobileNo")
    @Expose
    private Long mobileNo;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("walletBalance")
    @Expose
    private String walletBalance;
    @SerializedName("creditLimit")
    @Expose
    private Integer creditLimit;
    @SerializedName("createdOn")
    @Expose
    private Long createdOn;
    @SerializedName("lastModifiedOn")
    @Expose
    private Long lastModifiedOn;
    @SerializedName("aadhaarCardNo")
    @Expose
    private String aadhaarCardNo;
    @SerializedName("aadhaarCardPath")
    @Expose
    private String aadhaarCardPath;
    @SerializedName("agencyName")
    @Expose
    private String agencyName;
    @SerializedName("panCardNo")
    @Expose
    private String panCardNo;
    @SerializedName("panCardPath")
    @Expose
    private String panCardPath;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("agentType")
    @Expose
    private String agentType;
    @SerializedName("commissionPercent")
    @Expose
    private Integer commissionPercent;
    @SerializedName("percentFloor")
    @Expose
    private Integer percentFloor;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. readValue returns Object, so
     * a mismatch shows up as a ClassCastException; for example, swapping the mobileNo and status
     * writes would make the mobileNo read cast a String to Long. Because writeValue records a type
     * tag, a null field is read back as null.
     */
    protected Agent(Parcel in) {
        // The class loader argument only matters for Parcelable or Serializable values; for
        // String, Long and Integer the type tag alone decides how the value is read.
        id = (String) in.readValue(String.class.getClassLoader());
        mobileNo = (Long) in.readValue(Long.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        walletBalance = (String) in.readValue(String.class.getClassLoader());
        creditLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        createdOn = (Long) in.readValue(Long.class.getClassLoader());
        lastModifiedOn = (Long) in.readValue(Long.class.getClassLoader());
        aadhaarCardNo = (String) in.readValue(String.class.getClassLoader());
        aadhaarCardPath = (String) in.readValue(String.class.getClassLoader());
        agencyName = (String) in.readValue(String.class.getClassLoader());
        panCardNo = (String) in.readValue(String.class.getClassLoader());
        panCardPath = (String) in.readValue(String.class.getClassLoader());
        userId = (String) in.readValue(String.class.getClassLoader());
        agentType = (String) in.readValue(String.class.getClassLoader());
        commissionPercent = (Integer) in.readValue(Integer.class.getClassLoader());
        percentFloor = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson can call this constructor to create an Agent before filling it from JSON; every field
     * starts null.
     */
    public Agent() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(Long mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public Integer getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(Integer creditLimit) {
        this.creditLimit = creditLimit;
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

    public String getAadhaarCardNo() {
        return aadhaarCardNo;
    }

    public void setAadhaarCardNo(String aadhaarCardNo) {
        this.aadhaarCardNo = aadhaarCardNo;
    }

    public String getAadhaarCardPath() {
        return aadhaarCardPath;
    }

    public void setAadhaarCardPath(String aadhaarCardPath) {
        this.aadhaarCardPath = aadhaarCardPath;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getPanCardNo() {
        return panCardNo;
    }

    public void setPanCardNo(String panCardNo) {
        this.panCardNo = panCardNo;
    }

    public String getPanCardPath() {
        return panCardPath;
    }

    public void setPanCardPath(String panCardPath) {
        this.panCardPath = panCardPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public Integer getCommissionPercent() {
        return commissionPercent;
    }

    public void setCommissionPercent(Integer commissionPercent) {
        this.commissionPercent = commissionPercent;
    }

    public Integer getPercentFloor() {
        return percentFloor;
    }

    public void setPercentFloor(Integer percentFloor) {
        this.percentFloor = percentFloor;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeValue, which stores a type tag before the value, so null fields
     * pass through intact. flags is not consulted, so the output is the same in every context. The
     * order here is the format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(mobileNo);
        dest.writeValue(status);
        dest.writeValue(walletBalance);
        dest.writeValue(creditLimit);
        dest.writeValue(createdOn);
        dest.writeValue(lastModifiedOn);
        dest.writeValue(aadhaarCardNo);
        dest.writeValue(aadhaarCardPath);
        dest.writeValue(agencyName);
        dest.writeValue(panCardNo);
        dest.writeValue(panCardPath);
        dest.writeValue(userId);
        dest.writeValue(agentType);
        dest.writeValue(commissionPercent);
        dest.writeValue(percentFloor);
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel an Agent. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an array of null slots for
     * typed-array reads.
     */
    public static final Parcelable.Creator<Agent> CREATOR = new Parcelable.Creator<Agent>() {
        @Override
        public Agent createFromParcel(Parcel in) {
            return new Agent(in);
        }

        @Override
        public Agent[] newArray(int size) {
            return new Agent[size];
        }
    };

}
