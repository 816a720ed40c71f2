/*
 * Holds one string constant, KEY, decoded once when the class is initialised.
 */
package app.dns;

import util.strings.StringDecoder;

public class DnsConstants {

    public static final String KEY = StringDecoder.decode("", "");

}
