/*
 * Game center callback for the audio web game that ignores its fragment argument and does nothing
 * on completion.
 */
package live.game;

import app.gamecenter.GameCenterStrings;

import com.hl.live.audio.webgame.AudioGameWebViewFragment;

public class GameCloseCallback implements GameCenterStrings.GameCenterCallback {

    public GameCloseCallback(AudioGameWebViewFragment fragment) {
    }

    @Override
    public void onDone() {
    }
}
