/*
 * Combines one StockOutData with a reassignable list of StockOutBody entries, while maintainceId
 * and isStockOutOnly may be null.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel

import java.util.ArrayList

data class StockOutSaveReqBody(
    var data: StockOutData,
    val maintainceId: String?,
    val isStockOutOnly: Boolean?,
    var stockOutBody: ArrayList<StockOutBody>
)
