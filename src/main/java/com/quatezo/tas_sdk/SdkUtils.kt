package com.quatezo.tas_sdk

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object SdkUtils {
    /** Whether the active network runs over [type]: "wifi" or "cellular". */
    fun isNetworkAvailable(context: Context, type: String): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        return when (type) {
            "wifi" -> caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            "cellular" -> caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            else -> false
        }
    }

    /** A cellular network can be requested only on a device with telephony. */
    fun isForceCellularAvailable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
}
