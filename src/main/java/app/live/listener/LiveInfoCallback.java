/*
 * Handles the HTTP reply carrying live room info. On success the info is stored on the fragment
 * and given to the stats reporter, message 1 is posted to the room's message handler, and the chat
 * fragment's cover may be set. When the room data is type zero and its activity is still running,
 * it also reports the beam configuration, dispatches event 8, schedules the hide-ad runnable and
 * bumps a per-user watch counter kept in preferences. On failure the stats reporter gets an empty
 * RoomInfo.
 */
package app.live.listener;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.dialog10.HttpRequester;
import app.dispatch.ChatHelper;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import app.live.ui.BeamConfigReporter;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.EventCounter;
import app.util2.EventDispatcher;
import app.util6.StringCodec;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

import context.ConfigManager;

public class LiveInfoCallback implements HttpRequester.Callback {
    public final LiveRoomFragment room;

    public LiveInfoCallback(LiveRoomFragment room) {
        this.room = room;
    }

    @Override
    public void onSuccess(Object liveObj) {
        FeedEntry liveEntry = (FeedEntry) liveObj;
        room.requestId = StringDecoder.decode(liveEntry.state == 1 ? "" : "", "");

        room.roomInfo = liveEntry.info;
        if (room.statsReporter != null) {
            room.statsReporter.setSource(room.roomInfo);
        }

        Message message = room.messageHandler.obtainMessage(1);
        room.messageHandler.sendMessage(message);

        // The cover is set only when room info exists, its shopUrl is non-empty and a chat
        // fragment is attached. The value passed is rankText.
        if (!(room.roomInfo == null
                || TextUtils.isEmpty(room.roomInfo.shopUrl)
                || room.chatFragment == null)) {
            room.chatFragment.setCoverUrl(room.roomInfo.rankText);
        }

        Activity activity;
        if (room.roomData.isTypeZero()) {
            activity = (LiveRoomActivity) room.getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                int countMode = 1;
                // Count mode is 1 by default and becomes 3 when the room data has a count.
                if (room.roomData.hasCount()) {
                    countMode = 3;
                }

                BeamConfigReporter.reportBeamConfig(room.roomData.gameKey, 2, ConfigManager.getInstance().getServerId(), room.userKey, room.getPlayerType(), room.getRoomType(), room.pageIndex, room.requestId, 2, room.roomData.status, countMode, 200, room.roomData.isEnabled, Beam9DimensUtils.NineBeamMode.NINE_MODE, false);
                EventDispatcher.dispatch(8, StringDecoder.decode("", ""), null, null);
                // 600000 ms is ten minutes, after which hideAdRunnable runs on the UI handler.
                room.uiHandler.postDelayed(room.hideAdRunnable, 600000L);
                EventCounter counter = EventCounter.getInstance(AppRuntime.application);
                if (EventCounter.canReport() && counter.isSameDay()) {
                    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                    String userId = UserManager.INSTANCE.getUserId();
                    // The preference key is an encoded prefix plus the user id, so each user has a
                    // separate counter that defaults to 0.
                    int watchCount = prefs.getInt(ChatHelper.newBuilder(prefs).append(StringCodec.encode("", "")).append(userId).toString(), 0);
                    // The counter stops at 25. A stored 19 becomes 20 and fires the trial start
                    // event, and a stored 24 becomes 25 and fires the session event. After that,
                    // nothing more is written.
                    if (watchCount < 25) {
                        prefs = PrefsStore.getInstance(AppRuntime.application);
                        userId = UserManager.INSTANCE.getUserId();
                        prefs.putInt(ChatHelper.newBuilder(prefs).append(StringCodec.encode("", "")).append(userId).toString(), watchCount + 1);
                        if (watchCount == 19) {
                            EventDispatcher.dispatch(12, EventCounter.trialStartEvent, null, null);
                        } else if (watchCount == 24) {
                            EventDispatcher.dispatch(12, EventCounter.sessionEvent, null, null);
                        }
                    }
                }
            }
        }

    }

    /**
     * A fresh RoomInfo gives the reporter a non-null source even when the request fails.
     */
    @Override
    public void onFailure() {
        if (room.statsReporter != null) {
            room.statsReporter.setSource(new RoomInfo());
        }

    }
}
