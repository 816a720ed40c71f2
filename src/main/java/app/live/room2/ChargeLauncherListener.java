package app.live.room2;

import android.app.Activity;
import android.text.TextUtils;

import app.launch.WebActivity;

/**
 * Opens a page of the app's web host that a screen hands over (WebViewActivity's service row for
 * the accounts it is meant for) in the app's web page, with its header.
 */
public class ChargeLauncherListener {

    public static final class InstanceHolder {
        public static final ChargeLauncherListener INSTANCE = new ChargeLauncherListener();
    }

    public static ChargeLauncherListener getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void launch(String url, Activity activity) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        WebActivity.startWithHeader(activity, url, false);
    }
}
