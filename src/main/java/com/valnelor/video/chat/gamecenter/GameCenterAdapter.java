/*
 * Adapts game items into GameCenterViewHolder tiles. Every view type inflates the same layout, and
 * each holder receives the click listener given to this adapter.
 */
package com.valnelor.video.chat.gamecenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerAdapter;
import com.hl.common.adapter.BaseRecyclerViewHolder;

public class GameCenterAdapter extends BaseRecyclerAdapter {
    /**
     * Read when each holder is created, so reassigning it only affects holders made afterwards.
     */
    public GameCenterDialog.OnGameClickListener listener;

    public GameCenterAdapter(Context context, GameCenterDialog.OnGameClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Delegates to onCreateItemHolder, which builds the same holder as onCreateViewHolder, so
        // viewType has no effect on either path.
        return onCreateItemHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new GameCenterViewHolder(
                inflater.inflate(R.layout.aaggjj, parent, false),
                context,
                listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameCenterViewHolder(
                inflater.inflate(R.layout.aaggjj, parent, false),
                context,
                listener);
    }
}
