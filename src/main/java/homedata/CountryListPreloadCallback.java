package homedata;

import app.listener2.Callback;

/** The answer to the home page's country live list request asked for at start-up: kept in the preloader's TYPE_COUNTRY entry. */
public class CountryListPreloadCallback implements Callback {
    public final HomeDataPreloader preloader;

    public CountryListPreloadCallback(HomeDataPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onResult(int code, Object data) {
        PreloadEntry entry = preloader.get(HomeDataPreloader.TYPE_COUNTRY);
        if (entry != null) {
            entry.onLoaded(code, data);
        }
    }
}
