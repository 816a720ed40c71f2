package app.live.listener;

import live.room2.LiveRoomFragment;
import app.widget5.SlidingPanelLayout;

public class GiftPanelCallback implements SlidingPanelLayout.ScrollListener {
    public final LiveRoomFragment room;
    /** The same host, under the name its other readers use. */
    public final LiveRoomFragment fragment;

    public GiftPanelCallback(LiveRoomFragment room) {
        this.room = room;
        this.fragment = room;
    }

}
