/*
 * Fetches amenity stock-in options and submits amenity stock-ins to the server, publishing results
 * through LiveData fields that the UI observes. Both methods check connectivity, show a progress
 * dialog, enqueue a Retrofit call with the stored bearer token, and branch on the body's
 * "statusCode" string: ok, error or expired. Expired clears stored preferences and restarts at the
 * login screen. After a successful stock-in, request attachments are queued as pending upload
 * tasks keyed to ids the server returned, and a background coroutine then asks the task store for
 * all task statuses.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.amenities

import android.app.Activity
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
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockIn.reqBody.AmenitiesStockInReqBody
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.StockInOptionsResp
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.StockInPartsResponse
import com.galletec.zingbusproduction.model.errorResp.ErrorResponse
import com.galletec.zingbusproduction.server.RestClient
import com.galletec.zingbusproduction.uploadMedia.roomDatabase.TaskOperations
import com.galletec.zingbusproduction.uploadMedia.roomDatabase.UploadTasks

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Has no supertype and keeps no state beyond its three LiveData fields; the activity passed to
 * each method is captured by the callbacks and used again when the response arrives.
 */
class StockInAmenitiesVm {
    /**
     * Set false on an ok response and true on an error response; expired responses, network
     * failures and exceptions leave it unchanged.
     */
    val noData = MutableLiveData<Boolean>()
    /**
     * Holds the server's options on ok; network failure or any exception posts an empty list
     * instead, while noData keeps its previous value.
     */
    val list = MutableLiveData<ArrayList<OptionsData>>()
    /**
     * Only ever set to true here and never reset, so observers see the first success and any later
     * ones as the same value.
     */
    val stockInSuccess = MutableLiveData<Boolean>()

