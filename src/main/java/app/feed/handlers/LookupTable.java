/*
 * Holds a static string map that is filled once, when the class loads. The nested helper calls
 * both insert entries and produce the key for the final put.
 */
package app.feed.handlers;

import java.util.HashMap;

import app.format2.UiHelper;
import util.strings.StringDecoder;

public class LookupTable {
    public static final HashMap<String, String> table = new HashMap<>();

    static {
        // Strings assembled at init time.
        table.put(UiHelper.putAndBuild("", "", table, UiHelper.putAndBuild("", "", table, StringDecoder.decode("", ""), "", ""), "", ""), StringDecoder.decode("", ""));
    }
}
