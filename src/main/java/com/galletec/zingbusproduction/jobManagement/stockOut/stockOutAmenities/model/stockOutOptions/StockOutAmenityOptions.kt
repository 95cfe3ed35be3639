/*
 * Wraps the list of Data entries together with a string status code.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions

data class StockOutAmenityOptions(
    val data: List<Data>,
    val statusCode: String
)
