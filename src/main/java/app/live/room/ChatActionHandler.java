/*
 * Routes several dialog and list callbacks back to one live-room fragment. Text updates are cached
 * on it, egg results become gift sends, and banner refreshes are posted to its UI handler.
 */
package app.live.room;

import android.text.TextUtils;

import com.hl.livesdk.ChatFraSdk;
import com.hl.livesdk.GiftSelectedInfo;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.gift_v2.travelgift.TravelRewardDialog;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankDialog;

import app.gift.EggResultDialog;
import app.gift6.DispatchRunnable;
import app.launch.DialogPanel;
import app.net.json.Settings2;

import java.util.Objects;

public final class ChatActionHandler implements EggResultDialog.ResultListener, ChatMessageListController.ScrollStateListener, ObsSceneRankDialog.ObsSceneRankListener, DialogPanel.Listener, DialogPanel.Callback , TravelRewardDialog.RewardCallback {
    /**
     * Both fields hold the fragment passed to the constructor.
     */
    public final LiveRoomFragment3 room;
    public final LiveRoomFragment3 fragment;

    public ChatActionHandler(LiveRoomFragment3 fragment) {
        super();
        this.room = fragment;
        this.fragment = fragment;
    }

    /**
     * Caches the text on the fragment; each call overwrites the previous value.
     */
    @Override
    public void setCurrentText(String str) {
        this.room.cachedTextI = str;
    }

    @Override
    public void onResult(int i, String str) {
        ChatFraSdk fragment = this.room;
        Objects.requireNonNull(fragment);
        // A null or empty name sends nothing; otherwise the result becomes a GIFT selection with
        // that id and name, sent with settings from a fresh builder.
        if (!TextUtils.isEmpty(str)) {
            Settings2.Builder builder = new Settings2.Builder();
            fragment.sendGift(new GiftSelectedInfo(GiftSelectedInfo.GiftSelectedType.GIFT, i, str), new Settings2(builder));
        }
    }

    public void refreshBanner() {
        BaseFra fragment = this.room;
        // Posted rather than run directly, so the refresh runs on the handler's thread after this
        // call returns.
        fragment.uiHandler.post(new DispatchRunnable(fragment, 6));
    }
}
