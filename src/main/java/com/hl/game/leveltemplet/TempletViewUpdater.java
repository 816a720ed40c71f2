/*
 * Runnable that moves the level panel into its waiting phase. On its first use it inflates the
 * overlay into the panel's container and wires its click handler. Each run removes the panel view,
 * cancels timer messages 3 and 4, hides the badge and shows the overlay with a countdown of the
 * game's wait time. For viewers in a room that has a room type, it also records the WAITING state.
 */
package com.hl.game.leveltemplet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.common.LiveType;

import app.AppRuntime;
import app.live.room.LiveRoomFragment3;
import app.util2.CountdownTimer;
import app.util3.GameClickListener;
import util.strings.StringDecoder;
import com.hl.game.LiveGame;

public class TempletViewUpdater implements Runnable {
    public final LevelTempletGame game;

    public TempletViewUpdater(LevelTempletGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        LevelTempletGame game = this.game;
        if (game.listener == null) return;
        // The wait is rounded to whole seconds, so 4500 ms gives 5 and 400 ms gives 0. Zero or
        // less shows a fixed text instead of a countdown.
        final int seconds = (int) Math.round(game.waitTimeMs / 1000.0);
        ActPresenter.LevelGameCallback listener = (ActPresenter.LevelGameCallback) this.game.listener;
        LevelPanel panel = listener.presenter.levelTempletView;
        // A paused or missing panel is left as it is, but the game state below is still updated.
        if (panel != null && !panel.paused) {
            ViewGroup container = panel.container;
            // The overlay is built once; later runs reuse the stored overlay and its text view.
            if (container != null && panel.overlay == null) {
                panel.overlay = (FrameLayout) container.findViewById(R.id.eeiiyy);
                View view = LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbhhyy, null);
                panel.overlayText = (LMTextView) view.findViewById(R.id.aarraa);
                panel.overlay.addView(view);
                panel.overlay.setOnClickListener(new GameClickListener(panel));
            }
            panel.removePanel();
            panel.handler.removeMessages(3);
            panel.handler.removeMessages(4);
            FrameLayout badge = panel.badge;
            if (badge != null) {
                badge.setVisibility(View.GONE);
                // state returns to 0 only when a badge exists.
                panel.state = 0;
            }
            panel.overlay.setVisibility(View.VISIBLE);
            LMTextView overlayText = panel.overlayText;
            if (overlayText != null) {
                if (seconds > 0) {
                    overlayText.setAppText(CountdownTimer.format(seconds));
                } else {
                    overlayText.setAppText(StringDecoder.decode("", ""));
                }
            }
        }
        if (((LiveRoomFragment3) listener.presenter.liveFragment).getLiveType() == LiveType.WATCH_LIVE
                && listener.presenter.liveFragment.getRoomType() != null) {
            ActPresenter.updateGameState(listener.presenter, LiveGame.GameState.WAITING, 0, 0, "", "");
        }
    }
}
