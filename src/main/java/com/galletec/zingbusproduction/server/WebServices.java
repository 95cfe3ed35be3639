/*
 * Declares the Retrofit endpoints the app calls; RestClient turns it into a proxy whose methods
 * each return an unexecuted Call bound to the base URL and Gson converter. Most methods send the
 * token as an Authorization header plus a JSON body, either a typed request object or a HashMap
 * that Gson writes as a flat string-to-string object. Multipart methods send each field as its own
 * text part plus one file part. Several names are overloaded, and Java picks the overload, and
 * with it the path and parts, from argument types and count at compile time.
 */
package com.galletec.zingbusproduction.server;

import com.google.gson.JsonObject;
import com.galletec.zingbusproduction.TaskManagement.models.ClosedTaskResponse;
import com.galletec.zingbusproduction.TaskManagement.models.taskListResponse.TaskListResponse;
import com.galletec.zingbusproduction.TaskManagement.models.taskTimelineResponse.TaskTimelineResponse;
import com.galletec.zingbusproduction.auditModals.auditJobsData.AuditJobsData;
import com.galletec.zingbusproduction.jobManagement.addNewTyre.StockInMaintenanceIssueRequest;
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockIn.reqBody.AmenitiesStockInReqBody;
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.PartsStockInReqBody;
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel.StockOutSaveReqBody;
import com.galletec.zingbusproduction.maintenance.viewIssues.CreateJobRequest;
import com.galletec.zingbusproduction.maintenance.viewIssues.RejectIssuesRequest;
import com.galletec.zingbusproduction.uploadMedia.UploadRequest;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface WebServices {
    /**
     * Form-encoded POST, so the three fields go out as key=value pairs, not JSON. The leading
     * slash makes Retrofit resolve the path against the host root, dropping the base URL's own
     * path segments.
     */
    @FormUrlEncoded
    @POST("/user/accessTokenLogin")
    Call<String> accessTokenLogin(@Header("authorization") String auth, @Field("deviceType") String type, @Field("deviceToken") String token, @Field("appVersion") String version);

    /**
     * Also rooted at the host by its leading slash; the only method here with no parameters, so it
     * sends neither token nor body.
     */
    @GET("/user/getAppVersion")
    Call<String> getAppVersion();


    /**
     * Both stockIn methods post to the same relative path and differ only in the request class
     * Gson serializes.
     */
    @POST("stockIn")
    Call<JsonObject> stockInAmenities(@Header("Authorization") String auth, @Body AmenitiesStockInReqBody request);

    @POST("stockIn")
    Call<JsonObject> stockInParts(@Header("Authorization") String auth, @Body PartsStockInReqBody request);

    /**
     * Paths without a leading slash, like this one, are appended to the base URL's path.
     */
    @POST("taskSearch")
    Call<TaskListResponse> taskSearch(@Header("Authorization") String auth, @Body HashMap<String, String> body);

    @POST("busSearch")
    Call<JsonObject> stockOutBusSearch(@Header("Authorization") String auth);

    @POST("stockOutOptions")
    Call<JsonObject> stockOutOptions(@Header("Authorization") String auth, @Body HashMap<String, String> body);

    @POST("stockOutSave")
    Call<JsonObject> stockOutSave(@Header("Authorization") String auth, @Body StockOutSaveReqBody body);

    @POST("StockInOptions")
    Call<JsonObject> stockInOptions(@Header("Authorization") String auth, @Body HashMap<String, String> map);

    @POST("fetchMaintenanceIssues")
    Call<JsonObject> fetchMaintenanceIssues(@Header("Authorization") String auth, @Body HashMap<String, String> map);

    @POST("fetchMaintenanceIssuesByBusId")
    Call<JsonObject> fetchMaintenanceIssuesByBusId(@Header("Authorization") String auth, @Body HashMap<String, String> map);

    /**
     * Returns the same TaskListResponse class as taskSearch.
     */
    @POST("taskUpdate")
    Call<TaskListResponse> taskUpdate(@Header("Authorization") String authToken, @Body HashMap<String, String> map);

    /**
     * Each named RequestBody becomes a text part under its annotation's name; the unnamed file
     * part must be a MultipartBody.Part because it carries its own name and filename headers.
     */
    @Multipart
    @POST("taskClose")
    Call<TaskListResponse> taskClose(
            @Header("Authorization") String authToken,
            @Part("attachmentRequired") RequestBody attachmentRequired,
            @Part("attachmentType") RequestBody attachmentType,
            @Part("taskId") RequestBody task_id,
            @Part("action") RequestBody action,
            @Part("closeComment") RequestBody closeComment,
            @Part MultipartBody.Part file);


    /**
     * This method and updateAuditJobWithServiceId below post the same parts to the same path,
     * except the identifier: busId here, serviceId there.
     */
    @Multipart
    @POST("updateAuditJob")
    Call<TaskListResponse> updateAuditJobWithBusId(
            @Header("Authorization") String authToken,
            @Part("attachmentRequired") RequestBody attachmentRequired,
            @Part("attachmentType") RequestBody attachmentType,
            @Part("busId") RequestBody busId,
            @Part("auditId") RequestBody auditId,
            @Part("generationDate") RequestBody generationDate,
            @Part("job") RequestBody job,
            @Part("status") RequestBody status,
            @Part("closingComment") RequestBody closingComment,
            @Part MultipartBody.Part file);

    @Multipart
    @POST("updateAuditJob")
    Call<TaskListResponse> updateAuditJobWithServiceId(
            @Header("Authorization") String authToken,
            @Part("attachmentRequired") RequestBody attachmentRequired,
            @Part("attachmentType") RequestBody attachmentType,
            @Part("serviceId") RequestBody serviceId,
            @Part("auditId") RequestBody auditId,
            @Part("generationDate") RequestBody generationDate,
            @Part("job") RequestBody job,
            @Part("status") RequestBody status,
            @Part("closingComment") RequestBody closingComment,
            @Part MultipartBody.Part file);

    /**
     * Overload of the busId method above that adds an uploadPath part and posts to
     * updateAuditJobFieldOps instead. Eleven arguments select this one, ten select the other.
     */
    @Multipart
    @POST("updateAuditJobFieldOps")
    Call<TaskListResponse> updateAuditJobWithBusId(
            @Header("Authorization") String authToken,
            @Part("attachmentRequired") RequestBody attachmentRequired,
            @Part("attachmentType") RequestBody attachmentType,
            @Part("busId") RequestBody busId,
            @Part("auditId") RequestBody auditId,
            @Part("generationDate") RequestBody generationDate,
            @Part("job") RequestBody job,
            @Part("status") RequestBody status,
            @Part("closingComment") RequestBody closingComment,
            @Part("uploadPath") RequestBody uploadPath,
            @Part MultipartBody.Part file);

    /**
     * Same eleven-versus-ten argument split as above, here for serviceId.
     */
    @Multipart
    @POST("updateAuditJobFieldOps")
    Call<TaskListResponse> updateAuditJobWithServiceId(
            @Header("Authorization") String authToken,
            @Part("attachmentRequired") RequestBody attachmentRequired,
            @Part("attachmentType") RequestBody attachmentType,
            @Part("serviceId") RequestBody serviceId,
            @Part("auditId") RequestBody auditId,
            @Part("generationDate") RequestBody generationDate,
            @Part("job") RequestBody job,
            @Part("status") RequestBody status,
            @Part("closingComment") RequestBody closingComment,
            @Part("uploadPath") RequestBody uploadPath,
            @Part MultipartBody.Part file);

    /**
     * Sends the UploadRequest object as a JSON body rather than as multipart parts.
     */
    @POST("backgroundAttachmentUpdate")
    Call<JsonObject> backgroundAttachmentUpload(@Header("Authorization") String authToken, @Body UploadRequest req);

    @POST("createJobs")
    Call<JsonObject> createJobs(@Header("Authorization") String authToken, @Body CreateJobRequest issues);

    /**
     * Overloaded with the map version below; both post to rejectJobs, so the argument's
     * compile-time type decides the JSON shape.
     */
    @POST("rejectJobs")
    Call<JsonObject> rejectJobs(@Header("Authorization") String authToken, @Body RejectIssuesRequest issues);

    @POST("rejectJobs")
    Call<JsonObject> rejectJobs(@Header("Authorization") String authToken, @Body HashMap<String, String> map);

    @POST("revertChange")
    Call<JsonObject> revertChange(@Header("Authorization") String authToken, @Body HashMap<String, String> map);

    /**
     * Same overload pattern as rejectJobs: a typed request or a map, both posted to
     * stockOutComplete.
     */
    @POST("stockOutComplete")
    Call<JsonObject> stockOutComplete(@Header("Authorization") String authToken, @Body StockInMaintenanceIssueRequest map);

    @POST("stockOutComplete")
    Call<JsonObject> stockOutComplete(@Header("Authorization") String authToken, @Body HashMap<String, String> map);


    /**
     * Returns ClosedTaskResponse, while the multipart taskClose above posts to a different path
     * and returns TaskListResponse.
     */
    @POST("taskCloseFieldOps")
    Call<ClosedTaskResponse> taskCloseFieldOps(@Header("Authorization") String authToken, @Body HashMap<String, String> map);

    /**
     * Same path as the multipart FieldOps overloads above, but this one sends a JSON map and
     * expects ClosedTaskResponse instead of TaskListResponse.
     */
    @POST("updateAuditJobFieldOps")
    Call<ClosedTaskResponse> updateAuditJobFieldOps(@Header("Authorization") String authToken, @Body HashMap<String, String> map);

    @POST("taskTimeline")
    Call<TaskTimelineResponse> taskTimeline(@Header("Authorization") String authToken, @Body HashMap<String, String> map);

    /**
     * Takes no body: besides the token, the only input is tripId, sent as an X-TRACE-ID header,
     * and the POST goes out with an empty body.
     */
    @POST("auditjobs")
    Call<AuditJobsData> getAuditJobs(@Header("Authorization") String authToken, @Header("X-TRACE-ID") String tripId);

}
