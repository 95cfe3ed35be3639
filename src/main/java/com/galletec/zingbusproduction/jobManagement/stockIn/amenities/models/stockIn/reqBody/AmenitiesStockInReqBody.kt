/*
 * Request body that sends a list of stock-in Data entries together with one serviceHub string.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockIn.reqBody

data class AmenitiesStockInReqBody(
    val data: List<Data>,
    val serviceHub: String
)
