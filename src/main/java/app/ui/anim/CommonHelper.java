/*
 * Static helpers around a live room. They open the room screen with replay extras, read a remote
 * on/off flag, build and submit a stats event, write a file log line, send a tracer record, and
 * start a paged data request. reportEvent and sendRecord read the current account from
 * UserManager.instance.
 */
package app.ui.anim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.net3.UserManager;

import com.hl.common.http.HttpManager;

import app.util2.ListenerRegistry;
import app.config10.RemoteConfig;

import app.model16.ContentItem;

import analytics.StatsReporter;

import app.logging.FileLogger;

import app.listener2.Callback;

import app.preview.gl.AppHelper;

import app.codec.TextHelper;

import api.request.PagedRequest;

import util.strings.StringDecoder;

import java.util.List;

import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;

public class CommonHelper {
    public static List<ContentItem> cachedItems;

    static {
        // decoded value is not kept
        StringDecoder.decode("", "");
    }

    public static void startChatActivity(Context context, String roomId, int type) {
        // A null context or an empty room id opens nothing and also skips the listener dispatch
        // below.
        if (context == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        Intent intent = new Intent();
        String extras = LiveRoomFragment.EXTRA_BAG;
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if the room activity is already on the back
        // stack, the activities above it are closed.
        intent.addFlags(67108864);
        intent.putExtra(LiveRoomFragment.EXTRA_REPLAY, true);
        intent.putExtra(LiveRoomFragment.EXTRA_ROOM_ID, roomId);
        intent.putExtra(LiveRoomFragment.EXTRA_INDEX, 81);
        intent.putExtra(LiveRoomFragment.EXTRA_SUB_TYPE, "");
        intent.putExtra(StringDecoder.decode("", ""), type);
        // The listener registry is notified with the room id before the activity is started.
        ListenerRegistry.getInstance().dispatch(ListenerRegistry.baseLevel, roomId, null);
        if (!(context instanceof Activity)) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity
            // is started from a context that is not an Activity.
            intent.addFlags(268435456);
        }
        intent.setClass(context, LiveRoomActivity.class);
        context.startActivity(intent);
    }

    public static boolean isFeatureOn() {
        String suffix =
                RemoteConfig.KEY_SECTION;
        String key = TextHelper.combine("", "");
        int defaultVal = 0;
        // Only a stored value of exactly 1 counts as on; the default 0, or any other number, gives
        // false.
        return RemoteConfig.getInt(key, TextHelper.combine("", ""), defaultVal) == 1;
    }

    public static void reportEvent(String roomId, boolean isLive, int type, boolean isCached,
            String url, boolean isPlayback) {
        StatsReporter reporter = StatsReporter.fromName(
                StringDecoder.decode("", ""));
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        // Null ids and URLs are written as empty strings, so the report carries each of these
        // keys.
        reporter.putString(userKey, userId == null ? "" : userId);
        reporter.putString(StringDecoder.decode("", ""),
                roomId != null ? roomId : "");
        String sessionKey = StringDecoder.decode("", "");
        long sessionId = UserManager.instance.getAccount().sessionId;
        reporter.values.put(sessionKey, Long.valueOf(sessionId));
        String typeKey = StringDecoder.decode("", "");
        // The type is 3 only when the event is neither playback nor live, and 4 otherwise; for
        // example, isLive true and isPlayback false gives 4.
        int typeVal = !isPlayback && !isLive ? 3 : 4;
        reporter.values.put(typeKey, Integer.valueOf(typeVal));
        String sourceKey = StringDecoder.decode("", "");
        // The source is 2 for playback and 1 otherwise, and the cache value below is 2 when cached
        // and 1 when not.
        int sourceVal = isPlayback ? 2 : 1;
        reporter.values.put(sourceKey, Integer.valueOf(sourceVal));
        String indexKey = StringDecoder.decode("", "");
        reporter.values.put(indexKey, Integer.valueOf(type));
        String cacheKey = StringDecoder.decode("", "");
        int cacheVal = !isCached ? 1 : 2;
        reporter.values.put(cacheKey, Integer.valueOf(cacheVal));
        reporter.putString(StringDecoder.decode("", ""),
                url != null ? url : "");
        reporter.prepare();
    }

    public static void logInfo(String title, String message) {
        // Title and message are joined with no separator between them.
        FileLogger.logMessage(StringDecoder.decode("", ""), title + message);
    }

    public static void sendRecord(String roomId, String eventName, int type, int index) {
        int tracerId = UserManager.instance.getAccount().tracerId;
        // Passes the caller's type and index, the current account's tracer id, and fixed values 1,
        // 0, 0 and 1.
        AppHelper.reportFullEvent(roomId, eventName, UserManager.instance.getUserId(), 1,
                tracerId, 0, 0, type, index, 1);
    }

    public static void requestData(int page, int count, String userId, Callback listener) {
        PagedRequest request = new PagedRequest(page, count, userId, listener);
        HttpManager.getInstance().execute(request);
    }
}
