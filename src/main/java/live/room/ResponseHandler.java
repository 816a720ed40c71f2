/*
 * Handles a heartbeat response for the live room activity. It records the message, publishes a
 * config value and parsed sticker info, and then either schedules the next heartbeat or stops the
 * broadcast. A missing required key throws JSONException, which is logged and ends processing. By
 * then errorCode has already been reset to 0.
 */
package live.room;

import app.drarelia.ConfigValueHolder;
import app.player.BeautyParamReceiver;
import app.report4.AppUtils;
import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import s40.g_2;

public class ResponseHandler implements Runnable {
    public final JSONObject response;
    public final LiveRoomActivity.HeartbeatCallback owner;
    public ResponseHandler(LiveRoomActivity.HeartbeatCallback owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }
    @Override
    public void run() {
        try {
            owner.activity.errorCode = 0;
            owner.activity.lastErrorMessage = this.response.optString(StringDecoder.decode("", ""));
            // Unlike optString above, getInt and getString throw when the key is absent.
            int stickerId = this.response.getInt(StringDecoder.decode("", ""));
            int giftFlag = this.response.getInt(StringDecoder.decode("", ""));
            String trailTime = this.response.getString(StringDecoder.decode("", ""));
            g_2.c().j(new ConfigValueHolder(trailTime));
            owner.activity.endInfo = LiveRoomActivity.parseStickerInfo(owner.activity, this.response);
            // A value of 0 means carry on. The pending heartbeat is removed first so that only one
            // stays queued, and it is reposted 60000 ms later.
            if (stickerId == 0) {
                owner.activity.uiHandler.removeCallbacks(owner.activity.heartbeatTask);
                owner.activity.uiHandler.postDelayed(owner.activity.heartbeatTask, 60000L);
                return;
            }
            String data = StringDecoder.decode("", "") + this.response.toString();
            AppUtils.logError(data);
            // No stop is triggered while the end screen is already showing.
            if (owner.activity.isEndFragmentShowing()) {
                return;
            }
            BeautyParamReceiver beautyParamReceiver = owner.activity.liveSession;
            // An active live session takes priority. The recording check below runs only when
            // there is no session or it is inactive.
            if (beautyParamReceiver != null) {
                boolean connected = beautyParamReceiver.isActive();
                if (connected) {
                    int stopCode;
                    // Stop codes: stickerId 2 gives 3; stickerId 1 gives 1 when giftFlag is
                    // non-zero and 2 otherwise; any other value gives 3. For example, stickerId 1
                    // with giftFlag 0 gives 2.
                    if (stickerId == 2) {
                        stopCode = 3;
                    } else if (stickerId == 1) {
                        stopCode = giftFlag != 0 ? 1 : 2;
                    } else {
                        stopCode = 3;
                    }
                    owner.activity.stopLive(stopCode, true, giftFlag, false);
                    return;
                }
            }

            boolean recordStatus = owner.activity.hasRecordingSession();
            // The same mapping applies to a recording session. With neither an active session nor
            // a recording, the response only updates state.
            if (recordStatus) {
                int code;
                if (stickerId == 2) {
                    code = 3;
                } else if (stickerId == 1) {
                    code = giftFlag != 0 ? 1 : 2;
                } else {
                    code = 3;
                }
                owner.activity.stopLive(code, true, giftFlag, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logThrowable(StringDecoder.decode("", ""), e);
        }
    }
}
