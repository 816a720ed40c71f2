/*
 * Applies a room info response to the anchor activity on its handler thread. On status 1 it merges
 * stream urls into the new RoomInfo, pushes it into the replay fragment and adapter, and sends
 * message 17 with the notification flag. It then either loads content or closes the room,
 * depending on luckyLevel, sceneType, contributionScore and serverCode. Status 12 shows a blocking
 * overlay, and any other status logs an event.
 */
package app.ui7;

import android.os.Message;
import android.text.TextUtils;

import app.banner4.FloatingBanner;
import gift.player.AppLog;
import app.settings3.PrefsStore;
import app.listener2.Callback;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.user.adapter.LiveReplayAdapter;
import com.hl.user.fra.LiveRecordFragment;

import app.net3.RoomInfo;
import app.net3.UserManager;
import util.strings.StringDecoder;

public class RoomDataCallback implements Callback {

    public final AnchorActivity room;

    public RoomDataCallback(AnchorActivity activity) {
        room = activity;
    }

    @Override
    public void onResult(final int resultCode, final Object data) {
        room.handler.post(new Runnable() {
            @Override
            public void run() {
                // contentReady is cleared before the finishing check, so it ends false even when
                // the activity is closing.
                room.contentReady = false;
                if (room.isFinishing() || room.isDestroyed()) {
                    return;
                }

                // The loading indicator is dismissed here only while a group list fragment exists
                // and has not initialized.
                if (room.groupListFragment != null && !room.groupListFragment.initialized) {
                    room.dismissLoading();
                }
                if (resultCode == 1) {
                    RoomInfo anchorInfo = (RoomInfo) data;
                    // Stream urls from the previous RoomInfo override those in the new one, so a
                    // refresh keeps the earlier urls.
                    if (room.roomInfo != null) {
                        anchorInfo.streamUrl = room.roomInfo.streamUrl;
                        anchorInfo.flvUrl = room.roomInfo.flvUrl;
                    }
                    room.roomInfo = anchorInfo;

                    // Fall back to the cached stream urls when the new info has none
                    if ((room.roomInfo != null && TextUtils.isEmpty(room.roomInfo.streamUrl)) || TextUtils.isEmpty(room.roomInfo.flvUrl)) {
                        room.roomInfo.streamUrl = room.cachedStreamUrl;
                        room.roomInfo.flvUrl = room.cachedFlvUrl;
                    }
                    LiveRecordFragment fragment = room.liveRecordFragment;
                    RoomInfo info = room.roomInfo;
                    if (info != null) {
                        fragment.anchorInfo = info;
                        LiveReplayAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.anchorInfo = info;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Message 17 carries true when PrefsStore has no notified mark for the current
                    // user id, and false otherwise.
                    if (!PrefsStore.getInstance(room.getApplicationContext()).isNotified(UserManager.instance.getUserId())) {
                        final Message message = Message.obtain(room.handler, 17);
                        message.obj = true;
                        message.sendToTarget();
                    } else {
                        final Message message = Message.obtain(room.handler, 17);
                        message.obj = false;
                        message.sendToTarget();
                    }

                    // luckyLevel 1 or sceneType 1 takes precedence over contributionScore. When
                    // isSpecialId50001 or isSpecialId50003 accepts the server code, content loads
                    // with code 9; otherwise a toast shows and the room finishes. Both paths
                    // return before the switch.
                    if (anchorInfo != null && (anchorInfo.luckyLevel == 1 || anchorInfo.sceneType == 1)) {
                        if (RoomInfo.isSpecialId50001(anchorInfo.serverCode) || RoomInfo.isSpecialId50003(anchorInfo.serverCode)) {
                            room.loadContent(false, true, 9);
                        } else {
                            String toast = ResourceHelper.getInstance().getString(R.string.eeffhh);
                            room.showToastText(toast);
                            room.finishWithTransition();
                        }
                        return;
                    }

                    // Score 0 shows the floating banner and sends message 1. Score 1 sets
                    // isFollowing from feeCount 1 and loads with code 8. Score 2 loads with code 7
                    // for the same server codes as above. Every other value, including score 2
                    // with other codes, toasts and finishes.
                    switch (anchorInfo.contributionScore) {
                        case 0:
                            // The banner helper is created once and reused for later responses.
                            if (room.scrollHelper == null) {
                                room.scrollHelper = new FloatingBanner(room.viewStub, room);
                            }
                            if (room.roomInfo != null) {
                                room.scrollHelper.bind(room.roomInfo.extraInfo);
                            }
                            Message.obtain(room.handler, 1).sendToTarget();
                            break;
                        case 1:
                            room.isFollowing = anchorInfo.feeCount == 1;
                            room.loadContent(true, false, 8);
                            break;
                        case 2:
                            if (RoomInfo.isSpecialId50001(anchorInfo.serverCode) || RoomInfo.isSpecialId50003(anchorInfo.serverCode)) {
                                room.loadContent(false, true, 7);
                                break;
                            } else {
                                String toast = ResourceHelper.getInstance().getString(R.string.aaaahh);
                                room.showToastText(toast);
                                room.finishWithTransition();
                                break;
                            }
                        default:
                            String toast = ResourceHelper.getInstance().getString(R.string.aaaahh);
                            room.showToastText(toast);
                            room.finishWithTransition();
                            break;
                    }
                } else if (resultCode == 12) {
                    room.showBlockingOverlay();
                } else {
                    // Any other status only logs an event; the activity stays open.
                    room.contentReady = false;
                    AppLog.logEvent(StringDecoder.decode("", ""));
                }
            }
        });
    }
}
