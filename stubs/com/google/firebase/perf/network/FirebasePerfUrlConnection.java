// Stand-in for Firebase Performance's URL connection wrapper; nothing is measured here, so the
// connection is handed back.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
