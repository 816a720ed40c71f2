/*
 * Handles the chat screen's banner presenter. It opens a tapped item, shows or hides the banner as
 * items load or fail, and decides for each item whether it may appear. A click either builds a
 * page address from the stored ad config or uses the item's own url. Items of one decoded type
 * show a loading state and start a task request, and all other items open a web page. The display
 * rules combine a config switch, an admin-role flag and the sign-in and reward status.
 */
package app.dispatch;

import android.text.TextUtils;

import app.ad.model.AdInfo;
import app.chat4.ChatFragment;
import util.strings.StringDecoder;
import app.dialog.presenter.CallbackAdapter;
import app.launch.WebActivity;
import app.sign.SignUtils;
import app.tasksystem.TaskRequester;
import app.welretra.ZensaVanPresenter;
import app.bridge3.AppBridge;
import app.bridge2.FollowConstants;
import app.report4.AppUtils;
import app.net3.UserManager;

import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import java.util.ArrayList;

public class BannerCallback implements ZensaVanPresenter.BannerListener {

    public final ChatFragment owner;

    public BannerCallback(ChatFragment chatFragment) {
        this.owner = chatFragment;
    }

    @Override
    public void onItemClicked(TaskSystemBannerItemData item) {
        // An item whose url matches this decoded value stands for the ad-config entry. Its click
        // is reported first, and the address is then assembled from the config rather than taken
        // from the item.
        if (TextUtils.equals(item.url, StringDecoder.decode("", ""))) {
            AppUtils.reportEvent("", "", 10, 1, "", 0);
            AdInfo adInfo = UserManager.instance.getConfig().state;
            // Without ad config there is nothing to open, so the click is dropped.
            if (adInfo == null) return;

            // The address joins, in this order, the config description, decoded fragments, the
            // config locale and the shared URL parameters.
            String openStringFormat = adInfo.description + StringDecoder.decode("", "")
                    + StringDecoder.decode("", "")
                    + StringDecoder.decode("", "") + adInfo.locale + StringDecoder.decode("", "")
                    + StringDecoder.decode("", "") + StringDecoder.decode("", "") + FollowConstants.getUrlParams();
            String str = openStringFormat;
            if (TextUtils.isEmpty(str)) {
                return;
            } else if (StringDecoder.decode("", "").equals(item.getType())) {
                owner.showLoading();
                TaskRequester.request(new CallbackAdapter(this, item, 0));
            } else {
                WebActivity.startWithHeader(owner.getContext(), str, false);
            }
        } else if (TextUtils.equals(item.url, StringDecoder.decode("", ""))) {
            // An item whose url matches this second decoded value does nothing on click.
            return;
        } else {
            String str = item.url;
            if (TextUtils.isEmpty(str)) {
                return;
            } else if (StringDecoder.decode("", "").equals(item.getType())) {
                owner.showLoading();
                TaskRequester.request(new CallbackAdapter(this, item, 0));
            } else {
                WebActivity.startWithHeader(owner.getContext(), str, false);
            }
        }
    }

    @Override
    public void onItemsLoaded(ArrayList<TaskSystemBannerItemData> items) {
        // The banner is shown only when at least one item arrived; a null list and an empty list
        // both hide it.
        boolean visible = (items == null || items.isEmpty()) ? false : true;
        owner.bannerController.updateVisibility(visible);
    }

    @Override
    public void onLoadFailed() {
        owner.bannerController.updateVisibility(false);
    }

    @Override
    public boolean shouldDisplay(TaskSystemBannerItemData item) {
        // isEnable is true only when the config is enabled. Admin roles also need the app flag to
        // be on, while other users need only the config.
        boolean configEnabled = UserManager.instance.getConfig().isEnabled();
        boolean isEnable;
        if (configEnabled) {
            if (AppBridge.isAdminRole()) {
                isEnable = AppUtils.isFlagEnabled();
            } else {
                isEnable = true;
            }
        } else {
            isEnable = false;
        }

        // Each reserved url has its own rule. The first follows isEnable, and the second is never
        // shown.
        if (TextUtils.equals(item.url, StringDecoder.decode("", ""))) {
            return isEnable;
        } else if (TextUtils.equals(item.url, StringDecoder.decode("", ""))) {
            return false;
        } else if (TextUtils.equals(item.url, StringDecoder.decode("", ""))) {
            // The third reserved url shows only when isEnable is false and either the sign status
            // or the reward status equals 1. For example, with the config disabled and sign status
            // 1 the item appears, but with isEnable true it never does.
            boolean b = false;
            if (!isEnable) {
                SignUtils signUtils = SignUtils.Holder.INSTANCE;
                if (signUtils.getSignStatus() == 1 || signUtils.getRewardStatus() == 1) {
                    b = true;
                }
            }
            return b;
        }
        // Ordinary items are the inverse of isEnable: they appear only when the config gate is
        // closed.
        return !isEnable;
    }
}
