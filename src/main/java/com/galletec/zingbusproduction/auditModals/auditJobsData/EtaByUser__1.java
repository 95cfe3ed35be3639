package com.galletec.zingbusproduction.auditModals.auditJobsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EtaByUser__1 {

@SerializedName("name")
@Expose
private String name;

}
