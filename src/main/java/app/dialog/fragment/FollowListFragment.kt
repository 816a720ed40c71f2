/*
 * Shows a paged list of user entries in a RecyclerView, requesting 20 entries at a time and
 * appending more when the scroll callback fires. onViewCreated sets up the list, the footer and
 * the count header, then calls loadPage(true). The request callback turns each returned entry into
 * a FollowItem, replaces or extends the adapter's items, and updates the count header or the empty
 * layout. loadPage and finishLoading share pageIndex, loading and totalCount to keep one request
 * in flight and to stop paging once the adapter holds totalCount items.
 */
package app.dialog.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.AvatarView
import app.dialog6.ActionClickListener
import app.dialog6.ClickDispatcher
import app.dialog6.SubmitClickListener
import app.json.model2.ConfigGroup
import app.json.model2.ConfigGroupParser
import app.listui.inflateAdapter
import app.net6.AppConfig
import app.report4.AppUtils
import app.stats3.ReportUtils
import app.util8.ToastCompat
import app.widget5.BitmapSafeImageView
import app.assets.ResourceHelper
import app.text.StringCipher
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.user.fra.BaseFra
import com.lorbenix.lmviewcomponent.textview.LMTextView
import network.HttpRequest
import network.RequestCallback
import network.ResponseParser

class FollowListFragment : BaseFra() {

    /**
     * Views are looked up by id on every bind. The avatar uses the HIVE_AVART scene only when the
     * item has a non-empty URL and is online, and the DEFAULT scene otherwise, always with the
     * same placeholder drawable.
     */
    val adapter by inflateAdapter<FollowItem>(
        layoutRes = R.layout.aaoopp,
        bindAction = { item ->
            val view = itemView
            if (item.avatarUrl.isEmpty()) {
                view.findViewById<AvatarView?>(R.id.ccnnyy)?.loadAvatar(
                    "",
                    R.drawable.aawwnn,
                    AvatarView.Scene.DEFAULT
                )
            } else {
                if (item.online) {
                    view.findViewById<AvatarView?>(R.id.ccnnyy)?.loadAvatar(
                        item.avatarUrl,
                        R.drawable.aawwnn,
                        AvatarView.Scene.HIVE_AVART
                    )
                } else {
                    view.findViewById<AvatarView?>(R.id.ccnnyy)?.loadAvatar(
                        item.avatarUrl,
                        R.drawable.aawwnn,
                        AvatarView.Scene.DEFAULT
                    )
                }
            }

            view.findViewById<AvatarView>(R.id.ccnnyy)!!.showVerifiedMark(item.level)
            view.findViewById<LMTextView>(R.id.hhwwee)!!.text = item.nickname
            view.findViewById<LMTextView>(R.id.hhvvzz)!!.text = item.signature

            view.findViewById<LMTextView>(R.id.ggttoo)!!
                .visibility = if (item.followed || !item.canFollow) View.GONE else View.VISIBLE
            view.findViewById<LMTextView>(R.id.jjllhh)!!
                .visibility = if (item.followed) View.VISIBLE else View.GONE

            if (item.vip) {
                // Both branches set ccuukk's image and ccuull's visibility, so a recycled row
                // never keeps the previous item's state.
                view.findViewById<BitmapSafeImageView>(R.id.ccuull)!!.visibility = View.VISIBLE
                view.findViewById<BitmapSafeImageView>(R.id.ccuull)!!.setImageResource(
                    if (item.male) R.drawable.bbzzrr else R.drawable.bbzzss
                )
                view.findViewById<BitmapSafeImageView>(R.id.ccuukk)!!
                    .setImageResource(R.drawable.bbwwtt)
            } else {
                view.findViewById<BitmapSafeImageView>(R.id.ccuull)!!.visibility = View.GONE
                view.findViewById<BitmapSafeImageView>(R.id.ccuukk)!!
                    .setImageResource(R.drawable.bbrrrr)
            }

            val userId = item.userId
            val nickname = item.nickname
            val male = item.male
            view.findViewById<LMTextView>(R.id.ggttoo)!!.apply {
                // Listeners are reattached on every bind with the current row's values copied into
                // locals, so a recycled view acts on its current item. ggttoo was made visible
                // only when the item is not followed and canFollow is true; for example,
                // followed=false and canFollow=true shows it. jjllhh shows only when followed is
                // true.
                setOnClickListener(ActionClickListener(this@FollowListFragment, userId, nickname, 0))
            }
            view.findViewById<LMTextView>(R.id.jjllhh)!!.apply {
                setOnClickListener(ClickDispatcher(this@FollowListFragment, userId, 0))
            }
            view.findViewById<BitmapSafeImageView>(R.id.ccuull)!!.apply {
                setOnClickListener(SubmitClickListener(this@FollowListFragment, userId, nickname, male))
            }
        }
    )


    /**
     * Row model for the adapter. followed and canFollow are var so updateFollowState can change a
     * row in place, after which the adapter must be notified.
     */
    data class FollowItem(
        val userId: String,
        val avatarUrl: String,             // 头像URL
        val level: String,
        val nickname: String,
        val signature: String,
        var followed: Boolean,
        var canFollow: Boolean,
        val vip: Boolean,
        var male: Boolean,
        var online: Boolean,
    )

    /**
     * Footer shown while a later page loads, since page 1 uses showLoading instead. It is assigned
     * in onViewCreated, so loadPage and finishLoading must not run before then.
     */
    private lateinit var loadingView: View

