/*
 * Click handler that closes the interest video list activity it was built with, whichever view was
 * clicked.
 */
package ui2;

import android.view.View;

import app.livelist.InterestVideoListActivity;

public class AltFinishClickListener implements View.OnClickListener {
    public final InterestVideoListActivity activity;

    public AltFinishClickListener(InterestVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
