package app.live.callback;

import ui.widget.DragSeekLayout;

import app.live.ui3.PlaybackControlFragment;

public class VideoEditListener implements DragSeekLayout.SeekListener {
    public final PlaybackControlFragment owner;
    /** The same host, under the name its other readers use. */
    public final PlaybackControlFragment fragment;

    public VideoEditListener(PlaybackControlFragment playbackControlFragment) {
        this.owner = playbackControlFragment;
        this.fragment = playbackControlFragment;
    }
}
