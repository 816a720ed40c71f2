/*
 * Toggles the room's hide state on every click, then, only if no request is in flight, claims the
 * requesting flag, shows loading and posts a request answered by RoomStopCallback.
 */
package app.ui3;

import android.view.View;

import app.live2.LiveSettingActivity;
import app.settings.SettingsSync;
import util.strings.StringDecoder;

public class RequestClickListener implements View.OnClickListener {
    public final LiveSettingActivity room;

    public RequestClickListener(LiveSettingActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        LiveSettingActivity.toggleHide(room);

        if (!room.requesting.compareAndSet(false, true)) {
            return;
        }

        room.showLoadingSafely();
        SettingsSync.postRequest(StringDecoder.decode("", ""), new RoomStopCallback(room));
    }
}
