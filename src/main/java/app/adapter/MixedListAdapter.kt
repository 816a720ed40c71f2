/*
 * Backs a ListView whose rows are either section headers (String items) or RoomInfo rows. Every
 * row uses the same inflated layout and shows only one of its two halves. getView inflates or
 * reuses a row, keeping a MixedViewHolder in the view tag, and bindView fills it in. A room row
 * shows either a date text with badges or a day/hour/minute/second countdown, picked from
 * startTime. Clicks find their RoomInfo through the view tag and either start an activity or go to
 * listener. setItems replaces the whole list and redraws it.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.assets.ResourceHelper
import util.strings.StringDecoder
import app.dialog.chat.FragmentHostActivity
import app.dialog.chat.RecordListActivity
import app.dialog.chat.RecordListActivity2
import app.net3.UserManager
import app.widget5.LabelImageView
import com.highlive.live.R
import com.hl.live.utils.CommonsSDK
import request5.RoomInfo

/**
 * Adapter for a list mixing section header strings and room rows with badges
 */
class MixedListAdapter(var context: Context) : BaseAdapter(), View.OnClickListener {

    /**
     * Holds String and RoomInfo entries in display order; bindView skips any other type and leaves
     * the recycled row as it was.
     */
    val items = ArrayList<Any>()
    /**
     * Gets clicks on a room row's countdown area; when it is null those clicks do nothing.
     */
    var listener: ActionListener? = null

    /**
     * 604800 = 7 × 86400 seconds. bindView compares startTime with it, so startTime is read as
     * seconds there.
     */
    val expireSeconds = 604800 // 7 days

    /**
     * Called from onClick only for the view with id bboogg, the countdown layout, with the
     * RoomInfo bound to that row.
     */
    interface ActionListener {
        fun onAction(view: View, room: RoomInfo)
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
     * Sets both halves' visibility and click listener on every bind, because a recycled row may
     * last have shown the other kind of item.
     */
    fun bindView(holder: MixedViewHolder, position: Int) {
        val item = items[position]

        if (item is String) {
            holder.headerView?.visibility = View.VISIBLE
            holder.itemView?.visibility = View.GONE
            // Clears the click listener, so a header row reused from a room row does not respond
            // to clicks.
            holder.itemView?.setOnClickListener(null)
            holder.headerView?.text = item
        } else if (item is RoomInfo) {
            val bean = item
            holder.headerView?.visibility = View.GONE
            holder.itemView?.visibility = View.VISIBLE
            holder.itemView?.setOnClickListener(this)
            // onClick reads the RoomInfo back from this tag.
            holder.itemView?.tag = item

            // Set avatar
            holder.avatar?.loadWithCallback(bean.imageUrl, R.drawable.aawwnn, null)
            holder.titleView?.text = bean.name

            // Set time field
            val timeField = bean.type
            holder.timeView?.text = CommonsSDK.c(timeField)

            // Rows for the current user's own room show the formatted status count instead of a
            // time.
            if (bean.id == UserManager.instance.getUserId()) {
                // Own room
                holder.countdownView?.text =
                    String.format(ResourceHelper.getInstance().getString(R.string.bbrrzz),
                        LiveApi.formatCount(bean.status))
                holder.dateLayout?.visibility = View.VISIBLE
                holder.countdownLayout?.visibility = View.GONE
                bindBadges(holder, bean)
            } else if (bean.startTime > expireSeconds) {
                // More than seven days: show the end date
                holder.countdownView?.let { countdownView ->
                    val format = ResourceHelper.getInstance().getString(R.string.bbrrxx)
                    // If the format string is null, the text is set to null and no date is
                    // formatted.
                    countdownView.text = format?.let {
                        // endTime is taken as epoch seconds and multiplied by 1000 to get
                        // milliseconds for the formatter.
                        val endDate = RecordListActivity.dateFormat.format(bean.endTime.toLong() * 1000)
                        String.format(it, endDate)
                    }
                }
                holder.dateLayout?.visibility = View.VISIBLE
                holder.countdownLayout?.visibility = View.GONE
                bindBadges(holder, bean)
            } else {
                // Within seven days: show a countdown
                if (holder.countdownView != null) {
                    // Example: startTime 90061 gives 90,061,000 ms, which becomes 1 day, 1 hour, 1
                    // minute and 1 second after the successive divisions below.
                    val remainingMs = bean.startTime * 1000

                    var ms = remainingMs
                    val days = ms / 86400000L
                    ms -= days * 86400000L
                    val hours = ms / 3600000L
                    ms -= hours * 3600000L
                    val minutes = ms / 60000L
                    ms -= minutes * 60000L
                    val secs = ms / 1000L

                    val format = StringBuilder()
                    // The day prefix appears only when at least one whole day remains; otherwise
                    // the text starts at hours.
                    if (days > 0) {
                        format.append(String.format(ResourceHelper.getInstance().getString(R.string.bbrrpp), days))
                        format.append(" ")
                    }
                    format.append("$hours${StringDecoder.a("", "")}$minutes${StringDecoder.a("", "")}$secs")
                    holder.countdownView?.text = format.toString()
                }
                holder.dateLayout?.visibility = View.GONE
                holder.countdownLayout?.visibility = View.VISIBLE
                // Wires up the countdown area so onClick can forward it to listener with the row's
                // RoomInfo.
                holder.countdownLayout?.setOnClickListener(this)
                holder.countdownLayout?.tag = item
            }

            // Set background based on hash
            var bgRes = R.drawable.bbggtt
            if (bean.label != null) {
                var hash = 0
                try {
                    hash = bean.label.hashCode()
                } catch (e: Exception) {
                    // ignore
                }
                // In Kotlin, % keeps the sign of the dividend, so a negative hashCode gives -1 to
                // -3 and falls through to the default. For example, hash 6 gives 2, which selects
                // bbggss.
                when (hash % 4) {
                    1 -> bgRes = R.drawable.bbggrr
                    2 -> bgRes = R.drawable.bbggss
                    3 -> bgRes = R.drawable.bbggqq
                }
            }
            holder.itemView?.setBackgroundResource(bgRes)
        }
    }

