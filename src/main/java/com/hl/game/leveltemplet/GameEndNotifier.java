/*
 * Runnable that tells the game's listener the game is over, or does nothing when no listener is
 * set; the listener must be a LevelTempletGame.Callback.
 */
package com.hl.game.leveltemplet;

import com.valnelor.video.chat.presenter.act.ActPresenter;

public class GameEndNotifier implements Runnable {
    public final LevelTempletGame game;

    public GameEndNotifier(LevelTempletGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        LevelTempletGame game = this.game;
        LevelTempletGame.GameListener listener = game.listener;
        if (listener != null) {
            ((LevelTempletGame.Callback) listener).onGameOver();
        }
    }
}
