/*
 * Groups the inventory entries and job records that StockOutSaveResponse returns together in its
 * data field.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveResp

data class Data(
    val inventoryDetails: ArrayList<InventoryDetail>,
    val jobData: List<JobData>
)
