/*
 * Robolectric tests that drive MainActivity through its method channel. send() packs key/value
 * pairs into a MethodCall, hands it to the activity's engine with a reply object, and pumps the
 * main looper until the reply is done. Each test then reads the reply's value or error code. The
 * biometric key is deleted and the static prompt error code is reset around every test, since a
 * static field carries over between tests.
 */
package com.vtnet.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.biometric.BiometricPrompt;

import com.quatezo.tas_sdk.TasSDK;

import device.AndroidKeyStoreProvider;

import io.flutter.plugin.common.MethodCall;

import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelTest {
    private MainActivity activity;

    @Before
    public void start() {
        // addProvider leaves the list unchanged when a provider of the same name is already
        // installed, so running this before every test keeps a single copy.
        Security.addProvider(new AndroidKeyStoreProvider());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.deleteBiometricKey();
        // With errorCode 0 the prompt completes and getCredential returns the saved credential;
        // other values are set per test.
        BiometricPrompt.errorCode = 0;
    }

    @After
    public void stop() {
        activity.deleteBiometricKey();
        BiometricPrompt.errorCode = 0;
    }

    private M5.k send(String method, Object... keyValues) throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        // Arguments alternate name and value; an odd count throws on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) {
            arguments.put((String) keyValues[i], keyValues[i + 1]);
        }
        M5.k reply = new M5.k();
        activity.engine.send(MainActivity.CHANNEL, new MethodCall(method, arguments), reply);
        return await(reply);
    }

    private static M5.k await(M5.k reply) throws Exception {
        for (int i = 0; i < 1000 && !reply.done; i++) {
            // Idling the main looper runs whatever the activity posted to it, and the sleep gives
            // background threads time, about ten seconds in all.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply", reply.done);
        return reply;
    }

    @Test
    public void configureUrlStoresUrlOrAsksForOne() throws Exception {
        assertEquals(Boolean.TRUE, send("configureUrl", "url", "http://127.0.0.1:9/x").value);
        assertEquals("http://127.0.0.1:9/x", activity.authorizeUrl);
        assertEquals("ARGUMENT_ERROR", send("configureUrl").code);
        // An unknown method gets the reply's not-implemented answer, read here through toString().
        assertEquals("not implemented", send("unknownMethod").toString());
    }

    @Test
    public void savedCredentialComesBackThroughThePrompt() throws Exception {
        assertEquals("NO_DATA", send("getCredential").code);
        assertEquals(Boolean.FALSE, send("checkBiometricSetup").value);
        // Without a username the save is refused with false, not an error.
        assertEquals(Boolean.FALSE, send("saveCredential", "password", "p").value);
        // Non-ASCII text and colons in the password must survive the round trip that is read back
        // below.
        assertEquals(Boolean.TRUE, send("saveCredential", "username", "người", "password", "p:ss:ư").value);
        // The credential is kept under data_rsa_v3 in secure_prefs; its content is not checked
        // here.
        assertNotNull(activity.getSharedPreferences("secure_prefs", 0).getString("data_rsa_v3", null));
        assertEquals(Boolean.TRUE, send("checkBiometricSetup").value);

        M5.k first = new M5.k();
        activity.engine.send(MainActivity.CHANNEL, new MethodCall("getCredential", null), first);
        // The first call is not awaited, so its prompt is still open and a second call is turned
        // away at once with AUTH_IN_PROGRESS.
        assertEquals("AUTH_IN_PROGRESS", send("getCredential").code);
        Map<?, ?> credential = (Map<?, ?>) await(first).value;
        assertEquals("người", credential.get("username"));
        assertEquals("p:ss:ư", credential.get("password"));
        // The flag clears once the first reply is in, so the next call runs normally with no error
        // code.
        assertFalse(activity.authInProgress);
        assertNull(send("getCredential").code);
    }

    @Test
    public void promptErrorsReachTheReply() throws Exception {
        send("saveCredential", "username", "u", "password", "p");
        BiometricPrompt.errorCode = 10;
        assertEquals("USER_CANCELED", send("getCredential").code);
        BiometricPrompt.errorCode = 7;
        assertEquals("AUTH_FAILED", send("getCredential").code);
        BiometricPrompt.errorCode = 8;
        assertEquals("BIOMETRIC_KEY_INVALIDATED", send("getCredential").code);
        // After a key-invalidated error the setup reads as gone. A later getCredential, with the
        // same error code still set, gives AUTH_FAILED.
        assertEquals(Boolean.FALSE, send("checkBiometricSetup").value);
        assertEquals("AUTH_FAILED", send("getCredential").code);
    }

    @Test
    public void postOverCellularSendsBodyAndHeaders() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("ok"));
            server.enqueue(new MockResponse().setResponseCode(422).setBody("bad input"));
            server.start();
            Map<String, String> headers = new HashMap<>();
            headers.put("X-Token", "t1");
            String url = server.url("/post").toString();
            assertEquals("ok", send("postOverCellular", "url", url, "headers", headers, "postData", "a=1").value);
            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            assertEquals("t1", request.getHeader("X-Token"));
            assertEquals("a=1", request.getBody().readUtf8());
            // A 422 reply still comes back as the value, body included; only a failed connection
            // gives ERROR.
            assertEquals("bad input", send("postOverCellular", "url", url, "headers", headers, "postData", "x").value);
            server.shutdown();
            assertEquals("ERROR", send("postOverCellular", "url", url, "headers", headers, "postData", "x").code);
            // Without headers the call is rejected with ARGUMENT_ERROR.
            assertEquals("ARGUMENT_ERROR", send("postOverCellular", "url", url, "postData", "x").code);
        }
    }

    @Test
    public void initSdkAndAuthenticateReplyThroughBothCallbacks() throws Exception {
        assertEquals("ARGUMENT_ERROR", send("initSDK").code);
        assertEquals(Boolean.TRUE, send("initSDK", "url", "http://127.0.0.1:9/authorize").value);
        assertEquals("http://127.0.0.1:9/authorize", TasSDK.Companion.getInstance().authHandler.getAuthorizeUrl());
        // Robolectric's device is on cellular with no SIM feature: the SDK reports a broken phone
        M5.k reply = send("authenticate");
        assertEquals("BrokenPhone", reply.code);
        // Clearing done lets the same reply be awaited again. The SDK keeps the callback after
        // BrokenPhone, and handleRedirectUrl later delivers a success through it.
        reply.done = false;
        TasSDK.Companion.getInstance().handleRedirectUrl("assistant://tas-callback?code=c1&op_id=o");
        assertEquals("c1", ((Map<?, ?>) await(reply).value).get("code"));
    }
}
