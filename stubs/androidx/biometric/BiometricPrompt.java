// Stand-in for the device's biometric prompt (androidx.biometric is an AAR): answers as a user's
// touch would, or with the error code a run sets in errorCode (0 means a touch). Its nested types
// are the prompt info builder, the crypto object (the cipher the prompt unlocks), the callback and
// the authentication result.
package androidx.biometric;

import java.util.concurrent.Executor;

public final class BiometricPrompt {
    public static int errorCode;
    public final Executor executor;
    public final AuthenticationCallback callback;

    public BiometricPrompt(Object activity, Executor executor, AuthenticationCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void authenticate(PromptInfo.Builder info, CryptoObject crypto) {
        int code = errorCode;
        executor.execute(() -> {
            if (code == 0) {
                callback.onAuthenticationSucceeded(new AuthenticationResult(crypto));
            } else {
                callback.onAuthenticationError(code, "error " + code);
            }
        });
    }

    public static final class PromptInfo {
        public static final class Builder {
            public CharSequence title;
            public CharSequence subtitle;
            public CharSequence negativeButtonText;

            public Builder build() {
                return this;
            }
        }
    }

    public static final class CryptoObject {
        public final Object cipher;

        public CryptoObject(Object cipher) {
            this.cipher = cipher;
        }
    }

    public abstract static class AuthenticationCallback {
        public AuthenticationCallback(int tag) {
        }

        public abstract void onAuthenticationError(int errorCode, CharSequence errString);

        public abstract void onAuthenticationSucceeded(AuthenticationResult result);
    }

    public static final class AuthenticationResult {
        public final CryptoObject cryptoObject;

        public AuthenticationResult(CryptoObject cryptoObject) {
            this.cryptoObject = cryptoObject;
        }
    }
}
