/*
 * Loads stock-in options of a given type and submits tyre stock-in requests over Retrofit,
 * publishing results through LiveData fields that a screen observes. Both calls follow the same
 * path: check connectivity, show a progress dialog, enqueue the call with a bearer token from
 * SPreferences, then branch on the JSON "statusCode". An "ok" status parses the body into a model,
 * "error" toasts the server message, and "expired" clears preferences and restarts at
 * LoginActivity. After a successful stock-in, attachments are matched to the created records and
 * queued as Room upload tasks, and a task status check follows after a short delay.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.tyres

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
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.StockInPartsResponse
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

/**
 * This is a plain class rather than an androidx ViewModel, so its LiveData lives only as long as
 * whatever holds the instance.
 */
class StockInTyresVM {
    /**
     * Set to true only on an "error" reply to fetchAllComponents and to false on "ok", so an
     * observer can tell an empty server answer from a loaded one.
     */
    val noData=MutableLiveData<Boolean>()
    /**
     * Posted as an empty list on network failure or on any exception while handling the reply, so
     * observers still receive a value.
     */
    val list=MutableLiveData<ArrayList<OptionsData>>()
    /**
     * Only ever set to true here, so an observer sees no change when a stock-in fails.
     */
    val stockInSuccess=MutableLiveData<Boolean>()

    fun fetchAllComponents(mActivity:Activity,type:String){
        val sp= SPreferences()
        val mp=HashMap<String,String>()
        // apply returns mp itself, so queries is the same map holding the single "type" query
        // parameter.
        val queries=mp.apply { put("type",type) }
        val context = mActivity
        // When offline only a toast is shown and no LiveData is updated.
        if (Connectivity.isConnected(context)) {
        UsedMethods.progressDialog(context)
        RestClient.getApiInterface().stockInOptions("Bearer ${sp.getAccessToken(context)}",queries)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        val statusCode =
                            if (response.body()?.get("statusCode") != null) response.body()!!.get("statusCode").asString else null
                        // "ok" and "expired" are matched ignoring case, while "error" on the next
                        // branch must match exactly.
                        if (statusCode.equals("ok", true)) {
                            val responseBody =
                                Gson().fromJson(response.body(), StockInOptionsResp::class.java)
                            noData.value = false
                            // If the parsed data is not an ArrayList this cast throws, and the
                            // catch below posts an empty list.
                            list.value = responseBody.data as ArrayList<OptionsData>
                        } else if (statusCode.equals("error")){
                            val errorBody = Gson().fromJson(response.body(), ErrorResponse::class.java)
                            noData.value = true
                            Toast.makeText(
                                mActivity,
                                errorBody.data,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        else if (statusCode != null) {
                            // Any other non-null status is ignored.
                            if (statusCode.equals("expired", true)) {
                                Toast.makeText(
                                    mActivity,
                                    mActivity.getString(R.string.session_expired),
                                    Toast.LENGTH_SHORT
                                ).show()
                                sp.resetSharePreference(mActivity)
                                val i = Intent(mActivity, LoginActivity::class.java)
                                mActivity.startActivity(i)
                                // finishAffinity closes every activity in the task, so Back cannot
                                // return to screens from the expired session.
                                mActivity.finishAffinity()
                            }
                        }
                    } catch (e: Exception) {
                        list.value= arrayListOf()
                        UsedMethods.dismissProgressDialog()

                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    list.value=arrayListOf()
                    UsedMethods.dismissProgressDialog()

                }
            })
    }
        else{
        Toast.makeText(context, context.getString(R.string.NetworkError), Toast.LENGTH_SHORT).show()
    }
    }


    /**
     * Sends the request to the stockInParts endpoint. Attachments of matched items are then queued
     * for upload under the "tyres" category.
     */
    fun stockIn(mActivity: Activity,reqBody:PartsStockInReqBody) {
        val sp = SPreferences()
        val context = mActivity
        if (Connectivity.isConnected(context)) {
            UsedMethods.progressDialog(context)
            RestClient.getApiInterface()
                .stockInParts("Bearer ${sp.getAccessToken(context)}",reqBody)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        try {
                            UsedMethods.dismissProgressDialog()
                            val statusCode =
                                if (response.body()?.get("statusCode") != null) response.body()!!.get(
                                    "statusCode"
                                ).asString else null
                            if (statusCode.equals("ok", true)) {
                                // Set before the response is parsed, so observers see success even
                                // if the matching below throws.
                                stockInSuccess.value= true
                                val stockInResp=Gson().fromJson(response.body(), StockInPartsResponse::class.java)
                                // For each request item, every response record whose skuId equals
                                // the item's parkingInventoryId gets one task per attachment with
                                // a non-blank path. For example, two matched items with three
                                // attachments each, one of them blank, queue five tasks.
                                for (i in 0 until reqBody.data.size){
                                    for (j in 0 until stockInResp.data.size){
                                        if(stockInResp.data[j].skuId== reqBody.data[i].parkingInventoryId){
                                            for (k in 0 until  reqBody.data[i].attachments.size){
                                                val item=reqBody.data[i].attachments[k]
                                                // only attachments with a path get queued for upload
                                                if (!item?.attachmentPath.isNullOrBlank()){
                                                    // The task id is the current time in milliseconds.
                                                    // The remaining arguments are name, media type
                                                    // "image", status "pending", local path, the server
                                                    // record's _id and the category.
                                                    val task = UploadTasks(System.currentTimeMillis().toString(),item?.attachmentName,"image","pending",item?.attachmentPath,stockInResp.data[j]._id,"tyres")
                                                    TaskOperations().insertTask(task,mActivity)
                                                }

                                            }

                                        }

                                    }
                                }
                                // GlobalScope is not bound to the Activity, so the status check
                                // still runs 400 ms later even if the screen has closed.
                                GlobalScope.launch {
                                    delay(400)
                                    TaskOperations().getAllTaskStatus(mActivity)
                                }

                            } else if (statusCode.equals("error")){
                                val errorBody = Gson().fromJson(response.body(), ErrorResponse::class.java)
                                Toast.makeText(
                                    mActivity,
                                    errorBody.data,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            else if (statusCode != null) {
                                if (statusCode.equals("expired", true)) {
                                    Toast.makeText(
                                        mActivity,
                                        mActivity.getString(R.string.session_expired),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    sp.resetSharePreference(mActivity)
                                    val i = Intent(mActivity, LoginActivity::class.java)
                                    mActivity.startActivity(i)
                                    mActivity.finishAffinity()
                                }
                            }
                        } catch (e: Exception) {
                            // Only closes the dialog, leaving stockInSuccess unchanged.
                            UsedMethods.dismissProgressDialog()

                        }
                    }

                    // Network failures close the dialog without any toast or LiveData update.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        UsedMethods.dismissProgressDialog()

                    }
                })
        } else {
            Toast.makeText(context, context.getString(R.string.NetworkError), Toast.LENGTH_SHORT)
                .show()
        }
    }

}
