package app.multipart;

import java.util.HashMap;

import app.formats.MultipartStrings;

public class MultipartHeaders extends HashMap<String, String> {

    private static final long serialVersionUID = 200199014417610665L;

    public MultipartHeaders() {
        put(MultipartStrings.decode("", ""), MultipartStrings.decode("", ""));
    }

}
