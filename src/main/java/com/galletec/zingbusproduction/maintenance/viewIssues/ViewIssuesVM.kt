/*
 * Loads the maintenance issues recorded for one bus from the server and publishes the open ones to
 * observers through LiveData. Callers may set startDate and endDate before calling
 * fetchCreatedIssueTripById to narrow the request to a date range. The request runs asynchronously
 * under a progress dialog. The callback branches on the JSON statusCode: success fills resp and
 * clears noData, an error or a failure sets noData, and an expired session clears stored
 * preferences and returns to login.
 */
package com.galletec.zingbusproduction.maintenance.viewIssues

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
import com.galletec.zingbusproduction.model.errorResp.ErrorResponse
import com.galletec.zingbusproduction.model.maintenance.viewIssues.Data
import com.galletec.zingbusproduction.model.maintenance.viewIssues.ViewIssuesResp
import com.galletec.zingbusproduction.server.RestClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ViewIssuesVM {

    val resp = MutableLiveData<ArrayList<Data>>()
    /**
     * True after an error status, a thrown exception or a network failure; false after a
     * successful parse, even if the filtered list is empty.
     */
    val noData=MutableLiveData<Boolean>()

    var startDate = ""
    var endDate = ""

    fun fetchCreatedIssueTripById(mActivity: Activity, busId: String) {

        val preferences = SPreferences()
        val map = HashMap<String, String>()
        map["busId"] = busId
        // Both dates are sent only when startDate is non-blank, and endDate is sent as is, so a
        // startDate of "" yields a map holding busId alone.
        if (startDate.isNotBlank()) {
            map["fromDate"] = startDate
            map["toDate"] = endDate
        }
        val mContext = mActivity

        // Offline, no dialog or request is made and neither LiveData changes.
        if (Connectivity.isConnected(mContext)) {
            UsedMethods.progressDialog(mActivity)
            val service = RestClient.getApiInterface()
            val call: Call<JsonObject?>? = service.fetchMaintenanceIssuesByBusId("Bearer " + preferences.getAccessToken(mActivity), map)
            call?.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        val mStatus = response.body()?.get("statusCode")?.asString
                        // Any status other than the three handled here dismisses the dialog but
                        // leaves resp and noData untouched.
                        if (mStatus.equals("ok", ignoreCase = true)) {

                            val CreatedIssuesResp = Gson().fromJson(response.body(), ViewIssuesResp::class.java)
                            noData.value=false

                            // Only issues that are neither rejected nor closed are shown
                            val data = java.util.ArrayList<Data>()
                            for (i in 0..(CreatedIssuesResp.data.size-1)){
                                if(!CreatedIssuesResp.data.get(i).status.equals("REJECTED",true) && !CreatedIssuesResp.data.get(i).status.equals("CLOSED",true)) {
                                    data.add(CreatedIssuesResp.data.get(i))
                                }
                            }
                            resp.value=data

                        } else if (mStatus.equals("error")) {
                            val errorResponse: ErrorResponse = Gson().fromJson(response.body(), ErrorResponse::class.java)
                            noData.value=true
                            Toast.makeText(mActivity, errorResponse.data, Toast.LENGTH_LONG).show()

                        } else if (mStatus.equals("expired", ignoreCase = true)) {

                            Toast.makeText(mActivity, "Session expired please login again", Toast.LENGTH_SHORT).show()
                            // Stored preferences are cleared before LoginActivity starts, and
                            // finishAffinity then closes this activity and those beneath it with
                            // the same affinity.
                            preferences.resetSharePreference(mActivity)
                            mActivity.apply {
                                val intent = Intent(mActivity, LoginActivity::class.java)
                                startActivity(intent)
                                finishAffinity()
                            }
                        }

                    } catch (e: Exception) {
                        noData.value=true
                        UsedMethods.dismissProgressDialog()
                    }
                }
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    noData.value=true
                    UsedMethods.dismissProgressDialog()

                }
            })
        } else {
            Toast.makeText(mContext, mActivity.getString(R.string.NetworkError), Toast.LENGTH_SHORT).show()
        }

    }
}
