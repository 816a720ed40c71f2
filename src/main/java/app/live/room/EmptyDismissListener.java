/*
 * Dismiss listener that does nothing; the fragment passed to its constructor is not kept.
 */
package app.live.room;

import android.content.DialogInterface;

public class EmptyDismissListener implements DialogInterface.OnDismissListener {

    public EmptyDismissListener(LiveRoomFragment2 fragment) {

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
