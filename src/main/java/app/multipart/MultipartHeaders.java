/*
 * A HashMap of string headers that starts with one fixed entry added by its constructor.
 */
package app.multipart;

import java.util.HashMap;

import util.strings.StringDecoder;

public class MultipartHeaders extends HashMap<String, String> {

    private static final long serialVersionUID = 200199014417610665L;

    public MultipartHeaders() {
        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

}
