/*
 * An implementation of ResultCallback that stores an AnchorRoomFragment, an int code and a text,
 * all fixed at construction.
 */
package app.live.room;

import app.dialog10.ResultCallback;

public class ParamCallback implements ResultCallback {
    public final AnchorRoomFragment anchorRoomFragment;
    public final int code;
    public final String text;

    public ParamCallback(AnchorRoomFragment fragment, int code, String text) {
        this.anchorRoomFragment = fragment;
        this.code = code;
        this.text = text;
    }
}
