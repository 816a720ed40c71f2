package homedata;

import java.util.LinkedHashMap;

import util.strings.StringDecoder;

/**
 * The home page's data asked for at start-up, one entry per kind (home list, official list, feature list, country
 * list, hot list, rank list, user centre), kept for a region until the pages read them.
 */
public class HomeDataPreloader {
    public static final String TYPE_HOME = "home";
    public static final String TYPE_OFFICIAL = "official";
    public static final String TYPE_FEATURE = "feature";
    public static final String TYPE_COUNTRY = "country";
    public static final String TYPE_HOT = "hot";
    public static final String TYPE_RANK = "rank";
    public static final String TYPE_USER = "user";

    /** The feature list request's list parameter for the start-up load. */
    public static final String FEATURE_PARAM = StringDecoder.decode("", "");

    public final String region;
    public long timestamp;
    public final LinkedHashMap<String, PreloadEntry> items = new LinkedHashMap<>();

    public HomeDataPreloader(String region) {
        this.region = region;
    }

    public synchronized PreloadEntry get(String type) {
        return items.get(type);
    }

    /** Posted on the event bus when the home page's language changed: the pages reload in it. */
    public static class LanguageEvent {
        public final String language;

        public LanguageEvent(String language) {
            this.language = language;
        }
    }
}
