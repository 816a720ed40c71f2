/*
 * Generic RecyclerView adapter that keeps rows in the items list, delegates holder creation to
 * createItemViewHolder, and on bind gives each holder its item before calling bind(position). When
 * clickable is true, every row view gets this adapter as its click listener. The row's position is
 * stored in a view tag, and onClick reads it back to report a seat click to clickListener.
 * onViewRecycled lets each holder release its state through recycle().
 */
package com.hl.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.listener.AudioCallListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import eldenia.GroupAudioPanel;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter implements View.OnClickListener {
    public final LayoutInflater inflater;
    public Context context;
    public boolean clickable = true;
    public ArrayList<T> items;
    public AudioCallListener clickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context, AudioCallListener audioCallListener) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.clickListener = audioCallListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * An index below the size replaces that row; any index at or past the end appends instead, so
     * position 7 on a 3-item list adds at index 3, and the new last index is passed to
     * notifyItemChanged.
     */
    public void updateItem(int position, T item) {
        if (position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position);
        } else {
            items.add(item);
            notifyItemChanged(items.size() - 1 >= 0 ? items.size() - 1 : 0);
        }
    }

    /**
     * Removal is reported before the insert, so the old rows leave before the new ones arrive at
     * index 0; result must not be null, since addAll would throw, and its elements are copied into
     * items.
     */
    public void replaceItems(List<T> result) {
        int oldCount = items.size();
        if (oldCount > 0) {
            items.clear();
            notifyItemRangeRemoved(0, oldCount);
        }
        items.addAll(result);
        notifyItemRangeInserted(0, items.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH h = (VH) holder;
        T item = items.get(position);
        if (clickable) {
            h.itemView.setOnClickListener(this);
        } else {
            Objects.requireNonNull(h);
        }
        // The tag records the position at bind time, which onClick turns back into a seat index.
        h.itemView.setTag(R.id.ookk, Integer.valueOf(position));
        h.item = item;
        h.bind(position);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            Object indexObj = view.getTag(R.id.ookk);
            // The instanceof check skips views that carry no Integer tag; clickListener must be a
            // GroupAudioPanel, or the cast throws ClassCastException.
            if (indexObj instanceof Integer) {
                int index = (int) indexObj;
                ((GroupAudioPanel) clickListener).onSeatClicked(index, false, false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        VH h = (VH) holder;
        super.onViewRecycled(h);
        if (!clickable) {
            Objects.requireNonNull(h);
        }
        h.recycle();
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);
}
