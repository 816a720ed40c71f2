/*
 * Shows a horizontal strip of friends to share with, where a check icon appears on rows whose
 * enabled flag is set. markSelected copies an external selection into those flags by matching
 * info.key and then redraws. Entries with flag 3 show a placeholder avatar and a fixed label
 * instead of user data. Each row hands clicks to a ShareFriendClickListener, which gets the
 * adapter, flag, entry and holder.
 */
package com.hl.notification.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.FeedEntry;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;

import app.util8.DisplayUtils;

import share.ShareFriendClickListener;

public class ShareFriendAdapter extends RecyclerView.Adapter {

    public List<FeedEntry> friends = new ArrayList<>();
    public final ShareFriendCallback listener;
    /**
     * Image source loaded into the avatar for flag-3 entries.
     */
    public String placeholder =StringDecoder.decode("","");

    public ShareFriendAdapter(ShareFriendCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever bound to the same
        // position. This stops the first row's widened margin from carrying over to other rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }



    /**
     * Marking only ever sets flags to true and never clears them. The method returns early when
     * either list is empty or the selection is null. For example, with a selection of key A and
     * friends A and B, only A becomes enabled and B keeps its current flag. Only the first friend
     * with a matching key is marked for each selected entry.
     */
    public void markSelected(List<FeedEntry> selectedFriends) {
        if (this.friends.size() == 0 || selectedFriends == null || selectedFriends.size() == 0) {
            return;
        }

        for (FeedEntry selected : selectedFriends) {
            for (FeedEntry friend : this.friends) {
                if (selected != null && friend != null && selected.info != null && friend.info != null && TextUtils.equals(selected.info.key, friend.info.key)) {
                    friend.enabled = true;
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FeedEntry item = friends.get(position);

        // Only the first row gets a 10dp left margin, which offsets the start of the list.
        if(0 == position){
            ViewGroup.MarginLayoutParams  layoutParams = (ViewGroup.MarginLayoutParams ) viewHolder.root.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dpToPx(10.0F);
            viewHolder.root.setLayoutParams(layoutParams);
        }

        if (item != null) {
            int flag = item.flag;
            // Flag 3 marks an entry that has no user info. The placeholder image and a fixed
            // string resource are used instead of the info fields.
            if (flag == 3) {
                viewHolder.avatar.loadImage(placeholder, -1, null);
                VcallUtils.setTextFromId(R.string.hhkkrr, viewHolder.nameView);
            } else {
                if (item.info == null) {
                    // If a regular entry has no info, the rest of the bind is skipped, so the row
                    // gets no selection state and no click listener.
                    return;
                }
                viewHolder.avatar.loadImage(item.info.note, R.drawable.aawwnn, null);
                viewHolder.nameView.setAppText(item.info.label);
            }

            if (item.enabled) {
                VcallUtils.setColor("", "", viewHolder.avatar, 1);
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
                VcallUtils.setColor("", "", viewHolder.avatar, 1);
            }

            viewHolder.root.setOnClickListener(new ShareFriendClickListener(this, flag, item, viewHolder));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(VcallUtils.inflateLayout(parent, R.layout.aassvv, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout root;
        public final LabelImageView avatar;
        public final LMTextView nameView;
        public final LabelImageView checkIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = (ConstraintLayout) itemView;
            avatar = itemView.findViewById(R.id.ddkkzz);
            nameView = itemView.findViewById(R.id.iijjvv);
            checkIcon = itemView.findViewById(R.id.ddssbb);
        }
    }

    public interface ShareFriendCallback {

    }
}
