/*
 * Recycler adapter that builds NFTViewHolder rows from one layout, giving each holder the shared
 * action listener and card height passed to the constructor. createItemViewHolder and
 * onCreateViewHolder both end in createHolder, so every view type yields the same holder. The
 * AudioCallListener argument is not stored.
 */
package com.hl.nft.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.AudioCallListener;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerAdapter;
import com.hl.common.adapter.BaseRecyclerViewHolder;

public class NFTItemAdapter extends BaseRecyclerAdapter {
    public NFTViewHolder.ItemActionListener actionListener;
    public int cardHeight;

    public NFTItemAdapter(Context context, int height, AudioCallListener audioCallListener, NFTViewHolder.ItemActionListener listener) {
        super(context, null);
        actionListener = listener;
        cardHeight = height;
    }

    public BaseRecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public NFTViewHolder createHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself; a
        // cardHeight of 0 keeps the layout's own card size.
        return new NFTViewHolder(inflater.inflate(R.layout.bbooww, parent, false), context, actionListener, cardHeight);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }
}
