/*
 * One stock-in option entry; only type is var, so it alone can be reassigned.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions

data class OptionsData(
    val _id: String,
    val createdOn: Long,
    val lastModifiedOn: Long,
    val position: List<String>,
    val skuName: String,
    val status: String,
    var type: String
)
