package homedata;

import app.listener2.Callback;

/** The answer to the home page's feature list request asked for at start-up: kept in the preloader's TYPE_FEATURE entry. */
public class FeaturePreloadCallback implements Callback {
    public final HomeDataPreloader preloader;

    public FeaturePreloadCallback(HomeDataPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onResult(int code, Object data) {
        PreloadEntry entry = preloader.get(HomeDataPreloader.TYPE_FEATURE);
        if (entry != null) {
            entry.onLoaded(code, data);
        }
    }
}
