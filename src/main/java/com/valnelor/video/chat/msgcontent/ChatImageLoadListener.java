/*
 * Moves the image-load results for a chat text message onto the controller's handler. Both
 * callbacks post an h_2 built from this listener with the same third argument. The two posts
 * differ only in the bitmap argument: null on failure and the loaded bitmap on success.
 */
package com.valnelor.video.chat.msgcontent;

import android.graphics.Bitmap;
import android.view.View;

import androidx.browser.trusted.h_2;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;

public class ChatImageLoadListener implements ImageUtils.ImageLoadListener {

    /**
     * Kept so that both callbacks can reach holder.controller.handler.
     */
    public final ChatMessageListController.MessageTextViewHolder holder;

    public ChatImageLoadListener(ChatMessageListController.MessageTextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, StateHolder failReason) {
        // The work is posted rather than run here, so it executes on the handler's looper thread.
        holder.controller.handler.post(new h_2(this, null, 17));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
        holder.controller.handler.post(new h_2(this, loadedImage, 17));
    }
}
