/*
 * Dialog button handler whose onClick does nothing, for buttons that need a listener but no
 * action.
 */
package app.contacts;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener(GroupDetailAdapter adapter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
