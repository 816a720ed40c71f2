package app.util2;

import analytics.StatsReporter;

import util.strings.StringDecoder;

/**
 * Reports a click on a live room's menu tool (RoomMenuActionHandler): the tool, the room's video, its live mode,
 * the anchor, a value and an extra text.
 */
public class MenuReporter {

    public static class Holder {
        public static final MenuReporter INSTANCE = new MenuReporter();
    }

    public void report(int tool, String videoId, int liveMode, String anchorId, int value, String extra) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), tool);
        reporter.put(StringDecoder.decode("", ""), videoId);
        reporter.putInt(StringDecoder.decode("", ""), liveMode);
        reporter.put(StringDecoder.decode("", ""), anchorId);
        reporter.putInt(StringDecoder.decode("", ""), value);
        reporter.put(StringDecoder.decode("", ""), extra);
        reporter.prepare();
    }
}
