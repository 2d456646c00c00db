/*
 * Ends a credential request on the activity: it clears authInProgress, then posts one
 * BiometricCallbackRunnable to the UI thread, with mode on success and 0 on failure.
 */
package app.biometric;

import com.vtnet.assistant.MainActivity;

/** Ends a credential request: decrypted text goes back as username and password, else code and message. */
public final class ResultCallback {
    public final MainActivity activity;
    public final int mode;
    public final M5.k result;

    public ResultCallback(MainActivity activity, int mode, M5.k result) {
        this.activity = activity;
        this.mode = mode;
        this.result = result;
    }

    public final void complete(String text, String code, String message) {
        activity.authInProgress = false;
        if (text != null) {
            int separator = text.indexOf(':');
            // text must contain a ':' and is split at the first one, so "u:p:q" gives user u and
            // password p:q.
            activity.runOnUiThread(new BiometricCallbackRunnable(result, text.substring(0, separator), text.substring(separator + 1), mode));
        } else {
            activity.runOnUiThread(new BiometricCallbackRunnable(result, code, message, 0));
        }
    }
}
