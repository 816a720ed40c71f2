package com.hl.live.activity.adapter;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.homecard.VisibilityCheck;

import live.room.GameItem;

public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public VisibilityCheck displayFilter = new VisibilityCheck() {
        @Override
        public boolean isReady() {
            return true;
        }
    };

    public OnImageLoadListener imageListener;

    public void setPageIndex(int pageIndex) {
        
    }
    
    
    public static interface OnImageLoadListener {
        void onImageReady(@Nullable GameItem in_gameitem, @Nullable Bitmap in_bitmap,
                          int position);
    } 
}
