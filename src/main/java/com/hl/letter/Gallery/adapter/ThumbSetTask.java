/*
 * Main-thread step that puts a decoded folder thumbnail into the holder kept by its ThumbLoadTask.
 */
package com.hl.letter.Gallery.adapter;

import android.graphics.Bitmap;

import com.highlive.live.R;

public class ThumbSetTask implements Runnable {
    public final ThumbLoadTask loadTask;
    public final Bitmap thumb;

    public ThumbSetTask(ThumbLoadTask loadTask, Bitmap thumb) {
        this.loadTask = loadTask;
        this.thumb = thumb;
    }

    @Override
    public void run() {
        // A null or recycled bitmap falls back to the placeholder drawable.
        if (thumb != null && !thumb.isRecycled()) {
            loadTask.holder.thumbView.setImageBitmap(thumb);
        } else {
            loadTask.holder.thumbView.setImageResource(R.drawable.aawwuu);
        }
    }
}
