/*
 * RecyclerView adapter for the compact seat strip. It inflates item_group_vcall_audio_small into
 * an EldeNiaAudioSmallHolder through both creation paths.
 */
package com.hl.letter.vcall.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerAdapter;
import com.hl.common.adapter.BaseRecyclerViewHolder;

import app.listener.AudioCallListener;

public class EldeNiaAudioSmallAdapter extends BaseRecyclerAdapter {
    public EldeNiaAudioSmallAdapter(Context context, AudioCallListener listener) {
        super(context, listener);
    }

    /**
     * Routes through createHolder so the layout choice lives in one method.
     */
    @Override
    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new EldeNiaAudioSmallHolder(inflater.inflate(R.layout.item_group_vcall_audio_small, parent, false), context);
    }

    /**
     * Mirrors createHolder exactly; changing the layout in one path without the other would give
     * rows two different looks.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EldeNiaAudioSmallHolder(inflater.inflate(R.layout.item_group_vcall_audio_small, parent, false), context);
    }
}
