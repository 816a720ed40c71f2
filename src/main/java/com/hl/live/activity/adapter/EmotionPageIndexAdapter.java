/*
 * Draws one indicator icon per toggle state, choosing between two drawables by each state's
 * enabled flag.
 */
package com.hl.live.activity.adapter;

import app.live.ui.ToggleState;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vcall.ninebeam.VcallUtils;
import widget.IconView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

public class EmotionPageIndexAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty; callers fill or replace it and must notify the adapter before the icons
     * change.
     */
    public List<ToggleState> items = new ArrayList<>();

    public static class PageIndexViewHolder extends RecyclerView.ViewHolder {
        public IconView indexIcon;


        public PageIndexViewHolder(View view) {
            super(view);
            indexIcon = view.findViewById(R.id.ddnnqq);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = VcallUtils.inflateLayout(viewGroup, R.layout.bbttjj, viewGroup, false);
        return new PageIndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        PageIndexViewHolder holder = (PageIndexViewHolder) viewHolder;
        ToggleState item = items.get(i);
        // For example, with three states where only the second is enabled, the icons show eepp,
        // eeqq, eepp.
        if (item.enabled) {
            holder.indexIcon.setImageResource(R.drawable.eeqq);
        } else {
            holder.indexIcon.setImageResource(R.drawable.eepp);
        }
    }

    @Override
    public int getItemCount() {
        // Guarded because items is public and may be set to null.
        return items == null ? 0 : items.size();
    }
}
