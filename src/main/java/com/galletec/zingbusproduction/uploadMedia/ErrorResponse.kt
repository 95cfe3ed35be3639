/*
 * Pairs a data string with a status code string, both non-null.
 */
package com.galletec.zingbusproduction.uploadMedia

data class ErrorResponse(
    val data: String,
    val statusCode: String
)
