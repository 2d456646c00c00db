// Stand-in for the biometric library's prompt callback.
package K2;

public abstract class AuthenticationCallback {
    public AuthenticationCallback(int tag) {
    }

    public abstract void onAuthenticationError(int errorCode, CharSequence errString);

    public abstract void onAuthenticationSucceeded(s.AuthenticationResult result);
}
