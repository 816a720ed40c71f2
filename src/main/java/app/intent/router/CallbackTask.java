/*
 * Turns the outcome of the extended-params request started by IntentRouter into navigation, and
 * always finishes the router's host activity afterwards. A result code of 1 with a JSON payload
 * holding a non-empty vid and user id opens LiveRoomActivity with the prepared start intent. Any
 * other outcome opens the home class from the session config instead. Both paths record a result
 * param on a PushMessage and report it only while the router's host is ready.
 */
package app.intent.router;

import app.bridge.AppNavigator;
import app.lang.KeyCombiner;
import app.launch.PushNotifier;
import app.net.json.SessionHolder;
import app.settings3.ConfigStrings;
import app.util2.ChatUtils;
import live.room.GameItem;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;

import com.valnelor.push.common.bean.PushMessage;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallbackTask implements Runnable {
    /**
     * Supplies both the router, whose activity launches and is finished, and the start intent
     * prepared in startTargetActivity.
     */
    public final ResultCallback owner;
    /**
     * Only 1 with a JSONObject payload can lead to the live room; any other value takes the
     * fallback path.
     */
    public final int code;
    public final Object data;

    public CallbackTask(ResultCallback callback, int code, Object data) {
        this.owner = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            PushMessage message = new PushMessage();
            message.addParam(ConfigStrings.KEY_EVENT, KeyCombiner.combine("", ""));
            // Concatenating with an empty string turns a missing extra into the text "null" rather
            // than a null parameter.
            String clickType = owner.router.intent.getStringExtra(KeyCombiner.combine("", ""));
            message.addParam(ConfigStrings.KEY_CLICK_TYPE, "" + clickType);
            if (code == 1 && (data instanceof JSONObject)) {
                JSONObject json = ((JSONObject) data).optJSONObject(KeyCombiner.combine("", ""));
                if (json != null) {
                    JSONArray jsonArray = json.optJSONArray(KeyCombiner.combine("", ""));
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // A first element that is not an object gives null here, and the next line
                        // then throws; the catch only prints it, so no screen starts.
                        JSONObject first = jsonArray.optJSONObject(0);
                        String vid = first.optString(KeyCombiner.combine("", ""));
                        String userId = first.optString(KeyCombiner.combine("", ""));
                        if (!ChatUtils.isEmpty(vid) && !ChatUtils.isEmpty(userId)) {
                            GameItem bag = new GameItem("");
                            bag.rawJson.access_vid(vid, 2);
                            bag.rawJson.access_userid(userId, 2);
                            // Playback extras go onto the owner's intent, which already carries
                            // the extras copied by startTargetActivity.
                            LiveRoomFragment.withPlaybackExtras(owner.intent, vid, 3, false);
                            message.addParam(ConfigStrings.KEY_RESULT, KeyCombiner.combine("", ""));
                            if (owner.router.isHostReady()) {
                                PushNotifier.reportEvent(KeyCombiner.combine("", ""), 2, 5, message, 0, "");
                            }
                            owner.intent.setClass(owner.router.activity, LiveRoomActivity.class);
                            owner.router.activity.startActivityForResult(owner.intent, 201, null);
                            // Returning still runs the finally block, so the activity is finished
                            // on success as well.
                            return;
                        }
                    }
                }
            }
            message.addParam(ConfigStrings.KEY_RESULT, KeyCombiner.combine("", ""));
            if (owner.router.isHostReady()) {
                PushNotifier.reportEvent(KeyCombiner.combine("", ""), 2, 5, message, 0, "");
            }
            // requireNonNull throws when the session config is absent; the catch prints it and no
            // screen is started.
            owner.intent.setClass(owner.router.activity, Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config).getHomeClass());
            owner.router.activity.startActivityForResult(owner.intent, 201, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return and a caught exception.
            owner.router.activity.finish();
        }
    }
}
