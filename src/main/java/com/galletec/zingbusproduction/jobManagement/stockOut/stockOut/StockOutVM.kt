/*
 * Runs the stock-out screens' network calls: searching buses, creating a job, saving stock-out
 * inventory, and completing a stock-out or a combined stock-in/out, each as an asynchronous
 * Retrofit request carrying the stored access token as a Bearer header. Every method checks
 * connectivity first, shows a progress dialog, and branches on the response's statusCode: ok
 * publishes results through MutableLiveData or instance fields, error shows the server message,
 * and expired clears preferences and restarts at login. createJob leads into stockOutSave on
 * success, so createJobRequest must be set before it runs. Saves and completions queue attachment
 * upload tasks in the local task store and then check task status after a short delay. Results
 * build up in the instance: inventory details from repeated saves are merged, and cost ids and
 * jobId keep the latest values seen.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galletec.zingbusproduction.AuditFlow.Activities.DetailsActivity
import com.galletec.zingbusproduction.LoginActivity
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.Connectivity
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.UsedMethods
import com.galletec.zingbusproduction.jobManagement.addNewTyre.StockInMaintenanceIssueRequest
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutBusSearch.Data
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutBusSearch.StockOutBusSearch
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel.StockOutSaveReqBody
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveResp.InventoryDetail
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveResp.StockOutSaveResponse
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.StockOutCompleteResponse
import com.galletec.zingbusproduction.maintenance.viewIssues.CreateJobRequest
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
 * Has no lifecycle base class, so its LiveData and id fields last only as long as whoever holds
 * this instance; callers observe the LiveData fields and read the id fields once a call has
 * finished.
 */
class StockOutVM {

    /**
     * Bus search results; set to an empty list when the request fails or its body can't be parsed,
     * so observers hear back after those failures, but not after an error or expired status.
     */
    val list = MutableLiveData<ArrayList<Data>>()
    val sPreferences = SPreferences()
    /**
     * Inventory details built up across stockOutSave calls, with the newest response's entries
     * first and the ones already held after them.
     */
    val stockOutSaveResp = MutableLiveData<ArrayList<InventoryDetail>>()

    /**
     * Id of the ADHOC entry from the latest save that contained one; null until then, and a later
     * save without that type leaves it unchanged. The other two cost ids follow the same rule.
     */
    var adhocId: String? = null
    var labourCostId: String? = null
    /**
     * Empty until a save returns job data; after that it holds the first job's _id as text, which
     * becomes the string "null" if that _id is null.
     */
    var jobId: String = ""
    var transportCostId: String? = null
    /**
     * Body that createJob sends; it must be assigned beforehand, because createJob sends this
     * field and not its reqBody argument.
     */
    var createJobRequest: CreateJobRequest? = null
    /**
     * Set true once createJob gets an ok status; nothing in this class resets or reads it.
     */
    var isAlreadyJobCreated: Boolean = false
    /**
     * Posted true on an ok completion and false on an error status by both completion methods; an
     * expired status, a network failure or a parse exception posts nothing.
     */
    val stockOutcompleteResp = MutableLiveData<Boolean>()


