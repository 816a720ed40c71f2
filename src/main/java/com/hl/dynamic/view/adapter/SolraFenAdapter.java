/*
 * Adapter that lists share channels, each row an icon and a title taken from the entry's resource
 * ids. Tapping an icon goes to a ShareItemClickListener bound to this adapter and the row
 * position. That listener reads items and listener from the adapter only when the click happens.
 */
package com.hl.dynamic.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;

import app.net6.HomeChannelConfig;

public class SolraFenAdapter extends RecyclerView.Adapter {
    public List<HomeChannelConfig.ChannelEntry> items = new ArrayList<>();
    /**
     * May be null, in which case icon taps do nothing; otherwise ShareItemClickListener casts it
     * to ShareAdapterListener.
     */
    public ShareActionListener listener;

    /**
     * It declares no methods and is only stored and cast.
     */
    public interface ShareActionListener {
    }

    public SolraFenAdapter(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.icon.setImageResource(items.get(position).iconId);
        // setText(int) treats titleId as a string resource id, not as a number to display.
        vh.title.setText(items.get(position).titleId);
        // Only the icon is clickable; the title has no listener.
        vh.icon.setOnClickListener(new ShareItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The null parent means the item root's XML layout params are not applied.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.aammuu, null);
        return new ViewHolder(root);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public BitmapSafeImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (BitmapSafeImageView) itemView.findViewById(R.id.cczzee);
            title = (TextView) itemView.findViewById(R.id.jjhhcc);
        }
    }

}
