/*
 * Bundles a target, a payload and an integer mode into a Runnable whose run method casts both to
 * the types that mode expects and performs one UI or data step. The caller picks the mode at
 * construction. If the runtime types of target and data do not match the chosen mode, run throws
 * ClassCastException. Modes 0 to 6 have their own branches, and every other value goes to the
 * default branch. Branches that parse JSON do not touch views directly; they pass their result on
 * through the fragment's uiHandler or MainHandler.
 */
package app.ui2;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.billing.BillingError;
import app.settings3.PrefsStore;
import app.listeners.WebActivityBridge;
import app.live.nft.LiveStatePrefs;
import app.live.room.BackgroundTaskRunnable;
import app.live.room.LiveRoomFragment3;
import app.live.ui.DownloadStatusListener;
import app.logging.FileLogger;
import app.net.json.LinkRouter;
import app.net3.UserManager;
import app.pet.ui.StatusPanel;
import app.preview.gl.AppHelper;
import app.purchase.PurchaseResult;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.util6.StringCodec;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.nft.viewmodel.NFTViewModel;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.gift_v2.travelgift.GiftTravelActionInfo;
import com.valnelor.video.chat.gift_v2.travelgift.TravelHostRewardInfo;
import com.valnelor.video.chat.gift_v2.travelgift.TravelSuperRewardInfo;
import com.valnelor.video.chat.gift_v2.travelgift.TravelUserRewardInfo;

import live.room.LiveRoomActivity;

import nft.ui.NftDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import sticker3.StickerModel;

// 按 mode 分派执行不同任务的 Runnable。
public final class ActionTask implements Runnable {

    /**
     * Chooses which branch of run executes and is fixed at construction, so one instance always
     * repeats the same action.
     */
    public final int mode;
    /**
     * Receiver of the action, cast inside run to a type that depends on mode, for example TextView
     * for mode 0 or NftDetailActivity for mode 4.
     */
    public final Object target;
    /**
     * Payload for the action, cast inside run according to mode, for example a JSON string, a
     * JSONObject, a BillingError or a StickerModel.
     */
    public final Object data;

