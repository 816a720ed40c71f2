/*
 * Handles two results for the home page: the check-in dialog outcome and a generic callback
 * result. For the dialog, it clears the page's dialog reference and, when a check-in card exists,
 * refreshes the card's content. It then either plays the check-in animation or posts a fallback.
 * For onResult, it may show a one-time toast, posts a visibility update to the main handler and
 * requests fresh check-in state.
 */
package app.live.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.highlive.live.R;
import com.hl.user.checkin.presenter.utils.CheckInUtil;

import app.assets.ResourceHelper;
import app.format.TextHelper;
import app.preview.gl.AppHelper;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.config10.RemoteConfig;
import checkin2.DialogResultCallback;
import checkin.CheckInManager;
import context.ConfigManager;
import live.room.HomeActivity;

public class DialogResultHandler implements Callback, DialogResultCallback {
    public final HomeActivity page;

    public DialogResultHandler(HomeActivity page) {
        this.page = page;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, boolean isChecked, boolean checkInFlag) {
        // This is cleared first, so the page stops holding the closed dialog whatever the outcome.
        page.checkInDialogAr = null;
        if (page.checkInCard != null && !isChecked && checkInFlag) {
            String title;
            // The card refresh picks one of three sources. It queries a URI when already checked
            // in. It loads the remote room title as an image when the player SDK is ready and the
            // title is non-empty. Otherwise it runs the same URI query.
            if (CheckInUtil.isCheckedIn()) {
                String key = KeyCombiner.combine("", "");
                TextHelper.queryUri(page.checkInCard, 3, key, page.checkInCard.buildUri(key));
            } else if (RemoteConfig.isPlayerSdkReady() && !TextUtils.isEmpty(title = RemoteConfig.getRoomTitle())) {
                page.checkInCard.loadImage(title, -1);
            } else {
                String key = KeyCombiner.combine("", "");
                TextHelper.queryUri(page.checkInCard, 3, key, page.checkInCard.buildUri(key));
            }
            HomeActivity.playCheckInAnimation(page);
        }
        // At most one of the two blocks runs, because the first needs isChecked to be false. This
        // one posts the fallback instead of playing the animation.
        if (page.checkInCard != null && isChecked) {
            String title;
            if (CheckInUtil.isCheckedIn()) {
                String key = KeyCombiner.combine("", "");
                TextHelper.queryUri(page.checkInCard, 3, key, page.checkInCard.buildUri(key));
            } else if (RemoteConfig.isPlayerSdkReady() && !TextUtils.isEmpty(title = RemoteConfig.getRoomTitle())) {
                page.checkInCard.loadImage(title, -1);
            } else {
                String key = KeyCombiner.combine("", "");
                TextHelper.queryUri(page.checkInCard, 3, key, page.checkInCard.buildUri(key));
            }
            HomeActivity.postCheckInFallback(page);
        }
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Result code 1 does nothing. Code 13 also shows the toast, at most once, because the
        // stored boolean is set to true just before it is shown.
        if (resultCode != 1) {
            if (resultCode == 13) {
                if (!ConfigManager.getInstance().getBoolean(ConfigManager.KEY, false)) {
                    ConfigManager.getInstance();
                    AppHelper.putBooleanPref(ConfigManager.KEY, true);
                    page.showToastText(ResourceHelper.getInstance().getString(R.string.ffaazz));
                }
            }
            page.mainHandler.post(new VisibilityRunnable(page));
            CheckInManager.InstanceHolder.INSTANCE.fetchCheckInState(new CheckInResultCallback(page));
        }
    }
}
