/*
 * Holds a user record read from JSON and lets it travel between Android components as a
 * Parcelable. Gson creates the object through the public no-arg constructor and fills the
 * twenty-three private fields from the JSON keys given in @SerializedName. writeToParcel writes
 * the fields in declaration order, using writeList for privileges and writeValue for the rest. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Unlike the other fields, a null privileges does not survive the round trip as null, because the
 * list read always yields a list.
 */
package com.galletec.zingbusproduction.TaskManagement.models.taskListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreatedByUser implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("mobileNo")
    @Expose
    private Long mobileNo;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("userStatus")
    @Expose
    private String userStatus;
    @SerializedName("userGroupId")
    @Expose
    private String userGroupId;
    @SerializedName("noOfAttempts")
    @Expose
    private Integer noOfAttempts;
    @SerializedName("otpExpiryDate")
    @Expose
    private Long otpExpiryDate;
    @SerializedName("timesOtpGenerated")
    @Expose
    private Integer timesOtpGenerated;
    @SerializedName("whatsAppConsentDate")
    @Expose
    private Long whatsAppConsentDate;
    @SerializedName("isWhatsAppEnabled")
    @Expose
    private Boolean isWhatsAppEnabled;
    @SerializedName("referralCode")
    @Expose
    private String referralCode;
    @SerializedName("createdOn")
    @Expose
    private Long createdOn;
    @SerializedName("lastModifiedOn")
    @Expose
    private Long lastModifiedOn;
    @SerializedName("agentId")
    @Expose
    private String agentId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Starts null and stays null when the JSON has no privileges key; when the key is present,
     * Gson builds a List holding the JSON array's strings.
     */
    @SerializedName("privileges")
    @Expose
    private List<String> privileges = null;
    @SerializedName("noOfBooking")
    @Expose
    private Integer noOfBooking;
    @SerializedName("timesPasswordEntered")
    @Expose
    private Integer timesPasswordEntered;
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("isSentBookingConfirmationIvrCall")
    @Expose
    private Boolean isSentBookingConfirmationIvrCall;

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

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }

    public Integer getNoOfAttempts() {
        return noOfAttempts;
    }

    public void setNoOfAttempts(Integer noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public Long getOtpExpiryDate() {
        return otpExpiryDate;
    }

    public void setOtpExpiryDate(Long otpExpiryDate) {
        this.otpExpiryDate = otpExpiryDate;
    }

    public Integer getTimesOtpGenerated() {
        return timesOtpGenerated;
    }

    public void setTimesOtpGenerated(Integer timesOtpGenerated) {
        this.timesOtpGenerated = timesOtpGenerated;
    }

    public Long getWhatsAppConsentDate() {
        return whatsAppConsentDate;
    }

    public void setWhatsAppConsentDate(Long whatsAppConsentDate) {
        this.whatsAppConsentDate = whatsAppConsentDate;
    }

    public Boolean getIsWhatsAppEnabled() {
        return isWhatsAppEnabled;
    }

    public void setIsWhatsAppEnabled(Boolean isWhatsAppEnabled) {
        this.isWhatsAppEnabled = isWhatsAppEnabled;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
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

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this object.
     */
    public List<String> getPrivileges() {
        return privileges;
    }

    /**
     * Stores the given reference as it is. A null set here comes back as an empty list after
     * parcelling.
     */
    public void setPrivileges(List<String> privileges) {
        this.privileges = privileges;
    }

    public Integer getNoOfBooking() {
        return noOfBooking;
    }

    public void setNoOfBooking(Integer noOfBooking) {
        this.noOfBooking = noOfBooking;
    }

    public Integer getTimesPasswordEntered() {
        return timesPasswordEntered;
    }

    public void setTimesPasswordEntered(Integer timesPasswordEntered) {
        this.timesPasswordEntered = timesPasswordEntered;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Boolean getIsSentBookingConfirmationIvrCall() {
        return isSentBookingConfirmationIvrCall;
    }

    public void setIsSentBookingConfirmationIvrCall(Boolean isSentBookingConfirmationIvrCall) {
        this.isSentBookingConfirmationIvrCall = isSentBookingConfirmationIvrCall;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the format that the Parcel constructor reads. writeList writes the list
     * size, then each element through writeValue, and a null list is written as size -1. For
     * example, a privileges list of two strings becomes a count of 2 followed by two tagged
     * strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(mobileNo);
        dest.writeValue(otp);
        dest.writeValue(password);
        dest.writeValue(userType);
        dest.writeValue(userStatus);
        dest.writeValue(userGroupId);
        dest.writeValue(noOfAttempts);
        dest.writeValue(otpExpiryDate);
        dest.writeValue(timesOtpGenerated);
        dest.writeValue(whatsAppConsentDate);
        dest.writeValue(isWhatsAppEnabled);
        dest.writeValue(referralCode);
        dest.writeValue(createdOn);
        dest.writeValue(lastModifiedOn);
        dest.writeValue(agentId);
        dest.writeValue(email);
        dest.writeValue(name);
        // Written with writeList rather than writeValue, so the reading side must call readList at
        // the same position; mixing the two would misread every field after it.
        dest.writeList(privileges);
        dest.writeValue(noOfBooking);
        dest.writeValue(timesPasswordEntered);
        dest.writeValue(deviceToken);
        dest.writeValue(isSentBookingConfirmationIvrCall);
    }

    /**
     * No-arg constructor Gson can use; all fields start null, privileges included.
     */
    public CreatedByUser() {
    }

    /**
     * Reads the fields in writeToParcel's order. A shifted order either fails with
     * ClassCastException on a type clash or quietly puts values into the wrong field when both
     * have the same type, as swapping otp and password would.
     */
    protected CreatedByUser(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        mobileNo = (Long) in.readValue(Long.class.getClassLoader());
        otp = (String) in.readValue(String.class.getClassLoader());
        password = (String) in.readValue(String.class.getClassLoader());
        userType = (String) in.readValue(String.class.getClassLoader());
        userStatus = (String) in.readValue(String.class.getClassLoader());
        userGroupId = (String) in.readValue(String.class.getClassLoader());
        noOfAttempts = (Integer) in.readValue(Integer.class.getClassLoader());
        otpExpiryDate = (Long) in.readValue(Long.class.getClassLoader());
        timesOtpGenerated = (Integer) in.readValue(Integer.class.getClassLoader());
        whatsAppConsentDate = (Long) in.readValue(Long.class.getClassLoader());
        isWhatsAppEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        referralCode = (String) in.readValue(String.class.getClassLoader());
        createdOn = (Long) in.readValue(Long.class.getClassLoader());
        lastModifiedOn = (Long) in.readValue(Long.class.getClassLoader());
        agentId = (String) in.readValue(String.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        // readList fills the given list, so it must exist first
        privileges = new ArrayList<String>();
        // A size of -1 from a null list adds nothing, so privileges comes back as an empty list,
        // not null. A list of two strings comes back as a new ArrayList holding both.
        in.readList(privileges, String.class.getClassLoader());
        noOfBooking = (Integer) in.readValue(Integer.class.getClassLoader());
        timesPasswordEntered = (Integer) in.readValue(Integer.class.getClassLoader());
        deviceToken = (String) in.readValue(String.class.getClassLoader());
        isSentBookingConfirmationIvrCall = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to unparcel a CreatedByUser. createFromParcel
     * calls the Parcel constructor, and newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<CreatedByUser> CREATOR = new Parcelable.Creator<CreatedByUser>() {
        @Override
        public CreatedByUser createFromParcel(Parcel in) {
            return new CreatedByUser(in);
        }

        @Override
        public CreatedByUser[] newArray(int size) {
            return new CreatedByUser[size];
        }
    };

}