    /**
     * The type argument is sent as the "type" query parameter. When offline, only a toast is shown
     * and no LiveData changes.
     */
    fun fetchAllComponents(mActivity: Activity, type: String) {
        val sPreferences = SPreferences()
        val queries: HashMap<String, String> = HashMap()
        queries["type"] = type
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            RestClient.getApiInterface().stockInOptions(
                "Bearer ${sPreferences.getAccessToken(mActivity)}",
                queries
            )
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        try {
                            UsedMethods.dismissProgressDialog()

                            // A null body or missing key gives a null statusCode, which matches no
                            // branch below, so the dialog is dismissed and nothing else happens.
                            val statusCode = response.body()?.get("statusCode")?.asString
                            if (statusCode.equals("ok", ignoreCase = true)) {
                                val response =
                                    Gson().fromJson(response.body(), StockInOptionsResp::class.java)

                                noData.value = false
                                // Null data posts null. A data value that is not an ArrayList
                                // throws here and ends in the catch block, which posts an empty
                                // list.
                                list.value = response.data as ArrayList<OptionsData>?

                            } else if (statusCode.equals("error")) {
                                val response =
                                    Gson().fromJson(response.body(), ErrorResponse::class.java)

                                noData.value = true

                                // The toast text is the error response's data field.
                                Toast.makeText(mActivity, response.data, Toast.LENGTH_LONG)
                                    .show()

                            } else if (statusCode.equals("expired", ignoreCase = true)) {
                                Toast.makeText(
                                    mActivity,
                                    mActivity.getString(R.string.session_expired),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()

                                // Preferences are cleared before the login screen starts;
                                // finishAffinity then closes this activity and the ones below it
                                // with the same affinity, so back does not return here.
                                sPreferences.resetSharePreference(mActivity)

                                val intent = Intent(mActivity, LoginActivity::class.java)
                                mActivity.startActivity(intent)
                                mActivity.finishAffinity()
                            }

                        } catch (e: Exception) {
                            // Any exception in the handler, including a failed Gson parse or cast,
                            // lands here.
                            list.value = ArrayList()
                            UsedMethods.dismissProgressDialog()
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

    /**
     * When offline, only a toast is shown; no request is sent and stockInSuccess is untouched.
     */
    fun stockIn(mActivity: Activity, reqBody: AmenitiesStockInReqBody) {
        val sPreferences = SPreferences()
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            RestClient.getApiInterface()
                .stockInAmenities(
                    "Bearer ${sPreferences.getAccessToken(mActivity)}",
                    reqBody
                )
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        try {
                            UsedMethods.dismissProgressDialog()

                            val statusCode = response.body()?.get("statusCode")?.asString
                            if (statusCode.equals("ok", ignoreCase = true)) {
                                // Set before the body is parsed, so a parse failure afterwards
                                // still leaves success true but queues no upload tasks.
                                stockInSuccess.value = true

                                val response =
                                    Gson().fromJson(response.body(), StockInPartsResponse::class.java)

                                // Each request item is checked against every response item by
                                // skuId. For example, two request items with three attachments
                                // each, one path blank, and both matched once, queue five tasks; a
                                // skuId repeated in the response queues the attachments once per
                                // matching entry.
                                for (i in 0 until reqBody.data.size) {
                                    for (j in 0 until response.data.size) {
                                        if (response.data[j].skuId == reqBody.data[i].parkingInventoryId) {
                                            for (q in 0 until reqBody.data[i].attachments.size) {
                                                // Attachments with a null or blank path are skipped,
                                                // so only items with a local file get an upload
                                                // task.
                                                if (!reqBody.data[i].attachments[q]?.attachmentPath.isNullOrBlank()) {
                                                    // The uid comes from the clock, so tasks
                                                    // inserted within the same millisecond get the same
                                                    // uid. The task is stored against the response's
                                                    // `_id`, not the request's inventory id.
                                                    TaskOperations()
                                                        .insertTask(
                                                            UploadTasks(
                                                                uid = System.currentTimeMillis()
                                                                    .toString(),
                                                                attachmentName = reqBody.data[i].attachments[q]?.attachmentName,
                                                                uploadStatus = "pending",
                                                                attachmentType = "image",
                                                                uriPath = reqBody.data[i].attachments[q]?.attachmentPath,
                                                                taskId = response.data[j]._id,
                                                                partType = "amenity"
                                                            ),
                                                            mActivity
                                                        )
                                                }
                                            }

                                        }
                                    }
                                }

                                // check the queued upload tasks after a short delay
                                GlobalScope.launch {
                                    // GlobalScope ties this coroutine to no lifecycle, so it still
                                    // runs after the activity finishes and is still handed that
                                    // activity.
                                    delay(400)
                                    TaskOperations().getAllTaskStatus(mActivity)
                                }

                            } else if (statusCode.equals("error")) {
                                val response =
                                    Gson().fromJson(response.body(), ErrorResponse::class.java)

                                // Shows the server's error text; stockInSuccess is not set on this
                                // path.
                                Toast.makeText(mActivity, response.data, Toast.LENGTH_LONG)
                                    .show()

                            } else if (statusCode.equals("expired", ignoreCase = true)) {
                                Toast.makeText(
                                    mActivity,
                                    mActivity.getString(R.string.session_expired),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                // Same expiry handling as in fetchAllComponents: clear
                                // preferences, open login, close this activity stack.
                                sPreferences.resetSharePreference(mActivity)
                                val intent = Intent(mActivity, LoginActivity::class.java)
                                mActivity.startActivity(intent)
                                mActivity.finishAffinity()
                            }

                        } catch (e: Exception) {
                            // No LiveData is updated here; if the exception came after the ok
                            // check, stockInSuccess has already been set.
                            UsedMethods.dismissProgressDialog()
                        }
                    }

                    // Network failure only dismisses the dialog, with no toast and no LiveData
                    // change.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        UsedMethods.dismissProgressDialog()
                    }
                })
        } else {
            // Offline path: the user sees the network error toast and no call is made.
            Toast.makeText(
                mActivity,
                mActivity.getString(R.string.NetworkError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }
}
