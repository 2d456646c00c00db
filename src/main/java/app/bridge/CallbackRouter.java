/*
 * Routes many unrelated callbacks through one class: each instance keeps an owner, a payload and
 * an integer tag fixed at construction, and each interface method casts owner and payload to the
 * types it expects. Several methods switch on the tag to pick a branch, while others run the same
 * code for any tag, so the tag only matters for the method it was built for. The branches forward
 * task outcomes to result objects, record fetch status, read and delete stored events with their
 * metadata, build per-track info lists with a viewport size limit, produce platform info values
 * and timed component factories, and answer a Flutter method channel for biometric credentials,
 * URL setup, cellular POSTs and SDK sign-in. Callers must pair owner and payload types with the
 * tag and method they will invoke, or the casts fail with ClassCastException.
 */
package app.bridge;

import D3.T_2;

import J4.h_2;
import J4.k;

import S1.h0_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Trace;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Base64;
import android.util.Log;

import androidx.biometric.BiometricPrompt;

import com.google.firebase.FirebaseCommonRegistrar;
import com.quatezo.tas_sdk.TasSDK;
import com.quatezo.tas_sdk.model.AuthCallback;
import com.quatezo.tas_sdk.model.TasConfig;
import com.vtnet.assistant.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.biometric.BiometricAuthCallback;
import app.biometric.HttpPostTask;
import app.biometric.ResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

import q1.g0_2;
import q1.j0_2;

/**
 * Every interface method reads only the three final fields, so one instance can be handed out as
 * any of these callback types, but only the method matching its tag gives a meaningful result.
 */
public final class CallbackRouter implements b3.c_2, b3.a_2, d4.d_2, b3.g_2, D4.a_2, n1.b_2, m1.f_2, n2.k, q2.f_2, MethodChannel.MethodCallHandler {
    /**
     * Chooses the branch in B, e, execute, c and d; K, a, apply, b, deliverOnce and onMethodCall
     * ignore it.
     */
    public final int tag;
    public final Object owner;
    public final Object payload;

    public CallbackRouter(Object owner, int tag, Object payload) {
        this.tag = tag;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // b3.c_2
    public final void B(b3.h_2 task) {
        // Stays null unless the task failed with a non-null exception, and is then used as the
        // error message.
        String message = null;
        switch (this.tag) {
            case 0:
                ((h_2) this.owner).a((Intent) this.payload);
                return;
            case 2: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.c(task, callback);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.c(task, callback);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.b(task, callback);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.c(task, callback);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.c(task, callback);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.b(task, callback);
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.c(task, callback);
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.c(task, callback);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.c(task, callback);
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(task, "task");
                S5.c_2 callback = (S5.c_2) this.payload;
                ((S5.l) this.owner).getClass();
                S5.l.c(task, callback);
                return;
            }
            // Success sends the task value; failure sends an error with code firebase_messaging
            // and a details map whose own code is always unknown.
            default:
                ((V5.f_2) this.owner).getClass();
                boolean successful = task.h();
                M5.k result = (M5.k) this.payload;
                if (successful) {
                    result.success(task.f());
                    return;
                }
                Throwable exception = task.e();
                if (exception != null) {
                    message = exception.getMessage();
                }
                HashMap errorMap = new HashMap();
                errorMap.put("code", "unknown");
                // With a null exception the top-level message is null, while the details map still
                // carries the fixed fallback text.
                if (exception != null) {
                    errorMap.put("message", exception.getMessage());
                } else {
                    errorMap.put("message", "An unknown error has occurred.");
                }
                result.error("firebase_messaging", message, errorMap);
                return;
        }
    }

    /**
     * Used by tag 17 of e. Success stores one status value plus the payload Date as the fetch
     * time; a Z4.e_2 exception stores a second value and any other exception a third. A failed
     * task with no exception writes nothing. The same task is returned in every case, so the chain
     * continues with the original outcome.
     */
    private final Object recordFetchStatus(b3.h_2 task) {
        a5.k fetchHandler = (a5.k) this.owner;
        Date date = (Date) this.payload;
        fetchHandler.getClass();
        if (task.h()) {
            a5.p_2 metadata = fetchHandler.g;
            // Writes hold the lock object metadata.b so concurrent status updates to the same
            // preferences do not interleave; apply() commits the edit asynchronously.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            return task;
        }
        Exception e = task.e();
        if (e == null) {
            return task;
        }
        if (!(e instanceof Z4.e_2)) {
            a5.p_2 metadata2 = fetchHandler.g;
            synchronized (metadata2.b) {
                metadata2.a.edit().putInt("last_fetch_status", 1).apply();
            }
            return task;
        }
        a5.p_2 metadata3 = fetchHandler.g;
        synchronized (metadata3.b) {
            metadata3.a.edit().putInt("last_fetch_status", 2).apply();
        }
        return task;
    }

