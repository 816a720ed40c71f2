/*
 * Turns a click into a ban request on the BannedAdapter's listener, and does nothing when the
 * adapter has no listener.
 */
package com.hl.letter.view.adapter;

import android.view.View;

public class BannedActionClickListener implements View.OnClickListener {
    public final BannedAdapter adapter;

    public BannedActionClickListener(BannedAdapter bannedAdapter) {
        adapter = bannedAdapter;
    }

    @Override
    public void onClick(View v) {
        BannedAdapter.BannedListener listener = adapter.listener;
        if (listener != null) {
            listener.onBanRequested();
        }
    }
}
