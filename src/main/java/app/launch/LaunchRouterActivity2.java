/*
 * Works as a trampoline activity with no UI of its own. If the tracked top activity is a
 * LiveRoomActivity with an active controller, it just finishes. Otherwise it takes an Intent
 * parcelled in its extras, points it at SplashActivity, starts it and finishes.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

import app.AppRuntime;
import app.util6.StringCodec;
import app.net.json.SessionHolder;
import app.util2.ActivityLifecycleTracker2;
import live.room.LiveRoomActivity;
import live.room.SplashActivity;

public class LaunchRouterActivity2 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastJob();
    }

    private void lastJob() {
        Activity topActivity = ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivity();
        // The name check and the instanceof check must both pass, and a null top activity counts
        // as not being in a live room.
        boolean isLiveRoom = topActivity != null && TextUtils.equals(topActivity.getClass().getName(), LiveRoomActivity.class.getName()) && topActivity instanceof LiveRoomActivity && ((LiveRoomActivity) topActivity).isControllerActive();
        if (isLiveRoom) {
            finish();
            return;
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            Intent intent = (Intent) getIntent().getExtras().getParcelable(StringCodec.decode("", ""));
            if (intent != null) {
                // Throws NullPointerException when no session is set, which stops the launch
                // before startActivity.
                Objects.requireNonNull(SessionHolder.getInstance().session);
                // setClass replaces any component the nested intent named, while its action, data
                // and extras stay.
                intent.setClass(this, SplashActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }
}
