/*
 * Click handler that hides the volume panel of the fragment's player view, and does nothing while
 * the fragment has no player view.
 */
package media.audio;

import android.view.View;

import live.music.MusicControlView;
import live.music.MusicSelectFragment;

public class PlayerCloseTapListener implements View.OnClickListener {
    public final MusicSelectFragment owner;

    public PlayerCloseTapListener(MusicSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The view is read at click time, so a player view created after this listener was built
        // is still reached.
        MusicControlView view = this.owner.playerView;
        if (view != null) {
            view.setVolumePanelVisible(false);
        }
    }
}
