/*
 * Handles a confirm press in a list entry's dialog. It opens the live room from the holder's outer
 * context and closes the dialog. It then reports an analytics event keyed by the entry's position
 * and passes the item to the holder with action code 2.
 */
package com.hl.game.playground;

import android.content.DialogInterface;

import app.analytics.AnalyticsReporter;
import live.room.LiveRoomActivity;

public class PlaygroundDeleteListener implements DialogInterface.OnClickListener {

    public final PlaygroundAdapter.PlaygroundAdapterHolder adapter;
    public final int position;
    public final PlaygroundItem item;
    public PlaygroundDeleteListener(PlaygroundAdapter.PlaygroundAdapterHolder adapter, int position, PlaygroundItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        LiveRoomActivity.startLiveRoomSimple(adapter.outer.mContext, null, 12);
        dialog.dismiss();

        AnalyticsReporter.dispatchEvent((short) 3, AnalyticsReporter.codeFor(position, true), (byte) 1, "", (byte) 0, 0, "");
        // The holder's handling runs last, after the dialog is gone and the event is sent.
        adapter.handleAction(2, item);
    }
}
