/*
 * Dismisses the activity's limit dialog and clears the reference; limitDialog must be set when
 * clicked.
 */
package app.invite;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final GroupDetailActivity.DetailListener owner;

    public DismissClickListener(GroupDetailActivity.DetailListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.limitDialog.dismiss();
        owner.activity.limitDialog = null;
    }

}
