package com.hl.live.Fragment;

import app.svga.ImageDrawable;
import app.svga.ImageLoader2;
import app.svga.ImageResult;

/** The nobility animation of the profile header: once parsed, it plays in the holder's animation view (as the holder's own bind does). */
public final class NobilitySvgaListener implements ImageLoader2.ImageLoadListener {
    public final MyAttributeAdapter adapter;
    public final MyAttributeAdapter.PersonalHeadViewHolder holder;

    public NobilitySvgaListener(MyAttributeAdapter adapter, MyAttributeAdapter.PersonalHeadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(ImageResult result) {
        holder.svgaView.setImageDrawable(new ImageDrawable(result));
        holder.svgaView.d();
    }

    @Override
    public void onError() {
    }
}
