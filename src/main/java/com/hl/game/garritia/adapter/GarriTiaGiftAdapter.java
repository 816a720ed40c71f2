package com.hl.game.garritia.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;

import java.util.ArrayList;

/**
 * The gifts a turnplate spin has brought so far (app.dordevex: cleared when a spin starts, one added as each prize
 * lands), one lucky_turnplate_gift_item each.
 */
public class GarriTiaGiftAdapter extends RecyclerView.Adapter<GarriTiaGiftAdapter.GiftViewHolder> {

    public final ArrayList<GarriTiaGiftInfo> gifts = new ArrayList<>();

    public GarriTiaGiftAdapter() {
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.lucky_turnplate_gift_item, parent, false);
        return new GiftViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        // lucky_turnplate_gift_item's binding has no views or variables yet (data-binding issue): the item only counts
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public GiftViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
