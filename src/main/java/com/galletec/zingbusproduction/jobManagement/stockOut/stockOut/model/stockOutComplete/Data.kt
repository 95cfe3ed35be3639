/*
 * Immutable value holder for one stock-out job record, nesting its bus, creator and attachments as
 * their own types, with timestamps stored as Long.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutComplete

/**
 * Fields typed Any carry no element type, so readers must check or cast them at runtime.
 */
data class Data(
    val IsStockOutOnly: Boolean,
    val _id: String,
    val actionType: String,
    val attachments: List<Attachment>,
    val bus: Bus,
    val busId: String,
    val closedByUserId: Any,
    val createdByUser: CreatedByUser,
    val createdByUserId: String,
    val createdOn: Long,
    val description: String,
    val lastModifiedOn: Long,
    val linkedMaintenanceJobId: Any,
    val maintenanceActionIdList: List<String>,
    val name: String,
    val parkingInventoryId: Any,
    val serialNumber: Any,
    val serviceHub: String,
    val status: String,
    val tripId: Any
)
