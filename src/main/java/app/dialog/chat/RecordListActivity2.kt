/*
 * Shows the current user's Item records as a paged list under a header filled from RoomInfo, with
 * pull-down to reload and pull-up to load the next page. loadPage asks LiveApi for one page, and
 * its callback sends the activity's handler a what=1 message, with arg1 1 for success and 2 for
 * error. handleMessage ends the refresh indicator, fills the header on a refresh and hands the
 * accumulated items to the adapter. The flags refreshing, hasMore, page and loading are shared by
 * the refresh listener, loadPage and handleMessage. refreshing must be set before loadPage runs,
 * because it decides both the page number and whether items is cleared.
 */
package app.dialog.chat

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import app.AppRuntime
import app.adapter.ActionRunnable
import app.adapter.LiveApi
import app.adapter.SelectableListAdapter
import app.adapter.TaskRunnable
import app.common.callback.ErrorResultListener
import app.dialog10.NetRequest
import app.dialog10.ResultCallback
import app.handlers.SwitchRunnable
import app.launch.WebActivity
import app.login7.LoginActivity2
import app.net3.UserManager
import app.pulltorefresh.PullRefreshLayout
import app.pulltorefresh.PullToRefresh
import app.assets.ResourceHelper
import app.widget5.LabelImageView
import com.highlive.live.R
import com.hl.live.utils.CommonsSDK
import com.lorbenix.lmviewcomponent.textview.LMTextView
import base.BaseActivity
import app.util2.DialogLauncher
import request5.Item
import request5.RoomInfo
import app.net.json.SessionHolder
import java.util.Objects

