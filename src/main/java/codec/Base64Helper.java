package codec;

import android.util.Base64;

import com.valnelor.money.util.Base64DecoderException;

/**
 * Base64 text (standard alphabet) to bytes, for the titles that web pages hand over encoded.
 */
public final class Base64Helper {

    private Base64Helper() {
    }

    public static byte[] decode(String text) throws Base64DecoderException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