    public ActionTask(final Object target, final Object data, final int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        // The default label appears first, but Java matches case labels regardless of their order,
        // so it only catches modes other than 0 to 6.
        switch (mode) {
        default:
            // 解析 JSON 事件并按事件名分派
            final WebActivityBridge jb = (WebActivityBridge) target;
            final String tabType1 = (String) data;
            try {
                // A malformed string throws JSONException, which the catch below handles, so bad
                // input causes no action. An event name that matches neither expected value also
                // causes no action.
                final JSONObject obj = new JSONObject(tabType1);
                String eventName = obj.optString(StringDecoder.decode("", ""));
                if (TextUtils.equals(eventName, StringDecoder.decode("", ""))) {
                    // Uses the bridge's owner activity as the context for LinkRouter.
                    LinkRouter.openApp(jb.owner);
                } else if (TextUtils.equals(eventName, StringDecoder.decode("", ""))) {
                    // Closes the owner activity itself rather than only the bridge.
                    jb.owner.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            break;
        case 0:
            final TextView v0 = (TextView) target;
            final SpannableStringBuilder s0 = (SpannableStringBuilder) data;
            // A null view is skipped; a null builder is passed straight to setText.
            if (v0 != null) {
                v0.setText(s0);
            }
            break;

        case 1:
            // 根据状态切换两个文字的颜色
            final StatusPanel sp = (StatusPanel) target;
            final StatusPanel.PresenterState state = (StatusPanel.PresenterState) data;
            // The two states apply the same two colours in opposite order, so one text view is
            // always highlighted against the other. Any other state leaves both colours unchanged.
            if (state == StatusPanel.PresenterState.FIRST) {
                sp.firstTextView.setTextColor(ResourceHelper.getInstance().getColor(R.color.hhww));
                sp.secondTextView.setTextColor(ResourceHelper.getInstance().getColor(R.color.hhss));
            } else if (state == StatusPanel.PresenterState.SECOND) {
                sp.firstTextView.setTextColor(ResourceHelper.getInstance().getColor(R.color.hhss));
                sp.secondTextView.setTextColor(ResourceHelper.getInstance().getColor(R.color.hhww));
            }
            break;

        case 2:
            // 解析旅行礼物信息后投递到 UI 处理
            final LiveRoomFragment3 f2 = (LiveRoomFragment3) target;
            final JSONObject msg = (JSONObject) data;
            // This stays null when msg is null, and the null is still posted below, so the
            // receiving handler has to cope with a missing result.
            GiftTravelActionInfo giftTravelBackInfo = null;
            if (msg != null) {
                // The opt getters return 0 or an empty string for absent keys instead of throwing.
                // If anything else fails, the catch swallows it and the partly filled object is
                // still posted.
                try {
                    giftTravelBackInfo = new GiftTravelActionInfo();
                    giftTravelBackInfo.rewardCount = msg.optInt(StringDecoder.decode("", ""));
                    giftTravelBackInfo.rewardCoin = msg.optInt(StringDecoder.decode("", ""));
                    giftTravelBackInfo.giftUrl = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.extraText = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.extraIcon = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.extraUrl = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.rewardIcon = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.title = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.subtitle = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.hostAvatar = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.hostName = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.rewardType = msg.optInt(StringDecoder.decode("", ""));
                    giftTravelBackInfo.rewardText = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.rewardUrl = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.giftName = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.giftIcon = msg.optString(StringDecoder.decode("", ""));
                    giftTravelBackInfo.isWinner = msg.optInt(StringDecoder.decode("", ""));
                    // Each nested reward object is optional; when one is missing, the matching
                    // field on the info object is left unset.
                    JSONObject userObj = msg.optJSONObject(StringDecoder.decode("", ""));
                    if (userObj != null) {
                        TravelUserRewardInfo info = new TravelUserRewardInfo();
                        info.title = userObj.optString(StringDecoder.decode("", ""));
                        info.content = userObj.optString(StringDecoder.decode("", ""));
                        info.count = userObj.optInt(StringDecoder.decode("", ""));
                        info.icon = userObj.optString(StringDecoder.decode("", ""));
                        info.linkUrl = userObj.optString(StringDecoder.decode("", ""));
                        info.type = userObj.optInt(StringDecoder.decode("", ""));
                        giftTravelBackInfo.userReward = info;
                    }
                    JSONObject hostObj = msg.optJSONObject(StringDecoder.decode("", ""));
                    if (hostObj != null) {
                        TravelHostRewardInfo info = new TravelHostRewardInfo();
                        info.title = hostObj.optString(StringDecoder.decode("", ""));
                        info.content = hostObj.optString(StringDecoder.decode("", ""));
                        info.icon = hostObj.optString(StringDecoder.decode("", ""));
                        giftTravelBackInfo.hostReward = info;
                    }
                    JSONObject superObj = msg.optJSONObject(StringDecoder.decode("", ""));
                    if (superObj != null) {
                        TravelSuperRewardInfo info = new TravelSuperRewardInfo();
                        info.title = superObj.optString(StringDecoder.decode("", ""));
                        info.content = superObj.optString(StringDecoder.decode("", ""));
                        giftTravelBackInfo.superReward = info;
                    }
                } catch (Exception ignore) {}
            }
            // Hands the parsed result to the fragment's uiHandler, so the result is consumed
            // through that handler rather than inside this run call.
            f2.uiHandler.post(new androidx.browser.trusted.h_2(f2, giftTravelBackInfo, 29));
            break;
        case 3:
            // 解析结果并记录当前用户的处理时间
            final LiveRoomFragment3 f3 = (LiveRoomFragment3) target;
            final String data3 = (String) data;
            try {
                final JSONObject obj3 = new JSONObject(data3);
                // The result is filled only from the four fields read below; other fields keep
                // whatever the constructor sets.
                final PurchaseResult purchaseResult = new PurchaseResult(1);
                purchaseResult.code = obj3.optInt(StringDecoder.decode("", ""));
                purchaseResult.type = obj3.optInt(StringDecoder.decode("", ""));
                purchaseResult.message = obj3.optString(StringDecoder.decode("", ""));
                purchaseResult.data = obj3.optString(StringDecoder.decode("", ""));
                // The result is posted first and the timestamp is stored second. Both steps run
                // only when the string parses, because a parse failure jumps to the catch and
                // skips them.
                MainHandler.post(new BackgroundTaskRunnable(f3, purchaseResult, 0));
                // The key starts with the current user id, so each user gets a separately stored
                // time in milliseconds since the epoch.
                PrefsStore.getInstance(AppRuntime.getContext()).putLong(UserManager.instance.getUserId() + StringCodec.decode("", "") + StringCodec.decode("", ""), System.currentTimeMillis());
            } catch (Exception ignore) {
            }

            break;
        case 4:
            final NftDetailActivity nda = (NftDetailActivity) target;
            final BillingError billingError = (BillingError) data;
            // All work is skipped once the activity is no longer alive, so no dialog, view model
            // or toast call is made for a finished screen.
            if (nda.isAlive()) {
                // Type 0 takes the success path: close the subscription dialog if it is showing,
                // refetch the NFT for the owner, then save status 106.
                if (billingError.type == 0) {
                    if (nda.subscribeDialog != null && nda.subscribeDialog.isShowing()) {
                        nda.subscribeDialog.dismiss();
                    }
                    NFTViewModel model = nda.viewModel;
                    if (model != null) {
                        model.fetchNft(nda.ownerId);
                    }
                    LiveStatePrefs.saveStatus(106);
                } else {
                    // Any other type shows a toast whose string resource is chosen from the error
                    // code, and logs the whole error object under the activity's key.
                    ToastCompat.showResToast(nda, AppHelper.getTypeLabelRes(billingError.code), 0);
                    FileLogger.logMessage(NftDetailActivity.KEY_SUFFIX, StringDecoder.decode("", "") + billingError);
                }
            }
            break;
        case 5:
            LiveRoomActivity lra = (LiveRoomActivity) target;
            // Selects the sticker directly on the live room activity.
            lra.selectSticker((StickerModel) data);
            break;
        case 6:
            DownloadStatusListener dsl = (DownloadStatusListener) target;
            // Does the same as mode 5, but reaches the activity through the listener's activity
            // field.
            dsl.activity.selectSticker((StickerModel) data);
            break;
        }
    }
}
