/*
 * Sends one settings request per click while none is running: compareAndSet claims the requesting
 * flag, loading is shown, and the callback releases the flag and posts DispatchRunnable type 0
 * with the result code to the main handler, where the notification toggle is completed.
 */
package app.ui3;

import android.view.View;

import app.listener2.Callback;
import app.live2.LiveSettingActivity;
import app.settings.SettingsSync;
import util.strings.StringDecoder;

public class RoomRequestClickListener implements View.OnClickListener {
    public final LiveSettingActivity room;

    public RoomRequestClickListener(LiveSettingActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        if (!room.requesting.compareAndSet(false, true)) {
            return;
        }

        room.showLoadingSafely();
        SettingsSync.postRequest(StringDecoder.decode("", ""), new Callback() {
            @Override
            public void onResult(int code, Object data) {
                room.requesting.set(false);
                room.mainHandler.post(new DispatchRunnable(RoomRequestClickListener.this, code, 0));
            }
        });
    }
}
