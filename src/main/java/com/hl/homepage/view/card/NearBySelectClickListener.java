/*
 * Handles a tap on the nearby filter card. The holder's view is marked selected on every tap. When
 * the card has a data listener, analytics event 17 is reported and event code 39 is passed on with
 * the card's current item and its cardData.
 */
package com.hl.homepage.view.card;

import android.view.View;

import app.homecard.CardEventCallback;
import app.util2.Analytics;

import feed.FeedItem;

public class NearBySelectClickListener implements View.OnClickListener {

    private final VideoNearBySelectCard card;
    private final VideoNearBySelectCard.VideoNearBySelectCardHolder holder;



    public NearBySelectClickListener(VideoNearBySelectCard card, VideoNearBySelectCard.VideoNearBySelectCardHolder holder, String eventId) {
        this.card = card;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // This runs even when there is no listener, so the selection shows without any event being
        // sent.
        holder.selectedView.setSelected(true);

        if(card.dataListener != null){
            Analytics.reportEvent(17);
            CardEventCallback dataListener = card.dataListener;
            FeedItem cardItem = card.cardItem;
            // card.cardItem is set in the card's bind, so a tap before any bind would hit a null
            // item here.
            dataListener.onCardEvent((byte) 39, cardItem, cardItem.cardData);

        }

    }
}
