/*
 * Runs two Retrofit calls: one loads stock-in options for a type, and one submits parts and then
 * queues their attachment uploads. Each call checks connectivity first, shows a progress dialog
 * and dismisses it in every callback path. Results reach the UI only through the three
 * MutableLiveData fields at the end. Replies branch on the body's statusCode: "ok" publishes data,
 * "error" toasts the server message, and "expired" clears preferences and restarts at login. After
 * a successful stock-in, request items are paired with returned records by skuId, and each
 * non-blank attachment becomes a pending upload task.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.parts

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
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.StockInOptionsResp
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.PartsStockInReqBody
import com.galletec.zingbusproduction.model.errorResp.ErrorResponse
import com.galletec.zingbusproduction.server.RestClient
import com.galletec.zingbusproduction.uploadMedia.roomDatabase.TaskOperations
import com.galletec.zingbusproduction.uploadMedia.roomDatabase.UploadTasks

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StockInPartsVM {
    fun fetchAllComponents(mActivity: Activity, type: String){
        val mPreferences = SPreferences()
        val map: HashMap<String, String> = HashMap<String, String>()
        map["type"] = type
        if(Connectivity.isConnected(mActivity)){
            UsedMethods.progressDialog(mActivity)
            // The only query parameter is "type". The token is read from preferences on each call.
            val call: Call<JsonObject?> = RestClient.getApiInterface().stockInOptions(("Bearer " + mPreferences.getAccessToken(mActivity)), map)
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        // A null body makes every statusCode lookup null, so no branch matches and
                        // only the dialog is dismissed.
                        if (response.body()?.get("statusCode")?.asString.equals("ok", ignoreCase = true)) {
                            val jsonObject = Gson().fromJson(response.body(), StockInOptionsResp::class.java)
                            noData.value = false
                            // If the parsed list is not an ArrayList, the cast throws, and the
                            // catch below posts an empty list instead.
                            list.value = jsonObject.data as ArrayList<OptionsData>
                        } else if (response.body()?.get("statusCode")?.asString.equals("error")) {
                            val jsonObject = Gson().fromJson(response.body(), ErrorResponse::class.java)
                            noData.value = true
                            Toast.makeText(mActivity, jsonObject.data, Toast.LENGTH_LONG).show()
                        } else if (response.body()?.get("statusCode")?.asString.equals("expired", ignoreCase = true)) {
                            Toast.makeText(mActivity, "Session expired please login again", Toast.LENGTH_SHORT).show()
                            mPreferences.resetSharePreference(mActivity)
                            val mIntent = Intent(mActivity, LoginActivity::class.java)
                            mActivity.startActivity(mIntent)
                            // finishAffinity closes this activity and those below it in the task,
                            // so Back cannot return to screens from the expired session.
                            mActivity.finishAffinity()
                        }
                    } catch (e: Exception) {
                        // Posting an empty list lets observers react even when parsing fails.
                        // noData keeps its previous value.
                        list.value = ArrayList()
                        UsedMethods.dismissProgressDialog()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // A transport failure is treated like an empty result rather than reported to
                    // the user.
                    list.value = ArrayList()
                    UsedMethods.dismissProgressDialog()
                }
            })
        }else{
            // Offline, no request is made and no LiveData changes.
            Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_SHORT).show()
        }
    }

    fun stockIn(mActivity: Activity, reqBody: PartsStockInReqBody){
        val mPreferences = SPreferences()
        if(Connectivity.isConnected(mActivity)){
            UsedMethods.progressDialog(mActivity)
            val observable: Call<JsonObject?> = RestClient.getApiInterface().stockInParts(("Bearer " + mPreferences.getAccessToken(mActivity)), reqBody)
            observable.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        if (response.body()?.get("statusCode")?.asString.equals("ok", ignoreCase = true)) {
                            // This is set before parsing, so observers see success even if the
                            // parse or the task inserts below throw.
                            stockInSuccess.value = true
                            val jsonObject = Gson().fromJson(response.body(), StockInPartsResponse::class.java)
                            // Queue an upload task for every attachment of each stocked-in part, keyed by the created record's id
                            for(i in 0 until reqBody.data.size){
                                // Every request item is compared with every returned record. For
                                // example, 2 items and 3 records give 6 comparisons, and if two
                                // records share an item's skuId, that item's attachments are
                                // queued twice.
                                for(j in 0 until jsonObject.data.size){
                                    if(jsonObject.data[j].skuId == reqBody.data[i].parkingInventoryId){
                                        for(k in 0 until reqBody.data[i].attachments.size){
                                            // Null attachment entries and null or blank paths are
                                            // skipped, because the safe call yields null and
                                            // isNullOrBlank treats it as blank.
                                            if(!reqBody.data[i].attachments[k]?.attachmentPath.isNullOrBlank()){
                                                // The task id is the current time in milliseconds.
                                                // The record's _id links the upload to the
                                                // stocked-in part.
                                                val uploadTasks = UploadTasks(System.currentTimeMillis().toString(), reqBody.data[i].attachments[k]?.attachmentName,
                                                    "image", "pending", reqBody.data[i].attachments[k]?.attachmentPath, jsonObject.data[j]._id, "parts")
                                                TaskOperations().insertTask(uploadTasks, mActivity)
                                            }
                                        }
                                    }
                                }
                            }
                            // Reading task status waits 400 ms after the inserts. GlobalScope ties
                            // this to no lifecycle, so it still runs if the activity finishes.
                            GlobalScope.launch {
                                delay(400)
                                TaskOperations().getAllTaskStatus(mActivity)
                            }
                        } else if (response.body()?.get("statusCode")?.asString.equals("error")) {
                            val jsonObject = Gson().fromJson(response.body(), ErrorResponse::class.java)
                            Toast.makeText(mActivity, jsonObject.data, Toast.LENGTH_LONG).show()
                        } else if (response.body()?.get("statusCode")?.asString.equals("expired", ignoreCase = true)) {
                            Toast.makeText(mActivity, "Session expired please login again", Toast.LENGTH_SHORT).show()
                            mPreferences.resetSharePreference(mActivity)
                            val mIntent = Intent(mActivity, LoginActivity::class.java)
                            mActivity.startActivity(mIntent)
                            mActivity.finishAffinity()
                        }
                    } catch (e: Exception) {
                        // Only the dialog is dismissed here. stockInSuccess may already be true.
                        UsedMethods.dismissProgressDialog()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    UsedMethods.dismissProgressDialog()
                }
            })
        }else{
            Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This is true after an "error" reply and false after "ok". Failures and exceptions leave it
     * unchanged.
     */
    val noData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * This holds the options from the last fetch, or an empty list after a failure or exception.
     */
    val list: MutableLiveData<ArrayList<OptionsData>> = MutableLiveData<ArrayList<OptionsData>>()
    /**
     * This is only ever set to true, so observers cannot tell one success from the next by its
     * value.
     */
    val stockInSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
}