    @Override // b3.a_2
    public final b3.p_2 K(Object obj) {
        a5.e_2 cache = (a5.e_2) this.owner;
        a5.g_2 config = (a5.g_2) this.payload;
        synchronized (cache) {
            cache.c = a.a_2.x(config);
        }
        return a.a_2.x(config);
    }

    /**
     * The generic cast is erased, so any Throwable, checked or not, leaves the method unchanged;
     * the RuntimeException return type lets callers write throw sneakyThrow(th) so the compiler
     * sees the branch end. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override // q2.f_2
    public final void a(j0_2 listener) {
        listener.t(((g0_2) this.owner).h, (n2.s_2) this.payload);
    }

    @Override // m1.f_2
    public final Object apply(Object obj) {
        int remaining;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        m1.h_2 store = (m1.h_2) this.owner;
        m1.a_2 config = store.d;
        int limit = config.b;
        f1.j_2 transportContext = (f1.j_2) this.payload;
        ArrayList events = store.d(database, transportContext, limit);
        for (c1.d_2 priority : c1.d_2.values()) {
            // The left test short-circuits, so remaining is only computed for priorities other
            // than the context's own.
            if (priority != transportContext.c && (remaining = config.b - events.size()) > 0) {
                events.addAll(store.d(database, transportContext.b(priority), remaining));
            }
        }
        HashMap map = new HashMap();
        // Event ids 3, 7 and 9 produce event_id IN (3,7,9); the comma is added only between ids.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            sb.append(((m1.b_2) events.get(index)).a);
            if (index < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            if (cursor.moveToNext()) {
                do {
                    long eventId = cursor.getLong(0);
                    // Groups metadata rows by event id, creating a set the first time an id is
                    // seen.
                    Set set = (Set) map.get(eventId);
                    if (set == null) {
                        set = new HashSet();
                        map.put(eventId, set);
                    }
                    set.add(new m1.g_2(cursor.getString(1), cursor.getString(2)));
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        // ListIterator.set replaces events in place, so order and count stay as read; events
        // without metadata rows are left as they were.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            m1.b_2 event = (m1.b_2) listIterator.next();
            if (map.containsKey(event.a)) {
                f1.h_2 builder = event.c.c();
                long eventId = event.a;
                for (m1.g_2 metadata : (Set<m1.g_2>) map.get(eventId)) {
                    builder.a(metadata.a, metadata.b);
                }
                // The rebuilt event keeps its id and b field and takes c from the builder that now
                // holds every name and value pair.
                listIterator.set(new m1.b_2(eventId, event.b, builder.b()));
            }
        }
        return events;
    }

    @Override // D4.a_2
    public final void b(D4.b_2 provider) {
        ((D4.a_2) this.owner).b(provider);
        ((D4.a_2) this.payload).b(provider);
    }

    @Override // b3.g_2
    public final Object e(b3.h_2 task) {
        try {
            switch (this.tag) {
                // Removes the key from the owner's runningTasks while holding the owner's lock and
                // returns the task unchanged.
                case 1: {
                    k requests = (k) this.owner;
                    String key = (String) this.payload;
                    synchronized (requests) {
                        requests.runningTasks.remove(key);
                    }
                    return task;
                }
                case 17:
                    return recordFetchStatus(task);
                case 18:
                    // Passes the task, zero and the payload map to the owner's b and returns its
                    // result.
                    HashMap map = (HashMap) this.payload;
                    return ((a5.k) this.owner).b(task, 0L, map);
                default:
                    // The payload task is expected to yield an HttpURLConnection. A 200 response
                    // sets c to 8 under the client lock, calls q.e and starts the object built by
                    // j; every outcome then goes through the finally block, which decides between
                    // retrying and reporting.
                    b3.p_2 connectionTask = (b3.p_2) this.payload;
                    a5.n_2 realtimeClient = (a5.n_2) this.owner;
                    I2.a_2 clock = realtimeClient.p;
                    InputStream inputStream = null;
                    InputStream errorStream = null;
                    Integer responseCode = null;
                    try {
                        // Turning a failed connection task into an IOException sends it down the
                        // same catch path as I/O errors from the connection itself.
                        if (!connectionTask.h()) {
                            throw new IOException(connectionTask.e());
                        }
                        realtimeClient.f = (HttpURLConnection) connectionTask.f();
                        responseCode = realtimeClient.f.getResponseCode();
                        inputStream = realtimeClient.f.getInputStream();
                        errorStream = realtimeClient.f.getErrorStream();
                        // Non-200 codes skip this block but keep responseCode set, which the retry
                        // decision below depends on.
                        if (responseCode == 200) {
                            synchronized (realtimeClient) {
                                realtimeClient.c = 8;
                            }
                            realtimeClient.q.e(0, a5.p_2.f);
                            realtimeClient.g = realtimeClient.j(realtimeClient.f);
                            realtimeClient.g.c();
                        }
                    } catch (IOException e) {
                        // When e is set the failure only sets c to 8; otherwise it is logged and
                        // left to the retry logic.
                        if (realtimeClient.e) {
                            synchronized (realtimeClient) {
                                realtimeClient.c = 8;
                            }
                        } else {
                            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                        }
                    } finally {
                        // The streams are passed on even when still null because the failure came
                        // before they were read.
                        realtimeClient.b(inputStream, errorStream);
                        synchronized (realtimeClient) {
                            realtimeClient.b = false;
                        }
                        // retry unless in background or the status code is not retryable
                        boolean retry = !(realtimeClient.e || (responseCode != null && !a5.n_2.d(responseCode)));
                        // With a null responseCode and e false, retry is true, so k runs with the
                        // current time and, because the next condition needs retry false, h also
                        // runs.
                        if (retry) {
                            // The getClass call only rejects a null clock; the time itself comes
                            // from System.currentTimeMillis.
                            clock.getClass();
                            realtimeClient.k(new Date(System.currentTimeMillis()));
                        }
                        // If d returns false for 403 and e is false, retry is false, the message
                        // is replaced by text read from a fresh error stream, and g receives a
                        // Z4.f_2 carrying 403.
                        if (!retry && responseCode != null && responseCode.intValue() != 200) {
                            String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                            if (responseCode.intValue() == 403) {
                                message = a5.n_2.f(realtimeClient.f.getErrorStream());
                            }
                            realtimeClient.g(new Z4.f_2(message, responseCode.intValue(), 0));
                        } else {
                            realtimeClient.h();
                        }
                    }
                    // Both fields are cleared after each attempt, so the next call starts with no
                    // connection or started object.
                    realtimeClient.f = null;
                    realtimeClient.g = null;
                    return a.a_2.x(null);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // n1.b_2
    public final Object execute() {
        switch (this.tag) {
            case 22:
                m1.h_2 store = (m1.h_2) ((l1.i_2) this.owner).c;
                store.getClass();
                Iterable<m1.b_2> iterable = (Iterable) this.payload;
                // An empty iterable returns before any statement is built or compiled.
                if (!iterable.iterator().hasNext()) {
                    return null;
                }
                store.a().compileStatement("DELETE FROM events WHERE _id in " + m1.h_2.g(iterable)).execute();
                return null;
            default:
                l1.i_2 uploader = (l1.i_2) this.owner;
                uploader.getClass();
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) this.payload).entrySet()) {
                    // The int count is widened to long for the e call.
                    long count = entry.getValue().intValue();
                    ((m1.h_2) uploader.i).e(count, i1.c_2.INVALID_PAYLOD, entry.getKey());
                }
                return null;
        }
    }

    /**
     * compareAndSet(true, false) lets only one caller deliver while the owner's flag is true;
     * later or concurrent calls see false and drop the event until something sets the flag back to
     * true.
     */
    public final void deliverOnce(Z5.g_2 event) {
        T5.h_2 sink = (T5.h_2) this.payload;
        if (((Z5.d_2) this.owner).c.compareAndSet(true, false)) {
            sink.c(event);
        }
    }

