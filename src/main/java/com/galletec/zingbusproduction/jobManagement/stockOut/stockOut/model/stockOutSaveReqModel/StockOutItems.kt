/*
 * Describes one item by parkingInventoryId, position and serialNumber, with a Double price and an
 * Int quantity.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel

data class StockOutItems(
    val parkingInventoryId: String,
    val position: String,
    val price: Double,
    val quantity: Int,
    val serialNumber: String
)
