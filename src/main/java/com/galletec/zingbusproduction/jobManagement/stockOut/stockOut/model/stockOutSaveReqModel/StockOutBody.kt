/*
 * Holds untyped string-keyed map entries with a type label and an optional oldActionId.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel

import java.util.HashMap

data class StockOutBody(
    val data: List<HashMap<String, *>>,
    val type: String,
    val oldActionId: String?,
)
