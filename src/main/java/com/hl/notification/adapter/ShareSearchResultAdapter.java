/*
 * Shows search results with selection icons taken from each entry's enabled flag. The caller
 * replaces the public results list. Each row's tap is handled by ShareSearchResultClickListener,
 * which toggles the entry and passes the change to the hosting share screen and the search friend
 * list. No selection list is kept here.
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

public class ShareSearchResultAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ShareSearchResultCallback listener;
    /**
     * Every non-null entry is expected to carry info, since binding reads info.note and info.label
     * directly.
     */
    public List<FeedEntry> results = new ArrayList<>();

    public ShareSearchResultAdapter(Context context, ShareSearchResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each holder stays tied to a single position.
        return position;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FeedEntry item = results.get(position);
        // Null entries leave the row unbound, with no click listener.
        if (item != null) {
            viewHolder.avatar.loadImage(item.info.note, R.drawable.aawwnn, null);
            viewHolder.nameView.setAppText(item.info.label);

            if (item.enabled) {
                viewHolder.checkIcon.setImageResource(R.drawable.eettll);
            } else {
                viewHolder.checkIcon.setImageResource(R.drawable.eettqq);
            }

            viewHolder.root.setOnClickListener(new ShareSearchResultClickListener(this, item, viewHolder));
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

    public interface ShareSearchResultCallback {

    }
}
