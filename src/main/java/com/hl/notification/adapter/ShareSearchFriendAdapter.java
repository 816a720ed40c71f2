/*
 * Lists friends in the share search view and keeps its own selectedFriends list next to the
 * displayed entries. updateData replaces both lists and redraws. Rows show a selected or
 * unselected icon from each entry's enabled flag, and each row's click is handled by
 * ShareSearchFriendClickListener. That listener toggles the flag, keeps selectedFriends in step,
 * and pushes the result to the hosting share screen.
 */
package com.hl.notification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.FeedEntry;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;

public class ShareSearchFriendAdapter extends RecyclerView.Adapter {
    public final List<FeedEntry> friends = new ArrayList<>();
    /**
     * Read by the click listener to enforce the selection cap and to copy the selection to the
     * hosting screen. Row icons follow each entry's enabled flag, not membership in this list.
     */
    public final List<FeedEntry> selectedFriends = new ArrayList<>();
    public final Context context;
    public final ShareSearchFriendCallback listener;

    public ShareSearchFriendAdapter(Context context, ShareSearchFriendCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never reused across positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * The data must be non-null, because addAll on null throws. A null selection keeps the
     * previous selectedFriends. The displayed list is always fully replaced before the redraw.
     */
    public void updateData(List<FeedEntry> data, List<FeedEntry> selectedFriends) {
        friends.clear();
        friends.addAll(data);

        if (selectedFriends != null) {
            this.selectedFriends.clear();
            this.selectedFriends.addAll(selectedFriends);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FeedEntry item = friends.get(position);

        // Entries without info are left unbound and get no click listener.
        if (item != null && item.info != null) {
            viewHolder.avatar.loadImage(item.info.note, R.drawable.aawwnn, null);
            viewHolder.nameView.setAppText(item.info.label);

            if (item.enabled) {
                viewHolder.checkIcon.setImageResource(R.drawable.eettll);
            } else {
                viewHolder.checkIcon.setImageResource(R.drawable.eettqq);
            }

            viewHolder.root.setOnClickListener(new ShareSearchFriendClickListener(this, item, viewHolder));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(VcallUtils.inflateLayout(parent, R.layout.aassqq, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout root;
        public LabelImageView avatar;
        public LMTextView nameView;
        public LabelImageView checkIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.eerrkk);
            avatar = itemView.findViewById(R.id.ddkkzz);
            nameView = itemView.findViewById(R.id.iijjvv);
            checkIcon = itemView.findViewById(R.id.iv_select_icon);
        }
    }

    public interface ShareSearchFriendCallback {

    }

}
