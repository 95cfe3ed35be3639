/*
 * Immutable value holding an attachment's name, path and type strings.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutComplete

data class Attachment(
    val attachmentName: String,
    val attachmentPath: String,
    val attachmentType: String
)
