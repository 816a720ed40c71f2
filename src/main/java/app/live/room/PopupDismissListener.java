/*
 * When the recharge dialog closes, sets the playback fragment's scroll lock to true and drops the
 * fragment's reference to that dialog.
 */
package app.live.room;

import android.content.DialogInterface;

public class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final VideoPlaybackFragment fragment;

    public PopupDismissListener(VideoPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.setScrollLocked2(true);
        this.fragment.rechargeDialog = null;
    }
}
