package app.live.ui;

import android.app.Activity;

import app.listener2.Callback;

/**
 * The result listener a live room hands to the requests it sends when an interaction ends (live.room.LiveRoomActivity's
 * SimpleRequest) and to its private-pay controller (room.LiveRoomActivity): the room takes no action on the result.
 */
public class AvatarCallbackAdapter implements Callback {
    public final Activity host;

    public AvatarCallbackAdapter(Activity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object result) {
    }
}
