/*
 * check follows the redirect chain of uri hop by hop over the given network and ends by calling
 * callback, which gets true only when a Location contains the app's redirect URL. Every path
 * through check sets res.element before callback is called. invoke(false) covers the case where no
 * network was offered.
 */
package network

import android.content.pm.PackageManager
import android.net.Network
import android.util.Log
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Requests the authorize URL over a given network, following redirects by hand, until one leads to the
 * app's redirect URL (kept in [res] and handed to [onRedirect]); any other end is written into [res] as an error.
 */
class OpenCheckCallback(
    private val manager: CellularNetworkManager,
    private val res: Ref.ObjectRef<JSONObject>,
    private val uri: URI,
    private val callback: (Boolean) -> Unit,
    private val onRedirect: (String) -> Unit,
) : (Boolean) -> Unit {

    /** `false` records that no data connection could be had. */
    override fun invoke(success: Boolean) {
        if (!success) fail("sdk_no_data_connectivity", "no cellular data connectivity")
        callback(success)
    }

    fun check(network: Network) {
        try {
            val redirectUrl = appRedirectUrl()
            var url = uri.toURL()
            // repeat is inline, so each return inside it leaves check and skips the
            // callback(false) at the end.
            repeat(MAX_HOPS) {
                val conn = network.openConnection(url) as HttpURLConnection
                try {
                    // Redirects are followed by hand so that each Location can be checked before
                    // it is requested.
                    conn.instanceFollowRedirects = false
                    conn.connectTimeout = TIMEOUT_MS
                    conn.readTimeout = TIMEOUT_MS
                    val code = conn.responseCode
                    val location = conn.getHeaderField("Location")
                    manager.traceLog.logger.log(Log.DEBUG, TAG, "open check $url: $code $location")
                    // A non-3xx status, or a 3xx without Location, ends the chain. A 403 whose
                    // body is JSON with an error key keeps that JSON in res, while a 200 HTML page
                    // becomes sdk_unexpected_response "HTTP 200".
                    if (code !in 300..399 || location == null) {
                        val body = (if (code >= 400) conn.errorStream else conn.inputStream)
                            ?.bufferedReader()?.use { it.readText() }
                        // A missing body parses as an empty string, which JSONObject rejects, so
                        // runCatching yields null.
                        val serverError = runCatching { JSONObject(body ?: "") }.getOrNull()
                        if (serverError != null && serverError.has("error")) res.element = serverError
                        else fail("sdk_unexpected_response", "HTTP $code")
                        callback(false)
                        return
                    }
                    // The match is a case-insensitive substring test. With no redirect URL
                    // declared nothing matches, and the chain runs out after MAX_HOPS.
                    if (!redirectUrl.isNullOrEmpty() && location.contains(redirectUrl, ignoreCase = true)) {
                        res.element = JSONObject().put("redirect_url", location)
                        onRedirect(location)
                        callback(true)
                        return
                    }
                    // Relative Locations resolve against the current URL, so "/next" keeps the
                    // scheme and host of the hop that sent it.
                    url = URL(url, location)
                } finally {
                    conn.disconnect()
                }
            }
            fail("sdk_too_many_redirects", "more than $MAX_HOPS redirects")
        } catch (e: Exception) {
            fail("sdk_connection_error", e.toString())
        }
        callback(false)
    }

    /** The redirect URL the app declares in its manifest, as TasSDK reads it. */
    private fun appRedirectUrl(): String? {
        val context = manager.context
        val info = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA
        )
        return info.activities?.firstNotNullOfOrNull { it.metaData?.getString(REDIRECT_URL_KEY) }
    }

    private fun fail(error: String, description: String) {
        res.element = JSONObject().put("error", error).put("error_description", description)
    }

    companion object {
        private const val TAG = "OpenCheckCallback"
        private const val REDIRECT_URL_KEY = "com.quatezo.tas_sdk.REDIRECT_URL"
        private const val MAX_HOPS = 10
        private const val TIMEOUT_MS = 15_000
    }
}
