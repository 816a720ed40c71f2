/*
 * On dialog dismissal, drops the manager's reference to its dialog and, when built with
 * refreshOnDismiss set, asks the manager to show its guide again.
 */
package app.selvitec.callbacks;

import android.content.DialogInterface;

import com.hl.live.boost.uplive.BoostManager;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final boolean refreshOnDismiss;
    public final BoostManager owner;

    public DismissHandler(BoostManager owner, boolean refreshOnDismiss) {
        this.owner = owner;
        this.refreshOnDismiss = refreshOnDismiss;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BoostManager manager = this.owner;
        boolean refresh = this.refreshOnDismiss;
        // Once this is null, the proxy check in DispatchTask fails, so its badge and count updates
        // are skipped until a new dialog is set.
        if (manager.dialog != null) {
            manager.dialog = null;
        }
        if (refresh) {
            manager.showGuide(true);
        }
    }
}
