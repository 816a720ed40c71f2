/*
 * Feeds a RecyclerView with award cells, one per entry of awardList, all of a single card type.
 * onCreateViewHolder turns the view type back into a BaseCard.CardType and lets CardFactory build
 * the card and its holder. onBindViewHolder finds that card through the item view tag and passes
 * it awardList and layoutManager before delegating the binding. Callers must set both fields
 * before the list binds, as NewcomerDialog does.
 */
package com.hl.homepage.newcomer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.newcomer.bean.NewcomerAwardInfo;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import java.util.List;

/**
 * 新人礼包
 */

public class NewcomerAwardAdapter extends AbsRecyclerViewAdapter {
    public Context context;
    public List<NewcomerAwardInfo> awardList;
    public GridLayoutManager layoutManager;
    public NewcomerAwardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        return this.awardList == null ? 0 : awardList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so every shown position gets
        // the award card ordinal.
        if (this.awardList != null && position < this.awardList.size()) {
            return BaseCard.CardType.CARD_NEW_COMER_AWARDS.ordinal();
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            // The card stored under this key by NewcomerCard.createViewHolder; holders without it
            // are left unbound.
            Object tag = holder.itemView.getTag(R.id.aaaaoo);
            if (tag instanceof BaseCard) {
                BaseCard card = (BaseCard) tag;
                if (card instanceof NewcomerCard) {
                    NewcomerCard goodNumberCard = (NewcomerCard) card;
                    // Copied on every bind, so the card fills and sizes cells from the adapter's
                    // current list and layout manager.
                    goodNumberCard.awards = this.awardList;
                    goodNumberCard.layoutManager = this.layoutManager;
                    goodNumberCard.bindViewHolder(holder, position, context, "");
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses the ordinal from getItemViewType back to the card type.
        BaseCard card = CardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return card.createViewHolder(parent, viewType, context, "");
    }
}
