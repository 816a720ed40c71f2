/*
 * Handles an incoming gift message for a live room in two separate steps. First, for a non-null
 * message, it updates the room level, feeds the gift to the rank counter, and fills a stats event
 * whose string fields fall back to empty strings. Second, whether or not a message arrived, it
 * shows a waiting bounty notice once, creating the notice controller lazily. That controller's
 * click listener toggles PK on or shows the punish dialog.
 */
package app.live.room;

import android.view.View;

import analytics.StatsReporter;
import app.form.AnchorPrivData;
import app.gift.anim.GiftFlyController;
import app.live.ui5.GiftNoticeController;
import app.net3.UserManager;
import app.tabs.RankPresenter;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.tallavik.immsgmodel.GiftMsgContent;

public class GiftMessageHandler implements GiftFlyController.Callback {
    public final LiveRoomFragment2 owner;

    public GiftMessageHandler(LiveRoomFragment2 owner) {
        this.owner = owner;
    }

    public void onGiftMessage(GiftMsgContent content) {
        AnchorPrivData pendingBounty;
        if (content != null) {
            this.owner.onLevelChange(content.getAnimationType(), content.getGold(), content.getTotalDiamond());

            // The owner is cast to LiveRoomFragment3 to reach countProvider and unreadCount.
            LiveRoomFragment3 room = (LiveRoomFragment3) this.owner;
            RankPresenter countProvider = room.countProvider;
            if (countProvider != null) {
                countProvider.onGiftReceived(content, room.unreadCount);
            }

            StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
            String userKey = StringDecoder.decode("", "");
            String userId = UserManager.instance.getUserId();
            // Each value is replaced by an empty string when null, so putString always receives a
            // non-null string.
            reporter.putString(userKey,
                    userId != null ? userId : "");
            // This key is set directly in params with the fixed Integer 2, not through putString.
            reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(2));
            String gameKeyName = StringDecoder.decode("", "");
            String gameKey = this.owner.gameItem.gameKey;
            reporter.putString(gameKeyName,
                    gameKey != null ? gameKey : "");
            String uidKey = StringDecoder.decode("", "");
            String uid = content.getUid();
            reporter.putString(uidKey,
                    uid != null ? uid : "");
            String giftIdKey = StringDecoder.decode("", "");
            String giftId = content.getGiftId();
            reporter.putString(giftIdKey,
                    giftId != null ? giftId : "");
            String goldKey = StringDecoder.decode("", "");
            String gold = content.getGold();
            reporter.putString(goldKey,
                    gold != null ? gold : "");
            reporter.prepare();
        }
        LiveRoomFragment2 owner2 = this.owner;
        boolean hintPending = owner2.hintPending;
        pendingBounty = owner2.pendingBounty;
        // The notice is shown only when hintPending is set and a bounty is stored. hintPending is
        // cleared below, so the next gift message does not enqueue the same bounty again until the
        // flag is set anew.
        if (hintPending && pendingBounty != null) {
            // The controller is created once and then reused. It shares the host activity, parent
            // fragment and UI handler.
            if (owner2.noticeController == null) {
                owner2.noticeController = new GiftNoticeController(owner2.hostActivity, owner2.parentFragment, owner2.uiHandler, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click on the view with id ffqqll turns PK on. A click on any other
                        // view in the notice opens the punish dialog.
                        if (view.getId() == R.id.ffqqll) {
                            owner.togglePk(true);
                        } else {
                            owner.showPunishDialog();
                        }
                    }
                });
            }
            GiftNoticeController noticeController = owner.noticeController;
            AnchorPrivData bounty = owner.pendingBounty;
            // If the controller has no queue view, the bounty is not shown, but the flags below
            // are still cleared.
            if (noticeController.queueView != null) {
                noticeController.queueView.enqueue(bounty);
            }
            owner.hintPending = false;
            owner.hasJalleRa = false;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }
}
