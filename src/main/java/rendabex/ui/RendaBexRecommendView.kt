/*
 * Builds a recommendation panel from view_pk_game_recommend. It holds a header with an image
 * loaded from the current user's note field, a button, a battle view, a tip bar and a pull-down
 * refresh list filled by setRecommendList. initView wires everything once after inflation.
 * Scrolling then toggles a bottom view and the tip bar based on the list's visible positions. A
 * battle click listener set on this view is handed to both the list adapter and the battle view.
 */
package rendabex.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.banner4.ClickDispatcher
import app.dialog10.DialogCallback
import app.net3.UserManager
import app.pulltorefresh.PullToRefresh
import app.util8.DisplayUtils
import app.widget5.LabelImageView

import com.highlive.live.R
import com.hl.game.pk.rendabex.data.RendaBexUserData

class RendaBexRecommendView : FrameLayout {
    var hintText: TextView? = null
    var battleView: NortaLioBattleView? = null
    var tipLayout:ConstraintLayout? = null
    var headerLayout:LinearLayout? = null
    var tipText:TextView? = null
    var refreshLayout:PullRefreshRecyclerView? = null
    var bottomView:View? = null
    val adapter = RendaBexRecommendAdapter()

    /**
     * Only onPullDownToRefresh is forwarded to it, since the list allows pulling from the start
     * only.
     */
    var onRefreshListener:PullToRefresh.OnRefreshListener<RecyclerView>? = null

    /**
     * The setter pushes the value into the adapter and the battle view. battleView is found in
     * initView, so it is non-null here unless the layout lacks battle_view.
     */
    var mBattleClickListener: DialogCallback? = null
        set(value) {
            field = value
            adapter.battleClickListener = value
            battleView?.setOnBattleClickListener(value)
        }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pk_game_recommend, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pk_game_recommend, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pk_game_recommend, this)
        initView()
    }

    fun initView() {

        headerLayout = findViewById(R.id.header_layout)
        battleView = findViewById(R.id.battle_view)
        hintText = findViewById(R.id.hint_text)
        tipLayout = findViewById(R.id.tip_layout)
        tipText = findViewById(R.id.tip_text)
        // The !! makes construction throw if the layout has no head_image; the same holds for
        // shape_button below.
        val headImageView: LabelImageView = findViewById<LabelImageView>(R.id.head_image)!!
        headImageView.loadImage(UserManager.instance.user.note, -1, null)
        headImageView.setLabelOffsets(1, -1)
        val shapeButton: Button = findViewById<Button>(R.id.shape_button)!!
        // Taps are passed to ClickDispatcher with this view and the code 18.
        shapeButton.setOnClickListener(ClickDispatcher(this,18))
        bottomView = findViewById(R.id.bottom_view)
        refreshLayout = findViewById(R.id.refresh_layout)
        val recyclerView = refreshLayout?.refreshableView
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        recyclerView?.adapter = adapter

        refreshLayout?.setMode(PullToRefresh.Mode.PULL_FROM_START)
        refreshLayout?.setOnRefreshListener(object : PullToRefresh.RefreshListener<RecyclerView> {
            override fun onPullDownToRefresh(refreshView: PullToRefresh<RecyclerView>?) {
                onRefreshListener?.onPullDownToRefresh(refreshView)
            }
        })
        // Runs on every scroll event, so both visibility checks below are evaluated again after
        // each change in position.
        refreshLayout?.refreshableView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager
                // Works because a LinearLayoutManager is set above; any other manager type makes
                // this cast throw ClassCastException.
                val linearLayoutManager = layoutManager as LinearLayoutManager



                // Show the bottom view while the last item is not yet fully visible
                if(linearLayoutManager.findLastCompletelyVisibleItemPosition() < linearLayoutManager.itemCount - 1) {
                    // For example, with 10 items, a last fully visible position of 4 gives 4 < 9,
                    // so the bottom view shows. A last fully visible position of 9 hides it.
                    bottomView?.visibility = View.VISIBLE
                }  else{
                    bottomView?.visibility = View.GONE
                }

                // The tip bar appears once the first row has scrolled away, meaning the first
                // visible position is 1 or more. It hides again when row 0 is back in view.
                if(linearLayoutManager.findFirstVisibleItemPosition() != 0) {
                    tipLayout?.visibility = View.VISIBLE
                    tipText?.visibility = View.VISIBLE
                    tipLayout?.animate()?.alpha(1f)?.setDuration(400)?.start()


                }else{
                    tipLayout?.visibility = View.GONE
                    tipText?.visibility = View.GONE
                    tipLayout?.animate()?.alpha(0f)?.setDuration(400)?.start()
                }
            }
        })

        refreshLayout?.refreshableView?.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // Only adapter position 1 gets 14 dp of extra space above it, separating it from
                // the first row.
                if(parent.getChildAdapterPosition(view) == 1){
                    val offset = DisplayUtils.dpToPxWithContext(view.context,14F)
                    outRect.top = offset
                }

                // Every row, including position 1, gets 15 dp below it.
                val offset = DisplayUtils.dpToPxWithContext(view.context,15F)
                outRect.bottom = offset

            }
        })


    }

    /**
     * Replaces the whole list in place and redraws every row; an empty list clears the panel.
     */
    fun setRecommendList(users: List<RendaBexUserData>) {
        adapter.items.clear()
        adapter.items.addAll(users)
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
