/*
 * On cancel, clears the activity's dialogProxy through the owning listener, so onResume and
 * onDestroy no longer dismiss that dialog.
 */
package app.weldarex;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AvatarSessionListener owner;
    public DialogCancelListener(AvatarSessionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.activity.dialogProxy = null;
    }
}
