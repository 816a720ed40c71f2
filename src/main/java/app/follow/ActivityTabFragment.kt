/*
 * Builds an activity screen with a horizontal tab strip over a ViewPager; the tab list comes from
 * one ItemListRequest sent when the root view is first inflated. The reply reaches tabsCallback,
 * which posts to uiHandler: a failure calls populateTabs with an empty list, and a success hands
 * the list to ListRefreshTask with a HostHolder. populateTabs turns each item into a page fragment
 * chosen by its type (1 to 4), drops every other type, adds one TabItemView per kept item, loads
 * the pages into TabPagerAdapter and picks the starting tab. Tab clicks and page swipes both end
 * in selectTab, which styles the titles; onResult lets page fragments change a tab's badge state.
 */
package app.follow

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.AppRuntime
import app.analytics2.TaskReporter
import app.cardfeed.TabItemView
import app.common.callback.DailyStateUtils
import app.common.callback.ListResultCallback
import app.common.callback.SuccessListener
import app.settings3.PrefsStore
import app.format.TextHelper
import app.lang.KeyCombiner
import app.live.ui3.WebPageFragment
import app.util8.DisplayUtils
import app.vcall.ninebeam.VcallUtils
import app.widget5.EmojiViewPager
import app.widget5.ServerImageView
import app.assets.ResourceHelper
import analytics.events.Events
import api.listing.ItemListRequest
import api.listing.ItemListRequest.Item as TabInfo
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.live.utils.CommonsSDK
import com.hl.market.fragment.ActivityFragmentBase
import com.hl.market.fragment.AnchorExcitationFragment
import com.hl.market.fragment.DailyConsumerFragment
import com.hl.market.fragment.TimeLimitGiftsFragment
import com.hl.user.fra.BaseFra
import java.util.Calendar

/**
 * 活动Tab界面。
 *
 * 根布局 R.layout.aaaamm，包含可横向滚动的Tab标题条（bbxxss）、Tab标题容器（bbxxuu）、
 * 内容ViewPager（bbxxtt）以及空态容器（ddll）。Tab来源于 ItemListRequest 的活动列表（type
 * 字段决定具体Fragment）。
 */
