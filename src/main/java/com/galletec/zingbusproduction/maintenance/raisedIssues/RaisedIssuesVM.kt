/*
 * Loads raised maintenance issues from the server with the stored access token, and reports the
 * outcome through two LiveData fields that RaisedIssuesFragment observes. The statusCode in the
 * response picks the path: "ok" parses the body into RaisedIssuesResp and posts its data to list,
 * "error" sets noData and shows the server message in a toast, and "expired" clears preferences
 * and sends the user to LoginActivity. A network failure, or any exception while the response is
 * handled, posts an empty list instead. A progress dialog is shown before the call is queued and
 * is dismissed on every callback path.
 */
package com.galletec.zingbusproduction.maintenance.raisedIssues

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
import com.galletec.zingbusproduction.model.maintenance.raisedIssues.Data
import com.galletec.zingbusproduction.model.maintenance.raisedIssues.RaisedIssuesResp
import com.galletec.zingbusproduction.server.RestClient
import java.util.ArrayList
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RaisedIssuesVM {

    /**
     * The fragment observes this value; it is set to true only on an "error" response.
     */
    val noData = MutableLiveData<Boolean>()
    val list = MutableLiveData<ArrayList<Data>>()

    fun fetchMaintenanceIssue(
        mActivity: Activity,
        fromDate: String,
        toDate: String,
        isFilterSearch: Boolean
    ) {
        val spref = SPreferences()
        val map = HashMap<String, String>()

        // Without the filter flag the dates are ignored, and the request carries no date keys.
        if (isFilterSearch) {
            map["fromDate"] = fromDate
            map["toDate"] = toDate
        }

        // With no connection only a toast is shown; neither LiveData changes, so the screen keeps
        // what it showed before.
        if (!Connectivity.isConnected(mActivity)) {
            Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_SHORT)
                .show()
        } else {
            UsedMethods.progressDialog(mActivity)
            val call = RestClient.getApiInterface()
                .fetchMaintenanceIssues("Bearer ${spref.getAccessToken(mActivity)}", map)
            // Retrofit on Android runs the request off the main thread and delivers these
            // callbacks on the main thread, which lets them set LiveData.value directly.
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    try {
                        UsedMethods.dismissProgressDialog()
                        // A null body or a missing statusCode yields null, which matches none of
                        // the three values; no branch runs, and both LiveData fields stay
                        // unchanged.
                        if (response.body()?.get("statusCode")?.asString.equals("ok", true)) {
                            val respData =
                                Gson().fromJson(response.body(), RaisedIssuesResp::class.java)
                            // noData is set first, so the fragment hides the no-data view before
                            // the list observer refills the rows.
                            noData.value = false
                            list.value = respData.data as ArrayList<Data>
                        } else if (response.body()?.get("statusCode")?.asString.equals(
                                "error",
                                false
                            )
                        ) {
                            val respErr =
                                Gson().fromJson(
                                    response.body(),
                                    ErrorResponse::class.java
                                )
                            noData.value = true
                            Toast.makeText(mActivity, respErr.data, Toast.LENGTH_LONG).show()
                        } else if (response.body()?.get("statusCode")?.asString.equals(
                                "expired",
                                true
                            )
                        ) {
                            Toast.makeText(
                                mActivity,
                                "Session expired please login again",
                                Toast.LENGTH_SHORT
                            ).show()
                            // finishAffinity closes this activity and the ones below it in the
                            // task, so back cannot return here after login.
                            spref.resetSharePreference(mActivity)
                            val intent = Intent(mActivity, LoginActivity::class.java)
                            mActivity.startActivity(intent)
                            mActivity.finishAffinity()
                        }
                    } catch (e: Exception) {
                        // An empty list makes the fragment show its no-data view.
                        list.setValue(ArrayList<Data>())
                        UsedMethods.dismissProgressDialog()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    list.setValue(ArrayList<Data>())
                    UsedMethods.dismissProgressDialog()
                }
            })
        }
    }


}
