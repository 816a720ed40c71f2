package app.chat6;

import android.media.MediaPlayer;

import app.chat4.MessageAdapter;
import app.chat4.MessageAdapter.ListStateHolder;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicPlayer player;

    public PlayerPreparedListener(MusicPlayer musicPlayer) {
        this.player = musicPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        player.player.start();
        if (player.callback != null) {
            MessageAdapter.setLoading(((ListStateHolder) player.callback).this$0, true);
        }
    }
}
