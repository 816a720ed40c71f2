/*
 * Shows share targets as rows with an icon and a title, each row filled from one ChannelEntry in
 * items. setItems swaps the whole list and redraws it. A click on a row's icon passes that entry's
 * id to listener, which the host sets. A non-zero textColor overrides the title colour on every
 * bind.
 */
package com.hl.user.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.LinkedList;

import app.request.base.ResultListener;
import app.net6.HomeChannelConfig;
import app.widget5.BitmapSafeImageView;

/**
 * 分享页面的列表项
 */
public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LinkedList<HomeChannelConfig.ChannelEntry> items = new LinkedList<>();

    /**
     * A packed ARGB colour. The value 0 means "keep the layout's title colour", so fully
     * transparent black cannot be chosen.
     */
    @ColorInt
    public int textColor;

    public ShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.aassuu, parent, false);
        return new ShareItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Bind does nothing for a null or foreign holder, an out-of-range position or a null
        // entry, so a recycled row keeps whatever it showed before.
        if (holder == null || holder.itemView == null)
            return;

        if (!(holder instanceof ShareItemViewHolder)) {
            return;
        }

        if (position < 0 || position >= items.size())
            return;

        ShareItemViewHolder vHolder = (ShareItemViewHolder)holder;
        final HomeChannelConfig.ChannelEntry entry = items.get(position);
        if (entry == null)
            return;

        vHolder.icon.setImageResource(entry.iconId);
        vHolder.title.setText(entry.titleId);
        if (textColor != 0) {
            vHolder.title.setTextColor(textColor);
        }
        // A new listener is set on every bind so that a recycled view reports the entry it now
        // shows, which is captured as final for the click.
        vHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onResult(entry.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set by the host. While it is null, icon clicks are ignored.
     */
    public ResultListener listener;

    /**
     * A null list is ignored and the current items stay. Otherwise the given list is held by
     * reference, so later changes to it need another notify.
     */
    public void setItems(LinkedList<HomeChannelConfig.ChannelEntry> items) {
        if (items == null)
            return;

        this.items = items;
        notifyDataSetChanged();
    }

    public static class ShareItemViewHolder extends RecyclerView.ViewHolder {
        public final BitmapSafeImageView icon;
        public final TextView title;
        public ShareItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.hhiill);
            title = itemView.findViewById(R.id.hhiiqq);
        }
    }
}
