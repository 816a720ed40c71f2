/*
 * Handles a press on a list entry's report option. It closes the dialog, sends analytics event 100
 * keyed by the entry's position, and then passes the item to the holder with action code 3.
 */
package com.hl.game.playground;

import android.content.DialogInterface;

import app.analytics.AnalyticsReporter;

public class PlaygroundReportListener implements DialogInterface.OnClickListener {

    public final PlaygroundAdapter.PlaygroundAdapterHolder adapter;
    public final int position;
    public final PlaygroundItem item;
    public PlaygroundReportListener(PlaygroundAdapter.PlaygroundAdapterHolder adapter, int position, PlaygroundItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the event is reported and the holder acts.
        dialog.dismiss();
        AnalyticsReporter.dispatchEvent((short) 100, AnalyticsReporter.codeFor(position, true), (byte) 1, "", (byte) 0, 0, "");
        adapter.handleAction(3, item);
    }
}
