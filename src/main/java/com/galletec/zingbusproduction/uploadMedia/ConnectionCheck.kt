/*
 * Returns false when the connectivity service or the active network is missing, and true only when
 * the active network reports that it is connected.
 */
package com.galletec.zingbusproduction.uploadMedia

import android.content.Context
import android.net.ConnectivityManager

/**
 * True when the active network is connected.
 */
class ConnectionCheck(private val context: Context) {
    fun isNetworkConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
