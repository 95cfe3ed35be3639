package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The nested "job" object: what the job asks for. attachmentType is upper case (IMAGE, VIDEO, AUDIO).
 */
public class Job__1 {

@SerializedName("name")
@Expose
private String name;
@SerializedName("description")
@Expose
private String description;
@SerializedName("isAttachmentRequired")
@Expose
private Boolean isAttachmentRequired;
@SerializedName("attachmentType")
@Expose
private String attachmentType;

}
