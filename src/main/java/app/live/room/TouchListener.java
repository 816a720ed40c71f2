/*
 * Gates touches on an anchor room by login state. A logged-in user's touch goes to the room's
 * handleTouch; anyone else is sent to the login screen and the touch is not consumed.
 */
package app.live.room;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import app.AppRuntime;
import app.login7.LoginActivity2;
import app.net3.UserManager;
import app.util2.ActivityLifecycleTracker2;

public class TouchListener implements View.OnTouchListener {
    public final AnchorRoomFragment room;

    public TouchListener(AnchorRoomFragment r) {
        room = r;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (UserManager.instance.isLoggedIn()) {
            return room.handleTouch(event);
        }
        AppRuntime.Tracker tracker = AppRuntime.tracker;
        Application application = AppRuntime.application;
        // Throws NullPointerException when the tracker is null. The cast also requires the tracker
        // to be an ActivityLifecycleTracker2.
        Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
        LoginActivity2.launchLogin(application, 2, 5);

        // Returning false leaves the touch unconsumed after the login screen is launched.
        return false;
    }
}
