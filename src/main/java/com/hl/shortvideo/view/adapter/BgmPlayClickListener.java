/*
 * Starts a download of one background-music item when its play control is tapped, and drives that
 * row's icon, progress view and clickability from the download callbacks. The song's type field
 * becomes 2 on start, 1 on success or skip, and 3 on error. Start and success are also reported to
 * the adapter's track listener when one is set. Each callback posts its view changes to the
 * adapter's handler instead of touching views directly.
 */
package com.hl.shortvideo.view.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.highlive.live.R;

import app.audio2.AudioPlayer;
import app.util2.ChatUtils;
import app.util8.ToastCompat;
import model.gift2.GiftItem;

public class BgmPlayClickListener implements View.OnClickListener {

    /**
     * Rotation shown on the icon while downloading; it is cleared on success, and cancelled and
     * cleared on error.
     */
    public final Animation animation;
    /**
     * Adapter position passed to notifyItemChanged once the download succeeds, is skipped or
     * fails.
     */
    public final int position;
    public final BgmAdapter.ViewHolder holder;
    public final BgmAdapter adapter;
    public final GiftItem song;

    public BgmPlayClickListener(BgmAdapter adapter, BgmAdapter.ViewHolder holder, GiftItem song, Animation animation, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.song = song;
        this.animation = animation;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Blocks repeat taps while the download runs; only the success, skip and error callbacks
        // make the row clickable again.
        holder.container.setClickable(false);
        adapter.musicSource.download(song, new AudioPlayer.DownloadCallback() {

            @Override
            public void onStart() {
                song.type = 2;
                AudioPlayer.TrackListener trackListener = adapter.listener;
                if (trackListener != null) {
                    trackListener.onTrackSelected(song);
                }
                adapter.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.icon.setImageResource(R.drawable.ddggrr);
                        holder.icon.startAnimation(animation);
                    }
                });
            }

            // Progress is not shown; the progress view is only hidden when the download succeeds
            // or is skipped.
            @Override
            public void onProgress3(float p) {

            }

            @Override
            public void onSuccess() {
                song.type = 1;
                AudioPlayer.TrackListener trackListener = adapter.listener;
                if (trackListener != null) {
                    // A finished download is reported as a removal, pairing with the
                    // onTrackSelected call made on start.
                    trackListener.onTrackRemoved(song);
                }
                adapter.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the spinning started in onStart before the row is refreshed.
                        holder.icon.clearAnimation();
                        holder.progressView.setVisibility(View.GONE);
                        holder.container.setClickable(true);
                        adapter.notifyItemChanged(position);
                    }
                });

            }

            @Override
            public void onSkip() {
                // Skip marks the item as type 1 like success but does not notify the track
                // listener.
                song.type = 1;
                adapter.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.progressView.setVisibility(View.GONE);
                        holder.container.setClickable(true);
                        adapter.notifyItemChanged(position);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                song.type = 3;
                adapter.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On error the shared animation is cancelled and the icon swapped to the
                        // error image, while the progress view is left as it is.
                        animation.cancel();
                        holder.icon.clearAnimation();
                        holder.icon.setImageResource(R.drawable.ddggpp);
                        holder.container.setClickable(true);
                        adapter.notifyItemChanged(position);
                        // The message is shown only when ChatUtils reports itself initialized;
                        // otherwise it is dropped.
                        if (ChatUtils.initialized) {
                            ToastCompat.showToast(adapter.context, msg, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });

    }


}
