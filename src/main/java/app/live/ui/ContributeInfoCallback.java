/*
 * Handles the contribute-info reply for a live room. It parses the JSON string, sends the hot
 * value to the room fragment, broadcasts the parsed result and marks the room data as ready.
 */
package app.live.ui;

import android.text.TextUtils;

import com.valnelor.video.chat.request.result.ContributeInfoResult;

import events.EventDispatcher;
import app.gift6.DispatchRunnable;
import app.listener2.Callback;
import app.live.room.LiveRoomFragment;
import app.live.room.UpdateIndexRunnable;
import live.room.LiveRoomActivity;

public class ContributeInfoCallback implements Callback {
    public final LiveRoomActivity host;

    public ContributeInfoCallback(LiveRoomActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        // Only code 1 with a non-empty string that parses to a successful result is acted on;
        // every other reply is dropped silently.
        if (code == 1) {
            String jsonString = (String) data;
            if (!TextUtils.isEmpty(jsonString)) {
                ContributeInfoResult result = ContributeInfoResult.parse(jsonString);
                if (result != null && result.isSuccess()) {
                    if (host.liveFragment != null) {
                        if (!TextUtils.isEmpty(result.data.rewardPrivilege)) {
                        }
                        LiveRoomFragment fragment = host.liveFragment;
                        int hotValue = result.data.hotValue;
                        // The hot value update runs later on the fragment's own handler rather
                        // than inside this callback.
                        fragment.handler.post(new UpdateIndexRunnable(fragment, hotValue));
                    }
                    EventDispatcher.getInstance().post(result);
                    // Dispatch step 8 is posted only when both the network flag and this data flag
                    // are set. If the network flag is not yet true, nothing is posted here.
                    host.isDataReady.set(true);
                    if (host.isNetworkReady.get() && host.isDataReady.get()) {
                        host.mainHandler.post(new DispatchRunnable(host, 8));
                    }
                }
            }
        }
    }
}
