/*
 * Shows a paged list of entries loaded 20 at a time from ApiRequests for the current AppStore id,
 * with a header count, an empty-state layout and a footer progress view. onViewCreated wires the
 * RecyclerView, the scroll callback and the hidden footer, then requests the first page. Each
 * later page is requested by loadNextPage when the scroll callback fires. The loading flag and the
 * page number are shared between loadNextPage and finishLoading: the first page uses the full
 * loading indicator, and later pages use the footer.
 */
package app.dialog.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.ResourceHelper
import app.dialog3.AvatarView
import app.format.TextHelper
import app.json.model2.ApiRequests
import app.json.model2.ConfigGroup
import app.listui.inflateAdapter
import app.report4.AppUtils
import app.stats3.ReportUtils
import app.net6.AppConfig.AppStore
import app.widget5.BitmapSafeImageView
import com.highlive.live.R
import com.hl.kotlin.listadatper.InflateListAdapter
import com.hl.kotlin.listadatper.InflateViewHolder
import com.hl.user.fra.BaseFra
import com.lorbenix.lmviewcomponent.textview.LMTextView
import network.DataCallback

class PagedListFragment : BaseFra() {

    companion object {
        /**
         * Ends the current request's progress display, and the loading check makes a second call
         * for the same request do nothing. Page 1 was shown with showLoading, so it is dismissed;
         * any later page was shown with the footer, so the footer is hidden.
         */
        private fun finishLoading(fragment: PagedListFragment) {
            if (fragment.loading) {
                if (fragment.page == 1) {
                    fragment.dismissLoading()
                } else {
                    fragment.footerView.visibility = View.GONE
                }
                fragment.loading = false
            }
        }
    }

    /**
     * Built lazily on first use through getAdapter. A selected row gets a fixed drawable in place
     * of the avatar and a localized string in place of the name. Otherwise the avatar loads from
     * avatarUrl, falls back to the placeholder when the URL is empty, and uses the HIVE_AVART
     * scene when hiveAvatar is set.
     */
    private val adapter: kotlin.Lazy<InflateListAdapter<ListItem>> =
        inflateAdapter<ListItem>(
            R.layout.aaooqq,
        ) { item: ListItem ->
            if (item.selected) {
                itemView.findViewById<AvatarView?>(R.id.ccnnyy)
                    ?.load(
                        "",
                        R.drawable.bbwwss,
                        AvatarView.Scene.DEFAULT
                    )
                val localizedTextView = itemView.findViewById<LMTextView?>(R.id.hhwwee)
                if (localizedTextView != null) {
                    TextHelper.setLocalizedText(R.string.ccnnbb, localizedTextView)
                }
            } else {
                if (item.avatarUrl.isEmpty()) {
                    itemView.findViewById<AvatarView?>(R.id.ccnnyy)
                        ?.load("", R.drawable.aawwnn, AvatarView.Scene.DEFAULT)
                } else if (item.hiveAvatar) {
                    itemView.findViewById<AvatarView?>(R.id.ccnnyy)
                        ?.load(item.avatarUrl, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART)
                } else {
                    itemView.findViewById<AvatarView?>(R.id.ccnnyy)
                        ?.load(item.avatarUrl, R.drawable.aawwnn, AvatarView.Scene.DEFAULT)
                }
                itemView.findViewById<LMTextView?>(R.id.hhwwee)?.text = item.nickname
            }

            // These bindings apply to selected and unselected rows alike: remark drives the
            // verified mark, and online picks one of two status drawables.
            itemView.findViewById<AvatarView?>(R.id.ccnnyy)?.showVerifiedMark(item.remark)
            itemView.findViewById<LMTextView?>(R.id.hhvvzz)?.setText(item.timeText)
            itemView.findViewById<LMTextView?>(R.id.hhvvyy)?.text =
                item.count.toString()

            if (item.online) {
                itemView.findViewById<BitmapSafeImageView?>(R.id.ccuukk)
                    ?.setImageResource(R.drawable.bbwwtt)
            } else {
                itemView.findViewById<BitmapSafeImageView?>(R.id.ccuukk)
                    ?.setImageResource(R.drawable.bbrrrr)
            }
        }

