/*
 * Delivers a stored biometric outcome to an AuthCallback when run. In mode 0 it reports an error,
 * filling a missing code or message with defaults. In any other mode it reports success with a map
 * that holds the two strings as username and password.
 */
package app.biometric;

import M5.AuthCallback;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class BiometricCallbackRunnable implements Runnable {
    // 0 reports an error, any other value reports the stored credentials
    public final int mode;
    public final AuthCallback callback;
    public final String codeOrUsername;
    public final String messageOrPassword;

    public BiometricCallbackRunnable(AuthCallback callback, String codeOrUsername, String messageOrPassword, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.codeOrUsername = codeOrUsername;
        this.messageOrPassword = messageOrPassword;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AuthCallback authCallback = this.callback;
        String second = this.messageOrPassword;
        String first = this.codeOrUsername;
        switch (this.mode) {
            case 0:
                if (first == null) {
                    first = "AUTH_FAILED";
                }
                if (second == null) {
                    second = "Xác thực vân tay thất bại";
                }
                authCallback.error(first, second, null);
                return;
            default:
                // Nulls are not replaced on this path, so a null username or password reaches the
                // map unchanged.
                authCallback.success(MapsKt.mapOf(new Pair("username", first), new Pair("password", second)));
                return;
        }
    }
}
