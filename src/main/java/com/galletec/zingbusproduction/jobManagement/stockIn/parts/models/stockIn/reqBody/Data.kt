/*
 * One stock-in line item: its attachments, plus the inventory id, price, serial number, quantity
 * and type, all held as strings.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody

import com.galletec.zingbusproduction.model.attachments.Attachments

data class Data(
    val attachments: ArrayList<Attachments?>,
    val parkingInventoryId: String,
    val price: String,
    val serialNumber: String,
    val quantity: String,
    val type: String,
)
