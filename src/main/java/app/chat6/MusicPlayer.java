package app.chat6;

import android.media.MediaPlayer;

import app.chat4.MessageAdapter.ListStateHolder;

public class MusicPlayer {
    public static MusicPlayer instance;
    public MediaPlayer player;
    public String url;
    public PlayerCallback callback;

    public interface PlayerCallback {
    }

    public static MusicPlayer getInstance() {
        if (instance == null) {
            synchronized (MusicPlayer.class) {
                if (instance == null) {
                    instance = new MusicPlayer();
                }
            }
        }

        return instance;
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
            if (callback != null) {
                ((ListStateHolder) callback).onStopped(url, player);
            }
        }
    }

    public static boolean isPlaying() {
        return instance != null && instance.player != null && instance.player.isPlaying();
    }
}
