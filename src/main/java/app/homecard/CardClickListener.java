/*
 * Click handler for an ItemCard. It opens WebActivity with the stored key and the card's context.
 * Then, if an eventCallback is set, it reports event -1 with the clicked item and the id of the
 * card's currentItem, read at click time.
 */
package app.homecard;

import android.view.View;

import feed.FeedItem;
import app.launch.WebActivity;

public class CardClickListener implements View.OnClickListener {
    public final String userId;
    public final FeedItem item;
    public final ItemCard owner;

    public CardClickListener(ItemCard card, String key, FeedItem item3) {
        this.owner = card;
        this.userId = key;
        this.item = item3;
    }

    @Override
    public void onClick(View listener) {
        WebActivity.startWithHeader(this.owner.context, this.userId, true);
        if (this.owner.eventCallback != null) {
            this.owner.eventCallback.onCardEvent((byte) -1, this.item, this.owner.currentItem.id);
        }
    }
}
