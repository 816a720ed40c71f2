/*
 * Dismiss listener that does nothing. The fragment given to its constructor is not kept.
 */
package app.live.room;

import android.content.DialogInterface;

public class LiveRoom4DismissNoOpListener implements DialogInterface.OnDismissListener {
    public LiveRoom4DismissNoOpListener(LiveRoomFragment4 liveRoomFragment4) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
