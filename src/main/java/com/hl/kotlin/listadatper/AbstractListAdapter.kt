/*
 * Base RecyclerView adapter that keeps its rows in a mutable list and binds each row by casting
 * the holder to ViewHolder and passing it the item at that position. It does not watch the list,
 * so callers must notify after changing items.
 */
package com.hl.kotlin.listadatper

import androidx.recyclerview.widget.RecyclerView
import app.listui.ItemClickListener

/**
 * 继承于Recycleview.adapter, 的视图适配器
 * @param T list的元素类型
 * */
abstract class AbstractListAdapter<T, VH : ViewHolder<T>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 数据源，请使用元素进行相应元素的增删
     * */
    val items: MutableList<T> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder<T>
        val item = items[position]
        viewHolder.bind(item)
        // The click listener is attached only once per item view, so it keeps the position and
        // holder of that view's first bind. A holder that is not a ViewHolder throws
        // ClassCastException at the cast above.
        if (!viewHolder.itemView.hasOnClickListeners()) viewHolder.itemView.setOnClickListener(
            ItemClickListener(this, position, viewHolder, 0)
        )
    }
}
