package homeflow;

import app.net.json.JsBridge;
import live.room.HomeActivity;

/**
 * The host of the JavaScript bridge on the home page's hidden preload web view: when the preloaded page closes
 * itself, its web view is taken out of the home layout and freed. The page calls the bridge off the main thread,
 * so the view is freed on the activity's main thread.
 */
public class WebBridgeCallback extends JsBridge.JsBridgeHost {
    public final HomeActivity activity;
    public final WebPreloadCallback preloadCallback;

    public WebBridgeCallback(HomeActivity activity, WebPreloadCallback preloadCallback) {
        this.activity = activity;
        this.preloadCallback = preloadCallback;
    }

    @Override
    public void closePage(String json) {
        closePage();
    }

    @Override
    public void closePage() {
        if (preloadCallback == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                preloadCallback.release();
            }
        });
    }
}
