/*
 * Click handler that finishes the talent video list activity it holds, closing that screen.
 */
package app.homepage;

import android.view.View;

import app.videolist.TalentVideoListActivity;

public class TalentFinishClickListener implements View.OnClickListener {

    public final TalentVideoListActivity activity;

    public TalentFinishClickListener(TalentVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
