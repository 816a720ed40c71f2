/*
 * When the dialog is dismissed, refreshes the fragment's balance text from the current user's
 * rankScore.
 */
package app.common.callback;

import android.content.DialogInterface;

import app.follow.RecordListFragment;
import app.net3.UserManager;

public class DismissUpdateCountListener implements DialogInterface.OnDismissListener {
    public final RecordListFragment fragment;

    public DismissUpdateCountListener(RecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The score is read at dismissal time, so changes made while the dialog was open are
        // shown. getUser() must return a user here.
        fragment.balanceText.setText(String.valueOf(UserManager.instance.getUser().rankScore));
    }
}
