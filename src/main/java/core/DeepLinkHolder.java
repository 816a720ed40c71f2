package core;

import analytics.StatsReporter;
import app.lang.KeyCombiner;

/**
 * The deferred deep link the app was installed or opened with: the link and the page it leads to. The home page opens
 * the page once and reports each step (step, result) of handling it.
 */
public class DeepLinkHolder {

    public static final String TAG = KeyCombiner.combine("", "");

    public static final DeepLinkHolder INSTANCE = new DeepLinkHolder();

    public String link = "";

    public Target target;

    public static DeepLinkHolder get() {
        return INSTANCE;
    }

    public void report(int step, int result) {
        StatsReporter reporter = StatsReporter.create(KeyCombiner.combine("", ""));
        reporter.put(KeyCombiner.combine("", ""), String.valueOf(step));
        reporter.put(KeyCombiner.combine("", ""), String.valueOf(result));
        reporter.put(KeyCombiner.combine("", ""), link == null ? "" : link);
        reporter.report();
    }

    /** The page a deep link leads to. */
    public static class Target {
        public String url;

        public Target(String url) {
            this.url = url;
        }
    }
}
