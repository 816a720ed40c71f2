/*
 * On code 1, sets the controller's status to 1 and reports a PK event of type 1. Other codes do
 * nothing.
 */
package game.pk.request;

import app.stats3.ReportUtils;

public class PKStatusUpdateTask implements Runnable {
    public final PKStatusListener owner;
    public final int resultCode;

    public PKStatusUpdateTask(PKStatusListener owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (this.resultCode == 1) {
            this.owner.controller.updateStatus(1);
            String key = this.owner.key;
            int pkState = 1;
            PKStatusListener listener2 = this.owner;
            // This is read when the task runs, so it reflects the invite state at that moment.
            boolean hasInvite = listener2.controller.pendingInvite != null;
            ReportUtils.reportPkEvent(pkState, key, "", 0, 0, 0, "", "", "", "", "", "", hasInvite);
        }
    }
}
