/*
 * Closes the owning UserListActivity when the attached view is clicked, whichever view is passed
 * in.
 */
package app.feed.handlers;

import android.view.View;

import app.ui7.UserListActivity;

public class FinishClickListener implements View.OnClickListener {
    public final UserListActivity activity;

    public FinishClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
