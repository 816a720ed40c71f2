/*
 * Click handler that finishes the gender video list activity it was built with, closing that
 * screen.
 */
package app.homepage;

import android.view.View;

import app.videolist.GenderVideoListActivity;

public class GenderFinishClickListener implements View.OnClickListener {

    public final GenderVideoListActivity activity;

    public GenderFinishClickListener(GenderVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
