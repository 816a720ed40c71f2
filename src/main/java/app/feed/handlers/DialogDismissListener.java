package app.feed.handlers;

import android.content.DialogInterface;

// Drops the notification guide's dialog once it is dismissed, so the next follow may show it again.
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ReportHelper owner;

    public DialogDismissListener(ReportHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.dialog = null;
    }
}
