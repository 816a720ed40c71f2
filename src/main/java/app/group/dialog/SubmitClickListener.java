/*
 * Click handler for the submit action of GroupDetailDialog; it reports an event and passes the
 * owner info to the dialog's callback.
 */
package app.group.dialog;

import android.view.View;

import app.events.ReportHelper;
import util.strings.StringDecoder;

public class SubmitClickListener implements View.OnClickListener {
    public final GroupDetailDialog host;

    public SubmitClickListener(GroupDetailDialog bjl) {
        this.host = bjl;
    }

    @Override
    public void onClick(View v) {
        // The event is reported on every click, even when no callback is set.
        ReportHelper.reportEvent(this.host.targetId, this.host.referrer, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), this.host.memberTotal);
        GroupDetailDialog.GroupDetailListener listener = this.host.callback;
        // Without a callback the dialog stays open; with one, a null ownerInfo leads to onCancel,
        // and the dialog is dismissed in both cases.
        if (listener != null) {
            if (this.host.ownerInfo != null) {
                listener.onUserSelected(this.host.ownerInfo);
            } else {
                listener.onCancel();
            }

            this.host.dismiss();
        }
    }
}
