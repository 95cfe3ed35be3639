/*
 * Holds the editable fields of one tyre entry, all kept as strings, together with its attachments
 * and position choices.
 */
package com.galletec.zingbusproduction.jobManagement.addNewTyre

import com.galletec.zingbusproduction.model.attachments.Attachments

/**
 * posList defaults to null and posSpinnerSelected to -1 when not given.
 */
class NewTyreModel(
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
