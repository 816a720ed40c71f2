/*
 * Extends the feature video card's binding. After the parent binds the view, it takes the first
 * item of the feed card's data list and binds its video. It then sets a click handler that sends
 * that item, a captured video frame and the position to the card's action callback.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import feed.FeedItem;
import live.room.GameItem;

import java.util.ArrayList;

public class VideoFeatureDetailCard extends VideoFeatureCard {
    @Override
    public void bindItem(View convertView, FeedItem card, int position, Context context) {
        super.bindItem(convertView, card, position, context);
        Object object = convertView.getTag();
        // Returns when the view's tag is not the feature holder type; by then the parent binding
        // has already run.
        if (object == null || !(object instanceof VideoFeatureCard.VideoFeatureCardHolder)) {
            return;
        }

        VideoFeatureCard.VideoFeatureCardHolder holder = (VideoFeatureCard.VideoFeatureCardHolder) object;
        this.cardItem = card;
        ArrayList<GameItem> dataList = card.dataList;
        if (dataList != null && dataList.size() > 0) {
            final GameItem bag = dataList.get(0);
            bindVideoData(holder, bag, position);
            // With a null or empty data list no listener is set here; the captured bag and
            // position are fixed at bind time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap iconBMP = holder.videoView.getCapture();
                    if (VideoFeatureDetailCard.this.actionCallback != null) {
                        VideoFeatureDetailCard.this.actionCallback.onItemClicked(bag, iconBMP, position);
                    }

                }
            });
        }
    }
}
