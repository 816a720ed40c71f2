/*
 * On a click, toggles the owning dialog's status through GroupDetailDialog.toggleStatus and then
 * sends a report event with the dialog's target id, referrer and member total.
 */
package app.events;

import android.view.View;

import app.group.dialog.GroupDetailDialog;

import util.strings.StringDecoder;

public class CloseThenReportClickListener implements View.OnClickListener {
        public final GroupDetailDialog owner;

        public CloseThenReportClickListener(GroupDetailDialog dialog) {
            this.owner = dialog;
        }

        @Override
        public void onClick(View view) {
            // The toggle runs before the report here; ReportThenCloseClickListener makes the same
            // two calls in the opposite order.
            GroupDetailDialog.toggleStatus(this.owner);
            ReportHelper.reportEvent(this.owner.targetId, this.owner.referrer, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), this.owner.memberTotal);
        }
    }
