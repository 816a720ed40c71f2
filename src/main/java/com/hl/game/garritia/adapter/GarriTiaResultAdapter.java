/*
 * Feeds a turnplate result's gifts to a RecyclerView and picks the layout by how many gifts there
 * are, not by each gift. getItemViewType gives every row TYPE_SINGLE when the list holds exactly
 * one gift and TYPE_MULTI otherwise. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the gift to the binding only when that binding is the single-gift kind.
 */
package com.hl.game.garritia.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.databinding.GarriTiaResultSingleGiftItemBinding;
import com.highlive.live.R;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;

import java.util.List;

/**
 * The gifts of a turnplate result (GarriTiaResultFragment): one gift shows as the large single item, several as the
 * grid's items.
 */
public class GarriTiaResultAdapter extends RecyclerView.Adapter<GarriTiaResultAdapter.ResultViewHolder> {

    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;

    public final List<GarriTiaGiftInfo> gifts;
    public final boolean isWin;

    public GarriTiaResultAdapter(List<GarriTiaGiftInfo> gifts, boolean isWin) {
        this.gifts = gifts;
        this.isWin = isWin;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not on position: with 1 gift the one row is
        // TYPE_SINGLE, and with 3 gifts all three rows are TYPE_MULTI.
        return getItemCount() == 1 ? TYPE_SINGLE : TYPE_MULTI;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SINGLE
                ? R.layout.lucky_turnplate_result_single_gift_item
                : R.layout.lucky_turnplate_result_mutli_gift_item;
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        return new ResultViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        GarriTiaGiftInfo gift = gifts.get(position);
        // The binding's class, not the view type, decides whether the gift is set, so a binding of
        // any other class gets no gift.
        if (holder.binding instanceof GarriTiaResultSingleGiftItemBinding) {
            ((GarriTiaResultSingleGiftItemBinding) holder.binding).setGiftInfo(gift);
        }
        // the multi item's binding has no variables yet (data-binding issue)
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null gift list counts as empty, so the list shows no rows instead of failing on
        // gifts.size().
        return gifts == null ? 0 : gifts.size();
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public ResultViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
