/*
 * The constructor runs matchesEncodedFormat first, which checks the prefix and fills key,
 * keyLength and payloadOffset. Only on success does decode run and store its result in text, which
 * otherwise stays null. decode Base64-decodes the bytes after payloadOffset, unmixes each byte,
 * then turns backslash escapes into characters.
 */
package app.text5;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/*
  Decodes text in the "enc:<key>:<Base64 payload>" format, where the key holds up to eight
  bytes that are XOR-ed, together with the byte index, into each payload byte.
 */
public final class PrefixedTextDecoder {
    public static final byte[] PREFIX = new byte[] { 'e', 'n', 'c', ':' };

    /**
     * Slots past keyLength keep the array's default zeros, and XOR with zero changes nothing, so
     * decode can fold in all eight slots.
     */
    public final byte[] key = new byte[8];
    public int keyLength;
    public CharSequence text;
    public int payloadOffset;

    public PrefixedTextDecoder(CharSequence encodedText) {
        if (!matchesEncodedFormat(encodedText)) {
            return;
        }

        text = decode(this, encodedText);
    }

    private static CharSequence decode(PrefixedTextDecoder decoder, CharSequence encodedText) {
        // payloadOffset 0 or a key length outside 1 to 8 means the format check failed or never
        // ran, and the result is null.
        if (decoder.isInvalid()) {
            return null;
        }

        CharSequence text = encodedText;
        String value = text.toString();
        if (TextUtils.isEmpty(value)) {
            return text;
        }

        byte[] encoded = value.getBytes(StandardCharsets.UTF_8);
        if (encoded == null || encoded.length < 6) {
            return text;
        }

        // Example: "enc:ab:" has 7 bytes and payloadOffset 7, so length is 0 and the result is an
        // empty string.
        int length = encoded.length - decoder.payloadOffset;
        if (length <= 0) {
            return "";
        }

        byte[] decoded = Base64.decode(encoded, decoder.payloadOffset, length, Base64.NO_WRAP);
        if (decoded == null || decoded.length <= 0) {
            return "";
        }

        boolean escaped = false;
        for (int i = 0; i < decoded.length; i++) {
            byte mixed = decoded[i];
            // All eight key bytes are XOR-ed in, so each decoder folds its key into one byte, and
            // their order does not matter.
            for (int keyIndex = 7; keyIndex >= 0; keyIndex--) {
                mixed ^= decoder.key[keyIndex];
            }
            // The index is masked to its low byte and so repeats every 256 bytes: byte 300 uses
            // 44.
            decoded[i] = (byte) (mixed ^ (i & 0xff));
            if ('\\' == decoded[i]) {
                escaped = true;
            }
        }

        if (!escaped) {
            return new String(decoded);
        }

        char[] chars = new String(decoded, StandardCharsets.UTF_8).toCharArray();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            if ('\\' != chars[i]) {
                result.append(chars[i]);
                continue;
            }

            int next = i + 1;
            if (next >= chars.length) {
                // A trailing backslash with nothing after it is dropped and ends the loop.
                break;
            }

            if ('r' == chars[next]) {
                result.append('\r');
            } else if ('n' == chars[next]) {
                result.append('\n');
            } else if ('t' == chars[next]) {
                result.append('\t');
            } else if ('f' == chars[next]) {
                result.append('\f');
            } else if ('u' == chars[next] && next + 5 <= chars.length) {
                byte[] unicodeBytes = new byte[4];
                unicodeBytes[0] = (byte) chars[next + 1];
                unicodeBytes[1] = (byte) chars[next + 2];
                unicodeBytes[2] = (byte) chars[next + 3];
                unicodeBytes[3] = (byte) chars[next + 4];
                result.append(Character.toChars(Integer.parseInt(new String(unicodeBytes, StandardCharsets.UTF_8), 16)));
                i = next + 4;
                continue;
            } else {
                // Any other escape drops the backslash; the next character is handled on its own.
                continue;
            }

            i = next;
        }

        return result.toString();
    }

    public boolean isInvalid() {
        return payloadOffset <= 0 || keyLength <= 0 || keyLength > key.length;
    }

    private boolean matchesEncodedFormat(CharSequence encodedText) {
        if (encodedText == null || encodedText.length() <= 0) {
            return false;
        }

        String value = encodedText.toString();
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (bytes == null || bytes.length < 6) {
            return false;
        }

        for (int i = 0; i < PREFIX.length; i++) {
            if (PREFIX[i] != bytes[i]) {
                return false;
            }
        }

        // The key runs from the prefix up to the next ':' and holds at most eight bytes.
        int keyEnd;
        // Example: "enc:ab:..." copies 'a' and 'b' and stops at index 6, where byte 58 (':') sits,
        // leaving keyLength 2 and payloadOffset 7.
        for (keyEnd = 4; keyEnd < bytes.length && 58 != bytes[keyEnd]; keyEnd++) {
            if (keyEnd - 4 >= 8) {
                return false;
            }
            key[keyLength++] = bytes[keyEnd];
        }

        // An empty key (':' right after the prefix) or a missing closing ':' fails here. key and
        // keyLength may already be partly filled, but payloadOffset stays 0, so isInvalid reports
        // the decoder as invalid.
        if (4 >= keyEnd || keyEnd - 4 > 8 || bytes.length <= keyEnd || 58 != bytes[keyEnd]) {
            return false;
        }

        payloadOffset = keyEnd + 1;
        return true;
    }
}
