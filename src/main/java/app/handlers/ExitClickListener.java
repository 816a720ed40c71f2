/*
 * Closes the blacklist screen through its transition-aware finish when the bound view is clicked.
 */
package app.handlers;

import android.view.View;

import app.invite.BlacklistActivity;

public class ExitClickListener implements android.view.View.OnClickListener {
    public final BlacklistActivity activity;

    public ExitClickListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        this.activity.finishWithTransition();
    }
}
