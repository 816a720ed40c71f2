/*
 * Adapter through which PlayRequestManager reaches a LiveRoomFragment3: getPanel returns the
 * fragment's error handler and applyState returns isEnabledFor for the given flag.
 */
package app.live.room;

import app.chat.send.ErrorHandler;
import game.PlayRequestManager;

public class PanelProvider implements PlayRequestManager.PlayRequestHost {

    public final LiveRoomFragment3 fragment;
    public final LiveRoomFragment3 room;

    public PanelProvider(LiveRoomFragment3 liveRoomFragment3) {
        this.fragment = liveRoomFragment3;
        this.room = liveRoomFragment3;
    }

    public ErrorHandler getPanel() {
        return fragment.getErrorHandler();
    }

    public boolean applyState(boolean z) {
        return fragment.isEnabledFor(z);
    }
}
