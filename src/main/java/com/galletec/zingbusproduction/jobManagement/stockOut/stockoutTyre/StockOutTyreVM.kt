/*
 * Loads the stock-out tyre options for a given type from the server and publishes them through the
 * list LiveData. stockOutOptions checks connectivity, shows a progress dialog and sends the type
 * with the stored bearer token. When the reply arrives it branches on the body's statusCode field:
 * "ok" fills list, "error" shows the server's message, and "expired" logs the user out. Thrown
 * exceptions and network failures publish an empty list, so observers still receive a value.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galletec.zingbusproduction.LoginActivity
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.Connectivity
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.UsedMethods
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions.Data
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions.StockOutTyreOptions
import com.galletec.zingbusproduction.model.errorResp.ErrorResponse
import com.galletec.zingbusproduction.server.RestClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StockOutTyreVM {

    /**
     * Observers receive the parsed options here; an empty list also means the request failed or
     * could not be parsed.
     */
    val list = MutableLiveData<ArrayList<Data>>()

    fun stockOutOptions(mActivity: Activity, type: String) {
        val sPreferences = SPreferences()
        val hashMap = HashMap<String, String>()
        hashMap["type"] = type

        // When offline, only a toast is shown and list is left unchanged.
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            RestClient.getApiInterface().stockOutOptions(
                "Bearer ${sPreferences.getAccessToken(mActivity)}", hashMap
            ).enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        // This is null if the body or the field is missing, and then no branch
                        // matches, so the dialog closes and list stays as it was.
                        val statusCode = response.body()?.get("statusCode")?.asString

                        if (statusCode.equals("ok", true)) {
                            val resp = Gson().fromJson(response.body(), StockOutTyreOptions::class.java)
                            // If data is not an ArrayList, this cast throws and the catch block
                            // publishes an empty list instead.
                            list.value = resp.data as ArrayList<Data>
                        } else if (statusCode.equals("error", false)) {
                            val resp = Gson().fromJson(response.body(), ErrorResponse::class.java)
                            Toast.makeText(mActivity, resp.data, Toast.LENGTH_LONG).show()
                        } else if (statusCode.equals("expired", true)) {
                            // Session expired: clear stored login and return to the login screen
                            Toast.makeText(
                                mActivity,
                                mActivity.getString(R.string.session_expired),
                                Toast.LENGTH_SHORT
                            ).show()
                            sPreferences.resetSharePreference(mActivity)
                            mActivity.startActivity(Intent(mActivity, LoginActivity::class.java))
                            // Finishing the whole task stack keeps back navigation from returning
                            // to screens that need the cleared session.
                            mActivity.finishAffinity()
                        }
                    } catch (e: Exception) {
                        list.value = arrayListOf()
                        UsedMethods.dismissProgressDialog()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    list.value = arrayListOf()
                    UsedMethods.dismissProgressDialog()
                }
            })
        } else Toast.makeText(
            mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_SHORT
        ).show()

    }

}
