package crypto;

import android.util.Base64;

import app.util2.ChatUtils;

/**
 * Decrypts the signed parameters' encrypted payloads (Base64 text, symmetric cipher with key and IV).
 */
public final class CryptoUtil {

    /** The Base64 flags the payloads are written with. */
    public static int mode = Base64.DEFAULT;

    private CryptoUtil() {
    }

    /** The payload's plain bytes, or null when it can't be decrypted. */
    public static byte[] decrypt(String payload, String algorithm, String transformation, String key, String iv) {
        return ChatUtils.decryptAes(payload, algorithm, transformation, key, iv);
    }
}
