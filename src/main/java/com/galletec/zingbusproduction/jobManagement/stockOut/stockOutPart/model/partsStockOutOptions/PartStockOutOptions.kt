/*
 * Top-level reply of the options call: a status code plus the record list.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions

data class PartStockOutOptions(
    val data: List<Data>,
    val statusCode: String
)
