/*
 * Toggles the second option on the message settings screen by passing updateOption the opposite of
 * its current selection, with code 7.
 */
package app.listeners;

import android.view.View;

import app.launch.MessageSettingsActivity;

public class SecondModeClickListener implements View.OnClickListener {
    public final MessageSettingsActivity host;

    public SecondModeClickListener(MessageSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until ResultCallback has loaded settings data, and whenever
        // isFastClick returns true.
        if (this.host.dataProvider == null) {
            return;
        }
        if (MessageSettingsActivity.isFastClick(this.host)) {
            return;
        }
        MessageSettingsActivity.updateOption(this.host, !this.host.optionTwo.isSelected(), 7, this.host.optionTwo);
    }
}
