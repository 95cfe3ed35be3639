/*
 * Holds the reply to completing a stock out: a statusCode string and a Data wrapper with a list of
 * stock-in records. Each record carries its part and SKU ids, quantities, price, status,
 * timestamps and a list of attachments.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model

data class StockOutCompleteResponse(
    val data: Data,
    val statusCode: String
) {
    data class Data(
        val stockInData: List<StockInData>
    ) {
        /**
         * quantity and finalQuantity are separate Int fields, and nothing here derives one from
         * the other.
         */
        data class StockInData(
            val _id: String,
            val actionType: String,
            val attachments: List<Attachment>,
            val createdByUserId: String,
            val createdOn: Long,
            val finalQuantity: Int,
            val lastModifiedOn: Long,
            val name: String,
            val partId: String,
            val price: Int,
            val quantity: Int,
            val serialNumber: String,
            val serviceHub: String,
            val skuId: String,
            val status: String,
            val type: String
        ) {
            data class Attachment(
                val attachmentName: String,
                val attachmentPath: String,
                val attachmentType: String
            )
        }
    }
}
