/*
 * Holds one shared string constant, computed once by StringDecoder when the class loads.
 */
package app.common;

import util.strings.StringDecoder;

/**
 * Shared hidden strings.
 */
public class CommonStrings {
    public static final String VALUE = StringDecoder.decode("", "");
}
