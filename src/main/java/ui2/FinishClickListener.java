/*
 * Click handler that closes the hot live list activity it was built with, whichever view was
 * clicked.
 */
package ui2;

import android.view.View;

import app.livelist.HotLiveListActivity;

public class FinishClickListener implements View.OnClickListener {
    public final HotLiveListActivity activity;

    public FinishClickListener(HotLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
