/*
 * Reads and writes the signed-in user's details, access token, hub name and audit data as strings
 * in the app's default shared preferences, one key per value. Every getter and setter looks up the
 * default preferences from the given Context on each call, so any instance sees the same stored
 * values. The private fields only mirror the last value read or written, and the stored
 * preferences stay the source of truth. A key that was never set reads back as an empty string.
 */
package com.galletec.zingbusproduction.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPreferences {
    SharedPreferences sharedPreferences;
    private String userName;
    private String lastName;
    private String email;
    private String contactNo;
    private String accessToken;
    private String auditData;

    /**
     * sp is not assigned in this class, so getinstance returns a new object on each call. Callers
     * still share data because every accessor goes through the stored preferences.
     */
    private static SPreferences sp;

    public static SPreferences getinstance() {
        if (sp != null)
            return sp;
        else
            return new SPreferences();
    }

    /**
     * Clears every key in the default preferences file, including any key not managed by this
     * class.
     */
    public void resetSharePreference(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Each getter refreshes its mirror field from storage before returning it.
     */
    public String getUserName(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        userName = sharedPreferences.getString("userName", "");
        return userName;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after sees the new value.
     */
    public void setUserName(Context context, String userName) {
        this.userName = userName;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userName", userName);
        editor.apply();
    }

    public String getLastName(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        lastName = sharedPreferences.getString("lastName", "");
        return lastName;
    }

    public void setLastName(Context context, String lastName) {
        this.lastName = lastName;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lastName", lastName);
        editor.apply();
    }

    public String getEmail(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        email = sharedPreferences.getString("email", "");
        return email;
    }

    public void setEmail(Context context, String email) {
        this.email = email;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("email", email);
        editor.apply();
    }

    public String getContactNo(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        contactNo = sharedPreferences.getString("contactNo", "");
        return contactNo;
    }

    public void setContactNo(Context context, String contactNo) {
        this.contactNo = contactNo;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("contactNo", contactNo);
        editor.apply();
    }

    /**
     * Returns whatever string setAccessToken last saved, or an empty string after
     * resetSharePreference.
     */
    public String getAccessToken(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        accessToken = sharedPreferences.getString("accessToken", "");
        return accessToken;
    }

    public void setAccessToken(Context context, String accessToken) {
        this.accessToken = accessToken;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("accessToken", accessToken);
        editor.apply();
    }

    public String getHubName(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        accessToken = sharedPreferences.getString("hubName", "");
        return accessToken;
    }

    public void setHubName(Context context, String hubName) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hubName", hubName);
        editor.apply();
    }

    public void setAuditData(Context context, String auditData) {
        this.auditData = auditData;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("auditData", auditData);
        editor.apply();
    }

    /**
     * auditData is kept as one opaque string, and any parsing is left to the caller.
     */
    public String getAuditData(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        auditData = sharedPreferences.getString("auditData", "");
        return auditData;
    }

}
