package webpreload;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * The cookie store of the app's web pages, made ready by the home page's launch task before its pages are preloaded:
 * the store exists and takes cookies; with clear, the old cookies go first; then the store is written out.
 */
public final class CookieSync {

    public static void sync(Context context, boolean clear) {
        if (context == null) {
            return;
        }
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        if (clear) {
            manager.removeAllCookies(null);
        }
        manager.flush();
    }

    private CookieSync() {
    }
}
