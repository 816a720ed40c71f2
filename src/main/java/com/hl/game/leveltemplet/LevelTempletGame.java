package com.hl.game.leveltemplet;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util3.LevelLoader;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The level-templet game of a live room: it holds the game's state (level, progress, the top user, the count and
 * the waiting time) and tells its listener (the room's presenter) of each change on the main thread, through the
 * notifier tasks beside it. The room hands it the level config it loads (handler message 2; 3 when loading failed).
 */
public class LevelTempletGame {

    /** Whoever follows the game (the room's presenter). */
    public interface GameListener {
    }

    public interface Callback extends GameListener {
        void onGameOver();

        void onGameStateChanged(boolean start, String appId, int currentLevel, int currentExp);

        void onProgress(String appId, int currentLevel, int currentExp);
    }

    /** A shareable card of the game (title, link, subtitle). */
    public static class Info {
        public String title;
        public String link;
        public String subtitle;
    }

    /** The user at the top of the game (id and avatar). */
    public static class UserInfo {
        public String uid;
        public String avatar;
    }

    public static final int MSG_CONFIG_LOADED = 2;
    public static final int MSG_CONFIG_FAILED = 3;

    public GameListener listener;
    /** Whether the game runs (its config came), and the game's app id. */
    public boolean success;
    public String message;
    public int level;
    public int progress;
    public int remaining;
    public int count;
    public UserInfo topUser;
    public long waitTimeMs;
    /** 0 while the game plays, 1 once it has ended. */
    public int state;
    public Object config;
    public final AtomicBoolean isRunning = new AtomicBoolean(true);
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isRunning.get()) {
                return;
            }
            switch (msg.what) {
                case MSG_CONFIG_LOADED:
                    config = msg.obj;
                    success = true;
                    post(new GameStateNotifier(LevelTempletGame.this, level, progress));
                    break;
                case MSG_CONFIG_FAILED:
                    success = false;
                    post(new GameStateNotifier(LevelTempletGame.this, level, progress));
                    break;
                default:
                    break;
            }
        }
    };

    public LevelTempletGame(GameListener listener) {
        this.listener = listener;
    }

    /** Whether this progress ends the game: the last level's goal is reached (or, in countdown mode, nothing is left). */
    public boolean isCompleted(int progress) {
        LevelLoader loader = LevelLoader.Holder.instance;
        int levelCount = loader.getInt(StringDecoder.decode("", ""));
        if (level < levelCount || levelCount <= 0) {
            return false;
        }
        if (loader.getInt(StringDecoder.decode("", "")) == 1) {
            return progress <= 0;
        }
        ArrayList<Integer> goals = loader.getIntList(StringDecoder.decode("", ""));
        return goals != null && goals.size() >= levelCount && progress >= goals.get(levelCount - 1);
    }

    /** Tells the listener the game's current state again: waiting (with its time left) or playing. */
    public void refreshGame() {
        if (!isRunning.get()) {
            return;
        }
        if (waitTimeMs > 0) {
            handler.post(new TempletViewUpdater(this));
        } else {
            handler.post(new GamePlayingNotifier(this));
        }
    }

    /** Ends the game: nothing more reaches the listener. */
    public void finish() {
        isRunning.set(false);
        state = 1;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
