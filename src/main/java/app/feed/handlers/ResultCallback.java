/*
 * A callback with one method that receives a single GameItem as its result.
 */
package app.feed.handlers;

import live.room.GameItem;

public interface ResultCallback {
    void onResult(GameItem item);
}
