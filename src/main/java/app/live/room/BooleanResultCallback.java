/*
 * Passes a Boolean result on to an optional wrapped callback. When the result is true, it
 * refreshes the mic icon on the owner's fragment and, if a voice call control exists, adjusts
 * content height to the last seat's bottom.
 */
package app.live.room;

import android.webkit.ValueCallback;

public class BooleanResultCallback implements ValueCallback {
    public final ValueCallback callback;
    public final LiveStateCallback owner;

    public BooleanResultCallback(LiveStateCallback liveStateCallback, ValueCallback valueCallback) {
        owner = liveStateCallback;
        callback = valueCallback;
    }

    @Override
    public void onReceiveValue(Object obj) {
        // A value that is not a Boolean throws ClassCastException here, and a null value fails
        // when it is unboxed in the if below.
        Boolean bool = (Boolean) obj;
        if (callback != null) {
            callback.onReceiveValue(bool);
        }
        if (bool) {
            owner.owner.refreshMicIcon();
            if (owner.owner.vcallControl != null) {
                owner.owner.adjustContentHeight(owner.owner.vcallControl.getLastSeatBottom());
            }
        }
    }
}
