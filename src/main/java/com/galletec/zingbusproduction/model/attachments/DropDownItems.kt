package com.galletec.zingbusproduction.model.attachments

/**
 * One entry of a searchable drop-down; equal when the names are equal.
 */
data class DropDownItems(val name: String)
