/*
 * Image-load callback for one message row, holding the adapter and holder it acts on. A failed
 * load hides the holder's name layout. A completed load schedules an AvatarRefreshTask 100 ms
 * later on the adapter's handler, but only when the row has a VIP badge view, so the adapter can
 * refit the holder's image layout.
 */
package app.chat4;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

public class AvatarLoadListener implements ImageUtils.ImageLoadListener {
    public final MessageAdapter adapter;
    public final MessageViewHolder holder;

    public AvatarLoadListener(MessageAdapter adapter, MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(String imageURL, View view, StateHolder status) {
        // 8 is View.GONE, so the name layout also stops taking space.
        this.holder.nameLayout.setVisibility(8);
    }

    @Override
    public void onLoadComplete(String imageURL, View view, Bitmap loadedImage) {
        if (this.holder.vipBadge != null) {
            this.adapter.handler.postDelayed(new AvatarRefreshTask(this), 100L);
        }
    }
}
