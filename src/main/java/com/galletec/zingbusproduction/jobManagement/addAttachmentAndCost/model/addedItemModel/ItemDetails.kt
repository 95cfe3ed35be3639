/*
 * Holds one added item, where amount, quantity, position and serial number are plain strings,
 * along with an isNew flag.
 */
package com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel

class ItemDetails(
    var itemName: String,
    var amount: String,
    var quantity: String,
    var parkingInventoryId: String,
    var position: String,
    var serialNo: String,
    var type: String,
    var isNew: Boolean
)
