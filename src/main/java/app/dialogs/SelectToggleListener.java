/*
 * Click handler set on ShareDialog's checkView; each click flips its selected state, which starts
 * selected and is read by ShareClickListener.
 */
package app.dialogs;

import android.view.View;

/**
 * Toggles the selected state of the dialog's option view.
 */
public class SelectToggleListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public SelectToggleListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.checkView.isSelected()) {
            dialog.checkView.setSelected(false);
        } else {
            dialog.checkView.setSelected(true);
        }
    }
}
