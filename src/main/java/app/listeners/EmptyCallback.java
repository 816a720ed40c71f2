/*
 * A callback that accepts any result code and data and does nothing with them, so passing it
 * discards the outcome.
 */
package app.listeners;

import app.launch.TimeSettingActivity;
import app.listener2.Callback;

public class EmptyCallback implements Callback {
    public final TimeSettingActivity activity;
    public EmptyCallback(TimeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {

    }
}
