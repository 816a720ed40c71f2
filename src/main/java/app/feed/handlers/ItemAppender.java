/*
 * Adds each result to the fragment's pendingItems, skipping any item that the list already
 * contains by equals, so a repeated callback adds an item only once.
 */
package app.feed.handlers;

import live.room.GameItem;
import app.ui7.MainVideoFragment;

public class ItemAppender implements ResultCallback {
    public final MainVideoFragment page;

    public ItemAppender(MainVideoFragment page) {
        this.page = page;
    }

    @Override
    public void onResult(GameItem item) {
        if (!page.pendingItems.contains(item)) {
            page.pendingItems.add(item);
        }
    }
}
