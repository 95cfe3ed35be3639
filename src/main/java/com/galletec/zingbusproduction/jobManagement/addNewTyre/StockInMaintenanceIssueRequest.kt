/*
 * Describes a request body for stocking items in against a maintenance record. The top level
 * carries the maintenance id and service hub, and StockInData repeats the service hub beside the
 * list of per-item entries.
 */
package com.galletec.zingbusproduction.jobManagement.addNewTyre

import com.galletec.zingbusproduction.model.attachments.Attachments

data class StockInMaintenanceIssueRequest(
    val maintainceId: String,
    val serviceHub: String,
    val stockInData: StockInData
) {
    data class StockInData(
        val data: List<Data>,
        val serviceHub: String
    ) {
        /**
         * Every value here is a string, and only position may be null.
         */
        data class Data(
            val attachments: ArrayList<Attachments?>,
            val parkingInventoryId: String,
            val price: String,
            val serialNumber: String,
            val quantity: String,
            val type: String,
            val position: String?
        )
    }
}
