package app.link;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.group.ui.DeepLinkTarget;
import app.launch.WebActivity;
import app.net6.DeepLinkRouter;

/** Opens a link that an item carries: an app deep link through the router, any other address in the web page. */
public class LinkLauncher {

    public static void start(Activity activity, String url, Object payload) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (DeepLinkTarget.isDeepLink(uri)) {
            DeepLinkRouter.SingletonHolder.INSTANCE.route(activity, new DeepLinkTarget(uri), payload == null ? uri : payload);
        } else {
            WebActivity.startWithHeader(activity, url, false);
        }
    }
}
