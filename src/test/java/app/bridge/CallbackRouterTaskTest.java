/*
 * Checks CallbackRouter's handlers by tag: forwarding values and errors to reply objects,
 * recording fetch status and time in the frc preferences, passing fetch and cache calls on,
 * reading a stream from a mock server, building library versions and instances from a container,
 * and delivering events once.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import java.net.InetAddress;
import java.util.*;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbackRouterTaskTest {
    static final Exception BOOM = new Exception("boom");
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("frc", 0);
    final List<Object> out = new ArrayList<>();

    static b3.p_2 failed(Exception e) { return new b3.p_2(false, null, e); }

    @Test
    public void tokenReply() {
        M5.k reply = new M5.k() {
            @Override public void success(Object v) { out.add(v); }
            @Override public void error(String code, String message, Object details) { Collections.addAll(out, code, message, details); }
        };
        // Tag 99 sends a value through success, and a failure through error with a fixed code, the
        // message and a details map. With no exception, the message is null and the details carry
        // the generic unknown-error text.
        CallbackRouter router = new CallbackRouter(new V5.f_2(), 99, reply);
        router.B(a.a_2.x("token"));
        router.B(failed(BOOM));
        router.B(failed(null));
        assertEquals(Arrays.asList("token", "firebase_messaging", "boom", Map.of("code", "unknown", "message", "boom"),
                "firebase_messaging", null, Map.of("code", "unknown", "message", "An unknown error has occurred.")), out);
    }

    @Test
    public void intentAndOutcomes() {
        Intent intent = new Intent();
        // Tag 0 passes the stored intent, not B's argument.
        new CallbackRouter((J4.h_2) out::add, 0, intent).B(null);
        S5.c_2 cb = new S5.c_2() {
            public void success(Object v) { out.add(v); }
            public void error(Throwable t) { out.add(t); }
        };
        new CallbackRouter(new S5.l(), 2, cb).B(a.a_2.x("v"));
        // Tag 2 passes "v", tag 4 adds null instead, and tag 11 passes the failure's exception.
        new CallbackRouter(new S5.l(), 4, cb).B(a.a_2.x("v"));
        new CallbackRouter(new S5.l(), 11, cb).B(failed(BOOM));
        assertEquals(Arrays.asList(intent, "v", null, BOOM), out);
    }

    @Test
    public void recordFetchStatus() {
        a5.k handler = new a5.k(new a5.p_2(prefs));
        b3.p_2 ok = a.a_2.x(null);
        // A success returns the same object, sets last_fetch_status to -1 and stores 1234 as the
        // fetch time. The failures below, built with Date(9), leave that time at 1234.
        assertSame(ok, new CallbackRouter(handler, 17, new Date(1234)).e(ok));
        assertEquals(-1, prefs.getInt("last_fetch_status", 0));
        CallbackRouter router = new CallbackRouter(handler, 17, new Date(9));
        // The throttled exception gives status 2, another exception gives 1, and no exception
        // leaves the stored 7 untouched.
        router.e(failed(new Z4.e_2("throttled")));
        assertEquals(2, prefs.getInt("last_fetch_status", 0));
        router.e(failed(BOOM));
        assertEquals(1, prefs.getInt("last_fetch_status", 0));
        prefs.edit().putInt("last_fetch_status", 7).apply();
        router.e(failed(null));
        assertEquals(7, prefs.getInt("last_fetch_status", 0));
        assertEquals(1234, prefs.getLong("last_fetch_time_in_millis", 0));
    }

    @Test
    public void fetchRequestsCache() {
        b3.p_2 next = a.a_2.x("next"), task = a.a_2.x(null);
        a5.k handler = new a5.k(new a5.p_2(prefs)) {
            @Override
            public b3.h_2 b(b3.h_2 t, long interval, Map<String, String> headers) {
                Collections.addAll(out, t, interval, headers);
                return next;
            }
        };
        HashMap<String, String> headers = new HashMap<>();
        // Tag 18 calls b with the task, an interval of 0 and the same headers map, and returns b's
        // task.
        assertSame(next, new CallbackRouter(handler, 18, headers).e(task));
        assertEquals(Arrays.asList(task, 0L, headers), out);

        J4.k requests = new J4.k();
        requests.runningTasks.put("key", task);
        requests.runningTasks.put("other", task);
        // Tag 1 removes only its own key from runningTasks and returns the task it got.
        assertSame(task, new CallbackRouter(requests, 1, "key").e(task));
        assertEquals(Collections.singleton("other"), requests.runningTasks.keySet());

        a5.e_2 cache = new a5.e_2();
        a5.g_2 config = new a5.g_2();
        // Tag 0 on the cache yields a task whose result is config, and cache.c.f() returns config
        // as well.
        b3.p_2 done = new CallbackRouter(cache, 0, config).K(null);
        assertSame(config, done.f());
        assertSame(config, cache.c.f());
    }

    @Test
    public void realtimeConnection() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("u1\nu2\n"));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setResponseCode(403).setBody("forbidden text"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        a5.p_2 metadata = new a5.p_2(prefs);
        // The state starts from e(3, new Date(5)); the first good stream resets the failure count
        // to 0 and the backoff end to -1.
        metadata.e(3, new Date(5));
        a5.n_2 client = new a5.n_2(new I2.a_2(), metadata, out::add, () -> { });
        // Each connect takes one queued response. A 200 body's lines reach the listener one by
        // one, and a 503 counts one failure with a future backoff end. A 403 reaches the listener
        // as an exception whose message is the body and whose status is 403.
        connect(client, server);
        assertEquals(Arrays.asList("u1", "u2"), out);
        assertEquals(0, prefs.getInt("num_failed_realtime_streams", -1));
        assertEquals(-1, prefs.getLong("realtime_backoff_end_time_in_millis", 0));
        connect(client, server);
        assertEquals(1, prefs.getInt("num_failed_realtime_streams", -1));
        assertTrue(prefs.getLong("realtime_backoff_end_time_in_millis", 0) > System.currentTimeMillis());
        connect(client, server);
        Z4.f_2 error = (Z4.f_2) out.get(2);
        assertEquals("forbidden text", error.getMessage());
        assertEquals(403, error.httpStatusCode);
        server.shutdown();
        client.e = true;
        connect(client, server);
    }

    static void connect(a5.n_2 client, MockWebServer server) throws Exception {
        // Tag 30 reads the connection given as the task's result. Afterwards the client's f and g
        // must be null.
        new CallbackRouter(client, 30, a.a_2.x(server.url("/").url().openConnection())).e(null);
        assertNull(client.f);
        assertNull(client.g);
    }

    @Test
    public void versionsAndFactory() {
        Application app = RuntimeEnvironment.getApplication();
        d4.r_2 container = type -> app;
        assertEquals(String.valueOf(app.getApplicationInfo().minSdkVersion), version(container, 1));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", version(container, 2));
        assertEquals("", version(container, 3));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "my store/1");
        // Kind 1 gives minSdkVersion as text, and kind 2 gives "watch" once that feature is set.
        // Kind 3 replaces spaces and slashes in the installer name, so "my store/1" becomes
        // "my_store_1", and gives an empty string when none is set.
        assertEquals("my_store_1", version(container, 3));
        // Tag 5 runs the factory against the container, which here returns the Application.
        assertEquals(app, new CallbackRouter("lib", 5, new d4.b_2(c -> c.a(Application.class))).d(container));
    }

    static String version(d4.r_2 container, int kind) {
        Y4.a_2 libraryVersion = (Y4.a_2) new CallbackRouter("lib", 14, new W3.h_2(kind)).d(container);
        assertEquals("lib", libraryVersion.libraryName);
        return libraryVersion.version;
    }

    @Test
    public void notifyBothAndDeliverOnce() {
        D4.b_2 pr = new D4.b_2();
        // b calls the owner first and then the payload, each with the same argument.
        new CallbackRouter((D4.a_2) p -> out.add("owner" + (p == pr)), 0, (D4.a_2) p -> out.add("payload" + (p == pr))).b(pr);
        assertEquals(Arrays.asList("ownertrue", "payloadtrue"), out);
        Z5.d_2 gate = new Z5.d_2();
        CallbackRouter router = new CallbackRouter(gate, 0, (T5.h_2) out::add);
        Z5.g_2 first = new Z5.g_2(), dropped = new Z5.g_2(), again = new Z5.g_2();
        router.deliverOnce(first);
        // The second delivery is dropped; once gate.c is set to true, the next one goes through.
        router.deliverOnce(dropped);
        gate.c.set(true);
        router.deliverOnce(again);
        assertEquals(Arrays.asList(first, again), out.subList(2, 4));
    }
}
