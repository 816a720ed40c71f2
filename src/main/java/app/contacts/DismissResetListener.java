/*
 * Sets the owning blacklist adapter's dialogShowing flag back to false whenever a dialog closes,
 * however it was dismissed.
 */
package app.contacts;

import android.content.DialogInterface;

public class DismissResetListener implements DialogInterface.OnDismissListener {
    public final BlacklistAdapter owner;

    public DismissResetListener(BlacklistAdapter blacklistAdapter) {
        this.owner = blacklistAdapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.dialogShowing = false;
    }
}
