/*
 * Immutable record of one bus, and every property must be non-null, including both counts.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutComplete

/**
 * As a data class, two buses are equal only when every listed property matches.
 */
data class Bus(
    val _id: String,
    val busOwnerId: String,
    val busTypeId: String,
    val cabinCamCode: String,
    val createdOn: Long,
    val galleryCamCode: String,
    val gpsFirm: String,
    val imei: String,
    val isDeviceAvailable: Boolean,
    val lastModifiedOn: Long,
    val rc: String,
    val safetyKitCount: Int,
    val status: String,
    val userId: String,
    val waterBottleCount: Int
)
