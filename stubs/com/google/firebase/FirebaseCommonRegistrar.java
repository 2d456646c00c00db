// Stand-in for Firebase core's registrar; a(value) makes a value safe for a user-agent.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
