/*
 * Media player error listener that always returns true, which marks each error as handled so
 * MediaPlayer does not go on to call its completion listener.
 */
package app.dialog5;

import android.media.MediaPlayer;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public PlayerErrorListener(VideoShareDialog dialog) {
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        return true;
    }
}
