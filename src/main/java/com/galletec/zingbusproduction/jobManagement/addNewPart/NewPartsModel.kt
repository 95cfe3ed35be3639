/*
 * Holds the editable fields of one new part row. Its attachmentList uses null entries for the
 * attachments adapter's "add more" tile.
 */
package com.galletec.zingbusproduction.jobManagement.addNewPart

import com.galletec.zingbusproduction.model.attachments.Attachments

class NewPartsModel(
    var name: String,
    var cost: String,
    var quantity: String,
    var serialNo: String,
    var parkingInventoryId: String,
    var attachmentList: ArrayList<Attachments?>,
    var type: String,
    var pos: String,
    var posList: ArrayList<String>? = null,
    var posSpinnerSelected: Int = -1,
)
