package app.ui;

import app.strings.StringDecoder;

public class Constants {
    public static final String label = StringDecoder.decode("", "");
}
