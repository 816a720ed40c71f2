package homedata;

import app.listener2.Callback;

/** The answer to the home page's hot list request asked for at start-up: kept in the preloader's TYPE_HOT entry. */
public class HotListPreloadCallback implements Callback {
    public final HomeDataPreloader preloader;

    public HotListPreloadCallback(HomeDataPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onResult(int code, Object data) {
        PreloadEntry entry = preloader.get(HomeDataPreloader.TYPE_HOT);
        if (entry != null) {
            entry.onLoaded(code, data);
        }
    }
}
