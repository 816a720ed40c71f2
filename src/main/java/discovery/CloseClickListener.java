/*
 * Click handler that finishes the given SwitchActivity, closing that screen whenever the bound
 * view is tapped.
 */
package discovery;

import android.view.View;

import live.discover.SwitchActivity;

public class CloseClickListener implements View.OnClickListener {
    public final SwitchActivity activity;

    public CloseClickListener(SwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
