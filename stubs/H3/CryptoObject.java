// Stand-in for the biometric library's crypto object: the cipher the prompt unlocks.
package H3;

public final class CryptoObject {
    public final Object cipher;

    public CryptoObject(Object cipher) {
        this.cipher = cipher;
    }
}
