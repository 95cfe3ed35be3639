/*
 * Per-bus summary giving total, pending, closed and rejected issue counts plus bus details.
 */
package com.galletec.zingbusproduction.model.maintenance.raisedIssues

data class Data(
    val busId: String,
    val busRc: String,
    val busType: BusType,
    val closedIssue: Int,
    val pendingIssue: Int,
    val rejectedIssue: Int,
    val startingTime: Long,
    val totalIssue: Int
)
