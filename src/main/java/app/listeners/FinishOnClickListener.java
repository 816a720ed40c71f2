/*
 * Click handler that closes the host TimeSettingActivity by calling finish().
 */
package app.listeners;

import android.view.View;

import app.launch.TimeSettingActivity;

public class FinishOnClickListener implements View.OnClickListener {
    public final TimeSettingActivity host;

    public FinishOnClickListener(TimeSettingActivity target) {
        this.host = target;
    }

    @Override
    public void onClick(View view) {
        this.host.finish();
    }
}
