/*
 * Turns the outcome of a biometric prompt into exactly one call on a ResultCallback. On success it
 * decrypts the stored ciphertext with the cipher the prompt unlocked and passes the UTF-8 text as
 * the value. Otherwise it passes a null value with an error code and a message. When the key is
 * treated as invalidated, either through error code 8 or a KeyPermanentlyInvalidatedException from
 * doFinal, the activity deletes the biometric key before the callback fires.
 */
package app.biometric;

import kotlin.text.Charsets;

import androidx.biometric.BiometricPrompt.AuthenticationCallback;
import androidx.biometric.BiometricPrompt.AuthenticationResult;
import androidx.biometric.BiometricPrompt.CryptoObject;

import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Log;

import com.vtnet.assistant.MainActivity;

import java.nio.charset.Charset;

import javax.crypto.Cipher;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricAuthCallback extends AuthenticationCallback {
    /**
     * Ciphertext that is decrypted in a single doFinal call, and only after a successful
     * authentication.
     */
    public final byte[] cipherInput;
    public final ResultCallback resultCallback;
    public final MainActivity activity;

    public BiometricAuthCallback(byte[] cipherInput, ResultCallback resultCallback, MainActivity mainActivity) {
        super(27);
        this.cipherInput = cipherInput;
        this.resultCallback = resultCallback;
        this.activity = mainActivity;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        ResultCallback resultCallback = this.resultCallback;
        // Code 8 is handled as a changed biometric set, and the key is deleted first so that no
        // later attempt reuses it.
        if (errorCode == 8) {
            Log.w("BIOMETRIC_DEBUG", "onAuthenticationError key invalidated: code=" + errorCode);
            this.activity.deleteBiometricKey();
            resultCallback.complete(null, "BIOMETRIC_KEY_INVALIDATED", "Dữ liệu sinh trắc học đã thay đổi (errorCode=" + errorCode + ")");
            return;
        }
        // 10 and 13 are BiometricPrompt's user-cancel and negative-button codes, and both are
        // reported as USER_CANCELED; every other code becomes AUTH_FAILED with the system's
        // message appended.
        if (errorCode == 10 || errorCode == 13) {
            resultCallback.complete(null, "USER_CANCELED", "Người dùng đã huỷ xác thực.");
        } else {
            resultCallback.complete(null, "AUTH_FAILED", "Lỗi hệ thống (" + errorCode + "): " + errString);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(AuthenticationResult result) {
        MainActivity mainActivity = this.activity;
        ResultCallback resultCallback = this.resultCallback;
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            // doFinal may throw this checked exception without declaring it
            if (false) {
                throw (KeyPermanentlyInvalidatedException) null;
            }
            // The cipher comes only from the prompt's CryptoObject; without one, checkNotNull
            // throws and the generic handler below reports AUTH_FAILED naming
            // NullPointerException.
            CryptoObject cryptoObject = result.cryptoObject;
            Cipher cipher;
            if (cryptoObject != null) {
                cipher = (Cipher) cryptoObject.cipher;
            } else {
                cipher = null;
            }
            Intrinsics.checkNotNull(cipher);
            // doFinal completes the decryption in one step; the bytes are read as UTF-8 and passed
            // as the value with a null code and a null message.
            byte[] decrypted = cipher.doFinal(this.cipherInput);
            Intrinsics.checkNotNull(decrypted);
            Charset charset = Charsets.UTF_8;
            resultCallback.complete(new String(decrypted, charset), null, null);
            return;
        } catch (KeyPermanentlyInvalidatedException e) {
            Log.w("BIOMETRIC_DEBUG", "KeyPermanentlyInvalidatedException in doFinal: " + e.getMessage());
            mainActivity.deleteBiometricKey();
            resultCallback.complete(null, "BIOMETRIC_KEY_INVALIDATED", "Dữ liệu sinh trắc học đã thay đổi (doFinal): " + e.getMessage());
        } catch (Exception e) {
            // An invalidation can also arrive as the cause of another exception, so the cause is
            // checked one level deep before falling back to AUTH_FAILED with the exception's
            // message and class name.
            Throwable cause = e.getCause();
            if (cause instanceof KeyPermanentlyInvalidatedException) {
                Log.w("BIOMETRIC_DEBUG", "KeyPermanentlyInvalidatedException (wrapped) in doFinal: " + cause.getMessage());
                mainActivity.deleteBiometricKey();
                resultCallback.complete(null, "BIOMETRIC_KEY_INVALIDATED", "Dữ liệu sinh trắc học đã thay đổi (wrapped): " + cause.getMessage());
            } else {
                resultCallback.complete(null, "AUTH_FAILED", "Lỗi giải mã: " + e.getMessage() + " - " + e.getClass().getSimpleName());
            }
        }
    }
}
