/*
 * Base RecyclerView adapter for data-binding item layouts. Subclasses supply a layout per view
 * type, attach a view model to each binding and fill it from the items list. Holders are created
 * by inflating getLayoutId(viewType) into a LegionBindingHolder. Binding happens in the payload
 * overload of onBindViewHolder, which calls bindViewModel before bindData.
 */
package com.hl.legion.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class LegionBaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    public List<T> items;

    public abstract void bindViewModel(ViewDataBinding binding, int viewType, int pos);

    public abstract void bindData(ViewDataBinding binding, int pos, @NonNull List<Object> payloads);

    public abstract int getLayoutId(int viewType);

    public T getItem(int pos) {
        // Returns null when items is null or pos is at or past getItemCount(), so subclasses can
        // bail out on a missing item instead of hitting an index exception.
        if (items == null || getItemCount() <= pos) {
            return null;
        }
        return items.get(pos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
        return new LegionBindingHolder(binding);
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() <= 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // binding is done in the payload overload
        LegionBindingHolder realHolder = (LegionBindingHolder) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List payloads) {
        LegionBindingHolder realHolder = (LegionBindingHolder) holder;
        // The view model must be set before bindData, because bindData reads it back from the
        // binding.
        bindViewModel(realHolder.binding, getItemViewType(position), position);
        bindData(realHolder.binding, position, payloads);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the adapter positions, so they shift when items are inserted or removed.
        return position;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int pos);
    }
}
