/*
 * Wraps a Boolean value callback. The optional inner callback always receives the result first,
 * and a true result then refreshes the mic icon and relays out the room content.
 */
package app.live.room;

import android.webkit.ValueCallback;

public class BooleanValueCallback implements ValueCallback<Boolean> {
    public final LiveStateCallback owner;
    public final ValueCallback<Boolean> callback;

    public BooleanValueCallback(LiveStateCallback owner, ValueCallback<Boolean> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(Boolean result) {
        if (callback != null) {
            callback.onReceiveValue(result);
        }
        if (result) {
            owner.owner.refreshMicIcon();

            // Requires the owner's fragment to be a LiveRoomFragment3. The content height follows
            // the bottom of the last seat only when a call control exists.
            LiveRoomFragment3 room = (LiveRoomFragment3) owner.owner;
            if (room.vcallControl != null) {
                room.adjustContentHeight(room.vcallControl.getLastSeatBottom());
            }
        }
    }
}
