/*
 * Decides where a push-opened launch goes once a lookup finishes. On the main thread it builds a
 * PushMessage report from two params, one of them an extra from the launching activity's intent.
 * If the result holds a usable first entry, it prepares the intent for playback and opens
 * LiveRoomActivity; otherwise it opens HomeActivity. Both paths add a final param, report the
 * event with the same arguments and start the forwarded intent with request code 201. onJsonResult
 * is empty, so only onResult acts.
 */
package app.listeners;

import android.content.Intent;

import com.valnelor.push.common.bean.PushMessage;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge.AppNavigator;
import app.launch.LaunchRouterActivity;
import app.launch.PushNotifier;
import app.listener2.JsonCallback;
import app.net.json.SessionHolder;
import app.settings3.ConfigStrings;
import app.task5.MainHandler;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import live.room.GameItem;
import live.room.HomeActivity;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;

public class PushNotificationCallback implements JsonCallback {
    public final Intent intent;
    public final LaunchRouterActivity activity;

    public PushNotificationCallback(LaunchRouterActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onJsonResult(JSONObject json) {
    }

    @Override
    public void onResult(int type, Object obj) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                PushMessage push = new PushMessage();
                push.addParam(ConfigStrings.type2, StringDecoder.decode("", ""));
                String str2 = PushNotificationCallback.this.activity.intent.getStringExtra(StringDecoder.decode("", ""));
                // A missing extra becomes the text "null" here, because string concatenation turns
                // a null reference into that word.
                push.addParam(ConfigStrings.type3, "" + str2);
                // Only type 1 with a JSONObject goes on to the live-room check; any other type or
                // payload falls through to the home path.
                if (type == 1 && (obj instanceof JSONObject)) {
                    JSONObject jSONObject = ((JSONObject) obj).optJSONObject(StringDecoder.decode("", ""));
                    if (jSONObject != null) {
                        JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
                        // The nested object and array are read with opt calls, which return null
                        // for missing or mistyped keys. An empty array also falls through.
                        if (jSONArray != null && jSONArray.length() > 0) {
                            JSONObject jSONObject2 = jSONArray.optJSONObject(0);
                            // optString gives an empty string for a missing key, which fails the
                            // emptiness test below and sends the launch home.
                            String s = jSONObject2.optString(StringDecoder.decode("", ""));
                            String s2 = jSONObject2.optString(StringDecoder.decode("", ""));
                            if (!ChatUtils.isEmpty(s) && !ChatUtils.isEmpty(s2)) {
                                GameItem gameItem = new GameItem("");
                                gameItem.rawJson.access_vid(s, 2);
                                gameItem.rawJson.access_userid(s2, 2);
                                // The first value is handed with the intent to
                                // LiveRoomFragment.withPlaybackExtras before the intent is
                                // retargeted. The return skips the home path.
                                LiveRoomFragment.withPlaybackExtras(PushNotificationCallback.this.intent, s, 3, false);
                                push.addParam(ConfigStrings.type4, StringDecoder.decode("", ""));
                                PushNotifier.reportEvent(StringDecoder.decode("", ""), 2, 5, push, 0, "");
                                PushNotificationCallback.this.intent.setClass(PushNotificationCallback.this.activity, LiveRoomActivity.class);
                                PushNotificationCallback.this.activity.startActivityForResult(PushNotificationCallback.this.intent, 201, null);
                                return;
                            }
                        }
                    }
                }
                push.addParam(ConfigStrings.type4, StringDecoder.decode("", ""));
                PushNotifier.reportEvent(StringDecoder.decode("", ""), 2, 5, push, 0, "");
                Intent forwardIntent = PushNotificationCallback.this.intent;
                LaunchRouterActivity activity = PushNotificationCallback.this.activity;
                // The cast and null check throw if the session config is absent or is not an
                // AppNavigator, before the intent is retargeted.
                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                forwardIntent.setClass(activity, HomeActivity.class);
                // The intent given at construction is reused, so any extras already on it travel
                // to HomeActivity.
                PushNotificationCallback.this.activity.startActivityForResult(PushNotificationCallback.this.intent, 201, null);
            }
        });
    }
}
