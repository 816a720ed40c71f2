/*
 * Click handler that switches a two-button toggle on a nearby-select card to its second button and
 * notifies the card's data listener. It updates the selection state, text colors and backgrounds
 * of both buttons. It then reports event code 39 with the card's feed item and that item's
 * position.
 */
package com.hl.homepage.view.card;

import android.graphics.Color;
import android.view.View;

import com.highlive.live.R;
import app.common.util.StringHelper;

public class VideoNearBySelectClickListener implements View.OnClickListener {

    public final VideoNearBySelectCard card;
    public final VideoNearBySelectCard.VideoNearBySelectCardHolder holder;

    public VideoNearBySelectClickListener(VideoNearBySelectCard videoNearBySelectCard, VideoNearBySelectCard.VideoNearBySelectCardHolder tempHolder) {
        card = videoNearBySelectCard;
        holder = tempHolder;
    }

    @Override
    public void onClick(View view) {
        holder.secondButton.setSelected(true);
        holder.firstButton.setSelected(false);
        holder.secondButton.setTextColor(Color.parseColor(StringHelper.convert("", "")));
        holder.firstButton.setTextColor(Color.parseColor(StringHelper.convert("", "")));
        holder.firstButton.setBackgroundResource(R.drawable.ffbbmm);
        holder.secondButton.setBackgroundResource(R.drawable.aaddff);
        // The event is skipped when no dataListener is set; when one is set, card.feedItem must be
        // non-null.
        if (card.dataListener != null) {
            card.dataListener.onCardEvent((byte) 39, card.feedItem, card.feedItem.position);
        }
    }
}
