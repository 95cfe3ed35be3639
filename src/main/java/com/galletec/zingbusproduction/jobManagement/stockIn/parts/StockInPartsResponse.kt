/*
 * Gson target for the stock-in parts reply: a status string plus one record per part, whose _id
 * and skuId drive attachment upload queuing.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.parts

data class StockInPartsResponse(
    val `data`: List<Data>,
    val statusCode: String
) {
    data class Data(
        val _id: String,
        val actionType: String,
        val createdByUserId: String,
        val createdOn: Long,
        val lastModifiedOn: Long,
        val name: String,
        val price: Int,
        val quantity: Int,
        val serialNumber: String,
        val serviceHub: String,
        val skuId: String,
        val status: String,
        val type: String
    )
}
