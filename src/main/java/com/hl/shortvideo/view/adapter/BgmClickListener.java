/*
 * Forwards a tap on a background-music row to the adapter's listener as a track update for the
 * song given at construction.
 */
package com.hl.shortvideo.view.adapter;

import android.view.View;

import model.gift2.GiftItem;

public class BgmClickListener implements View.OnClickListener {

    public final BgmAdapter adapter;
    public final GiftItem song;

    public BgmClickListener(BgmAdapter adapter, GiftItem song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTrackUpdated(song);
    }
}
