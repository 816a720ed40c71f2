/*
 * Handles a rank page's banner carousel: it resizes and shows or hides the carousel when items
 * load, routes clicks on banner items, and filters which items are displayed. onItemsLoaded swaps
 * owner.loadingView and owner.loadingContainer and toggles owner.carouselHelper. onItemClicked
 * picks a url from the item or the user config, then opens it in one of several ways.
 * shouldDisplay decides by the item's url, config flags and dialog state. In the non-self view,
 * owner.callback is cast to PageCallbacks and its dialog's listener and context are used.
 */
package app.dialog13;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ad.model.AdInfo;
import app.banner.BannerView;
import app.bridge2.FollowConstants;
import app.bridge3.AppBridge;
import app.dialog.presenter.CallbackAdapter;
import app.launch.WebActivity;
import app.net3.UserManager;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.welretra.ZensaVanPresenter;
import app.tasksystem.TaskRequester;
import app.util8.DisplayUtils;

import com.valnelor.money.RechargeBaseDialogFragment;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import java.util.ArrayList;

public class ZensaVanListener implements ZensaVanPresenter.BannerListener {

    public final LiveRoomRankFragment owner;
    public final BannerView bannerView;
    public final ConstraintLayout container;

    public ZensaVanListener(LiveRoomRankFragment owner, BannerView bannerView, ConstraintLayout container) {
        this.owner = owner;
        this.bannerView = bannerView;
        this.container = container;
    }

    @Override
    public void onItemsLoaded(ArrayList<TaskSystemBannerItemData> result) {

        // Without a carousel helper nothing can be shown, so the non-self view falls back to
        // loadingView and the method returns before touching the helper.
        if (owner.carouselHelper == null) {
            if (!owner.isSelfView) {
                owner.loadingView.setVisibility(View.VISIBLE);
                owner.loadingContainer.setVisibility(View.GONE);
            }
            return;
        }

        // A null list and an empty list are handled the same way: the carousel is hidden and the
        // non-self view falls back to loadingView.
        if (result == null) {
            owner.carouselHelper.updateVisibility(false);
            if (!owner.isSelfView) {
                owner.loadingView.setVisibility(View.VISIBLE);
                owner.loadingContainer.setVisibility(View.GONE);
            }
            return;
        }

        if (result.size() == 0) {
            owner.carouselHelper.updateVisibility(false);
            if (!owner.isSelfView) {
                owner.loadingView.setVisibility(View.VISIBLE);
                owner.loadingContainer.setVisibility(View.GONE);
            }
            return;
        }

        // Only the non-self view resizes the banner and shifts the container below it; the self
        // view keeps its layout.
        if (!owner.isSelfView) {
            FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
            // Height is screen width divided by 4.6875, truncated to int. For example, a 1080 px
            // wide screen gives 230 px, and the same value goes to the layout params and to
            // setBannerHeight.
            bannerLayoutParams.height = (int) (DisplayUtils.getScreenWidth() / 4.6875f);
            bannerView.setBannerHeight((int) (DisplayUtils.getScreenWidth() / 4.6875f));
            bannerView.setLayoutParams(bannerLayoutParams);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            // The top margin is the banner height minus 15 dp, so the container overlaps the
            // banner's bottom by 15 dp. With 230 px and 15 dp at 45 px, the margin is 185 px.
            layoutParams.topMargin = bannerLayoutParams.height - DisplayUtils.dpToPx(15.0f);
            container.setLayoutParams(layoutParams);
            owner.loadingView.setVisibility(View.GONE);
            owner.loadingContainer.setVisibility(View.VISIBLE);
        }

        owner.carouselHelper.updateVisibility(true);
    }

