package homestat;

import analytics.StatsReporter;

import util.strings.StringDecoder;

/**
 * Reports what the user does on the home screen: which tab shows (with its page's position and counts) and which entry is clicked.
 */
public class HomeStat {

    public static final HomeStat INSTANCE = new HomeStat();

    public void reportTab(int tab, int page, int position, int count, int source) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), tab);
        reporter.putInt(StringDecoder.decode("", ""), page);
        reporter.putInt(StringDecoder.decode("", ""), position);
        reporter.putInt(StringDecoder.decode("", ""), count);
        reporter.putInt(StringDecoder.decode("", ""), source);
        reporter.prepare();
    }

    public void reportClick(int entry) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), entry);
        reporter.prepare();
    }
}