open class ActivityTabFragment : BaseFra(), View.OnClickListener, ViewPager.OnPageChangeListener,
    ActivityFragmentBase.ResultListener {

    /**
     * Kept across onCreateView calls, so the layout and the tab request are built only once per
     * fragment instance, and later calls return the same view.
     */
    var rootView: View? = null

    /** Tab标题可横向滚动容器（对应 bbxxss）。 */
    var tabScroll: HorizontalScrollView? = null

    /** Tab标题项容器列表（对应 bbxxuu）。 */
    var tabContainer: LinearLayout? = null

    /** 活动内容ViewPager（对应 bbxxtt）。 */
    lateinit var viewPager: EmojiViewPager

    /** Tab为空时的空态显示（对应 ddll）。 */
    lateinit var emptyView: LinearLayout

    /**
     * Created in onCreateView; populateTabs fills it, so it must run after the view is built.
     */
    lateinit var pagerAdapter: TabPagerAdapter

    /** 默认展示的Tab code，大于0时生效。 */
    var defaultTabId: Int = 0

    /**
     * One page per kept tab, in tab order, rebuilt by populateTabs and copied into
     * pagerAdapter.pages.
     */
    var fragments: MutableList<BaseFra> = ArrayList()
    /**
     * Indexed by page position in onPageSelected and selectTab, so it has to line up with the
     * pages and title views.
     */
    var tabs: MutableList<TabInfo> = ArrayList()

    /** Tab列表回调。 */
    var tabsCallback: SuccessListener<List<TabInfo>> = object : SuccessListener<List<TabInfo>> {
        // Runs on uiHandler and is skipped if the activity is gone; clearing tabs and populating
        // it shows the empty view.
        override fun onFailure() {
            this@ActivityTabFragment.uiHandler.post(object : Runnable {
                override fun run() {
                    if (!this@ActivityTabFragment.isActivityAlive) return
                    this@ActivityTabFragment.tabs.clear()
                    populateTabs(this@ActivityTabFragment, this@ActivityTabFragment.tabs)
                }
            })
        }

        override fun onSuccess(result: List<TabInfo>?) {
            // A null result becomes an empty list.
            this@ActivityTabFragment.uiHandler.post(ListRefreshTask(HostHolder(this@ActivityTabFragment), result ?: emptyList()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aaaamm, container, false)
            tabScroll = rootView!!.findViewById<HorizontalScrollView>(R.id.bbxxss)
            tabContainer = rootView!!.findViewById<LinearLayout>(R.id.bbxxuu)
            viewPager = rootView!!.findViewById<EmojiViewPager>(R.id.bbxxtt)!!
            emptyView = rootView!!.findViewById<LinearLayout>(R.id.ddll)!!

            // The image is loaded only if the view exists in the layout and remote images are
            // enabled.
            val imageView = rootView!!.findViewById<ServerImageView>(R.id.ddkkll)
            if (imageView != null && CommonsSDK.isRemoteImageEnabled()) {
                val source = KeyCombiner.combine("", "")
                val uri = imageView.buildUri(source)
                TextHelper.queryUri(imageView, 3, source, uri)
            }

            // Keeps up to five pages on each side of the current one alive, so moving between up
            // to 11 tabs does not recreate their fragments.
            viewPager.offscreenPageLimit = 5
            pagerAdapter = TabPagerAdapter(childFragmentManager)

            // 请求活动Tab列表
            val callback = tabsCallback
            val cache = DailyStateUtils.DEFAULT_FLAG
            val listResult = ListResultCallback(callback)
            val request = ItemListRequest(listResult)
            // The reply returns through ListResultCallback to tabsCallback.
            HttpManager.getInstance().execute(request)
        }
        return rootView
    }

    override fun onClick(v: View?) {
        if (v is TabItemView) {
            // The title view's index is both the page number and the style index; moving to a
            // different page also fires onPageSelected, which runs selectTab again.
            selectTab(v.data, v.index)
            viewPager.currentItem = v.index
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Pages beyond the end of tabs are ignored.
        if (position >= tabs.size) return
        val item = tabs[position] ?: return
        selectTab(item, position)

        // 滚动Tab标题条，使选中项居中显示
        tabContainer?.let { scrollContainer ->
            tabScroll?.let { scrollView ->
                val selectedView = scrollContainer.getChildAt(position)
                if (selectedView != null) {
                    val itemWidth = selectedView.width
                    val app = AppRuntime.application
                    val screenWidth = DisplayUtils.metrics.widthPixels
                    // Places the item's centre in the middle of the display: on a 1080 px screen,
                    // an item 200 px wide at left 900 gives 900 - (540 - 100) = 460. A negative
                    // target for the first tabs is limited to the start of the scroll range.
                    val targetX = selectedView.left - (screenWidth / 2 - itemWidth / 2)
                    scrollView.smoothScrollTo(targetX, 0)
                }
            }
        }

        // 数据上报：Tab切换
        TaskReporter.reportWithDefaults(TaskReporter.instance, "", item.icon, 7, position + 1, 2, item.title, "", 1024)

        // The tab switch is reported with a 1-based position (position + 1), then the item's
        // exposure metric is reported.
        reportTabExposure(item)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onResult(selected: Boolean, position: Int) {
        // Page fragments call this with their pageSource as position; it sets priority and
        // badgeState to 1 or 0 on that tab's data and assigns the data back through the view's
        // setter.
        if (!isActivityAlive) return
        // Positions past the last title view are ignored.
        if (position >= tabContainer!!.childCount) return
        val view = tabContainer!!.getChildAt(position)
        if (view != null && view is TabItemView) {
            val data = view.data
            if (data != null) {
                data.priority = if (selected) 1 else 0
                data.badgeState = data.priority
                view.data = data
            }
        }
    }

    /** 选中指定的Tab。 */
    fun selectTab(item: TabInfo?, position: Int) {
        // Returns early for a null item or an empty title strip.
        item ?: return
        val container = tabContainer ?: return
        if (container.childCount <= 0) return

        // type==3 的Tab被选中时记录当天日期
        if (position < tabs.size && tabs[position].type == 3) {
            // Today's date is stored under KEY_LAST_VIEW_DATE each time a type 3 tab is selected.
            val dateStr = VcallUtils.formatDate(Calendar.getInstance(), 1, StringBuilder(), "", 6)
            val store = PrefsStore.getInstance(AppRuntime.application)
            store.putString(PrefsStore.KEY_LAST_VIEW_DATE, dateStr)
        }

        // 遍历所有Tab标题项，更新选中态
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            if (view != null && view is TabItemView) {
                val item = view as TabItemView
                val selectedColor = Color.parseColor(KeyCombiner.combine("", ""))
                val normalColor = ResourceHelper.getInstance().getColor(R.color.ddjj)

                // The title whose itemIndex equals position gets the selected colour and a visible
                // indicator; every other title gets ddjj and a hidden indicator.
                if (item.itemIndex == position) {
                    item.titleText.setTextColor(selectedColor)
                    item.indicatorView.visibility = View.VISIBLE
                } else {
                    item.titleText.setTextColor(normalColor)
                    item.indicatorView.visibility = View.GONE
                }
                item.updateVisibility()
            }
        }
    }

    /** A tab page's badge state (AnchorExcitationFragment, DailyConsumerFragment): as onResult. */
    fun updateTabState(selected: Boolean, position: Int) = onResult(selected, position)

    /** What ListRefreshTask refreshes: the fragment whose tab list came back. */
    class HostHolder(val fragment: ActivityTabFragment)

    companion object {
        /** 根据Tab列表创建各Tab页面和标题项。 */
        @JvmStatic
        fun populateTabs(fragment: ActivityTabFragment, items: MutableList<TabInfo>) {
            // 空态判断
            if (items.isEmpty()) {
                // An empty list hides the pager and shows the empty view; a non-empty list does
                // the reverse.
                fragment.apply {
                    viewPager.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                }
            } else {
                fragment.apply {
                    viewPager.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                }
            }

            if (items.isNotEmpty()) {
                // Earlier pages and title views are cleared first, so a repeated call replaces the
                // tabs instead of adding to them.
                fragment.fragments.clear()
                fragment.tabContainer!!.removeAllViews()
                var selectedIndex = -1
                val iterator = items.iterator()
                // Counts only kept items, so indices stay contiguous: types [1, 9, 4] give two
                // tabs, at positions 0 and 1.
                var currentIndex = -1

                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val fragmentRef: ActivityFragmentBase?
                    when (item.type) {
                        1 -> {
                            // 每日消耗（DailyConsumerFragment）
                            val title = item.title
                            val consumerFragment = DailyConsumerFragment()
                            val args = Bundle()
                            val keyCombined = KeyCombiner.combine("", "")
                            args.putString(keyCombined, title)
                            consumerFragment.arguments = args
                            fragment.fragments.add(consumerFragment)
                            fragmentRef = consumerFragment
                        }

                        2 -> {
                            // 主播激励（AnchorExcitationFragment）
                            val anchorId = item.title
                            val activityId = item.icon
                            val excitationFragment = AnchorExcitationFragment()
                            excitationFragment.anchorId = anchorId
                            excitationFragment.activityId = activityId
                            val args = Bundle()
                            args.putString(AnchorExcitationFragment.ARG_ANCHOR_ID, anchorId)
                            args.putString(AnchorExcitationFragment.ARG_ACTIVITY_ID, activityId)
                            excitationFragment.arguments = args
                            fragment.fragments.add(excitationFragment)
                            fragmentRef = excitationFragment
                        }

                        3 -> {
                            // 时限礼物（TimeLimitGiftsFragment）
                            val title = item.title
                            val giftId = item.icon
                            val giftFragment = TimeLimitGiftsFragment()
                            val args = Bundle()
                            val keyCombined = KeyCombiner.combine("", "")
                            args.putString(keyCombined, title)
                            val keyCombined2 = KeyCombiner.combine("", "")
                            args.putString(keyCombined2, giftId)
                            giftFragment.arguments = args
                            fragment.fragments.add(giftFragment)
                            fragmentRef = giftFragment
                        }

                        4 -> {
                            // Web页（WebPageFragment）
                            val url = item.summary
                            val webFragment = WebPageFragment.newInstanceSimple(true, url, true, "", true, 0, null)
                            fragment.fragments.add(webFragment)
                            // A web page is not an ActivityFragmentBase, so it gets no listener or
                            // pageSource and cannot be chosen by priority.
                            fragmentRef = null
                        }

                        else -> {
                            // Removes the item from the caller's list, which keeps items,
                            // fragments and title views aligned by position.
                            iterator.remove()
                            continue
                        }
                    }

                    currentIndex++
                    val defaultId = fragment.defaultTabId
                    // This check runs for every kept tab, even after another tab was picked. If
                    // the first item has priority 1 and the second matches defaultTabId,
                    // selectedIndex ends as 1.
                    if (defaultId > 0 && item.code == defaultId) {
                        selectedIndex = currentIndex
                    }

                    if (fragmentRef != null) {
                        // 设置监听器和页码（0-based）
                        fragmentRef.listener = fragment
                        fragmentRef.pageSource = currentIndex

                        // 判断优先展示哪个Tab
                        if (selectedIndex == -1) {
                            val itemType = item.type
                            val priority = item.priority
                            // Priority picks apply only while no tab is chosen yet: priority 1
                            // picks any type except 3 and -10, and type 3 is picked only when
                            // DailyStateUtils.isDateChanged() is true.
                            if (priority == 1 && itemType != 3 && itemType != -10) {
                                // priority==1 且非3/非-10，优选
                                selectedIndex = currentIndex
                            } else if (itemType == 3) {
                                // type==3 只有日期变化才优选
                                if (DailyStateUtils.isDateChanged()) {
                                    selectedIndex = currentIndex
                                }
                            }
                        }
                    }

                    // 创建Tab标题项
                    val tabItemView = TabItemView(fragment.context, null)
                    val itemRef = item
                    tabItemView.data = itemRef
                    tabItemView.index = currentIndex
                    tabItemView.setOnClickListener(fragment)
                    // Every title indicator is drawn black.
                    tabItemView.setIndicatorColor(Color.BLACK)
                    fragment.tabContainer!!.addView(tabItemView)
                }

                // 设置ViewPager适配器
                fragment.pagerAdapter.pages.clear()
                // The adapter's pages are replaced with the new fragments before it is notified
                // and attached.
                fragment.pagerAdapter.pages.addAll(fragment.fragments)
                fragment.pagerAdapter.notifyDataSetChanged()

                fragment.viewPager.adapter = fragment.pagerAdapter
                fragment.viewPager.addOnPageChangeListener(fragment)

                if (fragment.fragments.isNotEmpty() && items.isNotEmpty()) {
                    // A selectedIndex outside items falls through to the first tab.
                    if (selectedIndex > -1 && selectedIndex < items.size) {
                        fragment.selectTab(items[selectedIndex], selectedIndex)
                        fragment.viewPager.currentItem = selectedIndex
                    } else {
                        // 否则默认选中第0个
                        val firstTab = items[0]
                        // Setting currentItem to 0 when the pager is already on page 0 fires no
                        // onPageSelected, so the exposure is reported here directly.
                        fragment.selectTab(firstTab, 0)
                        fragment.viewPager.currentItem = 0
                        // 上报曝光
                        fragment.reportTabExposure(firstTab)
                    }
                }
            }
        }
    }

    fun reportTabExposure(item: TabInfo?) {
        item ?: return
        // Type -10 reports with code 4 and every other type with 5. icon and title are parsed as
        // integers; a non-numeric value such as "abc" throws, the exception is caught, and nothing
        // is reported.
        val typeCode = if (item.type == -10) 4 else 5
        try {
            Events.reportMetrics(typeCode,
                item.icon.toInt(),
                item.type,
                item.title.toInt(), 0)
        } catch (e: Exception) {
            // 忽略
        }
    }
}