    @Override
    public void onItemClicked(TaskSystemBannerItemData item) {
        String url = null;
        boolean fromConfig = false;

        // In this branch the url is built from the user config rather than from the item. The
        // report's third argument is 10 in the self view and 17 otherwise.
        if (TextUtils.equals(item.url, StringDecoder.a("", ""))) {
            AppUtils.reportEvent("", "", owner.isSelfView ? 10 : 17, 1, "", 0);
            AdInfo cfg = UserManager.instance.getConfig().state;
            // Without config state there is nothing to build a url from, so the click is dropped.
            if (cfg == null) {
                return;
            }

            url = cfg.description + StringDecoder.a("", "") + StringDecoder.a("", "") + StringDecoder.a("", "") + cfg.locale + StringDecoder.a("", "") + StringDecoder.a("", "") + StringDecoder.a("", "") + FollowConstants.getUrlParams();
            // fromConfig later makes the non-self view open the url through showWebDialog instead
            // of openUrl.
            fromConfig = true;
        } else if (TextUtils.equals(item.url, StringDecoder.a("", ""))) {
            // This url is not opened at all; the click is forwarded to the dialog listener's
            // handleBannerClick when both the callback and the listener exist.
            if (owner.callback != null) {
                RechargeBaseDialogFragment.Listener dialogListener = ((PageCallbacks) owner.callback).owner.dialog.dialogListener;
                if (dialogListener != null) {
                    dialogListener.handleBannerClick();
                }
            }
            return;
        } else if (TextUtils.equals(item.url, StringDecoder.a("", ""))) {
            return;
        } else {
            // Only the item with this id gets extra query parts and a trailing "3" appended; every
            // other item opens its url unchanged.
            if (item.id.equals(StringDecoder.a("", ""))) {
                url = item.url + StringDecoder.a("", "") + StringDecoder.a("", "")
                        + StringDecoder.a("", "") + FollowConstants.getUrlParams()
                        + StringDecoder.a("", "") + "3";
            }
            else {
                url = item.url;
            }
        }

        // A null or empty url ends the click here, so no request, navigation or report happens.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (StringDecoder.a("", "").equals(item.getType())) {
            // This item type is handled by a background request instead of opening the url
            owner.showLoading();
            TaskRequester.request(new CallbackAdapter(this, item, 11));

            return;
        }

        // The self view always opens WebActivity with the owner's context. The non-self view
        // prefers the dialog listener and falls back to WebActivity with the dialog's context.
        if (owner.isSelfView) {
            WebActivity.startWithHeader(owner.getContext(), url, false);
        } else {
            if (owner.callback != null) {
                if (fromConfig) {
                    RechargeBaseDialogFragment.Listener dialogListener = ((PageCallbacks) owner.callback).owner.dialog.dialogListener;
                    if (dialogListener != null) {
                        dialogListener.showWebDialog(url);
                    }
                    else {
                        WebActivity.startWithHeader(((PageCallbacks) owner.callback).owner.dialog.context, url, false);
                    }
                } else {
                    RechargeBaseDialogFragment.Listener dialogListener = ((PageCallbacks) owner.callback).owner.dialog.dialogListener;
                    if (dialogListener != null) {
                        dialogListener.openUrl(url, 1);
                    }
                    else {
                        WebActivity.startWithHeader(((PageCallbacks) owner.callback).owner.dialog.context, url, false);
                    }
                }
            } else {
                WebActivity.startWithHeader(owner.getContext(), url, false);
            }
        }

        // The banner event is reported only after navigation has been started, and only for this
        // id. The loading-request path above returns before reaching it.
        if (StringDecoder.a("", "").equals(item.id)) {
            BannerView.reportBannerEvent(8, 2, item.id);
        }
    }

    @Override
    public boolean shouldDisplay(TaskSystemBannerItemData item) {
        // This flag is true when the config is enabled and the user is either not an admin or has
        // the flag enabled. For example, an admin with the flag off gives false.
        boolean isFuncInternalEnv = UserManager.instance.getConfig().isEnabled() && (!AppBridge.isAdminRole() || AppUtils.isFlagEnabled());

        boolean isInCenterDialog = false;
        // The center-dialog state can only be true in the non-self view with a callback and a
        // dialog listener present.
        if (!owner.isSelfView
                && owner.callback != null
                && ((PageCallbacks) owner.callback).owner.dialog.dialogListener != null
                && ((PageCallbacks) owner.callback).owner.dialog.dialogListener.isInCenterDialog()) {
            isInCenterDialog = true;
        }

        // The first url shows only in the internal case. The second shows only inside the center
        // dialog. The third needs neither condition and also needs rank enabled. Every other url
        // needs neither condition.
        if (TextUtils.equals(item.url, StringDecoder.a("", ""))) {
            return isFuncInternalEnv;
        } else if (TextUtils.equals(item.url, StringDecoder.a("", ""))) {
            return isInCenterDialog;
        } else if (TextUtils.equals(item.url, StringDecoder.a("", ""))) {
            return !isFuncInternalEnv && !isInCenterDialog && LiveRoomRankFragment.isRankEnabled(owner);
        } else {
            return !isFuncInternalEnv && !isInCenterDialog;
        }
    }

    /**
     * A failed load changes nothing, so the loading views keep whatever state they had.
     */
    @Override
    public void onLoadFailed() {
    }
}
