/*
 * Wraps a Volley error for delivery through ApiResponse.getErrorData.
 */
package com.galletec.zingbusproduction.NetworkConnection;

import com.android.volley.VolleyError;

public class ErrorData {
    public VolleyError response;

    public ErrorData(VolleyError argResponse) {
        this.response = argResponse;
    }
}
