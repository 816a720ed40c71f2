package app.dns;

import strings.StringDecoder;

public class DnsConstants {

    public static final String KEY = StringDecoder.decode("", "");

}
