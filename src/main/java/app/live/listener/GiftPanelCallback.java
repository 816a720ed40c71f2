/*
 * Registers the live room fragment with a sliding panel as its scroll listener and keeps only that
 * reference.
 */
package app.live.listener;

import live.room2.LiveRoomFragment;
import app.widget5.SlidingPanelLayout;

public class GiftPanelCallback implements SlidingPanelLayout.ScrollListener {
    public final LiveRoomFragment room;

    public GiftPanelCallback(LiveRoomFragment room) {
        this.room = room;
    }

}
