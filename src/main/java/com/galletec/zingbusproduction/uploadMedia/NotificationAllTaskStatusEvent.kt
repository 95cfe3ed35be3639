/*
 * Has the same shape as AllTaskStatusEvent but is a distinct type wrapping upload task records.
 */
package com.galletec.zingbusproduction.uploadMedia

import com.galletec.zingbusproduction.uploadMedia.roomDatabase.UploadTasks

data class NotificationAllTaskStatusEvent(var list:List<UploadTasks>)
