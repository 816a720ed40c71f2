/*
 * Handles MediaPlayer errors for a MusicPlayer by resetting its player and forwarding the error,
 * with the current url, to its callback.
 */
package app.chat6;

import android.media.MediaPlayer;

import app.chat4.MessageAdapter.ListStateHolder;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final MusicPlayer owner;

    public PlayerErrorListener(MusicPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        owner.player.reset();
        if (owner.callback != null) {
            ((ListStateHolder) owner.callback).onPlayError(owner.url, player, what, extra);
        }
        // Under the Android contract, returning false means the player's OnCompletionListener is
        // also called.
        return false;
    }
}
