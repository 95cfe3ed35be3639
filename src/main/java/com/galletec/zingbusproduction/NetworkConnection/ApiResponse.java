/*
 * Callback contract receiving either response text or a Volley error.
 */
package com.galletec.zingbusproduction.NetworkConnection;

public interface ApiResponse {

    void getApiData(int requestCode, ArgumentData response);

    void getErrorData(int requestCode, ErrorData response);

}
