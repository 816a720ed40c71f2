/*
 * Background task for the grid adapter. It decodes a cover image scaled to the grid's thumbnail
 * size, then hands the bitmap to the main thread to show in the holder that asked for it.
 */
package com.hl.letter.Gallery.adapter;

import android.graphics.Bitmap;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.letter.Gallery.bean.ImageFolderBean;

import app.task5.MainHandler;

public class GridThumbLoader implements Runnable {
    public final ImageFolderBean bean;
    public final ImageGridApter.GridViewHolder holder;

    public GridThumbLoader(ImageGridApter imageGridApter, ImageFolderBean bean, ImageGridApter.GridViewHolder holder) {
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Runs on a pool thread; the result may be null, which is checked before use.
        final Bitmap thumb = LMBitmapHelper.loadScaledBitmap(bean.coverUri, ImageGridApter.thumbWidth, ImageGridApter.thumbHeight);
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (holder.rootView == null) {
                    return;
                }

                // Only apply the bitmap if the view still shows the same image
                if (holder.thumbView.getTag() != null && holder.thumbView.getTag().equals(bean.coverUri)) {
                    // The tag is set to the cover URI at bind time, so a recycled holder now bound
                    // to another image keeps that image. A null bitmap leaves the placeholder in
                    // place.
                    if (thumb != null) {
                        holder.thumbView.setImageBitmap(thumb);
                    }
                }
            }
        });
    }

}
