/*
 * Toggles preview playback of a song row on tap, keeping the adapter's shared selection fields
 * (selectedHolder, selectedPosition, selectedView) and its single PlayerState in step with the
 * rows. Taps flagged by AppHelper.isRapidRepeat are dropped. When offline, the tapped row becomes
 * the selection, any playing player is paused and nothing is loaded. Tapping the selected row
 * while its player plays releases it and clears the selection. Otherwise the old PlayerState is
 * released and a new one created; a background thread creates the MediaPlayer and sends the state
 * to the adapter's playHandler as message 1, while the row shows a spinning loading indicator.
 */
package com.hl.shortvideo.view.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;

import app.logging.FileLogger;
import app.preview.gl.AppHelper;
import app.task5.ThreadPools;
import app.util8.ToastCompat;
import model.gift2.GiftItem;
import util.strings.StringDecoder;

public class SongPlayClickListener implements View.OnClickListener {

    public final View view;
    public final SongAdapter.ViewHolder holder;
    public final int position;
    public final SongAdapter adapter;
    public final GiftItem song;

    public SongPlayClickListener(SongAdapter adapter, SongAdapter.ViewHolder holder, int position, View view, GiftItem song) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.view = view;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        if (AppHelper.isRapidRepeat()) {
            return;
        }
        Context context = adapter.context;
        if (!NetworkUtil.isConnected()) {
            ToastCompat.showResToast(adapter.context, R.string.ffjjzz, Toast.LENGTH_SHORT);
            adapter.showNetworkState(adapter.selectedHolder);
            adapter.showPlayingState(holder);
            adapter.selectedPosition = position;
            adapter.selectedHolder = holder;
            adapter.selectedView = view;
            SongAdapter.PlayerState playerState = adapter.playerState;
            if (playerState != null) {
                MediaPlayer player = playerState.player;
                if (player != null && player.isPlaying()) {
                    adapter.playerState.player.pause();
                }
            }
            return;
        }
        // While prepared is false, a repeat tap on the row that is already selected is ignored;
        // taps on other rows go ahead and replace the pending load.
        if (!adapter.prepared) {
            if (holder == adapter.selectedHolder) {
                return;
            }
        }
        // Retry controls on this row and on the previously selected one are hidden before loading.
        holder.musicRetry.setVisibility(View.INVISIBLE);
        if (adapter.selectedHolder != null) {
            adapter.selectedHolder.musicRetry.setVisibility(View.INVISIBLE);
        }
        StringBuilder sb = new StringBuilder();
        // Usage is reported with code 1; the id is the song id as text unless musicInfo.rank is
        // -2, in which case a StringDecoder value is used instead.
        String id = adapter.musicInfo.rank == -2 ? StringDecoder.decode("", "") : sb.append(song.id).append("").toString();
        adapter.reportUsage(1, id);
        // Tapping the song that is currently playing stops it
        if (position == adapter.selectedPosition) {
            SongAdapter.PlayerState playerState = adapter.playerState;
            if (playerState != null) {
                MediaPlayer player = playerState.player;
                // A position match alone is not enough: the stop path runs only if the player
                // exists and is playing, otherwise the tap reloads the same song below.
                if (player != null && player.isPlaying()) {
                    adapter.releasePlayerState(adapter.playerState);
                    adapter.showNetworkState(holder);
                    adapter.selectedPosition = -1;
                    adapter.selectedView = null;
                    if (adapter.songListener != null) {
                        adapter.songListener.onPlayStopped(holder);
                    }
                    return;
                }
            }
        }
        // Only one PlayerState is kept at a time; the previous one is released before its
        // replacement is assigned.
        if (adapter.playerState != null) {
            adapter.releasePlayerState(adapter.playerState);
        }
        // newState is kept in a local so the background thread releases or sends this exact state,
        // even if a later tap has replaced adapter.playerState.
        SongAdapter.PlayerState newState = adapter.playerState = new SongAdapter.PlayerState();
        adapter.playerState.holder = holder;
        // The previously selected row loses its loading indicator and rotation before the new row
        // takes over.
        if (adapter.selectedHolder != null) {
            adapter.showNetworkState(adapter.selectedHolder);
            adapter.selectedHolder.musicLoading.setVisibility(View.INVISIBLE);
            adapter.selectedHolder.musicRotate.clearAnimation();
        }

        if (adapter.songListener != null) {
            // The listener gets the new holder and the old one; selectedHolder still points at the
            // old row here because it is reassigned only at the end.
            adapter.songListener.onSelectionChanged(holder, adapter.selectedHolder);
        }
        if (newState.player == null) {
            // prepared is cleared here and nothing in this listener sets it back; until it is set
            // again, repeat taps on the selected row return early.
            adapter.prepared = false;
            // Prepare the player off the main thread, then hand it to the adapter's handler
            ThreadPools.startNamedThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The source is iconUri when present; otherwise the title parsed as a URI
                        // when it is non-empty, else the code.
                        adapter.playerState.player = MediaPlayer.create(adapter.context, song.iconUri == null ? Uri.parse(TextUtils.isEmpty(song.title) ? song.code : song.title) : song.iconUri);
                        // If the state was marked stopped while the player was being created,
                        // newState is released instead of being played.
                        if (adapter.playerState != null && adapter.playerState.stopped) {
                            adapter.releasePlayerState(newState);
                            return;
                        }
                        // Hands newState to the adapter's playHandler as message 1 only when a
                        // player was actually created.
                        if (adapter.playerState != null && adapter.playerState.player != null) {
                            Message message = adapter.playHandler.obtainMessage(1);
                            message.obj = newState;
                            adapter.playHandler.sendMessage(message);
                        }
                    } catch (UnsupportedOperationException e) {
                        e.printStackTrace();
                        FileLogger.logMessage(StringDecoder.decode("", ""), e.toString());
                    }
                }

            }, StringDecoder.decode("", ""), 0);
            holder.musicLoading.setVisibility(View.VISIBLE);
            // Spins around the view's centre from 0 to 360 degrees every 2000 ms, repeating
            // without end (repeat count -1) and restarting from 0 each cycle.
            RotateAnimation mRotateAnimation = new RotateAnimation(
                    0, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            mRotateAnimation.setInterpolator(interpolator);
            long duration = 2000;
            mRotateAnimation.setDuration(duration);
            mRotateAnimation.setFillAfter(true);
            mRotateAnimation.setRepeatCount(-1);
            mRotateAnimation.setRepeatMode(Animation.RESTART);
            holder.musicRotate.startAnimation(mRotateAnimation);
            // The selection is updated last, after the listener was given the old and new holders.
            adapter.selectedHolder = holder;
            adapter.selectedPosition = position;
            adapter.selectedView = view;
        }
    }


}
