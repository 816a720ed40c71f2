/*
 * Shows countdown promo packs as chat list items. A main-looper handler takes message 1 carrying a
 * CountdownItem. It inflates the item layout, binds the pack into an ItemViewHolder, starts the
 * countdown and hands the view to the presenter. As the StateListener of those countdowns, the
 * manager receives each tick and finish and passes them to refreshList. The companion formats
 * durations and builds cache file paths keyed by a digest of the pack's linkUrl.
 */
package app.rentebex

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.browser.trusted.p_2
import app.AppRuntime
import app.download3.CacheManager
import com.highlive.live.R
import com.hl.game.vidcon.ActivityCountDownView
import com.valnelor.video.chat.presenter.act.ActPresenter
import app.dialog6.DialogClickHandler
import app.fight.ViewCallback
import util.strings.StringDecoder
import app.ui6.ViewItem
import app.util8.DigestUtil
import app.widget5.SafeImageView
import java.io.File

class ItemDownloadManager(var rootPath: String) : CountdownItem.StateListener {
    var paused = false
    @JvmField
    var dirty = false
    var currentItem: DownloadItem? = null
    var presenter: ViewCallback? = null
    @JvmField
    var handler: Handler? = null
    val holders = ArrayList<CountdownItem>()

    init {
        // Bound to the main looper, so inflation and view binding run on the UI thread whichever
        // thread sends the message.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> {
                        // Message 1 must carry a CountdownItem in obj, or this cast throws. Its
                        // pack is also dereferenced with !! further down.
                        val stateItem = msg.obj as CountdownItem
                        val itemView = LayoutInflater.from(AppRuntime.application)
                            .inflate(R.layout.bbmmaa, null)
                        val itemHolder = ItemViewHolder().apply {
                            container = itemView
                            // Each lookup is cast to a non-null type, so a layout lacking one of
                            // these ids throws here.
                            cover = itemView?.findViewById<SafeImageView>(R.id.ffhhuu) as SafeImageView
                            timeText = itemView?.findViewById<TextView>(R.id.ffhhxx) as TextView
                            progressGroup = itemView?.findViewById<View>(R.id.ffhhww) as View
                            progressBar = itemView?.findViewById<ProgressBar>(R.id.ffhhvv) as ProgressBar
                            sizeText = itemView?.findViewById<TextView>(R.id.ffhhyy) as TextView
                        }
                        itemView.tag = itemHolder
                        StringDecoder.decode("", "")
                        bindItem(stateItem.item, itemHolder, false)
                        // Started only after the first full bind, so the in-place updates from
                        // later ticks find timeText already visible and filled.
                        stateItem.startCountdown()
                        StringDecoder.decode("", "")
                        val presenter = presenter
                        if (presenter != null) {
                            (presenter as ActPresenter).addChatItem(
                                ViewItem(
                                    itemView, stateItem.item!!.priority,
                                    stateItem.item!!.limit, 16, stateItem.item!!.title
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Ticks refresh with inPlace true and the finish with false, matching the updateInPlace short
     * path in bindItem.
     */
    override fun onTick(stateItem: PromoPack?) {
        StringDecoder.decode("", "")
        refreshList(stateItem, true)
    }

    override fun onFinish(stateItem: PromoPack?) {
        StringDecoder.decode("", "")
        refreshList(stateItem, false)
    }

    /**
     * Fills a holder from a promo pack. With updateInPlace and type 1 it takes a short path and
     * rewrites only the time text. Otherwise it sets the key, the cover, the time visibility, the
     * progress row and the click handler.
     */
    fun bindItem(
        promo: PromoPack?, holder: ItemViewHolder,
        updateInPlace: Boolean
    ) {
        StringDecoder.decode("", "")
        if (promo == null) return

        if (updateInPlace && promo.type == 1) {
            holder.timeText?.text = formatDuration(promo.updateTime)
            return
        }

        if (!updateInPlace) {
            StringDecoder.decode("", "") + promo.toString()
        }

        holder.key = promo.title
        if (promo.type == 1) {
            holder.timeText?.visibility = View.VISIBLE
            holder.timeText?.text = formatDuration(promo.updateTime)
            holder.cover?.let { cover ->
                val path = filePrefix + promo.subtitle + fileSuffix
                cover.loadImage(
                    Uri.fromFile(
                        File(
                            dirFor(promo.linkUrl) + File.separator
                                    + File.separator + path
                        )
                    )?.toString(), 0
                )
            }
        } else {
            holder.timeText?.visibility = View.GONE
            // Other types show the file named defaultName from the same linkUrl directory.
            holder.cover?.loadImage(uriFor(defaultName, promo), 0)
        }

        // startTime is the divisor, so a zero or negative value hides the progress row instead.
        // For example, endTime 50 and startTime 200 show 25 and the text 50/200.
        if (promo.startTime > 0) {
            holder.progressGroup?.visibility = View.VISIBLE
            holder.progressBar?.progress = (promo.endTime.toInt() * 100 / promo.startTime.toInt())
            holder.progressBar?.max = 100
            holder.sizeText?.text = promo.endTime.toString(
            ) + "/" + promo.startTime
        } else {
            holder.progressGroup?.visibility = View.GONE
        }

        holder.container?.setOnClickListener(DialogClickHandler(this, 15))
    }

    /**
     * Looks up the presenter's chat list and collects the views of items whose weight is 16, the
     * number also passed to ViewItem when the handler adds a pack.
     */
    fun refreshList(promo: PromoPack?, inPlace: Boolean) {
        val banner = if (presenter != null)
            (presenter as ActPresenter?)?.chatListView
        else
            null
        val targets = ArrayList<View?>()
        if (banner != null) {
            for (i in banner.items.indices) {
                if (banner.items[i].weight == 16) {
                    targets.add(banner.items[i].view)
                }
            }
        }
    }

    class ItemViewHolder {
        var key: String? = null
        var container: View? = null
        var cover: SafeImageView? = null
        var timeText: TextView? = null
        var progressGroup: View? = null
        var progressBar: ProgressBar? = null
        var sizeText: TextView? = null
    }

    interface DownloadItem {
        fun setLoading(busy: Boolean)
    }

    /**
     * The init blocks and property initializers run in source order during class initialization,
     * so defaultName, filePrefix and fileSuffix are set before any method here can read them.
     */
    companion object TimeFormatter {
        init {
            StringDecoder.decode("", "")
        }

        @JvmField
        val defaultName: String = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        @JvmField
        val filePrefix: String = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        @JvmField
        val fileSuffix: String = StringDecoder.decode("", "")

        /**
         * The argument is a count of seconds such as updateTime. It is scaled to milliseconds,
         * then split into hours, minutes and seconds, each formatted with a pattern from
         * StringDecoder. For example, 3725 gives 3725000, then 1, 2 and 5.
         */
        fun formatDuration(millis: Long): String {
            val totalSeconds = millis * 1000
            val hours = totalSeconds / (60 * 60 * 1000)
            val minutes = (totalSeconds - hours * 60 * 60 * 1000) / (60 * 1000)
            val seconds =
                (totalSeconds - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000
            val defaultValue = ActivityCountDownView.DEFAULT_VALUE
            return String.format(
                StringDecoder.decode("", ""), hours
            ) + StringDecoder.decode("", "") + String.format(
                StringDecoder.decode("", ""), minutes
            ) + StringDecoder.decode("", "") + String.format(
                StringDecoder.decode("", ""), seconds
            )
        }

        fun uriFor(fileName: String, promo: PromoPack?): String? {
            // The path is the linkUrl directory, then two separators with nothing between them,
            // then fileName, returned as a file URI string.
            return Uri.fromFile(
                File(
                    dirFor(promo?.linkUrl) + File.separator + "" + File.separator + fileName
                )
            )?.toString()
        }

        fun fileFor(
            prefix: String?, suffix: String?,
            promo: PromoPack?
        ): File {
            StringDecoder.decode("", "")
            // The file name comes from p_2.b applied to prefix followed by suffix.
            val encoded = p_2.b("", "", StringBuilder().append(prefix).append(suffix))
            return File(dirFor(promo?.linkUrl) + File.separator + File.separator + encoded)
        }

        fun dirFor(url: String?): String {
            // Each linkUrl gets its own subdirectory, named by the hex digest of the URL, under
            // the directory CacheManager returns.
            val digest = DigestUtil.digestHex(url)
            val suffix = CacheManager.keyTertiary
            return CacheManager.holder.instance.getDirFor(StringDecoder.decode("", ""), true) + File.separator + digest
        }
    }
}
