/*
 * Robolectric tests for the authentication SDK. Each test resets the TasSDK singleton, points the
 * authorize URL at a local MockWebServer and sets the device's network through the
 * ConnectivityManager shadow. Success and error callbacks feed one queue that the tests poll,
 * since results can arrive from other threads. The paths covered are init and manifest errors, no
 * network, Wi-Fi with a cellular network supplied by the test, direct cellular with redirect
 * chains, and the callback URL handled by the SDK or by CustomTabMainActivity.
 */
package com.quatezo.tas_sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import auth.TasAuthHandler
import com.quatezo.tas_sdk.model.*
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import network.NetworkRequestCallback
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class TasSDKTest {
    private val app = RuntimeEnvironment.getApplication()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    private val cm = shadowOf(connectivity)
    private val server = MockWebServer()
    private val results = LinkedBlockingQueue<Any>()
    private val callback = AuthCallback({ results.add(it) }, { results.add(it) })
    private lateinit var sdk: TasSDK

    @Before fun setUp() {
        // Clears the private singleton so that getInstance() builds a fresh SDK and no init or
        // config from an earlier test carries over.
        TasSDK::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        sdk = TasSDK.getInstance()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After fun tearDown() = server.shutdown()

    private fun url(path: String) = server.url(path).toString()
    private fun init(config: TasConfig? = null, context: Context = app) =
        sdk.initSDK(context, config, object : AuthHandler { override fun getAuthorizeUrl() = url("/authorize") })
    /**
     * MockWebServer answers queued responses in order, so successive redirect() calls set up a
     * chain of hops.
     */
    private fun redirect(to: String) = server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", to))
    private fun next() = results.poll(10, TimeUnit.SECONDS)
    /**
     * Throws ClassCastException, failing the test, if a success arrived where an error was
     * expected.
     */
    private fun errorOf(e: Any?) = (e as TasException).let { it.code to it.message }
    private fun field(name: String) = TasSDK::class.java.getDeclaredField(name).apply { isAccessible = true }.get(sdk)

    // the device's cellular network; the JVM's own HTTP stack carries its connections
    private val cellular = object : Network(7) { override fun openConnection(url: URL) = url.openConnection() }

    /**
     * Gives the active network capabilities with only this transport. The tests show Wi-Fi leading
     * to a cellular network request and cellular going direct.
     */
    private fun onTransport(transport: Int) {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        cm.setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    private fun wifiAuthenticate(): NetworkRequestCallback {
        onTransport(NetworkCapabilities.TRANSPORT_WIFI)
        init()
        sdk.authenticate(callback)
        // On Wi-Fi the SDK registers a NetworkRequestCallback from its own thread. The test waits
        // for it and returns it so it can call onAvailable or onUnavailable itself; a read that
        // throws counts as not there yet.
        return waitFor { runCatching { cm.networkCallbacks.filterIsInstance<NetworkRequestCallback>().firstOrNull() }.getOrNull() }
    }

    private fun <T> waitFor(get: () -> T?): T {
        // Tries 400 times at 25 ms, about ten seconds in all; the return inside the inline repeat
        // leaves waitFor with the first non-null value.
        repeat(400) { get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    @Test fun initSdkReadsManifestAndFallsBack() {
        System.setProperty(TasAuthHandler.URL_PROPERTY, url("/a"))
        // With no config and no handler, initSDK falls back: the redirect URL comes from the
        // manifest, bypassSsl defaults to false, and the authorize URL comes from the system
        // property set above.
        sdk.initSDK(app, null, null)
        assertEquals("assistant://tas-callback", field("redirectUrlValue"))
        assertFalse((field("config") as TasConfig).bypassSsl)
        assertEquals(url("/a"), sdk.authHandler.getAuthorizeUrl())
        System.clearProperty(TasAuthHandler.URL_PROPERTY)
    }

    @Test fun authenticateNeedsInitThenManifestUrl() {
        assertEquals("InitSDK() method must be called before authenticate() method",
            assertThrows(Exception::class.java) { sdk.authenticate(callback) }.message)
        // Stripping every activity's metadata leaves initSDK working; the missing config is only
        // reported by authenticate.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).activities!!.forEach { it.metaData = null }
        init()
        assertEquals("Config in Android Manifest is wrong", assertThrows(Exception::class.java) { sdk.authenticate(callback) }.message)
    }

    @Test fun noNetworkGivesNetworkError() {
        cm.setActiveNetworkInfo(null)
        init()
        sdk.authenticate(callback)
        assertEquals(ExceptionCode.NetworkError, errorOf(next()).first)
    }

    @Test fun wifiForcesCellularAndFollowsRedirects() {
        // /authorize answers with a hop to /hop, and /hop answers with the callback URL, which
        // ends the chain with code c4.
        redirect(url("/hop"))
        redirect("assistant://tas-callback?code=c4&op_id=o")
        wifiAuthenticate().onAvailable(cellular)
        assertEquals("c4", (next() as TasAuthorizationDto).consentDetails.authorizationCode)
        // No second callback arrives within half a second, so the chain gives exactly one result.
        assertNull(results.poll(500, TimeUnit.MILLISECONDS))
        // The first recorded request is /authorize and the second is the hop.
        assertEquals("/hop", server.run { takeRequest(); takeRequest().path })
    }

    @Test fun wifiWithoutCellularDataGivesCellularDisable() {
        wifiAuthenticate().onUnavailable()
        assertEquals(ExceptionCode.CellularDisable, errorOf(next()).first)
    }

    @Test fun wifiServerErrorGivesUnknown() {
        // A 400 with a JSON body becomes Unknown, with the body's error value as the message.
        server.enqueue(MockResponse().setResponseCode(400).setBody("{\"error\":\"invalid_request\"}"))
        wifiAuthenticate().onAvailable(cellular)
        assertEquals(ExceptionCode.Unknown to "invalid_request", errorOf(next()))
    }

    @Test fun cellularBypassSslFollowsHopsWithOkHttp() {
        onTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        init(TasConfig(true, false, 3, null), activity)
        // Relative Location values resolve against the server address, as the absolute consent URL
        // expected below shows.
        redirect("/hop")
        redirect("/user-consent?id=1")
        sdk.authenticate(callback)
        // A chain that ends on an ordinary page rather than the callback URL is opened in
        // CustomTabMainActivity through the Activity passed as context. That is why the shadow of
        // that Activity is checked.
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(url("/user-consent?id=1"), started.getStringExtra(CustomTabMainActivity.EXTRA_URL))
        redirect("assistant://tas-callback?code=c5")
        // Each later authenticate call consumes the next queued response: the callback URL, then a
        // 500 giving Unknown, then a stopped server giving NetworkError.
        sdk.authenticate(callback)
        assertEquals("c5", (next() as TasAuthorizationDto).consentDetails.authorizationCode)
        server.enqueue(MockResponse().setResponseCode(500))
        sdk.authenticate(callback)
        assertEquals(ExceptionCode.Unknown, errorOf(next()).first)
        server.shutdown()
        sdk.authenticate(callback)
        assertEquals(ExceptionCode.NetworkError, errorOf(next()).first)
    }

    @Test fun cellularBypassSslStillChecksCertificates() {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        // The server presents a certificate that is never made trusted on the client side. The
        // handshake fails and the result is NetworkError even with this config, so the queued
        // callback URL is never reached.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        onTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false)
        init(TasConfig(true, false, 3, null))
        redirect("assistant://tas-callback?code=c6")
        sdk.authenticate(callback)
        assertEquals(ExceptionCode.NetworkError, errorOf(next()).first)
    }

    @Test fun handleRedirectUrlReachesAppCallbacks() {
        cm.setActiveNetworkInfo(null)
        init()
        sdk.authenticate(callback)
        next()
        // The callback from the failed authenticate stays registered, and the result arrives in
        // time for an immediate poll() with no timeout. The signature keeps its trailing "="
        // characters.
        sdk.handleRedirectUrl("assistant://tas-callback?code=c&op_id=o&user-consent-id=u&user-consent-signature=s==&state=x")
        val rest = mapOf("op_id" to "o", "user-consent-id" to "u", "user-consent-signature" to "s==", "state" to "x")
        // The DTO holds every query parameter, the same set without code, and the consent fields
        // picked out by name.
        assertEquals(TasAuthorizationDto(rest + ("code" to "c"), rest, ConsentDetailsDto("c", "o", "u", "s==")), results.poll())
        // Error values map to codes: user_not_found and access_denied have their own, and the
        // other value tested here gives Unknown.
        for ((error, code) in listOf("user_not_found" to ExceptionCode.UserNotFound,
                "access_denied" to ExceptionCode.ConsentDenied, "server_error" to ExceptionCode.Unknown)) {
            sdk.handleRedirectUrl("assistant://tas-callback?error=$error")
            assertEquals(code, errorOf(results.poll()).first)
        }
    }

    @Test fun customTabOpensUrlAndForwardsRedirect() {
        cm.setActiveNetworkInfo(null)
        init()
        sdk.authenticate(callback)
        next()
        val tab = Robolectric.buildActivity(CustomTabMainActivity::class.java,
            Intent(app, CustomTabMainActivity::class.java).putExtra(CustomTabMainActivity.EXTRA_URL, url("/user-consent"))).setup()
        assertEquals(url("/user-consent"), shadowOf(tab.get()).nextStartedActivity.dataString)
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("assistant://tas-callback?code=b7&op_id=o1")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest routes a browsable VIEW of the callback URL to CustomTabMainActivity, which
        // forwards it to the SDK; parameters that are absent come back as null.
        assertEquals(CustomTabMainActivity::class.java.name, app.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        Robolectric.buildActivity(CustomTabMainActivity::class.java, back).setup()
        assertEquals(ConsentDetailsDto("b7", "o1", null, null), (results.poll() as TasAuthorizationDto).consentDetails)
    }
}
