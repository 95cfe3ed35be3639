/*
 * Fetches stock-out options of a given type from the server and publishes them through list for an
 * observer to render. stockOutOptions shows a progress dialog and sends the request with the
 * stored access token. When the request completes, it dismisses the dialog and then acts on the
 * status. It posts the parsed options, shows the server's error text, or sends the user back to
 * login when the session has expired. Network failures and handling errors post an empty list.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galletec.zingbusproduction.LoginActivity
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.Connectivity
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.UsedMethods
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions.Data
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions.StockOutAmenityOptions
import com.galletec.zingbusproduction.model.errorResp.ErrorResponse
import com.galletec.zingbusproduction.server.RestClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StockOutAmenitiesVM {

    /**
     * Set from the Retrofit callback, which runs on the main thread; an empty value means the
     * request failed or its body could not be handled.
     */
    val list = MutableLiveData<ArrayList<Data>>()

    fun stockOutOptions(mActivity: Activity, type: String) {
        val sPreferences = SPreferences()
        val map = HashMap<String, String>()
        // The category travels as the "type" entry of the request map.
        map["type"] = type

        // Offline, only a message is shown: no request, no progress dialog and no value posted to
        // list.
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            RestClient.getApiInterface().stockOutOptions(
                "Bearer " + sPreferences.getAccessToken(mActivity),
                map
            ).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {

                        UsedMethods.dismissProgressDialog()
                        // A missing body or status gives null, which matches none of the branches
                        // below, so nothing is posted and only the progress dialog closes.
                        val statusCode = response.body()?.get("statusCode")?.asString
                        // "ok" and "expired" are matched ignoring case; "error" must match
                        // exactly.
                        if (statusCode.equals("ok", true)) {
                            val resp = Gson().fromJson(response.body(), StockOutAmenityOptions::class.java)
                            // Gson builds list fields as ArrayList, which this cast relies on; a
                            // null data field fails the cast and lands in the catch block.
                            list.value = resp.data as ArrayList<Data>
                        } else if (statusCode.equals("error")) {
                            val resp = Gson().fromJson(response.body(), ErrorResponse::class.java)
                            Toast.makeText(mActivity, resp.data, Toast.LENGTH_LONG).show()
                        } else if (statusCode.equals("expired", true)) {
                            Toast.makeText(
                                mActivity,
                                mActivity.getString(R.string.session_expired),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // Stored preferences are reset before login opens, and finishAffinity
                            // closes this task's activities so back navigation cannot return to
                            // the old session.
                            sPreferences.resetSharePreference(mActivity)
                            val intent = Intent(mActivity, LoginActivity::class.java)
                            mActivity.startActivity(intent)
                            mActivity.finishAffinity()
                        }
                    } catch (e: Exception) {
                        // Any exception while handling the response, parsing included, is logged
                        // and shown, and an empty list is posted so the observer still gets a
                        // value.
                        Log.e("StockOutAmenitiesVM", "stockOutOptions response handling failed", e)
                        Toast.makeText(mActivity, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
                        list.value = ArrayList()
                        UsedMethods.dismissProgressDialog();
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // A network or conversion failure posts an empty list without showing a
                    // message.
                    list.value = ArrayList()
                    UsedMethods.dismissProgressDialog();
                }
            })

        } else {
            Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_SHORT)
                .show()
        }
    }

}
