package live.room;

import app.listener2.Callback;

/**
 * Hands each result to a task on the UI thread.
 */
public class LiveRoomActivity$ResultCallback implements Callback {
    public final int mode;

    public final LiveRoomActivity activity;

    public LiveRoomActivity$ResultCallback(LiveRoomActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    @Override
    public void onResult(int errorCode, Object data) {
        activity.runOnUiThread(new LiveRoomActivity$ResultCallback$ResultTask(this, data, errorCode));
    }
}
