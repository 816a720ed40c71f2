/*
 * Shows one game item as a tile with its name, icon, badge and description, and reports taps on
 * the tile to the listener passed in by the adapter.
 */
package com.valnelor.video.chat.gamecenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerViewHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.ServerImageView;
import model4.ItemData;

public class GameCenterViewHolder extends BaseRecyclerViewHolder<ItemData> {
    public GameCenterDialog.OnGameClickListener clickListener;

    public View itemContainer;
    public LMTextView titleText;
    public ServerImageView iconView;
    public ServerImageView badgeView;
    public TextView subtitleText;

    public GameCenterViewHolder(View view, Context context, GameCenterDialog.OnGameClickListener listener) {
        super(view, context);
        clickListener = listener;
        itemContainer = view.findViewById(R.id.ddddvv);
        titleText = (LMTextView) view.findViewById(R.id.ccaajj);
        iconView = (ServerImageView) view.findViewById(R.id.ccaaaa);
        badgeView = (ServerImageView) view.findViewById(R.id.ccaarr);
        subtitleText = (LMTextView) view.findViewById(R.id.ccaass);
    }

    @Override
    public void bind(int position) {
        // A null item leaves the tile showing whatever it was last bound to.
        ItemData item = this.item;
        if (item != null) {
            titleText.setAppText(item.name);
            // The icon gets a placeholder drawable while loading; the badge is passed 0 instead.
            iconView.loadImage(item.iconUrl, R.drawable.bbllii);
            badgeView.loadImage(item.badgeUrl, 0);
            subtitleText.setText(item.description);
            // The item is stored as the view's tag, and the click handler reads it back from the
            // tag. The listener is checked for null only at tap time.
            itemContainer.setTag(item);
            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        Object tag = v.getTag();
                        if (tag instanceof ItemData) {
                            clickListener.onGameItemClick((ItemData) tag);
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing, so loaded images and the click listener stay on the views after recycling.
     */
    @Override
    public void recycle() {

    }
}
