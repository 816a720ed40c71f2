/*
 * Pairs a PlaybackNotifier.Player with an index. The constructor sets both, but both fields stay
 * mutable.
 */
package app.chat.model;

import app.gift3.PlaybackNotifier;

public class ItemHolder {

    public int index;
    public PlaybackNotifier.Player item;

    public ItemHolder(int index, PlaybackNotifier.Player item) {
        this.index = index;
        this.item = item;
    }

}
