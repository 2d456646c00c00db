/*
 * Handles one network request at a time. requestNetwork builds a NetworkRequest from the
 * capability and transport lists and keeps its callback in pending. prepare() unregisters that
 * callback, which releases the network. TraceLog and Logger send warnings to the Android log.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.util.Log

/** Requests networks of given capabilities and transports (the cellular one for the open check). */
class CellularNetworkManager(val context: Context) {
    val traceLog = TraceLog()
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var pending: ConnectivityManager.NetworkCallback? = null

    /** Releases the network kept by the previous request, if any. */
    fun prepare() {
        // pending is cleared first, so a second prepare() does nothing even if unregistering
        // failed.
        val previous = pending ?: return
        pending = null
        try {
            // A callback that is not registered makes this throw IllegalArgumentException, which
            // is only logged.
            connectivityManager.unregisterNetworkCallback(previous)
        } catch (e: IllegalArgumentException) {
            traceLog.logger.log(Log.WARN, TAG, "unregister: ${e.message}")
        }
    }

    fun requestNetwork(capabilities: IntArray, transports: IntArray, callback: ConnectivityManager.NetworkCallback) {
        val builder = NetworkRequest.Builder()
        capabilities.forEach { builder.addCapability(it) }
        transports.forEach { builder.addTransportType(it) }
        // Only the latest callback is kept, so prepare() belongs before each new request.
        pending = callback
        // The timeout overload exists from API 26; older devices request without a deadline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // onUnavailable comes when no such network appears in time
            connectivityManager.requestNetwork(builder.build(), callback, REQUEST_TIMEOUT_MS)
        } else {
            connectivityManager.requestNetwork(builder.build(), callback)
        }
    }

    class TraceLog {
        val logger = Logger()
    }

    class Logger {
        fun log(priority: Int, tag: String, msg: String) {
            Log.println(priority, tag, msg)
        }
    }

    companion object {
        private const val TAG = "CellularNetworkManager"
        const val REQUEST_TIMEOUT_MS = 10_000
    }
}
