/*
 * Keeps the LiveRoomActivity it was created for, as a PopupViewHolder.PopupCallback with no
 * methods of its own.
 */
package app.ui5;

import app.model2.LiveRoomActivity;

import app.dialog10.PopupViewHolder;

public class CallbackAdapter implements PopupViewHolder.PopupCallback {
    public final LiveRoomActivity host;

    public CallbackAdapter(LiveRoomActivity outerActivity) {
        this.host = outerActivity;
    }

}
