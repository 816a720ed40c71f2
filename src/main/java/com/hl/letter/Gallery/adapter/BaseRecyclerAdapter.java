/*
 * Common base for the gallery's RecyclerView adapters: it keeps the context, the item list, a
 * LayoutInflater built from that context and an optional click listener, all public so subclasses
 * and helper listeners read them directly. Subclasses supply view creation and binding.
 */
package com.hl.letter.Gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.listener.ItemClickListener;

import java.util.List;

public class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;


    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public List<T> items;

    public ItemClickListener itemClickListener;
    public Context context;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }
}
