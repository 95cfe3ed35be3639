/*
 * Holds one SKU record: id, created and modified times as Long, position strings, name, status and
 * type.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions

    data class Sku(
        val _id: String,
        val createdOn: Long,
        val lastModifiedOn: Long,
        val position: List<String>,
        val skuName: String,
        val status: String,
        val type: String
)
