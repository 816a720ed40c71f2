/*
 * Keeps an item view's data binding with its holder, using the binding's root as itemView so
 * adapters can reach the binding at bind time.
 */
package com.hl.legion.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class LegionBindingHolder extends RecyclerView.ViewHolder {

    public ViewDataBinding binding;

    public LegionBindingHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
