/*
 * Switches a VideoNearBySelectCard's two-button selector to the first button and notifies the
 * card's data listener. It marks the first button selected and the second not, sets each button's
 * text color and background, then sends event code 38 with the card's current feed item and that
 * item's tag.
 */
package com.hl.homepage.view.card;

import android.graphics.Color;
import android.view.View;

import com.highlive.live.R;

import app.common.util.StringHelper;

import app.homecard.CardEventCallback;

import feed.FeedItem;

public class NearBySelectClickListener2 implements View.OnClickListener {
    // ✅ 字段声明为final
    public final VideoNearBySelectCard card;
    public final VideoNearBySelectCard.VideoNearBySelectCardHolder holder;

    // ✅ 构造器必须初始化final字段
    public NearBySelectClickListener2(
            VideoNearBySelectCard card,
            VideoNearBySelectCard.VideoNearBySelectCardHolder holder
    ) {
        this.card = card;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.secondButton.setSelected(false);
        holder.firstButton.setSelected(true);
        holder.firstButton.setTextColor(Color.parseColor(StringHelper.convert("", "")));
        holder.secondButton.setTextColor(Color.parseColor(StringHelper.convert("", "")));
        holder.firstButton.setBackgroundResource(R.drawable.aaddff);
        holder.secondButton.setBackgroundResource(R.drawable.ffbbmm);
        CardEventCallback listener = card.dataListener;
        // With no listener no event is sent, but the button styling above has already been
        // applied.
        if (listener != null) {
            FeedItem item = card.feedItem;
            listener.onCardEvent((byte) 38, item, item.tag);
        }
    }
}
