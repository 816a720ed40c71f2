/*
 * Holds one shared string constant, produced once by StringDecoder when the class loads.
 */
package app.ui;

import util.strings.StringDecoder;

public class Constants {
    public static final String label = StringDecoder.decode("", "");
}
