/*
 * Holds one string constant, decoded once when the class initialises.
 */
package app.config11;

import app.textres.TextDecoder;

public final class Constants {
    public static final String value = TextDecoder.decode("", "");
}
