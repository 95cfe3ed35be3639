/*
 * One stock-in entry: price and quantity are typed as strings, and the attachments list may hold
 * null items.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockIn.reqBody

import com.galletec.zingbusproduction.model.attachments.Attachments

data class Data(
    val attachments: ArrayList<Attachments?>,
    val parkingInventoryId: String,
    val price: String,
    val quantity: String,
    val type: String
)
