/*
 * Shows a card for the list item behind a tapped row image, through the listener's fragment. It
 * then reports action 3 with the item's id and price.
 */
package com.valnelor.video.chat.drarelia;

import android.view.View;

import app.drarelia.DrareLiaItem;
import live.feed.ItemInfo;
import app.live.room.DetailsDialogListener;

public class GiftClickListener implements View.OnClickListener {
    public final UpDrareLiaDialog.GiftListAdapter adapter;

    public GiftClickListener(UpDrareLiaDialog.GiftListAdapter adp){
        adapter = adp;
    }

    @Override
    public void onClick(View view) {
        if(view != null){
            // The tag is the DrareLiaItem set in onBindViewHolder. Views without one are ignored.
            Object data = view.getTag();
            if(data instanceof DrareLiaItem){
                DrareLiaItem item = (DrareLiaItem)data;
                UpDrareLiaDialog.GiftSendCallback callback = adapter.callback;
                if(callback != null && item != null){
                    // The adapter's callback must be a DetailsDialogListener, otherwise this cast
                    // throws ClassCastException.
                    DetailsDialogListener gcallback = (DetailsDialogListener)callback;
                    ItemInfo it = new ItemInfo(item.id, item.desc, item.avatarUrl, null, 2, 0);
                    gcallback.fragment.showCard(it);
                    adapter.dialog.reportEvent(3, item.id, item.price);
                }
            }
        }
    }
}
