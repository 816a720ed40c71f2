/*
 * Holds a mutable map of header names to values; the field itself is final, so only its entries
 * change.
 */
package app.net6;

import java.util.HashMap;
import java.util.Map;

import util.strings.StringDecoder;

public class HeaderHolder {

    public final Map<String, String> headers = new HashMap();

    static {
        StringDecoder.decode("", "");
    }
}
