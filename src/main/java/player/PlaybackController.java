/*
 * Media control surface contract: bind a MediaPlayerControl, anchor to a view, show, hide, enable
 * or disable.
 */
package player;

import android.view.View;
import android.widget.MediaController;

public interface PlaybackController {
    void setMediaPlayer(MediaController.MediaPlayerControl mp);

    void show();

    void hide();

    void setAnchorView(View view);

    void setEnabled(boolean enable);
}
