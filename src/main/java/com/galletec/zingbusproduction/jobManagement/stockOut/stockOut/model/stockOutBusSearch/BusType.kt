/*
 * Immutable record describing the bus type nested in each searched bus, with timestamps held as
 * Long and capacity and sequence number held as Int.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutBusSearch

data class BusType(
    val _id: String,
    val assetType: String,
    val assetTypeId: String,
    val brandName: String,
    val className: String,
    val createdOn: Long,
    val isAc: Boolean,
    val lastModifiedOn: Long,
    val logisticRevenueCapacity: Int,
    val name: String,
    val seatArrangementTypeId: String,
    val seqNo: Int
)
