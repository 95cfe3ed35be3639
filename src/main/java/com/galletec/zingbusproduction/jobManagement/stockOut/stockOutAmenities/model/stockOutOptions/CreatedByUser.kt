/*
 * Describes the user who created a stock-out entry, nested inside Data.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions

data class CreatedByUser(
    val _id: String,
    val email: String,
    val mobileNo: Long,
    val name: String
)
