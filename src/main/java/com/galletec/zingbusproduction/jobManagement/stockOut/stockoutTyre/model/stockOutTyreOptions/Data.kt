/*
 * One stock-out tyre option as returned by the server, which StockOutTyreVM collects into its
 * list. Gson fills each field by name from the JSON, including the nested attachments, creator and
 * sku objects.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions

data class Data(
    val _id: String,
    val attachments: List<Attachment>,
    val createdByUser: CreatedByUser,
    val createdByUserId: String,
    val createdOn: Long,
    val lastModifiedOn: Long,
    val partType: String,
    val price: Int,
    val revertedByUserId: Any,
    val serialNumber: String,
    val serviceHub: String,
    val sku: Sku,
    val skuId: String,
    val skuName: String,
    val status: String,
    val type: String
)
