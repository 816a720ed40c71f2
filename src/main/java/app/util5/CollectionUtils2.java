/*
 * Shuffles a list of strings in place with Collections.shuffle and returns that same list, logging
 * any exception with the list size through FileLogger.
 */
package app.util5;

import java.util.ArrayList;
import java.util.Collections;

import app.logging.FileLogger;
import util.strings.StringDecoder;

public class CollectionUtils2 {

    public static final String TAG = StringDecoder.decode("", "");

    public static boolean shuffleEnabled = false;
    public static ArrayList<String> firstList = new ArrayList<>();
    public static ArrayList<String> secondList = new ArrayList<>();
    public static ArrayList<String> thirdList = new ArrayList<>();

    public static ArrayList<String> shuffleList(final ArrayList<String> list) {
        // A null list is passed straight back as null without logging.
        if (list == null) {
            return null;
        }

        try {
            // The argument itself is reordered, so the caller's list changes; on an exception it
            // may be left partly shuffled.
            Collections.shuffle(list);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + list.size()
                    + StringDecoder.decode("", "") + e);
        }

        return list;
    }

}
