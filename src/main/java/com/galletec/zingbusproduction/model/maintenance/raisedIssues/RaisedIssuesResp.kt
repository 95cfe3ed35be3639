/*
 * Response wrapper pairing a status code with a list of per-bus issue summaries.
 */
package com.galletec.zingbusproduction.model.maintenance.raisedIssues

data class RaisedIssuesResp(
    val `data`: List<Data>,
    val statusCode: String
)
