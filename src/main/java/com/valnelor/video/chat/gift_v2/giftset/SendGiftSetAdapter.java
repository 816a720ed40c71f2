/*
 * Shows the gift set items as rows, each with an id label, a thumbnail, a name and a countdown
 * label. The full bind draws a whole row. The payload bind redraws only the countdown text when it
 * receives TimeHolder payloads, as the dialog's timer does on each tick. The items list is filled
 * from outside, and nothing in this class calls a notify method, so whoever changes the list must
 * notify the adapter.
 */
package com.valnelor.video.chat.gift_v2.giftset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import app.gift5.TimeHolder;

import app.widget5.LabelImageView;

public class SendGiftSetAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is final but its contents can be changed. Row positions are indexes into this list.
     */
    public final List<GiftSetItemBean> items = new ArrayList<>();

    public SendGiftSetAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SendGiftSetViewHolder sendGiftSetViewHolder = (SendGiftSetViewHolder) viewHolder;
        GiftSetItemBean giftSetItemBean = this.items.get(i);
        // The top label shows itemId, while the subtitle shows itemName.
        sendGiftSetViewHolder.nameText.setAppText(giftSetItemBean.itemId);
        sendGiftSetViewHolder.thumbnail.loadWithCallback(giftSetItemBean.itemIcon, -1, null);
        sendGiftSetViewHolder.subtitleText.setAppText(giftSetItemBean.itemName);
        if (giftSetItemBean.selected) {
            sendGiftSetViewHolder.primaryIcon.setImageResource(R.drawable.ccppjj);
            sendGiftSetViewHolder.secondaryIcon.setImageResource(R.drawable.ccppkk);
            sendGiftSetViewHolder.countText.setVisibility(View.GONE);
            return;
        }
        sendGiftSetViewHolder.countText.setAppText(StringDecoder.decode("", ""));
        sendGiftSetViewHolder.primaryIcon.setImageResource(R.drawable.ccppnn);
        sendGiftSetViewHolder.secondaryIcon.setImageResource(R.drawable.ccppoo);
        sendGiftSetViewHolder.countText.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout params come out right.
        return new SendGiftSetViewHolder(LayoutInflater.from(this.context).inflate(R.layout.aassss, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List list) {
        SendGiftSetViewHolder sendGiftSetViewHolder = (SendGiftSetViewHolder) viewHolder;
        if (list.isEmpty()) {
            super.onBindViewHolder(viewHolder, i, list);
            return;
        }
        // Countdown payloads only refresh the timer text.
        for (Object obj : list) {
            if (obj instanceof TimeHolder) {
                long seconds = ((TimeHolder) obj).value;
                // Values below ten get a decoded prefix: 7 becomes that prefix plus "7", while 42
                // is shown as plain "42".
                if (seconds < 10) {
                    sendGiftSetViewHolder.countText.setAppText(StringDecoder.decode("", "") + seconds);
                } else {
                    sendGiftSetViewHolder.countText.setAppText(seconds + "");
                }
            }
        }
    }

    /**
     * Looks up each child view by id once, when the holder is created, so binds only set content.
     */
    public static class SendGiftSetViewHolder extends RecyclerView.ViewHolder {
        public LMAppCompatTextView countText;
        public LabelImageView primaryIcon;
        public LabelImageView secondaryIcon;
        public LabelImageView thumbnail;
        public LMAppCompatTextView nameText;
        public LMAppCompatTextView subtitleText;

        public SendGiftSetViewHolder(@NonNull View view) {
            super(view);
            this.primaryIcon = (LabelImageView) view.findViewById(R.id.ddnntt);
            this.secondaryIcon = (LabelImageView) view.findViewById(R.id.ddrrtt);
            this.countText = (LMAppCompatTextView) view.findViewById(R.id.iillbb);
            this.thumbnail = (LabelImageView) view.findViewById(R.id.ddnnuu);
            this.nameText = (LMAppCompatTextView) view.findViewById(R.id.iillgg);
            this.subtitleText = (LMAppCompatTextView) view.findViewById(R.id.iikktt);
        }
    }
}
