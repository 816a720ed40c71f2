/*
 * Calls onLoadMore when a list stops scrolling with its last item visible. onScrolled records the
 * last visible adapter position for linear, grid or staggered layouts. onScrollStateChanged
 * compares that position with the item count once the scroll goes idle, so it acts on the value
 * from the most recent onScrolled call.
 */
package app.listui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import util.strings.StringDecoder

class LoadMoreScrollListener(val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    /**
     * Latest scroll state; only the idle state can trigger a load.
     */
    var scrollState = 0
    var lastVisiblePosition = 0
    var lastPositions: IntArray? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
        val itemCount = recyclerView.layoutManager?.childCount ?: 0
        val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0

        // With 20 items and last visible position 19, 19 >= 19 loads more; at 18 nothing happens.
        // With no attached child views nothing loads.
        if (itemCount > 0
                && scrollState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisiblePosition >= totalItemCount - 1
        ) {
            onLoadMore()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        lastVisiblePosition = when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // The span-sized array is allocated on first use and reused on later scrolls.
                val lastPositions = lastPositions ?: IntArray(layoutManager.spanCount).also {
                    lastPositions = it
                }
                layoutManager.findLastVisibleItemPositions(lastPositions)
                // Staggered layouts report one last position per span, so the largest one stands
                // for the list.
                getMax(lastPositions)
            }
            else -> {
                // Any other layout manager makes scrolling throw.
                throw RuntimeException(StringDecoder.decode("", ""))
            }
        }
    }

    private fun getMax(lastPositions: IntArray?): Int {
        return lastPositions?.let {
            // An empty array makes let return null, so the !! throws.
            if (it.isEmpty()) return@let null
            var max = it[0]
            for (i in 1..it.lastIndex) {
                val nextPosition = it[i]
                if (max < nextPosition) {
                    max = nextPosition
                }
            }
            max
        }!!
    }
}
