package dialogdismiss;

import android.content.DialogInterface;

import live.room.HomeActivity;

/**
 * Dismiss listener for a dialog the home page shows in its dialog queue: when the dialog closes, the queue's slot is
 * given back (as the home page's other dialogs do), so the next waiting dialog may show. `kind` says which home
 * dialog it was (2: the lucky turntable tip).
 */
public class DismissHandler implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;
    public final int kind;

    public DismissHandler(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity == null || activity.dialogQueue == null) {
            return;
        }
        activity.dialogQueue.onDialogDismissed(activity);
    }
}
