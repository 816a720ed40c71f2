/*
 * Flips the online setting on click, saves it under PrefsStore.KEY_ONLINE, redraws the toggle and
 * reports the change: turning on calls submitReport, turning off calls submitTimeRecord, both with
 * type 4 and callbacks that ignore the result.
 */
package app.ui3;

import android.content.ContentValues;
import android.view.View;

import app.settings3.PrefsStore;
import app.live2.LiveSettingActivity;
import app.listeners.HttpRequests;
import app.net3.UserManager;
import util.strings.StringDecoder;

public class ToggleSwitchClickListener implements View.OnClickListener {
    public final LiveSettingActivity room;

    public ToggleSwitchClickListener(LiveSettingActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        room.onlineEnabled = !room.onlineEnabled;

        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        // Encodes the new state as 1 for on and 2 for off.
        values.put(StringDecoder.decode("", ""), room.onlineEnabled ? 1 : 2);
        values.put(StringDecoder.decode("", ""), 4);

        PrefsStore.getInstance(room).putBoolean(PrefsStore.KEY_ONLINE, room.onlineEnabled);
        room.updateToggle(room.onlineToggle, room.onlineEnabled);
        if (room.onlineEnabled) {
            HttpRequests.submitReport(UserManager.instance.getUserId(), 4, null, new IgnoreResultCallback(room));
        } else {
            HttpRequests.submitTimeRecord(UserManager.instance.getUserId(), 4, null, 0, 0, new SilentResultCallback(room));
        }
    }
}
