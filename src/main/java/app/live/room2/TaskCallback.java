/*
 * Completes a commodity request for a RechargePage. It clears the page's request flag, records
 * timing in the launch record, then on the page's handler stores and binds the recharge list and,
 * after a successful load, may report a pay event.
 */
package app.live.room2;

import app.callback4.ResultStore;
import app.dialog13.LiveRoomRankFragment;
import pay2.BasePayController;
import app.report4.AppUtils;
import listener.CommodityCallback;
import util.strings.StringDecoder;

public class TaskCallback implements CommodityCallback {
    public final RechargePage owner;
    public final boolean success;

    public TaskCallback(RechargePage owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void onResult(int code, final String message) {
        // Cleared on the calling thread, before the handler runs the rest.
        this.owner.requestFlag.set(false);

        // Only a successful callback writes the step count and the queue end time into the page's
        // phase.
        if (this.success) {
            SessionTracker.LaunchRecord record = this.owner.phase;
            record.stepCount = code;
            record.queueEnd = System.currentTimeMillis();
        }

        this.owner.handler.post(new Runnable() {
            @Override
            public void run() {
                if (TaskCallback.this.owner.rechargeList != null) {
                    AppUtils.logError(StringDecoder.decode("", ""));
                    ResultStore.InstanceHolder.instance.storeResult(
                            TaskCallback.this.owner.payManager.getPayType(),
                            TaskCallback.this.owner.rechargeList,
                            TaskCallback.this.owner.payManager == null ? null : TaskCallback.this.owner.payManager.getAllSkuDetails());
                }

                RechargePage page = TaskCallback.this.owner;
                if (page.view != null) {
                    ((LiveRoomRankFragment) page.view).bindPageData(TaskCallback.this.owner.rechargeList, true);
                }

                if (TaskCallback.this.success) {
                    TaskCallback.this.owner.phase.endTime = System.currentTimeMillis();
                    BasePayController pay = TaskCallback.this.owner.payManager;
                    if (pay != null) {
                        int errorCode = code;
                        // With a pay manager, any code but 102 is reported as 4101 plus the code;
                        // code 7 gives reportPayEvent(false, phase, 4101, 7, ...), while 102
                        // reports nothing.
                        if (errorCode != 102) {
                            pay.reportPayEvent(false, TaskCallback.this.owner.phase, 4101L, errorCode, 0L, 0L, StringDecoder.decode("", ""), message);
                        }
                    } else {
                        pay.reportPayEvent(true, page.phase, 0L, 0L, 0L, 0L, null, null);
                    }
                }
            }
        });
    }
}
