/*
 * Flips the settings activity's friend flag and refreshes the delete button text when the toggle
 * fires or the panel is shown; every other callback does nothing and getLabel returns an empty
 * string. Because both onToggle and onShow flip, a call to each returns the flag to its starting
 * value.
 */
package app.handlers;

import app.chat6.PanelCallback;
import app.chat6.ToggleCallback;
import app.invite.ChatSettingsActivity;

public class SwitchToggleListener implements ToggleCallback, PanelCallback {
    public final ChatSettingsActivity owner;

    public SwitchToggleListener(ChatSettingsActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onToggle() {
        // The static update reads the new isFriend value, so the flip must happen before it.
        owner.isFriend = !owner.isFriend;
        ChatSettingsActivity.updateDeleteButtonText(owner);
    }

    @Override
    public void onShow() {
        owner.isFriend = !owner.isFriend;
        ChatSettingsActivity.updateDeleteButtonText(owner);
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onDismiss() {
    }

    public void onHide() {
    }

    public void onCancel() {
    }

    public void onRelease() {
    }
}
