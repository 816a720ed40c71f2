/*
 * RecyclerView adapter that shows GuideInviteBean entries, each as an avatar, two text lines, an
 * invite label and a status icon. onCreateViewHolder inflates a row, and the nested holder finds
 * its views once. onBindViewHolder fills those views from items and picks the row state from
 * ExclusiveListFragment's isSeen and isPending checks on the item's user id. Row clicks go to a
 * ClickDispatcher that is given this adapter, the item and the constant 4.
 */
package com.hl.live.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickDispatcher;

import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteBean;

import app.live.ui3.ExclusiveListFragment;

import java.util.ArrayList;
import java.util.List;

public class PrivatePayLiveTopGiftAdapter extends RecyclerView.Adapter {

    /**
     * Callers can fill or replace this list. getItemCount reads its size directly, so it must not
     * be null.
     */
    public List<GuideInviteBean> items = new ArrayList<>();

    public Context context;

    public PrivatePayLiveTopGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrivatePayLiveTopGiftViewHolder holder1 = (PrivatePayLiveTopGiftViewHolder) holder;
        // A position past the end of the list is skipped, so that row keeps whatever its recycled
        // views last showed.
        if (items.size() > position) {
            GuideInviteBean item = items.get(position);
            holder1.avatar.loadWithCallback(item.userName, R.drawable.aawwnn, null);
            holder1.nameText.setAppText(item.avatarUrl);
            holder1.descText.setAppText(item.hint);

            // Seen users get a disabled row with the invite label shown. Otherwise the label is
            // hidden, the row is re-enabled and the icon shows pending or not. Both branches set
            // the enabled state, the label visibility and the icon, so a recycled holder carries
            // none of them over.
            if (ExclusiveListFragment.isSeen(item.userId)) {
                holder1.rootView.setEnabled(false);
                holder1.inviteText.setAppText(R.string.cczztt);
                holder1.inviteText.setVisibility(View.VISIBLE);
                holder1.statusIcon.setImageResource(R.drawable.ccddyy);
            } else {
                holder1.inviteText.setVisibility(View.GONE);
                if (!ExclusiveListFragment.isPending(item.userId)) {
                    holder1.statusIcon.setImageResource(R.drawable.cctthh);
                } else {
                    holder1.statusIcon.setImageResource(R.drawable.ccddxx);
                }
                holder1.rootView.setEnabled(true);
            }

            // A new dispatcher is attached on every bind, so a recycled row never fires for its
            // previous item.
            holder1.rootView.setOnClickListener(new ClickDispatcher(this, item, 4));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PrivatePayLiveTopGiftViewHolder holder = new PrivatePayLiveTopGiftViewHolder(LayoutInflater.from(context).inflate(R.layout.aapphh, parent, false));
        return holder;
    }

    public static class PrivatePayLiveTopGiftViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public LabelImageView avatar;

        public LMTextView nameText;

        public LMTextView inviteText;

        public BitmapSafeImageView statusIcon;

        public View divider;

        public View badge;

        public final LMTextView descText;

        public PrivatePayLiveTopGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            avatar = rootView.findViewById(R.id.ddaabb);
            nameText = rootView.findViewById(R.id.jjhhcc);
            inviteText = itemView.findViewById(R.id.txt_invite);
            statusIcon = itemView.findViewById(R.id.ccyytt);
            divider = itemView.findViewById(R.id.ddxxyy);
            badge = itemView.findViewById(R.id.eeffpp);
            // The name width is capped at the screen width less dpToPx(200), worked out once for
            // each holder.
            nameText.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(200.0F));
            descText = itemView.findViewById(R.id.iiiiss);
        }
    }
}
