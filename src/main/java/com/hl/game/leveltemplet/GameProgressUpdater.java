/*
 * Runnable that applies a level and progress update from the game to the panel and the presenter.
 * When updateLevel is set, it first sets the panel's level and icon, then posts a reward tip for
 * hosts or a game hint for viewers, but only while the presenter's current game is in state 0. It
 * then stores progress and level on the panel, resets the panel's timer messages and redraws the
 * bar. Last, it calls onGameOver when the game reports this progress as complete.
 */
package com.hl.game.leveltemplet;

import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.common.LiveType;

import app.live.room.LiveRoomFragment3;

public class GameProgressUpdater implements Runnable {
    public final LevelTempletGame game;
    public final boolean updateLevel;
    public final int level;
    public final int progress;

    /**
     * The last argument is accepted but not stored.
     */
    public GameProgressUpdater(LevelTempletGame game, boolean updateLevel, int level, int progress, boolean dummy) {
        this.game = game;
        this.updateLevel = updateLevel;
        this.level = level;
        this.progress = progress;
    }

    @Override
    public void run() {
        LevelTempletGame game = this.game;
        if (game.listener == null) return;

        if (this.updateLevel) {
            int newLevel = this.level;
            ActPresenter.LevelGameCallback callback = (ActPresenter.LevelGameCallback) game.listener;
            LevelPanel panel = callback.presenter.levelTempletView;
            if (panel != null) {
                panel.level = newLevel;
                if (panel.imageLoader != null) {
                    panel.updateIcon();
                }
            }
            // The two up-live types take the else branch and get a reward tip; of the other types,
            // only watch-live gets a hint.
            if (((LiveRoomFragment3) callback.presenter.liveFragment).getLiveType() != LiveType.AUDIO_UP_LIVE
                    && ((LiveRoomFragment3) callback.presenter.liveFragment).getLiveType() != LiveType.UP_LIVE) {
                if (((LiveRoomFragment3) callback.presenter.liveFragment).getLiveType() == LiveType.WATCH_LIVE) {
                    ActPresenter presenter = callback.presenter;
                    LevelTempletGame levelGame = presenter.levelTempletGame;
                    if (levelGame != null && levelGame.state == 0) {
                        presenter.postGameHint(newLevel);
                    }
                }
            } else {
                ActPresenter presenter = callback.presenter;
                LevelTempletGame levelGame = presenter.levelTempletGame;
                if (levelGame != null && levelGame.state == 0) {
                    ActPresenter.sendRewardTip(presenter, newLevel);
                }
            }
        }

        ActPresenter.LevelGameCallback listener = (ActPresenter.LevelGameCallback) game.listener;
        LevelPanel panel = listener.presenter.levelTempletView;
        if (panel != null) {
            panel.progress = this.progress;
            panel.level = this.level;
            // Dropping messages 3 and 4 cancels the timers armed by an earlier message 1. In state
            // 1, message 1 is sent again after 300 ms, so the timers restart from this update.
            panel.handler.removeMessages(3);
            panel.handler.removeMessages(4);
            int state = panel.state;
            if (state == 1) {
                panel.handler.removeMessages(1);
                panel.handler.sendEmptyMessageDelayed(1, 300L);
                if (!panel.paused && panel.state != 0) {
                    panel.updateProgress();
                }
            } else if (!panel.paused && state != 0) {
                panel.updateProgress();
            }
        }

        if (game.isCompleted(this.progress)) {
            ((LevelTempletGame.Callback) game.listener).onGameOver();
        }
    }
}
