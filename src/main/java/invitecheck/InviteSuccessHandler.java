package invitecheck;

import android.app.Activity;

import app.listener2.Callback;

import java.lang.ref.WeakReference;

import usersettings.UserSettings;

/**
 * The invite code was checked for the user: marks the check done, so the home screen asks no more.
 */
public class InviteSuccessHandler implements Callback {
    public final WeakReference<Activity> activityRef;

    public InviteSuccessHandler(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onResult(int code, Object data) {
        UserSettings.getInstance().putBoolean(UserSettings.KEY_INVITE_CHECKED, true);
    }
}
