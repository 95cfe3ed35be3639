/*
 * Pairs a type label with the list of item details grouped under that type.
 */
package com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel

class AddedItems(
    var type: String,
    var listItems :ArrayList<ItemDetails>
)
