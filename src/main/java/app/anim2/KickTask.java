/*
 * Counterpart of InviteTask for SessionRequest: on code 1 for the current user it unmutes the
 * local mic and reports the state with false.
 */
package app.anim2;

import android.text.TextUtils;

import app.net3.UserManager;

public class KickTask implements Runnable {
    public final KickCallback callback;
    public final int resultCode;

    public KickTask(KickCallback callback, int code) {
        this.callback = callback;
        this.resultCode = code;
    }

    @Override
    public void run() {
        if (resultCode == 1) {
            if (!callback.seatControl.isActivityAlive()) return;
            if (TextUtils.equals(callback.uid, UserManager.instance.getUserId())) {
                callback.seatControl.setMicMuted(false);
                callback.seatControl.onUserStateChanged(callback.uid, 2, false);
            }
        }
    }
}
