package app.live.callback;

import app.live.ui3.VideoTrimFragment;
import app.widget5.ScrollTrackingRecyclerView;

/**
 * Item scroll change listener bound to a {@link VideoTrimFragment}.
 */
public class HostHolder implements ScrollTrackingRecyclerView.OnItemScrollChangeListener {
    public final VideoTrimFragment host;

    public HostHolder(VideoTrimFragment host) {
        this.host = host;
    }
}
