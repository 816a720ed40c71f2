/*
 * Holds the playback control fragment as the owner for DragSeekLayout seek events.
 */
package app.live.callback;

import ui.widget.DragSeekLayout;

import app.live.ui3.PlaybackControlFragment;

public class VideoEditListener implements DragSeekLayout.SeekListener {
    public final PlaybackControlFragment owner;

    public VideoEditListener(PlaybackControlFragment playbackControlFragment) {
        this.owner = playbackControlFragment;
    }
}