    @Override // n2.k
    public final T_2 c(int groupIndex, h0_2 trackGroup, int[] formatSupport) {
        switch (this.tag) {
            case 25: {
                // The payload holds one value per group, read at this group's index.
                int mixedMimeTypeSupport = ((int[]) this.payload)[groupIndex];
                n2.g_2 parameters = (n2.g_2) this.owner;
                int viewportWidth = parameters.z;
                int viewportHeight;
                // Stays at Integer.MAX_VALUE when the viewport width or height is unset, which
                // marks every format as within the viewport below.
                int maxPixels = Integer.MAX_VALUE;
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.A) != Integer.MAX_VALUE) {
                    // This pass finds the smallest pixel count among formats whose size reaches at
                    // least 98 percent of the viewport-fitted size; formats with a non-positive
                    // width or height are skipped.
                    for (int i = 0; i < trackGroup.a; i++) {
                        q1.K_2 format = trackGroup.c[i];
                        int width = format.H;
                        if (width > 0) {
                            int height = format.I;
                            if (height > 0) {
                                int maxWidth;
                                int maxHeight;
                                // swap the viewport when the orientation of the format differs
                                if (parameters.B && (width > height) != (viewportWidth > viewportHeight)) {
                                    maxWidth = viewportHeight;
                                    maxHeight = viewportWidth;
                                } else {
                                    maxWidth = viewportWidth;
                                    maxHeight = viewportHeight;
                                }
                                // Comparing the cross products picks which viewport side bounds
                                // the fit. For 1920x1080 into 1280x720 both products are 1382400,
                                // so the first branch keeps x at 1280 and derives y from 1382400
                                // and 1920.
                                int scaledWidth = width * maxHeight;
                                int scaledHeight = height * maxWidth;
                                Point point;
                                if (scaledWidth >= scaledHeight) {
                                    point = new Point(maxWidth, q2.u_2.f(scaledHeight, width));
                                } else {
                                    point = new Point(q2.u_2.f(scaledWidth, height), maxHeight);
                                }
                                int pixelCount = width * height;
                                // The 0.98 factor allows a small shortfall; for point.x 1280 the
                                // threshold is (int) 1254.4, so a width of 1254 still qualifies.
                                if (width >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixelCount < maxPixels) {
                                    maxPixels = pixelCount;
                                }
                            }
                        }
                    }
                }
                D3.q_2.c(4, "initialCapacity");
                Object[] items = new Object[4];
                int count = 0;
                for (int i = 0; i < trackGroup.a; i++) {
                    q1.K_2 format = trackGroup.c[i];
                    int width = format.H;
                    int height;
                    int pixelCount;
                    // A width or height of -1 gives a pixel count of -1, which fails the size test
                    // whenever a limit was found.
                    if (width != -1 && (height = format.I) != -1) {
                        pixelCount = width * height;
                    } else {
                        pixelCount = -1;
                    }
                    // && binds tighter than ||, so with no limit every format passes regardless of
                    // its pixel count.
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
                    n2.m_2 info = new n2.m_2(groupIndex, trackGroup, i, parameters, formatSupport[i], mixedMimeTypeSupport, withinViewport);
                    int newCount = count + 1;
                    // The array grows only when full; with capacity 4 the fifth entry copies it to
                    // the length returned by D3.C_2.e.
                    if (items.length < newCount) {
                        items = Arrays.copyOf(items, D3.C_2.e(items.length, newCount));
                    }
                    items[count] = info;
                    count = newCount;
                }
                return D3.F_2.v(count, items);
            }
            default: {
                D3.q_2.c(4, "initialCapacity");
                Object[] items = new Object[4];
                int count = 0;
                for (int i = 0; i < trackGroup.a; i++) {
                    int support = formatSupport[i];
                    n2.g_2 parameters = (n2.g_2) this.owner;
                    n2.j_2 info = new n2.j_2(groupIndex, trackGroup, i, parameters, support, (String) this.payload);
                    int newCount = count + 1;
                    if (items.length < newCount) {
                        items = Arrays.copyOf(items, D3.C_2.e(items.length, newCount));
                    }
                    items[count] = info;
                    count = newCount;
                }
                return D3.F_2.v(count, items);
            }
        }
    }

    @Override // d4.d_2
    public final Object d(d4.r_2 container) {
        switch (this.tag) {
            case 14:
                Context context = (Context) container.a(Context.class);
                String value;
                switch (((W3.h_2) this.payload).kind) {
                    case 0:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A null ApplicationInfo yields an empty string rather than failing.
                        value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 1:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        value = applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
                        break;
                    case 2:
                        // Features are tested in order and the first match wins, so a device
                        // reporting both television and watch yields tv; none of the four yields
                        // an empty string.
                        value = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                        break;
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // A null installer name, for example when no installer is recorded, yields
                        // an empty string.
                        value = installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
                        break;
                }
                return new Y4.a_2((String) this.owner, value);
            default:
                String name = (String) this.owner;
                d4.b_2 component = (d4.b_2) this.payload;
                try {
                    Trace.beginSection(name);
                    // endSection runs in finally, so the section is closed even when the factory
                    // throws.
                    return component.f.d(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override // MethodChannel.MethodCallHandler
    public final void onMethodCall(MethodCall call, MethodChannel.Result reply) {
        M5.k result = (M5.k) reply;
        // Serves as the false answer for checkBiometricSetup and saveCredential; only the setup
        // check can turn it true.
        Boolean flag = Boolean.FALSE;
        // Only the initSDK branch uses the engine.
        FlutterEngine callbackTarget = (FlutterEngine) this.payload;
        Intrinsics.checkNotNullParameter(call, "call");
        String method = call.method;
        if (method != null) {
            // Each case still compares the full name because different strings can share a hash; a
            // failed comparison breaks out to notImplemented.
            int hashCode = method.hashCode();
            MainActivity mainActivity = (MainActivity) this.owner;
            switch (hashCode) {
                case -981163955:
                    if (method.equals("getCredential")) {
                        // authInProgress refuses a second credential request. It is set only after stored
                        // data is found, just before the prompt is prepared.
                        if (mainActivity.authInProgress) {
                            result.error("AUTH_IN_PROGRESS", "Xác thực vân tay đang diễn ra", null);
                            return;
                        } else {
                            // Missing data answers NO_DATA and leaves authInProgress unchanged.
                            String stored = mainActivity.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).getString("data_rsa_v3", null);
                            if (stored != null) {
                                // The stored text is expected without line breaks.
                                byte[] encrypted = Base64.decode(stored, Base64.NO_WRAP);
                                mainActivity.authInProgress = true;
                                Intrinsics.checkNotNull(encrypted);
                                // Setup failures below are reported through this callback, the
                                // same object the prompt callback receives, so every outcome
                                // reaches the channel through one path.
                                ResultCallback callback = new ResultCallback(mainActivity, 1, result);
                                try {
                                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                                    // The cipher is initialised before the prompt is shown, so key
                                    // problems are reported without a prompt appearing.
                                    cipher.init(Cipher.DECRYPT_MODE, MainActivity.getPrivateKey());
                                    // The prompt receives the encrypted bytes and the cipher is
                                    // passed to authenticate through a CryptoObject, tying its use
                                    // to a successful biometric check.
                                    BiometricPrompt prompt = new BiometricPrompt(mainActivity, mainActivity.getMainExecutor(), new BiometricAuthCallback(encrypted, callback, mainActivity));
                                    BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();
                                    promptInfo.title = "Xác thực";
                                    promptInfo.subtitle = "Dùng vân tay để đăng nhập";
                                    // Without device credentials allowed, androidx biometric
                                    // requires a non-empty negative button text or build() throws.
                                    promptInfo.negativeButtonText = "Huỷ";
                                    prompt.authenticate(promptInfo.build(), new BiometricPrompt.CryptoObject(cipher));
                                    return;
                                } catch (KeyPermanentlyInvalidatedException e) {
                                    mainActivity.deleteBiometricKey();
                                    callback.complete(null, "BIOMETRIC_KEY_INVALIDATED", "Dữ liệu sinh trắc học đã thay đổi: " + e.getMessage());
                                    return;
                                } catch (Exception e) {
                                    // The error text includes the exception message and its simple
                                    // class name.
                                    callback.complete(null, "AUTH_FAILED", "Lỗi khởi tạo khoá RSA: " + e.getMessage() + " - " + e.getClass().getSimpleName());
                                    return;
                                }
                            } else {
                                result.error("NO_DATA", "Không tìm thấy dữ liệu đăng nhập", null);
                                return;
                            }
                        }
                    }
                    break;
                case -33672243:
                    if (method.equals("checkBiometricSetup")) {
                        // Answers true only when the keystore holds the alias and the stored data
                        // exists; any exception is logged and answered false.
                        mainActivity.getClass();
                        try {
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            // AndroidKeyStore must be loaded, with a null parameter, before
                            // aliases can be queried.
                            keyStore.load(null);
                            boolean hasKey = keyStore.containsAlias("biometric_rsa_key_v3");
                            boolean hasData = mainActivity.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).getString("data_rsa_v3", null) != null;
                            Log.d("BIOMETRIC_DEBUG", "isBiometricSetupValid: hasKey=" + hasKey + ", hasData=" + hasData);
                            if (hasKey) {
                                if (hasData) {
                                    flag = Boolean.TRUE;
                                }
                            }
                        } catch (Exception e) {
                            Log.e("BIOMETRIC_DEBUG", "isBiometricSetupValid failed: " + e.getMessage());
                        }
                        result.success(flag);
                        return;
                    }
                    break;
                case 1170815145:
                    if (method.equals("configureUrl")) {
                        String url = (String) call.argument("url");
                        // Only stores the URL for later calls. A null URL is rejected without
                        // changing authorizeUrl.
                        if (url != null) {
                            mainActivity.authorizeUrl = url;
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            result.error("ARGUMENT_ERROR", "URL is required", null);
                            return;
                        }
                    }
                    break;
                case 1708942110:
                    if (method.equals("postOverCellular")) {
                        String url = (String) call.argument("url");
                        Map<String, String> headers = (Map) call.argument("headers");
                        String postData = (String) call.argument("postData");
                        // All three arguments are required; the header values are not checked to
                        // be strings.
                        if (url != null && headers != null && postData != null) {
                            mainActivity.getClass();
                            Log.d("TAS_SDK_DEBUG", "performCellularPostRequest called for URL: " + url);
                            HttpPostTask postTask = new HttpPostTask(url, headers, postData, mainActivity, result);
                            // Runs the POST on a new started, non-daemon thread with no name and
                            // default priority, so the channel is answered later by the task
                            // rather than here.
                            ThreadsKt.thread(true, false, null, null, -1, postTask);
                            return;
                        } else {
                            result.error("ARGUMENT_ERROR", "Invalid arguments", null);
                            return;
                        }
                    }
                    break;
                case 1721116373:
                    if (method.equals("authenticate")) {
                        // Both callbacks receive the same result, so the channel reply comes from
                        // whichever one the SDK invokes.
                        Log.d("TAS_SDK_DEBUG", "authenticate() called, authorizeUrl=" + mainActivity.authorizeUrl);
                        TasSDK.Companion.getInstance().authenticate(new AuthCallback(new TasSuccessCallback(mainActivity, 3, result), new TasErrorCallback(mainActivity, 4, result)));
                        return;
                    }
                    break;
                case 1853459892:
                    if (method.equals("saveCredential")) {
                        try {
                            // A missing username or password makes checkNotNull throw
                            // NullPointerException, which the catch below turns into a false
                            // answer rather than an error.
                            Object username = call.argument("username");
                            Intrinsics.checkNotNull(username);
                            String user = (String) username;
                            Object password = call.argument("password");
                            Intrinsics.checkNotNull(password);
                            mainActivity.encryptCredentials(user, (String) password);
                            result.success(Boolean.TRUE);
                            return;
                        } catch (Exception e) {
                            // Every failure, including one from encryption, is answered as
                            // success(false), so callers see false rather than an error code.
                            Log.w("BIOMETRIC_DEBUG", "saveCredential failed (often no biometrics): " + e.getMessage());
                            result.success(flag);
                            return;
                        }
                    }
                    break;
                case 1948320010:
                    if (method.equals("initSDK")) {
                        try {
                            String url = (String) call.argument("url");
                            if (url != null) {
                                // The URL is stored before the SDK is initialised, so it stays
                                // updated even if initSDK throws and INIT_ERROR is returned.
                                mainActivity.authorizeUrl = url;
                                Log.d("TAS_SDK_DEBUG", "initSDK called with URL: " + url);
                                TasSDK.Companion.getInstance().initSDK(mainActivity, new TasConfig(false, false, 3, null), new StoredUrlAuthHandler(mainActivity, callbackTarget));
                                result.success(Boolean.TRUE);
                                return;
                            } else {
                                result.error("ARGUMENT_ERROR", "URL is required", null);
                                return;
                            }
                        } catch (Exception e) {
                            result.error("INIT_ERROR", e.getMessage(), null);
                            return;
                        }
                    }
                    break;
            }
        }
        // Reached for a null method, an unmatched hash, or a hash match whose name differs.
        result.notImplemented();
    }
}
