/*
 * Callback for a TimeSettingActivity that ignores every action and payload it receives.
 */
package app.listeners;

import app.launch.TimeSettingActivity;
import app.listener2.Callback;

public class NoOpEventListener implements Callback {
    public final TimeSettingActivity host;

    public NoOpEventListener(TimeSettingActivity target) {
        this.host = target;
    }

    @Override
    public void onResult(int action, Object payload) {
    }
}
