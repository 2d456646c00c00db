/*
 * Runs an authorization flow that prefers a cellular network: initSDK stores context, config and
 * handler and reads a redirect URL from activity meta-data, then authenticate chooses a transport
 * on a background thread. The forced-cellular path drives CellularNetworkManager and
 * OpenCheckCallback, passing handleRedirectUrl as the redirect hook; the other path follows
 * redirects by hand with OkHttp until a Location matches the redirect URL or a consent page.
 * handleRedirectUrl turns the final query into either a result for TasSDKPlugin.callback or an
 * error for authCallback.onError. initSDK must run before authenticate, and the error paths rely
 * on authCallback set by authenticate.
 */
package com.quatezo.tas_sdk

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Log

import auth.TasAuthHandler

import com.quatezo.tas_sdk.model.AuthCallback
import com.quatezo.tas_sdk.model.AuthHandler
import com.quatezo.tas_sdk.model.ExceptionCode
import com.quatezo.tas_sdk.model.TasConfig
import com.quatezo.tas_sdk.model.TasException

import java.net.URI
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.runBlocking

import network.CellularNetworkManager
import network.NetworkRequestCallback
import network.OpenCheckCallback

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import phoneinfo.TASPhoneInfoSingleton

import support.TASLog

/**
 * Process-wide singleton; obtain it through getInstance, since the constructor is private.
 */
class TasSDK private constructor() {
    private lateinit var context: Context
    /**
     * Meta-data name looked up on each declared activity to find the redirect URL the flow watches
     * for.
     */
    private val redirectUrlKey = "com.quatezo.tas_sdk.REDIRECT_URL"
    private lateinit var redirectUrlValue: String
    private lateinit var config: TasConfig
    /**
     * Set by initSDK and authenticate respectively; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authHandler: AuthHandler
    lateinit var authCallback: AuthCallback

    companion object {
        @Volatile
        private var instance: TasSDK? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second check inside
         * synchronized stops two racing threads from each building one.
         */
        fun getInstance(): TasSDK =
            instance ?: synchronized(this) {
                instance ?: TasSDK().also { instance = it }
            }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun initSDK(
        context: Context,
        config: TasConfig?,
        handler: AuthHandler?
    ) {
        TASLog.i().d("Start init SDK")
        this.context = context
        // A null config or handler falls back to a default TasConfig or TasAuthHandler.
        this.config = config ?: TasConfig()
        this.authHandler = handler ?: TasAuthHandler()
        val packageManager = context.packageManager
        // GET_META_DATA is what makes activity.metaData populated; an unknown package name throws
        // NameNotFoundException as declared.
        val packageInfo = packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA
        )
        val activities = packageInfo.activities

