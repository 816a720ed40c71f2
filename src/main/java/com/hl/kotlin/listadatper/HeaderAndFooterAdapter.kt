/*
 * Wraps another RecyclerView adapter and places header views before its rows and footer views
 * after them, by splitting the Int view-type space into three bands. Header types start at
 * Int.MIN_VALUE. Footer types start at -Int.MAX_VALUE. Wrapped types are shifted up by
 * Int.MAX_VALUE / 2. An observer on the wrapped adapter re-sends its change events shifted by the
 * header count. Only wrapped rows are bound; header and footer views are shown as given.
 */
package com.hl.kotlin.listadatper

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import util.strings.StringDecoder
import app.listui.ItemViewHolder

/**
 * 继承于Recycleview.adapter, 的header与footer的视图适配器
 * */
class HeaderAndFooterAdapter<VH : RecyclerView.ViewHolder>(
    private val wrappedAdapter: RecyclerView.Adapter<VH>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header views in display order. A view's index is also its offset from Int.MIN_VALUE in the
     * view type.
     */
    private val headers = mutableListOf<View>()
    /**
     * Footer views in display order. A view's index is its offset from -Int.MAX_VALUE in the view
     * type.
     */
    val footers = mutableListOf<View>()

    /**
     * Registered once at construction, so every notify on the wrapped adapter reaches this
     * adapter's observers with positions that count the headers.
     */
    init {
        wrappedAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                notifyItemRangeChanged(positionStart + headerCount, itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                notifyItemRangeInserted(positionStart + headerCount, itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                val headerCount = this@HeaderAndFooterAdapter.headerCount
                this@HeaderAndFooterAdapter.notifyItemRangeChanged(
                    fromPosition + headerCount,
                    toPosition + headerCount + itemCount
                )
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                notifyItemRangeRemoved(positionStart + headerCount, itemCount)
            }
        })
    }

    /**
     * Rows are headers, then wrapped rows, then footers. For example, 2 headers, 3 items and 1
     * footer give 6.
     */
    override fun getItemCount() = footers.size + headerCount + wrappedAdapter.itemCount

    /**
     * With 2 headers, 3 items and 1 footer, positions 0 and 1 give MIN_VALUE and MIN_VALUE+1.
     * Positions 2 to 4 give Int.MAX_VALUE / 2 plus the wrapped type. Position 5 gives 5 -
     * MAX_VALUE - 2 - 3, which is -MAX_VALUE, footer index 0.
     */
    override fun getItemViewType(position: Int): Int {
        val itemCount = wrappedAdapter.itemCount
        val headerCount = headerCount
        return if (position < headerCount) {
            position + Int.MIN_VALUE
        } else if (position in headerCount..(headerCount + itemCount - 1)) {
            wrappedAdapter.getItemViewType(position - headerCount).run {
                // A wrapped type of Int.MAX_VALUE / 2 or more would overflow the shift, so it is
                // rejected.
                if (this >= Int.MAX_VALUE / 2)
                    throw IllegalArgumentException(StringDecoder.stringDecoded("", ""))
                Int.MAX_VALUE / 2 + this
            }
        } else {
            position - Int.MAX_VALUE - headerCount - itemCount
        }
    }

    private val headerCount get() = headers.size

    /**
     * Header and footer positions fall outside this check and get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerCount = headerCount
        // The wrapped adapter is called with its own position, so it never sees the header offset.
        if (position >= headerCount && position < headerCount + wrappedAdapter.itemCount) {
            val wrappedPosition = position - headerCount
            (wrappedAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, wrappedPosition)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The header band is tested first, because any header type is also below the footer band.
        return when {
            viewType < Int.MIN_VALUE + headerCount -> {
                ItemViewHolder(headers[viewType - Int.MIN_VALUE])
            }
            viewType in (-Int.MAX_VALUE)..(Int.MAX_VALUE / 2 - 1) -> {
                // Subtracting -Int.MAX_VALUE undoes the footer encoding. For example,
                // -Int.MAX_VALUE + 1 gives footer index 1.
                ItemViewHolder(footers[viewType - -Int.MAX_VALUE])
            }
            else -> {
                // The shift is removed, so the wrapped adapter receives the type it returned
                // itself.
                wrappedAdapter.onCreateViewHolder(parent, viewType - Int.MAX_VALUE / 2)
            }
        }
    }
}
