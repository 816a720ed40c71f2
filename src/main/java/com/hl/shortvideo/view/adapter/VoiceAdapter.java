/*
 * Lays out a row of voice-effect choices from the menu's WeightedKey items, binding each item's
 * key as text and its count as the icon resource, and marks the enabled item as selected. Every
 * item shares one size computed in the constructor and applied to each ViewHolder's container.
 * Taps go to VoiceClickListener, which flips enabled flags and calls notifyDataSetChanged, so the
 * selection is redrawn through onBindViewHolder.
 */
package com.hl.shortvideo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

import app.AppRuntime;
import app.audio2.MenuBuilder;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;
import media.SessionController;
import model.gift2.WeightedKey;

public class VoiceAdapter extends RecyclerView.Adapter {

    public MenuBuilder.Callback listener;
    public Context context;
    public List<WeightedKey> items;
    public WeightedKey selectedItem;
    public int itemWidth;
    public int itemHeight;

    public VoiceAdapter(Context context, MenuBuilder menu, SessionController sessionController, MenuBuilder.Callback listener) {
        this.context = context;
        // items refers to the menu's own list, so enabled flags changed here are visible through
        // the menu too.
        items = menu.items;
        this.listener = listener;
        int count = items.size() + 1;
        // Width is AppRuntime.totalCount minus one 10 dp gap for each of n+1 gaps, divided by n
        // items; e.g. totalCount 1080, 4 items and 10 dp = 30 px give (1080 - 150) / 4 = 232.
        itemWidth = (int) ((AppRuntime.totalCount - DisplayUtils.dpToPx(10.0F) * count) / items.size());
        // Height is 5/4 of the width in integer math, e.g. 232 gives 290.
        itemHeight = itemWidth * 5 / 4;
        // With a threshold of 0, every item whose weight is 0 starts enabled and so is drawn
        // selected when bound.
        if (sessionController.threshold == 0) {
            for (WeightedKey item : items) {
                if (item.weight == 0) {
                    item.enabled = true;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        WeightedKey songItem = items.get(position);
        viewHolder.text.setAppText(songItem.key);
        viewHolder.icon.setResourceId(songItem.count);
        if (songItem.enabled) {
            viewHolder.container.setSelected(true);
            // selectedItem follows the enabled item as rows are bound; if several are enabled, the
            // last one bound wins.
            selectedItem = songItem;
        } else {
            viewHolder.container.setSelected(false);
        }
        viewHolder.container.setOnClickListener(new VoiceClickListener(this, songItem));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.aauuff, null));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LMTextView text;
        public ViewGroup container;
        public LoadingImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ddxxxx);
            // The container is resized to the shared itemWidth and itemHeight from the adapter
            // constructor.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            container.setLayoutParams(params);
            text = itemView.findViewById(R.id.jjhhcc);
            icon = itemView.findViewById(R.id.ccvvoo);
        }

    }
}
