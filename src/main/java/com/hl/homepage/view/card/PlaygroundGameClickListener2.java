/*
 * Forwards a tap on a playground game entry to the card's item action listener, passing the item
 * and the position fixed when this listener was built.
 */
package com.hl.homepage.view.card;

import android.view.View;

import com.hl.game.playground.PlaygroundAdapter;
import com.hl.game.playground.PlaygroundItem;

public class PlaygroundGameClickListener2 implements View.OnClickListener {
    public final PlaygroundGameNormalCard card;
    public final PlaygroundItem item;
    public final int position;

    public PlaygroundGameClickListener2(PlaygroundGameNormalCard card, PlaygroundItem item, int position) {
        this.card = card;
        this.item = item;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, so one set after binding is still used; a
        // null listener ignores the tap.
        PlaygroundAdapter.ItemActionListener listener = card.clickListener;
        if (listener != null) {
            listener.onAction(item, position);
        }
    }
}
