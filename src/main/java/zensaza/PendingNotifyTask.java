/*
 * Runs when a host's ready countdown ends: it logs and asks the view to send a notification for
 * the programme. It then zeroes remainingSeconds even when no view is attached, so the next ready
 * message is accepted.
 */
package zensaza;

import app.report4.AppUtils;

import util.strings.StringDecoder;

public class PendingNotifyTask implements Runnable {
    public final CountdownPresenter owner;
    public final String programmeId;
    public final String programmeName;

    public PendingNotifyTask(CountdownPresenter presenter, String id, String str) {
        this.owner = presenter;
        this.programmeId = id;
        this.programmeName = str;
    }

    @Override
    public void run() {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (owner.getView() != null) {
            owner.getView().sendNotification(programmeId, programmeName);
        }
        owner.remainingSeconds = 0;
    }
}
