/*
 * Runs one of two UI actions picked by an integer code, against the activity held by a JsBridge.
 * Code 0 opens the legion home screen through the app-wide bridge. Any other code finds a live
 * room fragment and starts its live session.
 */
package app.util2;

import android.app.Activity;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.live.room.LiveRoomFragment3;
import live.room.LiveRoomActivity;

public final class ActionRunnable implements Runnable {

    public final int action;
    public final JsBridge host;

    public ActionRunnable(JsBridge host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ((NotifyBridge) AppRuntime.bridge).openLegionHome(host.activity);
                break;
            }
            default: {
                // Uses the bridge's own chat fragment first. It falls back to the activity's
                // liveFragment only when that activity is a LiveRoomActivity. If neither gives a
                // fragment, nothing happens.
                LiveRoomFragment3 chatFragment = host.getChatFragment();
                if (chatFragment == null) {
                    Activity activity = host.activity;
                    if (activity instanceof LiveRoomActivity) {
                        chatFragment = ((LiveRoomActivity) activity).liveFragment;
                    }
                }
                if (chatFragment != null) {
                    chatFragment.onLiveStart();
                }
                break;
            }
        }
    }
}
