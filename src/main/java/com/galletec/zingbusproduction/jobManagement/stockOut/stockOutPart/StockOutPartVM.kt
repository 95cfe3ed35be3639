/*
 * Fetches the stock-out options for a given type from the server and publishes them through the
 * list LiveData. A call to stockOutOptions shows a progress dialog and sends the type with the
 * stored bearer token. The reply is then handled by the body's statusCode: "ok" parses the body
 * into PartStockOutOptions and emits its data, "error" toasts the server message, and "expired"
 * logs the user out. Network or parsing failures emit an empty list.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart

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
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions.Data
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions.PartStockOutOptions
import com.galletec.zingbusproduction.model.errorResp.ErrorResponse
import com.galletec.zingbusproduction.server.RestClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StockOutPartVM {

     /**
      * Set to the parsed options on an "ok" reply, and to an empty list on network failure or any
      * exception while handling the reply; other status codes leave it unchanged.
      */
     val list: MutableLiveData<ArrayList<Data>> = MutableLiveData()


    /**
     * When offline this only toasts; otherwise the progress dialog shown here is dismissed in each
     * callback path.
     */
    fun stockOutOptions(mActivity: Activity, type:String) {
        val sPreferences = SPreferences()
        val map = HashMap<String, String>()
        map["type"] = type

        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            RestClient.getApiInterface()
                .stockOutOptions("Bearer ${sPreferences.getAccessToken(mActivity)}", map)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        try {
                            UsedMethods.dismissProgressDialog()
                            // This is null when the body or its statusCode field is missing; null
                            // matches none of the three strings below, so such a reply only
                            // dismisses the dialog.
                            val statusCode = response.body()?.get("statusCode")?.asString
                            if (statusCode.equals("ok", true)) {
                                val parsedReg = Gson().fromJson(
                                    response.body(),
                                    PartStockOutOptions::class.java
                                )
                                // Gson builds List fields as ArrayList, so this cast holds, and a
                                // failed parse or cast falls to the catch below. Retrofit on
                                // Android runs callbacks on the main thread, so setting value
                                // directly is allowed.
                                list.value = parsedReg.data as ArrayList<Data>?
                            } else if (statusCode.equals("error", false)) {
                                val errorResponse =
                                    Gson().fromJson(
                                        response.body(),
                                        ErrorResponse::class.java
                                    )
                                Toast.makeText(
                                    mActivity,
                                    errorResponse.data,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else if (statusCode.equals("expired", true)) {
                                // Session expired: clear stored credentials and return to login
                                Toast.makeText(
                                    mActivity,
                                    mActivity.getString(R.string.session_expired),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                sPreferences.resetSharePreference(mActivity)
                                val intent = Intent(mActivity, LoginActivity::class.java)
                                mActivity.startActivity(intent)
                                // Finishes this activity and those beneath it in the task, so Back
                                // cannot return to screens that used the old session.
                                mActivity.finishAffinity()
                            }
                        } catch (e: Exception) {
                            // Observers still receive a result, an empty list, when parsing or
                            // branching throws.
                            list.value = ArrayList()
                            UsedMethods.dismissProgressDialog()
                            e.printStackTrace()
                        }

                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        list.value = ArrayList()
                        UsedMethods.dismissProgressDialog()
                    }
                })
        } else {
            Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
