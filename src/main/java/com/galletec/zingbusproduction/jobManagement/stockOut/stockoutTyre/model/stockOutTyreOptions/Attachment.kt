/*
 * Describes one file attached to a stock-out tyre option, parsed from JSON.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions

data class Attachment(
    val attachmentName: String,
    val attachmentPath: String,
    val attachmentType: String
)
