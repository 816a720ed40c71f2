/*
 * Runs one JavaScript bridge result on behalf of a JsBridge, chosen by kind. Kind 0 opens the info
 * page for the given id if the bridge's activity is still alive. Any other kind parses channel,
 * value and guid from a JSON payload and picks a live-room fragment by channel. If that fragment's
 * state passes isInBothLists, it shows loading and passes the result to the bridge callback.
 */
package app.util2;

import android.app.Activity;

import app.follow.dynamic.InfoPageActivity;
import app.live.room.LiveRoomFragment3;
import app.net.json.SessionHolder;
import app.text.TextDecoder;
import live.room.GameItem;
import live.room.LiveRoomActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultTask implements Runnable {


    /**
     * 0 opens the info page; every other value takes the JSON result path.
     */
    public final int kind;

    public final JsBridge holder;

    public final String data;

    public ResultTask(JsBridge bridge, String data, int kind) {
        this.kind = kind;
        this.holder = bridge;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JsBridge bridge = this.holder;
                String data = this.data;
                Activity activity = bridge.activity;
                if (activity != null && !activity.isFinishing()) {
                    // Throws if the session is null, so no page opens in that case.
                    Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
                    InfoPageActivity.launchWithId(bridge.activity, data);
                }
                return;
            default:
                JsBridge jsBridge = this.holder;
                String payload = this.data;
                if (jsBridge.callback != null) {
                    String value = TextDecoder.decode("", "");
                    String guid = TextDecoder.decode("", "");
                    // On a JSON error the channel stays -1 and value and guid keep their decoded
                    // defaults, which leads to nothing being sent.
                    int channel = -1;
                    try {
                        JSONObject json = new JSONObject(payload);
                        channel = json.optInt(TextDecoder.decode("", ""), -1);
                        value = json.optString(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
                        guid = json.optString(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LiveRoomFragment3 liveRoomFragment = jsBridge.getChatFragment();
                    // The chat fragment is used only for channel 0 or 2. Otherwise the activity's
                    // liveFragment is used for channel 0 or 1. So channel 1 always goes to the
                    // activity fragment, channel 2 without a chat fragment does nothing, and
                    // channel -1 does nothing.
                    if (liveRoomFragment == null || !(channel == 0 || channel == 2)) {
                        LiveRoomFragment3 fragment = null;
                        Activity hostActivity = jsBridge.activity;
                        if (hostActivity instanceof LiveRoomActivity) {
                            fragment = ((LiveRoomActivity) hostActivity).liveFragment;
                        }
                        if (fragment != null && (channel == 0 || channel == 1)) {
                            GameItem item = fragment.syncChatState();
                            // status and mode are compared as strings together with value and
                            // guid. Loading is shown and the result sent only when this passes.
                            if (item != null && jsBridge.isInBothLists(value, guid, String.valueOf(item.status), String.valueOf(item.mode))) {
                                fragment.showLoading2();
                                jsBridge.callback.sendResult(channel, value, guid);
                            }
                        }
                    } else {
                        GameItem liveInfo = liveRoomFragment.syncChatState();
                        if (liveInfo != null && jsBridge.isInBothLists(value, guid, String.valueOf(liveInfo.status), String.valueOf(liveInfo.mode))) {
                            liveRoomFragment.showLoading2();
                            jsBridge.callback.sendResult(channel, value, guid);
                        }
                    }
                }
                return;
        }
    }
}
