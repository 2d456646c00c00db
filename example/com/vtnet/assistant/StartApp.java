/*
 * Drives MainActivity from the command line under Robolectric. Each parsed call goes to the
 * activity's engine on MainActivity.CHANNEL. The test then polls for up to 30 seconds, handing a
 * stub network to every new network callback and draining the main looper until reply.done is set.
 */
package com.vtnet.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import device.AndroidKeyStoreProvider;

import io.flutter.plugin.common.MethodCall;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Security;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a run: a device with a SIM and the key store, MainActivity started, and the
 * Flutter side played by sending the calls in -Dcalls to its channel and printing each reply.
 * Calls are separated by ';', each "method key=value ..."; "map.key=value" fills a map argument.
 * A cellular network the app requests is handed to it, opening connections directly.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // This is registered before the activity starts, because the app's key store code looks up
        // the AndroidKeyStore type among the installed JCA providers.
        Security.addProvider(new AndroidKeyStoreProvider());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With telephony reported, SdkUtils.isForceCellularAvailable returns true for this
        // activity.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Set<Object> answered = new HashSet<>();
        // openConnection is overridden because the app's open check opens its HTTP connections
        // through the network it is given.
        Network cellular = new Network(7) {
            @Override
            public URLConnection openConnection(URL url) throws IOException {
                return url.openConnection();
            }
        };
        // An unset property gives one empty entry, which the empty-word check skips. For example,
        // "m a=1 map.b=2" becomes method m with arguments {a=1, map={b=2}}.
        for (String text : System.getProperty("calls", "").split(";")) {
            String[] words = text.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            Map<String, Object> arguments = new HashMap<>();
            for (int i = 1; i < words.length; i++) {
                // Each word must contain '='. The limit 2 keeps any later '=' in the value, and
                // only the first dot splits, so "x.y.z=1" puts y.z=1 into map x.
                String[] pair = words[i].split("=", 2);
                int dot = pair[0].indexOf('.');
                if (dot < 0) {
                    arguments.put(pair[0], pair[1]);
                } else {
                    ((Map<String, Object>) arguments.computeIfAbsent(pair[0].substring(0, dot), key -> new HashMap<String, Object>())).put(pair[0].substring(dot + 1), pair[1]);
                }
            }
            M5.k reply = new M5.k();
            activity.engine.send(MainActivity.CHANNEL, new MethodCall(words[0], arguments), reply);
            long end = System.currentTimeMillis() + 30000;
            while (!reply.done && System.currentTimeMillis() < end) {
                for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                    // answered outlives each call's loop, so a callback gets onAvailable once even
                    // though the list is rescanned every 10 ms.
                    if (answered.add(callback)) {
                        callback.onAvailable(cellular);
                    }
                }
                // idle runs what the app posted to the main thread, such as the runOnUiThread
                // replies of the bridge callbacks.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println(words[0] + " -> " + (reply.done ? reply : "no reply"));
        }
    }
}
