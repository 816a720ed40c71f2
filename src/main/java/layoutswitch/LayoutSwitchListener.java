package layoutswitch;

import app.live.room.LiveRoomFragment2;

import com.valnelor.video.chat.LayoutChangeSwitchDialog;

/**
 * The layout switch dialog's listener: the room fragment that opened it and the layout
 * it had then (true: the video layout), which the dialog compares with the choice made.
 */
public class LayoutSwitchListener implements LayoutChangeSwitchDialog.LayoutChangeListener {
    public final LiveRoomFragment2 fragment;
    public final boolean currentSelected;

    public LayoutSwitchListener(LiveRoomFragment2 fragment, boolean currentSelected) {
        this.fragment = fragment;
        this.currentSelected = currentSelected;
    }
}
