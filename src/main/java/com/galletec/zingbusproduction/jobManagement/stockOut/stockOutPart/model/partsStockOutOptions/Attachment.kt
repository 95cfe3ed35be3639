/*
 * Names one file attached to a stock-out record, with its path and type.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions

data class Attachment(
    val attachmentName: String,
    val attachmentPath: String,
    val attachmentType: String
)
