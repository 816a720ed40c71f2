package env;

import app.bootstrap.UrlUtils;

import com.highlive.live.BuildConfig;

/**
 * The build's switches the home screen reads: whether the debug entry shows (debug builds only), and the site's base address.
 */
public class BuildFlags {
    public static boolean showDebugEntry = BuildConfig.DEBUG;

    public static String getBaseUrl() {
        return UrlUtils.getBaseUrl();
    }
}
