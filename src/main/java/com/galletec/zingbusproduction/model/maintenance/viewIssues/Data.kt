/*
 * Holds one issue entry; only isSelected is a var, so selection can change after construction.
 */
package com.galletec.zingbusproduction.model.maintenance.viewIssues

data class Data(
    val description: String,
    val image: String,
    val subIssueId: String,
    val subIssueName: String,
    val voiceNote: String,
    val _id: String,
    val status: String,
    var isSelected: Boolean,
    val busId: String
)
