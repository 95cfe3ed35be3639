/*
 * Pairs a reassignable id with attachment details whose error and path fields may be null.
 */
package com.galletec.zingbusproduction.uploadMedia

data class UploadRequest(
    var id: String,
    val data: Data
) {
    data class Data(
        var attachmentError: String?,
        var attachmentName: String,
        var attachmentPath: String?,
        var attachmentType: String
    )
}
