/*
 * Runnable that pushes the game's playing-phase data to the panel and, for viewers, to the shared
 * game state. At run time it copies remaining, count and the top user from the game onto the
 * presenter's level panel and redraws it. Then, in a watch-live room that has a room type, it
 * records the PLAYING state.
 */
package com.hl.game.leveltemplet;

import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.common.LiveType;

import util.strings.StringDecoder;
import app.live.room.LiveRoomFragment3;
import com.hl.game.LiveGame;

public class GamePlayingNotifier implements Runnable {
    public final LevelTempletGame game;

    public GamePlayingNotifier(LevelTempletGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        LevelTempletGame game = this.game;
        LevelTempletGame.GameListener listener = game.listener;
        if (listener != null) {
            int remaining = game.remaining;
            int count = game.count;
            LevelTempletGame.UserInfo topUser = game.topUser;
            // The listener must be an ActPresenter.LevelGameCallback or this cast throws; the
            // panel step is skipped when the presenter has no panel.
            ActPresenter.LevelGameCallback callback = (ActPresenter.LevelGameCallback) listener;
            LevelPanel panel = callback.presenter.levelTempletView;
            if (panel != null) {
                panel.remaining = remaining;
                panel.count = count;
                panel.data = topUser;
                panel.refreshView();
            }
            if (((LiveRoomFragment3) callback.presenter.liveFragment).getLiveType() == LiveType.WATCH_LIVE
                    && callback.presenter.liveFragment.getRoomType() != null) {
                ActPresenter.updateGameState(callback.presenter, LiveGame.GameState.PLAYING, 0, 0, "", StringDecoder.decode("", ""));
            }
        }
    }
}
