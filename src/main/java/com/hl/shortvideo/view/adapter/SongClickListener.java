/*
 * Handles a tap on a song row according to the song's type field: types 0 and 3 start a download,
 * type 1 reports the selection to the adapter, type 2 shows a short toast, and any other value is
 * ignored. Each handled case first drops taps that AppHelper.isRapidRepeat flags. Before
 * downloading, a missing network pauses playback and switches the row to its retry control
 * instead. Download callbacks set type to 2 on start, 1 on success or skip, and 3 on error, so a
 * later tap on the same row takes the matching branch.
 */
package com.hl.shortvideo.view.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;

import java.io.File;

import app.audio2.AudioPlayer;
import app.preview.gl.AppHelper;
import app.util8.ToastCompat;
import model.gift2.GiftItem;

public class SongClickListener implements View.OnClickListener {

    public final GiftItem song;

    public final SongAdapter.ViewHolder holder;
    public final SongAdapter adapter;

    public SongClickListener(SongAdapter adapter, GiftItem song, SongAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.song = song;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (song.type) {
            case 0:
            case 3:
                if (AppHelper.isRapidRepeat()) {
                    return;
                }
                Context context = adapter.context;
                // Offline: playback is paused and the row shows only the retry control, with pause
                // and use hidden, and no download is started.
                if (!NetworkUtil.isConnected()) {
                    adapter.pausePlayback();
                    holder.musicRetry.setVisibility(View.VISIBLE);
                    holder.musicPause.setVisibility(View.GONE);
                    holder.useButton.setVisibility(View.GONE);
                    ToastCompat.showResToast(adapter.context, R.string.ffjjzz, Toast.LENGTH_SHORT);
                    return;
                }
                adapter.musicSource.download(song, new AudioPlayer.DownloadCallback() {

                    // Skip only marks the song as type 1; unlike success it neither reports the
                    // selection nor touches resumePending.
                    @Override
                    public void onSkip() {
                        song.type = 1;

                    }

                    @Override
                    public void onStart() {
                        song.type = 2;
                        // onTrackSelected fires at download start while the song is type 2, so a
                        // tap during the download lands in the type 2 toast branch.
                        AudioPlayer.TrackListener trackListener = adapter.selectCallback;
                        if (trackListener != null) {
                            trackListener.onTrackSelected(song);
                        }
                    }

                    @Override
                    public void onProgress3(float p) {

                    }

                    @Override
                    public void onSuccess() {
                        // Any exception from reporting or from querying the player is swallowed;
                        // type has already been set to 1 first, so it stays 1 even if
                        // reportSelection throws.
                        try {
                            song.type = 1;
                            adapter.reportSelection(adapter, song);
                            SongAdapter.PlayerState playerState = adapter.playerState;
                            if (playerState != null) {
                                MediaPlayer player = playerState.player;
                                // resumePending is set only when a player exists and is not
                                // playing; with no PlayerState or no player nothing is set.
                                if (player != null && !player.isPlaying()) {
                                    adapter.resumePending = true;
                                }
                            }
                        } catch (Exception ignore) {
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // View changes go through the handler, while the song state changes below
                        // run directly in the callback.
                        adapter.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.pausePlayback();
                                holder.musicRetry.setVisibility(View.VISIBLE);
                                holder.musicPause.setVisibility(View.GONE);
                                holder.useButton.setVisibility(View.GONE);
                            }
                        });
                        song.type = 3;
                        // Drop the partially downloaded file
                        File file = new File(song.title);
                        if (file.exists()) {
                            file.delete();
                        }
                        // With title cleared and no iconUri, SongPlayClickListener builds the
                        // playback URI from song.code instead of the title.
                        song.title = "";
                        AudioPlayer.TrackListener trackListener = adapter.selectCallback;
                        if (trackListener != null) {
                            // The failure is reported through onTrackAdded with the song at type 3
                            // and its title already cleared.
                            trackListener.onTrackAdded(song);
                        }
                    }
                });
                break;
            case 1:
                if (AppHelper.isRapidRepeat()) {
                    return;
                }
                // A song already at type 1 is reported straight away, with no download.
                adapter.reportSelection(adapter, song);
                break;
            case 2:
                if (AppHelper.isRapidRepeat()) {
                    return;
                }
                // A song still downloading only gets a toast; the tap does not start a second
                // download.
                ToastCompat.showResToast(adapter.context, R.string.bbiinn, Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }


}