class RecordListActivity2 : BaseActivity(), View.OnClickListener, SelectableListAdapter.SelectListener {
    var adapter: SelectableListAdapter? = null
    /**
     * Becomes false when a page returns fewer than pageSize items; a pull-up then sends no
     * request.
     */
    var hasMore = true
    val items: ArrayList<Item> = ArrayList()
    /**
     * A reply with at least this many items keeps hasMore true: 15 items gives true, 14 gives
     * false.
     */
    val pageSize = 15
    /**
     * True makes the next loadPage restart at page 1 and makes handleMessage refill the header and
     * replace items; false appends the next page.
     */
    var refreshing = true
    /**
     * 1-based page number; raised before a pull-up request and lowered again if that request
     * fails.
     */
    var page = 1
    /**
     * Set while a request is in flight; loadPage does nothing while it is true, so a pull made
     * during that time sends no request.
     */
    var loading = false
    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity, and
     * network callbacks reach the views through it.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                findViewById<PullRefreshLayout>(R.id.ggssuu)!!.onRefreshComplete()
                // For arg1 2 (error) only the refresh indicator is stopped, and the list keeps
                // what it had.
                if (msg.arg1 == 1) {
                    val roomInfo = msg.obj as RoomInfo
                    // An appended page with no items leaves the list and the adapter untouched.
                    if (!refreshing && (roomInfo.items.isNullOrEmpty())) return
                    // Only a refresh fills the header fields and clears items, so page 1 replaces
                    // the old list instead of adding to it.
                    if (refreshing) {
                        (findViewById<LabelImageView>(R.id.bbnnzz)!!).loadImage(roomInfo.description, 0, null)
                        (findViewById<LMTextView>(R.id.bbppbb)!!).setText(ResourceHelper.getInstance().getString(R.string.bbssjj)?.let { String.format(it, roomInfo.imageUrl) })
                        (findViewById<LMTextView>(R.id.bbooyy)!!).setText(roomInfo.count.toString())
                        (findViewById<LMTextView>(R.id.bboozz)!!).setText(CommonsSDK.formatNumber(roomInfo.type))
                        (findViewById<LMTextView>(R.id.bbppaa)!!).setText(LiveApi.formatCount(roomInfo.status))
                        items.clear()
                    }
                    val response = roomInfo.items
                    if (response != null && !response.isEmpty()) {
                        items.addAll(roomInfo.items)
                    }
                    // The adapter always receives the whole accumulated list: after two full pages
                    // it gets 30 items.
                    adapter?.setItems(items)
                }
            }
        }
    }

    /**
     * bbppgg closes the screen; bboorr opens a web page whose URL LiveApi builds from the current
     * user id.
     */
    override fun onClick(view: View?) {
        val valueOf = view?.id
        if (valueOf != null && valueOf == R.id.bbppgg) {
            finish()
        } else if (valueOf != null && valueOf == R.id.bboorr) {
            WebActivity.startWithTitleAndFlag(this, LiveApi.buildUrl(UserManager.instance.userId), "", true)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.zzqq)
        (findViewById<LinearLayout>(R.id.bbooxx)!!).visibility = 0
        (findViewById<View>(R.id.bbpphh)!!).visibility = View.GONE
        (findViewById<LabelImageView>(R.id.bbppgg)!!).visibility = View.VISIBLE
        (findViewById<LabelImageView>(R.id.bbppgg)!!).setOnClickListener(this)
        (findViewById<LinearLayout>(R.id.bboorr)!!).setOnClickListener(this)
        // The adapter reports item selections back to onSelect.
        adapter = SelectableListAdapter(this).apply {
            this.listener = this@RecordListActivity2
        }
        with(findViewById<PullRefreshLayout>(R.id.ggssuu)!!) {
            this.setAdapter(this@RecordListActivity2.adapter!!)
            // BOTH enables pull-down (reload) and pull-up (next page).
            this.setMode(PullToRefresh.Mode.BOTH)
            this.setOnRefreshListener(object : PullToRefresh.RefreshListener<ListView> {
                override fun onPullDownToRefresh(btr: PullToRefresh<ListView>) {
                    refreshing = true
                    hasMore = true
                    loadPage()
                }

                override fun onPullUpToRefresh(btr: PullToRefresh<ListView>) {
                    refreshing = false
                    // With no more pages no request is made, and a TaskRunnable with argument 2 is
                    // posted after 200 ms instead.
                    if (!hasMore) {
                        // the view's own handler would shadow the activity's here
                        if (this@RecordListActivity2.handler != null) {
                            this@RecordListActivity2.handler!!.postDelayed(TaskRunnable(this@RecordListActivity2, 2), 200)
                            return
                        }
                        return
                    }
                    loadPage()
                }
            })
        }
        // The first load is treated as a refresh, so it requests page 1 and fills the header.
        refreshing = true
        hasMore = true
        loadPage()
    }

    override fun onSelect(list: View, selected: Boolean, item: Item) {
        // A logged-out user gets the login screen, started from the application context, and no
        // request is sent. The cast to DialogLauncher throws if the session is not one.
        if (!UserManager.instance.isLoggedIn) {
            val service = SessionHolder.getInstance().session
            val application = AppRuntime.application
            Objects.requireNonNull(service as DialogLauncher)
            LoginActivity2.launchLogin(application, 2, 4)
            return
        }
        // The loading indicator is shown before the request; both results are posted to handler so
        // they run on the UI thread.
        showLoadingSafely()
        NetRequest.sendSimpleRequest(item.title, selected, object : ResultCallback {
            override fun onSuccess(pVar: Any?, z: Boolean) {
                handler!!.post(SwitchRunnable(this@RecordListActivity2, 1))
            }

            override fun onFailure(pVar: Any, z: Boolean) {
                // A failure passes the item and its requested selection state to ActionRunnable.
                handler!!.post(ActionRunnable(this@RecordListActivity2, item, selected, 0))
            }
        })
    }

    fun loadPage() {
        // A call made while loading is true is dropped entirely, so page is not changed either.
        if (!loading) {
            if (refreshing) {
                page = 1
            } else {
                page++
            }
            loading = true
            LiveApi.requestLiveInfo(UserManager.instance.userId, page, pageSize, object : ErrorResultListener<RoomInfo> {
                override fun onError(i: Int, str: String) {
                    // Returns page to its previous value: a pull-up that moved page from 2 to 3
                    // goes back to 2, so the next pull asks for page 3 again.
                    page = page - 1
                    loading = false
                    handler.sendMessage(handler!!.obtainMessage().apply {
                        arg1 = 2
                        what = 1
                    })
                }

                override fun onSuccess(pVar: RoomInfo) {
                    val roomInfo = pVar
                    loading = false
                    var z = false
                    val response = roomInfo.items
                    // hasMore is set here, before the message is handled, so a pull-up that
                    // arrives next already sees the new value.
                    if (response != null && response.size >= pageSize) {
                        z = true
                    }
                    hasMore = z
                    handler.sendMessage(handler!!.obtainMessage().apply {
                        arg1 = 1
                        what = 1
                        obj = pVar
                    })
                }
            })
        }
    }

}
