/*
 * Implements two factory interfaces that give shared code the app's concrete pay controllers,
 * dialogs, fragments and screen launches. Each method builds its object or Intent from its
 * arguments and then returns it or starts it straight away; the class keeps no state of its own.
 * The choice of pay channel depends on AppBridge's role checks. Several launches add fixed extras
 * that the target activity reads.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.publish.PublishDynamicActivity;

import app.net3.RoomInfo;

import topicdetail.TopicListActivity;

import com.hl.dynamic.view.dialog.SolraFenDialog;
import com.hl.follow.bean.DynamicBean;
import com.hl.live.activity.audience.view.LiveAudienceDialog;
import com.hl.user.dialog.AudienceBaseDialog;

import app.chat.input.WhisperTabsFragment;
import app.chat.input.WhisperDialogBase;

import live.room.GameItem;
import live.room.HomeActivity;

import app.ui7.UserProfileLauncher;

import base.BaseActivity;

import app.report4.DialogRequest;

import app.net.json.SuccessCallback;
import app.net.json.DialogFactoryProvider;

import pay2.BasePayController;

import app.live.room2.SessionTracker;

import app.pay2.HuaweiPayChannel;

import pay.SamsungPayChannel;

import app.billing2.GooglePayHandler;

import app.bridge3.AppBridge;

import app.lang.KeyCombiner;

import app.web.CacheWebView;

import app.login7.LoginActivity2;

public class DialogLauncher implements DialogFactoryProvider, PayControllerFactory {
    @Override
    public BasePayController createPresenter(Activity activity, int i, SessionTracker sessionTracker, Handler handler) {
        if (AppBridge.isAdminRole()) {
            return new HuaweiPayChannel(sessionTracker, true, false);
        }
        if (AppBridge.isGuestRole()) {
            return new SamsungPayChannel(sessionTracker, true, false);
        }
        return new GooglePayHandler(sessionTracker, true, false);
    }

    @Override
    public WhisperDialogBase createFragment(RoomInfo roomInfo, GameItem gameItem) {
        // Room and game item go into a Bundle under the fragment's own keys and are passed through
        // setExtras rather than a constructor.
        WhisperTabsFragment whisperHolder = new WhisperTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(WhisperTabsFragment.KEY_ARG_ROOM_INFO, roomInfo);
        bundle.putParcelable(WhisperTabsFragment.KEY_ARG_GAME_ITEM, gameItem);
        whisperHolder.setExtras(bundle);
        return whisperHolder;
    }

    @Override
    public void enterLiveRoom(Context context, String id, String firstExtra, String secondExtra, GameItem gameItem, int mode, boolean flag, int source) {
        // Forwards id, mode, flag and the two extras to UserProfileLauncher.launch, with null and
        // true in the remaining positions.
        UserProfileLauncher.launch(context, id, null, null, mode, flag, null, true, firstExtra, secondExtra);
    }

    @Override
    public void enterLiveRoomAt(Context context, String id, GameItem gameItem, int mode, boolean flag, int position, int source) {
        // Uses the extended launcher, which also takes source; its three text extras are empty
        // strings here.
        UserProfileLauncher.launchExtended(context, id, null, null, mode, flag, null, true, "", "", "", source);
    }

    @Override
    public void openProfileActivity(Context context, int type) {
        int defaultType = TopicListActivity.DEFAULT_TYPE;
        // The int type is narrowed to a byte, so values outside -128..127 wrap; for example, 200
        // becomes -56.
        Intent i = BaseActivity.createIntentWithType(context, TopicListActivity.class, (byte) type);
        context.startActivity(i);
    }

    @Override
    public AudienceBaseDialog createAudienceDialog(Context context, String userId, DialogRequest request, AudienceBaseDialog.Listener listener, boolean vipFirst, GameItem gameItem) {
        // Fields are set directly after construction. The game item values are copied only when
        // gameItem is non-null; otherwise they keep the dialog's defaults.
        LiveAudienceDialog audienceBaseDialog = new LiveAudienceDialog();
        audienceBaseDialog.userId = userId;
        audienceBaseDialog.dismissCallback = listener;
        audienceBaseDialog.vipFirst = vipFirst;
        if (gameItem != null) {
            audienceBaseDialog.liveId = gameItem.iconPathCache;
            audienceBaseDialog.showId = gameItem.bannerPathCache;
            audienceBaseDialog.currentUserId = gameItem.appId;
        }
        return audienceBaseDialog;
    }

    @Override
    public void openPageWithId(Activity activity, int pageId) {
        String tag = HomeActivity.TAG;
        // Opens HomeActivity with action 4 and follow position 2, plus the page id under a key
        // built by KeyCombiner.
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(HomeActivity.EXTRA_ACTION_KEY, 4);
        intent.putExtra(HomeActivity.EXTRA_FOLLOW_POSITION, 2);
        intent.putExtra(KeyCombiner.combine("", ""), pageId);
        activity.startActivity(intent);
    }

    @Override
    public void openPageWithIdAndType(Activity activity, int pageId, int type) {
        String tag = HomeActivity.TAG;
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(HomeActivity.EXTRA_ACTION_KEY, 4);
        intent.putExtra(HomeActivity.EXTRA_FOLLOW_POSITION, 2);
        intent.putExtra(HomeActivity.EXTRA_SUB_TYPE, type);
        intent.putExtra(KeyCombiner.combine("", ""), pageId);
        activity.startActivity(intent);
    }

    @Override
    public void openResultActivity(Activity activity, int requestType, int requestCode, String resultText) {
        String typeKey = PublishDynamicActivity.EXTRA_TYPE_KEY;
        // Started for a result, so the caller gets the outcome back in onActivityResult under
        // requestCode.
        Intent intent = new Intent();
        intent.putExtra(PublishDynamicActivity.EXTRA_TYPE_KEY, requestType);
        intent.putExtra(PublishDynamicActivity.EXTRA_TEXT_KEY, resultText);
        intent.setClass(activity, PublishDynamicActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchLogin(Context context, int mode, int source) {
        LoginActivity2.launchLogin(context, mode, source);
    }

    @Override
    public void showShareDialog(String json, Context context, SuccessCallback listener) {
        // Nothing is shown when the JSON does not give a bean. The context is cast to
        // BaseActivity, so any other kind of context throws ClassCastException.
        DynamicBean dynamicBean = DynamicBean.parseFromJsonObject(json);
        if (dynamicBean != null) {
            SolraFenDialog solraFenDialog = new SolraFenDialog();
            solraFenDialog.dynamicBean = dynamicBean;
            solraFenDialog.shareListener = listener;
            solraFenDialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
        }
    }

    /** The page's JavaScript bridge for a web view that the given activity shows. */
    public JsBridge createJsBridge(Activity activity, CacheWebView webView) {
        // A new bridge is created on every call; none is cached.
        return new JsBridge(activity, webView);
    }
}
