/*
 * A dialog click listener that ignores its adapter argument and does nothing when clicked.
 */
package app.contacts;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(GroupMemberAdapter groupMemberAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
