/*
 * Click listener that ends the given TimeRangeActivity by calling finish, ignoring the clicked
 * view and taking no other action.
 */
package app.listeners;

import android.view.View;

import app.launch.TimeRangeActivity;

public class FinishClickListener implements View.OnClickListener {
    public final TimeRangeActivity activity;

    public FinishClickListener(TimeRangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
