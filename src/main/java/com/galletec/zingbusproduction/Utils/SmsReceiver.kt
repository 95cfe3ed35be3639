/*
 * Handles SMS Retriever broadcasts and hands the result to one registered listener. On a
 * successful retrieval it scans the message for the first run of four digits and passes that code,
 * or null when none is found, to onOTPReceived. On a timeout it calls onOTPTimeOut instead. The
 * listener must be set through setOTPListener before the broadcast arrives, or the result is
 * dropped.
 */
package com.galletec.zingbusproduction.Utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Pattern

class SmsReceiver : BroadcastReceiver() {

    /**
     * Stays null until setOTPListener is called; while it is null, both outcomes are silently
     * ignored.
     */
    private var otpListener: OTPReceiveListener? = null

    fun setOTPListener(otpListener: OTPReceiveListener?) {
        this.otpListener = otpListener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            if (extras != null) {
                // The status code chooses the branch below; any code other than SUCCESS or TIMEOUT
                // is ignored.
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status

                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        //Get SMS message contents
                        val otp = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)

                        if (otp != null) {

                            // The first four-digit group in the message is taken as the OTP
                            val p = Pattern.compile("(\\d{4})")
                            val m = p.matcher(otp)

                            // Stays null when the message has no four-digit run, and the listener
                            // is still called with that null.
                            var code : String? = null

                            // find stops at the first match, so "Code 123456 sent" yields "1234",
                            // because the pattern takes the first four digits of a longer run.
                            if (m.find())
                                code = m.group(0)
                            if ( otpListener !=  null &&  otpListener !=  null)
                                otpListener!!.onOTPReceived(code)

                        }
                    }

                    CommonStatusCodes.TIMEOUT -> if ( otpListener !=  null &&  otpListener !=  null)
                        otpListener!!.onOTPTimeOut()
                }
            }
        }
    }


    interface OTPReceiveListener {

        fun onOTPReceived(otp: String?)

        fun onOTPTimeOut()

    }

}
