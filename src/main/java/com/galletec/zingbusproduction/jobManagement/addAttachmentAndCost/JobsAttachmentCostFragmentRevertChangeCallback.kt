/*
 * Handles the server's reply to a request that removes an item already added to a job's attachment
 * and cost screen. On "ok" it removes entry pos from both the edit list and the display list that
 * JobsAttachmentCostFragment keeps for the item's category. It then refreshes that category's
 * adapter and the fragment's visibility state. "error" shows the message from the reply, and
 * "expired" clears the saved session and sends the user to LoginActivity.
 */
package com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost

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

/**
 * itemType chooses which pair of lists is changed, and pos is the index removed from both lists of
 * that pair.
 */
class JobsAttachmentCostFragmentRevertChangeCallback (
    private val itemType : String,
    private val pos : Int,
    private val fragment : JobsAttachmentCostFragment,
    private val mActivity : Activity
) :Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        UsedMethods.dismissProgressDialog()
        // Shows the throwable's message, or its toString when the message is null.
        Toast.makeText(mActivity, t.localizedMessage ?: t.toString(), Toast.LENGTH_LONG).show()
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

        try {

            UsedMethods.dismissProgressDialog()

            // A null body or a missing field gives a null status; the nullable equals then matches
            // no branch, so only the dialog is dismissed.
            val statusCode = response.body()?.get("statusCode")?.asString

            if (statusCode.equals("ok", true)) {
                when(itemType){
                    "TYRE" -> {
                        // The same pos is removed from both lists so that they stay index-aligned.
                        JobsAttachmentCostFragment.addedTyreListForEdit.removeAt(pos)
                        JobsAttachmentCostFragment.addedTyres.removeAt(pos)
                        fragment.addedTyresAdapter?.notifyDataSetChanged()
                    }
                    "PART", "COMMONPART", "PARTNOSERIALNUMBER" -> {
                        JobsAttachmentCostFragment.addedPartsListForEdit.removeAt(pos)
                        JobsAttachmentCostFragment.addedParts.removeAt(pos)
                        fragment.addedPartsAdapter?.notifyDataSetChanged()
                    }

                    else -> {
                        JobsAttachmentCostFragment.addedAmenitiesListForEdit.removeAt(pos)
                        JobsAttachmentCostFragment.addedAmenities.removeAt(pos)
                        fragment.addedAmenitiesAdapter?.notifyDataSetChanged()
                    }
                }
                fragment.setAddedItemsVisibility()
            } else if (statusCode.equals("error")) {
                // Parses the whole body again as ErrorResponse, and its data field becomes the
                // toast text.
                val errorRespModel = Gson().fromJson(response.body(), ErrorResponse::class.java)
                Toast.makeText(mActivity, errorRespModel.data, Toast.LENGTH_LONG).show()
            } else if (statusCode.equals("expired", true)) {
                Toast.makeText(mActivity, mActivity.getString(R.string.session_expired), Toast.LENGTH_SHORT).show()
                fragment.sPreferences.resetSharePreference(mActivity)
                val intent = Intent(mActivity, LoginActivity::class.java)
                mActivity.startActivity(intent)
                // finishAffinity also closes the activities below this one in the task, so
                // pressing back after login does not return to this screen.
                mActivity.finishAffinity()
            }

        }catch (e:Exception){
            // Any exception while handling the reply, such as an out-of-range pos, ends here with
            // only the dialog dismissed.
            UsedMethods.dismissProgressDialog()
        }

    }
}
