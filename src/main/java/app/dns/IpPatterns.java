/*
 * Compiles, once at class load, the pattern that DnsResolver.lookup uses to send a host straight
 * to InetAddress.getAllByName.
 */
package app.dns;

import java.util.regex.Pattern;

import util.strings.StringDecoder;

public class IpPatterns {

    public static Pattern ipPattern;

    static {
        ipPattern = Pattern.compile(StringDecoder.decode("", ""));
    }

}
