/*
 * Identifies the user who created a stock-out record, with contact details.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions

data class CreatedByUser(
    val _id: String,
    val email: String,
    val mobileNo: Long,
    val name: String
)
