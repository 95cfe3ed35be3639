/*
 * Top-level result that pairs the Data payload with a statusCode kept as a string.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveResp

data class StockOutSaveResponse(
    val data: Data,
    val statusCode: String
)
