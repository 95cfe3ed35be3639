/*
 * Request body listing the issue ids to reject, with one shared remark.
 */
package com.galletec.zingbusproduction.maintenance.viewIssues

data class RejectIssuesRequest(
    val _id: ArrayList<String>,
    val remark: String
)
