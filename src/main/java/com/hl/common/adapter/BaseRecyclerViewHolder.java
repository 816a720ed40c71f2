/*
 * Base ViewHolder that holds a Context and the current item, which the adapter sets before calling
 * bind and clears up through recycle.
 */
package com.hl.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    public T item;
    public Context context;

    public BaseRecyclerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public abstract void bind(int index);

    public abstract void recycle();


    /**
     * The hash follows the current item, so it changes when the holder is rebound; with no item it
     * falls back to the identity hash.
     */
    @Override
    public int hashCode() {
        return this.item != null ? this.item.hashCode() : super.hashCode();
    }

}
