/*
 * Result callback that discards the code and data it receives, holding the settings activity
 * without using it.
 */
package app.ui3;

import app.live2.LiveSettingActivity;
import app.listener2.Callback;

public class SilentResultCallback implements Callback {
    public final LiveSettingActivity room;

    public SilentResultCallback(LiveSettingActivity room) {
        this.room = room;
    }

    @Override
    public void onResult(int code, Object data) {
    }
}
