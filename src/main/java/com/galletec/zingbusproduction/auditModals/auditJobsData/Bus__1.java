package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bus__1 {

@SerializedName("_id")
@Expose
private String id;
@SerializedName("rc")
@Expose
private String rc;

}
