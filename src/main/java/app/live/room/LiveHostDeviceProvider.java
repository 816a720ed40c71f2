/*
 * Supplies the host fragment's current game item when the web page fragment asks for share data.
 * The item is read from the fragment on each call, not cached.
 */
package app.live.room;

import app.live.ui3.WebPageFragment;
import live.room.GameItem;

public class LiveHostDeviceProvider implements WebPageFragment.ShareInfoProvider {
    public final LiveHostFragment owner;

    public LiveHostDeviceProvider(LiveHostFragment fragment) {
        this.owner = fragment;
    }

    /** WebPageFragment asks its ShareInfoProvider for the room to share. */
    @Override
    public GameItem getShareInfo() {
        return onProvideShareInfo();
    }

    public GameItem onProvideShareInfo() {
        return owner.getGameItem();
    }
}
