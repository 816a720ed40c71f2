/*
 * Sends two analytics events through StatsReporter, each built from a named reporter, filled with
 * parameters and then prepared. reportPetUpgrade sends four parameters and reportPetEvent sends
 * three.
 */
package app.pet;

import analytics.StatsReporter;
import util.strings.StringDecoder;

public class PetReporter {

    /**
     * Both event names are decoded once at class load and shared by every report call.
     */
    public static final String EVENT_NAME = StringDecoder.decode("", "");
    public static final String EVENT_NAME2 = StringDecoder.decode("", "");


    public static void reportPetUpgrade(String sub_event, int value_new, String source, int step) {
        StatsReporter report = StatsReporter.fromName(EVENT_NAME);
        // Null strings are sent as empty strings via putParam, while the int values go straight
        // into the params map boxed as Integer.
        report.putParam(StringDecoder.decode("", ""), sub_event == null ? "" : sub_event);
        report.params.put(StringDecoder.decode("", ""), Integer.valueOf(value_new));
        report.putParam(StringDecoder.decode("", ""), source == null ? "" : source);
        report.params.put(StringDecoder.decode("", ""), Integer.valueOf(step));
        report.prepare();
    }


    public static void reportPetEvent(String subEvent, String source, int stepLevel) {
        StatsReporter report = StatsReporter.fromName(EVENT_NAME2);
        report.putParam(StringDecoder.decode("", ""), subEvent == null ? "" : subEvent);
        report.putParam(StringDecoder.decode("", ""), source == null ? "" : source);
        report.params.put(StringDecoder.decode("", ""), Integer.valueOf(stepLevel));
        report.prepare();
    }

}
