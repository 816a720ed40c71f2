/*
 * Click handler for a DualCoverCard image. The clicked view must be a FrescoImageView; its bitmap
 * is captured and sent with the bound GameItem to the card's actionCallback when one is set.
 */
package app.homecard;

import android.graphics.Bitmap;
import android.view.View;

import app.widget5.FrescoImageView;
import live.room.GameItem;

public class CaptureListener implements View.OnClickListener {
    public final GameItem bag;
    public final DualCoverCard owner;

    public CaptureListener(DualCoverCard card, GameItem item2) {
        this.owner = card;
        this.bag = item2;
    }

    @Override
    public void onClick(View listener) {
        final Bitmap capture = ((FrescoImageView) listener).getCapture();
        if (this.owner.actionCallback != null) {
            this.owner.actionCallback.onItemClicked(this.bag, capture, 0);
        }
    }
}
