/*
 * Lists quick-send gifts under the chat and sends the tapped one straight away. items may hold
 * mixed types, but only Product entries are bound. Each holder keeps its bound Product, and the
 * click listener, set once in the holder's constructor, sends that stored gift. The adapter's
 * listener must be a LetterChatView.ItemClickListener, because the click reaches the GiftSender
 * through its chatView.
 */
package com.hl.letter.view.adapter;

import app.chat.model.Product;
import app.chat4.LetterChatView;
import gift.GiftSender;
import app.widget5.LoadingImageView;
import app.vcall.ninebeam.VcallUtils;
import app.report4.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.List;

/**
 * 消息界面底部的礼物列表
 */
public class IMQuickGiftAdapter extends RecyclerView.Adapter {
    /**
     * Only Product elements are drawn; any other element leaves the row as inflated or as last
     * bound.
     */
    public List<Object> items;
    public GiftClickListener listener;

    public IMQuickGiftAdapter() {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder builds only GiftViewHolder instances.
        GiftViewHolder holder = (GiftViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        Object gift = items.get(position);
        if (gift instanceof Product) {
            Product product = (Product)gift;
            holder.gift = product;//将gift保存起来，给点击接口用
            LoadingImageView iconView = holder.iconView;
            // The icon URL is product.title, and 0 means there is no placeholder drawable.
            iconView.loadWithCallback(product.title, 0, null);

            TextView cmpNickTv = holder.nameView;
            String location = product.getName();
            // A null or empty name shows as blank text.
            cmpNickTv.setText(TextUtils.isEmpty(location) ? "" : location);

            // The first gift gets 17dp of start padding and the rest get 7dp. Relative padding
            // mirrors to the right side under right-to-left layouts.
            if (position == 0) {
                holder.container.setPaddingRelative(AppUtils.dpToPx(context, 17.0F), 0, 0, 0);
            } else {
                holder.container.setPaddingRelative(AppUtils.dpToPx(context, 7.0F), 0, 0, 0);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = VcallUtils.inflateLayout(parent, R.layout.item_quick_gift, parent, false);
        return new GiftViewHolder(itemView);
    }

    public interface GiftClickListener {

    }

    /**
     * A non-static inner class, so the click listener can read the adapter's current listener
     * field.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout container;
        public final LoadingImageView iconView;
        public final TextView nameView;
        public Product gift;
        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.gift_container);
            iconView = itemView.findViewById(R.id.gift_icon);
            nameView = itemView.findViewById(R.id.gift_name);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GiftClickListener clickListener = listener;
                    if (clickListener != null) {
                        // gift is the Product from this holder's most recent bind, because the
                        // listener is set once and reused across rebinds.
                        Product selected = gift;
                        GiftSender giftSender = ((LetterChatView.ItemClickListener) clickListener).chatView.giftSender;
                        if (giftSender != null) {
                            giftSender.sendGift(selected);
                        }
                    }
                }
            });
        }
    }
}
