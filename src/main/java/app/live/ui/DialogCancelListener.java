/*
 * Hands a dialog cancellation to the live room activity by calling reportAndReset with the panel
 * callback captured at construction; the dialog argument itself is not used.
 */
package app.live.ui;

import android.content.DialogInterface;

import live.room.LiveRoomActivity;

/**
 * Forwards the dialog cancellation to the room activity.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
  public final LiveRoomActivity host;
  public final LiveRoomActivity.PanelCallback item;

  public DialogCancelListener(LiveRoomActivity host, LiveRoomActivity.PanelCallback item) {
    this.host = host;
    this.item = item;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    host.reportAndReset(item);
  }
}
