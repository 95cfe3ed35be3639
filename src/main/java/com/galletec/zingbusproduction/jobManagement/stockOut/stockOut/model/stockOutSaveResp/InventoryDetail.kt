/*
 * Describes one inventory entry linked to a bus, job, part and parking inventory, with its
 * position, price, quantity, serial number, service hub, status and type.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveResp

data class InventoryDetail(
    val _id: String,
    val busId: String,
    val createdByUserId: String,
    val createdOn: Long,
    val jobId: String,
    val lastModifiedOn: Long,
    val parkingInventoryId: String,
    val partId: String,
    val position: String,
    val price: Double,
    val quantity: Int,
    val serialNumber: String,
    val serviceHub: String,
    val status: String,
    val type: String
)