    /**
     * Starts at 0 because loadNextPage increments it before each request, so the first request
     * asks for page 1.
     */
    private var page: Int = 0
    private var loading: Boolean = false
    /**
     * Int.MAX_VALUE lets the first load pass the item-count check before any server total is
     * known; each successful response replaces it.
     */
    private var totalCount: Int = Int.MAX_VALUE
    /**
     * Assigned in onViewCreated before the first loadNextPage; only pages after the first show or
     * hide it.
     */
    private lateinit var footerView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.aaeett, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header count starts at 0 and is rewritten with the server total after each
        // successful response.
        requireView().findViewById<LMTextView>(R.id.hhwwbb)!!.text =
            ResourceHelper.getInstance().getFormattedString(R.string.ccmmzz, 0)
        requireView().findViewById<RecyclerView>(R.id.ggssll)!!.layoutManager =
            LinearLayoutManager(getActivity())
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.ggssll)!!
        AppUtils.setWrappedAdapter(
            recyclerView,
            getAdapter()
        )
        val recyclerView2 = requireView().findViewById<RecyclerView>(R.id.ggssll)!!
        // Each scroll callback asks for the next page; loadNextPage ignores the call while a
        // request is in flight or once the adapter holds totalCount items.
        ReportUtils.attachScrollCallback(recyclerView2) {
            loadNextPage()
        }
        // The footer starts hidden and is made visible only while a page after the first is
        // loading.
        View.inflate(getActivity(), R.layout.aaqqaa, null).also {
            footerView = it
            it.setVisibility(View.GONE)
        }
        AppUtils.addFooterView(
            requireView().findViewById<RecyclerView>(R.id.ggssll)!!,
            footerView
        )
        loadNextPage()
    }

    fun getAdapter(): InflateListAdapter<ListItem> = adapter.value

    fun loadNextPage() {
        // Example: with 40 items in the adapter and a reported total of 40, no further request is
        // made; with 20 of 40 after page 1, page becomes 2 and is requested.
        if (!loading && getAdapter().getItemCount() < totalCount) {
            page++
            if (!loading) {
                if (page == 1) {
                    showLoading()
                } else {
                    footerView.visibility = View.VISIBLE
                }
                loading = true
            }
            // Requests 20 entries of the current page for the AppStore id; status 1 counts as
            // success and any other status goes to onError.
            ApiRequests.sendRequest(AppStore.getId(), page, 20, object : DataCallback {
                override fun onDataLoaded(status: Int, data: Any?) {
                    if (status == 1) onSuccess(data as ConfigGroup) else onError(status)
                }

                fun onError(error: Int) {
                    // The response can arrive after the fragment is detached, so nothing runs once
                    // it is no longer added.
                    if (!isAdded) return
                    finishLoading(this@PagedListFragment)
                }

                fun onSuccess(result: ConfigGroup) {
                    if (!isAdded) return
                    finishLoading(this@PagedListFragment)
                    // The total is read from versionCode and bounds further paging in
                    // loadNextPage.
                    totalCount = result.versionCode
                    requireView().findViewById<LMTextView>(R.id.hhwwbb)!!.text =
                        ResourceHelper.getInstance().getFormattedString(R.string.ccmmzz, totalCount)
                    // A total of 0 shows the empty layout, hides the list layout and skips item
                    // mapping.
                    if (totalCount == 0) {
                        requireView().findViewById<LinearLayout>(R.id.bbiibb)!!.visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ccjjrr)!!.visibility =
                            View.GONE
                        return
                    }
                    requireView().findViewById<LinearLayout>(R.id.ccjjrr)!!.visibility =
                        View.VISIBLE
                    val items = result.items
                    if (items.isNotEmpty()) {
                        val newItems = ArrayList<ListItem>()
                        // Fields map by position into ListItem: summary to avatarUrl, iconUrl to
                        // nickname, category to remark, rank to count, and pinned, locked and
                        // sticky to online, selected and hiveAvatar.
                        for (value in items) {
                            val str = value.summary
                            val tag = value.iconUrl
                            val remark = value.category
                            // Whole-number division below turns a timestamp of 172800 into 2 and
                            // 100000 into 1.
                            val n = value.timestamp
                            // seconds to whole days
                            val summary =
                                ResourceHelper.getInstance().getFormattedString(
                                    R.string.ccppff,
                                    n / 86400L
                                )
                            val i4 = value.rank
                            newItems.add(
                                ListItem(
                                    str,
                                    tag,
                                    remark,
                                    summary,
                                    i4,
                                    value.pinned,
                                    value.locked,
                                    value.sticky
                                )
                            )
                        }
                        // New rows are appended after the existing ones and the whole list is
                        // redrawn; an empty items array leaves the adapter unchanged.
                        getAdapter().items.addAll(newItems)
                        getAdapter().notifyDataSetChanged()
                    }
                }
            })
        }
    }

    /**
     * One row's display data, where selected is the only mutable field.
     */
    data class ListItem(
        val avatarUrl: String,
        val nickname: String,
        val remark: String,
        val timeText: String,
        val count: Int,
        val online: Boolean,
        var selected: Boolean,
        val hiveAvatar: Boolean
    )
}
