/*
 * Carries busId, name, serviceHub and description strings, plus a reassignable attachments list
 * whose entries may be null.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel

import com.galletec.zingbusproduction.model.attachments.Attachments

import java.util.ArrayList

data class StockOutData(
    val busId: String,
    val name: String,
    val serviceHub: String,
    val description: String,
    var attachments: ArrayList<Attachments?>
)
