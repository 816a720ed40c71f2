/*
 * Callback receiving the audio game web view fragment; it keeps no reference and its onDone is
 * empty.
 */
package live.game;

import app.gamecenter.GameCenterStrings;

import com.hl.live.audio.webgame.AudioGameWebViewFragment;

public class GameViewCallback implements GameCenterStrings.GameCenterCallback {

    public GameViewCallback(AudioGameWebViewFragment fragment) {
    }

    @Override
    public void onDone() {
    }
}
