/*
 * Closes the owning TabPagerActivity on any click of the view it is attached to.
 */
package app.home.ui;

import android.view.View;

import app.home.TabPagerActivity;

public class CloseClickListener implements View.OnClickListener {
    public final TabPagerActivity activity;

    public CloseClickListener(TabPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
