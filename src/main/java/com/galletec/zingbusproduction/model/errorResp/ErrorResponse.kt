/*
 * Gson target for an "error" status; data carries the message shown in a toast.
 */
package com.galletec.zingbusproduction.model.errorResp

data class ErrorResponse(
    val data: String,
    val statusCode: String
)
