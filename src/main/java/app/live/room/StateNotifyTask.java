/*
 * Runnable that forwards its flag, together with the fragment's anchor flag, room id and title, to
 * the first recharge controller. It does nothing when the activity is gone, when there is no
 * controller, or while a PK is running.
 */
package app.live.room;

public class StateNotifyTask implements Runnable {
    public final boolean enabled;
    public final LiveRoomFragment3 fragment;

    public StateNotifyTask(LiveRoomFragment3 fragment, boolean flag) {
        this.fragment = fragment;
        this.enabled = flag;
    }

    @Override
    public void run() {
        if (!fragment.isActivityAlive() || fragment.firstRechargeController == null || fragment.isPkRunning()) {
            return;
        }
        fragment.firstRechargeController.onResult(enabled, fragment.isAnchor, fragment.roomId, fragment.getTitle());
    }
}
