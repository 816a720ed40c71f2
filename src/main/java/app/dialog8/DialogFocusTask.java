/*
 * Runnable whose job is chosen by type: 0 dismisses the dialog with reason code 1, and any other
 * value recomputes screen insets from the dialog's activity and pushes them to the shared holder
 * and to the dialog's window.
 */
package app.dialog8;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lorbenix.lmdialogcomponent.LMDialogImpl;

import window.ScreenInsets;

public final class DialogFocusTask implements Runnable {

    public final int type;

    @NonNull
    public final LMDialogImpl dialog;

    public DialogFocusTask(@NonNull LMDialogImpl dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int i = type;
        if (i == 0) {
            dialog.performDismiss(1);
        } else {
            LMDialogImpl dialog = this.dialog;
            ScreenInsets.InsetsHolder holder = ScreenInsets.InsetsHolder.Singleton.INSTANCE;
            holder.current = null;
            // The dialog's context must be an Activity, otherwise this cast throws
            // ClassCastException.
            ScreenInsets newInsets = ScreenInsets.fromActivity((Activity) dialog.context);
            // Listeners hear of the change only when the holder is not paused and the insets
            // changed, yet the window delegate receives the new insets either way.
            if (!holder.paused && newInsets.changed) {
                newInsets.changed = false;
                holder.dispatch(newInsets);
            }
            dialog.windowDelegate.setScreenInsets(newInsets);
        }
    }
}
