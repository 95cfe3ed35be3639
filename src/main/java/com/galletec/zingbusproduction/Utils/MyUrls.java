/*
 * Gathers the backend endpoint addresses of the marshal app as public string constants. They cover
 * start-up, password check, OTP request and check, audit job listing, update and filtering, task
 * closing, and job tracker logs.
 */
package com.galletec.zingbusproduction.Utils;

public class MyUrls {

    public static final String INIT = "https://api.example/v1/marshalApp/initMarshal";
    public static final String LOGIN = "https://api.example/v1/marshalApp/checkPasswordForProd";
    /**
     * GET_OTP points at the login path, while LOGIN points at the password check path.
     */
    public static final String GET_OTP = "https://api.example/v1/marshalApp/login";
    public static final String VERIFY_OTP = "https://api.example/v1/marshalApp/verifyOTP";
    public static final String GET_AUDIT_JOBS = "https://api.example/v1/marshalApp/auditjobs";
    public static final String UPDATE_AUDIT_JOBS = "https://api.example/v1/marshalApp/updateAuditJob";
    public static final String GET_FILTERED_AUDIT_JOBS = "https://api.example/v1/marshalApp/marshaljobfilter";
    public static final String CLOSE_TASK = "https://api.example/v1/marshalApp/closeTask";
    public static final String AUDIT_TIMELINE = "https://api.example/v1/marshalApp/jobTrackerLogs";

}
