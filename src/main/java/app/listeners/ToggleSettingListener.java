/*
 * Switch listener for TimeRangeActivity. It stores the enabled flag on the activity and in
 * PrefsStore under KEY_ENABLED. It then shows rangeText when the switch is on and hides it when
 * off.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.settings3.PrefsStore;
import app.launch.TimeRangeActivity;

public class ToggleSettingListener implements CompoundButton.OnCheckedChangeListener {
    public final TimeRangeActivity host;

    public ToggleSettingListener(TimeRangeActivity target) {
        this.host = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean value) {
        this.host.enabled = value;
        PrefsStore.getInstance(this.host).putBoolean(PrefsStore.KEY_ENABLED, this.host.enabled);
        // GONE rather than INVISIBLE, so the time range takes no layout space while disabled.
        this.host.rangeText.setVisibility(this.host.enabled ? View.VISIBLE : View.GONE);
    }

}