    fun stockOutBusSearch(mActivity: Activity) {
        // When offline, only a network toast is shown: no request is sent, no dialog opens, and
        // list keeps its old value.
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            val call = RestClient.getApiInterface()
                .stockOutBusSearch("Bearer " + sPreferences.getAccessToken(mActivity))
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        // If the body or its statusCode field is missing, tag is null and Kotlin's
                        // nullable equals makes every branch false, so only the dialog is
                        // dismissed.
                        val tag = response.body()?.get("statusCode")?.asString

                        // ok and expired match in any letter case; error matches only in exactly
                        // that lowercase form.
                        if (tag.equals("ok", true)) {
                            val busSearchResponse = Gson().fromJson(
                                response.body(), StockOutBusSearch::class.java
                            )
                            // The cast expects an ArrayList from Gson; any exception while parsing
                            // or casting goes to the catch below, which posts an empty list.
                            list.value = busSearchResponse.data as ArrayList<Data>
                        } else if (tag.equals("error")) {
                            // Error bodies are read again as ErrorResponse, whose data field
                            // supplies the toast text.
                            val errorResponse = Gson().fromJson(
                                response.body(),
                                ErrorResponse::class.java
                            )
                            Toast.makeText(
                                mActivity,
                                errorResponse.data,
                                Toast.LENGTH_LONG
                            ).show()
                        } else if (tag.equals("expired", true)) {
                            Toast.makeText(
                                mActivity, mActivity.getString(R.string.session_expired), Toast.LENGTH_SHORT
                            ).show()
                            // Preferences are cleared before login opens, and finishAffinity
                            // closes this task's activities so back navigation can't return to
                            // this screen.
                            sPreferences.resetSharePreference(mActivity)
                            val intent = Intent(mActivity, LoginActivity::class.java)
                            mActivity.startActivity(intent)
                            mActivity.finishAffinity()
                        }
                    }catch (e:Exception){
                        list.value = ArrayList()
                        UsedMethods.dismissProgressDialog()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // A transport failure also posts an empty list, the same result the catch
                    // gives.
                    list.value = ArrayList()
                    UsedMethods.dismissProgressDialog()
                }

            })
        } else {
            Toast.makeText(
                mActivity, mActivity.getString(R.string.NetworkError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Creates the job described by createJobRequest and, on ok, saves reqBody at once through
     * stockOutSave; on an error or expired status the save never runs.
     */
    fun createJob(mActivity: Activity, reqBody: StockOutSaveReqBody) {
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            val call = RestClient.getApiInterface()
                .createJobs("Bearer " + sPreferences.getAccessToken(mActivity),
                    createJobRequest)
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        // The dialog is dismissed before branching, and on ok stockOutSave opens
                        // its own, so each request shows its own dialog.
                        UsedMethods.dismissProgressDialog()
                        val tag = response.body()?.get("statusCode")?.asString

                        if (tag.equals("ok", true)) {
                            isAlreadyJobCreated = true
                            // Called inside this try, so an exception thrown while stockOutSave
                            // starts its request is caught here and only dismisses the dialog.
                            stockOutSave(mActivity,reqBody)
                        } else if (tag.equals("error")) {
                            val errorResponse = Gson().fromJson(
                                response.body(),
                                ErrorResponse::class.java
                            )
                            Toast.makeText(
                                mActivity,
                                errorResponse.data,
                                Toast.LENGTH_LONG
                            ).show()
                        } else if (tag.equals("expired", true)) {
                            Toast.makeText(
                                mActivity, mActivity.getString(R.string.session_expired), Toast.LENGTH_SHORT).show()
                            sPreferences.resetSharePreference(mActivity)
                            val intent = Intent(mActivity, LoginActivity::class.java)
                            mActivity.startActivity(intent)
                            mActivity.finishAffinity()
                        }
                    } catch (e: Exception) {
                        UsedMethods.dismissProgressDialog()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    UsedMethods.dismissProgressDialog()
                }
            })
        }else{
            Toast.makeText(
                mActivity, mActivity.getString(R.string.NetworkError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Posts reqBody to the save endpoint, records the cost ids, merges the returned inventory
     * details into stockOutSaveResp, and queues uploads for the first job's attachments.
     */
    fun stockOutSave(mActivity: Activity, reqBody: StockOutSaveReqBody) {
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            val call = RestClient.getApiInterface()
                .stockOutSave(
                    "Bearer " + sPreferences.getAccessToken(mActivity),
                    reqBody
                )
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        val tag = response.body()?.get("statusCode")?.asString

                        if (tag.equals("ok", true)) {
                            val stockOutSaveResponse =
                                Gson().fromJson(response.body(), StockOutSaveResponse::class.java)

                            val data =  stockOutSaveResponse.data.inventoryDetails
                            // Checks every detail; if a type appears more than once, the last
                            // entry wins. Other types don't set any id but stay in the list.
                            for (i in 0 until data.size){
                                if (data[i].type == "LABOURCOST"){
                                    labourCostId = data[i]._id
                                }else if(data[i].type == "ADHOC"){
                                    adhocId = data[i]._id
                                }else if(data[i].type == "TRANSPORTCOST"){
                                    transportCostId = data[i]._id
                                }
                            }

                            // Details already held are appended after the new ones, e.g. held [A,
                            // B] plus response [C] gives [C, A, B]; the response's own list is
                            // changed and then posted.
                            stockOutSaveResp.value?.let { data.addAll(it) }
                            stockOutSaveResp.value = data

                            Toast.makeText(mActivity,
                                mActivity.getString(R.string.detail_saved),
                                Toast.LENGTH_LONG
                            ).show()

                            // The job part runs after the LiveData update and the toast, so an
                            // exception here is caught only after the save result has been
                            // published.
                            if (stockOutSaveResponse.data.jobData != null) {
                                // An empty jobData list throws at get(0), and the cast requires
                                // mActivity to be a DetailsActivity; either failure ends in the
                                // catch, which only dismisses the dialog.
                                jobId = stockOutSaveResponse.data.jobData?.get(0)?._id.toString()
                                (mActivity as DetailsActivity).jobId = jobId
                                // Only the first job's attachments are queued, and blank paths are
                                // skipped. Each task is built from the current time in
                                // milliseconds, the attachment name, the fixed values image and
                                // pending, the path, the job id and stock_out.
                                for (i in 0..stockOutSaveResponse.data.jobData[0].attachments.size - 1) {
                                    val attachment =
                                        stockOutSaveResponse.data.jobData[0].attachments[i]
                                    if (!attachment.attachmentPath.isBlank()) {
                                        val uploadTasks = UploadTasks(
                                            System.currentTimeMillis().toString(),
                                            attachment.attachmentName,
                                            "image", "pending",
                                            attachment.attachmentPath,
                                            stockOutSaveResponse.data.jobData[0]._id,
                                            "stock_out"
                                        )
                                        TaskOperations().insertTask(uploadTasks, mActivity)
                                    }
                                }
                                // Give the queued upload tasks a moment before checking their status
                                GlobalScope.launch {
                                    // GlobalScope with no dispatcher runs on Dispatchers.Default,
                                    // so the status check runs off the main thread and isn't tied
                                    // to the activity; it still runs if the screen closes during
                                    // the wait.
                                    delay(400)
                                    TaskOperations().getAllTaskStatus(mActivity)
                                }
                            }
                        } else if (tag.equals("error")) {
                            val errorResponse = Gson().fromJson(
                                response.body(),
                                ErrorResponse::class.java
                            )

                            Toast.makeText(
                                mActivity,
                                errorResponse.data,
                                Toast.LENGTH_LONG
                            ).show()
                        } else if (tag.equals("expired", true)) {
                            Toast.makeText(
                                mActivity, mActivity.getString(R.string.session_expired), Toast.LENGTH_SHORT
                            ).show()
                            sPreferences.resetSharePreference(mActivity)
                            val intent = Intent(mActivity, LoginActivity::class.java)
                            mActivity.startActivity(intent)
                            mActivity.finishAffinity()
                        }
                    }catch (e:Exception){
                        UsedMethods.dismissProgressDialog()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    UsedMethods.dismissProgressDialog()
                }
            })
        } else {
            Toast.makeText(
                mActivity, mActivity.getString(R.string.NetworkError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Completes the stock-out for the given id, sent under the key maintainceId, and reports the
     * result through stockOutcompleteResp.
     */
    fun stockOutComplete(mActivity: Activity, id: String) {
        val hashMap = HashMap<String, String>()
        hashMap["maintainceId"] = id
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            val call = RestClient.getApiInterface()
                .stockOutComplete(
                    "Bearer " + sPreferences.getAccessToken(mActivity),
                    hashMap
                )
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        val tag = response.body()?.get("statusCode")?.asString
                        if (tag.equals("ok", true)) {
                            // Observers get only a flag here; the response body is not parsed on
                            // ok.
                            stockOutcompleteResp.value =  true
                        } else if (tag.equals("error")) {
                            // Posted before the error body is parsed, so observers learn of the
                            // failure even if that parsing then throws.
                            stockOutcompleteResp.value =  false
                            val errorResponse = Gson().fromJson(
                                response.body(),
                                ErrorResponse::class.java
                            )

                            Toast.makeText(
                                mActivity,
                                errorResponse.data,
                                Toast.LENGTH_LONG
                            ).show()
                        } else if (tag.equals("expired", true)) {

                            Toast.makeText(
                                mActivity, mActivity.getString(R.string.session_expired), Toast.LENGTH_SHORT
                            ).show()
                            sPreferences.resetSharePreference(mActivity)
                            val intent = Intent(mActivity, LoginActivity::class.java)
                            mActivity.startActivity(intent)
                            mActivity.finishAffinity()
                        }
                    }catch (e:Exception){
                        UsedMethods.dismissProgressDialog()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    UsedMethods.dismissProgressDialog()
                }
            })
        } else {
            Toast.makeText(
                mActivity, mActivity.getString(R.string.NetworkError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same completion flow as stockOutComplete, but sends a StockInMaintenanceIssueRequest to the
     * overload of stockOutComplete and queues uploads for the attachments of every returned
     * stock-in record.
     */
    fun stockInAndOutComplete(mActivity: Activity, stockInMaintenanceIssueRequest:StockInMaintenanceIssueRequest) {
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            val call = RestClient.getApiInterface()
                .stockOutComplete(
                    "Bearer " + sPreferences.getAccessToken(mActivity),
                    stockInMaintenanceIssueRequest
                )
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        val tag = response.body()?.get("statusCode")?.asString
                        if (tag.equals("ok", true)) {
                            val body = Gson().fromJson(response.body(),StockOutCompleteResponse::class.java)

                            // When stockInData is absent, nothing is queued and no status check
                            // starts, but the completion is still reported as true below.
                            if (body.data.stockInData != null){
                                // A range 0..size-1 is empty when size is zero, so empty record or
                                // attachment lists just queue nothing.
                                for (i in 0..(body.data.stockInData!!.size -1)){

                                    val stockInData = body.data.stockInData[i]

                                    for (j in 0..(stockInData.attachments.size -1)){
                                        val stockInAttachment = stockInData.attachments[j]

                                        if (!stockInAttachment.attachmentPath.isBlank()){
                                            // Unlike stockOutSave, each task gets its own record's
                                            // _id and type in place of the fixed stock_out value.
                                            val uploadTasks = UploadTasks(System.currentTimeMillis().toString(),
                                                stockInAttachment.attachmentName,
                                                "image",
                                                "pending",
                                                stockInAttachment.attachmentPath,
                                                stockInData._id,stockInData.type
                                                )
                                            TaskOperations().insertTask(uploadTasks, mActivity)
                                        }
                                    }
                                }
                                // Give the queued upload tasks a moment before checking their status
                                GlobalScope.launch {
                                    delay(400)
                                    TaskOperations().getAllTaskStatus(mActivity)
                                }
                            }

                            // Posted only after every upload has been queued; if parsing or
                            // queueing throws, the catch skips this and observers hear nothing.
                            stockOutcompleteResp.value =  true
                        } else if (tag.equals("error")) {
                            // As in stockOutComplete, false is posted before the error body is
                            // parsed.
                            stockOutcompleteResp.value =  false
                            val errorResponse = Gson().fromJson(
                                response.body(),
                                ErrorResponse::class.java
                            )

                            Toast.makeText(
                                mActivity,
                                errorResponse.data,
                                Toast.LENGTH_LONG
                            ).show()
                        } else if (tag.equals("expired", true)) {

                            Toast.makeText(
                                mActivity, mActivity.getString(R.string.session_expired), Toast.LENGTH_SHORT
                            ).show()
                            sPreferences.resetSharePreference(mActivity)
                            val intent = Intent(mActivity, LoginActivity::class.java)
                            mActivity.startActivity(intent)
                            mActivity.finishAffinity()
                        }
                    }catch (e:Exception){
                        // Any exception in the branches above ends here, so the dialog closes but
                        // no toast or LiveData update follows.
                        UsedMethods.dismissProgressDialog()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // On network failure, unlike the bus search, neither completion method posts
                    // to stockOutcompleteResp.
                    UsedMethods.dismissProgressDialog()
                }
            })
        } else {
            Toast.makeText(
                mActivity, mActivity.getString(R.string.NetworkError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
