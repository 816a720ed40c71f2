/*
 * Holds one GameItem in a public, reassignable field so it can be passed by reference.
 */
package app.wrapper;

import live.room.GameItem;

public class RequestHolder {
    public GameItem data;

    public RequestHolder(GameItem data) {
        this.data = data;
    }
}
