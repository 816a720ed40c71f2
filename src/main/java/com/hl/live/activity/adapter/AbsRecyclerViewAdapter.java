/*
 * Shared base for the home-page style adapters. It holds the visibility check handed to each card
 * and the listener that receives item taps. It also has a page-index hook that does nothing unless
 * a subclass overrides it.
 */
package com.hl.live.activity.adapter;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.homecard.VisibilityCheck;

import live.room.GameItem;

public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This default check reports ready every time; subclasses assign it to each bound card's
     * visibilityCheck.
     */
    public VisibilityCheck displayFilter = new VisibilityCheck() {
        @Override
        public boolean isReady() {
            return true;
        }
    };

    public OnImageLoadListener imageListener;

    /**
     * Does nothing here; MainVideoListAdapter overrides it to store the index.
     */
    public void setPageIndex(int pageIndex) {
        
    }
    
    
    /**
     * Called with the tapped item, its bitmap (either may be null) and the adapter position.
     */
    public static interface OnImageLoadListener {
        void onImageReady(@Nullable GameItem in_gameitem, @Nullable Bitmap in_bitmap,
                          int position);
    } 

    /** The same listener under the name the topic screens implement: a tap on an item (its cover and position). */
    public static interface ImageItemListener extends OnImageLoadListener {
        void onItemClick(GameItem gameItem, Bitmap bitmap, int position);

        /**
         * Lets a caller that only implements onItemClick be registered as imageListener: each
         * onImageReady call arrives at onItemClick with the same arguments.
         */
        @Override
        default void onImageReady(@Nullable GameItem gameItem, @Nullable Bitmap bitmap, int position) {
            onItemClick(gameItem, bitmap, position);
        }
    }
}
