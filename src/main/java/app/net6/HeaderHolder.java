package app.net6;

import java.util.HashMap;
import java.util.Map;

import masked.StringDecoder;

public class HeaderHolder {

    public final Map<String, String> headers = new HashMap();

    static {
        StringDecoder.decode("", "");
    }
}
