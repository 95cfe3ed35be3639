/*
 * Request body that groups a list of stock-in entries under one service hub value.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody

data class PartsStockInReqBody(
    val `data`: List<Data>,
    val serviceHub: String
)
