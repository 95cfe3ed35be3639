/*
 * Describes a bus type as nested inside each per-bus raised-issues summary, with brand, class, AC
 * flag, capacity and timestamps.
 */
package com.galletec.zingbusproduction.model.maintenance.raisedIssues

data class BusType(
    val _id: String,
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
