package regioncfg;

import app.listener2.Callback;

/**
 * The region the signed-in user's settings are for (the user's country and the two keys that narrow it),
 * as the last load gave it; a callback, when given, is told of the loaded config.
 */
public class RegionConfig {
    public static final RegionConfig instance = new RegionConfig();

    public volatile String countryCode;
    public volatile String area;
    public volatile String city;

    public static RegionConfig getInstance() {
        return instance;
    }

    public void load(String countryCode, String area, String city, Callback callback) {
        this.countryCode = countryCode;
        this.area = area;
        this.city = city;
        if (callback != null) {
            callback.onResult(1, this);
        }
    }
}
