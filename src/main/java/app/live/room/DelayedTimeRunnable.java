/*
 * Applies a delayed pair of time values to a live room fragment. Each value is first raised to a
 * host-side floor. The start value becomes the host's timeout and the end value drives a scene
 * change, and each is posted on the event bus with kind 1 and kind 3.
 */
package app.live.room;

import event.EventBus;
import app.report4.AppUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

public class DelayedTimeRunnable implements Runnable {

    public final long startTime;

    public final long endTime;

    public final LiveRoomFragment3 host;

    public DelayedTimeRunnable(LiveRoomFragment3 host, long j, long j2) {
        this.host = host;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override
    public void run() {
        int mode = host.getMode();
        // Math.max keeps the larger long before the int cast; e.g. startTime 30 and mode 45 give
        // 45, and a result above Integer.MAX_VALUE would wrap when cast.
        int startInt = (int) Math.max(this.startTime, mode);
        int endInt = (int) Math.max(this.endTime, host.lastDiamondValue);
        this.host.setTimeout(startInt);
        EventBus.getInstance().post(new ChatConfig.TimeEvent(startInt, 1));
        StringBuilder builder = new StringBuilder();
        VcallUtils.appendMixed("", "", builder, endInt, "", "");
        AppUtils.logError(builder.append(host.lastDiamondValue).append(StringDecoder.decode("", "")).toString());
        // The timeout and kind-1 event come before the scene change and kind-3 event, so listeners
        // see the start value before the end value.
        this.host.onSceneChanged(endInt);
        EventBus.getInstance().post(new ChatConfig.TimeEvent(endInt, 3));
    }
}
