/*
 * Passes an image-display request for a GameItem and its Bitmap to NearbyVideoFragment's UI
 * handler. run and showImage both post a NortaLioDispatchTask that carries this task, the success
 * flag, the item, the bitmap and the value 1.
 */
package app.feed.handlers;

import android.graphics.Bitmap;

import live.room.GameItem;

import app.nortalio.NortaLioDispatchTask;

import app.ui7.NearbyVideoFragment;

/**
 * 图片显示任务
 */
public class ImageShowTask {

    public final NearbyVideoFragment owner;
    public final GameItem item;
    public final Bitmap image;

    public ImageShowTask(NearbyVideoFragment owner, GameItem item, Bitmap image) {
        this.owner = owner;
        this.item = item;
        this.image = image;
    }

    public void run(boolean success) {
        showImage(success);
    }

    public void showImage(boolean success) {
        owner.uiHandler.post(new NortaLioDispatchTask(this, success, item, image, 1));
    }
}
