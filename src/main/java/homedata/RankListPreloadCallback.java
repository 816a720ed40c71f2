package homedata;

import app.listener2.Callback;

/** The answer to the home page's rank list request asked for at start-up: kept in the preloader's TYPE_RANK entry. */
public class RankListPreloadCallback implements Callback {
    public final HomeDataPreloader preloader;

    public RankListPreloadCallback(HomeDataPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onResult(int code, Object data) {
        PreloadEntry entry = preloader.get(HomeDataPreloader.TYPE_RANK);
        if (entry != null) {
            entry.onLoaded(code, data);
        }
    }
}
