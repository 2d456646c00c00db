// Stand-in for the biometric library's authentication result.
package s;

public final class AuthenticationResult {
    public final H3.CryptoObject cryptoObject;

    public AuthenticationResult(H3.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }
}
