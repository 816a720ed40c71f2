/*
 * Starts the pay preview countdown once the preview player reports it is prepared. onPrepared
 * shows the duration in whole seconds, wires the skip button to an ActionClickListener carrying
 * the same arguments, and stores a one-second timer on the controller. Either the timer finishing
 * or a tap on skip hides the preview and calls onPreviewEnd. The other player events are ignored.
 */
package com.valnelor.video.chat.privatepaylive;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.chat.model.Product;
import app.player.cache.PlayerListener;
import util.strings.StringDecoder;
import app.util2.CountdownTimer;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class PayCountdownCallback implements PlayerListener {

    public final PrivatePayLiveWatcherController controller;
    public final FragmentManager fragmentManager;
    public final Product info;
    public final boolean paid;
    public final String tag;

    public PayCountdownCallback(PrivatePayLiveWatcherController controller, FragmentManager fragmentManager, Product info, boolean paid, String tag) {
        this.controller = controller;
        this.fragmentManager = fragmentManager;
        this.info = info;
        this.paid = paid;
        this.tag = tag;
    }

    @Override
    public void onPrepared() {
        if (controller.previewListener != null) {
            controller.previewListener.onPreviewPrepared();
        }
        // Stops any timer left from an earlier prepare before a new one replaces
        // controller.countdownTimer.
        controller.cancelCountdown();
        long duration = controller.previewPlayer.getDuration();
        // An unknown or zero duration falls back to ten seconds; for example, getDuration()
        // returning 0 starts the countdown at 10.
        if (duration <= 0) {
            duration = 10 * 1000;
        }
        TextView countdownView = (LMTextView) controller.previewLayout.findViewById(R.id.countdown_text);
        final TextView actionView = (LMTextView) controller.previewLayout.findViewById(R.id.btn_skip_preview);
        if (countdownView != null) {
            // Integer division truncates, so 9500 ms shows as 9.
            countdownView.setText(duration / 1000 + StringDecoder.decode("", ""));
        }
        actionView.setOnClickListener(new ActionClickListener(this, fragmentManager, info, paid, tag));
        controller.countdownTimer = new CountdownTimer(duration, 1000L) {

            @Override
            public void onFinish() {
                super.onFinish();
                controller.previewLayout.setVisibility(View.GONE);
                controller.onPreviewEnd(fragmentManager, info, paid, tag);
            }

            @Override
            public void onTick(long millis) {
                // listener is a field inherited from CountdownTimer, and each tick is forwarded to
                // it before the text is updated.
                if (listener != null) {
                    listener.onTick(millis);
                }
                if (countdownView != null) {
                    countdownView.setText(millis / 1000 + StringDecoder.decode("", ""));
                }
            }
        };
        controller.countdownTimer.start();
    }

    @Override
    public void onPlaybackEnded() {

    }

    @Override
    public void onEventLogged(long currentPosition, String msg) {

    }

    @Override
    public void onProgressUpdated(long position, long duration) {

    }

    @Override
    public void onBufferingUpdated(int percent, int cachedDuration) {

    }

    @Override
    public void onVideoSizeChanged2(int width, int height) {

    }

}
