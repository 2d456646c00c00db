// Stand-in for the device's biometric prompt: answers as a user's touch would, or with the
// error code a run sets in errorCode (0 means a touch).
package D5;

import java.util.concurrent.Executor;

public final class D_2 {
    public static int errorCode;
    public final Executor executor;
    public final K2.AuthenticationCallback callback;

    public D_2(Object activity, Executor executor, K2.AuthenticationCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void d(s.r_2 info, H3.CryptoObject crypto) {
        int code = errorCode;
        executor.execute(() -> {
            if (code == 0) {
                callback.onAuthenticationSucceeded(new s.AuthenticationResult(crypto));
            } else {
                callback.onAuthenticationError(code, "error " + code);
            }
        });
    }
}
