package app.web;

/**
 * What {@link CacheWebView} records about one page it loads (kept in its pageRecords, keyed by the url without
 * its query): the time of each loading stage, the furthest stage reached, the error the page met, and the page's own
 * timings that it reports through the JS bridge. Handed to AppRuntime.logReport when the page is done.
 */
public class PageRecord {

    /** How the page ended. */
    public enum Result {
        SUCCESS,
        FAILURE,
        CANCEL
    }

    public String url;

    /** When loading started (ms since the epoch); the stage times below are counted from it. */
    public long startTime;
    public long stage1Time;
    public long stage2Time;
    public long stage3Time;
    public long stage4Time;
    public long errorTime;
    public long doneTime;

    /** The furthest stage reached, and the time it was reached. */
    public int maxStage;
    public long elapsed;

    /** The last redirect or finished url, and all of them in order. */
    public String lastMessage;
    public String messageLog = "";

    /** Set once the page's error has been reported. */
    public boolean reported;
    public int reportFlag;
    public int sourceFlag;
    public int statusCode;
    public String statusMessage;

    public Result result;

    /** The page's own status and timings (ms), handed over by the page through the JS bridge. */
    public String pageStatus;
    public long loadDuration;
    public long domDuration;
    public long resourceDuration;
    public long renderDuration;
    public long showDuration;
}
