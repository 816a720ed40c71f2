/*
 * Click handler for an app-recommend card. On click it captures the current bitmap from the
 * holder's cardImage. If the owning card has an actionCallback, it passes the bound GameItem, that
 * bitmap and a 0 flag to it.
 */
package app.homecard;

import android.graphics.Bitmap;
import android.view.View;

import live.room.GameItem;

public class AppCaptureListener implements View.OnClickListener {
    public final GameItem bag;
    public final AppRecommendCard.AppCardHolder holder;
    public final AppRecommendCard owner;

    public AppCaptureListener(AppRecommendCard card, AppRecommendCard.AppCardHolder holder2, GameItem item) {
        this.owner = card;
        this.holder = holder2;
        this.bag = item;
    }

    @Override
    public void onClick(View listener) {
        final Bitmap capture = this.holder.cardImage.getCapture();
        if (this.owner.actionCallback != null) {
            this.owner.actionCallback.onItemClicked(this.bag, capture, 0);
        }
    }
}
