/*
 * Pairs a list of Data records with a status code string.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutComplete

data class StockOutCompleteResp(
    val data: List<Data>,
    val statusCode: String
)