        // With several activities carrying the key, the last one wins; if activities have
        // meta-data but none has the key, the value becomes empty and authenticate rejects it;
        // with no meta-data at all it stays uninitialized, which authenticate rejects too.
        activities?.forEach { activity ->
            val metaData = activity.metaData
            if (metaData != null) {
                val redirectUrlValue = metaData.getString(redirectUrlKey)
                // a later activity without the key must not clear a value already found
                if (redirectUrlValue != null || !this::redirectUrlValue.isInitialized) {
                    this.redirectUrlValue = redirectUrlValue ?: ""
                }
            }
        }
        TASLog.i().d("Finish init SDK")
    }

    fun authenticate(callback: AuthCallback) {
        // Both checks throw synchronously on the caller's thread, before any network work starts.
        if (this::context.isInitialized.not()) {
            throw Exception("InitSDK() method must be called before authenticate() method")
        }
        if (!this::redirectUrlValue.isInitialized || redirectUrlValue.isEmpty()) {
            throw Exception("Config in Android Manifest is wrong")
        }
        authCallback = callback
        // The success callback is stored on the plugin so handleRedirectUrl can deliver the
        // authorization result there.
        TasSDKPlugin.callback = callback.onSuccess
        thread(start = true) {
            // Wi-Fi present uses forced cellular; cellular only on API 23+ uses forced cellular
            // when available, else OkHttp on API 28+ with bypassSsl, else BrokenPhone; cellular
            // below API 23 uses OkHttp directly; no network gives NetworkError. Outcomes arrive
            // only through callbacks.
            if (SdkUtils.isNetworkAvailable(context, "wifi")) {
                TASLog.i().d("Using WIFI")
                startForceCellular(this)
            } else if (SdkUtils.isNetworkAvailable(context, "cellular")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (SdkUtils.isForceCellularAvailable(context)) {
                        startForceCellular(this)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && config.bypassSsl) {
                        followAuthRedirects(this)
                    } else {
                        authCallback.onError?.invoke(
                            TasException(
                                ExceptionCode.BrokenPhone,
                                "Your device has broken WIFI"
                            )
                        )
                    }
                } else {
                    followAuthRedirects(this)
                }
            } else {
                authCallback.onError?.invoke(
                    TasException(
                        ExceptionCode.NetworkError,
                        "Network is not available"
                    )
                )
            }
        }
    }

    fun openCustomTab(url: String) {
        // Passes the URL to CustomTabMainActivity under its extra key, using the context stored by
        // initSDK.
        val mainIntent = Intent(context, CustomTabMainActivity::class.java)
        mainIntent.putExtra("CustomTabMainActivity.extra_url", url)
        context.startActivity(mainIntent)
    }

    fun handleRedirectUrl(url: String) {
        val uri = Uri.parse(url)
        // Splits the query by hand: "code=abc&state" gives code="abc" and state="", "a=b=c" gives
        // a="b=c" because of limit 2, and a repeated key keeps its last value.
        val queryParams = uri.query?.split("&") ?: listOf()
        val params: MutableMap<String, String> = HashMap()
        for (param in queryParams) {
            val keyValue = param.split("=", limit = 2)
            if (keyValue.size == 2) { // Ensure there's a key-value pair
                params[keyValue[0]] = keyValue[1]
            } else if (keyValue.size == 1) { // Handle cases where a key exists without a value
                params[keyValue[0]] = ""
            }
        }
        // A code takes priority over an error parameter; newParams is the same map without code.
        if (params["code"] != null) {
            val newParams = params.filterKeys { it != "code" }
            // Runs the plugin callback on the calling thread and blocks until it completes.
            runBlocking {
                val consentDetailsDto = ConsentDetailsDto(
                    authorizationCode = params["code"],
                    opId = params["op_id"],
                    consentId = params["user-consent-id"],
                    signature = params["user-consent-signature"],
                )
                val tasAuthorizationDto = TasAuthorizationDto(params, newParams, consentDetailsDto)
                TasSDKPlugin.callback?.invoke(tasAuthorizationDto)
            }
        } else if (params["error"] != null) {
            // Only user_not_found and access_denied map to specific codes; any other error value
            // reports Unknown, and a URL with neither code nor error is ignored.
            var errorCode = ExceptionCode.Unknown
            when (params["error"]) {
                "user_not_found" -> {
                    errorCode = ExceptionCode.UserNotFound
                }
                "access_denied" -> {
                    errorCode = ExceptionCode.ConsentDenied
                }
            }

            authCallback.onError?.invoke(TasException(errorCode))
        }
    }

    private fun startForceCellular(sdk: TasSDK) {
        TASLog.i().d("Using force cellular (Start with X)")
        val context = sdk.context
        // Reuses the shared phone-info object unless it is missing or was built for a different
        // context, in which case a new CellularNetworkManager is built for this one.
        synchronized(TASPhoneInfoSingleton) {
            var phoneInfo = TASPhoneInfoSingleton.instance
            if (phoneInfo == null || TASPhoneInfoSingleton.appContext != context) {
                val manager = CellularNetworkManager(context)
                TASPhoneInfoSingleton.appContext = context
                phoneInfo = TASPhoneInfoSingleton(manager)
            }
            TASPhoneInfoSingleton.instance = phoneInfo
        }
        TASLog.i().d("Request to: ${sdk.authHandler.getAuthorizeUrl()}")
        // Reads the instance again under the lock; the throw fires only if it was cleared between
        // the two blocks.
        val phoneInfo = synchronized(TASPhoneInfoSingleton) {
            TASPhoneInfoSingleton.instance
                ?: throw IllegalStateException(
                    TASPhoneInfoSingleton::class.java.simpleName + " is not initialized, call initializeSdk(...) first"
                )
        }
        val url = sdk.authHandler.getAuthorizeUrl()
        val callback: (Boolean) -> Unit = { isSuccess ->
            if (!isSuccess) {
                TASLog.i().d("审计埋点：第三次尝试请求失败")
            }
        }
        val onRedirect: (String) -> Unit = { location -> sdk.handleRedirectUrl(location) }

        val uri = URI(Uri.parse(url).buildUpon().build().toString())
        val manager = phoneInfo.networkManager
        // Result slot handed to OpenCheckCallback; it starts as an empty JSONObject so an
        // untouched result can be detected after the wait.
        val res = Ref.ObjectRef<JSONObject>()
        res.element = JSONObject()
        val traceLog = manager.traceLog
        synchronized(traceLog) {
            traceLog.logger.log(Log.DEBUG, "CellularNetworkManager", "Triggering open check url")
        }
        manager.prepare()
        val checkCallback = OpenCheckCallback(manager, res, uri, callback, onRedirect)
        try {
            // The lock is taken before requestNetwork and released only by await, so anything that
            // must hold it to signal the condition cannot do so before this thread waits; await
            // has no timeout, so the thread blocks until signalled.
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            lock.lock()
            manager.requestNetwork(
                intArrayOf(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                intArrayOf(NetworkCapabilities.TRANSPORT_CELLULAR),
                NetworkRequestCallback(lock, checkCallback, condition)
            )
            try {
                condition.await()
            } finally {
                lock.unlock()
            }
        } catch (e: Exception) {
            val message = "execute exception ${e.message}"
            synchronized(traceLog) {
                traceLog.logger.log(Log.ERROR, "CellularNetworkManager", message)
            }
            checkCallback.invoke(false)
        }

        // An empty result means nothing was written, so it becomes a generic sdk_error, which then
        // reaches onError as Unknown carrying that text.
        if (res.element.length() == 0) {
            res.element = JSONObject().apply {
                put("error", "sdk_error")
                put("error_description", "internal error")
            }
        }
        val error = res.element.optString("error")
        if (error.isNotEmpty()) {
            TASLog.i().d("Force cellular error: $error")
            // sdk_no_data_connectivity is the only error given its own code, CellularDisable;
            // anything else goes out as Unknown with the raw error string.
            when (error) {
                "sdk_no_data_connectivity" -> {
                    sdk.authCallback.onError?.invoke(TasException(ExceptionCode.CellularDisable))
                }

                else -> {
                    sdk.authCallback.onError?.invoke(TasException(ExceptionCode.Unknown, error))
                }
            }
        }
    }

    private fun followAuthRedirects(sdk: TasSDK) {
        TASLog.i().d("Using cellular (Start with OkHttp)")
        // Redirects are disabled so each Location can be inspected before deciding whether to
        // follow it.
        val client = OkHttpClient.Builder().followRedirects(false).build()

        var request = Request.Builder()
            .url(sdk.authHandler.getAuthorizeUrl())
            .build()
        try {
            while (true) {
                TASLog.i().d("Request to: ${request.url}")
                val response = client.newCall(request).execute()
                val statusCode = response.code
                val location = response.header("Location")
                // The body is never read; closing right after taking status and header frees the
                // connection for the next hop.
                response.close()

                TASLog.i().d("Result: code=$statusCode, location=$location")

                // Any non-redirect status, or a redirect without Location, ends the flow with
                // sdk_unexpected_response; a 200 reply, for example, stops here.
                if (statusCode !in listOf(301, 302, 303, 307, 308) || location == null) {
                    sdk.authCallback.onError?.invoke(TasException(ExceptionCode.Unknown, "sdk_unexpected_response"))
                    return
                }
                // Checked before the consent test, so a Location matching the redirect URL is
                // handled in-app even if it also contains user-consent; the match is a
                // case-insensitive substring test.
                if (location.contains(sdk.redirectUrlValue, ignoreCase = true)) {
                    sdk.handleRedirectUrl(location)
                    return
                }
                // The consent page opens in a custom tab, with Location resolved against the
                // current URL so relative locations work.
                if (location.contains("user-consent")) {
                    sdk.openCustomTab(request.url.resolve(location)!!.toString())
                    return
                }

                // Otherwise follow the hop; the loop has no hop limit and ends only at one of the
                // returns or an exception.
                request = request.newBuilder().url(request.url.resolve(location)!!).build()
            }
        } catch (e: Exception) {
            // Network errors and the !! on an unresolvable Location both land here and are
            // reported as NetworkError with the exception message.
            sdk.authCallback.onError?.invoke(
                TasException(
                    ExceptionCode.NetworkError,
                    e.localizedMessage ?: ""
                )
            )
        }
    }
}
