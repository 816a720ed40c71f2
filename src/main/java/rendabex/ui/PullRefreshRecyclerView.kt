/*
 * A pull-to-refresh wrapper whose refreshable view is a plain RecyclerView built with the
 * wrapper's attributes, and which allows pulling up only at the list's end.
 */
package rendabex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.pulltorefresh.RecyclerPullToRefresh

class PullRefreshRecyclerView constructor(context: Context?, attrs: AttributeSet?) : RecyclerPullToRefresh(context, attrs) {

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): View {
        return RecyclerView(context, attrs)
    }

    // Ready for pull-up once the list is scrolled to its end
    override fun isReadyForPullEnd(): Boolean {
        var result = false
        (refreshableView as RecyclerView?)?.let {
            // For example, extent 800 plus offset 1200 is at least range 2000, so this is true. A
            // list shorter than the view has offset 0 and extent equal to range, so it is also
            // ready.
            if (it.computeVerticalScrollExtent() + it.computeVerticalScrollOffset() >= it.computeVerticalScrollRange()) {
                result = true
            }
        }
        return result
    }
}
