/*
 * Backs a ListView of Item rows, each showing an image, a text and an index, with a background
 * that reflects item.selected. getView inflates or reuses a row with a ViewHolder2 in its tag, and
 * bindView fills it and stores the Item on the root view. A tap on the root view reports the
 * opposite of the current selected flag to listener. The adapter never changes selected itself, so
 * the background changes only when rows are bound again, for example after setItems.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import util.strings.StringDecoder
import app.widget5.LabelImageView
import com.highlive.live.R
import request5.Item

/**
 * Adapter for a selectable list; row clicks are reported to [listener].
 */
class SelectableListAdapter(var context: Context) : BaseAdapter(), View.OnClickListener {

    val items = ArrayList<Item>()
    /**
     * Receives row taps; when it is null, taps have no effect.
     */
    var listener: SelectListener? = null

    interface SelectListener {
        /**
         * isSelected is the requested new state, the opposite of u.selected at the time of the
         * tap.
         */
        fun onSelect(view: View, isSelected: Boolean, u: Item)
    }

    fun setItems(list: List<Item>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    /**
     * Sets background, listener and tag on every bind, so a recycled row never keeps the previous
     * item's state.
     */
    fun bindView(holder: ViewHolder2, position: Int) {
        val item = items[position]

        holder.avatar?.loadWithCallback(item.subtitle, R.drawable.aawwnn, null)
        holder.title?.text = item.url
        holder.countView?.text = item.index.toString()

        // ccjjff marks a selected row and bbkkcc an unselected one.
        if (item.selected) {
            holder.rootView?.setBackgroundResource(R.drawable.ccjjff)
        } else {
            holder.rootView?.setBackgroundResource(R.drawable.bbkkcc)
        }
        holder.rootView?.setOnClickListener(this)
        // onClick reads the Item back from this tag.
        holder.rootView?.tag = item
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return if (convertView == null) {
            val v = LayoutInflater.from(context).inflate(R.layout.zzff, null)
            val holder = ViewHolder2(v)
            v.tag = holder
            bindView(holder, position)
            v
        } else {
            val v = convertView.tag
            if (v == null) {
                throw NullPointerException(StringDecoder.a("",
                        ""))
            }
            // A reused row must still carry the holder set when it was inflated, or the exception
            // above is thrown.
            bindView(v as ViewHolder2, position)
            convertView
        }
    }

    override fun onClick(v: View?) {
        if (v == null || v.tag !is Item) {
            return
        }
        if (v.id == R.id.bbmmzz) {
            val u = v.tag as Item
            // Reports the toggled value but leaves u.selected unchanged.
            listener?.onSelect(v, !u.selected, u)
        }
    }

    /**
     * The image, title and count views are required and throw if missing. rootView may be null, in
     * which case the row gets no background, listener or tag.
     */
    class ViewHolder2(view: View) {
        var avatar: LabelImageView? = null
        var title: TextView? = null
        var countView: TextView? = null
        var rootView: View? = null

        init {
            StringDecoder.a("", "")
            avatar = view.findViewById(R.id.bbmmyy)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            title = view.findViewById(R.id.bbnnbb)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            countView = view.findViewById(R.id.bbnnaa)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            rootView = view.findViewById(R.id.bbmmzz)
        }
    }

}
