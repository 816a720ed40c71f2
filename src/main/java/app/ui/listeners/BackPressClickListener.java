/*
 * Click listener that turns each click on its view into a back press on the selection activity by
 * calling onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import app.fond.FondSelectActivity;

public class BackPressClickListener implements View.OnClickListener {

    public final FondSelectActivity activity;

    public BackPressClickListener(FondSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
