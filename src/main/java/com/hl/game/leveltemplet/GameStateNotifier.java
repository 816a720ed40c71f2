/*
 * Runnable that passes the game's success flag and message, read at run time, and the two integers
 * given at construction to the listener's onGameStateChanged; it does nothing without a listener.
 */
package com.hl.game.leveltemplet;

import com.valnelor.video.chat.presenter.act.ActPresenter;

public class GameStateNotifier implements Runnable {
    public final LevelTempletGame game;
    public final int firstValue;
    public final int secondValue;

    public GameStateNotifier(LevelTempletGame game, int firstValue, int secondValue) {
        this.game = game;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void run() {
        LevelTempletGame game = this.game;
        LevelTempletGame.GameListener listener = game.listener;
        if (listener != null) {
            ((LevelTempletGame.Callback) listener).onGameStateChanged(game.success, game.message, this.firstValue, this.secondValue);
        }
    }
}
