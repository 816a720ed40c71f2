/*
 * Builds a friends list panel by inflating view_pk_game_friends and hiding its empty view. It also
 * sets the PullRefreshRecyclerView to allow both pull directions and gives its RecyclerView a
 * vertical LinearLayoutManager, a FriendsRendaBexAdapter and 15 dp spacing below each row. Each
 * pull is forwarded to whatever listener sits in mFriendsOnRefreshListener2 when the pull happens.
 * The battle click listener is pushed into the adapter whenever it is set. The three constructors
 * repeat the same steps, so any change to setup has to be made in all three.
 */
package rendabex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dialog10.DialogCallback
import app.pulltorefresh.PullToRefresh

import com.highlive.live.R

class RendaBexFriendsView : FrameLayout {

    /**
     * Stays null if the layout has no friends_refresh_layout, in which case every setup step on it
     * is skipped by the safe calls.
     */
    var refreshLayout:PullRefreshRecyclerView? = null
    /**
     * Hidden at construction; nothing in this class shows it again.
     */
    private var emptyView: View? = null

    val mRendaBexFriendsAdapter = FriendsRendaBexAdapter()

    /**
     * Read at each pull rather than at setup, so it can be set or swapped after construction.
     * While it is null, the forwarding does nothing.
     */
    var mFriendsOnRefreshListener2:PullToRefresh.RefreshListener<RecyclerView>? = null

    /**
     * The setter copies the value into the adapter, so rows use the last listener given here.
     */
    var mBattleClickListener: DialogCallback? = null
        set(value) {
            field = value
            mRendaBexFriendsAdapter.battleClickListener = value
        }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pk_game_friends, this)
        refreshLayout = findViewById(R.id.friends_refresh_layout)
        emptyView = findViewById(R.id.empty_view)
        emptyView?.visibility = View.GONE
        // BOTH allows pull-down refresh and pull-up loading. Pull-up starts only when
        // isReadyForPullEnd reports that the list is at its end.
        refreshLayout?.setMode(PullToRefresh.Mode.BOTH)
        val recyclerView = refreshLayout?.refreshableView
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        // Forwards both pull directions to mFriendsOnRefreshListener2.
        refreshLayout?.setOnRefreshListener(object : PullToRefresh.RefreshListener<RecyclerView> {
            override fun onPullDownToRefresh(refreshView: PullToRefresh<RecyclerView>?) {
                mFriendsOnRefreshListener2?.onPullDownToRefresh(refreshView)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefresh<RecyclerView>?) {
                mFriendsOnRefreshListener2?.onPullUpToRefresh(refreshView)
            }
        })
        // Each constructor call adds exactly one FriendsItemDecoration, so rows get 15 dp below
        // them rather than a multiple of it.
        refreshLayout?.refreshableView?.adapter = mRendaBexFriendsAdapter
        refreshLayout?.refreshableView?.addItemDecoration(FriendsItemDecoration())
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from a layout
     * with attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pk_game_friends, this)

        refreshLayout = findViewById(R.id.friends_refresh_layout)
        emptyView = findViewById(R.id.empty_view)
        emptyView?.visibility = View.GONE
        refreshLayout?.setMode(PullToRefresh.Mode.BOTH)
        val recyclerView = refreshLayout?.refreshableView
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        refreshLayout?.setOnRefreshListener(object : PullToRefresh.RefreshListener<RecyclerView> {
            override fun onPullDownToRefresh(refreshView: PullToRefresh<RecyclerView>?) {
                mFriendsOnRefreshListener2?.onPullDownToRefresh(refreshView)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefresh<RecyclerView>?) {
                mFriendsOnRefreshListener2?.onPullUpToRefresh(refreshView)
            }
        })
        refreshLayout?.refreshableView?.adapter = mRendaBexFriendsAdapter
        refreshLayout?.refreshableView?.addItemDecoration(FriendsItemDecoration())
    }

    /**
     * Same setup again, with a default style attribute passed to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pk_game_friends, this)
        refreshLayout = findViewById(R.id.friends_refresh_layout)
        emptyView = findViewById(R.id.empty_view)
        emptyView?.visibility = View.GONE
        refreshLayout?.setMode(PullToRefresh.Mode.BOTH)
        val recyclerView = refreshLayout?.refreshableView
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        refreshLayout?.setOnRefreshListener(object : PullToRefresh.RefreshListener<RecyclerView> {
            override fun onPullDownToRefresh(refreshView: PullToRefresh<RecyclerView>?) {
                mFriendsOnRefreshListener2?.onPullDownToRefresh(refreshView)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefresh<RecyclerView>?) {
                mFriendsOnRefreshListener2?.onPullUpToRefresh(refreshView)
            }
        })
        refreshLayout?.refreshableView?.adapter = mRendaBexFriendsAdapter
        refreshLayout?.refreshableView?.addItemDecoration(FriendsItemDecoration())
    }



}
