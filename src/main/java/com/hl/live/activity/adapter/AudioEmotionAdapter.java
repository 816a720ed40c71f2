/*
 * Shows a list of emotion images. Each row loads one item's image URL into a loading image view,
 * falling back to a fixed drawable. It also attaches a click listener that carries the adapter,
 * the item and its position.
 */
package com.hl.live.activity.adapter;

import app.live.ui.EmptyMarker;
import app.live.ui.ItemInfo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vcall.ninebeam.VcallUtils;
import app.widget5.LoadingImageView;

import com.highlive.live.R;

import java.util.List;

public class AudioEmotionAdapter extends RecyclerView.Adapter {

    /**
     * Null until a caller sets it; getItemCount then reports zero, so the list shows nothing
     * rather than failing.
     */
    public List<ItemInfo> items;

    public static class AudioEmotionViewHolder extends RecyclerView.ViewHolder {
        public LoadingImageView icon;

        public AudioEmotionViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.hhcctt);
        }
    }

    public EmptyMarker listener;

    public AudioEmotionAdapter(EmptyMarker listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = VcallUtils.inflateLayout(viewGroup, R.layout.bbttii, viewGroup, false);
        return new AudioEmotionViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        AudioEmotionViewHolder holder = (AudioEmotionViewHolder) viewHolder;
        ItemInfo item = items.get(i);
        int def = R.drawable.eeoo;
        LoadingImageView iv = holder.icon;
        // No load callback is passed, so load success or failure is not reported back to this
        // adapter.
        iv.loadWithCallback(item.imageUrl, def, null);

        // The position is captured when the row is bound; it only follows a changed list once the
        // row is bound again.
        iv.setOnClickListener(new AudioEmotionClickListener(this, item, i));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
