/*
 * Shows label groups as rows, each with a caption and a nested list of selectable labels. Each
 * holder builds its own SelectableTagAdapter with the shared callback and context, and attaches it
 * to the row's inner list once. Binding a row then swaps that child adapter's host and items to
 * the group at the position and refreshes it.
 */
package com.hl.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.user.list.SelectableTagAdapter;

import app.widget5.GroupDetailBo2;

import app.data2.Label;
import app.data2.LabelGroup;

import app.invite.InviteHost;

import app.vcall.ninebeam.VcallUtils;

public class TagAdapter extends RecyclerView.Adapter {

    public InviteHost callback ;
    public Context context ;

    public TagAdapter(InviteHost callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Starts empty, so getItemCount is 0 until groups are added.
     */
    public List<LabelGroup> groups = new ArrayList<>();
    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder r = (GroupViewHolder) holder;
        LabelGroup group = groups.get(position);
        // A null group clears the row: empty caption, no host and no labels, so a recycled holder
        // does not keep the previous group's labels.
        if (group == null) {
            r.title.setAppText("");
            SelectableTagAdapter childAdapter = r.childAdapter;
            childAdapter.host = null;
            childAdapter.items.clear();
            childAdapter.notifyDataSetChanged();
        } else {
            r.title.setAppText(group.caption);
            SelectableTagAdapter childAdapter = r.childAdapter;
            List<Label> labels = group.labels;
            childAdapter.host = group;
            childAdapter.items.clear();
            // Items are cleared first, so a group with null labels shows an empty nested list
            // rather than the previous group's labels.
            if (labels != null) {
                childAdapter.items.addAll(labels);
            }
            childAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(VcallUtils.inflateLayout(parent, R.layout.bbccbb, parent, false));
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public LMTextView title;
        public GroupDetailBo2 recyclerView;
        public SelectableTagAdapter childAdapter;
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ccggyy);
            recyclerView = itemView.findViewById(R.id.bbuuee);

            // The child adapter is created once per holder and reused on every bind.
            childAdapter = new SelectableTagAdapter(callback,context);
            recyclerView.setAdapter(childAdapter);
        }
    }
}
