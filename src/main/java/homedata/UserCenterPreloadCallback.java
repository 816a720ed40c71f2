package homedata;

import app.listener2.Callback;

/** The answer to the home page's user centre request asked for at start-up: kept in the preloader's TYPE_USER entry. */
public class UserCenterPreloadCallback implements Callback {
    public final HomeDataPreloader preloader;

    public UserCenterPreloadCallback(HomeDataPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onResult(int code, Object data) {
        PreloadEntry entry = preloader.get(HomeDataPreloader.TYPE_USER);
        if (entry != null) {
            entry.onLoaded(code, data);
        }
    }
}
