package app.vcall.ninebeam;

import android.view.View;

import app.homepage.card.HomeFeedActivity;

// Finishes the host HomeFeedActivity when the attached view is tapped.
public class FinishClickListener implements View.OnClickListener {
    public final HomeFeedActivity activity;
    public FinishClickListener(HomeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
