/*
 * Immutable record of a user's id, email, mobile number and name.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutComplete

data class CreatedByUser(
    val _id: String,
    val email: String,
    val mobileNo: Long,
    val name: String
)
