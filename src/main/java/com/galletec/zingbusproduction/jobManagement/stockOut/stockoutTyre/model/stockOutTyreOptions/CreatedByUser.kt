/*
 * Holds the user who created a stock-out tyre option, parsed from JSON.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions

data class CreatedByUser(
    val _id: String,
    val email: String,
    val mobileNo: Long,
    val name: String
)
