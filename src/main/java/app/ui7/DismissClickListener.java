/*
 * Runs the close handler of the fragment behind the dialog's page callback when a click arrives,
 * and does nothing while no page callback is set.
 */
package app.ui7;

import android.view.View;

import app.fragment.handlers.FollowCallback;

public class DismissClickListener implements View.OnClickListener {
    public final UserListActivity dialog;

    public DismissClickListener(final UserListActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        final UserListActivity.PageCallback pageCallback = this.dialog.pageCallback;
        if (pageCallback != null) {
            ((FollowCallback)pageCallback).fragment.onCloseClick();
        }
    }
}
