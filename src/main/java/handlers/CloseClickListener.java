/*
 * Click handler that finishes the activity it was built with, whichever view was clicked.
 */
package handlers;

import android.view.View;

import gamematch.MessageContactActivity;

public class CloseClickListener implements View.OnClickListener {

    public final MessageContactActivity activity;

    public CloseClickListener(MessageContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
