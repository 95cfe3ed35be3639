/*
 * Immutable data class holding one Sku record, with field-wise equality and copying.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions

/**
 * Equality and hashCode use all seven fields, including the position list.
 */
data class Sku(
    val _id: String,
    val createdOn: Long,
    val lastModifiedOn: Long,
    val position: List<String>,
    val skuName: String,
    val status: String,
    val type: String
)
