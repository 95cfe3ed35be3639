/*
 * Wraps a raw response string for delivery through ApiResponse.getApiData.
 */
package com.galletec.zingbusproduction.NetworkConnection;

public class ArgumentData {
    public String response;

    public ArgumentData(String argResponse) {
        this.response = argResponse;
    }
}
