package app.live.ui4;

import android.app.Dialog;
import android.content.Context;

/**
 * Holds a PK dialog with a check box: its button (in.DispatchClickListener kind 16) hands the check box's
 * state to {@link #callback}, reports the click by the PK state and closes the dialog.
 */
public class PkDialogHolder {
    public Context context;
    public Dialog dialog;
    public Integer state;
    public boolean isChecked;
    public Callback callback;

    public PkDialogHolder(Context context) {
        this.context = context;
    }

    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public interface Callback {
        void onUnchecked(boolean checked);
    }
}
