/*
 * Dialog panel listener that stores each changed text in the fragment's cachedText. The type given
 * at construction selects a switch branch, and both branches make the same assignment.
 */
package app.live.room;

import app.launch.DialogPanel;

public final class LiveTextSetter implements DialogPanel.Listener {
    public final int type;
    public final LiveRoomFragment3 fragment;

    public LiveTextSetter(LiveRoomFragment3 fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String text) {
        switch (type) {
            case 0:
                fragment.cachedText = text;
                return;
            default:
                fragment.cachedText = text;
                return;
        }
    }
}
