/*
 * Pairs a list of Data entries with a status code kept as a String.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions

data class StockOutTyreOptions(
    val data: List<Data>,
    val statusCode: String
)
