/*
 * Adapter that shows one icon per channel entry. Each entry's visible flag is drawn as the icon's
 * selected state, and tapping an icon lets PublishShareItemClickListener flip that flag and
 * refresh the list.
 */
package com.hl.dynamic.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;

import app.net6.HomeChannelConfig;

public class DynamicPublishShareAdapter extends RecyclerView.Adapter {
    public List<HomeChannelConfig.ChannelEntry> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.icon.setImageResource(items.get(position).iconId);
        // setSelected reflects the visible flag, so the drawable's selected state shows which
        // entry is on.
        vh.icon.setSelected(items.get(position).visible);
        // A new listener is created on each bind with the current position, and it reads items
        // from the adapter only when clicked.
        vh.icon.setOnClickListener(new PublishShareItemClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The null parent means the item root's XML layout params are not applied.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.aammss, null);
        return new ViewHolder(root);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public BitmapSafeImageView icon ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon =(BitmapSafeImageView) itemView.findViewById(R.id.cczzee);
        }
    }

}
