/*
 * Forwards a tap on a playground game entry to the owning card's clickListener, with the item and
 * its position, and does nothing when no listener is set.
 */
package com.hl.homepage.view.card;

import android.view.View;

import com.hl.game.playground.PlaygroundItem;

public class PlaygroundGameClickListener implements View.OnClickListener {
    public final PlaygroundGameHeightCard card;
    public final PlaygroundItem item;
    public final int position;

    public PlaygroundGameClickListener(PlaygroundGameHeightCard card, PlaygroundItem item, int position) {
        this.card = card;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the card at click time, so one set after this object was built
        // is still used.
        if (card.clickListener != null) {
            card.clickListener.onAction(item, position);
        }
    }
}
