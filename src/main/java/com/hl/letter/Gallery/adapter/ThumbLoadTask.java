/*
 * Pool-thread half of folder thumbnail loading. It decodes the folder's cover as a thumbSize
 * square and posts the result, possibly null, to the main thread as a ThumbSetTask, which reaches
 * the holder through this task.
 */
package com.hl.letter.Gallery.adapter;

import android.graphics.Bitmap;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.letter.Gallery.bean.ImageFolderBean;

import app.task5.MainHandler;

public class ThumbLoadTask implements Runnable {

    public final ImageFolderBean bean;
    public final ImageFolderAdapter.PhotoFolderViewHolder holder;

    public ThumbLoadTask(ImageFolderAdapter imageFolderAdapter, ImageFolderBean bean, ImageFolderAdapter.PhotoFolderViewHolder viewHolder) {
        this.bean = bean;
        this.holder = viewHolder;
    }

    @Override
    public void run() {
        Bitmap p = LMBitmapHelper.loadScaledBitmap(bean.coverUri, ImageFolderAdapter.thumbSize, ImageFolderAdapter.thumbSize);
        MainHandler.post(new ThumbSetTask(this, p));
    }
}
