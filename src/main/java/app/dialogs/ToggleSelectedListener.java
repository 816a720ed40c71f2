/*
 * Click handler in UpliveJoinDialog that saves and then flips the remindCheckBox selection.
 */
package app.dialogs;

import android.view.View;
import android.widget.TextView;

import app.AppRuntime;
import app.boost.UpliveJoinDialog;
import app.settings3.PrefsStore;

import app.net3.UserManager;

/**
 * Stores the inverted selection state and then toggles the option view.
 */
public class ToggleSelectedListener implements View.OnClickListener {
    public final UpliveJoinDialog dialog;

    public ToggleSelectedListener(UpliveJoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stores the negation before flipping, so the saved value is the new state: selected true
        // stores false, then the box becomes unselected; keyed by the current user id.
        PrefsStore.getInstance(AppRuntime.getContext())
                .putBoolean(UserManager.instance.getUserId(), !dialog.remindCheckBox.isSelected());
        TextView remindCheckBox = dialog.remindCheckBox;
        remindCheckBox.setSelected(!remindCheckBox.isSelected());
    }
}
