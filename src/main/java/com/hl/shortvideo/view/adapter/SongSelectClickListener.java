/*
 * On tap, reports usage code 5 with the song id, opens the song's tag through WebActivity, and
 * sets the adapter's resumePending flag when a player exists but is not playing.
 */
package com.hl.shortvideo.view.adapter;

import android.media.MediaPlayer;
import android.view.View;

import app.launch.WebActivity;
import model.gift2.GiftItem;

public class SongSelectClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final GiftItem song;

    public SongSelectClickListener(SongAdapter adapter, GiftItem song) {
        this.adapter = adapter;
        this.song = song;

    }

    @Override
    public void onClick(View v) {
        adapter.reportUsage(5, song.id + "");
        WebActivity.startWithHeader(adapter.context, song.tag, false);
        SongAdapter.PlayerState playerState = adapter.playerState;
        if (playerState != null) {
            MediaPlayer player = playerState.player;
            // Nothing is flagged when there is no PlayerState or player, or when the player is
            // already playing.
            if (player != null && !player.isPlaying()) {
                adapter.resumePending = true;
            }
        }
    }
}
