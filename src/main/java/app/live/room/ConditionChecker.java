/*
 * Condition callback for LiveRoomFragment2 that reports availability only while the fragment's
 * activity is alive, as isActivityAlive says.
 */
package app.live.room;

import app.selvitec.callbacks.ConditionCallback;

public class ConditionChecker implements ConditionCallback {

    public final LiveRoomFragment2 fragment;

    public ConditionChecker(LiveRoomFragment2 fragment) {
        this.fragment = fragment;
    }

    public boolean isAvailable() {
        return fragment.isActivityAlive();
    }
}
