/*
 * Holds a LiveRoomFragment2 and declares both DialogPanel.PanelListener and
 * SayHiFragment.Listener, adding no methods of its own.
 */
package app.live.room;

import com.hl.live.activity.sayhi.fragment.SayHiFragment;

import app.launch.DialogPanel;

public final class SayHiListener implements DialogPanel.PanelListener, SayHiFragment.Listener {

    public final LiveRoomFragment2 fragment;

    public SayHiListener(LiveRoomFragment2 liveRoomFragment2) {
        this.fragment = liveRoomFragment2;
    }
}