    /**
     * Hides all three badge slots first, so a recycled row shows no stale badges. Then it shows
     * one badge per non-null entry at the same index; entries past the third are ignored.
     */
    fun bindBadges(holder: MixedViewHolder, bean: RoomInfo) {
        for (badge in holder.badges) {
            badge?.visibility = View.GONE
        }
        val entries = bean.items
        if (entries != null) {
            for (i in holder.badges.indices) {
                if (entries.size > i && holder.badges[i] != null && entries[i] != null) {
                    val entry = entries[i]
                    holder.badges[i]?.visibility = View.VISIBLE
                    holder.badges[i]?.loadWithCallback(entry.subtitle, R.drawable.aawwnn, null)
                }
            }
        }
    }

    /**
     * View-holder pattern: a new row is inflated once and its holder is stored in the tag, and
     * reused rows only rebind.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return if (convertView == null) {
            val v = LayoutInflater.from(context).inflate(R.layout.zzpp, null)
            val holder = MixedViewHolder(v)
            v.tag = holder
            bindView(holder, position)
            v
        } else {
            val v = convertView.tag
            // A reused row must carry the holder set when it was inflated.
            if (v == null) {
                throw NullPointerException(StringDecoder.a("",
                        ""))
            }
            bindView(v as MixedViewHolder, position)
            convertView
        }
    }

    /**
     * Replaces the contents instead of appending, and then asks the ListView to redraw.
     */
    fun setItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Tells the two clickable views apart by id. Both carry the row's RoomInfo in their tag, and
     * clicks on anything else are ignored.
     */
    override fun onClick(v: View?) {
        if (v == null || v.tag !is RoomInfo) {
            return
        }
        val bean = v.tag as RoomInfo
        if (v.id == R.id.bbnnww) {
            if (bean.id == UserManager.instance.getUserId()) {
                val intent = Intent(context, RecordListActivity2::class.java)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } else {
                val ctx = context
                val id = bean.id
                val intent = Intent(ctx, FragmentHostActivity::class.java)
                // The id extra is added only when the room has a non-null id.
                if (id != null) {
                    intent.putExtra(StringDecoder.a("",
                            ""), id)
                }
                if (ctx !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx.startActivity(intent)
            }
        } else if (v.id == R.id.bboogg) {
            listener?.onAction(v, bean)
        }
    }

    /**
     * Looks up the row's views once. Most are required and throw if missing. itemView, dateLayout
     * and countdownLayout may be absent, and bindView reaches them with null-safe calls.
     */
    class MixedViewHolder(view: View) {
        var headerView: TextView? = null
        var itemView: View? = null
        var avatar: LabelImageView? = null
        var titleView: TextView? = null
        var timeView: TextView? = null
        var countdownView: TextView? = null
        var dateLayout: View? = null
        var countdownLayout: View? = null
        /**
         * Three badge slots, so bindBadges shows at most three entries.
         */
        var badges = arrayOfNulls<LabelImageView>(3)

        init {
            StringDecoder.a("", "")
            headerView = view.findViewById(R.id.bbnnxx)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            itemView = view.findViewById(R.id.bbnnww)
            avatar = view.findViewById(R.id.bbooff)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            titleView = view.findViewById(R.id.bboomm)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            timeView = view.findViewById(R.id.bboohh)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            countdownView = view.findViewById(R.id.bbooll)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            dateLayout = view.findViewById(R.id.bboonn)
            badges[0] = view.findViewById(R.id.bbooii)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            badges[1] = view.findViewById(R.id.bboojj)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            badges[2] = view.findViewById(R.id.bbookk)
                    ?: throw NullPointerException(StringDecoder.a("",
                            ""))
            countdownLayout = view.findViewById(R.id.bboogg)
        }
    }

}
