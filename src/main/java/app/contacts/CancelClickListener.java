/*
 * A dialog click listener that ignores the adapter it is given and does nothing on any button.
 */
package app.contacts;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(GroupDetailAdapter groupDetailAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
