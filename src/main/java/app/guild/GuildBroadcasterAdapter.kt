/*
 * Feeds a RecyclerView either with GuildChannel rows or, when showEmptyState is set, with a single
 * placeholder row. Binding reads each channel's selected flag and the adapter's selectedPosition
 * to set the checkbox and to dim rows. The row holder's select method writes those same fields,
 * updates a GuildPage-typed selectionListener, and redraws the whole list. addItems appends
 * batches, and clearItems drops the list and resets both positions.
 */
package app.guild

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.guild.broadcast.GuildBroadcasterCheckListener
import clicks.ChannelClickHandler
import com.highlive.live.R
import app.guild2.GuildChannel
import app.widget5.SafeImageView
import app.vcall.ninebeam.VcallUtils

class GuildBroadcasterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: MutableList<GuildChannel>? = null
    @JvmField
    var showEmptyState = false
    @JvmField
    var selectionListener: SelectionListener? = null
    @JvmField
    var clickListener: ItemClickListener? = null
    @JvmField
    var selectedPosition = -1
    @JvmField
    var previousPosition = -1

    override fun getItemViewType(position: Int): Int {
        // The base adapter returns 0 here, so channel rows never collide with the placeholder's
        // type 1.
        return if (showEmptyState) 1 else super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        // For example, with showEmptyState false, a null list gives 0 rows and a list of 4 gives 4
        // rows.
        return if (showEmptyState) 1 else items?.size ?: 0
    }

    fun addItems(newItems: MutableList<GuildChannel>) {
        // An empty batch returns without any notify call.
        if (newItems.isEmpty()) {
            return
        }
        if (items == null) {
            items = newItems
            notifyDataSetChanged()
        } else {
            items?.addAll(newItems)
            notifyItemRangeChanged(itemCount, newItems.size)
        }
    }

    fun clearItems() {
        if (items == null) {
            return
        }
        // Clearing before dropping the reference empties the list object shared with the caller of
        // the first addItems.
        items!!.clear()
        items = null
        // Reset so that a stale index neither dims rows nor is looked up in the next list.
        selectedPosition = -1
        previousPosition = -1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            SearchEmptyViewHolder(VcallUtils.inflateLayout(parent, R.layout.aaoouu, parent, false))
        } else {
            GuildBroadcasterViewHolder(
                VcallUtils.inflateLayout(parent, R.layout.aaoott, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // View type 1 is the empty placeholder, which has nothing to bind
        if ((if (showEmptyState) 1 else super.getItemViewType(position)) == 1) {
            return
        }
        val viewHolder = holder as? GuildBroadcasterViewHolder
        val channel = items!![position]
        if (viewHolder == null) {
            return
        }
        // While another item is selected, unselected items are dimmed
        val noSelection = selectedPosition == -1
        // Example: with selectedPosition 2, an unselected channel at row 0 gets alpha 0.3 and row
        // 2 keeps 1.0. With selectedPosition -1 every row is fully opaque.
        if (!noSelection && !channel.selected) {
            viewHolder.itemView.alpha = 0.3f
        } else {
            viewHolder.itemView.alpha = 1.0f
        }
        viewHolder.itemView.invalidate()
        viewHolder.itemView.setOnClickListener(ChannelClickHandler(channel, viewHolder, position, 2))
        viewHolder.checkBox.apply {
            // The old listener is detached first so that restoring a recycled row's checked state
            // does not fire it with another row's channel and position.
            setOnCheckedChangeListener(null)
            isChecked = channel.selected
            setOnCheckedChangeListener(GuildBroadcasterCheckListener(viewHolder, channel, position))
        }
        viewHolder.avatarView.apply {
            loadImage(channel.channelType, 0)
            setOnClickListener(app.listui.ItemClickListener(this@GuildBroadcasterAdapter, position, channel, 5))
        }
        viewHolder.nameView.text = channel.channelName
    }

    inner class GuildBroadcasterViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val checkBox: AppCompatCheckBox
        val nameView: TextView
        val avatarView: SafeImageView

        init {
            avatarView = view.findViewById<View>(R.id.ddeeuu) as SafeImageView
            nameView = view.findViewById<View>(R.id.ddeeww) as TextView
            checkBox = view.findViewById<View>(R.id.ddeevv) as AppCompatCheckBox
        }

        /**
         * Keeps at most one selected channel. Selecting clears the channel at the prior
         * selectedPosition, and deselecting resets both positions to -1.
         */
        fun select(isSelected: Boolean, data: GuildChannel, position: Int) {
            if (selectionListener != null) {
                // selectionListener must be a GuildPage, because this cast throws for any other
                // implementation.
                val page = selectionListener as GuildPage
                val tabView = page.tabView
                tabView?.setSelected(isSelected)
                if (isSelected) {
                    page.selectedChannel = data
                } else {
                    page.selectedChannel = null
                }
            }
            if (isSelected) {
                // Example: selecting row 3 while row 1 is selected gives previousPosition 1 and
                // selectedPosition 3, sets items[1].selected to false and sets row 3's flag to
                // true.
                previousPosition = selectedPosition
                selectedPosition = position
                if (items != null && previousPosition != -1) {
                    items!!.get(previousPosition).selected = false
                }
            } else {
                previousPosition = -1
                selectedPosition = -1
            }
            data.selected = isSelected
            // A full refresh is needed because every row's alpha depends on selectedPosition.
            notifyDataSetChanged()
        }
    }

    inner class SearchEmptyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int, data: String)
    }

    interface SelectionListener
}
