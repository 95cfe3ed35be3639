/*
 * Describes one part stock-out record returned by the options call, with its SKU, quantities,
 * costs, status, attachments and creator; Gson fills the fields by name from the JSON.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions

data class Data(
    val _id: String,
    val attachments: List<Attachment>,
    val createdByUser: CreatedByUser,
    val createdByUserId: String,
    val createdOn: Long,
    val lastModifiedOn: Long,
    val partType: String,
    val perUnitCost: Double,
    val price: Int,
    val quantity: Double,
    val revertedByUserId: Any,
    val serialNumber: String,
    val serviceHub: String,
    val sku: Sku,
    val skuId: String,
    val skuName: String,
    val status: String,
    val type: String,
    val unitCount: Int
)
