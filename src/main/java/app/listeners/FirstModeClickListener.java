/*
 * Toggles the first option on the message settings screen by passing updateOption the opposite of
 * its current selection, with code 8.
 */
package app.listeners;

import android.view.View;

import app.launch.MessageSettingsActivity;

public class FirstModeClickListener implements View.OnClickListener {
    public final MessageSettingsActivity host;

    public FirstModeClickListener(MessageSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until ResultCallback has stored settings data, and again whenever
        // isFastClick returns true.
        if (this.host.dataProvider == null) {
            return;
        }
        if (MessageSettingsActivity.isFastClick(this.host)) {
            return;
        }
        MessageSettingsActivity.updateOption(this.host, !this.host.optionOne.isSelected(), 8, this.host.optionOne);
    }
}
