/*
 * Handles a token result on the home activity's main handler by storing it in the user config. It
 * then passes the config's title and tracking URL to CommonsSDK.startExternalLink. When the config
 * reports success, it preloads the ad's category through StickerPreloader if that category is
 * non-empty.
 */
package app.live.ui;

import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;

import app.ad.model.AdInfo;

import app.listener2.Callback;

import app.net3.UserManager;

import app.net6.ErrorReporter;

import app.request8.TokenRequest;

import sticker2.StickerPreloader;

import live.room.HomeActivity;

public class RoomEventPoster implements Callback {
    public final HomeActivity activity;
    public RoomEventPoster(HomeActivity activity) { this.activity = activity; }

    public void onResult(final int code, final Object payload) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A closing activity, a code other than 1, or a payload that is not a TokenResult
                // ends the runnable before the config is touched.
                if (activity.isFinishing() || activity.isDestroyed() || code != 1 || !(payload instanceof TokenRequest.TokenResult)) {
                    return;
                }
                // Apply the fetched ad config.
                UserManager.getInstance().getConfig().setState(((TokenRequest.TokenResult) payload).result);
                String title = UserManager.getInstance().getConfig().state.title;
                String str = ErrorReporter.osVersion;
                CommonsSDK.startExternalLink(title, null);
                CommonsSDK.startExternalLink(UserManager.getInstance().getConfig().state.trackingUrl, null);
                if (UserManager.getInstance().getConfig().isSuccess()) {
                    AdInfo adInfo = UserManager.getInstance().getConfig().state;
                    if (adInfo != null) {
                        String category = adInfo.category;
                        // An empty or null category only skips the preload; the earlier config
                        // update and link calls have already run.
                        if (!TextUtils.isEmpty(category)) {
                            String logTag = StickerPreloader.logTag;
                            StickerPreloader.Holder.INSTANCE.preloadUrl(category);
                        }
                    }
                }
            }
        });
    }
}
