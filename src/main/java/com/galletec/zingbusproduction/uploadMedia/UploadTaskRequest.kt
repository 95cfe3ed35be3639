/*
 * Pairs a task id with a mutable ArrayList of attachments, each holding a non-null name and path.
 */
package com.galletec.zingbusproduction.uploadMedia

data class UploadTaskRequest(
        val taskId: String,
        val attachments: ArrayList<Attachments>
) {

    data class Attachments(
            val attachmentName: String,
            val attachmentPath: String
    )
}
