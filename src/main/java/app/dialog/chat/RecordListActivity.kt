/*
 * Builds a pull-to-refresh list from two requests, the current user's room info as a header and a
 * page of rooms, and counts rooms down once a second. refresh resets the shared buffers and fires
 * both requests. Each callback, success or error, calls publishIfReady under the companion lock,
 * and the second call merges the buffers and posts COMPLETE to the handler, which updates the list
 * on the thread that created it. Load-more requests further pages through ListLoadCallback, which
 * reports back via onItemsLoaded. The timer started in onCreate is stopped in onDestroy.
 */
package app.dialog.chat

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ListView
import api.listing.RepeatingTimer
import app.adapter.ClickDispatcher
import app.adapter.ListLoadCallback
import app.adapter.LiveApi
import app.adapter.MixedListAdapter
import app.adapter.RunnableDispatcher
import app.adapter.TaskRunnable
import app.assets.ResourceHelper
import app.common.callback.ErrorResultListener
import app.net3.UserManager
import app.pulltorefresh.PullRefreshLayout
import app.pulltorefresh.PullToRefresh
import app.format2.UiHelper
import util.strings.StringDecoder
import app.widget5.LabelImageView
import com.highlive.live.R
import com.hl.user.dialog.BaseChangeableDialog
import com.hl.user.dialog.NormalChangeableDialog
import java.text.SimpleDateFormat
import base.BaseActivity
import request5.RoomInfo

    class RecordListActivity : BaseActivity(), MixedListAdapter.ActionListener,
            View.OnClickListener {

        private var refreshTimer: RepeatingTimer? = null
        private var adapter: MixedListAdapter? = null
        /**
         * Page requested by the list calls; refresh resets it to 1 and each load-more adds one.
         */
        var pageIndex = 1
        private var hasMore = true
        /**
         * Set by refresh and load-more, and cleared only when the handler receives COMPLETE; while
         * it is set, refresh and load-more send no new request.
         */
        private var loading = false
        /**
         * Also the threshold for hasMore: a page with fewer than 15 items ends paging.
         */
        private val pageSize = 15
        /**
         * Counts the callbacks of the current refresh; publishing happens only when it reaches
         * exactly 2.
         */
        private var completedRequests = 0
        val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // COMPLETE always stops the refresh indicator and clears loading; arg1 Include
                    // leaves the adapter's items untouched, while AddDefinite replaces them with
                    // mergedItems.
                    COMPLETE -> {
                        findViewById<PullRefreshLayout>(R.id.ggssuu)!!.onRefreshComplete()
                        hideLoading()
                        loading = false
                        when (msg.arg1) {
                            AddDefinite ->
                                adapter?.setItems(mergedItems)
                        }
                    }
                }
            }
        }

        private fun publishIfReady() {
            completedRequests++
            if (completedRequests == 2) {
                if (headerItems.isEmpty() && pageItems.isEmpty()) {
                    val m = handler.obtainMessage()
                    m.what = COMPLETE
                    m.arg1 = Include
                    handler.sendMessage(m)
                } else {
                    // The order is header label, own room, page label, page rooms; for example, a
                    // failed room-info call and a 3-item page give the page label followed by the
                    // 3 rooms.
                    mergedItems.clear()
                    mergedItems.addAll(headerItems)
                    mergedItems.addAll(pageItems)
                    val m = handler.obtainMessage()
                    m.what = COMPLETE
                    m.arg1 = AddDefinite
                    handler.sendMessage(m)
                }
            }
        }

        fun refresh() {
            // A refresh while a load is running sends no request and posts RunnableDispatcher with
            // 0 instead.
            if (loading) {
                handler.post(RunnableDispatcher(this, 0))
                return
            }
            hasMore = true
            loading = true
            headerItems.clear()
            pageItems.clear()
            completedRequests = 0
            pageIndex = 1
            LiveApi.requestLiveInfo(UserManager.instance.userId,
                    1, 3, object : ErrorResultListener<RoomInfo> {
                override fun onSuccess(r: RoomInfo) {
                    synchronized(lock) {
                        headerItems.add(ResourceHelper.getInstance().getString(R.string.bbrrnn))
                        headerItems.add(r)
                        publishIfReady()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    synchronized(lock) { publishIfReady() }
                }
            })
            UiHelper.decodeAll("", "", "", "", "", "")
            LiveApi.requestList(pageIndex, pageSize, object : ErrorResultListener<MutableList<RoomInfo>> {
                override fun onSuccess(r: MutableList<RoomInfo>) {
                    val items = r
                    synchronized(lock) {
                        // The page label is added only with a non-empty page, so an empty first
                        // page adds nothing and, together with a failed room-info call, ends as
                        // Include.
                        if (items.isNotEmpty()) {
                            pageItems.add(ResourceHelper.getInstance().getString(R.string.bbrrmm))
                            pageItems.addAll(items)
                            StringDecoder.decode("", "")
                            StringDecoder.decode("", "") + items.size
                        }
                        onListCallback(items)
                        publishIfReady()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    synchronized(lock) {
                        // After a failed first page, pageIndex 0 makes the next load-more ask for
                        // page 1 again.
                        pageIndex = 0
                        publishIfReady()
                    }
                }
            })
        }

        private fun onListCallback(items: List<*>?) {
            // For example, 15 or more items leave hasMore true, while 0 to 14 items or null set it
            // false.
            hasMore = items != null && items.size >= pageSize
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.dduu -> this.finish()
            }
        }

        override fun onAction(view: View, roomInfo: RoomInfo) {
            StringDecoder.decode("", "")
            // Asks for confirmation on an adapter action; the chosen room and DEL_FLAG_TAG are
            // handed to ClickDispatcher as the dialog's callback.
            val display = BaseChangeableDialog.Builder()
            display.titleRes = R.string.bbrrrr
            display.messageRes = R.string.bbrrqq
            display.callback = ClickDispatcher(this, roomInfo, DEL_FLAG_TAG)
            display.buttonRes = R.string.aakktt
            NormalChangeableDialog.create(this,
                    display, BaseChangeableDialog.ViewType.WHITE, StringDecoder.decode("", "")).show()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.bbnnww)
            findViewById<LabelImageView>(R.id.dduu)!!.setOnClickListener(this)
            adapter = MixedListAdapter(this)
            StringDecoder.decode("", "")
            adapter?.listener = this
            findViewById<PullRefreshLayout>(R.id.ggssuu)!!.setAdapter(adapter)
            findViewById<PullRefreshLayout>(R.id.ggssuu)!!.setMode(PullToRefresh.Mode.BOTH)
            findViewById<PullRefreshLayout>(R.id.ggssuu)!!.setOnRefreshListener(object
                : PullToRefresh.OnRefreshListener<ListView> {
                override fun onRefresh(ptr: PullToRefresh<ListView>) {
                    refresh()
                }

                override fun onLoadMore(ptr: PullToRefresh<ListView>) {
                    // Load-more does nothing while a load runs; when no page is left, it posts
                    // TaskRunnable with 1 after 200 ms instead of requesting.
                    if (!loading && hasMore) {
                        loading = true
                        pageIndex++
                        UiHelper.decodeAll("", "", "", "", "", "")
                        LiveApi.requestList(pageIndex, pageSize,
                                ListLoadCallback(this@RecordListActivity) as ErrorResultListener<MutableList<RoomInfo>>)
                    } else if (!hasMore) {
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        handler?.postDelayed(TaskRunnable(
                                this@RecordListActivity, 1), 200)
                    }
                }
            })
            refresh()
            val timer = object : RepeatingTimer(1000L) {
                override fun onTick(millis: Long) {
                    val list = adapter?.items
                    if (list != null && !list.isEmpty()) {
                        // Count each entry down and keep headers, the current user's entry
                        // and entries whose time has not run out.
                        val kept = ArrayList<Any>()
                        for (item in list) {
                            // The current user's room is kept without being counted down, because
                            // || skips the decrement. Other rooms lose 1 from startTime on the
                            // object itself, so a value of 2 stays after one tick and is dropped
                            // on the next.
                            val keep = when (item) {
                                is String -> true
                                is RoomInfo -> item.id == UserManager.instance.userId ||
                                        --item.startTime > 0L
                                else -> false
                            }
                            if (keep) {
                                kept.add(item)
                            }
                        }
                        adapter?.setItems(kept)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            refreshTimer = timer
            // Starting and stopping both happen under the timer's monitor: here stopped is cleared
            // and message 1 is sent to its handler, and onDestroy sets stopped and removes pending
            // message 1.
            synchronized(timer) {
                timer.stopped = false
                timer.handler.sendMessage(timer.handler.obtainMessage(1))
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            if (refreshTimer != null) {
                refreshTimer?.let {
                    synchronized(it) {
                        it.stopped = true
                        it.handler.removeMessages(1)
                    }
                }
                refreshTimer = null
            }
        }

        /**
         * Filled by the request callbacks under the companion lock and merged by publishIfReady;
         * mergedItems is then read by the handler.
         */
        private val headerItems = ArrayList<Any>()
        private val pageItems = ArrayList<Any>()
        val mergedItems = ArrayList<Any>()

        companion object {
            val dateFormat = SimpleDateFormat(StringDecoder.decode("",""))
            private const val DEL_FLAG_TAG = 0
            private const val COMPLETE = 1
            // One lock in the companion, so it is shared by every instance of this activity.
            private val lock = Any()

            // arg1 codes for COMPLETE: Include when both buffers are empty, AddDefinite when
            // mergedItems holds the new list.
            private val Include = 2

            private val AddDefinite = 1

            /** A page came in (app.adapter.ListLoadCallback): whether more pages follow. */
            @JvmStatic
            fun onItemsLoaded(owner: RecordListActivity, items: List<*>?) {
                owner.onListCallback(items)
            }
        }
    }
