/*
 * Describes one job record for a bus at a service hub, with its attachments, description, action
 * type, status and a flag marking stock-out-only jobs.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveResp

data class JobData(
    val IsStockOutOnly: Boolean,
    val _id: String,
    val actionType: String,
    val attachments: List<Attachment>,
    val busId: String,
    val createdByUserId: String,
    val createdOn: Long,
    val description: String,
    val lastModifiedOn: Long,
    val name: String,
    val serviceHub: String,
    val status: String
)
