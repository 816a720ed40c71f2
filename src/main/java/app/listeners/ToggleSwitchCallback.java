/*
 * Handles the result of a toggle settings request on the activity's main handler, dismissing
 * loading and, on a result of 1, flipping the toggle and saving its new state.
 */
package app.listeners;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.launch.ToggleSettingsActivity;
import app.listener2.Callback;
import app.net3.UserManager;

public class ToggleSwitchCallback implements Callback {
    public final ToggleSettingsActivity activity;
    public ToggleSwitchCallback(ToggleSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(final int retval, Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs for every result, so the loading shown before the request is always
                // cleared.
                activity.dismissLoading();
                if (retval == 1) {
                    boolean selected = !activity.toggleIcon.isSelected();
                    activity.toggleIcon.setSelected(selected);
                    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                    String userId = UserManager.instance.getUserId();
                    // The new state is stored with the user id as key, so a toggle that was off
                    // becomes selected and true is saved.
                    prefs.putBoolean(userId, selected);
                }
            }
        });
    }
}
