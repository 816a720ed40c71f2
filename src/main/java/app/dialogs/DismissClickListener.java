/*
 * Click handler that ShareDialog sets on its closeView in onCreate; clicking closes the dialog.
 */
package app.dialogs;

import android.view.View;

import java.util.Objects;

/**
 * Dismisses the dialog.
 */
public class DismissClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public DismissClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, with or without a listener.
        dialog.dismiss();
        ShareDialog.DismissListener closeListener = dialog.dismissListener2;
        if (closeListener != null) {
            Objects.requireNonNull(closeListener);
        }
    }
}
