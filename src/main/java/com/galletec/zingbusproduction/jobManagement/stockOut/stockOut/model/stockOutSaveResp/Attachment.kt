/*
 * Holds one attachment's name, path and type as read-only strings; each JobData carries a list of
 * these.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveResp

data class Attachment(
    val attachmentName: String,
    val attachmentPath: String,
    val attachmentType: String
)
