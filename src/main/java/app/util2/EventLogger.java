/*
 * Builds one stats event under a fixed name from its arguments, a current timestamp and constant
 * fields. Callers reach the single instance through Holder.INSTANCE, because the constructor is
 * private; the JVM creates that instance when Holder is first used.
 */
package app.util2;

import analytics.StatsReporter;
import util.strings.StringDecoder;

public class EventLogger
{
    public static final String EVENT_NAME = StringDecoder.decode("", "");

    private EventLogger()
    {
    }
    public static class Holder
    {
        public static EventLogger INSTANCE = new EventLogger();
    }

    /**
     * A null msg becomes an empty string, while track is passed as given. Two string fields are
     * always empty and one int field is always 1.
     */
    public void logEvent(int flag, String msg, int eventCount, int eventType, int milestone, String track)
    {
        StatsReporter reporter = StatsReporter.ofName(EVENT_NAME);
        reporter.params.put(StringDecoder.decode("", ""), flag);
        reporter.putString(StringDecoder.decode("", ""), msg == null ? "" : msg);
        reporter.putString(StringDecoder.decode("", ""), "");
        reporter.params.put(StringDecoder.decode("", ""), eventCount);
        reporter.params.put(StringDecoder.decode("", ""), eventType);
        reporter.putString(StringDecoder.decode("", ""), "");
        reporter.params.put(StringDecoder.decode("", ""), System.currentTimeMillis());
        reporter.params.put(StringDecoder.decode("", ""), milestone);
        reporter.params.put(StringDecoder.decode("", ""), 1);
        reporter.putString(StringDecoder.decode("", ""), track);
        reporter.prepare();
    }
}
