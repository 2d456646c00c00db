/*
 * Hosts the Flutter engine, with a CallbackRouter on CHANNEL, and manages one RSA key pair under
 * KEY_ALIAS in the Android key store. encryptCredentials creates the pair on first use and stores
 * user and password, encrypted with its public key, as Base64 in secure_prefs. getPrivateKey
 * returns the matching private key, and deleteBiometricKey removes the pair.
 */
package com.vtnet.assistant;

import android.app.Activity;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import app.bridge.CallbackRouter;

import io.flutter.embedding.engine.FlutterEngine;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

/** The app's start: hosts the Flutter side and registers the native method channel. */
public class MainActivity extends Activity {
    public static final String CHANNEL = "com.vtnet.assistant/native";
    public static final String KEY_ALIAS = "biometric_rsa_key_v3";
    public final FlutterEngine engine = new FlutterEngine();
    public boolean authInProgress;
    public String authorizeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine.setMethodCallHandler(CHANNEL, new CallbackRouter(this, 0, engine));
    }

    public static PrivateKey getPrivateKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The key store must be loaded before use. getKey yields null when nothing is stored under
        // the alias.
        keyStore.load(null);
        return (PrivateKey) keyStore.getKey(KEY_ALIAS, null);
    }

    public void deleteBiometricKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(KEY_ALIAS);
        } catch (Exception ignored) {
        }
    }

    public void encryptCredentials(String user, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // The pair is created once and then reused, so stored ciphertext stays readable until
        // deleteBiometricKey removes the key.
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Requiring user authentication restricts the private key; encrypting with the public
            // key from the certificate needs none.
            generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setUserAuthenticationRequired(true)
                    .build());
            generator.generateKeyPair();
        }
        PublicKey publicKey = keyStore.getCertificate(KEY_ALIAS).getPublicKey();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // With the default 2048-bit key, PKCS#1 v1.5 padding fits at most 245 bytes, so a longer
        // joined UTF-8 string makes doFinal throw.
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // username and password are joined at the first ':'; ResultCallback splits them there
        byte[] encrypted = cipher.doFinal((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        // apply() writes asynchronously and replaces any earlier value under data_rsa_v3.
        getSharedPreferences("secure_prefs", MODE_PRIVATE).edit().putString("data_rsa_v3", Base64.encodeToString(encrypted, Base64.NO_WRAP)).apply();
    }
}
