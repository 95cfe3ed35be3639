/*
 * Pairs a name with the serial-number dropdown entries listed under it.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model

import com.galletec.zingbusproduction.model.attachments.DropDownItems

class PartSerialNoList(
    var name: String,
    var serialNoList: ArrayList<DropDownItems>
)
