/*
 * Collects remarks for rejecting the items named in list and sends them after a confirmation step.
 * Proceed checks that the remarks are not blank and that the network is up, then dismisses the
 * sheet and opens a full-screen confirmation dialog. Yes sends the list and remarks in one
 * authorised call while a shared progress dialog is shown. On an "ok" status the result goes out
 * as a RejectEvent on the default EventBus, and on an "error" status the server's message is shown
 * as a toast.
 */
package com.galletec.zingbusproduction.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.Connectivity
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.maintenance.viewIssues.RejectIssuesRequest
import com.galletec.zingbusproduction.model.RejectEvent
import com.galletec.zingbusproduction.model.errorResp.ErrorResponse
import com.galletec.zingbusproduction.server.RestClient

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mActivity, not the fragment's own context, backs the dialog, the toasts, the token lookup and
 * the progress dialog, because the sheet is already dismissed when they are used.
 */
class AddRejectRemarksBottomSheet(
    val mActivity: Context,
    val list: ArrayList<String>
) :
    BottomSheetDialogFragment() {

    private val sPreferences = SPreferences()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the sheet style to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dailog_rejected_remark, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val proceed = view.findViewById<RelativeLayout>(R.id.rlProceed)
        val remarks = view.findViewById<EditText>(R.id.etRemarks)
        val imageView = view.findViewById<ImageView>(R.id.imgClose)

        proceed.setOnClickListener {
            // Whitespace-only input such as "   " counts as blank and is refused.
            if (remarks.text.toString().isNullOrBlank())
                Toast.makeText(context, getString(R.string.please_enter_remarks), Toast.LENGTH_LONG)
                    .show()
            else {
                if (Connectivity.isConnected(mActivity)) {
                    // Dismissing first and then building the dialog on mActivity keeps the
                    // confirmation usable after this fragment is gone.
                    dismiss()
                    confirmationDialog(mActivity, remarks.text.toString())
                } else {
                    Toast.makeText(
                        mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }

        imageView.setOnClickListener {
            dismiss()
        }
    }

    private fun confirmationDialog(mContext: Context, remarks: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches are both blocked, so only Yes or No can close this
        // dialog.
        dialog.setCancelable(false)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.dialog_remarks_confirmation)

        dialog.findViewById<Button>(R.id.btnNo)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.btnYes)?.setOnClickListener {


            rejectJobsApi(
                RejectIssuesRequest(list, remarks)
            )
            // The call is asynchronous, so the dialog closes at once and the progress dialog takes
            // over.
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun rejectJobsApi(rejectIssuesRequest: RejectIssuesRequest) {
        Utility.progressDialog(mActivity)
        // The header takes the form "Bearer <token>", with the token read from preferences at call
        // time.
        RestClient.getApiInterface().rejectJobs("Bearer ${sPreferences.getAccessToken(mActivity)}",
             rejectIssuesRequest).enqueue(object :
            Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    // The progress dialog is dismissed first, so it closes even if the parsing
                    // below throws into the catch.
                    Utility.dismissProgressDialog()
                    // A null body or a missing statusCode gives null, which matches neither
                    // branch, so nothing is shown.
                    val status = response.body()?.get("statusCode")?.asString
                    // Matching "ok" ignores case, but matching "error" needs the exact lower-case
                    // text.
                    if ("ok".equals(status, true)){
                        EventBus.getDefault().post(RejectEvent())
                    }
                    else if ("error".equals(status, false)) {
                        // The same JSON body is parsed again as an ErrorResponse, and its data
                        // field becomes the toast text.
                        var errorResponse = Gson().fromJson(response.body(), ErrorResponse::class.java)
                        Toast.makeText(mActivity, errorResponse.data, Toast.LENGTH_LONG).show()
                    }
                } catch (e: java.lang.Exception) {
                    Toast.makeText(mActivity, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // On a transport failure only the progress dialog closes; no message is shown.
                Utility.dismissProgressDialog()
            }
        })
    }

    override fun onPause() {
        // Leaving the screen closes the sheet, and any remarks typed so far are lost.
        dismiss()
        super.onPause()
    }


}
