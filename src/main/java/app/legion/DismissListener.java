/*
 * Click listener that dismisses its SafeDialog on any click; the kind passed in leads to the same
 * dismiss call whatever its value.
 */
package app.legion;

import android.view.View;

import app.ui.dialog.SafeDialog;

public final class DismissListener implements View.OnClickListener {
    public final int kind;
    public final SafeDialog dialog;

    public DismissListener(SafeDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                dialog.dismiss();
                return;
            case 0:
                dialog.dismiss();
        }
    }
}
