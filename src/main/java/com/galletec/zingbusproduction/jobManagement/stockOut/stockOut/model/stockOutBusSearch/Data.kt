/*
 * Immutable record for one bus in a search result, nesting its full BusType.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutBusSearch

data class Data(
    val _id: String,
    val busType: BusType,
    val busTypeId: String,
    val rc: String,
    val status: String
)
