package com.hl.game.leveltemplet;

import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.act.ActPresenter$LevelGameCallback;
import com.valnelor.video.chat.presenter.common.LiveType;

import util.strings.StringDecoder;
import app.live.room.LiveGame$GameState;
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
            ActPresenter$LevelGameCallback callback = (ActPresenter$LevelGameCallback) listener;
            LevelPanel panel = callback.this$0.levelPanel;
            if (panel != null) {
                panel.remaining = remaining;
                panel.count = count;
                panel.data = topUser;
                panel.refreshView();
            }
            if (((LiveRoomFragment3) callback.this$0.liveFragment).getLiveType() == LiveType.WATCH_LIVE
                    && callback.this$0.liveFragment.getLiveData() != null) {
                ActPresenter.setGameState(callback.this$0, LiveGame$GameState.PLAYING, 0, 0, "", StringDecoder.decode("", ""));
            }
        }
    }
}
