/*
 * Shows the loaded image on a ReplayEndVideoCard holder's action button only when a bitmap
 * arrived, its url matches the item's rawTag and item.hasCount() is false. In every other case,
 * including a failed load, the button is hidden.
 */
package com.hl.homepage.view.card;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import live.room.GameItem;

import app.chat6.StateHolder;

public class ReplayEndImageLoadListener implements ImageUtils.ImageLoadListener {
    //数据实体
    public final GameItem item;
    //视图实体
    public final ReplayEndVideoCard.ReplayEndVideoCardHolder holder;

    public ReplayEndImageLoadListener(ReplayEndVideoCard card, GameItem dataItem, ReplayEndVideoCard.ReplayEndVideoCardHolder holder) {
        this.item = dataItem;
        this.holder = holder;
    }
    @Override
    public void onLoadFailed(String url, View view, StateHolder state) {
        holder.actionButton.setVisibility(View.GONE);
    }

    @Override
    public void onLoadComplete(String cover, View view, Bitmap resource) {
        // If any one of the three checks fails, the button is hidden, which also clears one left
        // visible from a previous bind.
        if (resource != null && cover.equals(item.rawTag) && !item.hasCount()) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setImageBitmap(resource);
        }else{
            holder.actionButton.setVisibility(View.GONE);
        }

    }
}
