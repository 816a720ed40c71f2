/*
 * Posted by the controller's onEmitStart after a random delay. While the activity is alive, it
 * enqueues a RoomStatusRequest for the current rain id, whose WeakUiCallback later stores the
 * reward code in rewardId.
 */
package api;

import com.hl.common.http.HttpManager;

import util.strings.StringDecoder;

public class ChestRainRequestTask implements Runnable {
    public final ChestRainController host;

    public ChestRainRequestTask(ChestRainController host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!host.activity.isDestroyed() && !host.activity.isFinishing()) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            host.rainContent.getDuration();
            RoomStatusRequest roomStatusRequest = new RoomStatusRequest(host.rainContent.getId(),
                    new ChestRainController.WeakUiCallback(host.activity, host.uiHandler, host));
            HttpManager.getInstance().enqueue(roomStatusRequest);
        }
    }
}
