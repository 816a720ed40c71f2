package com.hl.live.activity.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ProgressBar
import android.widget.TextView
import app.assets.ResourceHelper
import com.highlive.live.R
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.LMDialogWindow
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy
import com.lorbenix.lmviewcomponent.textview.LMTextView
import com.valnelor.video.chat.request.result.VideoTopicInfo
import util.strings.StringDecoder
import app.dialog6.DialogClickHandler
import kotlin.jvm.internal.Ref
import presenter.OnTagSelectAdapter
import app.util8.DisplayUtils
import app.widget5.GroupDetailBo2
import app.widget5.LabelImageView
import app.widget5.ServerImageView

/**
 * Dialog listing VideoTopicInfo tags in a GroupDetailBo2 group, backed by the inner BaseAdapter,
 * in single- or multi-select mode. onRestoreState sets up the group's mode, adapter, listeners and
 * size, then registers itself as show listener. onShow replays the stored topics and selection
 * through updateTags. updateTags stores its arguments and refills the adapter. It switches the
 * loading and empty-state views, and preselects matching tags by clicking the group's children.
 * The stored fields are shared between these calls, so state set before the dialog shows is
 * applied once it appears.
 */
class UpliveTagDialog(context: Context, private val multiSelect: Boolean) : LMDialogFragmentProxy(),
    DialogInterface.OnShowListener {
    /**
     * Set on each updateTags call and replayed by onShow.
     */
    var selectedName: String? = null
    var listener: UpliveTagDialog.OnTagChangeListener? = null
    var topicList = ArrayList<VideoTopicInfo>()
    /**
     * Kept as text and parsed to an int only when matching a tag. A null argument to updateTags
     * leaves the previous value.
     */
    private var selectedId = ""
    /**
     * These defaults are what onShow replays if updateTags was never called: loading shown, at
     * most 2 checked.
     */
    private var showLoading = true
    private var maxCheckedNum = 2
    /**
     * Private copy of the last topics passed to updateTags.
     */
    private val topics = mutableListOf<VideoTopicInfo>()
    /**
     * Built on first use with the constructor's context, either when onRestoreState sets it on the
     * group or when updateTags refills it.
     */
    private val adapter by lazy { TagAdapter2(context) }
    /**
     * Parallel to selectedNameList. Both are split with the same separator, and entries pair up by
     * index during multi-select preselection.
     */
    var selectedIdPairs: String? = ""
    var selectedNameList: String? = ""
    // the topics picked in the tag group (the title's click hands them to the listener)
    var selectedTopics: List<VideoTopicInfo>? = null

    interface OnTagChangeListener {

    }

    override fun createDialog(context: Context): BaseDialog {
        val dialog = BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<*>>(context).run {
            animation = StringDecoder.decode("", "")
            setContentView(R.layout.wwuu)
            BaseDialog.DialogParams(this, 2).create()
        }
        return dialog
    }

    /**
     * A copy is passed because updateTags clears this.topics before adding the argument. Passing
     * the same list would empty it.
     */
    override fun onShow(dialog: DialogInterface) {
        val tmp = ArrayList<VideoTopicInfo>()
        tmp.addAll(topics)
        updateTags(tmp, selectedId, selectedName, showLoading, maxCheckedNum)
    }

    // the prepare screen's form of updateTags (topics, selected id and name, loading, most checked)
    fun updateTopics(topics: List<VideoTopicInfo>, selectedId: String?, selectedTagName: String?, showLoading: Boolean,
                     maxCheckedNum: Int) = updateTags(topics, selectedId, selectedTagName, showLoading, maxCheckedNum)

    private fun findViewById(id: Int): View? = findViewById3(id)

    fun updateTags(
        topics: List<VideoTopicInfo>,
        selectedId: String?,
        selectedTagName: String?,
        showLoading: Boolean,
        maxCheckedNum: Int
    ) {
        // While cancelable is true the call returns at once and stores nothing.
        if (cancelable) {
            return
        }
        selectedId?.let {
            this.selectedId = it
        }
        this.maxCheckedNum = maxCheckedNum
        this.selectedName = selectedTagName
        this.showLoading = showLoading
        this.topics.clear()
        this.topics.addAll(topics)
        val tfl: View? = findViewById(R.id.ccqqrr)
        val pbLoad: View? = findViewById(R.id.gglluu)
        // The adapter's list is replaced with the new topics and notified, so the tag group
        // redraws from them.
        adapter.items.clear()
        adapter.items.addAll(this.topics)
        adapter.notifyDataSetChanged()
        (pbLoad as ProgressBar?)?.visibility = if (showLoading) View.VISIBLE else View.GONE
        // The empty-state views change only once loading ends. With no topics, the warning image
        // and text show and the title hides.
        if (!showLoading) {
            val showTag = this.topics.isNotEmpty()
            val ivNoTagWarn = findViewById(R.id.hhttgg) as ServerImageView?
            val tvNoHotTag = findViewById(R.id.hhttff) as TextView?
            val tvHotTagTitle = findViewById(R.id.hhssrr) as TextView?
            ivNoTagWarn?.visibility = if (showTag) View.GONE else View.VISIBLE
            tvNoHotTag?.visibility = if (showTag) View.GONE else View.VISIBLE
            tvHotTagTitle?.visibility = if (showTag) View.VISIBLE else View.GONE
        }
        (tfl as GroupDetailBo2?)?.let {
            // Only multi-select mode reconfigures the group here, using the new maximum for both
            // the limit and its toast text.
            if (this.isMultiSelect) {
                it.setTagCheckedMode(2)
                it.maxSelectCount = maxCheckedNum
                it.setMaxCheckedLimitToast(
                    ResourceHelper.getInstance().getFormattedString(R.string.ddbbkk, maxCheckedNum.toString()))
            }
        }
        // Single preselection builds a probe with id set to the tag name and type parsed from
        // selectedId. For example, id "3" gives type 3. A failed parse leaves type unchanged. The
        // match uses VideoTopicInfo's equality.
        if (!TextUtils.isEmpty(this.selectedId) && !TextUtils.isEmpty(selectedTagName)) {
            val topicInfo = VideoTopicInfo()
            topicInfo.id = selectedTagName
            try {
                topicInfo.type = Integer.parseInt(this.selectedId)
            } catch (e: Exception) {
            }

            val index = this.topics.indexOf(topicInfo)
            // indexOf gives -1 when nothing matches. The click happens only if the group already
            // has a child at that index, and it selects through the group's own handling.
            if (tfl != null && index < this.topics.size && index >= 0) {
                (tfl as GroupDetailBo2).also {
                    if (index < it.childCount) {
                        it.getChildAt(index).performClick()
                    }
                }
            }
        }
        if (this.isMultiSelect && !TextUtils.isEmpty(this.selectedIdPairs) && !TextUtils.isEmpty(
                this.selectedNameList
            )
        ) {
            // Each id entry must split into two integers, for subType and sourceId. A missing part
            // or bad number is caught, leaving those fields unset on the probe.
            val ids = this.selectedIdPairs?.split(StringDecoder.decode("", ""))
            val names = this.selectedNameList?.split(StringDecoder.decode("", ""))
            // Preselection runs only when the two lists have the same nonzero length, so every id
            // has a name.
            if (ids != null && ids.isNotEmpty() && names != null && names.size == ids.size) {
                var index: Int = 0
                for (idPair in ids) {
                    val topicInfo = VideoTopicInfo()
                    topicInfo.code = names[index].removePrefix(StringDecoder.decode("", ""))
                    try {
                        val idSplit = idPair.split(StringDecoder.decode("", ""))
                        topicInfo.subType = Integer.parseInt(idSplit[0])
                        topicInfo.sourceId = Integer.parseInt(idSplit[1])
                    } catch (e: Exception) {
                    }
                    val topicIndex = this.topics.indexOf(topicInfo)
                    if (tfl != null && topicIndex < this.topics.size && topicIndex >= 0) {
                        (tfl as GroupDetailBo2).also {
                            if (topicIndex < it.childCount) {
                                it.getChildAt(topicIndex).performClick()
                            }
                        }
                    }
                    // index walks names in step with ids.
                    index = index + 1
                }
            }
        }
    }

    /**
     * The title view is held in an ObjectRef, so the select listener and the title's click handler
     * work with the same holder.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        val tfl = findViewById(R.id.ccqqrr) as GroupDetailBo2?
        val tvHotTagTitle = Ref.ObjectRef<View?>()
        tvHotTagTitle.element = findViewById(R.id.hhssrr)
        tfl?.run {
            if (isMultiSelect) {
                setTagCheckedMode(2)
                maxSelectCount = maxCheckedNum
                setMaxCheckedLimitToast(
                    ResourceHelper.getInstance().getFormattedString(R.string.ddbbkk, maxCheckedNum.toString()))
            } else {
                // Single-select mode, paired with the mode 2 used for multi-select.
                setTagCheckedMode(1)
            }
            setAdapter(this@UpliveTagDialog.adapter)

        }
        tfl?.setOnTagSelectListener(
            OnTagSelectAdapter(this@UpliveTagDialog, tvHotTagTitle, 4))
        (tvHotTagTitle.element as TextView?)?.setOnClickListener(
            DialogClickHandler(
                this@UpliveTagDialog,
                23
            )
        )
        // Height is 40% of the screen, or 360dp if that is 800px or less. For example, a 1920px
        // screen gives 768, so 360dp is used; a 2400px screen gives 960px.
        var height = DisplayUtils.getScreenHeight() * 0.4
        if (height <= 800) {
            height = DisplayUtils.dpToPx(360f).toDouble()
        }
        (getDialogHelper() as LMDialogWindow).setSize(WindowManager.LayoutParams.MATCH_PARENT, height.toInt())
        // Registered last, so onShow replays the stored state only after the group has its adapter
        // and mode.
        onShowListener = this
    }

    private val isMultiSelect get() = multiSelect

    /**
     * List adapter feeding the tag group. updateTags replaces its items directly and then
     * notifies.
     */
    private inner class TagAdapter2 constructor(private val context: Context) : BaseAdapter() {
        val items = mutableListOf<VideoTopicInfo>()
        /**
         * One shared field, overwritten by each getView call, so it always points to the holder of
         * the view just returned.
         */
        private var holder: TagViewHolder? = null

        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        override fun getItemId(position: Int) = position.toLong()

        /**
         * New views store their holder in the view's tag. Recycled views take it back from there,
         * which avoids repeated findViewById calls.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val itemView = if (convertView == null) {

                LayoutInflater.from(context)
                    .inflate(R.layout.bbccll, null)
                    .also {
                        holder = TagViewHolder(it)
                        it.tag = holder
                    }
            } else {
                holder = convertView.tag as TagViewHolder
                convertView
            }
            // Multi-select rows show the topic's code with no icon. Single-select rows show its
            // id, and show the icon only when count is 1.
            if (isMultiSelect) {
                holder?.nameView?.text = items[position].code
                holder?.iconView?.visibility = View.GONE
            } else {
                holder?.nameView?.text = items[position].id
                holder?.iconView?.visibility = if (items[position].count == 1) View.VISIBLE else View.GONE
            }
            return itemView
        }

        private inner class TagViewHolder(view: View) {
            var nameView: TextView? = view.findViewById<LMTextView>(R.id.jjmmdd)
            var iconView: LabelImageView? = view.findViewById(R.id.jjllyy)
        }
    }
}
