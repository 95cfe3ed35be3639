/*
 * One editable stock-in row: values are kept as typed strings, and the attachment list may end in
 * a null placeholder slot.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.parts

import com.galletec.zingbusproduction.model.attachments.Attachments

class StockInPartsModel(var name: String, var cost: String,var quantity: String, var serialNo: String,
                        var parkingInventoryId: String, var attachmentList: ArrayList<Attachments?>,
                        var type: String);
