/*
 * A RecyclerView adapter for a gift picker, whose gifts list the caller fills. Each bind draws the
 * icon, name, price, a selected or unselected background, and a badge chosen by type. Selection
 * lives on the beans, and binding a selected bean records it in selectedGift and selectedIndex.
 * Those two fields therefore reflect the last selected item bound. Taps go to an ItemClickListener
 * built with this adapter, the bean and its position.
 */
package com.valnelor.video.chat.privatepaylive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.listui.ItemClickListener;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.bean.GuideChooseGiftBean;

import java.util.ArrayList;
import java.util.List;

public class GuideChooseGiftAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Callers change this list directly and must notify the adapter themselves; getItemCount reads
     * its size.
     */
    public final List<GuideChooseGiftBean> gifts = new ArrayList<>();
    public GuideChooseGiftBean selectedGift;
    /**
     * This is set only while binding, so it stays at its default of 0 until a selected item has
     * been bound.
     */
    public int selectedIndex;

    public GuideChooseGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GuideChooseGiftViewHolder giftViewHolder = (GuideChooseGiftViewHolder) holder;
        // A position past the end of the list binds nothing, and the holder keeps whatever it
        // showed before.
        if (gifts.size() > position) {
            GuideChooseGiftBean gift = gifts.get(position);
            if (gift.selected) {
                selectedGift = gift;
                selectedIndex = position;
            }
            giftViewHolder.icon.loadImage(gift.iconUrl, -1, null);
            giftViewHolder.nameText.setAppText(gift.name);
            giftViewHolder.priceText.setAppText(gift.price);
            if (gift.selected) {
                giftViewHolder.container.setBackgroundResource(R.drawable.bg_gift_selected);
            } else {
                giftViewHolder.container.setBackgroundResource(R.drawable.bg_gift_unselected);
            }

            // Only types 101, 102 and 103 set a badge image; any other type leaves the badge as it
            // was.
            if (gift.giftType == 101) {
                giftViewHolder.badge.setImageResource(R.drawable.ic_gift_badge_101);
            } else if (gift.giftType == 102) {
                giftViewHolder.badge.setImageResource(R.drawable.ic_gift_badge_102);
            } else if (gift.giftType == 103) {
                giftViewHolder.badge.setImageResource(R.drawable.ic_gift_badge_103);
            }
            // A new listener is made on each bind so that it carries the current position.
            giftViewHolder.container.setOnClickListener(new ItemClickListener(this, gift, position, 2));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuideChooseGiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide_choose_gift, parent, false));
    }

    public static class GuideChooseGiftViewHolder extends RecyclerView.ViewHolder {

        public final LabelImageView icon;
        public final LMTextView nameText;
        public final LMTextView priceText;
        public final ConstraintLayout container;
        public final LabelImageView badge;

        public GuideChooseGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.gift_icon);
            nameText = itemView.findViewById(R.id.gift_name);
            priceText = itemView.findViewById(R.id.gift_price);
            container =  itemView.findViewById(R.id.item_root);
            badge = itemView.findViewById(R.id.gift_badge);
        }
    }
}
