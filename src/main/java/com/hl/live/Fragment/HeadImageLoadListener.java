/*
 * Plays an animation in a personal-page header holder once its image has loaded: the successful
 * result is wrapped in a drawable, set on the holder's svga view and started.
 */
package com.hl.live.Fragment;

import androidx.annotation.NonNull;

import app.svga.ImageDrawable;
import app.svga.ImageLoader2;
import app.svga.ImageResult;

public class HeadImageLoadListener implements ImageLoader2.ImageLoadListener {
    public final MyAttributeAdapter.PersonalHeadViewHolder holder;

    public HeadImageLoadListener(MyAttributeAdapter context, MyAttributeAdapter.PersonalHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(@NonNull ImageResult result) {
        ImageDrawable drawable = new ImageDrawable(result);
        this.holder.svgaView.setImageDrawable(drawable);
        this.holder.svgaView.start();
    }

    @Override
    public void onError() {
    }
}
