/*
 * Carries a list of upload task records; the list reference can be reassigned.
 */
package com.galletec.zingbusproduction.uploadMedia

import com.galletec.zingbusproduction.uploadMedia.roomDatabase.UploadTasks

data class AllTaskStatusEvent(var list:List<UploadTasks>)
