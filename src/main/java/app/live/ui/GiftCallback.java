/*
 * On the home screen's UI handler, stores a ResultInfo reply as the current user's config options.
 * When the home fragment exists, it may also set a per-user preference and save tab state 1, then
 * it refreshes the float button.
 */
package app.live.ui;

import app.AppRuntime;
import app.ad.model.ResultInfo;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.listener2.Callback;
import app.format.TextHelper;
import app.preview.ScreenRecordPreview;
import app.util2.Analytics;
import app.config10.RemoteConfig;
import app.util6.StringCodec;
import live.room.HomeActivity;
import app.net3.UserManager;

public class GiftCallback implements Callback {
    public final HomeActivity host;

    public GiftCallback(HomeActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1 && data instanceof ResultInfo) {
            host.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ResultInfo info = (ResultInfo) data;
                    UserManager.instance.getConfig().options = info;
                    if (host.homeFragment != null) {
                        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
                        String userId = UserManager.instance.getUserId();

                        // The tab change needs all three conditions together: TextHelper.sendText
                        // returns false for the builder and user id given, the reply code is 2,
                        // and RemoteConfig reports chat as enabled.
                        if (!TextHelper.sendText("", "", ChatHelper.newBuilder(prefs), userId, prefs, false)
                                && info.code == 2 && RemoteConfig.isChatEnabled()) {
                            Analytics.track(100004);
                            PrefsStore prefs1 = PrefsStore.getInstance(AppRuntime.getContext());
                            String userId1 = UserManager.instance.getUserId();
                            // The boolean is stored under a key that ends with the user id, so the
                            // flag is kept separately for each account.
                            prefs1.putBoolean(ChatHelper.newBuilder(prefs1)
                                    .append(StringCodec.encode("", "")).append(userId1).toString(), true);
                            host.homeFragment.saveTabState(1);
                        }
                        host.homeFragment.updateFloatButton();
                        // The 544 by 960 preview size is set whenever the home fragment exists,
                        // whichever way the branch above went.
                        ScreenRecordPreview.videoWidth = 544;
                        ScreenRecordPreview.videoHeight = 960;
                    }
                }
            });
        }
    }
}
