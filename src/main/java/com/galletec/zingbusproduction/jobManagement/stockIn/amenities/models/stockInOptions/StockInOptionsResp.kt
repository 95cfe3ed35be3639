/*
 * Response holding a list of OptionsData items and a statusCode typed as String.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions

data class StockInOptionsResp(
    val data: List<OptionsData>,
    val statusCode: String
)
