/*
 * Callback to report an added item's path and to request an image list refresh.
 */
package com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost

public interface ItemAddedListener {

    fun itemsAdded(path: String)

    fun refreshImageAdapter()
}
