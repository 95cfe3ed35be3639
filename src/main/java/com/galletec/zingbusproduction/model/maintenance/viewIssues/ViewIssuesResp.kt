/*
 * Pairs a list of issue entries with a status code string.
 */
package com.galletec.zingbusproduction.model.maintenance.viewIssues

data class ViewIssuesResp(
    val data: List<Data>,
    val statusCode: String
)
