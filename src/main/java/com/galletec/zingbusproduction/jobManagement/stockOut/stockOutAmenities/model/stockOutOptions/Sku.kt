/*
 * Holds the SKU details nested in each Data entry, which also keeps its own skuName and type.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions

data class Sku(
    val _id: String,
    val createdOn: Long,
    val lastModifiedOn: Long,
    val skuName: String,
    val status: String,
    val type: String
)
