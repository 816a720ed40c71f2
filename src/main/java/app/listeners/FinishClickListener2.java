/*
 * Closes the message settings screen on any click of the view it is attached to.
 */
package app.listeners;

import android.view.View;

import app.launch.MessageSettingsActivity;

public class FinishClickListener2 implements View.OnClickListener {
    public final MessageSettingsActivity host;

    public FinishClickListener2(MessageSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        this.host.finish();
    }
}
