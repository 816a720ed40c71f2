/*
 * Runnable that calls refreshGame on its game when run, so a refresh can be posted to a handler.
 */
package app.util3;

import com.hl.game.leveltemplet.LevelTempletGame;

public class GameRefreshRunnable implements Runnable {

    public final LevelTempletGame game;

    public GameRefreshRunnable(LevelTempletGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.refreshGame();
    }
}
