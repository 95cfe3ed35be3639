/*
 * Top-level search response holding a list of Data entries and a string statusCode.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutBusSearch

data class StockOutBusSearch(
    val data: List<Data>,
    val statusCode: String
)
