package app.util2;

import java.util.Map;

/**
 * The request helpers of {@link ChatUtils} (query strings, AES decryption, saved message records)
 * under the name the request classes call them by.
 */
public class FormEncoder extends ChatUtils {

    /** The query string of the given parameters (as {@link #buildQueryString}). */
    public static String encode(Map args) {
        return buildQueryString(args);
    }
}
