/*
 * Holds one stock-out part's details as mutable text fields and a flag, plus optional position
 * choices.
 */
package com.galletec.zingbusproduction.jobManagement.addStockOutParts

import java.util.ArrayList

class AddedPartsModel(
    var name: String,
    var serialNumber: String,
    var pos: String,
    var quantity: String,
    var price: String,
    var inventoryId: String,
    var type:String,
    var isNew:Boolean) {

    var posList:ArrayList<String>? = null
    /**
     * Starts at -1, which is outside any list index.
     */
    var posSpinnerSelected = -1
}
