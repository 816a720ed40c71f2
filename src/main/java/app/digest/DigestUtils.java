package app.digest;

/** Hex text of a digest's bytes. */
public final class DigestUtils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private DigestUtils() {
    }

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[value >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[value & 0x0F];
        }
        return new String(chars);
    }
}
