/*
 * Handles the server's reply to a request that reverts one saved stock-out item. The item is
 * removed from StockOutFragment's shared lists only when the server answers "ok". Every path
 * closes the progress dialog that was opened before the request. pos and itemType are fixed when
 * the request is made, and they choose which pair of lists loses an entry.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galletec.zingbusproduction.LoginActivity
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.UsedMethods
import com.galletec.zingbusproduction.model.errorResp.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RevertChangeCallback(private val itemType: String, private val pos: Int, private val fragment: StockOutFragment, private val activity: Activity):
    Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        try {
            UsedMethods.dismissProgressDialog()
            // A missing body or statusCode gives null, which matches no branch, so only the dialog
            // is closed.
            val statusCode = response.body()?.get("statusCode")?.asString

            if (statusCode.equals("ok", ignoreCase = true)) {
                // The edit list and the display list share indexes, so pos is removed from both.
                // The three part types use one pair of lists, and any other itemType uses the
                // amenity lists.
                if (itemType == "TYRE") {
                    StockOutFragment.addedTyreListForEdit.removeAt(pos)
                    StockOutFragment.addedTyres.removeAt(pos)
                    fragment.addedTyresAdapter?.notifyDataSetChanged()
                } else if (itemType == "PART" ||
                    itemType == "COMMONPART" ||
                    itemType == "PARTNOSERIALNUMBER") {
                    StockOutFragment.addedPartsListForEdit.removeAt(pos)
                    StockOutFragment.addedParts.removeAt(pos)
                    fragment.addedPartsAdapter?.notifyDataSetChanged()
                } else {
                    StockOutFragment.addedAmenitiesListForEdit.removeAt(pos)
                    StockOutFragment.addedAmenities.removeAt(pos)
                    fragment.addedAmenitiesAdapter?.notifyDataSetChanged()
                }
                fragment.setAddedItemsVisibility()
            } else if (statusCode == "error") {
                val errorResponse =
                    Gson().fromJson(response.body(), ErrorResponse::class.java)
                Toast.makeText(activity, errorResponse.data, Toast.LENGTH_LONG).show()

            } else if (statusCode.equals("expired", ignoreCase = true)) {
                Toast.makeText(activity, activity.getString(R.string.session_expired), Toast.LENGTH_SHORT).show()
                fragment.sPreferences.resetSharePreference(activity)
                val toLogin = Intent(activity, LoginActivity::class.java)
                activity.startActivity(toLogin)
                activity.finishAffinity()
            }
        }catch (e: Exception){
            UsedMethods.dismissProgressDialog()
        }
    }

    /**
     * Shows the throwable's message, or its string form when it has none.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        UsedMethods.dismissProgressDialog()
        Toast.makeText(activity, t.localizedMessage ?: t.toString(), Toast.LENGTH_LONG).show()
    }

}