    /**
     * Page last requested. It stays 0 until loadPage(true) sets it to 1.
     */
    private var pageIndex: Int = 0
    /**
     * True while a request is in flight. loadPage returns early while it is set, and finishLoading
     * clears it.
     */
    private var loading = false
    /**
     * Starts at Int.MAX_VALUE so the adapter-size check in loadPage never blocks paging before the
     * first response sets the real total.
     */
    private var totalCount = Int.MAX_VALUE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.aaeess, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header shows a count of 0 until a response supplies the total.
        view.findViewById<LMTextView>(R.id.hhwwbb)!!.text =
            ResourceHelper.getInstance().getFormattedString(R.string.ccmmww, 0)
        view.findViewById<RecyclerView>(R.id.ggssll)!!
            .setLayoutManager(LinearLayoutManager(activity))
        AppUtils.setWrappedAdapter(view.findViewById<RecyclerView>(R.id.ggssll)!!, adapter)

        // The list's scroll callback requests the next page
        ReportUtils.attachScrollCallback(view.findViewById<RecyclerView>(R.id.ggssll)!!) {
            loadPage(false)
        }
        // Inflated with no parent and hidden, then attached as the list footer.
        loadingView = View.inflate(activity, R.layout.aaqqaa, null)
        loadingView.visibility = View.GONE
        AppUtils.addFooterView(view.findViewById<RecyclerView>(R.id.ggssll)!!, loadingView)

        loadPage(true)
    }


    /**
     * With isReset the request restarts at page 1 and the response replaces the items. Otherwise
     * the page advances only while the adapter holds fewer than totalCount items. For example, a
     * total of 45 with 40 items requests page 3, while 45 items returns without a request.
     */
    fun loadPage(isReset: Boolean) {
        if (loading) return

        if (isReset) {
            pageIndex = 1
        } else {
            if (adapter.itemCount >= totalCount) return
            ++pageIndex
        }
        if (!loading) {
            if (pageIndex == 1) {
                showLoading()
            } else {
                loadingView.visibility = View.VISIBLE
            }
            loading = true
        }
        // Captured so the request carries the page number it was built with.
        val page = pageIndex
        // The endpoint path and both parameter names come from StringCipher.decode. The page
        // number and a fixed page size of 20 are sent as strings.
        val url = AppConfig.getRootUrl() + StringCipher.decode("", "")
        HttpRequest<ConfigGroup>(
            url, ResponseParser(ConfigGroupParser),
            Pair(StringCipher.decode("", ""), page.toString()),
            Pair(StringCipher.decode("", ""), 20.toString()),
        ).apply {
            callback = object : RequestCallback<ConfigGroup> {
                override fun onSuccess(data: ConfigGroup) {
                    // Responses that arrive after the fragment is detached are dropped before any
                    // view is touched.
                    if (!isAdded) return

                    finishLoading()

                    // The total is taken from the response's versionCode, and loadPage uses it to
                    // bound later paging.
                    totalCount = data.versionCode

                    view?.findViewById<LMTextView>(R.id.hhwwbb)!!.text =
                        ResourceHelper.getInstance().getFormattedString(R.string.ccmmww, totalCount)

                    // A zero total shows bbiibb and hides ccjjrr. Otherwise ccjjrr is shown, and
                    // an empty page leaves the items unchanged.
                    if (totalCount == 0) {
                        view?.findViewById<LinearLayout>(R.id.bbiibb)!!.visibility = View.VISIBLE
                        view?.findViewById<LinearLayout>(R.id.ccjjrr)!!.visibility = View.GONE
                    } else {
                        view?.findViewById<LinearLayout>(R.id.ccjjrr)!!.visibility = View.VISIBLE
                        val list = data.items
                        if (list.isNotEmpty()) {
                            // The timestamp is converted to whole days for display
                            val followItems = list.map {
                                // Fields fill FollowItem by position: title, summary, category and
                                // iconUrl become userId, avatarUrl, level and nickname. The day
                                // count becomes signature, and the five flags fill followed
                                // through online in order. For example, a timestamp of 172800
                                // gives 2.
                                FollowItem(
                                    it.title, it.summary, it.category, it.iconUrl,
                                    ResourceHelper.getInstance().getFormattedString(R.string.ccppff, it.timestamp / 86400L),
                                    it.enabled, it.visible, it.pinned, it.locked, it.sticky
                                )
                            }
                            // A reset replaces the whole list, while a later page is appended
                            // after the rows already shown.
                            if (isReset) {
                                adapter.items.clear()
                                adapter.items.addAll(followItems)
                            } else {
                                adapter.items.addAll(followItems)
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                // A failure only clears the indicator and the flag, leaving the items and the
                // count as they were.
                override fun onFailure(handler: Int) {
                    if (!isAdded) return

                    finishLoading()
                }
            }
        }.also { HttpManager.getInstance().execute(it) }
    }

    /**
     * Hides whichever indicator loadPage showed, using the same pageIndex == 1 test, and clears
     * the flag so another request can start.
     */
    private fun finishLoading() {
        if (loading) {
            if (pageIndex == 1) {
                dismissLoading()
            } else {
                loadingView.visibility = View.GONE
            }

            loading = false
        }
    }

    /**
     * Changes only the first row whose userId matches and leaves the list untouched if none does.
     * canFollow takes needExp, so with followed=false and needExp=true the follow button shows
     * again after the full refresh.
     */
    fun updateFollowState(userId: String, followed: Boolean, needExp: Boolean) {
        adapter.items.firstOrNull { it.userId == userId }?.followed = followed
        adapter.items.firstOrNull { it.userId == userId }?.canFollow = needExp
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing when the fragment is not added, because the toast needs its activity.
     */
    fun showToast(toast_txt: String) {
        if (!isAdded) return

        ToastCompat.showToast(activity, toast_txt, Toast.LENGTH_SHORT)
    }

    companion object {
        /** The first page that loadPage asks for. */
        const val INITIAL_PAGE = 1
    }

}
