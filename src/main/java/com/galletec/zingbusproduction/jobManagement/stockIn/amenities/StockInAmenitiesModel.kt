/*
 * Holds one editable stock-in row as strings, with a nullable attachment list for the trailing
 * placeholder.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.amenities

import com.galletec.zingbusproduction.model.attachments.Attachments

class StockInAmenitiesModel(
    var amenities: String,
    var cost: String,
    var quantity: String,
    var attachmentList: ArrayList<Attachments?>,
    var parkingInventoryId: String,
    var type: String
)
