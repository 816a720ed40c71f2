/*
 * Lists share channel entries as icon-and-title cells. It shows at most eight entries until
 * expanded is set, and every entry after that. Each cell's click listener receives the adapter and
 * the cell's position.
 */
package com.hl.live.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.net6.HomeChannelConfig;

import app.request.base.ResultListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OtherShareAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list, filled from the constructor argument.
     */
    public List<HomeChannelConfig.ChannelEntry> items = new ArrayList<>();

    public ResultListener shareListener;
    
    public boolean expanded = false;

    public OtherShareAdapter(LinkedList<HomeChannelConfig.ChannelEntry> list) {
        // A null list leaves the adapter empty rather than failing.
        if (list == null) {
            return;
        }

        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        if(expanded) {
            return items.size();
        }
        
        // The collapsed list is capped at 8: with 11 entries it reports 8, and 11 once expanded.
        // Changing the flag takes effect after the adapter is notified.
        return items.size() > 8 ? 8 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ShareViewHolder holder = (ShareViewHolder) viewHolder;
        LMTextView label = holder.label;
        label.setAppText(items.get(i).titleId);

        SimpleDraweeView iv = holder.icon;
        // iconId is passed as a drawable resource id.
        iv.setImageResource(items.get(i).iconId);

        holder.itemView.setOnClickListener(new OtherShareClickListener(this, i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout root's layout params are not applied and the
        // RecyclerView supplies defaults.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.aaqqxx, null);
        return new ShareViewHolder(view);

    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public LMTextView label;

        public ShareViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ddffnn);
            label = view.findViewById(R.id.ddffoo);
        }
    }
}
