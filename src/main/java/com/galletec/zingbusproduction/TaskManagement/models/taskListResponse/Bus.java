/*
 * Holds one bus record that Gson reads from JSON and that can be moved between Android components
 * as a Parcelable. Gson sets the fourteen private fields from the JSON keys in their
 * @SerializedName annotations. writeToParcel and the protected Parcel constructor copy the same
 * fields out and back in one fixed order, with CREATOR as the entry point Android uses to rebuild
 * a Bus.
 */
package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bus implements Parcelable {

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
     * Stays null when the JSON omits the key, so a caller that unboxes getIsDeviceAvailable into a
     * boolean needs a null check first.
     */
    @SerializedName("isDeviceAvailable")
    @Expose
    private Boolean isDeviceAvailable;
    @SerializedName("hub")
    @Expose
    private String hub;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("createdOn")
    @Expose
    private Long createdOn;
    @SerializedName("lastModifiedOn")
    @Expose
    private Long lastModifiedOn;
    @SerializedName("gpsFirm")
    @Expose
    private String gpsFirm;
    /**
     * Counts are held as Long so that a missing key reads as null, not 0; the same holds for
     * waterBottleCount.
     */
    @SerializedName("safetyKitCount")
    @Expose
    private Long safetyKitCount;
    @SerializedName("waterBottleCount")
    @Expose
    private Long waterBottleCount;
    @SerializedName("imei")
    @Expose
    private String imei;

    /**
     * Must read in writeToParcel's order. The Boolean is the sixth value, after userId, and moving
     * either side alone would cast a String to Boolean or shift every later field.
     */
    protected Bus(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        rc = (String) in.readValue(String.class.getClassLoader());
        busTypeId = (String) in.readValue(String.class.getClassLoader());
        busOwnerId = (String) in.readValue(String.class.getClassLoader());
        userId = (String) in.readValue(String.class.getClassLoader());
        // The loader is not used for a boxed Boolean; the type tag written by writeValue decides
        // how the value is decoded, and a null is read back as null.
        isDeviceAvailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hub = (String) in.readValue(String.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        createdOn = (Long) in.readValue(Long.class.getClassLoader());
        lastModifiedOn = (Long) in.readValue(Long.class.getClassLoader());
        gpsFirm = (String) in.readValue(String.class.getClassLoader());
        safetyKitCount = (Long) in.readValue(Long.class.getClassLoader());
        waterBottleCount = (Long) in.readValue(Long.class.getClassLoader());
        imei = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No-arg constructor used by Gson and for building a Bus by hand; all fields start null.
     */
    public Bus() {
    }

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

    public String getHub() {
        return hub;
    }

    public void setHub(String hub) {
        this.hub = hub;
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

    public String getGpsFirm() {
        return gpsFirm;
    }

    public void setGpsFirm(String gpsFirm) {
        this.gpsFirm = gpsFirm;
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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields survive the round trip. flags is
     * ignored, so every call produces the same layout, and that layout is what the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(rc);
        dest.writeValue(busTypeId);
        dest.writeValue(busOwnerId);
        dest.writeValue(userId);
        dest.writeValue(isDeviceAvailable);
        dest.writeValue(hub);
        dest.writeValue(status);
        dest.writeValue(createdOn);
        dest.writeValue(lastModifiedOn);
        dest.writeValue(gpsFirm);
        dest.writeValue(safetyKitCount);
        dest.writeValue(waterBottleCount);
        dest.writeValue(imei);
    }

    /**
     * Android reflects on this static CREATOR to unparcel a Bus. newArray returns an array of
     * nulls sized for typed-array reads.
     */
    public static final Parcelable.Creator<Bus> CREATOR = new Parcelable.Creator<Bus>() {
        @Override
        public Bus createFromParcel(Parcel in) {
            return new Bus(in);
        }

        @Override
        public Bus[] newArray(int size) {
            return new Bus[size];
        }
    };

}
