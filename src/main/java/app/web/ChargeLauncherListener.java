package app.web;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.storage2.StorageDirs;

/**
 * The settings {@link CacheWebView} applies to its WebSettings for a page (applySettings): one default set of
 * web settings, the host a page url names, and the url scheme whose pages may not read other local files.
 */
public class ChargeLauncherListener {

    /** Pages under this scheme keep JavaScript but may not read other local files. */
    public static final String RESTRICTED_SCHEME = "file";

    public static volatile ChargeLauncherListener instance;

    public static ChargeLauncherListener getInstance() {
        if (instance == null) {
            synchronized (ChargeLauncherListener.class) {
                if (instance == null) {
                    instance = new ChargeLauncherListener();
                }
            }
        }
        return instance;
    }

    /** The host of the url, or null when it names none. */
    public static String resolveHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    public BaseBuilder defaultBuilder = new BaseBuilder();

    /** The web settings of a page. */
    public static class BaseBuilder {
        public String appCachePath = StorageDirs.getCachePath("", true, false);
        public int cacheModel = WebSettings.LOAD_DEFAULT;
        public boolean supportZoom = false;
        public boolean builtInZoomControls = false;
        public boolean useWideViewPort = true;
        public boolean layoutAlgorithm = true;
        public WebSettings.LayoutAlgorithm layoutStatus = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
    }
}
