/*
 * Adapts list-loading results for AudioPlayer. On code 1 it merges a List of GiftItem into the
 * player's pendingTracks and bumps its state counter, then reports 1 to the delegate. Codes 2 to 9
 * are passed to the delegate unchanged with a null payload, and other codes are dropped.
 */
package app.audio2;

import java.util.List;

import app.listener2.Callback;

import model.gift2.GiftItem;

public class ListResultHandler implements Callback {
    public final Callback delegate;
public final AudioPlayer owner;

    public ListResultHandler(AudioPlayer player,Callback listener) {
this.owner = player;
        this.delegate = listener;
    }

    @Override
    public void onResult(int i, Object obj) {
        // Code 1 always reaches the delegate, even when obj is null, not a List, or empty.
        if (i == 1) {
            if (obj != null && (obj instanceof List)) {
                List list = (List) obj;
                if (list.size() > 0) {
                    AudioPlayer player=owner;
                    // state rises once per non-empty batch, not once per item added.
                    player.state++;
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        GiftItem item = (GiftItem) list.get(i2);
                        // Duplicates are found with contains, so they depend on GiftItem's equals;
                        // an item already pending keeps its old type.
                        if (!player.pendingTracks.contains(item)) {
                            // type is 1 when the player already holds a cached file for the item,
                            // otherwise 0.
                            item.type = player.hasCachedFile(item) ? 1 : 0;
                            player.pendingTracks.add(item);
                        }
                    }

                }
            }
            // The delegate never receives the list itself, only the result code.
            if (delegate != null) {
                delegate.onResult(1, null);
            }
        } else if (i == 2) {
            if (delegate != null) {
                delegate.onResult(2, null);
            }
        } else if (i == 3) {
            if (delegate != null) {
                delegate.onResult(3, null);
            }
        } else if (i == 4) {
            if (delegate != null) {
                delegate.onResult(4, null);
            }
        } else if (i == 5) {
            if (delegate != null) {
                delegate.onResult(5, null);
            }
        } else if (i == 6) {
            if (delegate != null) {
                delegate.onResult(6, null);
            }
        } else if (i == 7) {
            if (delegate != null) {
                delegate.onResult(7, null);
            }
        } else if (i == 8) {
            if (delegate != null) {
                delegate.onResult(8, null);
            }
        } else if (i == 9 && delegate != null) {
            delegate.onResult(9, null);
        }
    }
}
