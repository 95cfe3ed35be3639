/*
 * Models one stock-out entry: an SKU, its unit count and per-unit cost, plus creator and status.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions

/**
 * revertedByUserId is typed Any, so its value has no fixed type.
 */
data class Data(
    val _id: String,
    val createdByUser: CreatedByUser,
    val createdByUserId: String,
    val createdOn: Long,
    val lastModifiedOn: Long,
    val perUnitCost: Double,
    val revertedByUserId: Any,
    val serviceHub: String,
    val sku: Sku,
    val skuId: String,
    val skuName: String,
    val status: String,
    val type: String,
    val unitCount: Double
)
